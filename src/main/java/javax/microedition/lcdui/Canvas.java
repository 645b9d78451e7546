package javax.microedition.lcdui;

/**
 * The J2ME Canvas. CwaActivity shows it in a MainView and hands it key codes and pointer events
 * in 640x360 J2ME coordinates; repaint paints it through that MainView at once, on the calling
 * thread, so serviceRepaints has nothing left to wait for.
 */
public abstract class Canvas extends Displayable {
	/**
	 * These are MIDP's game action values, which getGameAction returns.
	 */
	public static final int UP = 1;
	public static final int LEFT = 2;
	public static final int RIGHT = 5;
	public static final int DOWN = 6;
	public static final int FIRE = 8;

	/**
	 * The digit codes are the digits' character codes, as CwaActivity.toJ2meKey builds them.
	 */
	public static final int KEY_NUM0 = 48;
	public static final int KEY_NUM1 = 49;
	public static final int KEY_NUM2 = 50;
	public static final int KEY_NUM3 = 51;
	public static final int KEY_NUM4 = 52;
	public static final int KEY_NUM5 = 53;
	public static final int KEY_NUM6 = 54;
	public static final int KEY_NUM7 = 55;
	public static final int KEY_NUM8 = 56;
	public static final int KEY_NUM9 = 57;
	public static final int KEY_STAR = 42;
	public static final int KEY_POUND = 35;

	// The view showing this canvas, set by CwaActivity; null while it is not shown
	volatile MainView view;

	protected abstract void paint(Graphics g);

	protected void keyPressed(int keyCode) {
	}

	protected void keyReleased(int keyCode) {
	}

	protected void keyRepeated(int keyCode) {
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerDragged(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}

	public void showNotify() {
	}

	public void hideNotify() {
	}

	public void setFullScreenMode(boolean mode) {
		// Always full screen: the whole 640x360 frame is the canvas
	}

	/** Arrow keys, select and 2/4/6/8/5 as the game actions they stand for; 0 for other keys */
	public int getGameAction(int keyCode) {
		switch (keyCode) {
		// The codes -1 to -5 are what CwaActivity sends for the D-pad and select.
		case -1:
		case KEY_NUM2:
			return UP;
		case -2:
		case KEY_NUM8:
			return DOWN;
		case -3:
		case KEY_NUM4:
			return LEFT;
		case -4:
		case KEY_NUM6:
			return RIGHT;
		case -5:
		case KEY_NUM5:
			return FIRE;
		default:
			// Menu (-6), back (-7), star, pound and the remaining digits give 0.
			return 0;
		}
	}

	public final void repaint() {
		// The view is read once, so a show on the UI thread can't null it between the check and
		// the call.
		MainView shown = view;
		if (shown != null) {
			shown.updateView(null);
		}
	}

	public final void repaint(int x, int y, int width, int height) {
		// The whole canvas is painted; the region is ignored.
		repaint();
	}

	public final void serviceRepaints() {
	}
}
