package javax.microedition.lcdui;

import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * J2ME drawing on an android.graphics.Canvas. The translation is added to every coordinate
 * here; the clip is the canvas's, set over a save made at the canvas's first use.
 */
public class Graphics {
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	public static final int BASELINE = 64;
	public static final int SOLID = 0;
	public static final int DOTTED = 1;

	// x' = a*x + b*y, y' = c*x + d*y of each Sprite transform, as {a, b, c, d} by its value:
	// NONE, MIRROR_ROT180, MIRROR, ROT180, MIRROR_ROT270, ROT90, ROT270, MIRROR_ROT90
	// (rotations clockwise on the screen, after the mirror about the vertical axis)
	private static final int[][] TRANSFORMS = { { 1, 0, 0, 1 }, { 1, 0, 0, -1 },
			{ -1, 0, 0, 1 }, { -1, 0, 0, -1 }, { 0, 1, 1, 0 }, { 0, -1, 1, 0 },
			{ 0, 1, -1, 0 }, { 0, -1, -1, 0 } };

	private android.graphics.Canvas canvas;
	/**
	 * This is the save count when the canvas was set; setClip restores to it, dropping the earlier
	 * clip.
	 */
	private int baseSaveCount;
	private final Paint paint = new Paint();
	private final DashPathEffect dotted = new DashPathEffect(new float[] { 1, 1 }, 0);
	private Font font;
	private int color;
	private int strokeStyle;
	private int transX, transY;
	// The clip in canvas coordinates
	private int clipX, clipY, clipWidth, clipHeight;

	public Graphics(android.graphics.Canvas canvas) {
		setCanvas(canvas);
		painterReset();
	}

	public void setCanvas(android.graphics.Canvas canvas) {
		if (this.canvas != canvas) {
			this.canvas = canvas;
			// The count is taken only for a new canvas, so setting the same canvas again keeps it.
			baseSaveCount = canvas.getSaveCount();
		}
	}

	/** Each paint of a Canvas starts from painterReset's state */
	public boolean isAutoResetPainter() {
		return true;
	}

	/** No translation, the whole canvas as clip, black, the default font, solid lines */
	public void painterReset() {
		transX = transY = 0;
		// The translation is zeroed before the clip is set, so the clip covers the whole canvas.
		setColor(0);
		setFont(null);
		setStrokeStyle(SOLID);
		setClip(0, 0, canvas.getWidth(), canvas.getHeight());
	}

	public void setColor(int rgb) {
		// Any alpha given is dropped, so everything is drawn opaque.
		color = rgb & 0xFFFFFF;
		paint.setColor(0xFF000000 | color);
	}

	public void setColor(int red, int green, int blue) {
		// Each component must be 0 to 255, since they are shifted without masking; (255, 128, 0)
		// gives 0xFF8000.
		setColor(red << 16 | green << 8 | blue);
	}

	public int getColor() {
		return color;
	}

	/** null sets the default font */
	public void setFont(Font font) {
		this.font = font == null ? Font.getDefaultFont() : font;
	}

	public Font getFont() {
		return font;
	}

	public void setStrokeStyle(int style) {
		strokeStyle = style;
		paint.setPathEffect(style == DOTTED ? dotted : null);
	}

	public int getStrokeStyle() {
		return strokeStyle;
	}

	public void translate(int x, int y) {
		transX += x;
		transY += y;
	}

	public int getTranslateX() {
		return transX;
	}

	public int getTranslateY() {
		return transY;
	}

	public void setClip(int x, int y, int width, int height) {
		// The clip is kept in canvas coordinates, so a later translate leaves it in place.
		clipX = x + transX;
		clipY = y + transY;
		clipWidth = width;
		clipHeight = height;
		// Restoring before the save keeps clips from nesting, so setClip can widen the clip as
		// well as narrow it.
		canvas.restoreToCount(baseSaveCount);
		canvas.save();
		canvas.clipRect(clipX, clipY, clipX + width, clipY + height);
	}

	/** Narrows the clip to its intersection with the rectangle */
	public void clipRect(int x, int y, int width, int height) {
		int left = Math.max(clipX, x + transX);
		int top = Math.max(clipY, y + transY);
		int right = Math.min(clipX + clipWidth, x + transX + width);
		int bottom = Math.min(clipY + clipHeight, y + transY + height);
		// With clip (0,0,100,100), clipRect(50,50,100,100) gives (50,50,50,50); disjoint
		// rectangles give a 0 by 0 clip.
		setClip(left - transX, top - transY, Math.max(0, right - left), Math.max(0, bottom - top));
	}

	public int getClipX() {
		return clipX - transX;
	}

	public int getClipY() {
		return clipY - transY;
	}

	public int getClipWidth() {
		return clipWidth;
	}

	public int getClipHeight() {
		return clipHeight;
	}

	/**
	 * One Paint serves every shape, so each call sets its style afresh.
	 */
	private Paint stroke() {
		paint.setStyle(Paint.Style.STROKE);
		return paint;
	}

	private Paint fill() {
		paint.setStyle(Paint.Style.FILL);
		return paint;
	}

	// Outlines run through pixel centres, so drawRect covers width + 1 by height + 1 pixels
	private RectF outline(int x, int y, int width, int height) {
		// For example, drawRect(0,0,10,10) has edges at 0.5 and 10.5 and covers pixels 0 to 10.
		float left = x + transX + 0.5f, top = y + transY + 0.5f;
		return new RectF(left, top, left + width, top + height);
	}

	private RectF area(int x, int y, int width, int height) {
		// Fills cover exactly width by height pixels.
		return new RectF(x + transX, y + transY, x + transX + width, y + transY + height);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		float ox = transX + 0.5f, oy = transY + 0.5f;
		canvas.drawLine(x1 + ox, y1 + oy, x2 + ox, y2 + oy, stroke());
		// J2ME lines include their end point
		canvas.drawPoint(x2 + ox, y2 + oy, paint);
	}

	public void drawRect(int x, int y, int width, int height) {
		canvas.drawRect(outline(x, y, width, height), stroke());
	}

	public void fillRect(int x, int y, int width, int height) {
		int left = x + transX, top = y + transY;
		canvas.drawRect(left, top, left + width, top + height, fill());
	}

	public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		// J2ME arc sizes are diameters while Android takes radii, hence the halving.
		canvas.drawRoundRect(outline(x, y, width, height), arcWidth / 2f, arcHeight / 2f,
				stroke());
	}

	public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		canvas.drawRoundRect(area(x, y, width, height), arcWidth / 2f, arcHeight / 2f, fill());
	}

	// J2ME angles run counter-clockwise from 3 o'clock, Android's clockwise
	public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		// startAngle 90, straight up, becomes -90, which is also straight up on Android.
		canvas.drawArc(outline(x, y, width, height), -startAngle, -arcAngle, false, stroke());
	}

	public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		// useCenter true draws the filled pie slice that fillArc asks for.
		canvas.drawArc(area(x, y, width, height), -startAngle, -arcAngle, true, fill());
	}

	public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
		Path path = new Path();
		path.moveTo(x1 + transX, y1 + transY);
		path.lineTo(x2 + transX, y2 + transY);
		path.lineTo(x3 + transX, y3 + transY);
		path.close();
		canvas.drawPath(path, fill());
	}

	// How far the anchor point lies right of the left edge and below the top edge
	private static int anchorX(int anchor, int width) {
		// HCENTER wins over RIGHT, and halves round down: a width of 7 gives 3.
		return (anchor & HCENTER) != 0 ? width / 2 : (anchor & RIGHT) != 0 ? width : 0;
	}

	private static int anchorY(int anchor, int height) {
		return (anchor & VCENTER) != 0 ? height / 2 : (anchor & BOTTOM) != 0 ? height : 0;
	}

	public void drawString(String str, int x, int y, int anchor) {
		int baseline = font.getBaselinePosition();
		// With BASELINE, y is the baseline; otherwise the top is found from the font height.
		int top = (anchor & BASELINE) != 0 ? y - baseline : y - anchorY(anchor, font.getHeight());
		// The font's paint may be shared by several Graphics, so its colour is set on every draw.
		font.paint.setColor(0xFF000000 | color);
		canvas.drawText(str, x + transX - anchorX(anchor, font.stringWidth(str)), top + transY
				+ baseline, font.paint);
	}

	public void drawSubstring(String str, int offset, int len, int x, int y, int anchor) {
		// The substring throws when offset or len falls outside str.
		drawString(str.substring(offset, offset + len), x, y, anchor);
	}

	public void drawChar(char character, int x, int y, int anchor) {
		drawString(String.valueOf(character), x, y, anchor);
	}

	public void drawChars(char[] data, int offset, int length, int x, int y, int anchor) {
		drawString(new String(data, offset, length), x, y, anchor);
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		canvas.drawBitmap(img.getBitmap(), x + transX - anchorX(anchor, img.getWidth()), y
				+ transY - anchorY(anchor, img.getHeight()), null);
	}

	/**
	 * Draws the region (xSrc, ySrc, width, height) of the image turned by a Sprite transform, the
	 * anchor placed on the turned region.
	 */
	public void drawRegion(Image src, int xSrc, int ySrc, int width, int height, int transform,
			int x, int y, int anchor) {
		// transform must be 0 to 7, the Sprite values; any other value throws.
		int[] t = TRANSFORMS[transform];
		Matrix matrix = new Matrix();
		// The matrix is row-major 3x3 with no translation yet.
		matrix.setValues(new float[] { t[0], t[1], 0, t[2], t[3], 0, 0, 0, 1 });
		RectF turned = new RectF(xSrc, ySrc, xSrc + width, ySrc + height);
		// With ROT90, region (10,20,30,40) maps to left -60, top 10, 40 wide and 30 high: width
		// and height swap.
		matrix.mapRect(turned);
		int w = Math.round(turned.width()), h = Math.round(turned.height());
		int left = x + transX - anchorX(anchor, w), top = y + transY - anchorY(anchor, h);
		// This moves the turned region's corner to the anchored position.
		matrix.postTranslate(left - turned.left, top - turned.top);
		canvas.save();
		// The clip hides the rest of the turned bitmap, which is drawn whole.
		canvas.clipRect(left, top, left + w, top + h);
		canvas.drawBitmap(src.getBitmap(), matrix, null);
		// The restore brings back the Graphics clip set by setClip.
		canvas.restore();
	}

	public void drawRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width,
			int height, boolean processAlpha) {
		// With processAlpha false, Android treats every pixel as opaque.
		canvas.drawBitmap(rgbData, offset, scanlength, x + transX, y + transY, width, height,
				processAlpha, null);
	}
}
