package javax.microedition.io;

import java.io.IOException;

/** A connection that Connector opens */
public interface Connection {

	/**
	 * Callers close what Connector.open returned once they are done with it.
	 */
	void close() throws IOException;
}
