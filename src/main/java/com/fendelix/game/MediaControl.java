/*
 * Keeps the settings for sound effects, music, vibration and a difficulty level in one shared
 * static table, saves the current row to a record store, and wraps MIDP media Players for MIDI,
 * WAV and MP3 sound. Constructing an instance loads the saved settings. soundInitial then creates
 * a Player, soundPlay and soundStop drive it, and soundClose releases it. Playback volume comes
 * from volumeLevel, indexed by the current setting of the chosen media type, and a setting of zero
 * stops playback from starting. Changes made through mediaSwitch, setVolumn, setMute or
 * setDefaultVolume reach storage only when writeMediaState is called.
 */
package com.fendelix.game;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public final class MediaControl {

	public static final byte MEDIA_SFX = 0; // 音效开/关
	public static final byte MEDIA_BGM = 1; // 背景音乐开/关
	public static final byte MEDIA_VIB = 2; // 震动开/关
	public static final byte MEDIA_LEVEL = 3; // 等级
    public static final byte FM_TONE = 0;
    public static final byte FM_MIDI = 1;
    public static final byte FM_WAVE = 2;
    public static final byte FM_MP3 = 3;
	/**
	 * MIME types indexed by the FM_ constants, so FM_MP3 (3) selects the MP3 type passed to
	 * Manager.createPlayer.
	 */
	private static final String[] mFormat = { "audio/x-tone-seq",
        "audio/midi", "audio/x-wav", "audio/mp3" };
	/**
	 * Volume percentages indexed by a media setting: the default setting 2 plays at 40, and the
	 * top setting 4 plays at 100.
	 */
	public static byte[] volumeLevel = { 0, 20, 40, 80, 100 };
	// 主要游戏音乐音效的游戏数据，包括当前设置，最高设置和默认设置
	public static byte[][] mediaData = {
							{ 2, 2, 0, 0 },               // 当前设置
							{ (byte)(volumeLevel.length - 1), (byte)(volumeLevel.length - 1), 1, 2 },   			// 最高设置
							{ 2, 2, 0, 0 } }; 			// 默认设置
	/**
	 * Name of the record store whose first record holds the current settings row, mediaData[0].
	 */
	private static String rmsName = "media_state";
	/**
	 * Holds the last control fetched by setVolume, typed as Object so the VolumeControl class is
	 * only touched after isSupportClass has found it.
	 */
	private static Object volumeControl = null;
	/**
	 * Copy of the setting last written by setMute, setVolumn or setDefaultVolume; mediaSwitch does
	 * not update it.
	 */
	public static int soundIndex = 0;

	public MediaControl() {
	    readMediaState();
	}

	/**
	 * Zero means off for sound and vibration, but for MEDIA_LEVEL a zero only selects the first
	 * level.
	 */
	public static boolean isMediaOff(byte media) {
		return mediaData[0][media] == 0;
	}

    /**
     * Prefetching acquires the player's resources as a side effect. The method gives true when the
     * player then reports PREFETCHED, meaning it is ready but not started, and false on any
     * exception or when the Player class is absent.
     */
    public static boolean isStoped(Object player) {
        try {
            if (isSupportClass("javax.microedition.media.Player")) {
                ((Player)player).prefetch();
                if (((Player)player).getState() == Player.PREFETCHED)
                    return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static boolean isSupportClass(String className) {
        try {
            // Loading by name lets the game run on devices without the optional media API, because
            // a missing class ends in the catch and returns false.
            Class clazz = Class.forName(className);
            if (clazz != null)
                return true;
            else
                return false;
        } catch (Exception e) {
            return false;
        }
    }

	public static byte mediaState(byte mediaId) {
		return mediaData[0][mediaId];
	}

	/**
	 * Moves the setting one step, clamped between zero and the maximum in row 1. For example,
	 * music at 4 stays 4 when turned on, and vibration at 1 drops to 0 when turned off.
	 */
	public static void mediaSwitch(byte mediaId, boolean turnOn) {
		if (turnOn) {
			mediaData[0][mediaId] += 1;
			if (mediaData[0][mediaId] > mediaData[1][mediaId]) {
				mediaData[0][mediaId] = mediaData[1][mediaId];
			}
		} else {
			mediaData[0][mediaId] -= 1;
			if (mediaData[0][mediaId] < 0) {
				mediaData[0][mediaId] = 0;
			}
		}
	}

	// 读取游戏数据
	public static void readMediaState() {
		try {
			// Creates the store if needed. Any storage error is swallowed, leaving the settings as
			// they were before the call.
			RecordStore recordstore = RecordStore.openRecordStore(rmsName, true);
			RecordEnumeration recordenumeration = recordstore.enumerateRecords(null, null, false);
			// On first run the current settings are stored, so writeMediaState always has a record
			// to overwrite.
			if (recordstore.getNumRecords() == 0) {
				recordstore.addRecord(mediaData[0], 0, mediaData[0].length);
			} else {
				recordenumeration = recordstore.enumerateRecords(null, null, false);
				recordenumeration.reset();
				// Copies the first enumerated record into mediaData[0] in place, replacing the
				// current settings.
				recordstore.getRecord(recordenumeration.nextRecordId(),
						mediaData[0], 0);
			}
			recordstore.closeRecordStore();
			recordenumeration.destroy();
		} catch (Exception _ex) {
		}
	}

	public static final void setLoop(Object player, int loopCount) {
        if (isSupportClass("javax.microedition.media.Player")) {
            ((Player)player).setLoopCount(loopCount);
        }
	}

	public static void setMute(int mediaId) {
        mediaData[0][mediaId] = 0;
        soundIndex = mediaData[0][mediaId];
	}
	
	/**
	 * Expects a level from volumeLevel, in the range 0 to 100.
	 */
	private static final void setVolume(Object player, int level) {
        if (isSupportClass("javax.microedition.media.control.VolumeControl")) {
    		volumeControl = ((Player)player).getControl("javax.microedition.media.control.VolumeControl");
    		((VolumeControl)volumeControl).setLevel(level);
        }
	}
	
	/**
	 * Maps a volume of 0 to 15 onto settings 0 to 4: 1–4 gives 1, 5–8 gives 2, 9–12 gives 3 and
	 * 13–15 gives 4, so 10 becomes 3. Values outside 0–15 leave the setting at 0.
	 */
	public static void setVolumn(byte mediaId, int volume) {
        int setting = 0;
        if (volume == 0)
            setting = 0;
        else if (volume > 0 && volume <= 4)
            setting = 1;
        else if (volume > 4 && volume <= 8)
            setting = 2;
        else if (volume > 8 && volume <= 12)
            setting = 3;
        else if (volume > 12 && volume <= 15)
            setting = 4;
        mediaData[0][mediaId] = (byte)setting;
        soundIndex = mediaData[0][mediaId];
	}
	
	/**
	 * After close the player cannot be reused, so a fresh one must come from soundInitial.
	 */
	public static void soundClose(Object player, int playerType) {
        if (player != null) {
            switch (playerType) {
            case FM_TONE:
                break;
            case FM_MIDI:
            case FM_WAVE:
            case FM_MP3:
                if (isSupportClass("javax.microedition.media.Player")) {
                    ((Player)player).deallocate();
                    ((Player)player).close();
                }
                break;
            default:
            }
        }
	}
	
	// 保存游戏数据
	public static void writeMediaState() {
		try {
			RecordStore recordstore = RecordStore.openRecordStore(rmsName, true);
			// An empty store first gets a one-byte placeholder so a record id exists; setRecord
			// then overwrites it with the whole row.
			if (recordstore.getNumRecords() == 0) {
				recordstore.addRecord(mediaData[0], 0, 1);
			}
			RecordEnumeration recordenumeration = recordstore.enumerateRecords(null, null, false);
			recordenumeration.reset();
			recordstore.setRecord(recordenumeration.nextRecordId(), mediaData[0], 0, mediaData[0].length);
			recordstore.closeRecordStore();
			recordenumeration.destroy();
		} catch (Exception _ex) {
		}
	}
    
    

    public String getLevelName() {
        String VOLUME_ARRAY[] = { "初级", "中级", "高级" };
        // The MEDIA_LEVEL maximum in row 1 is 2, which matches the three names.
        return VOLUME_ARRAY[mediaData[0][MEDIA_LEVEL]];
    }
    
	public void setDefaultVolume(int mediaId) {
        // Row 2 holds the defaults.
        mediaData[0][mediaId] = mediaData[2][mediaId];
        soundIndex = mediaData[0][mediaId];
	}

    /**
     * Returns null for FM_TONE, for unknown types, when Player is absent, or when creation throws;
     * filename is passed to Manager.createPlayer as its locator.
     */
    public final Object soundInitial(String filename, int media) {
        Object player = null;

        switch (media) {
        case FM_TONE:
            break;
        case FM_MIDI:
        case FM_WAVE:
        case FM_MP3:
            try {
                if (isSupportClass("javax.microedition.media.Player"))
                    player = Manager.createPlayer(filename, mFormat[media]);
            } catch (Exception e) {}
            break;
        default:
        }
        return player;
    }

    /**
     * Plays only when the setting for mediaType is nonzero. It prefetches the player, sets the
     * loop count, rewinds when isRestart is 1, applies the volume for the setting and starts, so
     * setting 3 plays at 80.
     */
    public void soundPlay(Object player, int playerType, int mediaType, int loopCount, int isRestart) {
        try {
            if (player != null && mediaData[0][mediaType] != 0) {
                switch (playerType) {
                case FM_TONE:
                    break;
                case FM_MIDI:
                case FM_WAVE:
                case FM_MP3:
                    if (isSupportClass("javax.microedition.media.Player")) {
                        ((Player)player).prefetch();
                        if (((Player)player).getState()== Player.PREFETCHED) {
                            ((Player)player).setLoopCount(loopCount);
                            if (isRestart == 1)
                                ((Player)player).setMediaTime(0L);
                            setVolume(player, volumeLevel[mediaData[0][mediaType]]);
                            ((Player)player).start();
                        }
                    }
                    break;
                default:
                }
            }
        } catch (Exception e) {}
    }
    
    /**
     * Stop keeps the playback position, so a later soundPlay with isRestart other than 1 resumes
     * from there.
     */
    public void soundStop(Object player, int playerType) {
        if (player != null) {
            switch (playerType) {
            case FM_TONE:
                break;
            case FM_MIDI:
            case FM_WAVE:
            case FM_MP3:
                try {
                    if (isSupportClass("javax.microedition.media.Player"))
                        ((Player)player).stop();
                } catch (Exception e) {}
                break;
            default:
            }
        }
    }
    
}
