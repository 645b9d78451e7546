/*
 * Adapts the MIDP HttpConnection interface onto Android's HttpURLConnection. The constructor first
 * checks for an active network through the activity's connectivity manager, then opens the
 * connection and sets its input, output and timeout options. After that, each method either reads
 * a part of the stored URL or passes straight through to the HttpURLConnection. Callers should set
 * the request method and properties before asking for the response code or opening a stream,
 * because HttpURLConnection rejects request changes once it has connected.
 */
package javax.wireless.messaging.util;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.CwaActivity;

/**
 * HTTP连接
 */
public final class AndroidHttpConnection implements HttpConnection {

	private HttpURLConnection httpURLConnection;
	private URL url;

	/**
	 * Mode 1 opens for input only; any other mode also enables output. When timeouts is set, the
	 * connect timeout is 10 seconds.
	 */
	public AndroidHttpConnection(String strurl, int mode, boolean timeouts) throws IOException {
		// The URL is parsed and opened only when isConnect reports a live network, so both fields
		// stay null when this constructor throws.
		try {
			if(isConnect()){
				url = new URL(strurl);
				httpURLConnection = (HttpURLConnection) url.openConnection();
			}else{
				// Printed just below and passed on to the caller, as is a malformed URL.
				throw new IOException("no available connection");
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		// Input is always enabled. Output, which a POST body needs, is enabled for every mode
		// except 1.
		httpURLConnection.setDoInput(true);
		if (mode != 1) {
			httpURLConnection.setDoOutput(true);
		}
		if (timeouts) {
			httpURLConnection.setConnectTimeout(10000);
		}
	}
	
	/**
	 * Returns true only when there is a connectivity manager, it reports active network info, that
	 * network says it is connected, and its state is CONNECTED. Any exception thrown along the way
	 * is printed and gives false.
	 */
	private final boolean isConnect() {
		// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
	try {
			NetworkInfo networkInfo = null;
		ConnectivityManager connectivity = CwaActivity.getInstance().getConnectivityManager();
		if (connectivity != null) {
			// 获取当前活动网络的信息
			        networkInfo = connectivity.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isConnected()) {
			  
			    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
			       // 判断当前网络是否已经连接
			       return true;
			    }
			}
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
		}


	@Override
	public void close() throws IOException {
		// Closes the underlying connection with disconnect. Streams taken from it should not be
		// used after this.
		httpURLConnection.disconnect();
	}

	@Override
	public long getDate() throws IOException {
		return httpURLConnection.getDate();
	}

	@Override
	public String getEncoding() {
		return httpURLConnection.getContentEncoding();
	}

	@Override
	public long getExpiration() throws IOException {
		return httpURLConnection.getExpiration();
	}

	@Override
	public String getFile() {
		return url.getFile();
	}

	@Override
	public String getHeaderField(int n) throws IOException {
		return httpURLConnection.getHeaderField(n);
	}

	@Override
	public String getHeaderField(String name) throws IOException {
		return httpURLConnection.getHeaderField(name);
	}

	@Override
	public long getHeaderFieldDate(String name, long def) throws IOException {
		return httpURLConnection.getHeaderFieldDate(name, def);
	}

	@Override
	public int getHeaderFieldInt(String name, int def) throws IOException {
		return httpURLConnection.getHeaderFieldInt(name, def);
	}

	@Override
	public String getHeaderFieldKey(int n) throws IOException {
		return httpURLConnection.getHeaderFieldKey(n);
	}

	@Override
	public String getHost() {
		return url.getHost();
	}

	@Override
	public long getLastModified() throws IOException {
		return httpURLConnection.getLastModified();
	}

	@Override
	public long getLength() {
		// The content length is widened from int to long. HttpURLConnection gives -1 when the
		// length is unknown.
		return httpURLConnection.getContentLength();
	}

	@Override
	public int getPort() {
		return url.getPort();
	}

	@Override
	public String getProtocol() {
		return url.getProtocol();
	}

	@Override
	public String getQuery() {
		return url.getQuery();
	}

	@Override
	public String getRef() {
		return url.getRef();
	}

	@Override
	public String getRequestMethod() {
		return httpURLConnection.getRequestMethod();
	}

	@Override
	public String getRequestProperty(String key) {
		return httpURLConnection.getRequestProperty(key);
	}

	@Override
	public int getResponseCode() throws IOException {
        // Logs the URL and any X-Online-Host request header, then connects explicitly. If a stream
        // has already opened the connection, connect does nothing and the cached response code is
        // returned.
        Log.d("HTTPConnection", "Connection "+url.toString()+" established.");
		 String hdr = httpURLConnection.getRequestProperty("X-Online-Host");
         if(hdr != null){
                 Log.d("HTTPConnection", "Connection X-Online-Host is"+hdr+".");
         }
         httpURLConnection.connect();
         int code = httpURLConnection.getResponseCode();
         Log.d("HTTPConnection", "Connection "+url.toString()+" response "+code);
         return code;
	}

	@Override
	public String getResponseMessage() throws IOException {
		return httpURLConnection.getResponseMessage();
	}

	@Override
	public String getType() {
		return httpURLConnection.getContentType();
	}

	@Override
	public String getURL() {
		return url.toString();
	}

	@Override
	public DataInputStream openDataInputStream() throws IOException {
		return new DataInputStream(openInputStream());
	}

	@Override
	public DataOutputStream openDataOutputStream() throws IOException {
		return new DataOutputStream(openOutputStream());
	}

	@Override
	public InputStream openInputStream() throws IOException {
		// Asking for the input stream sends the request if it has not been sent yet. On an error
		// status, HttpURLConnection throws here instead of returning a stream.
		return httpURLConnection.getInputStream();
	}

	@Override
	public OutputStream openOutputStream() throws IOException {
		return httpURLConnection.getOutputStream();
	}

	@Override
	public void setRequestMethod(String method) throws IOException {
		// Must come before getResponseCode or any stream is opened. Once connected,
		// HttpURLConnection refuses the change.
		httpURLConnection.setRequestMethod(method);
	}

	@Override
	public void setRequestProperty(String field, String value) throws IOException {
		httpURLConnection.setRequestProperty(field, value);
	}
}
