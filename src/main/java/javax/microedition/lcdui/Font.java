/*
 * Each Font wraps its own Android Paint, and getFont builds a new one on every call: the face
 * picks a monospace or default typeface, the style bits pick bold, italic and underline, and the
 * size constant picks a pixel text size. All widths and heights come from measuring text with that
 * Paint.
 */
package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A J2ME font as an Android text Paint; the sizes suit the 640x360 J2ME frame.
 */
public class Font {
	public static final int FACE_SYSTEM = 0;
	public static final int FACE_MONOSPACE = 32;
	public static final int FACE_PROPORTIONAL = 64;
	public static final int STYLE_PLAIN = 0;
	public static final int STYLE_BOLD = 1;
	public static final int STYLE_ITALIC = 2;
	public static final int STYLE_UNDERLINED = 4;
	public static final int SIZE_SMALL = 8;
	public static final int SIZE_MEDIUM = 0;
	public static final int SIZE_LARGE = 16;

	private static final Font defaultFont = new Font(FACE_SYSTEM, STYLE_PLAIN, SIZE_MEDIUM);
	// Graphics draws text with this paint in its own colour
	final Paint paint = new Paint();

	private Font(int face, int style, int size) {
		paint.setAntiAlias(true);
		// SIZE_SMALL gives 16, SIZE_LARGE gives 24, and any other value, SIZE_MEDIUM included,
		// gives 20.
		paint.setTextSize(size == SIZE_SMALL ? 16 : size == SIZE_LARGE ? 24 : 20);
		// STYLE_BOLD and STYLE_ITALIC have Typeface's values
		paint.setTypeface(Typeface.create(face == FACE_MONOSPACE ? Typeface.MONOSPACE
				: Typeface.DEFAULT, style & (STYLE_BOLD | STYLE_ITALIC)));
		paint.setUnderlineText((style & STYLE_UNDERLINED) != 0);
	}

	public static Font getFont(int face, int style, int size) {
		return new Font(face, style, size);
	}

	public static Font getDefaultFont() {
		return defaultFont;
	}

	public int stringWidth(String str) {
		// The width is rounded up, so a measured 10.2 reports 11.
		return (int) Math.ceil(paint.measureText(str));
	}

	public int substringWidth(String str, int offset, int len) {
		return stringWidth(str.substring(offset, offset + len));
	}

	public int charWidth(char ch) {
		return stringWidth(String.valueOf(ch));
	}

	public int getHeight() {
		Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
		// Ascent is negative above the baseline, so this sums the space above and below it.
		return metrics.descent - metrics.ascent;
	}

	public int getBaselinePosition() {
		// Negating ascent gives the baseline's distance below the text top, which drawString uses.
		return -paint.getFontMetricsInt().ascent;
	}
}
