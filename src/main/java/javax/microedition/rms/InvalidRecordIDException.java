package javax.microedition.rms;

/** No record has the given id */
public class InvalidRecordIDException extends RecordStoreException {

	/**
	 * Thrown without a message when an enumeration runs past its end.
	 */
	public InvalidRecordIDException() {
	}

	public InvalidRecordIDException(String message) {
		super(message);
	}
}
