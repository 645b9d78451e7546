/*
 * Builds J2ME images over Android Bitmaps in five ways: a blank size, a resource path, a stream, a
 * byte range or an ARGB array, plus an immutable copy of another image. The path factory opens the
 * resource and hands the stream to the stream factory. getGraphics draws straight into the shared
 * bitmap, and only on mutable images.
 */
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.Util.AndroidUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * A J2ME image over an ARGB Bitmap; only images made by createImage(width, height) are mutable.
 */
public class Image {
	private final Bitmap bitmap;
	private final boolean mutable;

	private Image(Bitmap bitmap, boolean mutable) {
		this.bitmap = bitmap;
		this.mutable = mutable;
	}

	/** A mutable image, white all over */
	public static Image createImage(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// A new ARGB_8888 bitmap starts fully transparent, so it is filled with opaque white here.
		bitmap.eraseColor(0xFFFFFFFF);
		return new Image(bitmap, true);
	}

	/** The image file at a J2ME resource path ("/s60/01.png"), read from the assets */
	public static Image createImage(String name) throws IOException {
		InputStream in = AndroidUtil.getResourceAsStream(name);
		if (in == null) {
			throw new IOException("no resource " + name);
		}
		// The finally closes the stream even when decoding throws.
		try {
			return createImage(in);
		} finally {
			in.close();
		}
	}

	public static Image createImage(InputStream stream) throws IOException {
		// decodeStream returns null for data it cannot decode, which becomes an IOException here.
		Bitmap bitmap = BitmapFactory.decodeStream(stream);
		if (bitmap == null) {
			throw new IOException("not an image");
		}
		return new Image(bitmap, false);
	}

	public static Image createImage(byte[] data, int offset, int length) {
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, offset, length);
		if (bitmap == null) {
			throw new IllegalArgumentException("not an image");
		}
		return new Image(bitmap, false);
	}

	/** An immutable copy of a mutable image; an immutable image is returned as it is */
	public static Image createImage(Image source) {
		// The copy is a separate bitmap, so later drawing on the mutable source does not reach it.
		return source.mutable ? new Image(source.bitmap.copy(Bitmap.Config.ARGB_8888, false),
				false) : source;
	}

	public static Image createRGBImage(int[] rgb, int width, int height, boolean processAlpha) {
		int[] argb = new int[width * height];
		for (int i = 0; i < argb.length; i++) {
			// Without processAlpha the alpha byte is forced opaque, so 0x00123456 becomes
			// 0xFF123456; rgb needs at least width*height entries.
			argb[i] = processAlpha ? rgb[i] : rgb[i] | 0xFF000000;
		}
		return new Image(Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888), false);
	}

	public Graphics getGraphics() {
		if (!mutable) {
			throw new IllegalStateException("immutable image");
		}
		// Each call wraps the same bitmap in a new Canvas, so every Graphics draws into this
		// image.
		return new Graphics(new android.graphics.Canvas(bitmap));
	}

	public void getRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width,
			int height) {
		bitmap.getPixels(rgbData, offset, scanlength, x, y, width, height);
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	public boolean isMutable() {
		return mutable;
	}

	/**
	 * This is the image's own bitmap, not a copy, so drawing on it changes the image.
	 */
	public Bitmap getBitmap() {
		return bitmap;
	}
}
