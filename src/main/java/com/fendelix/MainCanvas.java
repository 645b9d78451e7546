package com.fendelix;

import com.fendelix.game.Actor;
import com.fendelix.game.GameCons;
import com.fendelix.game.MediaControl;
import com.fendelix.game.Origin;
import com.fendelix.game.Player;
import com.fendelix.game.Resoure;
import com.fendelix.game.XUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game's Canvas: runs the game thread (GameLogic.update, then a repaint), passes keys and
 * touches to GameLogic, and draws what GameLogic.buildGraphics asks for.
 *
 * World coordinates run with y up: the camera (camX, camY) is the world point at the screen's
 * bottom-left corner, so a world point (x, y) is drawn at (x - camX, 360 - (y - camY)).
 * Animation data (Actor.resoure): a moduleData row is {picture slot, srcX, srcY, w, h}, the slot
 * picking the image image_role_all[picIndex[resource][slot]]; a framepicData row (one piece of a
 * frame) is {module, dx, dy, transform}, the piece's top-left at dx, dy (y down) from the anchor,
 * transform an index into XUtils.transforms; an actionData row is {ticks, frame, ...}. A map
 * module row is {image of the scene, srcX, srcY, w, h}; a map layer holds (cell x, cell y,
 * module << 3 | transform) triples, the module's bottom-left corner on that grid cell.
 */
public class MainCanvas extends Canvas implements Runnable, GameCons {

	public static Graphics g; // 当前绘图
	public GameLogic gL;
	private GameMIDlet midlet;
	// 线程暂停（GameLogic.gamePause / gameReturn）
	public volatile boolean threadPause = false;
	private volatile boolean running = true;

	// 制作人员字幕状态（GameLogic.keyAutoCaption 重置）
	public static final int MOVE_LENGTH = 20;
	public int captiontype = 0;
	public int color = 0;
	public int stringIndex = 0;
	public int moment = 0;
	public int[] countStop = new int[2];
	public int[] moveSpeed = new int[2];
	public int number = 0;

	public int validate_y = 0; // 验证界面滑入的 y
	public int countActivatiionEnhanceTips = 0; // 激活提示的帧数
	public int MenuNoteIndex = 0; // 充值商店的选择
	// Share of the current loading steps done, in percent (getCountTotal).
	public int countTotal = 0;
	// Scrolling of a text too long for its box: pixels scrolled and frames waited at its start.
	public int workStringX = 0;
	public int workStringDelay = 0;

	// Weapon name colour by weapon type: ordinary, exquisite, heroic, legendary, beyond.
	static final int[] WEAPON_NAME_COLOR = { COLOR_WHITE, COLOR_WHITE, COLOR_DEEP_GREEN, COLOR_DEEP_GREEN,
			COLOR_BLUE, COLOR_BLUE, COLOR_PURPLE, COLOR_PURPLE, COLOR_ORANGE, COLOR_ORANGE };

	/**
	 * On-screen buttons. imgTouchPosition[i] places GameLogic.imgTouch[i] (/data/img/i.png):
	 * {x, y, shown}, shown 1 while play runs, 2 on the other screens, 3 on both. A touchData_run
	 * row is a button's area {x, y, w, h, J2ME key, image}; the D-pad's one image has four areas.
	 * The _temp arrays are the home layout that a locked D-pad (GameLogic.controlTouchType 1)
	 * returns to; a free one (0) comes to where the thumb lands on the left half of the screen.
	 */
	public static int[][] imgTouchPosition_temp = {
			{ 16, 200, 3 }, // 0 D-pad 144x144
			{ 544, 256, 1 }, // 1 attack 80x80
			{ 460, 264, 1 }, // 2 jump 72x72
			{ 560, 176, 1 }, // 3 weapon skill 64x64
			{ 480, 184, 1 }, // 4 magic skill 64x64
			{ 576, 64, 1 }, // 5 map and package 48x48
			{ 388, 288, 1 }, // 6 dodge 56x56
			{ 448, 304, 2 }, // 7 OK 88x48
			{ 544, 304, 2 }, // 8 back 88x48
	};
	/**
	 * A row-by-row copy, so moving the free D-pad never changes the _temp home layout it is reset
	 * from.
	 */
	public static int[][] imgTouchPosition = copyOf(imgTouchPosition_temp);
	public int[][] touchData_run_temp = {
			{ 16, 200, 48, 144, KEY_LEFT_ARROW, 0 },
			{ 112, 200, 48, 144, KEY_RIGHT_ARROW, 0 },
			{ 64, 200, 48, 48, KEY_UP_ARROW, 0 },
			{ 64, 296, 48, 48, KEY_DOWN_ARROW, 0 },
			{ 544, 256, 80, 80, Canvas.KEY_NUM5, 1 },
			{ 460, 264, 72, 72, Canvas.KEY_NUM2, 2 },
			{ 560, 176, 64, 64, Canvas.KEY_NUM7, 3 },
			{ 480, 184, 64, 64, Canvas.KEY_NUM9, 4 },
			{ 576, 64, 48, 48, Canvas.KEY_NUM0, 5 },
			{ 388, 288, 56, 56, Canvas.KEY_STAR, 6 },
			{ 448, 304, 88, 48, KEY_SOFTKEY1, 7 },
			{ 544, 304, 88, 48, KEY_SOFTKEY2, 8 },
	};
	/**
	 * Copied for the same reason: the D-pad rows move, and the _temp rows stay home.
	 */
	public int[][] touchData_run = copyOf(touchData_run_temp);
	private static final int DPAD_SIZE = 144;
	private volatile boolean showTouch = false; // play runs this frame (changeShowTouchState)
	private int touchKey = 0; // key the pointer holds
	// 只认 5 键的界面 (game state * 100 + menu state): the save box, the rating prompt, Options
	private static final int[] KEY5_SCREENS = { GAME_RUN * 100 + MENU_SAVER, GAME_MENU * 100 + MENU_PINGJIA,
			GAME_MENU * 100 + MENU_SETTINGS };

	// Keys pressed since the last frame; a release of one of them waits until that frame saw it.
	private final Vector<Integer> keysNew = new Vector<Integer>();
	private final Vector<Integer> keysLate = new Vector<Integer>();

	private int[] argbRect;
	private int[] clipSave = new int[4];

	public MainCanvas(GameMIDlet midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
		gL = new GameLogic(this);
		new Thread(this).start();
	}

	private static int[][] copyOf(int[][] data) {
		int[][] copy = new int[data.length][];
		for (int i = 0; i < data.length; i++) {
			copy[i] = data[i].clone();
		}
		return copy;
	}

	/**
	 * 游戏主循环: one GameLogic frame, then a repaint, every gameSleepTime ms (at least
	 * PER_FRAME_TIME); nothing runs while threadPause is set.
	 */
	public void run() {
		while (running) {
			long start = System.currentTimeMillis();
			if (!threadPause) {
				// Key and touch handlers lock keysNew too. They therefore land between frames,
				// never inside update.
				synchronized (keysNew) {
					// Cleared every frame. gameRunLogic sets it again through changeShowTouchState
					// only while play runs, so the play buttons vanish on the first frame play
					// stops.
					showTouch = false;
					gL.update();
					keysNew.removeAllElements();
					// Releases held back because their press came during this frame are applied
					// now that update has seen the press. A tap shorter than a frame still counts
					// once.
					for (int i = 0; i < keysLate.size(); i++) {
						releaseKey(keysLate.elementAt(i).intValue());
					}
					keysLate.removeAllElements();
				}
				repaint();
				serviceRepaints();
			}
			// The wait counts the time update and paint took. With a sleep time of 60 ms and 25 ms
			// of work it waits 35 ms. An overlong frame makes the next start at once.
			long wait = Math.max(gL.gameSleepTime, PER_FRAME_TIME) - (System.currentTimeMillis() - start);
			if (wait > 0) {
				try {
					Thread.sleep(wait);
				} catch (InterruptedException e) {
				}
			}
		}
	}

	public void paint(Graphics g) {
		MainCanvas.g = g;
		gL.buildGraphics();
		// 触屏按钮
		int shown = showTouch ? 1 : 2;
		for (int i = 0; i < imgTouchPosition.length; i++) {
			if ((imgTouchPosition[i][2] & shown) != 0 && gL.imgTouch[i] != null) {
				g.drawImage(gL.imgTouch[i], imgTouchPosition[i][0], imgTouchPosition[i][1], Graphics.TOP | Graphics.LEFT);
			}
		}
	}

	public void showNotify() {
		// Under the key lock, so the resume never falls in the middle of a frame.
		synchronized (keysNew) {
			gL.gameReturn();
		}
	}

	public void hideNotify() {
		// Under the key lock, so the pause never falls in the middle of a frame.
		synchronized (keysNew) {
			gL.gamePause();
		}
	}

	public void exitGame() {
		running = false;
		midlet.destroyApp(true);
		midlet.notifyDestroyed();
	}

	public void keyPressed(int keyCode) {
		synchronized (keysNew) {
			// Both press and release pass through key5, so a release always matches the key its
			// press sent.
			keyCode = key5(keyCode);
			gL.setKeyCode(keyCode);
			gL.setKeyState(keyCode, 1);
			keysNew.addElement(Integer.valueOf(keyCode));
		}
	}

	public void keyReleased(int keyCode) {
		synchronized (keysNew) {
			keyCode = key5(keyCode);
			// Pressed and released inside one frame. The release waits, otherwise update would
			// never see the key down.
			if (keysNew.contains(Integer.valueOf(keyCode))) {
				keysLate.addElement(Integer.valueOf(keyCode));
			} else {
				releaseKey(keyCode);
			}
		}
	}

	/** On KEY5_SCREENS the left soft key, which the OK button sends too, is 53: the key their handlers read. */
	private static int key5(int keyCode) {
		// Only the left soft key is remapped, and only on the three screens. Every other key
		// passes unchanged.
		int screen = GameLogic.gameState[0] * 100 + GameLogic.menuState[0];
		return keyCode == KEY_SOFTKEY1 && XUtils.isIntegerInArray(screen, KEY5_SCREENS) >= 0 ? Canvas.KEY_NUM5
				: keyCode;
	}

	private void releaseKey(int keyCode) {
		gL.setKeyState(keyCode, 0);
		gL.clearKeyCode(keyCode);
		gL.keyRelease();
	}

	public void pointerPressed(int x, int y) {
		// 自由方向键: moves to the thumb when it lands on the left half off the buttons
		if (showTouch && GameLogic.controlTouchType == 0 && x < WIDTH / 2 && touchAt(x, y) < 0) {
			// The offset that centres the 144-px pad on the thumb. A touch at (100, 250) with the
			// pad at (16, 200) gives dx 12, dy -22.
			int dx = x - DPAD_SIZE / 2 - imgTouchPosition[0][0];
			int dy = y - DPAD_SIZE / 2 - imgTouchPosition[0][1];
			imgTouchPosition[0][0] += dx;
			imgTouchPosition[0][1] += dy;
			for (int i = 0; i < touchData_run.length; i++) {
				// Rows using image 0 are the four D-pad areas, so they move with the picture.
				if (touchData_run[i][5] == 0) {
					touchData_run[i][0] += dx;
					touchData_run[i][1] += dy;
				}
			}
		}
		// The pad's centre lies between its four areas, so the landing touch itself presses no
		// key.
		pointerDragged(x, y);
	}

	public void pointerDragged(int x, int y) {
		int i = touchAt(x, y);
		int key = i < 0 ? 0 : touchData_run[i][4];
		// Sliding onto another button releases the old key before pressing the new one. Staying on
		// a button does nothing.
		if (key != touchKey) {
			if (touchKey != 0) {
				keyReleased(touchKey);
			}
			touchKey = key;
			if (key != 0) {
				keyPressed(key);
			}
		}
	}

	public void pointerReleased(int x, int y) {
		// Lifting the finger always releases whatever key it held.
		if (touchKey != 0) {
			keyReleased(touchKey);
		}
		touchKey = 0;
	}

	/** The row of touchData_run under (x, y) among the buttons shown now, or -1. */
	private int touchAt(int x, int y) {
		int shown = showTouch ? 1 : 2;
		for (int i = 0; i < touchData_run.length; i++) {
			int[] t = touchData_run[i];
			// A button counts only while its image (t[5] picks the imgTouchPosition row) is shown
			// on this screen.
			if ((imgTouchPosition[t[5]][2] & shown) != 0 && x >= t[0] && x < t[0] + t[2] && y >= t[1] && y < t[1] + t[3]) {
				return i;
			}
		}
		return -1;
	}

	/** Called by GameLogic.gameRunLogic on each frame that play runs: the play buttons show. */
	public void changeShowTouchState() {
		showTouch = true;
	}

	public void fillRect(int x, int y, int w, int h, int color) {
		g.setColor(color);
		g.fillRect(x, y, w, h);
	}

	/** Fills a rectangle with rgb at the given alpha (0 clear to 255 solid); gr null draws on g. */
	public void fillArgbRect(int alpha, int rgb, int x, int y, int w, int h, Graphics gr) {
		if (gr == null) {
			gr = g;
		}
		// Clamped to 0..255 so it fits the top byte.
		alpha = alpha < 0 ? 0 : (alpha > 255 ? 255 : alpha);
		// The buffer is kept between calls and only grows when a larger rectangle comes.
		if (argbRect == null || argbRect.length < w * h) {
			argbRect = new int[w * h];
		}
		// ARGB: alpha 128 with rgb 0x000000 gives 0x80000000, a half-transparent black.
		Arrays.fill(argbRect, 0, w * h, (alpha << 24) | (rgb & 0xFFFFFF));
		gr.drawRGB(argbRect, 0, w, x, y, w, h, true);
	}

	/**
	 * Draws str in color at (x, y) with the anchor; type 0 rings it in outlineColor, any other type
	 * gives it an outlineColor shadow one pixel down and right.
	 */
	public void drawStringX(String str, int x, int y, int anchor, Graphics g, Font font, int color, int outlineColor, int type) {
		g.setFont(font);
		g.setColor(outlineColor);
		if (type == 0) {
			g.drawString(str, x - 1, y, anchor);
			g.drawString(str, x + 1, y, anchor);
			g.drawString(str, x, y - 1, anchor);
			g.drawString(str, x, y + 1, anchor);
		} else {
			g.drawString(str, x + 1, y + 1, anchor);
		}
		g.setColor(color);
		g.drawString(str, x, y, anchor);
	}

	/**
	 * Draws str at (x, y) (top left) inside a box w wide; a longer string waits, scrolls across to
	 * its end and starts again. setWorkStringStateAcross() restarts it, as when the text changes.
	 */
	public void drawStringAcross(String str, int x, int y, int w, Font font, int color) {
		// Waits 10 frames, scrolls 2 px a frame and runs 20 px past the end before it restarts.
		// With 50 px over, that is 10 frames waiting, 25 scrolling, 10 resting at the end, and a
		// restart on the 36th.
		int over = font.stringWidth(str) - w;
		if (over <= 0) {
			workStringX = 0;
		} else if (workStringDelay < 10) {
			workStringDelay++;
		} else if ((workStringX += 2) > over + 20) {
			setWorkStringStateAcross();
		}
		clipIn(g, x, y, w, font.getHeight());
		g.setFont(font);
		g.setColor(color);
		// The offset stops at the end, so the text rests there while the counter runs its last 20
		// px.
		g.drawString(str, x - Math.min(workStringX, Math.max(over, 0)), y, Graphics.TOP | Graphics.LEFT);
		clipOut(g);
	}

	public void setWorkStringStateAcross() {
		workStringX = 0;
		workStringDelay = 0;
	}

	private void clipIn(Graphics gr, int x, int y, int w, int h) {
		// One saved clip, not a stack. clipIn calls must not nest, or the outer clip is lost.
		clipSave[0] = gr.getClipX();
		clipSave[1] = gr.getClipY();
		clipSave[2] = gr.getClipWidth();
		clipSave[3] = gr.getClipHeight();
		// clipRect intersects with the current clip, so drawing never leaves the area the caller
		// set.
		gr.clipRect(x, y, w, h);
	}

	private void clipOut(Graphics gr) {
		gr.setClip(clipSave[0], clipSave[1], clipSave[2], clipSave[3]);
	}

	/** Draws an actor's current frame (globalFrame[0] of its resource) inside the play area. */
	public void actorPaint(Origin actor, Image[] images, int camX, int camY) {
		Resoure r = Actor.resoure[actor.type];
		drawOneFrame(images, r.framepicData[actor.globalFrame[0]], actor.x, actor.y, 1, r.moduleData, actor.face, camX, camY,
				actor.type, ORIG_X, ORIG_Y, GAME_WIDTH, GAME_HEIGHT);
	}

	/**
	 * Draws one frame's pieces anchored at (x, y): a world point when yUp is 1, a screen point
	 * (camera too) when 0. A face other than 1 mirrors the frame about the anchor. res picks the
	 * picture slots (picIndex[res]); drawing stays inside the clip rectangle.
	 */
	public void drawOneFrame(Image[] images, short[][] frame, int x, int y, int yUp, short[][] modules, byte face, int camX, int camY,
			int res, int clipX, int clipY, int clipW, int clipH) {
		int sx = x - camX;
		// World y runs up. Screen y is HEIGHT - (y - camY), so y 100 with camY 0 lands at screen y
		// 260.
		int sy = yUp == 1 ? HEIGHT - (y - camY) : y - camY;
		clipIn(g, clipX, clipY, clipW, clipH);
		for (int i = 0; i < frame.length; i++) {
			short[] piece = frame[i];
			short[] m = modules[piece[0]];
			Image img = images[gL.picIndex[res][m[0]]];
			if (img == null) {
				continue;
			}
			// A piece of three numbers has no transform.
			int trans = piece.length > 3 ? piece[3] : 0;
			int px = sx + piece[1];
			if (face != 1) {
				// 镜像: the piece's right edge goes to as far left of the anchor as its left was right
				px = sx - piece[1] - ((trans & 1) == 0 ? m[3] : m[4]);
				trans = XUtils.leftTrans[trans];
			}
			XUtils.drawRegionImage(g, img, px, sy + piece[2], Graphics.TOP | Graphics.LEFT, trans, m[1], m[2], m[3], m[4]);
		}
		clipOut(g);
	}

	/**
	 * Draws an effect (effData row: resource, action, frame, ticks, loops, x, y, face, on, layer,
	 * next, mode) at (x, y) plus its own x, y. Mode 3 places it on the screen (y down); the others
	 * in the world (y up when yUp is 1).
	 */
	public void drawEffection(int[] e, int x, int y, int yUp, Image[] images, int camX, int camY) {
		Resoure r = Actor.resoure[e[0]];
		short[][] frame = r.framepicData[r.actionData[e[1]][e[2]][1]];
		if (e[11] == 3) {
			// Screen placement: no camera offset and no y flip.
			drawOneFrame(images, frame, x + e[5], y + e[6], 0, r.moduleData, (byte) e[7], 0, 0, e[0], 0, 0, WIDTH, HEIGHT);
		} else {
			drawOneFrame(images, frame, x + e[5], y + e[6], yUp, r.moduleData, (byte) e[7], camX, camY, e[0], 0, 0, WIDTH, HEIGHT);
		}
	}

	/**
	 * Draws a map layer (cell x, cell y, module << 3 | transform triples) with the map modules
	 * cut from the scene's images, the camera at (camX, camY), inside the clip rectangle; gr null
	 * draws on g.
	 */
	public void drawBackground(short[] layer, Image[] images, int camX, int camY, short[][] modules, Graphics gr,
			int clipX, int clipY, int clipW, int clipH) {
		if (gr == null) {
			gr = g;
		}
		clipIn(gr, clipX, clipY, clipW, clipH);
		// The i + 2 bound drops a trailing incomplete triple.
		for (int i = 0; i + 2 < layer.length; i += 3) {
			short[] m = modules[layer[i + 2] >> 3];
			int trans = layer[i + 2] & 7;
			// A transform with bit 0 set turns the module, so its drawn width and height swap.
			int w = (trans & 1) == 0 ? m[3] : m[4];
			int h = (trans & 1) == 0 ? m[4] : m[3];
			int sx = layer[i] * gL.gridW - camX;
			// Cell y counts up from the bottom, and subtracting h puts the module's bottom edge on
			// the cell's line. Cell y 2 on a grid 20 high, with camY 0 and h 32, gives 360 - 40 -
			// 32 = 288.
			int sy = HEIGHT - (layer[i + 1] * gL.gridH - camY) - h;
			// Modules wholly outside the clip rectangle are skipped before drawing.
			if (images[m[0]] != null && sx < clipX + clipW && sx + w > clipX && sy < clipY + clipH && sy + h > clipY) {
				XUtils.drawRegionImage(gr, images[m[0]], sx, sy, Graphics.TOP | Graphics.LEFT, trans, m[1], m[2], m[3], m[4]);
			}
		}
		clipOut(gr);
	}

	/** The splash of the service provider (game state 40): img[1] on white. */
	public void paintSpLogo(Image[] img) {
		fillRect(0, 0, WIDTH, HEIGHT, COLOR_WHITE);
		if (img[1] != null) {
			g.drawImage(img[1], WIDTH / 2, HEIGHT / 2, Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	/** The screen while the game sets up its data (game state 41): img[index] on black. */
	public void initDataToPaint(Image[] img, int index) {
		fillRect(0, 0, WIDTH, HEIGHT, COLOR_BLACK);
		if (img[index] != null) {
			g.drawImage(img[index], WIDTH / 2, HEIGHT / 2, Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	/** Takes GameLogic's counters each frame: countTotal becomes count[2] of count[3] in percent. */
	public void getCountTotal(int[] count) {
		// Capped at 100, so 7 of 9 steps give 77. With no steps (count[3] of 0) it is 0 rather
		// than a division by zero.
		countTotal = count[3] > 0 ? Math.min(100, count[2] * 100 / count[3]) : 0;
	}

	public int getWeaponNameColor(int weaponType) {
		return WEAPON_NAME_COLOR[weaponType];
	}

	/** True while the shop holds an item the player has not looked at yet (BusinessmanTool 1). */
	public boolean isNewBusinessmanTool(int[] tools) {
		for (int i = 0; i < tools.length; i++) {
			if (tools[i] == 1) {
				return true;
			}
		}
		return false;
	}

	/** Coins for a weapon's level-up: the experience that level took (shortData[23], the level left). */
	public int addWeaponLevelUpMoney() {
		return gL.needWeaponExp(gL.player.weaponType, gL.shortData[23]);
	}

	// ////////////////// 菜单与界面 //////////////////

	/** Screen colours, from GameCons' palette. */
	private static final int C_BACK = GameCons.COLOR_DEEP_BLUE, C_PANEL = 0x241a38,
			C_EDGE = GameCons.COLOR_GOLDEN, C_TEXT = GameCons.COLOR_WHITE,
			C_SEL = GameCons.COLOR_ASH, C_MARK = GameCons.COLOR_YELLOW, C_OFF = 0x808080,
			C_HP = GameCons.COLOR_RED, C_MP = GameCons.COLOR_BLUE,
			C_EXP = GameCons.COLOR_DEEP_GREEN, C_NUM = GameCons.COLOR_FLEET_YELLOW;
	/** Enchant colours in getEnhanceColor's order: red, blue, gold. */
	private static final int[] ENHANCE_COLORS = { GameCons.COLOR_RED, GameCons.COLOR_BLUE,
			GameCons.COLOR_YELLOW };
	private static final int TL = Graphics.TOP | Graphics.LEFT, TR = Graphics.TOP | Graphics.RIGHT,
			TC = Graphics.TOP | Graphics.HCENTER, BC = Graphics.BOTTOM | Graphics.HCENTER;
	private static final String[][] M = MyString.matchStr;
	/**
	 * Entry values as the key handlers switch on them, in the order of their names in MyString
	 * (s_menu1, s2, sNoteshop); the challenge scenes in the order of draeTipsString.
	 */
	private static final int[] MAIN_IDS = { BUTTON_START, BUTTON_CONTINUE, BUTTON_SETTINGS, BUTTON_HELP, BUTTON_EXIT },
			PAUSE_IDS = { BUTTON_NOTE_SHOP, BUTTON_PAUSE_MAP, BUTTON_PAUSE_SHOP, BUTTON_RETURN, BUTTON_HELP,
					BUTTON_SETTINGS, BUTTON_MAIN_MENU },
			NOTE_IDS = { BUTTON_NOTE_SHOP_PPS1, BUTTON_NOTE_SHOP_PPS2, BUTTON_NOTE_SHOP_PPS3, BUTTON_NOTE_SHOP_DINNER },
			DARE_SCENES = { 13, 16, 20, 23, 26, 29 };
	/**
	 * Words the game's text has none for: the system menu's tabs 21 to 25, the shop's tabs 27 and
	 * 28, the rating prompt, and the main menu's entry 3 (the about screen).
	 */
	private static final String[] WORDS = { "Status", "Weapons", "Items", "Enchant", "Collection",
			"Buy", "Sell", "Rate this game?", "About" };
	/** The scene whose name drawSceneName shows, and the frames it stays. */
	private int sceneNameId = -1, sceneNameTime;

	public void drawMenuSoundReq(Image[] img) {
		clear();
		dialog(M[13][0], new String[] { M[13][3] }, M[13][1], M[13][2]);
	}

	/** The check picture slides down while validate_y climbs to 0; then -7 goes on. */
	public void drawValidate(Image[] img) {
		if (gL.image_validate != null) {
			g.drawImage(gL.image_validate, 320, 180 + validate_y, Graphics.HCENTER | Graphics.VCENTER);
		} else {
			panel(170, 80 + validate_y, 300, 200);
		}
		softKeys(null, validate_y >= 0 ? M[13][6] : null);
	}

	public void drawProgressBar(Image[] img, int done, int total) {
		bar(120, 300, 400, 10, done, total, C_EXP);
		text((total > 0 ? Math.min(done, total) * 100 / total : 0) + "%", 320, 314, TC, C_TEXT);
	}

	public void drawProgressBarString(String[][] tips, int index) {
		if (index >= 0 && index < tips.length && tips[index].length > 0) {
			lines(wrap(tips[index], 560), 320, 230, TC, C_TEXT);
		}
	}

	/** The opening story can be skipped with -7. */
	public void drawPrefaceString() {
		softKeys(null, M[11][4]);
	}

	public void drawMenuMain(byte[] order, byte[][] state, byte menuType, Origin preface, Image[] img) {
		clear();
		if (preface != null && preface.effData != null) {
			for (int i = preface.effData.length - 1; i >= 0; i--) {
				gL.controlActorEffPaint(preface.effData[i], 0, 0, 35);
			}
		}
		text(MyString.sAbout[0], 320, 50, TC, C_EDGE);
		String[] names = new String[order.length];
		for (int i = 0; i < names.length; i++) {
			// About has no entry in MAIN_IDS, so its word comes from WORDS.
			names[i] = order[i] == BUTTON_ABOUT ? WORDS[8] : label(order[i], MAIN_IDS, MyString.s_menu1);
		}
		// Keys are read only once the opening animation has set shortData[73].
		list(names, null, null, 220, 130, 200, 0, names.length,
				gL.shortData[73] == 1 ? state[0][0] : -1);
		if (menuType == 1) {
			dialog(null, MyString.sArchives, M[13][6], M[13][7]);
		}
	}

	/** Key 53 switches the D-pad between its two layouts. */
	public void drawMenuSettings(Image[] img, MediaControl mc) {
		clear();
		text(M[13][10], 320, 40, TC, C_EDGE);
		list(new String[] {
				M[13][0] + " " + (MediaControl.isMediaOff(MediaControl.MEDIA_BGM) ? M[13][2] : M[13][1]),
				M[13][9] + " " + (GameLogic.controlTouchType == 1 ? M[2][6] : M[5][3]) },
				null, null, 170, 120, 300, 0, 2, 1);
		softKeys(M[13][6], M[13][7]);
	}

	/** Page 0 lists the controls, page 1 tells the story; left and right turn the page. */
	public void drawMenuHelp(Image[] img, Origin menuEffect, short page, short pages) {
		clear();
		text(MyString.s_menu1[3], 320, 16, TC, C_EDGE);
		lines(page == 0 ? MyString.sHelp : wrap(new String[] { MyString.sHelp2 }, 560), 40, 50, TL,
				C_TEXT);
		text("< " + (page + 1) + "/" + pages + " >", 320, 354, BC, C_MARK);
		softKeys(null, M[13][7]);
	}

	public void drawMenuAbout(Image[] img) {
		clear();
		lines(MyString.sAbout, 320, 90, TC, C_TEXT);
		softKeys(null, M[13][7]);
	}

	public void drawMenuPause(Image[] img, Origin menuEffect, byte[] order, byte[] state) {
		pauseMenu(order, state[0]);
		lines(wrap(new String[] { M[14][2] }, 560), 320, 300, TC, C_NUM);
		softKeys(M[13][6], M[14][1]);
	}

	/** The game stopped by the system; -7 takes it up again. */
	public void drawGamePause(Image[] img) {
		clear();
		text(M[14][0], 320, 160, TC, C_EDGE);
		softKeys(null, M[14][1]);
	}

	/** Goods held, three rows at a time; level 2 asks to use the chosen one, level 3 tells how it went. */
	public void drawMenuGoods(Image[] img, byte level, Origin menuEffect, byte[] order,
			byte[][] state, int[] counter, String[][] names) {
		frame(gL.MenuGameSystemOrder, gL.player);
		int n = order.length, sel = state[0][0], id = sel < n ? order[sel] : 0;
		String[] ns = new String[n], vs = new String[n];
		int[] cs = new int[n];
		for (int i = 0; i < n; i++) {
			int k = order[i];
			ns[i] = at(names[4], k);
			vs[i] = "x" + counter[k];
			// Only goods 16 to 22 and 24 to 29 can be used. Other goods, and any with none held,
			// are grey.
			cs[i] = counter[k] > 0 && (k >= 16 && k <= 22 || k >= 24 && k <= 29) ? C_TEXT : C_OFF;
		}
		int y = list(ns, vs, cs, 40, 50, 560, state[0][2], 3, sel);
		if (sel < n) {
			lines(wrap(new String[] { at(names[5], id) }, 560), 40, y + 10, TL, C_TEXT);
		}
		if (level == 2) {
			dialog(at(names[4], id), new String[] { M[3][0] }, M[13][6], M[13][7]);
		} else if (level == 3) {
			dialog(at(names[4], id), goodsResult(id, gL.menuType), M[13][6], null);
		} else {
			softKeys(M[13][6], M[13][7]);
		}
	}

	/** Weapons held; the chosen one is shown in full and level 3 tells whether it was equipped. */
	public void drawMenuWeapon(Image[] img, byte level, byte menuType, Origin menuEffect,
			byte[][] weaponData, int[] weaponExp, byte[] order, byte[][] state, Player player,
			String[][][] names) {
		frame(gL.MenuGameSystemOrder, player);
		int n = order.length, sel = state[0][0];
		String[] ns = new String[n];
		int[] cs = new int[n];
		for (int i = 0; i < n; i++) {
			byte[] d = weaponData[order[i]];
			ns[i] = at(names[0][1], d[1]) + " " + M[2][1] + d[2];
			cs[i] = getWeaponNameColor(d[1]);
		}
		// A 9-row window that keeps sel in its fifth row. Sel 10 of 20 shows rows 6 to 14. The
		// window stops at n - 9 near the end and at 0 near the top.
		list(ns, null, cs, 20, 44, 280, Math.max(0, Math.min(sel - 4, n - 9)), 9, sel);
		if (sel < n) {
			int y = weaponCard(order[sel], weaponData, weaponExp, 320, 44, names[0]);
			if (order[sel] == player.weaponIndex) {
				text(M[2][8], 320, y, TL, C_MARK);
			}
		}
		if (level == 3) {
			dialog(null, new String[] { M[2][menuType == 0 ? 8 : 9] }, M[13][6], null);
		} else {
			softKeys(M[13][6], M[13][7]);
		}
	}

	public void drawMenuWeaponLevelUp(Image[] img, Origin menuEffect, short level, Player player,
			String[][] names) {
		dialog(M[8][9], new String[] {
				at(names[1], player.weaponType) + " " + M[8][10] + level
						+ (level >= GameCons.WEAPON_lEVEL_MAX ? plain(M[8][11]) : ""),
				plain(M[8][12]) + " " + gL.weaponAttack[player.weaponIndex], M[8][13] }, M[13][6], null);
	}

	/**
	 * The enchant menu of the weapon held: level 0 picks one of its three slots (key 48 erases
	 * all), level 1 an enchant for it with its price, level 2 confirms, level 3 tells the outcome
	 * by menuType as keyMenuWeaponEnhance sets it.
	 */
	public void drawMenuWeaponEnhance(Image[] img, byte[][] weaponData, int[] weaponExp, byte[] order,
			Origin menuEffect, short[][] enhanceState, byte level, byte menuType, byte[][] state,
			Player player, String[][] names) {
		clear();
		int w = player.weaponIndex, color = getWeaponNameColor(player.weaponType);
		weaponCard(w, weaponData, weaponExp, 20, 10, names);
		String[] slots = new String[3];
		int[] cs = new int[3];
		for (int i = 0; i < 3; i++) {
			slots[i] = slot(weaponData[w], i, names);
			// A locked slot (state below 0) is grey whatever enchant id it holds.
			cs[i] = enhanceColor(weaponData[w][3 + i * 2] < 0 ? -1 : weaponData[w][4 + i * 2]);
		}
		int y = list(slots, null, cs, 300, 10, 320, 0, 3, level == 0 ? state[0][1] : -1) + 8;
		int n = order.length, sel = state[1][0], id = sel < n ? order[sel] : 0;
		if (level >= 1) {
			String[] ns = new String[n], vs = new String[n];
			int[] es = new int[n];
			for (int i = 0; i < n; i++) {
				boolean open = enhanceState[order[i]][0] == 1;
				ns[i] = at(names[6], order[i]);
				vs[i] = open ? "" + gL.getWeaponEnhancePrice(player.weaponLevel, color, order[i]) : M[17][1];
				es[i] = open ? enhanceColor(order[i]) : C_OFF;
			}
			y = list(ns, vs, es, 300, y, 320, state[1][2], 3, level == 1 ? sel : -1);
			if (sel < n) {
				lines(wrap(new String[] { at(names[0], id), enhanceState[id][0] == 1 ? ""
						: M[17][6] + " " + at(names[9], id) }, 310), 300, y + 4, TL, C_TEXT);
			}
		}
		text(M[17][5] + " " + player.money[0], 320, 354, BC, C_NUM);
		String ok = M[13][6], back = M[13][7];
		if (level == 1 && menuType == 1) {
			dialog(null, new String[] { M[17][26], M[17][27] }, ok, back);
		} else if (level == 2) {
			dialog(menuType == 0 ? at(names[6], id) : null, menuType == 0
					? new String[] { M[17][29] + " " + player.money[1] + " " + M[17][40] }
					: new String[] { M[17][30], M[17][31] }, ok, back);
		} else if (level == 3) {
			// The place of the weapon's colour in weaponColor picks its level-up price. A colour
			// not found shows 0.
			int c = XUtils.isIntegerInArray(color, gL.weaponColor);
			String[][] says = { { M[17][32] }, { M[17][33] }, { M[17][34] },
					{ M[17][35], M[17][36], M[17][37] },
					{ M[17][39] + " " + (c < 0 ? 0 : gL.weaponLeaveUpMoney[c]) + " " + M[17][40],
							M[17][41].replace('?', ' ') + M[17][43] + "?" }, { M[17][42], M[17][38] } };
			dialog(null, menuType < says.length ? says[menuType] : new String[0], ok,
					menuType == 3 || menuType == 4 ? back : null);
		} else {
			text("0: " + M[17][3], 20, 330, TL, C_MARK);
			softKeys(ok, back);
		}
	}

	/** Every enchant, three rows at a time: unlocked ones in their colour, the rest with their condition. */
	public void drawMenuEnhance(Image[] img, Origin menuEffect, byte[] order, short[][] enhanceState,
			byte[][] state, Player player, String[][] names) {
		frame(gL.MenuGameSystemOrder, player);
		int n = order.length, sel = state[0][0];
		String[] ns = new String[n], vs = new String[n];
		int[] cs = new int[n];
		for (int i = 0; i < n; i++) {
			boolean open = enhanceOpen(order[i], enhanceState);
			ns[i] = at(names[6], order[i]);
			vs[i] = open ? "" : M[5][1];
			cs[i] = open ? enhanceColor(order[i]) : C_OFF;
		}
		int y = list(ns, vs, cs, 40, 50, 560, state[0][2], 3, sel);
		if (sel < n) {
			int id = order[sel];
			lines(wrap(new String[] { id < 40 ? at(names[0], id) : "", at(names[7], id < 40 ? id / 5 : id),
					M[5][2] + " " + at(names[9], id) }, 560), 40, y + 10, TL, C_TEXT);
		}
		softKeys(null, M[13][7]);
	}

	/**
	 * The three enchants of the weapon held light up one by one as countActivatiionEnhanceTips
	 * runs (frames 12, 36, 60), then the special enchant they make (72); keys work from 84.
	 */
	public void drawActivatiionEnhanceTips(Image[] img, Origin menuEffect, byte[][] weaponData) {
		byte[] d = weaponData[gL.player.weaponIndex];
		String[][] names = gL.allString[1][0];
		panel(120, 80, 400, 200);
		for (int i = 0; i < 3 && countActivatiionEnhanceTips >= 12 + i * 24; i++) {
			text(at(names[6], d[4 + i * 2]), 320, 96 + i * lineH(), TC, enhanceColor(d[4 + i * 2]));
		}
		if (countActivatiionEnhanceTips >= 72) {
			lines(wrap(new String[] { M[12][0] + at(names[6], 40 + gL.activationEnhanceType) }, 380),
					320, 104 + 3 * lineH(), TC, C_MARK);
		}
		softKeys(countActivatiionEnhanceTips >= 84 ? M[13][6] : null, null);
	}

	/** The player's numbers, the weapon held and the bonus its enchants give (weaponEnhanceData[0]). */
	public void drawMenuState(Image[] img, int[] enhance, byte[][] weaponData, int[] weaponExp,
			byte[][] state, Player player, String[][] names) {
		frame(gL.MenuGameSystemOrder, player);
		int y = lines(stats(player), 30, 46, TL, C_TEXT);
		bar(30, y, 220, 6, player.exp[0], player.exp[1], C_EXP);
		text(at(names[1], player.weaponType) + " " + M[2][1] + player.weaponLevel + "  "
				+ M[2][0] + gL.weaponAttack[player.weaponIndex], 30, y + 14, TL,
				getWeaponNameColor(player.weaponType));
		// At most 8 bonuses, one per group of five enchants, named after enchant c * 5.
		for (int c = 0; c < enhance.length && c < 8; c++) {
			// The bonus is named after the first enchant of its kind, e.g. "Magic CD -10%".
			String s = at(names[0], c * 5);
			// The sign after the last space is kept and the value replaced. "Magic CD -10%" with
			// 15 becomes "Magic CD -15%".
			int sp = s.lastIndexOf(' ');
			text(sp < 0 ? s : s.substring(0, sp) + " " + s.charAt(sp + 1) + enhance[c]
					+ (s.endsWith("%") ? "%" : ""), 340, 46 + c * lineH(), TL, C_NUM);
		}
		softKeys(null, M[13][7]);
	}

	/** The challenges and records, three rows at a time, with the chosen one's count. */
	public void drawMenuCollect(Image[] img, Origin menuEffect, byte[] order, byte[][] state,
			String[][] names) {
		frame(gL.MenuGameSystemOrder, gL.player);
		int n = order.length, sel = state[0][0];
		String[] ns = new String[n];
		for (int i = 0; i < n; i++) {
			ns[i] = at(names[8], order[i]);
		}
		int y = list(ns, null, null, 40, 50, 560, state[0][2], 3, sel);
		if (sel < n) {
			text(record(order[sel]), 40, y + 10, TL, C_NUM);
		}
		softKeys(null, M[13][7]);
	}

	/**
	 * The scene's rooms (roomsInfo: map id and cell x, y in 320x360 cells, y upwards; sizes from
	 * mapSize), visited ones filled, with their doors, unopened chests, the current view, the
	 * thrones of this room and the player. full is 1 for the map menu, 0 between rooms.
	 */
	public void drawMenuMap(Image[] img, int type, Origin menuEffect, byte[] rooms, byte[][] doors,
			byte[] visited, byte[] size, int px, int py, short cx, short cy, Actor[] thrones,
			byte[][][] props, int full) {
		clear();
		int n = rooms.length / 5, x0 = 999, y0 = 999, x1 = -999, y1 = -999;
		for (int r = 0; r < n; r++) {
			int[] c = roomCells(rooms, size, r);
			x0 = Math.min(x0, c[0]);
			y0 = Math.min(y0, c[1]);
			x1 = Math.max(x1, c[0] + c[2]);
			y1 = Math.max(y1, c[1] + c[3]);
		}
		if (n > 0) {
			// Cell size fits the map into 600 x 250 px, from 2 to 40 px. A map 10 cells wide and 4
			// high gives min(60, 62) = 60, capped to 40.
			int cs = Math.max(2, Math.min(40, Math.min(600 / Math.max(1, x1 - x0), 250 / Math.max(1, y1 - y0))));
			int left = 320 - (x1 - x0) * cs / 2, top = 60;
			for (int r = 0; r < n; r++) {
				int[] c = roomCells(rooms, size, r);
				// Cell y counts up, so a room's top on screen comes from y1 minus its top edge.
				int rx = left + (c[0] - x0) * cs, ry = top + (y1 - c[1] - c[3]) * cs;
				int rw = c[2] * cs, rh = c[3] * cs, mapId = rooms[r * 5];
				if (r < visited.length && visited[r] == 1) {
					fillRect(rx, ry, rw, rh, C_SEL);
					byte[] d = doors[mapId];
					int dw = rw / Math.max(1, size[mapId * 2]), dh = rh / Math.max(1, size[mapId * 2 + 1]);
					for (int i = 0; i + 2 < d.length; i += 3) {
						// Door rows count from the room's bottom, as cell y does.
						int dx = rx + d[i] * dw, dy = ry + rh - (d[i + 1] + 1) * dh;
						for (int bit = 0; bit < 4; bit++) {
							// Bits 0 and 1 mark the top and bottom edges (a 6x3 tick), bits 2 and
							// 3 the left and right (3x6).
							if ((d[i + 2] & 1 << bit) != 0) {
								fillRect(bit < 2 ? dx + dw / 2 - 3 : dx + (bit == 2 ? 0 : dw - 3),
										bit < 2 ? dy + (bit == 0 ? 0 : dh - 3) : dy + dh / 2 - 3,
										bit < 2 ? 6 : 3, bit < 2 ? 3 : 6, C_TEXT);
							}
						}
					}
				}
				g.setColor(r < visited.length && visited[r] == 1 ? C_EDGE : C_OFF);
				g.drawRect(rx, ry, rw, rh);
				byte[][] scene = props[gL.sceneId];
				// The current room never gets the chest mark.
				if (r != gL.roomId && r < scene.length && XUtils.isByteInArray((byte) 0, scene[r]) >= 0) {
					fillRect(rx + rw / 2 - 2, ry + rh / 2 - 2, 4, 4, C_MARK);
				}
			}
			for (int i = 0; thrones != null && i < thrones.length; i++) {
				if (thrones[i] != null) {
					// Throne x and y are pixels inside the current room, scaled at 320 and 360 px
					// per cell.
					fillRect(left + (rooms[gL.roomId * 5 + 1] - x0) * cs + thrones[i].x * cs / 320 - 2,
							top + (y1 - rooms[gL.roomId * 5 + 2]) * cs - thrones[i].y * cs / 360 - 2,
							4, 4, C_MARK);
				}
			}
			g.setColor(C_MARK);
			// The view box is two cells wide: one 640-px screen.
			g.drawRect(left + (cx - x0) * cs, top + (y1 - cy - 1) * cs, 2 * cs, cs);
			// The player's world pixels, scaled at 320 px per cell across and 360 up.
			fillRect(left + (px - x0 * 320) * cs / 320 - 3, top + (y1 * 360 - py) * cs / 360 - 3, 6, 6,
					C_HP);
		}
		if (full == 1) {
			text(at(gL.allString[1][0][11], gL.sceneId), 320, 10, TC, C_EDGE);
			text(M[7][2] + " " + gL.roomOpened[gL.sceneId] + "%", 320, 10 + lineH(), TC, C_NUM);
			text("0: " + M[13][7], 320, 354, BC, C_MARK);
			softKeys(M[14][0], WORDS[0]);
		}
	}

	/** Saving (menuType 0), then saved with HP and MP restored (1), under a loading tip. */
	public void drawMenuSaver(Image[] img, Origin menuEffect, byte menuType, String[][] tips) {
		int t = gL.shortRmsData[10];
		if (t >= 0 && t < tips.length) {
			lines(wrap(tips[t], 560), 320, 40, TC, C_NUM);
		}
		dialog(null, menuType == 0 ? new String[] { M[8][0] } : new String[] { M[8][1], M[8][2] },
				menuType == 1 ? M[13][6] : null, null);
	}

	public void drawMenuLevelUp(Image[] img, Origin menuEffect, Player player) {
		dialog(M[8][3], stats(player), M[13][6], null);
	}

	/**
	 * After death, as keyMenuGameOver reads it: a failed challenge (menuType 0 with shortData[123]
	 * of 1), a revive with the Revive Potions held (0 or 1), or the store's offer of one (2).
	 */
	public void drawMenuGameOver(Image[] img, byte menuType) {
		String[][] names = gL.allString[1][0];
		if (menuType == 0 && gL.shortData[123] == 1) {
			dialog(MyString.sDareDeath[0], new String[] { MyString.sDareDeath[1] }, M[13][6], null);
		} else if (menuType == 2) {
			dialog(names[4][GOODS_DRUG_RELIVE], new String[] { names[5][GOODS_DRUG_RELIVE], M[13][11] }, M[13][6],
					M[13][7]);
		} else {
			dialog(names[4][GOODS_DRUG_RELIVE],
					new String[] { M[6][1] + " " + gL.goodsCounter[GOODS_DRUG_RELIVE], M[3][0] },
					M[11][5], M[11][6]);
		}
	}

	/** The scene's name; key 48 goes on once the countdown is over. */
	public void drawMenuPass(short wait) {
		clear();
		text(at(gL.allString[1][0][11], gL.sceneId), 320, 160, TC, C_EDGE);
		if (wait == 0) {
			text("0: " + M[13][6], 320, 354, BC, C_MARK);
		}
	}

	/** The boss's kill time, and whether it is a new record. */
	public void drawTimeResult(Image[] img, Origin menuEffect, short s7, int time, short record) {
		int s = XUtils.getSecondsFromFrames(time), boss = gL.shortData[22];
		dialog(boss < 0 ? null : at(bossTips(gL.bossRoomState[gL.sceneId][boss][1][1]), 0),
				new String[] { M[11][1] + " " + MyString.matchString(M[11][3], "" + s / 3600,
						"" + s / 60 % 60, "" + s % 60), record == 1 ? M[11][2] : "" }, null, null);
	}

	public void drawMenuBossTips(Image[] img, Origin menuEffect, short boss, int weapon) {
		String[] t = bossTips(boss);
		dialog(at(t, 0), new String[] { at(t, 1), at(t, 2),
				M[11][0] + " " + at(gL.allString[1][0][1], weapon) }, M[13][6], null);
	}

	public void drawMenuDareTips(Image[] img, Origin menuEffect) {
		int k = XUtils.isIntegerInArray(gL.sceneId, DARE_SCENES);
		String[] t = k < 0 ? new String[1] : MyString.draeTipsString[k];
		// Outside a challenge scene the dialog shows a bare panel: a null title and no lines.
		String[] rest = new String[t.length - 1];
		System.arraycopy(t, 1, rest, 0, rest.length);
		dialog(t[0], rest, M[13][6], null);
	}

	/** Shown until tipsCount[0] reaches 70, when a key leaves the challenge. */
	public void drawMenuDareSuccessTips(Image[] img, Origin menuEffect) {
		dialog(M[9][25], new String[] { at(gL.allString[1][0][11], gL.sceneId) },
				gL.tipsCount[0] >= 70 ? M[13][6] : null, null);
	}

	/**
	 * The shop's goods with price and count held, three rows at a time; level 1 picks how many
	 * (shortData[8]), 2 confirms, 3 tells the outcome (MyString.sResult by menuType), 4 shows the
	 * bought information. Key 48 opens the note shop.
	 */
	public void drawBusinessmanShop(Image[] img, Origin menuEffect, byte menuType, int[] counter,
			byte[] order, byte level, byte[][] state, Player player, String[][] names) {
		frame(gL.BusinessmanOrder, player);
		int n = order.length, sel = state[0][0], id = sel < n ? order[sel] : 0, k = gL.shortData[8];
		String[] ns = new String[n], vs = new String[n];
		for (int i = 0; i < n; i++) {
			ns[i] = at(names[4], order[i]) + (counter[order[i]] > 0 ? "  x" + counter[order[i]] : "");
			vs[i] = "" + gL.needMoney(order[i], 1);
		}
		int y = list(ns, vs, null, 40, 50, 560, state[0][2], 3, sel);
		if (sel < n) {
			lines(wrap(new String[] { at(names[5], id) }, 560), 40, y + 10, TL, C_TEXT);
		}
		String name = at(names[4], id), ok = M[13][6], back = M[13][7];
		if (level == 1) {
			dialog(name, new String[] { M[6][9] + " " + k, M[6][10] + " " + gL.needMoney((byte) id, k),
					M[6][11] + " " + counter[id] }, ok, back);
		} else if (level == 2) {
			dialog(null, new String[] { M[6][12] + name + " x" + k, M[6][13] + " " + player.money[1],
					M[6][14] }, ok, back);
		} else if (level == 3) {
			dialog(null, menuType < MyString.sResult.length ? MyString.sResult[menuType] : new String[0],
					ok, null);
		} else if (level == 4) {
			dialog(name, new String[] { at(names[5], id) }, ok, null);
		} else {
			text("0: " + M[13][11], 320, 330, BC, C_MARK);
			softKeys(ok, back);
		}
	}

	/**
	 * What the player can sell (BusinessmanSaleOrder: goods, then weapon slots) with what each
	 * brings; level 1 picks how many, 2 confirms, 3 tells the outcome (MyString.sResult2).
	 */
	public void drawBusinessmanSale(Image[] img, Origin menuEffect, byte menuType, int[] counter,
			byte[] goodsOrder, byte[] weaponOrder, byte[] saleOrder, byte[][] weaponQuality,
			byte[][] weaponData, byte level, byte[][] state, Player player, String[][] names) {
		frame(gL.BusinessmanOrder, player);
		int n = saleOrder.length, sel = state[0][0], k = gL.shortData[8];
		String[] ns = new String[n], vs = new String[n];
		int[] cs = new int[n];
		for (int i = 0; i < n; i++) {
			byte id = saleOrder[i];
			boolean goods = i < goodsOrder.length;
			ns[i] = goods ? at(names[4], id) + "  x" + counter[id]
					: at(names[1], weaponData[id][1]) + " " + M[2][1] + weaponData[id][2]
							+ (id == player.weaponIndex ? "  " + M[2][8] : "");
			vs[i] = "" + gL.saleMoney(goods ? 0 : 1, id, 1);
			cs[i] = goods ? C_TEXT : getWeaponNameColor(weaponData[id][1]);
		}
		list(ns, vs, cs, 20, 50, 320, state[0][2], 3, sel);
		byte id = sel < n ? saleOrder[sel] : 0;
		if (sel < n && sel >= goodsOrder.length) {
			weaponCard(id, weaponData, null, 360, 44, names);
		} else if (sel < n) {
			lines(wrap(new String[] { at(names[5], id) }, 260), 360, 50, TL, C_TEXT);
		}
		String ok = M[13][6], back = M[13][7];
		if (level == 1) {
			dialog(at(names[4], id), new String[] { M[6][16] + " " + k,
					M[6][17] + " " + gL.saleMoney(0, id, k), M[6][18] + " " + counter[id] }, ok, back);
		} else if (level == 2) {
			dialog(null, new String[] { M[6][19] + " " + ns[sel], M[6][21] + " " + player.money[1],
					M[6][22] }, ok, back);
		} else if (level == 3) {
			dialog(null, menuType < MyString.sResult2.length ? MyString.sResult2[menuType]
					: new String[0], ok, null);
		} else {
			softKeys(ok, back);
		}
	}

	/** The store's offers (MenuNoteShop) over the pause menu it is opened from. */
	public void drawMenuNoteShop(Image[] img, Origin menuEffect, byte[] pauseOrder, int index) {
		pauseMenu(pauseOrder, -1);
		int n = gL.MenuNoteShop.length;
		String[] ns = new String[n];
		for (int i = 0; i < n; i++) {
			ns[i] = label(gL.MenuNoteShop[i], NOTE_IDS, MyString.sNoteshop);
		}
		panel(150, 200, 340, n * (lineH() + 6) + lineH() + 20);
		text(M[13][11], 320, 208, TC, C_EDGE);
		list(ns, null, null, 160, 214 + lineH(), 320, 0, n, index);
		softKeys(M[13][6], M[13][7]);
	}

	/** The five enchant packages (MenuSmsEnhance), each with the three enchants it puts on the weapon held. */
	public void drawMenuSmsEnhance(Image[] img, byte[][] list, Origin menuEffect, Player player,
			byte[] state) {
		clear();
		String[][] names = gL.allString[1][0], s = MyString.StrSmsEnhanceList;
		int n = gL.MenuSmsEnhance.length, sel = state[0],
				k = sel < n ? gL.MenuSmsEnhance[sel] - BUTTON_SMS_ENHANCE_0 : 0;
		String[] ns = new String[n];
		for (int i = 0; i < n; i++) {
			ns[i] = at(s[0], gL.MenuSmsEnhance[i] - BUTTON_SMS_ENHANCE_0);
		}
		text(M[13][11], 320, 10, TC, C_EDGE);
		list(ns, null, null, 20, 44, 200, 0, n, sel);
		int y = lines(wrap(new String[] { at(s[1], k), M[14][3] }, 380), 240, 44, TL, C_TEXT);
		for (int j = 0; k >= 0 && k < list.length && j < list[k].length; j++, y += lineH()) {
			text(at(names[6], list[k][j]), 260, y, TL, enhanceColor(list[k][j]));
		}
		y = lines(wrap(new String[] { M[14][4] }, 380), 240, y + 6, TL, C_TEXT);
		text(at(names[1], player.weaponType), 240, y + 6, TL, getWeaponNameColor(player.weaponType));
		softKeys(M[13][6], M[13][7]);
	}

	public void drawGamePPSsmsSuccess(Image[] img) {
		clear();
		dialog(M[16][6], new String[] { M[16][1] }, M[13][6], null);
	}

	/** Key 53 rates the game, -7 goes back. */
	public void drawMenuPingjia(Image[] img) {
		clear();
		dialog(WORDS[7], new String[] { MyString.sAbout[0] }, M[13][6], M[13][7]);
	}

	public void drawMenuSecondary(Image[] img) {
		clear();
		dialog(M[13][4], new String[] { M[13][5], M[13][14] }, M[13][6], M[13][7]);
	}

	public void drawMenuSecondaryExit(Image[] img) {
		clear();
		dialog(M[13][8], new String[0], M[13][6], M[13][7]);
	}

	/**
	 * The narration of caption captiontype, typed in a column w wide from (x, y): stringIndex lines
	 * are shown whole and moment letters of the next; -7 skips to the next caption.
	 */
	public void drawIllustratorCaption(Image[] img, Origin menuEffect, String[][][] captions, int x,
			int y, int w) {
		clear();
		if (captiontype >= 0 && captiontype < captions.length) {
			String[][] ls = captions[captiontype];
			for (int i = 0; i < ls.length && i <= stringIndex; i++) {
				String s = ls[i][ls[i].length - 1];
				int n = s.length();
				if (i == stringIndex) {
					s = s.substring(0, Math.min(n, moment));
					// A line stays whole for 12 frames before the next one starts.
					if (++moment > n + 12) {
						stringIndex++;
						moment = 0;
					}
				}
				y = lines(wrap(new String[] { s }, w), x, y, TL, C_TEXT) + 6;
			}
		}
		softKeys(null, M[11][4]);
	}

	/**
	 * The event eventId runs (eventData: repeat, type, text, code): a tip (types 0 and 7), a
	 * message (8), a yes/no question (9, with the weapon just found in slot shortData[78]), or a
	 * talk whose line shortData[43] is shown at the top, clear of the on-screen buttons (1 to 6 and
	 * 15), marked when keys are taken again (shortData[47] set and shortData[68] run out). The
	 * goods used by themselves (shortData[79]) are named while their effect plays.
	 */
	public void drawEvent(Origin gameEffect, Origin menuEffect, short s77, short weapon, short goods,
			short ready, short wait, int id, short[][] eventData, String[][][][] all, Image[] img) {
		if (goods >= 0 && gameEffect != null && gameEffect.effData != null
				&& gameEffect.effData.length > 7 && gameEffect.effData[7][8] > 0) {
			text(at(all[1][0][4], goods), 320, 40, TC, C_NUM);
		}
		if (id <= 0 || id >= eventData.length) {
			return;
		}
		int type = eventData[id][1], k = eventData[id][2], line = gL.shortData[43];
		if (type == EVENT_TEACH || type == EVENT_TIPS) {
			lines(wrap(new String[] { type == EVENT_TEACH ? at(MyString.teachLetterInScreen, id - 18)
					: at(row(all[0][0], k), 0) }, 560), 320, 60, TC, C_MARK);
		} else if (type == EVENT_IFSURE) {
			// Event 235 asks about a challenge, whose words depend on shortData[122].
			String[] q = id == 235 ? challengeWords() : row(all[0][1], k);
			// Questions below 10 are about the weapon just found, shown as a card.
			if (k < 10 && weapon >= 0 && weapon < gL.weaponData.length) {
				panel(100, 30, 440, 300);
				text(M[12][10], 320, 40, TC, C_EDGE);
				int y = weaponCard(weapon, gL.weaponData, null, 130, 40 + lineH(), all[1][0]);
				text(M[12][15], 320, y + 4, TC, C_MARK);
				softKeys(M[11][5], M[11][6]);
			} else {
				dialog(null, q, M[11][5], M[11][6]);
			}
		} else if (type == EVENT_SURE || type >= 1 && type <= 6 || type == 15) {
			String[][] talk = type == EVENT_SURE ? new String[][] { row(all[0][0], k) }
					: rows(all[type == 1 ? 2 : type == 15 ? 3 : type + 3], k);
			if (type == EVENT_SURE) {
				// A message has one line, always shown.
				line = 0;
			}
			if (line >= 0 && line < talk.length && talk[line].length > 0) {
				panel(20, 40, 600, 104);
				lines(wrap(new String[] { talk[line][talk[line].length - 1] }, 580), 30, 48, TL, C_TEXT);
				if (ready > 0 && wait == 0) {
					text(">>", 610, 140, Graphics.BOTTOM | Graphics.RIGHT, C_MARK);
				}
			}
		}
	}

	/**
	 * Event 235's question: the challenge's tips (shortData[122] 0 to 5, their last line "Enter
	 * now?"), or for the special experience level (-1) its words and its cost in coins.
	 */
	private String[] challengeWords() {
		int k = gL.shortData[122];
		return k >= 0 ? MyString.draeTipsString[k] : new String[] { M[12][5], M[12][6], M[12][7],
				M[12][8] + " " + gL.player.money[1], M[12][9] };
	}

	/**
	 * The HUD: level, HP, MP and EXP bars, weapon held and coins, and the bar of the boss of this
	 * room while it lives (bossRoomState row [1]: type at 1, beaten flag at 6). A talk hides it.
	 */
	public void drawStateBar(Image[] img, Origin menuEffect, Player player, short ready, short wait,
			short boss, short[][][] bossRooms, int id, short[][] eventData, String[][][][] all) {
		// A talk covers the top of the screen, so the HUD is not drawn under it.
		if (id > 0 && id < eventData.length
				&& (eventData[id][1] >= 1 && eventData[id][1] <= 6 || eventData[id][1] == 15)) {
			return;
		}
		text(M[2][1] + player.level[0], 6, 2, TL, C_NUM);
		bar(70, 4, 150, 9, player.blood[0], player.blood[1], C_HP);
		bar(70, 16, 150, 6, player.magic[0], player.magic[1], C_MP);
		bar(70, 25, 150, 3, player.exp[0], player.exp[1], C_EXP);
		text(player.blood[0] + "/" + player.blood[1], 226, 2, TL, C_TEXT);
		text(at(all[1][0][1], player.weaponType), 634, 2, TR, getWeaponNameColor(player.weaponType));
		text("" + player.money[0], 634, 2 + lineH(), TR, C_NUM);
		if (boss >= 0 && boss < bossRooms.length && bossRooms[boss][1][6] == 0 && gL.enemy != null) {
			for (int i = 0; i < gL.enemy.length; i++) {
				// The boss bar follows the first live enemy of the boss's type.
				if (gL.enemy[i] != null && gL.enemy[i].type == bossRooms[boss][1][1]) {
					text(at(bossTips(bossRooms[boss][1][1]), 0), 320, 324, BC, C_TEXT);
					bar(160, 328, 320, 8, gL.enemy[i].blood[0], gL.enemy[i].blood[1], C_HP);
					break;
				}
			}
		}
	}

	/** The scene's name, for 40 frames after the scene changes. */
	public void drawSceneName(boolean show, int scene, String[][] names) {
		// A change of scene restarts the 40-frame count, even while show is false.
		if (scene != sceneNameId) {
			sceneNameId = scene;
			sceneNameTime = 40;
		}
		if (show && sceneNameTime > 0) {
			sceneNameTime--;
			text(at(names[11], scene), 320, 70, TC, C_EDGE);
		}
	}

	/**
	 * The level behind the mirror the player stands at: its name, whether it is open, how much of
	 * it is explored.
	 */
	public void drawDoorName(short picture, String[][] names) {
		boolean open = picture < gL.missionOpened.length && gL.missionOpened[picture][1] == 1;
		String[] ls = wrap(new String[] { at(names[11], picture),
				open ? M[5][3] : M[5][2] + " " + at(names[12], picture),
				M[7][2] + " " + (picture < gL.roomOpened.length ? gL.roomOpened[picture] : 0) + "%" }, 380);
		panel(120, 40, 400, ls.length * lineH() + 12);
		lines(ls, 320, 46, TC, C_TEXT);
	}

	private void clear() {
		fillRect(0, 0, WIDTH, HEIGHT, C_BACK);
	}

	private static int lineH() {
		return XUtils.fonts[0].getHeight() + 4;
	}

	private void text(String s, int x, int y, int anchor, int color) {
		if (s != null && s.length() > 0) {
			drawStringX(s, x, y, anchor, g, XUtils.fonts[0], color, GameCons.COLOR_BLACK, 0);
		}
	}

	/** Draws the lines one under another from y and returns the y under the last. */
	private int lines(String[] ls, int x, int y, int anchor, int color) {
		for (int i = 0; i < ls.length; i++, y += lineH()) {
			text(ls[i], x, y, anchor, color);
		}
		return y;
	}

	/**
	 * Breaks each string into lines no wider than w, at the game's "#n" marks and between words;
	 * the colour marks "#0" and "#1" are dropped.
	 */
	private static String[] wrap(String[] ss, int w) {
		Font f = XUtils.fonts[0];
		ArrayList<String> out = new ArrayList<String>();
		for (int s = 0; s < ss.length; s++) {
			// A null string adds no lines.
			String[] parts = ss[s] == null ? new String[0] : ss[s].replace("#0", "").replace("#1", "").split("#n");
			for (int p = 0; p < parts.length; p++) {
				String[] words = parts[p].trim().split(" ");
				String line = "";
				for (int i = 0; i < words.length; i++) {
					String next = line.length() == 0 ? words[i] : line + " " + words[i];
					// A single word wider than w stays on its own line, uncut.
					if (line.length() > 0 && f.stringWidth(next) > w) {
						out.add(line);
						next = words[i];
					}
					line = next;
				}
				// Every "#n" part adds a line, so an empty part leaves a blank line.
				out.add(line);
			}
		}
		return out.toArray(new String[out.size()]);
	}

	/** A label without the game's line and colour marks. */
	private static String plain(String s) {
		return s.replace("#n", "").replace("#0", "").replace("#1", "").trim();
	}

	private static String at(String[] a, int i) {
		// Out-of-range, null or missing text gives "", so the screens never index outside the text
		// tables.
		return a != null && i >= 0 && i < a.length && a[i] != null ? a[i] : "";
	}

	private static String[] row(String[][] a, int i) {
		return i >= 0 && i < a.length ? a[i] : new String[0];
	}

	private static String[][] rows(String[][][] a, int i) {
		return i >= 0 && i < a.length ? a[i] : new String[0][];
	}

	/** The name of an entry value, found by its place in ids. */
	private static String label(int value, int[] ids, String[] names) {
		return at(names, XUtils.isIntegerInArray(value, ids));
	}

	/** A boss type's tip lines from MyString.s1Tips (name, level, attack), empty for none. */
	private static String[] bossTips(int type) {
		return row(MyString.s1Tips, type - GameCons.BOSS_A);
	}

	private void panel(int x, int y, int w, int h) {
		g.setColor(C_PANEL);
		g.fillRoundRect(x, y, w, h, 12, 12);
		g.setColor(C_EDGE);
		g.drawRoundRect(x, y, w, h, 12, 12);
	}

	private void bar(int x, int y, int w, int h, int value, int max, int color) {
		fillRect(x, y, w, h, C_SEL);
		if (max > 0) {
			// Fill is value of max, clamped. 30 of 120 in a 400-wide bar fills 100 px. A max of 0
			// leaves the bar empty.
			fillRect(x, y, w * Math.max(0, Math.min(value, max)) / max, h, color);
		}
		g.setColor(C_EDGE);
		g.drawRect(x, y, w, h);
	}

	/** The words of the left (-6) and right (-7) soft keys, in the bottom corners. */
	private void softKeys(String left, String right) {
		text(left, 6, 356, Graphics.BOTTOM | Graphics.LEFT, C_MARK);
		text(right, 634, 356, Graphics.BOTTOM | Graphics.RIGHT, C_MARK);
	}

	/** A panel in the middle of the screen: the title, the lines wrapped to it, and the soft keys. */
	private void dialog(String title, String[] ls, String left, String right) {
		String[] all = wrap(ls, 440);
		// Centred on y 180. A title and 3 lines take 4 lines' height plus 20.
		int t = title == null || title.length() == 0 ? 0 : 1, h = (all.length + t) * lineH() + 20,
				y = 180 - h / 2;
		panel(90, y, 460, h);
		text(title == null ? null : plain(title), 320, y + 10, TC, C_EDGE);
		lines(all, 320, y + 10 + t * lineH(), TC, C_TEXT);
		softKeys(left, right);
	}

	/**
	 * A menu list: names[first .. first + rows) one under another from (x, y) in a column w wide,
	 * values at the right, colors (or white) for the names; the entry sel is marked. Returns the
	 * y under the rows.
	 */
	private int list(String[] names, String[] values, int[] colors, int x, int y, int w, int first,
			int rows, int sel) {
		int h = lineH() + 6;
		for (int i = Math.max(0, first); i < names.length && i < first + rows; i++, y += h) {
			if (i == sel) {
				fillRect(x, y, w, h - 2, C_SEL);
				g.setColor(C_MARK);
				g.drawRect(x, y, w, h - 2);
			}
			text(names[i], x + 8, y + 3, TL, colors != null ? colors[i] : i == sel ? C_MARK : C_TEXT);
			if (values != null) {
				text(values[i], x + w - 8, y + 3, TR, C_NUM);
			}
		}
		// The position counter shows only when there are more entries than rows.
		if (names.length > rows && sel >= 0) {
			text((sel + 1) + "/" + names.length, x + w, y, TR, C_OFF);
		}
		return y + lineH();
	}

	/**
	 * The system menu's or the shop's tabs along the top, the open one (menuTable) marked, and the
	 * coins held.
	 */
	private void frame(byte[] tabs, Player player) {
		clear();
		int w = 600 / Math.max(1, tabs.length);
		for (int i = 0; i < tabs.length; i++) {
			boolean open = i == gL.menuTable;
			if (open) {
				fillRect(20 + i * w, 4, w - 4, lineH() + 2, C_SEL);
			}
			// System tabs 21 to 25 name WORDS 0 to 4, and shop tabs 27 and 28 name WORDS 5 and 6.
			text(at(WORDS, tabs[i] - (tabs[i] < 27 ? 21 : 22)), 18 + i * w + w / 2, 6, TC,
					open ? C_MARK : C_TEXT);
		}
		fillRect(10, lineH() + 10, 620, 1, C_EDGE);
		text(M[5][19] + " " + player.money[0], 320, 356, BC, C_NUM);
	}

	/** The pause menu's entries (MenuPauseOrder); the portable shop is greyed out until bought. */
	private void pauseMenu(byte[] order, int sel) {
		int n = order.length;
		String[] ns = new String[n];
		int[] cs = new int[n];
		for (int i = 0; i < n; i++) {
			ns[i] = label(order[i], PAUSE_IDS, MyString.s2);
			// The portable shop is grey unless goodsCounter[GOODS_ALWAYS_SHOP] is exactly 1.
			cs[i] = order[i] == BUTTON_PAUSE_SHOP && gL.goodsCounter[GOODS_ALWAYS_SHOP] != 1 ? C_OFF
					: i == sel ? C_MARK : C_TEXT;
		}
		panel(190, 20, 260, n * (lineH() + 6) + lineH() + 24);
		text(M[14][0], 320, 28, TC, C_EDGE);
		list(ns, null, cs, 200, 34 + lineH(), 240, 0, n, sel);
	}

	/** LV, HP, MP, ATK, DEF and EXP of the player, in the game's own words. */
	private static String[] stats(Player p) {
		return new String[] { MyString.matchString(M[1][0], "" + p.level[0], "", ""),
				MyString.matchString(M[1][1], "" + p.blood[0], "" + p.blood[1], ""),
				MyString.matchString(M[1][2], "" + p.magic[0], "" + p.magic[1], ""),
				M[1][3] + p.attack[0], M[1][4] + p.defence[0], M[1][5] + p.exp[0] + "/" + p.exp[1] };
	}

	/**
	 * A weapon slot from (x, y): name in its colour, level, attack and crit, quality, weapon and
	 * magic skills, proficiency (when exp is given) and the three enchant slots. Returns the y
	 * under it. A weaponData row: type 1, level 2, slots 3..8 (state, enchant), skill 9 and its
	 * level 10, quality 11, magic level 12.
	 */
	private int weaponCard(int w, byte[][] data, int[] exp, int x, int y, String[][] names) {
		byte[] d = data[w];
		text(at(names[1], d[1]), x, y, TL, getWeaponNameColor(d[1]));
		y = lines(new String[] {
				M[2][1] + d[2] + (d[2] >= GameCons.WEAPON_lEVEL_MAX ? " " + plain(M[8][11]) : ""),
				M[2][0] + gL.weaponAttack[w] + "  " + at(names[3], d[1]),
				d[11] >= 0 ? plain(M[12][11]) + d[11] : "",
				d[9] >= 0 ? at(MyString.weaponSkill, d[9]) + " LV" + d[10] : M[2][5],
				at(names[13], d[1]) + (d[12] > 0 ? " LV" + d[12] : "") }, x, y + lineH(), TL, C_TEXT);
		if (exp != null) {
			int need = gL.needWeaponExp(d[1], d[2]);
			text(M[2][2] + exp[w] + "/" + need, x, y, TL, C_TEXT);
			bar(x, y + lineH(), 200, 4, exp[w], need, C_EXP);
			y += lineH() + 8;
		}
		for (int i = 0; i < 3; i++, y += lineH()) {
			text(slot(d, i, names), x, y, TL, enhanceColor(d[3 + i * 2] < 0 ? -1 : d[4 + i * 2]));
		}
		return y;
	}

	/** An enchant slot of a weaponData row: locked, empty or its enchant. */
	private static String slot(byte[] d, int i, String[][] names) {
		return d[3 + i * 2] < 0 ? M[2][6] : d[4 + i * 2] < 0 ? M[2][7] : at(names[6], d[4 + i * 2]);
	}

	private int enhanceColor(int id) {
		// Colour ids wrap every three, so any getEnhanceColor value picks red, blue or gold.
		return id < 0 ? C_OFF : ENHANCE_COLORS[gL.getEnhanceColor(id) % 3];
	}

	/**
	 * Enchants 0 to 39 open through weaponEnhanceState, the special ones from 40 through
	 * activationEnhanceState.
	 */
	private boolean enhanceOpen(int id, short[][] enhanceState) {
		// An id past either state table counts as not open.
		return id < 40 ? id < enhanceState.length && enhanceState[id][0] == 1
				: id - 40 < gL.activationEnhanceState.length && gL.activationEnhanceState[id - 40][0] == 1;
	}

	/** What using goods id did, by keyGameSystem's menuType: 0 done, 1 not now, 2 no such skill. */
	private String[] goodsResult(int id, int type) {
		Player p = gL.player;
		if (type == 0) {
			return new String[] { id <= GOODS_BLOOD_BIG ? M[3][1] + " " + p.blood[0] : id == GOODS_MAGIC ? M[3][2]
					+ " " + p.magic[0] : id == GOODS_MAGIC_INFINITE ? M[3][3] : M[3][4] };
		}
		if (type == 2) {
			return new String[] { M[3][id == GOODS_WEAPON_STRENGTHEN ? 15 : 14] };
		}
		// Goods 22 has a two-line message. The others have one line each.
		return id == 22 ? new String[] { M[3][7], M[3][8] }
				: new String[] { M[3][id == GOODS_MAGIC ? 6 : id == GOODS_WEAPON_STRENGTHEN ? 9
						: id == GOODS_MAGIC_STRENGTHEN ? 10 : id == 29 ? 11 : 5] };
	}

	/** The count a collection entry (allString[1][0][8]) keeps, where the game keeps one. */
	private String record(int id) {
		switch (id) {
		case 0:
			// gameTime[0] is shown as hours, and the frames of gameTime[1] as minutes and seconds.
			int s = XUtils.getSecondsFromFrames(gL.gameTime[1]);
			return M[4][0] + " " + MyString.matchString(M[11][3], "" + gL.gameTime[0], "" + s / 60,
					"" + s % 60);
		case 1:
			return M[5][7] + " " + gL.NearDeathKillEnemyNum[0];
		case 2:
			return M[5][6] + " " + gL.MagicKillEnemyNum[0];
		case 3:
			return M[4][1] + " " + gL.getMissionOpened() + "%";
		case 4:
			// The sum over all scenes, averaged by the number of scenes.
			return M[4][2] + " " + gL.getRoomOpened() / gL.roomOpened.length + "%";
		case 5:
			int n = 0;
			for (int i = 0; i < gL.weaponGet.length; i++) {
				n += gL.weaponGet[i];
			}
			return M[4][3] + " " + n + "/" + gL.weaponGet.length;
		case 6:
			return M[4][4] + " " + gL.getWeaponEnhanceState() + "%";
		}
		return "";
	}

	/**
	 * A room's place and size in 320x360 cells: x, y, w, h. Rooms are at least one 640-wide
	 * screen: checkDoors makes a room of mapSize 1 one 640 wide, of n > 1 n times 320.
	 */
	private static int[] roomCells(byte[] rooms, byte[] size, int r) {
		int m = rooms[r * 5] * 2;
		// A mapSize width of 1 counts as 2 cells, so size {1, 1} gives a 2x1 room of 640x360.
		return new int[] { rooms[r * 5 + 1], rooms[r * 5 + 2], Math.max(2, size[m]),
				Math.max(1, size[m + 1]) };
	}
}
