package javax.microedition.io;

import java.io.IOException;

/**
 * An HTTP request and its reply. The request method and properties are set before the
 * connection is made, which the first stream opened or reply asked for does.
 */
public interface HttpConnection extends ContentConnection {

	String getURL();

	String getProtocol();

	String getHost();

	String getFile();

	String getRef();

	String getQuery();

	int getPort();

	String getRequestMethod();

	void setRequestMethod(String method) throws IOException;

	String getRequestProperty(String key);

	void setRequestProperty(String key, String value) throws IOException;

	/**
	 * MIDP gives -1 when the reply has no valid HTTP status line.
	 */
	int getResponseCode() throws IOException;

	String getResponseMessage() throws IOException;

	long getExpiration() throws IOException;

	long getDate() throws IOException;

	long getLastModified() throws IOException;

	String getHeaderField(String name) throws IOException;

	/**
	 * MIDP returns def when the field is absent or not a number.
	 */
	int getHeaderFieldInt(String name, int def) throws IOException;

	long getHeaderFieldDate(String name, long def) throws IOException;

	/**
	 * Fields are counted from 0, and MIDP returns null past the last.
	 */
	String getHeaderField(int n) throws IOException;

	String getHeaderFieldKey(int n) throws IOException;
}
