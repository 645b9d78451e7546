package javax.microedition.midlet;

import javax.wireless.messaging.util.SMSReceiverListener;

/**
 * Holds the running MIDlet and moves it between the paused and active states, calling startApp
 * and pauseApp only on a change, as the MIDP application manager does.
 */
public class MIDletManager {
	/**
	 * One manager for the whole process.
	 */
	private static final MIDletManager instance = new MIDletManager();
	private MIDlet midlet;
	private boolean active;
	private SMSReceiverListener smsReceiveListener;

	public static MIDletManager getInstance() {
		return instance;
	}

	/** A newly created MIDlet, in the paused state */
	public void setMIDlet(MIDlet midlet) {
		this.midlet = midlet;
		// A new MIDlet starts paused, so the first startApp call reaches it.
		active = false;
	}

	public void startApp() {
		if (midlet != null && !active) {
			// The flag is set before the call, so a nested startApp from inside the MIDlet does
			// not call it a second time.
			active = true;
			midlet.startApp();
		}
	}

	public void pauseApp() {
		if (midlet != null && active) {
			active = false;
			midlet.pauseApp();
		}
	}

	/** The one listener SMSReceiver hands incoming SMS to */
	public void setSmsReceiveListener(SMSReceiverListener listener) {
		smsReceiveListener = listener;
	}

	public SMSReceiverListener getSmsReceiveListener() {
		return smsReceiveListener;
	}

	void paused() {
		// No pauseApp call here, because the MIDlet paused itself.
		active = false;
	}
}
