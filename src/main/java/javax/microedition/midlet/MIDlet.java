package javax.microedition.midlet;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import javax.microedition.lcdui.CwaActivity;

/**
 * A MIDlet hosted by CwaActivity; MIDletManager calls its life-cycle methods.
 */
public abstract class MIDlet {

	/**
	 * MIDletManager calls this on every move from paused to active, the first one included.
	 */
	protected abstract void startApp();

	protected abstract void pauseApp();

	protected abstract void destroyApp(boolean unconditional);

	/**
	 * The descriptor property of that name, read from the app manifest's application meta-data;
	 * null when absent.
	 */
	public final String getAppProperty(String key) {
		Context context = CwaActivity.getContextInstance();
		try {
			// Without GET_META_DATA, getApplicationInfo leaves metaData null.
			Bundle data = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			Object value = data == null ? null : data.get(key);
			// Meta-data values can be numbers or booleans; toString gives their text, e.g. 3
			// becomes "3".
			return value == null ? null : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			// Treated as an absent property.
			return null;
		}
	}

	/**
	 * The MIDlet has cleaned up (destroyApp is not called for it): the hosting activity ends.
	 */
	public final void notifyDestroyed() {
		Activity activity = CwaActivity.getInstance();
		if (activity != null) {
			activity.finish();
		}
	}

	/**
	 * The MIDlet has paused itself (pauseApp is not called for it): the app goes to the back
	 * until the user brings it up again, which calls startApp.
	 */
	public final void notifyPaused() {
		// Marks the MIDlet paused first, so the next startApp from the activity reaches the
		// MIDlet's startApp again.
		MIDletManager.getInstance().paused();
		Activity activity = CwaActivity.getInstance();
		if (activity != null) {
			// true lets the task go to the back even when this activity is not its root.
			activity.moveTaskToBack(true);
		}
	}
}
