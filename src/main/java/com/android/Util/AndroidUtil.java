package com.android.Util;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Screen sizes and asset access shared by the J2ME layer; CwaActivity sets DM_X, DM_Y and am.
 */
public class AndroidUtil {
	// The J2ME frame the game paints (GameCons.WIDTH x HEIGHT)
	public static float J2ME_SCREEN_X = 640;
	public static float J2ME_SCREEN_Y = 360;
	// The Android screen the frame is scaled to
	public static float DM_X = 640;
	public static float DM_Y = 360;
	public static AssetManager am;

	/**
	 * Opens a J2ME resource path ("/data/map/map_0.mid") as the asset of the same path without
	 * its leading slash; null when there is no such asset.
	 */
	public static InputStream getResourceAsStream(String path) {
		try {
			// Asset paths are relative, so "/data/x" becomes "data/x". am must be set before the
			// first call.
			return am.open(path.startsWith("/") ? path.substring(1) : path);
		} catch (IOException e) {
			return null;
		}
	}
}
