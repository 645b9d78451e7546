package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Stand-in for Nokia's com.nokia.mid.ui.DirectUtils (Nokia UI API, not to be had here): the two
 * members the game calls, done on this port's J2ME layer.
 */
public class DirectUtils {

	/** A mutable image filled with one ARGB colour (0 is fully transparent) */
	public static Image createImage(int width, int height, int argb) {
		Image image = Image.createImage(width, height);
		image.getBitmap().eraseColor(argb);
		return image;
	}

	public static DirectGraphics getDirectGraphics(Graphics g) {
		return new DirectGraphics(g);
	}
}
