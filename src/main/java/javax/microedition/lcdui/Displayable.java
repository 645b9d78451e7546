package javax.microedition.lcdui;

import com.android.Util.AndroidUtil;

/**
 * Something Display can show; only Canvas is shown on this port.
 */
public abstract class Displayable {

	public int getWidth() {
		// This is the fixed J2ME frame, not the device screen; pointer coordinates are scaled to
		// it.
		return (int) AndroidUtil.J2ME_SCREEN_X;
	}

	public int getHeight() {
		return (int) AndroidUtil.J2ME_SCREEN_Y;
	}
}
