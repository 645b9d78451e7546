package javax.microedition.media;

/** A player could not do what was asked */
public class MediaException extends Exception {

	/**
	 * No reason is given, so getMessage returns null.
	 */
	public MediaException() {
	}

	public MediaException(String reason) {
		super(reason);
	}
}
