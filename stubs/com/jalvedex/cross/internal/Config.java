// Stand-in for the cross-promotion ad SDK's settings (outside code that can't be had here).
package com.jalvedex.cross.internal;

public class Config {
    /** The SDK's server; this machine unless the system property cross.host names another. */
    public static String HOST = System.getProperty("cross.host", "http://localhost");
}
