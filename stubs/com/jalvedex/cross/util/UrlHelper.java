// Stand-in for the cross-promotion ad SDK's URL helper (outside code that can't be had here).
package com.jalvedex.cross.util;

public class UrlHelper {
    /** An address with no scheme is taken as http. */
    public static String buildUrl(String address) {
        return address.contains("://") ? address : "http://" + address;
    }
}
