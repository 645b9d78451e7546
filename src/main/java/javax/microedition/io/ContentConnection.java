package javax.microedition.io;

/** A stream connection whose content has a type, an encoding and a length */
public interface ContentConnection extends StreamConnection {

	/**
	 * These are the content's type and encoding, as the connection reports them.
	 */
	String getType();

	String getEncoding();

	/** The content's length; -1 when unknown */
	long getLength();
}
