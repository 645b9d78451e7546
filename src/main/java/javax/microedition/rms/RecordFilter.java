package javax.microedition.rms;

/** Chooses the records an enumeration returns */
public interface RecordFilter {

	/**
	 * Called once per record when the enumeration is made; true keeps the record.
	 */
	boolean matches(byte[] candidate);
}
