/*
 * Keeps a single Display for the running MIDlet and records its current Displayable; setCurrent
 * forwards a Canvas only once the hosting activity exists.
 */
package javax.microedition.lcdui;

import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet's screen: setCurrent shows a Canvas in the hosting CwaActivity.
 */
public class Display {
	private static Display display;
	private final MIDlet midlet;
	private Displayable current;

	private Display(MIDlet midlet) {
		this.midlet = midlet;
	}

	public static Display getDisplay(MIDlet midlet) {
		// A different MIDlet replaces the cached Display, and with it the earlier current screen.
		if (display == null || display.midlet != midlet) {
			display = new Display(midlet);
		}
		return display;
	}

	public Displayable getCurrent() {
		return current;
	}

	public void setCurrent(Displayable next) {
		current = next;
		CwaActivity activity = CwaActivity.getInstance();
		if (activity != null && next instanceof Canvas) {
			activity.show((Canvas) next);
		}
	}
}
