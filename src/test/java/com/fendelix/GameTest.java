package com.fendelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.android.Util.J2meTestRunner;
import com.billing.BillingService;
import com.dalvobex.AvengerActivity;
import com.fendelix.game.Enemy;
import com.fendelix.game.Origin;
import com.fendelix.game.Player;
import com.fendelix.game.XUtils;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Graphics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The game as Android starts it: AvengerActivity, its GameMIDlet, MainCanvas and GameLogic */
@RunWith(J2meTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-mdpi")
public class GameTest {
	/**
	 * Kept so stop can pause it and a second mainMenu can destroy it.
	 */
	private ActivityController<AvengerActivity> app;
	private GameLogic game;

	/** Each test is a new process: the game's statics start over */
	@Before
	public void newProcess() {
		// The arrays are replaced rather than written in place, as a new process starts them at
		// the splash pair. Purchases go unpaid unless a test says otherwise.
		GameLogic.gameState = new int[] { 40, 41 };
		GameLogic.menuState = new byte[2];
		BillingService.answerPaid(false);
	}

	@After
	public void stop() {
		if (app != null) {
			app.pause();
		}
	}

	/** Runs the game thread and the main looper until the condition holds */
	private static void until(String what, Callable<Boolean> condition) throws Exception {
		// A 30-second cap. The failure names the state pair it stuck in.
		long end = System.currentTimeMillis() + 30000;
		while (!condition.call()) {
			assertTrue("no " + what + " in state " + GameLogic.gameState[0] + "/" + GameLogic.menuState[0],
					System.currentTimeMillis() < end);
			// Runs work posted to the main looper. The sleep gives the game thread time for
			// frames.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	private static void run(long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		until("time", () -> System.currentTimeMillis() >= end);
	}

	/** Holds an Android key down for ms, as a player would */
	private void press(int keyCode, long ms) throws Exception {
		app.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		run(ms);
		app.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		// Lets the key-up take effect, so that two presses in a row count as two.
		run(100);
	}

	private static boolean in(int state, int menu) {
		return GameLogic.gameState[0] == state && GameLogic.menuState[0] == menu;
	}

	private void mainMenu() throws Exception {
		if (app != null) {
			// A second call stands for a restart. The activity is destroyed and the statics start
			// over, while what the game saved stays for the next start.
			app.pause().stop().destroy();
			newProcess();
		}
		app = Robolectric.buildActivity(AvengerActivity.class).setup();
		game = GameLogic.logicListener.gL;
		until("main menu", () -> in(4, 1) && game.shortData[73] == 1);
	}

	/** A new game, its opening caption skipped and the first dialog read */
	private void play() throws Exception {
		mainMenu();
		press(KeyEvent.KEYCODE_DPAD_CENTER, 100);
		until("caption", () -> in(27, 1));
		press(KeyEvent.KEYCODE_BACK, 100);
		press(KeyEvent.KEYCODE_BACK, 100);
		until("play", () -> in(7, 0) && game.shortData[44] == 1);
		// Each press of 5 reads the dialog on, until shortData[44] clears.
		while (game.shortData[44] == 1) {
			press(KeyEvent.KEYCODE_5, 100);
		}
	}

	/** Walks from the start of scene 0 left to its save statue and saves there: the save box is up */
	private void saveAtTheStatue() throws Exception {
		// shortData[35] turns nonzero by the statue. The cap is 20 steps of 300 ms.
		for (int i = 0; game.shortData[35] == 0; i++) {
			assertTrue("no statue", i < 20);
			press(KeyEvent.KEYCODE_DPAD_LEFT, 300);
		}
		press(KeyEvent.KEYCODE_5, 100);
		until("save menu", () -> in(7, 14));
		// The save counts as written once shortData[34] is no longer negative and menuType is 1.
		until("save written", () -> game.shortData[34] >= 0 && game.menuType == 1);
	}

	/** The words on the screen, painted as MainView paints it (again when the game thread moved on meanwhile) */
	private static String shown() {
		Canvas canvas = new Canvas(Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888));
		try {
			GameLogic.logicListener.paint(new Graphics(canvas));
		} catch (RuntimeException e) {
			// Painting can throw when the game thread changes state mid-paint, so it is retried
			// until one paint completes.
			return shown();
		}
		StringBuilder words = new StringBuilder();
		for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
			words.append(shadowOf(canvas).getDrawnTextEvent(i).text).append('\n');
		}
		return words.toString();
	}

	@Test
	public void startsAtTheMainMenuOfferingANewGame() throws Exception {
		mainMenu();
		run(200);
		assertEquals(game.MenuMainOrder2, game.MenuMainOrder);
	}

	@Test
	public void newGamePlaysSceneZeroWhereThePlayerWalksAttacksAndWalksByTouch() throws Exception {
		play();
		assertEquals(0, game.sceneId);
		// Play starts with the player dropping onto the ground
		int y;
		// The player has landed once y stays the same over 200 ms.
		do {
			y = game.player.y;
			run(200);
		} while (game.player.y != y);
		int x = game.player.x;
		press(KeyEvent.KEYCODE_DPAD_LEFT, 500);
		assertTrue(game.player.x < x);
		assertEquals(0, game.shortData[35]);
		press(KeyEvent.KEYCODE_DPAD_CENTER, 100);
		until("attack", () -> game.player.AChain[0] == 14);
		until("attack over", () -> game.player.AChain[0] != 14);
		// the on-screen D-pad's left part, held
		int left = game.player.x;
		long now = SystemClock.uptimeMillis();
		// The 640x360 dp screen at mdpi is 640x360 pixels, so (40, 272) lands on the same spot on
		// every run.
		app.get().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 40, 272, 0));
		run(500);
		app.get().dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 40, 272, 0));
		// Checked with until, as the move can show only in later frames.
		until("walk by touch", () -> game.player.x < left);
	}

	@Test
	public void thePlayerJumpsTwiceLandsAndWalksOn() throws Exception {
		play();
		until("ground", () -> game.player.boolState[5]);
		int ground = game.player.y;
		press(KeyEvent.KEYCODE_2, 100);
		// A jump raises y above the ground value.
		until("jump", () -> game.player.y > ground);
		until("landing", () -> game.player.boolState[5]);
		// a second jump in the air, then down again
		press(KeyEvent.KEYCODE_2, 100);
		press(KeyEvent.KEYCODE_2, 100);
		until("double jump", () -> game.player.AChain[0] == 11);
		until("landing", () -> game.player.boolState[5]);
		run(300);
		// After landing the player is in action 0 or 3.
		assertTrue(game.player.AChain[0] == 0 || game.player.AChain[0] == 3);
		int x = game.player.x;
		press(KeyEvent.KEYCODE_DPAD_RIGHT, 300);
		assertTrue(game.player.x > x);
		press(KeyEvent.KEYCODE_2, 100);
		until("jump again", () -> game.player.y > ground);
		// a strike in the air, and down again
		press(KeyEvent.KEYCODE_5, 100);
		until("landing", () -> game.player.boolState[5] && game.player.y == ground);
	}

	/** Walks right and strikes, as a player does, until room 0's monsters are down */
	private void clearRoomZero() throws Exception {
		long end = System.currentTimeMillis() + 60000;
		// Only enemy[0] and enemy[1] are checked. It fails after 60 s or when the player's blood
		// runs out.
		while (game.enemy[0].enable || game.enemy[1].enable) {
			assertTrue("room 0 not cleared", System.currentTimeMillis() < end && game.player.blood[0] > 0);
			press(KeyEvent.KEYCODE_DPAD_RIGHT, 300);
			for (int i = 0; i < 3; i++) {
				press(KeyEvent.KEYCODE_5, 100);
				run(300);
			}
		}
	}

	/** A living monster just in front of the player, in reach of a strike */
	private boolean monsterInReach() {
		for (int i = 0; game.enemy != null && i < game.enemy.length; i++) {
			Enemy e = game.enemy[i];
			// The reach runs from 20 behind the player to 50 in front, within 80 up or down.
			if (e != null && e.enable && e.blood[0] > 0 && e.x - game.player.x > -20 && e.x - game.player.x < 50
					&& Math.abs(e.y - game.player.y) < 80) {
				return true;
			}
		}
		return false;
	}

	/** A monster's shot flying a little way in front of the player, to be jumped */
	private boolean shotAhead() {
		for (int i = 0; game.enemy != null && i < game.enemy.length; i++) {
			Enemy e = game.enemy[i];
			for (int g = 0; e != null && e.enable && e.bullets != null && g < e.bullets.length; g++) {
				for (short[] shot : e.bullets[g]) {
					// An entry with shot[0] == 1 is flying, and shot[3] is its x. Only shots 20 to
					// 90 ahead are jumped.
					if (shot[0] == 1 && shot[3] - game.player.x > 20 && shot[3] - game.player.x < 90) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Tracks the key, so down and up are only sent when the state changes.
	 */
	private boolean walking;

	/** Holds the right key down, or lets it go */
	private void walk(boolean on) {
		if (on != walking) {
			walking = on;
			app.get().dispatchKeyEvent(new KeyEvent(on ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP,
					KeyEvent.KEYCODE_DPAD_RIGHT));
		}
	}

	/** Drinks a healing potion from the goods page of the game menu (map, then back, two pages on) */
	private void drinkAPotion() throws Exception {
		// The walk key is let go first, so no held key reaches the menus.
		walk(false);
		press(KeyEvent.KEYCODE_0, 100);
		until("map", () -> in(7, 13));
		press(KeyEvent.KEYCODE_BACK, 100);
		until("game menu", () -> in(4, 11));
		// From the game menu, two pages right is the goods page.
		press(KeyEvent.KEYCODE_DPAD_RIGHT, 100);
		press(KeyEvent.KEYCODE_DPAD_RIGHT, 100);
		// Counted before the presses, so the wait below sees the drop.
		int potions = game.goodsCounter[16];
		press(KeyEvent.KEYCODE_5, 100);
		press(KeyEvent.KEYCODE_5, 100);
		until("a potion drunk", () -> game.goodsCounter[16] < potions);
		press(KeyEvent.KEYCODE_5, 100);
		press(KeyEvent.KEYCODE_BACK, 100);
		until("play", () -> in(7, 0));
	}

	/**
	 * Plays on to the right, room after room, as a player does, until the condition holds: walks,
	 * strikes a monster in reach (not by the businessman or a door, where fire does something else),
	 * jumps a shot, drinks a potion when hurt, reads each dialog and box to its end, and leaves the
	 * menus play opens on the way (the rating box, the weapon's enchant menu) as they are.
	 */
	private void playRight(String what, Callable<Boolean> condition) throws Exception {
		// A 10-minute cap over many rooms.
		long end = System.currentTimeMillis() + 600000;
		while (!condition.call()) {
			assertTrue("no " + what + " in scene " + game.sceneId + " room " + game.roomId,
					System.currentTimeMillis() < end && game.player.blood[0] > 0);
			if (tendToPlay()) {
				continue;
			}
			// While shortData[37] or [49] is set, fire would not strike, so no strike is tried.
			if (monsterInReach() && game.shortData[37] == 0 && game.shortData[49] == 0) {
				walk(false);
				strike();
			} else if (shotAhead() && game.player.boolState[5]) {
				walk(true);
				press(KeyEvent.KEYCODE_2, 60);
			} else {
				walk(true);
				run(40);
			}
		}
		walk(false);
	}

	/**
	 * What a player does while play waits for him: reads a dialog or box on, leaves a menu play
	 * opened as it is, closes the mirror's picture, and drinks a potion when hurt. False when play
	 * goes on and needs none of it.
	 */
	private boolean tendToPlay() throws Exception {
		if (!in(7, 0) || game.shortData[44] == 1) {
			walk(false);
			// The states (7,23), (7,24) and (7,25) are read on with 5. State 4 and (7,34) are left
			// with BACK.
			if (game.shortData[44] == 1 || in(7, 23) || in(7, 24) || in(7, 25)) {
				press(KeyEvent.KEYCODE_5, 100);
			} else if (GameLogic.gameState[0] == 4 || in(7, 34)) {
				press(KeyEvent.KEYCODE_BACK, 100);
			} else {
				run(100);
			}
		} else if (game.player.blood[0] < 200 && game.goodsCounter[16] > 0) {
			drinkAPotion();
		} else {
			return false;
		}
		return true;
	}

	/** Three strikes, as long as play lets them */
	private void strike() throws Exception {
		// Stops once play leaves (7,0) or a dialog opens, so a strike cannot answer a box.
		for (int i = 0; i < 3 && in(7, 0) && game.shortData[44] == 0; i++) {
			press(KeyEvent.KEYCODE_5, 80);
		}
		run(150);
	}

	@Test
	public void aPlayerWalksThroughSceneZerosDoorAndSceneOneIntoSceneTwosBossFight() throws Exception {
		play();
		playRight("last room", () -> game.roomId == 9 && in(7, 0));
		assertEquals(1, game.picture.length);
		assertEquals(1, game.picture[0].qualityType);
		// at the door, which turns to the player and takes him on
		playRight("door", () -> game.shortData[33] == 1);
		// fire at it asks whether to enter, and Yes takes him on
		ask(202);
		press(KeyEvent.KEYCODE_5, 100);
		until("scene 1", () -> game.sceneId == 1 && in(7, 0));
		assertEquals(0, game.roomId);
		until("scene 1's opening words", () -> game.eventId[0] == 239);
		// through scene 1 and the story of its room 6 into scene 2, to its boss room
		playRight("boss room", () -> game.sceneId == 2 && game.roomId == 9 && in(7, 25));
		assertEquals(0, game.shortData[22]);
		Enemy boss = game.enemy[0];
		assertEquals(16, boss.type);
		// the boss's card, then its first words as it takes the player on
		press(KeyEvent.KEYCODE_5, 100);
		until("the boss's words", () -> game.eventId[0] == 48);
		assertTrue(boss.actived);
	}

	/**
	 * Fights a boss as a player does until it is down: walks up to it, turns to it and strikes (not
	 * at a mirror, where fire asks its question), and tends to what play asks on the way.
	 */
	private void fight(Enemy boss) throws Exception {
		long end = System.currentTimeMillis() + 300000;
		while (boss.blood[0] > 0) {
			assertTrue("the boss still stands with " + boss.blood[0] + " blood",
					System.currentTimeMillis() < end && game.player.blood[0] > 0);
			if (tendToPlay()) {
				continue;
			}
			int dx = boss.x - game.player.x;
			int toward = dx < 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
			// Walks on when the boss is more than 40 away, or where fire would ask.
			if (Math.abs(dx) > 40 || game.shortData[49] == 1) {
				press(toward, 150);
			} else {
				// Face 2 faces left. A 30 ms press turns the player without walking far.
				if ((dx < 0) != (game.player.face == 2)) {
					press(toward, 30);
				}
				strike();
			}
		}
	}

	/**
	 * Takes the player into a scene's room by the game's own scene loader (state 35), first given
	 * the experience of that many levels as the game gives it.
	 */
	private void load(int scene, int room, int levels) throws Exception {
		// Holds the game thread. The sleep lets the frame under way end before the statics change.
		GameLogic.logicListener.threadPause = true;
		// the frame under way ends first
		Thread.sleep(200);
		Method addExp = GameLogic.class.getDeclaredMethod("addExp", Player.class, int.class);
		addExp.setAccessible(true);
		int exp = 0;
		// Adds the experience of each level from the current one, e.g. levels 1 to 10 for 10
		// levels from level 1. It is given through addExp, as the game gives it.
		for (int level = game.player.level[0]; level < game.player.level[0] + levels; level++) {
			exp += game.getNeedExp(level);
		}
		addExp.invoke(game, game.player, exp);
		game.sceneId = scene;
		game.roomId = room;
		// State 35 loads the scene from the sceneId and roomId just set.
		XUtils.setCommanState(GameLogic.gameState, 35);
		GameLogic.logicListener.threadPause = false;
	}

	/** Walks to the mirror to the level, until it is the one fire answers */
	private void walkToTheMirror(int level) throws Exception {
		// Done only when shortData[49] is set and pictureId[0] is this level's mirror.
		for (int i = 0; game.shortData[49] == 0 || game.pictureId[0] != level; i++) {
			assertTrue("not at mirror " + level, i < 200);
			if (!tendToPlay()) {
				for (Origin mirror : game.picture) {
					if (mirror.qualityType == level) {
						press(mirror.x < game.player.x ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, 40);
					}
				}
			}
		}
	}

	/** Tends to play, as tendToPlay does, until the condition holds */
	private void tendUntil(String what, Callable<Boolean> condition) throws Exception {
		until(what, () -> {
			if (condition.call()) {
				return true;
			}
			tendToPlay();
			return false;
		});
	}

	/** Fire at the mirror, and on to the box of the event */
	private void ask(int event) throws Exception {
		press(KeyEvent.KEYCODE_5, 100);
		awaitTheBox(event);
	}

	/** Tends to play until the event comes, then waits, without a key, until its box takes keys */
	private void awaitTheBox(int event) throws Exception {
		tendUntil("event " + event, () -> game.eventId[0] == event);
		// Keys are only pressed once the box takes them: shortData[47] above 0 and shortData[124]
		// at most 0.
		until("its box", () -> game.shortData[44] == 1 && game.shortData[47] > 0 && game.shortData[124] <= 0);
	}

	@Test
	public void sceneTwosMirrorShowsEmiliaAndTakesThePlayerToTheDistortedSpaceWhereTheCrystalTalks()
			throws Exception {
		play();
		load(2, 9, 10);
		// past the boss to the mirror by the room's end, which shows a face
		playRight("the mirror's words", () -> game.eventId[0] == 36);
		assertEquals(1, game.picture[0].action[0]);
		tendUntil("the mirror's picture", () -> in(7, 34));
		assertEquals(1, game.missionOpened[3][0]);
		until("the picture in place", () -> GameLogic.logicListener.validate_y >= 0);
		// A long BACK closes the mirror's picture.
		press(KeyEvent.KEYCODE_BACK, 1500);
		until("Emilia's words", () -> game.eventId[0] == 39);
		tendUntil("her words read", () -> game.shortData[44] == 0);
		ask(201);
		press(KeyEvent.KEYCODE_5, 100);
		until("the distorted space", () -> game.sceneId == 3 && in(7, 0));
		assertEquals(15, game.player.action[0]);
		// the crystal by its left end, and its first words
		for (int i = 0; game.eventId[0] != 231; i++) {
			assertTrue("no crystal's words", i < 40);
			press(KeyEvent.KEYCODE_DPAD_LEFT, 100);
		}
		assertEquals(42, game.npc[1].type);
	}

	@Test
	public void aMirrorInTheDistortedSpaceOpensAsksAndTakesThePlayerToItsLevelAndBack() throws Exception {
		play();
		// as after scene 2's mirror: the distorted space is open
		game.missionOpened[3][0] = 1;
		load(3, 0, 10);
		until("the distorted space", () -> game.sceneId == 3 && in(7, 0));
		walkToTheMirror(5);
		assertEquals(1, game.picture[1].action[0]);
		// a level on its way open says so, opens and asks
		ask(43);
		awaitTheBox(202);
		assertEquals(1, game.missionOpened[5][0]);
		int x = game.player.x;
		// BACK declines: the player stays where he was, in scene 3.
		press(KeyEvent.KEYCODE_BACK, 100);
		until("play", () -> in(7, 0) && game.shortData[44] == 0);
		run(500);
		assertEquals(3, game.sceneId);
		assertEquals(x, game.player.x);
		ask(202);
		press(KeyEvent.KEYCODE_5, 100);
		until("level 5", () -> game.sceneId == 5 && in(7, 0));
		// its last room's mirror leads back
		load(5, 14, 0);
		until("the last room", () -> game.roomId == 14 && in(7, 0));
		walkToTheMirror(3);
		ask(201);
		press(KeyEvent.KEYCODE_5, 100);
		until("the distorted space", () -> game.sceneId == 3 && in(7, 0));
	}

	@Test
	public void aPlayerAtTheLevelTheCardRecommendsBeatsSceneTwosBoss() throws Exception {
		play();
		load(2, 9, 10);
		until("the boss's card", () -> in(7, 25));
		assertEquals(10, game.player.level[0]);
		assertTrue(shown().contains("Recommended LV: 10"));
		Enemy boss = game.enemy[0];
		assertEquals(16, boss.type);
		fight(boss);
		until("the boss's last words", () -> game.eventId[0] == 49);
		assertEquals(1, game.bossRoomState[2][0][1][6]);
	}

	@Test
	public void theBusinessmanIsMetAndTakesAPotionForMoney() throws Exception {
		play();
		playRight("businessman", () -> game.shortData[37] == 1);
		assertEquals(32, game.npc[0].type);
		press(KeyEvent.KEYCODE_5, 100);
		until("shop", () -> in(4, 12));
		// the selling side, the healing potions, one of them
		press(KeyEvent.KEYCODE_DPAD_RIGHT, 100);
		until("sale", () -> game.BusinessmanOrder[game.menuTable] == 28);
		int money = game.player.money[0], potions = game.goodsCounter[16];
		for (int i = 0; i < 3; i++) {
			press(KeyEvent.KEYCODE_5, 100);
		}
		until("sold", () -> game.player.money[0] > money);
		assertEquals(potions - 1, game.goodsCounter[16]);
	}

	@Test
	public void theWeaponLevelsUpInPlayAndOpensAnEnchantSlot() throws Exception {
		play();
		playRight("weapon level-up", () -> in(7, 24));
		assertEquals(0, game.sceneId);
		assertEquals(2, game.player.weaponLevel);
		press(KeyEvent.KEYCODE_5, 100);
		until("enchant menu", () -> in(4, 28));
		assertEquals(0, game.weaponData[game.player.weaponIndex][3]);
		// the open slot takes the enchant the level-up unlocked
		press(KeyEvent.KEYCODE_5, 100);
		press(KeyEvent.KEYCODE_5, 100);
		until("enchanted", () -> game.weaponData[game.player.weaponIndex][3] == 1);
		assertEquals(30, game.weaponData[game.player.weaponIndex][4]);
	}

	@Test
	public void roomZeroIsClearedByWalkingRightAndAttacking() throws Exception {
		play();
		clearRoomZero();
		assertEquals(0, game.shortData[35]);
		assertTrue(in(7, 0) && game.player.blood[0] > 0);
	}

	@Test
	public void aMonsterThatShootsHurtsThePlayer() throws Exception {
		play();
		clearRoomZero();
		walk(true);
		until("room 1", () -> game.roomId == 1 && in(7, 0));
		walk(false);
		Enemy shooter = game.enemy[1];
		assertEquals(9, shooter.type);
		short[][] shots = shooter.bullets[0];
		// on into the room, until it fires
		for (int i = 0; shots[0][0] == 0; i++) {
			assertTrue("no shot", i < 30);
			press(KeyEvent.KEYCODE_DPAD_RIGHT, 200);
		}
		int blood = game.player.blood[0];
		until("the shot ends", () -> shots[0][0] == 0);
		// it ended on the player, not at the end of its range
		assertTrue(Math.abs(shots[0][3] - game.player.x) < 60);
		assertTrue(game.player.blood[0] < blood);
	}

	@Test
	public void mainMenusAboutEntryIsNamedAndOpensTheAboutScreen() throws Exception {
		mainMenu();
		for (int i = 0; i < 3; i++) {
			press(KeyEvent.KEYCODE_DPAD_DOWN, 100);
		}
		assertTrue(shown().contains("\nAbout\n"));
		press(KeyEvent.KEYCODE_DPAD_CENTER, 100);
		until("about screen", () -> in(4, 5));
	}

	@Test
	public void pauseMenuOpensFromTheMapAndGoesBackToPlay() throws Exception {
		play();
		press(KeyEvent.KEYCODE_0, 100);
		until("map", () -> in(7, 13));
		press(KeyEvent.KEYCODE_MENU, 100);
		until("pause menu", () -> in(7, 2) && game.gamePause);
		press(KeyEvent.KEYCODE_BACK, 100);
		until("play", () -> in(7, 0) && !game.gamePause);
	}

	@Test
	public void gameSavedAtTheStatueContinuesAfterARestart() throws Exception {
		play();
		saveAtTheStatue();
		int x = game.player.x;
		// The saved x has to differ from 280.
		assertTrue(x != 280);
		press(KeyEvent.KEYCODE_5, 100);
		until("play", () -> in(7, 0));

		mainMenu();
		until("continue", () -> game.MenuMainOrder == game.MenuMainOrder1);
		// With a save, the menu starts below its first entry, so up picks it.
		press(KeyEvent.KEYCODE_DPAD_UP, 100);
		press(KeyEvent.KEYCODE_DPAD_CENTER, 100);
		until("play", () -> in(7, 0));
		assertEquals(x, game.player.x);
	}

	@Test
	public void saveBoxClosesByTheOnScreenOkButton() throws Exception {
		play();
		saveAtTheStatue();
		long now = SystemClock.uptimeMillis();
		// (492, 328) is the save box's OK button on the 640x360 screen.
		app.get().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 492, 328, 0));
		app.get().dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 492, 328, 0));
		until("play", () -> in(7, 0));
	}

	@Test
	public void purchaseChangesNothingUnpaidAndAppliesWhenPaid() throws Exception {
		play();
		press(KeyEvent.KEYCODE_0, 100);
		press(KeyEvent.KEYCODE_MENU, 100);
		until("pause menu", () -> in(7, 2));
		for (int i = 0; i < 3; i++) {
			press(KeyEvent.KEYCODE_DPAD_UP, 100);
		}
		press(KeyEvent.KEYCODE_DPAD_CENTER, 100);
		until("note shop", () -> in(4, 40));
		int money = game.player.money[0];
		press(KeyEvent.KEYCODE_DPAD_CENTER, 100);
		// Unpaid, the purchase leaves smsType, money and the shop as they were.
		assertEquals(0, game.smsType);
		assertEquals(money, game.player.money[0]);
		assertTrue(in(4, 40));

		BillingService.answerPaid(true);
		press(KeyEvent.KEYCODE_DPAD_CENTER, 100);
		until("purchase applied", () -> in(60, 0));
		assertEquals(money + 10000, game.player.money[0]);
	}

	/** Calls one of the game's own steps, with the game thread held */
	private Object step(String name, Object... args) throws Exception {
		// Matched by name and argument count only. The first such method is called, and its int
		// arguments arrive boxed.
		for (Method m : GameLogic.class.getDeclaredMethods()) {
			if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
				m.setAccessible(true);
				GameLogic.logicListener.threadPause = true;
				Thread.sleep(200);
				try {
					return m.invoke(game, args);
				} finally {
					GameLogic.logicListener.threadPause = false;
				}
			}
		}
		throw new NoSuchMethodException(name);
	}

	@Test
	public void thePlayerTakesHitsAtNoBloodStepsBetweenActionsAndLeavesAChallengeLevelAsHeCame() throws Exception {
		play();
		Player player = game.player;
		// A hit at 0 blood, then a step from frame -1, must not throw.
		player.blood[0] = 0;
		step("makeDamage", player, 100, 1, 0, 0);
		player.frame = -1;
		step("controlPlayerStep", player);
		player.blood[0] = player.blood[1];
		// scene 13 raises the level to 35, and leaving it brings back the level the player came with
		int level = player.level[0], attack = player.attack[0], defence = player.defence[0];
		step("forceChangeLevel", player, 35);
		assertEquals(35, player.level[0]);
		step("forceChangeLevel", player, level);
		assertEquals(level, player.level[0]);
		assertEquals(attack, player.attack[0]);
		assertEquals(defence, player.defence[0]);
	}

	@Test
	public void aMonsterScriptEndsOnItsLastAction() throws Exception {
		play();
		Enemy monster = game.enemy[0];
		monster.forceAction = true;
		// The index is set to the chain's length, one past its last action.
		monster.AChainIndex = game.ActionChain[monster.skinDataType][monster.AChain[0]].length;
		step("controlActionChainPlay", monster, game.player);
	}
}
