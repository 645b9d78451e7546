package javax.microedition.io;

import java.io.IOException;

import javax.wireless.messaging.util.AndroidHttpConnection;
import javax.wireless.messaging.util.AndroidMessageConnection;

/** Opens a connection by its URL: "sms://…" for messages, "http://…" for HTTP */
public class Connector {

	/** Opened for reading and writing, with no timeouts asked for, as MIDP's open(name) */
	public static Connection open(String name) throws IOException {
		if (name.startsWith("sms://")) {
			return new AndroidMessageConnection(name);
		}
		if (name.startsWith("http://")) {
			return new AndroidHttpConnection(name, 3, false);
		}
		throw new IOException("no connection for " + name);
	}
}
