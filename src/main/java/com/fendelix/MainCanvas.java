package com.fendelix;

import com.fendelix.game.Actor;
import com.fendelix.game.GameCons;
import com.fendelix.game.Origin;
import com.fendelix.game.Resoure;
import com.fendelix.game.XUtils;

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
	public static int[][] imgTouchPosition = copyOf(imgTouchPosition_temp);
	public int[][] touchData_run_temp = {
			{ 16, 200, 48, 144, KEY_LEFT_ARROW, 0 },
			{ 112, 200, 48, 144, KEY_RIGHT_ARROW, 0 },
			{ 64, 200, 48, 48, KEY_UP_ARROW, 0 },
			{ 64, 296, 48, 48, KEY_DOWN_ARROW, 0 },
			{ 544, 256, 80, 80, 53, 1 },
			{ 460, 264, 72, 72, 50, 2 },
			{ 560, 176, 64, 64, 55, 3 },
			{ 480, 184, 64, 64, 57, 4 },
			{ 576, 64, 48, 48, 48, 5 },
			{ 388, 288, 56, 56, 42, 6 },
			{ 448, 304, 88, 48, KEY_SOFTKEY1, 7 },
			{ 544, 304, 88, 48, KEY_SOFTKEY2, 8 },
	};
	public int[][] touchData_run = copyOf(touchData_run_temp);
	private static final int DPAD_SIZE = 144;
	private volatile boolean showTouch = false; // play runs this frame (changeShowTouchState)
	private int touchKey = 0; // key the pointer holds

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
			copy[i] = (int[]) data[i].clone();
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
				synchronized (keysNew) {
					showTouch = false;
					gL.update();
					keysNew.removeAllElements();
					for (int i = 0; i < keysLate.size(); i++) {
						releaseKey(keysLate.elementAt(i).intValue());
					}
					keysLate.removeAllElements();
				}
				repaint();
				serviceRepaints();
			}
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
		synchronized (keysNew) {
			gL.gameReturn();
		}
	}

	public void hideNotify() {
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
			gL.setKeyCode(keyCode);
			gL.setKeyState(keyCode, 1);
			keysNew.addElement(Integer.valueOf(keyCode));
		}
	}

	public void keyReleased(int keyCode) {
		synchronized (keysNew) {
			if (keysNew.contains(Integer.valueOf(keyCode))) {
				keysLate.addElement(Integer.valueOf(keyCode));
			} else {
				releaseKey(keyCode);
			}
		}
	}

	private void releaseKey(int keyCode) {
		gL.setKeyState(keyCode, 0);
		gL.clearKeyCode(keyCode);
		gL.keyRelease();
	}

	public void pointerPressed(int x, int y) {
		// 自由方向键: moves to the thumb when it lands on the left half off the buttons
		if (showTouch && GameLogic.controlTouchType == 0 && x < WIDTH / 2 && touchAt(x, y) < 0) {
			int dx = x - DPAD_SIZE / 2 - imgTouchPosition[0][0];
			int dy = y - DPAD_SIZE / 2 - imgTouchPosition[0][1];
			imgTouchPosition[0][0] += dx;
			imgTouchPosition[0][1] += dy;
			for (int i = 0; i < touchData_run.length; i++) {
				if (touchData_run[i][5] == 0) {
					touchData_run[i][0] += dx;
					touchData_run[i][1] += dy;
				}
			}
		}
		pointerDragged(x, y);
	}

	public void pointerDragged(int x, int y) {
		int i = touchAt(x, y);
		int key = i < 0 ? 0 : touchData_run[i][4];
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
		alpha = alpha < 0 ? 0 : (alpha > 255 ? 255 : alpha);
		if (argbRect == null || argbRect.length < w * h) {
			argbRect = new int[w * h];
		}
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
		g.drawString(str, x - Math.min(workStringX, Math.max(over, 0)), y, Graphics.TOP | Graphics.LEFT);
		clipOut(g);
	}

	public void setWorkStringStateAcross() {
		workStringX = 0;
		workStringDelay = 0;
	}

	private void clipIn(Graphics gr, int x, int y, int w, int h) {
		clipSave[0] = gr.getClipX();
		clipSave[1] = gr.getClipY();
		clipSave[2] = gr.getClipWidth();
		clipSave[3] = gr.getClipHeight();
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
		int sy = yUp == 1 ? HEIGHT - (y - camY) : y - camY;
		clipIn(g, clipX, clipY, clipW, clipH);
		for (int i = 0; i < frame.length; i++) {
			short[] piece = frame[i];
			short[] m = modules[piece[0]];
			Image img = images[gL.picIndex[res][m[0]]];
			if (img == null) {
				continue;
			}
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
		for (int i = 0; i + 2 < layer.length; i += 3) {
			short[] m = modules[layer[i + 2] >> 3];
			int trans = layer[i + 2] & 7;
			int w = (trans & 1) == 0 ? m[3] : m[4];
			int h = (trans & 1) == 0 ? m[4] : m[3];
			int sx = layer[i] * gL.gridW - camX;
			int sy = HEIGHT - (layer[i + 1] * gL.gridH - camY) - h;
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
}
