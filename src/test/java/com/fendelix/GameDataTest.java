package com.fendelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.android.Util.J2meTestRunner;
import com.dalvobex.AvengerActivity;
import com.fendelix.game.Actor;
import com.fendelix.game.GameCons;
import com.fendelix.game.Origin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * Each test starts the app anew, but the game's statics carry over within the one JVM.
 */
@RunWith(J2meTestRunner.class)
public class GameDataTest {

	/**
	 * The state machine is static: this app and the next in this JVM start at the splash, as in
	 * a new process.
	 */
	@Before
	@After
	public void atTheSplash() {
		// Both entries of the pair are set, and menu state is zeroed too, because a test that ends
		// in play or a menu would otherwise start the next one there.
		GameLogic.gameState[0] = 40;
		GameLogic.gameState[1] = 41;
		GameLogic.menuState[0] = GameLogic.menuState[1] = 0;
	}

	/**
	 * Every room of every scene loads after the new game's loader: its room list, map module, scene
	 * images, map (read to its last layer), boss, and the animation and images of everything the
	 * map places. The first room of each scene but the challenge ones has the save statue (NPC
	 * type 31) by its left end, which the player walks to from where loadSceneData puts him.
	 */
	@Test
	public void everyRoomOfEverySceneLoads() throws Exception {
		// the app as Android starts it; its game loop is stopped and the test plays the frames
		Robolectric.buildActivity(AvengerActivity.class).setup();
		MainCanvas canvas = GameLogic.logicListener;
		// The sleep of three frame times lets a frame already under way end before the test drives
		// frames itself.
		canvas.exitGame();
		Thread.sleep(3 * GameCons.PER_FRAME_TIME);
		GameLogic game = canvas.gL;
		assertNotNull(game.ActionChain);
		// the new game's loader, frame by frame, to play
		GameLogic.gameState[0] = 32;
		// Zeroed as the loader starts. The 100-frame cap fails the test instead of hanging if
		// state 32 never moves on.
		game.count[2] = 0;
		for (int frame = 0; GameLogic.gameState[0] == 32; frame++) {
			assertTrue(frame < 100);
			game.buildCount();
		}
		assertEquals(7, GameLogic.gameState[0]);
		assertNotNull(game.enemyQuality);
		assertNotNull(game.doorsInfo);
		for (int s = 0; s < 30; s++) {
			for (int r = 0; r < game.sceneRoomLength[s]; r++) {
				game.sceneId = s;
				game.roomId = r;
				// Cleared so that the non-null check below proves this room's map was read to its
				// end, not left over from the room before.
				game.picture = null;
				boolean boss = false;
				for (short[][] room : game.bossRoomState[s]) {
					// room[0][0] of each entry is a boss room's index in scene s.
					boss |= room[0][0] == r;
				}
				// a scene is entered at its first room; every boss room through it too, for setBoss
				if (r == 0 || boss) {
					game.loadSceneData();
				} else {
					// roomsInfo holds 5 entries per room, as checked below. Room r's map is at r *
					// 5, e.g. room 3 at index 15.
					game.loadMapData(game.roomsInfo[r * 5]);
				}
				String where = "scene " + s + " room " + r;
				assertEquals(where, game.sceneRoomLength[s] * 5, game.roomsInfo.length);
				assertNotNull(where, game.mapModule[game.mapMoudleId]);
				assertNotNull(where, game.image_scene[game.sceneImageId][0]);
				assertNotNull(where + ": map not read to its end", game.picture);
				for (Origin[] placed : new Origin[][] { game.enemy, game.npc, game.roomThrone, game.picture }) {
					for (Origin o : placed) {
						if (o != null) {
							assertNotNull(where + " type " + o.type, Actor.resoure[o.type]);
							for (short image : game.picIndex[o.type]) {
								assertNotNull(where + " image " + image, game.image_role_all[image]);
							}
						}
					}
				}
				// These scenes' first rooms have no save statue.
				boolean challenge = s == 13 || s == 16 || s == 20 || s == 23 || s == 26 || s == 29;
				if (r == 0 && !challenge) {
					assertEquals(where, 31, game.npc[0].type);
					int[] statue = new int[4], player = new int[4];
					game.getColliArea(game.npc[0], statue);
					game.getColliArea(game.player, player);
					// boxes {left, top, width, height}: the statue stands left of where loadSceneData
					// puts the player, clear of him there and of the monsters to his right
					assertTrue(where + ": statue not left of the start", statue[0] + statue[2] < player[0]);
					for (Origin o : game.enemy) {
						assertTrue(where + ": monster by the statue", o == null || o.x > player[0]);
					}
				}
			}
		}
	}
}
