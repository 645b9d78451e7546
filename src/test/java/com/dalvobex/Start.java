package com.dalvobex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.android.Util.AndroidUtil;
import com.android.Util.J2meTestRunner;
import com.fendelix.GameLogic;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Graphics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start, not a test: launches the manifest's launcher activity under Robolectric as Android
 * would, lets the game thread run and plays the script given as -Dscript, a list of steps
 * separated by spaces: "k:N" presses and releases the J2ME key N, "t:X,Y" taps the 640x360
 * screen at X,Y, "w:MS" waits MS milliseconds. After each step the screen is painted through the
 * path MainView uses into target/start/step_N.png, whose path is printed with the game state.
 */
@RunWith(J2meTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-mdpi")
public class Start {

	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Resolves the launcher as the home screen would, so the start follows the manifest.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
		Class<? extends Activity> main = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(main, launch).setup().get();
		File dir = new File("target/start");
		dir.mkdirs();
		// With no script, waits 3 seconds and saves a single frame.
		String[] steps = System.getProperty("script", "w:3000").trim().split("\\s+");
		for (int i = 0; i < steps.length; i++) {
			String[] step = steps[i].split(":");
			if (step[0].equals("k")) {
				int key = keyCode(Integer.parseInt(step[1]));
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
				// Each key is held for 100 ms, so the game thread sees it down before the release.
				run(100);
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
				run(100);
			} else if (step[0].equals("t")) {
				String[] xy = step[1].split(",");
				// Script coordinates are on the J2ME screen; the ratio turns them into the touch
				// coordinates the activity receives.
				float x = Integer.parseInt(xy[0]) * AndroidUtil.DM_X / AndroidUtil.J2ME_SCREEN_X;
				float y = Integer.parseInt(xy[1]) * AndroidUtil.DM_Y / AndroidUtil.J2ME_SCREEN_Y;
				// DOWN and UP share one down time, as events of a single gesture must.
				long now = SystemClock.uptimeMillis();
				activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
				run(100);
				activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
				run(100);
			} else {
				// Any other tag is read as a wait of step[1] milliseconds.
				run(Integer.parseInt(step[1]));
			}
			File png = new File(dir, "step_" + i + ".png");
			save(png);
			System.out.println(png.getPath() + "  " + steps[i] + "  gameState " + GameLogic.gameState[0]
					+ "  menuState " + GameLogic.menuState[0]);
		}
	}

	/** The Android key that CwaActivity turns into this J2ME key */
	private static int keyCode(int j2me) {
		// 48..57 are the digit keys, so J2ME key 53 maps to KEYCODE_5. 42 is the star key and 35
		// the pound key.
		if (j2me >= 48 && j2me <= 57) {
			return KeyEvent.KEYCODE_0 + j2me - 48;
		}
		switch (j2me) {
		case -1: return KeyEvent.KEYCODE_DPAD_UP;
		case -2: return KeyEvent.KEYCODE_DPAD_DOWN;
		case -3: return KeyEvent.KEYCODE_DPAD_LEFT;
		case -4: return KeyEvent.KEYCODE_DPAD_RIGHT;
		case -5: return KeyEvent.KEYCODE_DPAD_CENTER;
		case -6: return KeyEvent.KEYCODE_MENU;
		case -7: return KeyEvent.KEYCODE_BACK;
		case 42: return KeyEvent.KEYCODE_STAR;
		case 35: return KeyEvent.KEYCODE_POUND;
		default: throw new IllegalArgumentException("no key " + j2me);
		}
	}

	/** Lets the game thread run for ms while the main looper does the activity's work */
	private static void run(long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		do {
			// Robolectric's main looper runs queued work only when told to. The sleep gives the
			// game thread time, and the loop runs at least once even for 0 ms.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
	}

	/** Paints the game's canvas as MainView does, into a 640x360 bitmap, and writes it as PNG */
	private static void save(File png) throws Exception {
		// The J2ME screen size, 640x360 as in the script's coordinates.
		int w = (int) AndroidUtil.J2ME_SCREEN_X, h = (int) AndroidUtil.J2ME_SCREEN_Y;
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Graphics g = new Graphics(new android.graphics.Canvas(bitmap));
		if (g.isAutoResetPainter()) {
			g.painterReset();
		}
		// The game thread goes on meanwhile, so a frame caught half-updated is painted again
		for (int tries = 0; ; tries++) {
			try {
				GameLogic.logicListener.paint(g);
				break;
			} catch (RuntimeException e) {
				// Three tries in all; after the third failure the exception reaches the test.
				if (tries == 2) {
					throw e;
				}
			}
		}
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		// TYPE_INT_RGB drops the alpha channel, so the PNG is written opaque.
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		image.setRGB(0, 0, w, h, pixels, 0, w);
		ImageIO.write(image, "png", png);
	}
}
