// Stand-in for the cross-promotion ad SDK's HTTP request (outside code that can't be had here): a
// GET through URLConnection that hands the connection to its callback.
package com.jalvedex.cross.net;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class UrlRequest implements Runnable {
    public interface Callback {
        void onConnected(URLConnection connection);

        void onFailed(URLConnection connection, int statusCode);
    }

    public Callback delegate;
    private final String url;

    public UrlRequest(String url) {
        this.url = url;
    }

    /** Connects on the calling thread; statusCode is -1 when no HTTP answer came. */
    public void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            int status = connection.getResponseCode();
            if (status >= 200 && status < 300)
                delegate.onConnected(connection);
            else
                delegate.onFailed(connection, status);
        } catch (IOException e) {
            delegate.onFailed(connection, -1);
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }
}
