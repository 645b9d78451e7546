package javax.microedition.lcdui;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.android.Util.AndroidUtil;

import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletManager;

/**
 * The Activity that hosts a MIDlet: it creates the MIDlet that the app's subclass names, shows
 * the MIDlet's current Canvas in a MainView, turns Android keys and touches into J2ME key codes
 * and pointer events, and passes pause and resume on to pauseApp and startApp.
 */
public abstract class CwaActivity extends Activity {
	/**
	 * This is set in onCreate and stays null before it.
	 */
	private static CwaActivity instance;
	private Canvas shown;

	public static CwaActivity getInstance() {
		return instance;
	}

	public static Context getContextInstance() {
		return instance;
	}

	public ConnectivityManager getConnectivityManager() {
		return (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/** The MIDlet this activity runs */
	protected abstract MIDlet createMIDlet();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Touch coordinates are divided by these, so they are set before the MIDlet can show a
		// canvas.
		AndroidUtil.DM_X = dm.widthPixels;
		AndroidUtil.DM_Y = dm.heightPixels;
		AndroidUtil.am = getAssets();
		// It is set before the MIDlet starts, because Display.setCurrent shows a canvas only while
		// getInstance is non-null.
		instance = this;
		// The MIDlet shows its canvas through Display.setCurrent, which calls show below
		MIDletManager.getInstance().setMIDlet(createMIDlet());
		MIDletManager.getInstance().startApp();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MIDletManager.getInstance().pauseApp();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MIDletManager.getInstance().startApp();
	}

	/** Shows a canvas in a new MainView, through which its repaint paints */
	void show(final Canvas canvas) {
		// Views are changed only on the UI thread, while setCurrent may be called from any thread.
		runOnUiThread(new Runnable() {
			public void run() {
				if (shown != null) {
					// The old canvas is detached, so its repaint paints nothing.
					shown.view = null;
				}
				shown = canvas;
				MainView view = new MainView(CwaActivity.this, canvas);
				// The view is attached before setContentView, so a repaint from here on reaches
				// it.
				canvas.view = view;
				setContentView(view);
				view.requestFocus();
			}
		});
	}

	/** The J2ME key code of an Android key; 0 for a key the J2ME keypad does not have */
	static int toJ2meKey(int keyCode) {
		if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
			// The Android digit codes are consecutive, so KEYCODE_5 gives 53 (KEY_NUM5).
			return Canvas.KEY_NUM0 + keyCode - KeyEvent.KEYCODE_0;
		}
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			return -1;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return -2;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			return -3;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return -4;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			return -5;
		case KeyEvent.KEYCODE_MENU:
			return -6;
		case KeyEvent.KEYCODE_BACK:
			return -7;
		case KeyEvent.KEYCODE_STAR:
			return Canvas.KEY_STAR;
		case KeyEvent.KEYCODE_POUND:
			return Canvas.KEY_POUND;
		default:
			return 0;
		}
	}

	// Keys and touches are taken here, before the focused MainView can use them as clicks
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int key = toJ2meKey(event.getKeyCode());
		// Keys without a J2ME code, such as volume, go to Android; back maps to -7 and so never
		// reaches Android while a canvas is shown.
		if (key == 0 || shown == null) {
			return super.dispatchKeyEvent(event);
		}
		if (event.getAction() == KeyEvent.ACTION_UP) {
			shown.keyReleased(key);
		} else if (event.getRepeatCount() > 0) {
			shown.keyRepeated(key);
		} else {
			shown.keyPressed(key);
		}
		return true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (shown == null) {
			return super.dispatchTouchEvent(event);
		}
		// For example, on a 1280x720 screen a touch at (640, 360) becomes (320, 180).
		int x = (int) (event.getX() * AndroidUtil.J2ME_SCREEN_X / AndroidUtil.DM_X);
		int y = (int) (event.getY() * AndroidUtil.J2ME_SCREEN_Y / AndroidUtil.DM_Y);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			shown.pointerPressed(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			shown.pointerDragged(x, y);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			shown.pointerReleased(x, y);
			break;
		}
		// Touches are always consumed while a canvas is shown, including any other actions that
		// are ignored.
		return true;
	}
}
