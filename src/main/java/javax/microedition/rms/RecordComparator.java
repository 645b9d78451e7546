package javax.microedition.rms;

/** Orders the records an enumeration returns */
public interface RecordComparator {
	int EQUIVALENT = 0;
	int FOLLOWS = 1;
	/**
	 * Collections.sort puts rec1 first on a negative result, so PRECEDES sorts it earlier.
	 */
	int PRECEDES = -1;

	/** PRECEDES when rec1 comes before rec2, FOLLOWS when after, else EQUIVALENT */
	int compare(byte[] rec1, byte[] rec2);
}
