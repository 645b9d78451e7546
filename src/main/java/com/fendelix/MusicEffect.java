package com.fendelix;

import com.fendelix.game.MediaControl;

import javax.microedition.media.SoundP;

/**
 * 游戏音效。The game's sound effects, played through SoundP (a SoundPool) from the assets
 * /data/sound/sound_0.wav to sound_50.wav, at the volume of MediaControl's effect setting and
 * not at all while that setting is off. Ids: 0 grab, 1 hit, 2 critical hit, 3 battle skill, 4
 * freeze, 5 thunder, 6 blood magic, 7 door, 8 level up, 9 coins, 10 menu change, 11 combo
 * swing, 12 skill swing, 21 to 47 the attack of role type id - 20, 48 monster death, 49 boss
 * death, 50 save.
 */
public class MusicEffect {

	/**
	 * Ids run 0 to 50; the loaded array and the asset names follow this count.
	 */
	public static final int SOUND_NUM = 51;
	public static final String SOUND_PATH = "/data/sound/sound_";

	static SoundP soundP;
	// 已经载入的音效
	static boolean[] loaded = new boolean[SOUND_NUM];
	// 每种角色上次播放帧的动作，同一动作只在开始时响一次
	static int[] lastAction = new int[61];

	static {
		// No action is -1, so the first action each type shows at frame 0 counts as a start, even
		// standing (0).
		for (int i = 0; i < lastAction.length; i++) {
			lastAction[i] = -1;
		}
	}

	/** Loads the effects from to to, both included; the game spreads the 51 over several frames. */
	public static void initS(int from, int to) {
		if (soundP == null) {
			// The pool is made on the first call only, so later ranges load into the same pool.
			soundP = new SoundP(8);
		}
		for (int i = from; i <= to; i++) {
			soundP.initSoundPools(SOUND_PATH + i + ".wav", i);
			// An id is marked only once its load is asked for; until then play skips it silently.
			loaded[i] = true;
		}
	}

	/**
	 * Plays effect id once from its start. SoundPool has no loop count or restart for an effect,
	 * so loopCount and isRestart (1 and 1 from every caller) change nothing.
	 */
	public static void gameMusicEffSoundPlay(int id, int loopCount, int isRestart) {
		// 音效关闭时不播放
		if (soundP == null || !loaded[id] || MediaControl.isMediaOff(MediaControl.MEDIA_SFX)) {
			return;
		}
		soundP.playSoundPools(id, MediaControl.volumeLevel[MediaControl.mediaState(MediaControl.MEDIA_SFX)]);
	}

	/** The player's swing: combo attacks (actions 17 to 32) and battle skills (33 to 51). */
	public static void gameMusicEffSoundPlay_PlayerFrame(int action, int frame, int isRestart) {
		if (isActionStart(0, action, frame)) {
			if (action >= 17 && action <= 32) {
				gameMusicEffSoundPlay(11, 1, isRestart);
			} else if (action >= 33 && action <= 51) {
				gameMusicEffSoundPlay(12, 1, isRestart);
			}
		}
	}

	/** A monster's attack sound when it starts any action but standing (0) and walking (1). */
	public static void gameMusicEffSoundPlay_EnemyFrame(int type, int action, int frame, int isRestart) {
		// isActionStart runs first on every frame, so standing or walking still resets the last
		// action and the next attack sounds again.
		if (isActionStart(type, action, frame) && action >= 2) {
			gameMusicEffSoundPlay(20 + type, 1, isRestart);
		}
	}

	/** As for monsters, with the boss types 14 to 27. */
	public static void gameMusicEffSoundPlay_BossFrame(int type, int action, int frame, int isRestart) {
		gameMusicEffSoundPlay_EnemyFrame(type, action, frame, isRestart);
	}

	/** The transfer door (type 37) turning to the player, actions 4 and 5. */
	public static void gameMusicEffSoundPlay_OhterFrame(int type, int action, int frame, int isRestart) {
		if (isActionStart(type, action, frame) && (action == 4 || action == 5)) {
			gameMusicEffSoundPlay(7, 1, isRestart);
		}
	}

	/** The death of a monster (types 1 to 13) or a boss (14 to 27). */
	public static void gameMusicEffSoundPlay_EnemyDeath(int type) {
		gameMusicEffSoundPlay(type >= 14 ? 49 : 48, 1, 1);
	}

	// 动作的第 0 帧且与上次不同的动作：循环的动作和停在第 0 帧的几次都不再响
	static boolean isActionStart(int type, int action, int frame) {
		boolean start = frame == 0 && lastAction[type] != action;
		// This is stored on every frame: action 3 over frames 0,1,2,0,1,2 sounds once, while 3,
		// then 5, then 3 sounds each time.
		lastAction[type] = action;
		return start;
	}
}
