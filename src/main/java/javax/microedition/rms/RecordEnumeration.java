package javax.microedition.rms;

/** The ids of a record store's records, walked from the first */
public interface RecordEnumeration {

	/**
	 * Counts every id held, including those already returned.
	 */
	int numRecords();

	boolean hasNextElement();

	/** The next id; InvalidRecordIDException when there is none */
	int nextRecordId() throws InvalidRecordIDException;

	/** Back to the first record */
	void reset();

	void destroy();
}
