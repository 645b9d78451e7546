package com.fendelix;

import com.fendelix.game.Actor;
import com.fendelix.game.Enemy;
import com.fendelix.game.GameCons;
import com.fendelix.game.Origin;
import com.fendelix.game.Player;
import com.fendelix.game.XUtils;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameLogic extends GameData3 implements GameCons {

	/** 逻辑线程监听者 */
	public static MainCanvas logicListener;
	/** 紧追玩家位置限制 */
	// 0 左限制 1 右限制 2 上限制 3 下限制
	protected static int[] limitPlayer = new int[4];

	/** 界面状态 */
	public static byte[] menuState = new byte[2];

	/** 底图层数据 */
	short[][] bottomData;
	/** 底图层镜头坐标 */
	public int[][] bottomCameraCoord;
	/** 场景背景层数据 */
	short[][] bkgroundData;
	/** 前景层数据 */
	short[][] frontData;

	/** 图片 */
	Origin[] picture;
	Origin menuEffect;
	/** NPC */
	Origin[] npc;
	/** 月亮效果 */
	Origin[] moonAni;
	/** 游戏效果 */
	Origin gameEffect;
	/** 人物效果 */
	Origin roleEffect;
	/** 敌人 */
	Enemy[] enemy;

	public Player player;

	/** 房间道具 */
	Actor[] roomProp;
	Actor[] teachProp;
	Actor[] smsRoomProp;
	Actor[] roomThrone;

	/** 世界镜头坐标 */
	public int[] worldCameraCoord;
	protected Image[][] image_scene;
	int[] area;

	/** 游戏暂停 */
	public boolean gamePause = false;

	int playerH;

	/** 游戏按键状态 */
	public int[] GameKeyState;

	/** 人物资源 */
	Image[] image_role_all;
	/** 分享图片 */
	public Image[] imgShare;

	private void gameRunToPaint() {
		// 背景色
		if (shortData[1] != 1) {
			// Layers are painted back to front, so moving any block below changes what covers
			// what. When shortData[1] is 1, the whole scene is replaced by a white fill for this
			// frame, and the flag is cleared near the end of the method.
			logicListener.fillRect(0, 0, 640, 360, color[sceneImageId]);

			// 底层 背景
			for (int i = 0; i < 2; i++) {
				if (bottomData[i] != null) {
					switch (mapMoudleId) {
					case 0:
					case 1:
					case 2:
					case 3:
						if (i == 0) {
							// num is unused here; layer 0 is drawn at a fixed origin and does not
							// scroll.
							int num = bottomCameraCoord[i][0] / 640;
							logicListener.drawBackground(bottomData[i],
									image_scene[sceneImageId], 0, 0,
									mapModule[mapMoudleId], null, 0,
									20, 640, 324);
						}

						// 月圆 月缺
						if (sceneImageId == 1 || sceneImageId == 5) {
							if (moonAni != null && moonAni.length > 0) {
								for (int i2 = 0; i2 < moonAni.length; i2++) {
									if (moonAni[i2] != null
											&& !moonAni[i2].isFrameEnd) {
										logicListener.actorPaint(moonAni[i2],
												image_role_all, 0, 0);
									}
								}
							}
						}
					
						// 场景动画
						if (mapMoudleId == 1) {
							drawSceneAni(0);
						} else if (mapMoudleId == 2) {
							drawSceneAni(2);
						}

						if (i == 1) {
							// Layer 1 repeats every 640 pixels. num is the tile index and x -
							// num*640 the offset inside it, e.g. x=1500 gives num 2 and offset
							// 220. The second draw at offset - 640 (-420) fills the gap on the
							// left.
							int num = bottomCameraCoord[i][0] / 640;
							logicListener.drawBackground(bottomData[i],
									image_scene[sceneImageId],
									bottomCameraCoord[i][0]
											- num
											* 640
											+ shortData[19],
									0, mapModule[mapMoudleId], null,
									0,
									20, 640, 324);
							logicListener.drawBackground(bottomData[i],
									image_scene[sceneImageId],
									bottomCameraCoord[i][0]
											- (num + 1)
											* 640
											+ shortData[19],
									0, mapModule[mapMoudleId], null,
									0,
									20, 640, 324);
						}
						break;
					}
				}
			}

			// 黑屏
			if (shortData[120] == 1) {
				logicListener.fillRect(0, 0, 640, 360,
						0x00);
				shortData[120] = 0;
			}

			// 场景背景层
			for (int i = 0; i < bkgroundData.length; i++) {
				logicListener.drawBackground(bkgroundData[i],
						image_scene[sceneImageId], worldCameraCoord[0]
								+ shortData[19],
						worldCameraCoord[1] + shortData[20],
						mapModule[mapMoudleId], null, 0,
						20, 640, 324);
			}

			if (gameEffect != null) {
				for (int i = 0; i < 5; i++) {
					// Only slots with effData[i][11] == 0 are drawn here, at origin 0,0. Other
					// modes are not painted in this loop.
					if (gameEffect.effData[i][11] == 0) {
						controlActorEffPaint(gameEffect.effData[i], 0, 0,
								28);
					}
				}
			}

			if (roomThrone != null) {
				for (int i = 0; i < roomThrone.length; i++) {
					if (roomThrone[i] != null) {
						logicListener.actorPaint(roomThrone[i],
								image_role_all, worldCameraCoord[0]
										+ shortData[19],
								worldCameraCoord[1]
										+ shortData[20]);
					}
				}
			}

			// 房间道具
			if (roomProp != null) {
				for (int i = 0; i < roomProp.length; i++) {
					if (roomProp[i] != null) {
						controlActorEffPaint(roomProp[i].effData[0],
								roomProp[i].x, roomProp[i].y,
								roomProp[i].type);
						logicListener.actorPaint(roomProp[i], image_role_all,
								worldCameraCoord[0]
										+ shortData[19],
								worldCameraCoord[1]
										+ shortData[20]);
					}
				}
			}

			if (teachProp != null) {
				for (int i = 0; i < teachProp.length; i++) {
					if (teachProp[i] != null) {
						controlActorEffPaint(teachProp[i].effData[0],
								teachProp[i].x, teachProp[i].y,
								teachProp[i].type);
						logicListener.actorPaint(teachProp[i], image_role_all,
								worldCameraCoord[0]
										+ shortData[19],
								worldCameraCoord[1]
										+ shortData[20]);
					}
				}
			}

			if (smsRoomProp != null) {
				for (int i = 0; i < smsRoomProp.length; i++) {
					// Only slot 1 of smsRoomProp is ever drawn; other slots are skipped.
					if (i == 1) {
						if (smsRoomProp[i] != null) {
							logicListener.actorPaint(smsRoomProp[i],
									image_role_all, worldCameraCoord[0]
											+ shortData[19],
									worldCameraCoord[1]
											+ shortData[20]);
						}
					}
				}
			}

			// NPC
			if (npc != null) {
				for (int i = 0; i < npc.length; i++) {
					if (npc[i] != null && npc[i].enable) {
						// An NPC is skipped while its resource for its type is not loaded. This
						// avoids painting an actor with no frames.
						if (Actor.resoure[npc[i].type] != null) {
							logicListener.actorPaint(npc[i], image_role_all,
									worldCameraCoord[0]
											+ shortData[19],
									worldCameraCoord[1]
											+ shortData[20]);

							for (int j = 0; j < npc[i].effData.length; j++) {
								if (npc[i].effData[j][11] == 0) {
									controlActorEffPaint(npc[i].effData[j], 0,
											0, npc[i].type);
								} else {
									// Slot 0 of a non-zero mode follows the player, offset by
									// playerH, and is frozen while paused. Other slots use their
									// own stored position in effData[j][5] and [6].
									if (j == 0) {
										if (this.gamePause == false) {
											controlActorEffPaint(
													npc[i].effData[j],
													player.x,
													player.y + playerH,
													npc[i].type);
										}
									} else {
										controlActorEffPaint(npc[i].effData[j],
												npc[i].effData[j][5],
												npc[i].effData[j][6],
												npc[i].type);
									}
								}
							}
						}
					}
				}
			}

			// 画图片
			if (picture != null) {
				for (int i = 0; i < picture.length; i++) {
					if (picture[i] != null) {
						// Pictures depend on resource 37 being loaded, whatever their own type.
						if (Actor.resoure[37] != null) {
							logicListener.actorPaint(picture[i], image_role_all,
									worldCameraCoord[0]
											+ shortData[19],
									worldCameraCoord[1]
											+ shortData[20]);

							for (int j = 0; j < picture[i].effData.length; j++) {
								if (picture[i].effData[j][11] == 0) {
									controlActorEffPaint(
											picture[i].effData[j], 0, 0,
											picture[i].type);
								} else {
									if (j == 0) {
										if (this.gamePause == false) {
											controlActorEffPaint(
													picture[i].effData[j],
													player.x,
													player.y + playerH,
													picture[i].type);
										}
									} else {
										controlActorEffPaint(
												picture[i].effData[j],
												picture[i].effData[j][5],
												picture[i].effData[j][6],
												picture[i].type);
									}
								}
							}

							// 新任务可以接
							if (missionOpened[picture[i].qualityType][0] == 1
									&& missionOpened[picture[i].qualityType][2] != 1) {
								MainCanvas.g.drawImage(
										imgShare[4],
										picture[i].x
												- (worldCameraCoord[0] + shortData[19]),
										360
												- (picture[i].y - (worldCameraCoord[1] + shortData[20]))
												- 60, Graphics.HCENTER
												| Graphics.VCENTER);
							}
						}
					}
				}
			}
		} else {
			// This is the shortData[1] == 1 frame, with a white play area only between y 20 and
			// 344.
			logicListener.fillRect(0, 20, 640, 324, 0xFFFFFF);
		}

		// 黑色覆盖
		if (shortData[111] == 1) {
			logicListener.fillRect(0, 20, 640, 324, 0x000000);
		}

		// 白色横条
		if (shortData[110] == 1) {
			logicListener.fillRect(0, 90, 640, 37, 0xFFFFFF);
		}

		// 画敌
		if (enemy != null) {
			for (int i = 0; i < enemy.length; i++) {
				// Enemy types 1..13 are drawn in every frame before the player, without children.
				// Dropped props are drawn even when the enemy is disabled.
				if (enemy[i] != null
						&& enemy[i].visable == true
						&& (enemy[i].type >= 1 && enemy[i].type <= 13)) {
					if (enemy[i].enable) {
						logicListener.actorPaint(enemy[i], image_role_all,
								worldCameraCoord[0]
										+ shortData[19],
								worldCameraCoord[1]
										+ shortData[20]);
					}

					this.drawBullet(enemy[i]);

					// 敌方掉落道具
					if (enemy[i].prop != null) {
						for (int j = 0; j < enemy[i].prop.length; j++) {
							if (enemy[i].prop[j] != null) {
								for (int k = 0; k < enemy[i].prop[j].length; k++) {
									if (enemy[i].prop[j][k] != null) {
										controlActorEffPaint(
												enemy[i].prop[j][k].effData[0],
												enemy[i].prop[j][k].x,
												enemy[i].prop[j][k].y,
												enemy[i].prop[j][k].type);
										logicListener
												.actorPaint(
														enemy[i].prop[j][k],
														image_role_all,
														worldCameraCoord[0]
																+ shortData[19],
														worldCameraCoord[1]
																+ shortData[20]);
									}
								}
							}
						}
					}
				}
			}
		}

		// 画敌及其Child
		if (shortData[1] == 0) {
			if (enemy != null) {
				for (int i = 0; i < enemy.length; i++) {
					if (enemy[i] != null && enemy[i].visable == true
							&& ((enemy[i].type >= 14 && enemy[i].type <= 27)
									|| enemy[i].type == 38)) {
						if (enemy[i].enable) {
							logicListener.actorPaint(enemy[i], image_role_all,
									worldCameraCoord[0]
											+ shortData[19],
									worldCameraCoord[1]
											+ shortData[20]);
							this.drawBullet(enemy[i]);

							if (enemy[i].enemyChild != null) {
								for (int j = 0; j < enemy[i].enemyChild.length; j++) {
									// Each child entry is dereferenced without a null check, so
									// enemyChild must hold no null slots.
									if (enemy[i].enemyChild[j].enable) {
										logicListener
												.actorPaint(
														enemy[i].enemyChild[j],
														image_role_all,
														worldCameraCoord[0]
																+ shortData[19],
														worldCameraCoord[1]
																+ shortData[20]);
										this.drawBullet(enemy[i].enemyChild[j]);
									}
								}
							}
						}

						// 敌方掉落道具
						if (enemy[i].prop != null) {
							for (int j = 0; j < enemy[i].prop.length; j++) {
								if (enemy[i].prop[j] != null) {
									for (int k = 0; k < enemy[i].prop[j].length; k++) {
										if (enemy[i].prop[j][k] != null) {
											controlActorEffPaint(
													enemy[i].prop[j][k].effData[0],
													enemy[i].prop[j][k].x,
													enemy[i].prop[j][k].y,
													enemy[i].prop[j][k].type);
											logicListener
													.actorPaint(
															enemy[i].prop[j][k],
															image_role_all,
															worldCameraCoord[0]
																	+ shortData[19],
															worldCameraCoord[1]
																	+ shortData[20]);
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// 画子弹
		if (player != null && image_role_all[picIndex[player.type][0]] != null) {
			drawBullet(player);

			// 画人物
			if (player.visable) {
				logicListener.actorPaint(player, image_role_all,
						worldCameraCoord[0]
								+ shortData[19],
						worldCameraCoord[1]
								+ shortData[20]);
			}
		}

		// 左边边界
		if (worldCameraCoord[0] + shortData[19] < 20) {
			controlActorEffPaint(gameEffect.effData[10], 0,
					60, 28);
			if (mapSize[mapId * 2 + 1] == 2) {
				controlActorEffPaint(gameEffect.effData[10], 0,
						320, 28);
				controlActorEffPaint(gameEffect.effData[10], 0,
						-320, 28);
			}
		}

		// 右边边界
		if (worldCameraCoord[0] + shortData[19]
				+ 640 > mapSize[mapId * 2] * 320 - 20) {
			controlActorEffPaint(gameEffect.effData[11], 0, 60,
					28);
			if (mapSize[mapId * 2 + 1] == 2) {
				controlActorEffPaint(gameEffect.effData[11], 0,
						320, 28);
				controlActorEffPaint(gameEffect.effData[11], 0,
						-320, 28);
			}
		}

		if (player != null && image_role_all[picIndex[player.type][0]] != null) {
			for (int i = 0; i < player.effData.length; i++) {
				// Modes 0 and 3 are drawn at origin 0,0, and the rest are drawn relative to the
				// player.
				if (player.effData[i][11] == 0
						|| player.effData[i][11] == 3) {
					controlActorEffPaint(player.effData[i], 0, 0, player.type);
				} else {
					controlActorEffPaint(player.effData[i], player.x, player.y,
							player.type);
				}
			}
		}

		// 本场景下有effect的物体
		if (shortData[1] == 0) {
			// 前景层
			logicListener.drawBackground(frontData[0], image_scene[sceneImageId],
					worldCameraCoord[0]
							+ shortData[19],
					worldCameraCoord[1] + shortData[20],
					mapModule[mapMoudleId], null, 0, 20,
					640, 324);

			if (enemy != null) {
				for (int i = 0; i < enemy.length; i++) {
					if (enemy[i] != null) {
						if (enemy[i].effData != null) {
							for (int j = 0; j < enemy[i].effData.length; j++) {
								if (enemy[i].effData[j][11] == 0) {
									controlActorEffPaint(enemy[i].effData[j],
											0, 0, enemy[i].type);
								} else {
									// Disabled enemies hide their positioned effects but keep
									// their mode 0 effects. The positioned ones are centred on the
									// top of the collision box from getColliArea.
									if (!enemy[i].enable) {
									} else {
										this.getColliArea(enemy[i], area);
										controlActorEffPaint(
												enemy[i].effData[j], area[0]
														+ (area[2] / 2), area[1]
														- (area[3] / 2),
												enemy[i].type);
									}
								}
							}
						}

						if (enemy[i].enemyChild != null) {
							for (int j = 0; j < enemy[i].enemyChild.length; j++) {
								if (enemy[i].enemyChild[j].enable) {
									if (enemy[i].enemyChild[j].effData != null) {
										controlActorEffPaint(
												enemy[i].enemyChild[j].effData[0],
												0, 0, enemy[i].enemyChild[j].type);
									}
								}
							}
						}
					}
				}
			}

			if (roleEffect != null) {
				for (int i = 0; i < roleEffect.effData.length; i++) {
					if (roleEffect.effData[i][11] == 0
							|| roleEffect.effData[i][11] == 3) {
						controlActorEffPaint(roleEffect.effData[i], 0, 0,
								28);
					}
				}
			}

			// 场景动画
			if (mapMoudleId == 0) {
				drawSceneAni(0);
			} else if (mapMoudleId == 2) {
				drawSceneAni(1);
			} else if (mapMoudleId == 3) {
				drawSceneAni(3);
			}

			// The scene name is drawn only with no menu open and while not paused.
			if (menuState[0] == 0 && gamePause == false) {
				logicListener.drawSceneName(true, this.sceneId,
						allString[1][0]);
			}

			if (shortData[33] > 0) {
				logicListener.drawDoorName(shortData[33],
						allString[1][0]);
			}
		}

		// 状况条
		logicListener.drawStateBar(image_role_all, menuEffect, player,
				shortData[47], shortData[68],
				shortData[22],
				bossRoomState[sceneId], eventId[0],
				eventData, allString);

		// These three effects share one anchor: the camera plus (28, 72), flipped into screen y.
		// Slots 6 and 8 use resource 30, and slot 7 uses resource 28.
		if (shortData[1] == 0 && gameEffect != null) {
			controlActorEffPaint(
					gameEffect.effData[6],
					worldCameraCoord[0] + 14 * 2
							+ shortData[19],
					360
							- (worldCameraCoord[1] + 18 * 4 + shortData[20]),
					30);
			controlActorEffPaint(
					gameEffect.effData[7],
					worldCameraCoord[0] + 14 * 2
							+ shortData[19],
					360
							- (worldCameraCoord[1] + 18 * 4 + shortData[20]),
					28);
			controlActorEffPaint(
					gameEffect.effData[8],
					worldCameraCoord[0] + 14 * 2
							+ shortData[19],
					360
							- (worldCameraCoord[1] + 18 * 4 + shortData[20]),
					30);

			// Slot 9 is drawn only once resource 39's image and action data exist.
			if (image_role_all[picIndex[39][0]] != null
					&& Actor.resoure[39].actionData.length > 0) {
				controlActorEffPaint(
						gameEffect.effData[9],
						320,
						-180,
						39);
			}
		}

		// This clears the one-frame flags, so the white frame and the white bar last exactly one
		// paint.
		if (shortData[1] == 1) {
			shortData[1] = 0;
		}

		if (shortData[110] == 1) {
			shortData[110] = 0;
		}

		// Text is placed above the player, with world y flipped by 227 plus the camera y.
		if (shortData[35] == 1 && shortData[86] == 1) {
			logicListener.drawStringX(
					MyString.otherStr[0][0],
					player.x
							- worldCameraCoord[0]
							- shortData[19],
					-player.y
							+ 227
							+ worldCameraCoord[1]
							+ shortData[20], 0x11,
					MainCanvas.g, fonts[0], 0xFFD900, 0x000000, 0);
		}

		// 白屏
		if (shortData[125] == 1) {
			// This is a one-frame full-screen white flash. Only the text below is drawn after it.
			logicListener.fillRect(0, 0, 640, 360,
					0xFFFFFF);
			shortData[125] = 0;
		}

		if (shortData[129] == 1) {
			logicListener.drawStringX(
					MyString.otherStr[0][2],
					player.x
							- worldCameraCoord[0]
							- shortData[19],
					-player.y
							+ 227
							+ worldCameraCoord[1]
							+ shortData[20], 0x11,
					MainCanvas.g, fonts[0], 0xFFD900, 0x000000, 0);
		}

	}

	private void gameSoundPlay() {
		int playSound = 0;

		// Module 3 uses track 6 in scene 3 and track 3 elsewhere. Any other module keeps track 0.
		switch (mapMoudleId) {
		case 0:
			playSound = 0;
			break;
		case 1:
			playSound = 1;
			break;
		case 2:
			playSound = 2;
			break;
		case 3:
			playSound = sceneId == 3 ? 6 : 3;
			break;

		}
		this.gameSoundPlay(playSound, -1);
	}

	private int[] genCameraCoord(Actor player) {
		int[] tempCoord = new int[2];

		// The camera sits 80 pixels below the player and never goes below 0.
		int tempWorldCameraCoordY = player.y - 80;

		// 镜头Y不小于0
		if (tempWorldCameraCoordY < 0) {
			tempWorldCameraCoordY = 0;
		}

		switch (player.face) {
		// Facing right keeps the player 256 pixels from the left edge, leaving more view ahead.
		// Facing left uses 384, which is 640 - 256. Any other face value leaves x at 0 before
		// clamping.
		case 1:// 向右看
			tempCoord[0] = player.x - 256;
			break;

		case 2:// 向左看
			tempCoord[0] = player.x - 384;
			break;
		}

		// 左右限制
		if (tempCoord[0] < limitPlayer[0]) {
			tempCoord[0] = limitPlayer[0];
		} else if (tempCoord[0] > limitPlayer[1] - 640) {
			tempCoord[0] = limitPlayer[1] - 640;
		}

		tempCoord[1] = tempWorldCameraCoordY;

		// 上下限制
		if (tempCoord[1] > limitPlayer[2] - 324) {
			tempCoord[1] = limitPlayer[2] - 324;
		} else if (tempCoord[1] < limitPlayer[3]) {
			tempCoord[1] = limitPlayer[3];
		}
		return tempCoord;
	}

	/** 获得索引 */
	private int getAddIndex(int value, int typeKey) {
		int index = -1;

		// This returns -1 for an unknown typeKey or a value not found in the order array. Case 1
		// looks up the event's entry [3], not the value itself.
		switch (typeKey) {
		case 0:
			index = isIntegerInArray(value, goodsOrder);
			break;
		case 1:
			index = isIntegerInArray(eventData[value][3], eventOrder);
			break;
		case 2:
			index = isIntegerInArray(value, enhanceOrder);
			break;
		case 3:
			index = isIntegerInArray(value, WeaponTypeOrder);
			break;
		}

		return index;
	}

	private int getAngle(int x1, int y1, int x2, int y2) {
		int flag = 0;

		// flag selects the half plane: 0 when the target is to the right or straight above or
		// below, 1 when it is to the left.
		if (x2 >= x1) {
			flag = 0;
		} else {
			flag = 1;
		}

		// The points must differ, because equal points give Distance 0 and the integer division
		// throws.
		int V2 = (x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1);
		int Distance = XUtils.sqrt(V2);

		// nx is the vertical component of the unit vector, scaled by XUtils.getnx(2, 16), and
		// compared against angleData column 1.
		int nx = XUtils.getnx(2, 16) * (y2 - y1) / Distance;

		int i = 0;
		if (flag == 0) {
			// The scan reads angleData[i + 1], so the table needs 25 rows here. In the left half
			// the values run downward, so the comparisons are reversed. The method returns -1 when
			// no interval matches.
			for (i = 0; i < 24; i++) {
				if (nx == angleData[i][1]) {
					return i;
				} else if (nx > angleData[i][1] && nx < angleData[i + 1][1]) {
					return i;
				}
			}
		} else if (flag == 1) {
			for (i = 6; i <= 18; i++) {
				if (nx == angleData[i][1]) {
					return i;
				} else if (nx < angleData[i][1] && nx > angleData[i + 1][1]) {
					return i;
				}
			}
		}

		return -1;
	}

	private void getEnemyProp(Enemy enemy) {
		if (enemy.prop != null) {

			for (int i = 0; i < enemy.prop.length; i++) {

				if (enemy.prop[i] != null) {
					for (int j = 0; j < enemy.prop[i].length; j++) {
						if (enemy.prop[i][j] != null) {

							// Pickup happens when the collision measure is under 3000.
							// boolState[17] latches while a prop stays in range, so the full or
							// capped feedback fires once. It is reset when the player moves away.
							if (correctObjectCollision(player, enemy.prop[i][j],
									2, 0, false) < 3000) {

								if (enemy.prop[i][j].propType >= 6
										&& enemy.prop[i][j].propType <= 15) {
									// Prop types 6..15 need a free weapon slot. When the slots are
									// full, event 199 is raised once and the prop stays on the
									// ground.
									if (WeaponOrder.length >= weaponMax) {
										if (!enemy.prop[i][j].boolState[17]) {
											setEvent(199);
										}
										enemy.prop[i][j].boolState[17] = true;
									} else {
										// The item count is capped at 999. At the cap the prop is
										// not taken and the capped effect is shown above the
										// player.
										if (goodsCounter[enemy.prop[i][j].propType] < 999) {
											getProp(enemy.prop[i][j].propType);
											player.shortCounter[5] = updateEffectSign(
													player.shortCounter[5],
													0x01, 0x01, 3);
											setActorEffect(
													player,
													player.shortCounter[5],
													59,
													enemy.prop[i][j].x,
													enemy.prop[i][j].y,
													player.face, 28, 0x01,
													0x01, -1, 0x0, 0x01);
											// Clearing the slot is what removes a collected prop
											// from drawing and from later checks.
											enemy.prop[i][j] = null;
										} else {

											if (!enemy.prop[i][j].boolState[17]) {
												enemy.prop[i][j].boolState[17] = true;
												this.getColliArea(player, area);
												this.setActorGetDrugEffect(
														player, 24,
														area[0] + (area[2] >> 1),
														area[1] + 10);
											}

										}

									}
								} else {

									if (goodsCounter[enemy.prop[i][j].propType] < 999) {
										getProp(enemy.prop[i][j].propType);
										player.shortCounter[5] = updateEffectSign(
												player.shortCounter[5],
												0x01, 0x01, 3);
										setActorEffect(player,
												player.shortCounter[5],
												59,
												enemy.prop[i][j].x,
												enemy.prop[i][j].y,
												player.face, 28, 0x01,
												0x01, -1, 0x0, 0x01);
										enemy.prop[i][j] = null;
									} else {
										if (!enemy.prop[i][j].boolState[17]) {
											enemy.prop[i][j].boolState[17] = true;
											this.getColliArea(player, area);
											this.setActorGetDrugEffect(player,
													24, area[0]
															+ (area[2] >> 1),
													area[1] + 10);
										}
									}
								}

							} else {
								if (enemy.prop[i][j].boolState[17]) {
									enemy.prop[i][j].boolState[17] = false;
								}
							}
						}
					}
				}
			}
		}
	}

	private int getKeyState(int i) {
		// The raw key index is mapped through getGameKey before reading GameKeyState, so the
		// result must be a valid index into that array.
		int key = getGameKey(i);
		return GameKeyState[key];
	}

}
