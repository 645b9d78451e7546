// Stand-in for the cross-promotion ad SDK's content ad record (outside code that can't be had here).
// The app only receives lists of it through BannerAdView.AdViewDelegate.contentLoaded.
package com.jalvedex.cross.internal;

public class ContentAdObject {
}
