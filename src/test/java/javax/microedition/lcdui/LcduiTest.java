/*
 * Tests the MIDP lcdui layer over Android. It covers Graphics drawing into an Android canvas on a
 * bitmap, images loaded from assets by J2ME path, key and touch events reaching a Canvas, and
 * activity pause and resume reaching the MIDlet. TestActivity's MIDlet makes TestCanvas current
 * when the MIDlet is constructed. TestCanvas records each callback as a string, so a test can
 * compare the whole event order at once. The qualifier gives a 1280x720 mdpi screen, and the touch
 * test depends on that size.
 */
package javax.microedition.lcdui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.android.Util.J2meTestRunner;
import com.fendelix.game.XUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(J2meTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-mdpi")
public class LcduiTest {

	/** Records what the host hands the canvas, and paints what a test asks */
	static class TestCanvas extends Canvas {
		/**
		 * Callbacks in the order they arrived, such as "press -3", "down 320,50" or "show". Tests
		 * compare its toString.
		 */
		final List<String> got = new ArrayList<String>();
		Image image;

		protected void paint(Graphics g) {
			// An HCENTER|VCENTER anchor centres the 4x2 image on (320,180): left is 320 - 4/2 =
			// 318 and top is 180 - 2/2 = 179.
			g.drawImage(image, 320, 180, Graphics.HCENTER | Graphics.VCENTER);
			// Every later draw and clip is shifted 40 to the right.
			g.translate(40, 0);
			// RIGHT|BOTTOM puts the right edge at 600 + 40 = 640 and the bottom at 360, so the
			// image covers x 636..639 and y 358..359.
			g.drawImage(image, 600, 360, Graphics.RIGHT | Graphics.BOTTOM);
			// The 4x2 source turned 90 degrees becomes 2 wide and 4 high. LEFT|BOTTOM at (10 + 40,
			// 300) places it at x 50..51 and y 296..299, which is the clip noted as 50,296,52,300.
			g.drawRegion(image, 0, 0, 4, 2, 5 /* TRANS_ROT90 */, 10, 300, Graphics.LEFT
					| Graphics.BOTTOM);
			// After translation setClip gives x 140..190 and y 100..150. clipRect adds x 130..160
			// and y 120..220, and the intersection is 140,120,160,150.
			g.setClip(100, 100, 50, 50);
			g.clipRect(90, 120, 30, 100);
		}

		protected void keyPressed(int keyCode) {
			got.add("press " + keyCode);
		}

		protected void keyReleased(int keyCode) {
			got.add("release " + keyCode);
		}

		protected void pointerPressed(int x, int y) {
			got.add("down " + x + "," + y);
		}

		protected void pointerReleased(int x, int y) {
			got.add("up " + x + "," + y);
		}

		public void showNotify() {
			got.add("show");
		}

		public void hideNotify() {
			got.add("hide");
		}
	}

	public static class TestActivity extends CwaActivity {
		TestCanvas canvas = new TestCanvas();

		protected MIDlet createMIDlet() {
			return new MIDlet() {
				{
					// The instance initializer runs when the MIDlet is constructed, so the canvas
					// is current before startApp.
					Display.getDisplay(this).setCurrent(canvas);
				}

				protected void startApp() {
					// startApp and pauseApp forward to showNotify and hideNotify, so the lifecycle
					// shows up in the canvas's log.
					canvas.showNotify();
				}

				protected void pauseApp() {
					canvas.hideNotify();
				}

				protected void destroyApp(boolean unconditional) {
				}
			};
		}
	}

	/**
	 * A canvas on a bitmap, as MainView's, noting the clips and where a turned bitmap's first and
	 * last pixels land: Robolectric's legacy canvas draws neither (its native one, which would,
	 * has no build for Linux on Arm).
	 */
	static class NotingCanvas extends android.graphics.Canvas {
		final List<String> notes = new ArrayList<String>();

		NotingCanvas(Bitmap bitmap) {
			super(bitmap);
		}

		public boolean clipRect(int left, int top, int right, int bottom) {
			// Records each clip in device coordinates, then applies it as usual.
			notes.add("clip " + left + "," + top + "," + right + "," + bottom);
			return super.clipRect(left, top, right, bottom);
		}

		public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
			// These are the centres of the source's first and last pixels. Mapping them through
			// the matrix shows where those pixels land. For the 4x2 source, (0.5,0.5) and
			// (3.5,1.5) map to (51.5,296.5) and (50.5,299.5).
			float[] points = { 0.5f, 0.5f, bitmap.getWidth() - 0.5f, bitmap.getHeight() - 0.5f };
			matrix.mapPoints(points);
			notes.add("turned " + Arrays.toString(points));
			super.drawBitmap(bitmap, matrix, paint);
		}
	}

	private static int pixel(Bitmap bitmap, int x, int y) {
		// Masking drops the alpha byte, so expected colours compare as plain RGB.
		return bitmap.getPixel(x, y) & 0xFFFFFF;
	}

	@Test
	public void graphicsPaintsACanvasAsMainViewDoes() {
		TestCanvas canvas = new TestCanvas();
		int red = 0xFF0000, green = 0x00FF00;
		canvas.image = Image.createRGBImage(new int[] { red, red, green, green, red, red, green,
				green }, 4, 2, false);
		Bitmap buffer = Bitmap.createBitmap(640, 360, Bitmap.Config.RGB_565);
		NotingCanvas bitmapCanvas = new NotingCanvas(buffer);
		Graphics g = new Graphics(bitmapCanvas);
		if (g.isAutoResetPainter()) {
			g.painterReset();
		}
		canvas.paint(g);

		// centred: x 318..321, y 179..180; right-bottom, moved 40 right: x 636..639, y 358..359
		assertEquals(0xFF0000, pixel(buffer, 318, 179));
		assertEquals(0x00FF00, pixel(buffer, 321, 180));
		// The pixels just past the right and bottom edges are still the fresh buffer's 0, which
		// proves the image is exactly 4x2.
		assertEquals(0, pixel(buffer, 322, 180));
		assertEquals(0, pixel(buffer, 321, 181));
		assertEquals(0xFF0000, pixel(buffer, 636, 358));
		assertEquals(0x00FF00, pixel(buffer, 639, 359));
		assertEquals(0, pixel(buffer, 635, 358));
		// turned region: 2 wide, 4 high at x 50, bottom at 300, clipped to itself; its source's
		// top-left pixel goes to the top right, the bottom-right pixel to the bottom left.
		// Then the clip, moved 40 right, narrowed by clipRect.
		assertEquals("[clip 0,0,640,360, clip 0,0,640,360, clip 50,296,52,300,"
				+ " turned [51.5, 296.5, 50.5, 299.5], clip 140,100,190,150, clip 140,120,160,150]",
				bitmapCanvas.notes.toString());
	}

	@Test
	public void imageIsReadFromAssetsByItsJ2mePath() {
		Robolectric.buildActivity(TestActivity.class).setup();
		Image image = XUtils.createImage("/s60/01.png");
		assertNotNull(image);
		assertEquals(80, image.getWidth());
		assertEquals(40, image.getHeight());
		int[] rgb = new int[1];
		// The arguments are offset 0, scan length 1, x 40, y 20, width 1 and height 1. They copy
		// the single pixel at the centre of the 80x40 image into rgb[0], alpha included.
		image.getRGB(rgb, 0, 1, 40, 20, 1, 1);
		assertEquals(0xFF2040A0, rgb[0]);
	}

	@Test
	public void keysAndTouchesReachTheCanvasAsJ2meEvents() {
		TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
		// The expected log maps DPAD_LEFT to -3, digit 5 to its character code 53, and BACK to -7.
		// An ACTION_UP reaches keyReleased.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_5));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// the 1280x720 screen shows the 640x360 frame at twice its size
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 640, 100, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1279, 719, 0));
		assertEquals("[show, press -3, release 53, press -7, down 320,50, up 639,359]",
				activity.canvas.got.toString());
	}

	@Test
	public void pauseAndResumeReachTheMidletOnceEach() {
		ActivityController<TestActivity> controller = Robolectric.buildActivity(
				TestActivity.class).setup();
		// The "show" from setup comes first, so pause followed by resume must add exactly one
		// "hide" and one "show".
		controller.pause().resume();
		assertEquals("[show, hide, show]", controller.get().canvas.got.toString());
	}
}
