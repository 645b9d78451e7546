package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Stand-in for Nokia's com.nokia.mid.ui.DirectGraphics (Nokia UI API, not to be had here): the
 * image drawing with flips and rotations that the game calls, done through Graphics.drawRegion.
 */
public class DirectGraphics {
	public static final int FLIP_HORIZONTAL = 0x2000;
	public static final int FLIP_VERTICAL = 0x4000;
	// Rotations counter-clockwise, applied after the flips
	public static final int ROTATE_90 = 90;
	public static final int ROTATE_180 = 180;
	public static final int ROTATE_270 = 270;

	// Sprite transform by [mirrored][clockwise quarter turns]
	private static final int[][] SPRITE_TRANSFORMS = { { 0, 5, 3, 6 }, { 2, 7, 1, 4 } };

	private final Graphics g;

	DirectGraphics(Graphics g) {
		this.g = g;
	}

	/**
	 * Unlike Nokia's, a manipulation that is not valid throws no IllegalArgumentException.
	 */
	public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
		boolean flipH = (manipulation & FLIP_HORIZONTAL) != 0;
		boolean flipV = (manipulation & FLIP_VERTICAL) != 0;
		// A vertical flip is a mirror turned half round
		int quarters = ((flipV ? 2 : 0) + 4 - (manipulation & 0x1FF) / 90) % 4;
		g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(),
				SPRITE_TRANSFORMS[flipH != flipV ? 1 : 0][quarters], x, y, anchor);
	}
}
