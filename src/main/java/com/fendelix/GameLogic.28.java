package com.fendelix;

import android.content.Intent;
import android.net.Uri;

import com.android.Util.AndroidUtil;
import com.fendelix.game.Actor;
import com.fendelix.game.Enemy;
import com.fendelix.game.GameCons;
import com.fendelix.game.MediaControl;
import com.fendelix.game.Origin;
import com.fendelix.game.Player;
import com.fendelix.game.XUtils;

import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.CwaActivity;
import javax.microedition.lcdui.Image;

public class GameLogic extends GameData3 implements GameCons {
	protected static int[][] bkgroundCameraCoord;
	public static MainCanvas logicListener;
	public static MediaControl mc = new MediaControl();
	short[][] bottomData, frontData, bkgroundData;
	public int[][] bottomCameraCoord;
	protected int[][] frontCameraCoord;
	short[][] organData;
	public Player player;
	short[][][] worldData;
	Enemy[] enemy;
	Origin[] picture;
	Origin[] npc;
	Origin gameEffect;
	Actor[] roomThrone;
	Actor[] teachProp;
	Origin roleEffect;
	Actor[] smsRoomProp;
	public int[] worldCameraCoord;

	/**
	 * Parses one map file. The header is 6 skipped bytes, then a byte giving the width W of each
	 * number field, then the layer count, map columns and map rows, each W bytes long. Each layer
	 * follows as a type byte, a 4-byte count and a W-byte x; any negative x ends a layer's
	 * records, and a value below -1 marks the start of the next layer. All read errors are
	 * swallowed, so a short file leaves the arrays partly filled.
	 */
	protected void loadMapData(int mapId) {
		byte[] buf4 = new byte[4];
		byte worldDataIndex = -1, bottomDataIndex = -1, frontDataIndex = -1, bkgroundDataIndex = -1, organDataIndex = -1;
		try {
			int[] buf = new int[3];
			buf[0] = 1;
			InputStream mapIs = AndroidUtil.getResourceAsStream("/data/map/map_" + mapId + ".mid");
			// dis and mapIs read the same stream, so every read advances one shared position and
			// the order of reads must match the file exactly.
			DataInputStream dis = new DataInputStream(mapIs);
			dis.skip(6);
			byte[] mByte = new byte[dis.readByte()];
			dis.read(mByte);
			byte layerAmount = (byte) getNum(mByte);
			dis.read(mByte);
			buf[1] = (int) getNum(mByte);
			dis.read(mByte);
			buf[2] = (int) getNum(mByte);
			byte type;
			short x, y;
			int count;
			mapWidths = buf[1] * gridW;
			mapHeights = buf[2] * gridH;

			bottomData = new short[2][];
			bottomCameraCoord = new int[2][2];
			worldData = new short[1][buf[1]][buf[2]];
			frontData = new short[1][];
			frontCameraCoord = new int[1][2];
			bkgroundData = new short[3][];
			bkgroundCameraCoord = new int[3][2];
			organData = new short[1][];
			// Actor ids restart from zero for every map load.
			Actor.ID_MAKER = 0;

			// Runs after worldData is reallocated, so every cell starts at -1 and cells without a
			// record keep that value.
			mapReset();
			mapIs.read(mByte);
			getNum(mByte);
			x = (short) getNum(mByte);
			for (int i = 0, j; i < layerAmount; i++) {
				// only a layer marker (below -1) starts a new layer
				if (x >= -1) {
					continue;
				}
				type = dis.readByte();
				mapIs.read(buf4);
				count = (int) getNum(buf4);
				mapIs.read(mByte);
				x = (short) getNum(mByte);
				switch (type) {
					case 2:
						worldDataIndex++;
						break;
					case 5:
						roomThrone = new Actor[count];
						break;
					case 7:
						// roomsInfo holds 5 entries per room; entry 3 selects which of the enemy
						// layers 7, 8 or 9 is used, and the other two are read but skipped.
						if (roomsInfo[roomId * 5 + 3] == 0) {
							if ((sceneId == 8 && roomId == 5) || (sceneId == 9 && roomId == 6)) {
								// These two rooms get one enemy slot more than the map lists; the
								// record loop never fills it.
								enemy = new Enemy[count + 1];
							} else {
								enemy = new Enemy[count];
							}
						}
						break;
					case 8:
						if (roomsInfo[roomId * 5 + 3] == 1) {
							if ((sceneId == 8 && roomId == 5) || (sceneId == 9 && roomId == 6)) {
								enemy = new Enemy[count + 1];
							} else {
								enemy = new Enemy[count];
							}
						}
						break;
					case 9:
						if (roomsInfo[roomId * 5 + 3] == 2) {
							if ((sceneId == 8 && roomId == 5) || (sceneId == 9 && roomId == 6)) {
								enemy = new Enemy[count + 1];
							} else {
								enemy = new Enemy[count];
							}
						}
						break;
					case 6:
						npc = new Origin[count];
						break;
					case 10:
						picture = new Origin[count];
						break;
					case 0:
						bottomDataIndex++;
						// Tile layers are stored as flat triples (x, y, value), hence count * 3
						// shorts.
						bottomData[bottomDataIndex] = new short[count * 3];
						break;
					case 3:
						frontDataIndex++;
						frontData[frontDataIndex] = new short[count * 3];
						break;
					case 1:
						bkgroundDataIndex++;
						bkgroundData[bkgroundDataIndex] = new short[count * 3];
						break;
					case 4:
						organDataIndex++;
						organData[organDataIndex] = new short[count * 3];
						break;
					default:
						break;
				}

				// 读出信息的下一个X，判断是否读完结束
				for (j = 0; x >= 0;) {
					mapIs.read(mByte);
					y = (short) getNum(mByte);
					switch (type) {
						case 2:
							mapIs.read(buf4);
							worldData[0][x][y] = (short) getNum(buf4);
							break;
						case 5:
							mapIs.read(buf4);
							// A throne is created only when its saved slot is 0, while j still
							// advances, so skipped slots stay null in roomThrone.
							if (roomPropRmsData[sceneId][roomId].length != 0
									&& j < roomPropRmsData[sceneId][roomId].length
									&& roomPropRmsData[sceneId][roomId][j] == 0) {
								roomThrone[j] = new Actor();
								// The stored value carries the object id above 3 low bits; for
								// example a value of 80 gives 80 >> 3 = 10, minus 9, which is
								// throne 1.
								int throneNo = ((int) getNum(buf4) >> 3) - 9;
								if (throneNo == 0 || throneNo == 1 || throneNo == 2) {
									roomThrone[j].throneType = 0;
								} else if (throneNo == 3) {
									roomThrone[j].throneType = 1;
								}
								roomThrone[j].propType = throneNo;
								roomThrone[j].type = 56;
								updateActorAction(roomThrone[j], roomThrone[j].throneType, 0);
								Actor.setCoord(roomThrone[j], gridW * x, gridH * y);
								roomThrone[j].stopAnim = 0;
								roomThrone[j].globalFrame[0] = Actor.resoure[roomThrone[j].type].actionData[roomThrone[j].action[0]][roomThrone[j].frame][1];

							}
							j++;
							break;
						case 7:
							mapIs.read(buf4);
							if (roomsInfo[roomId * 5 + 3] == 0) {
								// The same scheme with base 16: for example a value of 136 gives
								// 136 >> 3 = 17, minus 16, which is enemy type 1.
								setEnemy(j, x, y, ((int) getNum(buf4) >> 3) - 17 + 1);
								j++;
							}
							break;
						case 8:
							mapIs.read(buf4);
							if (roomsInfo[roomId * 5 + 3] == 1) {
								setEnemy(j, x, y, ((int) getNum(buf4) >> 3) - 17 + 1);
								j++;
							}
							break;
						case 9:
							mapIs.read(buf4);
							if (roomsInfo[roomId * 5 + 3] == 2) {
								setEnemy(j, x, y, ((int) getNum(buf4) >> 3) - 17 + 1);
								j++;
							}
							break;
						case 6:
							mapIs.read(buf4);
							setNpc(j, x, y, ((int) getNum(buf4) >> 3) - 13);
							j++;
							break;
						case 10:
							mapIs.read(buf4);
							setTransfersDoor(j, x, y, ((int) getNum(buf4) >> 3) - 30 + 1);
							j++;
							break;
						case 0:
							bottomData[bottomDataIndex][j++] = x;
							bottomData[bottomDataIndex][j++] = y;
							mapIs.read(buf4);
							bottomData[bottomDataIndex][j++] = (short) (int) getNum(buf4);
							break;
						case 3:
							mapIs.read(buf4);
							frontData[frontDataIndex][j++] = x;
							frontData[frontDataIndex][j++] = y;
							frontData[frontDataIndex][j++] = (short) (int) getNum(buf4);
							break;
						case 1:
							bkgroundData[bkgroundDataIndex][j++] = x;
							bkgroundData[bkgroundDataIndex][j++] = y;
							mapIs.read(buf4);
							bkgroundData[bkgroundDataIndex][j++] = (short) (int) getNum(buf4);
							break;
						case 4:
							mapIs.read(buf4);
							organData[organDataIndex][j++] = x;
							organData[organDataIndex][j++] = y;
							organData[organDataIndex][j++] = (short) (int) getNum(buf4);
							break;
						default:
							mapIs.read(buf4);
							break;
					}
					mapIs.read(mByte);
					x = (short) getNum(mByte);
				}
			}
			mapIs.close();
		} catch (Exception e) {
		}
	}

	/*
	 * 读取场景相关初始化数据
	 */
	public void loadSceneData() {
		// Animation data of the previous scene is released and garbage collected before the new
		// room's data is loaded, which keeps peak memory down.
		for (int i = 1; i <= 27; i++) {
			releaseAnimateData(i);
		}
		enemy  = null;
		releaseAnimateData(31);
		releaseAnimateData(32);
		releaseAnimateData(37);
		releaseAnimateData(42);

		System.gc();
		InputStream getId = getInputStream("/data/roominfo/scene_" + sceneId + "_roominfo.mid");
		roomsInfo = XUtils.getByteArray(getId);

		// 上一个Scene，读入的地图模块ID
		mapId = roomsInfo[roomId * 5];
		sceneImageId = getSceneImageId(sceneId);
		// The previous map module slot is cleared before the new one is loaded, so only one module
		// stays in memory.
		mapModule[mapMoudleId] = null;
		mapMoudleId = getMapMoudleId(sceneImageId);
		mapModule[mapMoudleId] = XUtils.getShort2DArray(getInputStream("/data/data/mapmodule_" + mapMoudleId + ".mid"));
		// 进房间打开房间状态
		roomState[sceneId][roomId] = 1;
		if (sceneId == 3) {
			updateActorAction(player, 15, 0);
		} else {
			updateActorAction(player, 0, 0);
		}
		int b = 0;
		// 根据房间状态，更新场景探索度
		for (int j = 0; j < roomState[sceneId].length; j++) {
			if (roomState[sceneId][j] == 1) {
				b++;
			}
		}
		// Exploration percentage uses integer division; for example 3 of 8 rooms opened gives 300
		// / 8 = 37.
		roomOpened[sceneId] = (byte) (b * 100 / roomState[sceneId].length);

		gameEffect = new Origin();
		gameEffect.effData = new int[12][12];

		roleEffect = new Origin();
		roleEffect.effData = new int[50][12];

		shortData[4] = 0;
		// 读入场景和房间，对应的地图模块ID
		loadMapData(mapId);
		setBoss();
		// Scene images are reloaded only when the image set changes, so moving between rooms of
		// one scene keeps them loaded.
		if (getSceneImageId(lastSceneId) != sceneImageId) {
			releaseSceneImage(getSceneImageId(lastSceneId));
			loadSceneImages(sceneImageId);
		}
		player.effData = new int[46][12];
		// 基于 mapWidths动态设置，边界Area
		if (sceneId == 3) {
			setArea(0, 20 * move_area_grid, mapHeights, 0);
		} else {
			setArea(0, mapWidths, mapHeights, 0);
		}

		// 根据场景给人物坐标赋值
		if (sceneId == 7 || sceneId == 9 || sceneId == 11 || sceneId == 17) {
			// In these scenes the start column counts from the right edge of the map and the
			// player faces the other way.
			Actor.setCoord(player, mapWidths - gridW * roleInitPosition[sceneId][0], gridH * roleInitPosition[sceneId][1]);
			player.face = 2;
		} else if (sceneId == 3) {
			Actor.setCoord(player, gridW * roleInitPosition[sceneId][0], gridH * roleInitPosition[sceneId][1]);
			player.face = 1;
		} else {
			Actor.setCoord(player, gridW * roleInitPosition[sceneId][0], gridH * roleInitPosition[sceneId][1]);
			player.face = 1;

		}
		if (sceneId == 1 && roomId == 5) {
			Actor.setCoord(player, gridW * 2, gridH * roleInitPosition[sceneId][1]);
			player.face = 1;
		}

		worldCameraCoord = genCameraCoord(player);
		setBottomData();
		setGuide();

		setSceneAni();

		for (int i = 0; i < roomPropRmsData[sceneId].length; i++) {
			for (int j = 0; j < roomPropRmsData[sceneId][i].length; j++) {
				roomPropRmsData[sceneId][i][j] = 0;
			}
		}
		for (int i = 0; i < roomEnemyRmsData[sceneId].length; i++) {
			roomEnemyRmsData[sceneId][i] = 0;
		}
		teachProp = setTeachProp(roomId, teachPropData[sceneId]);
		if (sceneId == 3) {
			smsRoomProp = setSmsRoomProp(roomId, smsRoomPropData);
		} else {
			smsRoomProp = null;
		}

		setShake(0, 0);

		shortData[35] = 0;
		shortData[86] = 0;
		shortData[1] = 0;
		shortData[55] = 0;
		shortData[24] = 0;
		shortData[49] = 0;
		shortData[33] = -1;
		shortData[93] = 0;
		shortData[96] = 0;
		shortData[15] = 0;
		// Entering a new scene records it and sets shortData[87] to 0; re-entering the same scene
		// sets it to 3.
		if (lastSceneId != sceneId) {
			lastSceneId = sceneId;
			shortData[87] = 0;
			shortData[88] = 0;
		} else {
			shortData[87] = 3;
			shortData[88] = 0;
		}
		// 进入场景和房间，触发初始副本
		if (sceneId == 1 && roomId == 0) {
			setEvent(239);
		} else if (sceneId == 2 && roomId == 0) {
			setEvent(240);
		} else if (sceneId == 4 && roomId == 0 && shortRmsData[1] == 0) {
			setEvent(247);
			shortRmsData[1] = 1;
		} else if (sceneId == 7 && roomId == 0 && shortRmsData[2] == 0) {
			setEvent(248);
			shortRmsData[2] = 1;
		} else if (sceneId == 11 && roomId == 0 && shortRmsData[3] == 0) {
			setEvent(249);
			shortRmsData[3] = 1;
		} else if (sceneId == 14 && roomId == 0 && shortRmsData[4] == 0) {
			setEvent(250);
			shortRmsData[4] = 1;
		} else if (sceneId == 27 && roomId == 0 && shortRmsData[5] == 0) {
			setEvent(251);
			shortRmsData[5] = 1;
		}

		if (shortData[112] - 1 >= 2) {
			setDoubleHit(player, shortData[112] - 1, 520, 304, -2, 1);
		}
		if (needdoubleHitDamageAdd(shortData[112]) > 100) {
			setDamageMulpitle(player, needdoubleHitDamageAdd(shortData[112]), 530, 264, -2, 1);
		}
		updateEnterDareTollgateData(0);

	}

	public void loadShareImage() {
		for (int i = 0; i < imgShare.length; i++) {
			imgShare[i] = createImage("/data/img/share" + i + ".png");
		}
	}

	protected void loadSnd() {
		snd[4] = mc.soundInitial("/data/music/music_4.mid", 1);
	}

	/**
	 * Every other sound slot is cleared first, so only track i stays referenced.
	 */
	protected void loadSnd(int i) {
		for(int a = 0; a<snd.length;a++) {
			snd[a] = null;
		}
		snd[i] = mc.soundInitial("/data/music/music_" + i + ".mid", 1);

	}

	public void loadTouchImage() {
		for (int i = 0; i < imgTouch.length; i++) {
			imgTouch[i] = createImage("/data/img/" + i + ".png");
		}
	}

	protected void mapReset() {
		if (worldData != null) {
			for (int i = 0; i < worldData.length; i++) {
				for (int j = 0; j < worldData[i].length; j++) {
					for (int k = 0; k < worldData[i][j].length; k++) {
						worldData[i][j][k] = -1;
					}
				}
			}
		}
	}

	public void miji() {
	}

	/**
	 * Weapon-based goods (types 27 to 29) scale by the weapon's colour tier and its level, with a
	 * minimum level of 1. For example a price of 100, n = 2, level 3 and tempW 10 give 6000. An
	 * unlisted colour leaves tempW at 0, so these goods cost 0.
	 */
	public int needMoney(byte type, int n) {
		int tempW = 0;
		switch (logicListener.getWeaponNameColor(player.weaponType)) {
			case 4044011:
				tempW = 10;
				break;
			case 6674541:
				tempW = 5;
				break;
			case 16777215:
				tempW = 1;
				break;
			case 11689977:
				tempW = 25;
				break;
			case 16737792:
				tempW = 50;
				break;
			default:
				break;
		}
		int result;
		if (type == 23) {
			// Type 23 rises by 1000 for each count in shortRmsData[11].
			result = goodsPrice[type] + shortRmsData[11] * 1000;
		} else if (type == 27) {
			result = goodsPrice[type] * n;
			result = result * (player.weaponSkillLevel <= 0 ? (byte) 1 : player.weaponSkillLevel) * tempW;
		} else if (type == 28) {
			result = goodsPrice[type] * n;
			result = result * (player.weaponMagicLevel <= 0 ? (byte) 1 : player.weaponMagicLevel) * tempW;
		} else if (type == 29) {
			result = goodsPrice[type] * n;
			result = result * (player.weaponLevel <= 0 ? (byte) 1 : player.weaponLevel) * tempW;
		} else {
			result = goodsPrice[type] * n;
		}
		// Halves the result, rounding down, when goodsCounter[4] is 1.
		if (goodsCounter[4] == 1) {
			result = result / 2;
		}
		return result;
	}

	public int needWeaponExp(int weaponInd, int weaponLevel) {
		int tempW = 0;
		switch (logicListener.getWeaponNameColor(weaponInd)) {
			case 4044011:
				tempW = 3;
				break;
			case 6674541:
				tempW = 3;
				break;
			case 16777215:
				tempW = 5;
				break;
			case 11689977:
				tempW = 4;
				break;
			case 16737792:
				tempW = 5;
				break;
			default:
				break;
		}
		// Level 3 is charged as level 4; for example tempW 5 gives 30 * 5 * 4 = 600 rather than
		// 450.
		weaponLevel = weaponLevel == 3 ? 4 : weaponLevel;
		return 30 * tempW * weaponLevel;
	}

	public void resetColorChange() {
		colorChange[0] = 0;
	}

	public void resetKeyState() {
		// A fresh array clears every key to 0 and keeps the same length.
		GameKeyState = new int[GameKeyState.length];
	}

	public void resultPingJia() {
		isPingjiaSucc = 1;
		rmsWrite2();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=com.dalvobex"));
		CwaActivity.getInstance().startActivity(intent);
	}

	public int saleMoney(int payType, byte saleType, int n) {
		int money = 0;
		if (payType == 0) {
			// Divides before multiplying, so a price of 95 sells at 9 per unit.
			money = goodsPrice[saleType] / 10 * n;
		} else if (payType == 1) {
			// The weapon's sale value uses a goods price offset by 6 from the weapon's entry 1,
			// scaled by entry 2 and divided by 15.
			money = goodsPrice[weaponData[saleType][1] + 6] * weaponData[saleType][2] / 15;
		}
		return money;
	}

	public Object[] snd;
	public int[] colorChange = new int[6];

	public int[] GameKeyState;
	public int isPingjiaSucc;
	public Image[] imgTouch;
	public Image[] imgShare;
}
