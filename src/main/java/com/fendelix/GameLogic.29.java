package com.fendelix;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import com.dalvobex.AvengerActivity;
import com.fendelix.game.Actor;
import com.fendelix.game.Enemy;
import com.fendelix.game.GameCons;
import com.fendelix.game.Origin;
import com.fendelix.game.Player;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.CwaActivity;

public class GameLogic extends GameData3 implements GameCons {
	public Player player; // 主角
	Enemy enemy[]; // 敌人，
	Origin preface;
	Origin menuEffect;
	Origin gameEffect;
	int key; // 键值
	boolean isKeyRepeat;
	int keyDelay;
	Origin storyMovie;
	public static int gameState[] = { 40, 41 };
	public static byte menuState[] = new byte[2];
	public int colorChange[] = new int[6];
	public boolean gamePause = false;
	public boolean isGameClsEffect = false;
	public int count[];
	public int[] worldCameraCoord;
	int[] randomNum;
	int[] area;
	public int[] GameKeyState;
	int[][] sndHistory;
	int playSound;
	public int smsType;
	public int[] pingjiaInState;
	public int pingjiaTips;

	/**
	 * 场景元素循环移动，移出镜头范围后从另一侧重新出现。
	 * 
	 * @param actor
	 *            对象
	 * @param addX
	 *            每帧移动像素x
	 * @param addY
	 *            每帧移动像素y
	 * @param addSizeX
	 *            镜头外横向余量
	 * @param addSizeY
	 *            镜头外纵向余量
	 * @param stopType
	 *            0 横纵方向移动，1 仅横向移动
	 */
	public void sceneAniMove(Origin actor, int addX, int addY, int addSizeX,
			int addSizeY, int stopType) {
		if (stopType == 0) {
			if (actor.stopAnim == 0) {
				actor.x = actor.x + addX;
				// Motion and wrap only run while stopAnim is 0, so a stopped actor neither moves
				// nor advances frames.
				actor.y = actor.y + addY;
				// The wrap window is the 640x324 camera view widened by addSizeX/addSizeY, so an
				// actor leaving one side reappears just outside the other.
				if (actor.x <= worldCameraCoord[0] - addSizeX) {
					actor.x = worldCameraCoord[0] + 640 + addSizeX;
				} else if (actor.x >= worldCameraCoord[0] + 640 + addSizeX) {
					actor.x = worldCameraCoord[0] - addSizeX;
				} else if (actor.y >= worldCameraCoord[1] + 324 + addSizeY) {
					actor.y = worldCameraCoord[1] - addSizeY;
				} else if (actor.y <= worldCameraCoord[1] - addSizeY) {
					actor.y = worldCameraCoord[1] + 324 + addSizeY;
				}
				playFrames(actor);
			}
		} else if (stopType == 1) {
			// Mode 1 ignores addY and addSizeY, so y never changes here.
			if (actor.stopAnim == 0) {
				actor.x = actor.x + addX;
				if (actor.x <= worldCameraCoord[0] - addSizeX) {
					actor.x = worldCameraCoord[0] + 640 + addSizeX;
				} else if (actor.x >= worldCameraCoord[0] + 640 + addSizeX) {
					actor.x = worldCameraCoord[0] - addSizeX;
				}
				playFrames(actor);
			}
		}
	}

	public void setBossConjure(Enemy scene) {
		// The loop count comes from shortData[24] + 1 minus enemy.length, so slot i in enemyChild
		// only refills while it is disabled.
		for (int i = 0; i < (shortData[24] + 1) - enemy.length; i++) {
			if (scene.enemyChild != null && !scene.enemyChild[i].enable) {
				if (scene.skinDataType == 14) {
					getColliArea(scene, area);
					int distance = getNumberChangeSize(40);
					// The spawn area is centred on the player: it starts 2*distance to the left
					// and is widened by 2*distance. With 40 scaled that is 80 units each way.
					area[0] = player.x - distance * 2;
					area[1] = player.y + getNumberChangeSize(50);
					area[2] = area[2] + distance * 2;
					// The height is padded by 1 so getRandomPoint always has a non-empty range,
					// even when the collision height is 0.
					area[3] = area[3] + 1;
					getRandomPoint(area, randomNum);
				} else if (scene.skinDataType == 16) {
					getColliArea(scene, area);
					int distance = getNumberChangeSize(40);
					area[0] = player.x - distance * 2;
					area[1] = player.y + getNumberChangeSize(50);
					area[2] = area[2] + distance * 2;
					area[3] = area[3] + 1;
					getRandomPoint(area, randomNum);
				} else if (scene.skinDataType == 18) {
					getColliArea(scene, area);
					int distance = getNumberChangeSize(80);
					area[0] = player.x - distance * 2;
					// Summon type 18 fixes the spawn y at 60 and uses a wider spread of 80 scaled,
					// instead of placing the summon below the player.
					area[1] = 60;
					area[2] = area[2] + distance * 2;
					area[3] = area[3] + 1;
					getRandomPoint(area, randomNum);
				} else if (scene.skinDataType == 21) {
					getColliArea(scene, area);
					int distance = getNumberChangeSize(40);
					area[0] = player.x - distance * 2;
					area[1] = player.y + getNumberChangeSize(50);
					area[2] = area[2] + distance * 2;
					area[3] = area[3] + 1;
					getRandomPoint(area, randomNum);
				}
				enemyRefrash(
						scene.enemyChild[i],
						scene.enemyChild[i].type,
						(byte) ((player.x >= randomNum[0]) ? ((byte) 1)
								: ((byte) 2)), randomNum[0], randomNum[1], 0,
						0, 0, 0, 0);
				updateActorAction(scene.enemyChild[i], 0, 0);
				// Counters, flags and blood are reset so a reused child starts like a fresh spawn.
				scene.enemyChild[i].shortCounter[6] = 0;
				scene.enemyChild[i].boolState[1] = false;
				scene.enemyChild[i].blood[0] = scene.enemyChild[i].blood[1];
				setCommanState(scene.enemyChild[i].state, 0);
				// actived is set before the first AI chain is chosen from aiChooserRate for its
				// type.
				scene.enemyChild[i].actived = true;
				updateActorActionChain(scene.enemyChild[i], getRateChooser(aiChooserRate[scene.enemyChild[i].type]),
						0);
				getColliArea(scene.enemyChild[i], area);
				// Type 18 spawns high at y = 60, so its appear effect is drawn 120 lower than for
				// the other summons.
				if (scene.skinDataType == 18) {
					setActorEffect(scene.enemyChild[i], 0, 65,
							scene.enemyChild[i].x, scene.enemyChild[i].y + 120
									+ area[3] / 2, 1, 28, 1, 1, -1, 0, 1);
				} else {
					// The appear effect uses action 65 of resource 28; when it ends,
					// setEffectSignEvent sets enable back to true.
					setActorEffect(scene.enemyChild[i], 0, 65,
							scene.enemyChild[i].x, scene.enemyChild[i].y
									+ area[3] / 2, 1, 28, 1, 1, -1, 0, 1);
				}
			}
		}
	}

	// ===================================================================================
	// 场景动画
	// ===================================================================================

	/**
	 * 创建过场动画角色
	 * 
	 * @param type
	 */
	public void setStoryMovie(int type) {
		loadAnimateData(type);
		loadRoleImages(type);
		storyMovie = new Origin();
		storyMovie.type = type;
		storyMovie.effData = new int[10][12];
		updateMenuCoord();
		switch (storyMovie.type) {
		case 50:
		case 52:
		case 53:
		case 54:
			// Movies 50, 52, 53 and 54 use two layers, slots 0 and 1; movies 51 and 55 use only
			// slot 0.
			setActorEffect(storyMovie, 0, 0, shortData[13], shortData[14], 1,
					type, 1, 1, -1, 2, 0);
			setActorEffect(storyMovie, 1, 1, shortData[13], shortData[14], 1,
					type, 1, 1, -1, 2, 0);
			break;
		case 51:
		case 55:
			setActorEffect(storyMovie, 0, 0, shortData[13], shortData[14], 1,
					type, 1, 1, -1, 2, 0);
			break;
		}

		// Movie 55 starts both shortData[10] and shortData[11] at 35; every other movie starts
		// [10] at 0.
		if (type == 55) {
			shortData[10] = 35;
			shortData[11] = 35;
		} else {
			shortData[10] = 0;
			shortData[11] = 35;
		}
		// shortData[99] tracks the movie sub-phase. It starts at 0, and the -7, -8 and -9 markers
		// set it to 1, 2 and 3.
		shortData[99] = 0;
		setEvent(234);
	}

	public void setColorChange(int ChangeType, int ChangeTime, int ChangeDelay) {
		if (ChangeTime > 0) {
			// The stored length is ChangeTime + 1, so the divisor below is at least 2 and never
			// zero.
			colorChange[0] = (short) (ChangeTime + 1);
			switch (ChangeType) {
			case 0:
				colorChange[1] = 0;
				colorChange[2] = 255;
				colorChange[3] = 0x000000;
				break;
			case 1:
				colorChange[1] = 255;
				colorChange[2] = 0;
				colorChange[3] = 0x000000;
				break;
			case 2:
				colorChange[1] = 0;
				colorChange[2] = 255;
				colorChange[3] = 0xffffff;
				break;
			case 3:
				colorChange[1] = 255;
				colorChange[2] = 0;
				colorChange[3] = 0xffffff;
				break;
			case 4:
				colorChange[1] = 255;
				colorChange[2] = 255;
				colorChange[3] = 0;
				break;
			}
			// Per-step change = (end - start) / length. For example, type 0 with time 8 gives (255
			// - 0) / 9 = 28 per step. Type 4 gives 0, a steady value.
			colorChange[4] = (short) ((colorChange[2] - colorChange[1]) / colorChange[0]);
			colorChange[5] = (short) ChangeDelay;
		}
	}

	/**
	 * 设置结束剧情..场景动画
	 */
	public void setEffectSignEvent(int[] effData, Origin actor) {
		/** 过场动画，场景动画播放结束 */
		if (Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == 0) {
			if (effData[0] == 28) {
				if (effData[1] == 65) {
					((Enemy) actor).enable = true;
				}
			} else if (effData[0] == 29) {
				if (effData[1] == 9) {
					shortData[47] = 1;
					shortData[68] = 4;
					setMenuEffect();
				}
			} else if (effData[0] == 30) {
				// Goods are consumed only outside menu 19 and while shortData[58] is 0. Actions
				// 35-37 use slot shortData[69], and actions 38-39 use slot shortData[75].
				if ((menuState[0] != 19)
						&& (shortData[58] == 0)
						&& (effData[1] >= 35 && effData[1] <= 37)) {
					useGoods(shortData[69]);
					shortData[79] = shortData[69];
					shortData[61] = 0;
					setActorEffect(gameEffect, 7, 64, 0, 0, 1, 28, 1, 1, -1, 1,
							1);
				} else if ((menuState[0] != 19)
						&& (shortData[58] == 0)
						&& (effData[1] >= 38 && effData[1] <= 39)) {
					useGoods(shortData[75]);
					shortData[79] = shortData[75];
					shortData[76] = 0;
					setActorEffect(gameEffect, 7, 64, 0, 0, 1, 28, 1, 1, -1, 1,
							1);
				}
			} else if (effData[0] == 39) {
				if (effData[1] == 0 && gameState[0] == 7) {
					notControl = false;
					gamePause = false;
					setCommanState(gameState, 7);
					if (menuState[0] != 31) {
						setCommanState(menuState, 0);
					}
					releaseRoleImage(39);
					releaseAnimateData(39);
					updateMenuCoord();
					setActorEffect(gameEffect, 9, 0, shortData[13],
							shortData[14], 1, 39, 1, 0, -1, 2, 0);
				}
			} else if (effData[0] == 35) {
				setActorEffect(preface, 2, 0, shortData[13], shortData[14], 1,
						39, 1, 1, -1, 2, 1);
			}
		} else if ((Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == -1)) {
			if (effData[0] == 35) {
				shortData[73] = 1;
				setActorEffect(preface, 0, 0, shortData[13], shortData[14], 1,
						35, 1, 0, -1, 2, 1);
				setActorEffect(preface, 1, 1, shortData[13], shortData[14], 1,
						35, 1, 1, -1, 2, 0);
			} else if (effData[0] == 0 && effData[1] == 74) {
				shortData[111] = 0;
				shortData[1] = 1;
				isGameClsEffect = false;
			}
		} // 过场动画

		// Movie resources 50-55 read extra negative cues from the same frame value.
		if ((effData[0] >= 50) && (effData[0] <= 55)) {
			if ((Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == 0)) {
				shortData[1] = 1;
			}
			/** 场景动画播放过程中遇到的特殊情况*/
			else if (Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == -1
					|| Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == -2) {
			} else if (Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == -3) {
				setColorChange(0, 8, 0);
			} else if (Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == -4) {
				setColorChange(1, 8, 0);
			} else if (Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == -5) {
				setColorChange(3, 4, 0);
			}

			/**场景动画播放结束之后需要完成的任务  */
			else if (Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == -6) {

				if (effData[0] == 50) {
					// The seen-flag is only raised from 0, so a value already set is kept.
					if (shortRmsData[17] == 0) {
						shortRmsData[17] = 1;
					}
					sceneId = 1;
					roomId = 4;
					storyMovie = null;
					loadSceneData();
					setCommanState(gameState, 7);
					setCommanState(menuState, 0);
					gamePause = false;
					notControl = false;
					resetColorChange();
				} else if (effData[0] == 51) {
					if (shortRmsData[31] == 0) {
						shortRmsData[31] = 1;
					}
					sceneId = 1;
					storyMovie = null;
					loadSceneData();
					setCommanState(gameState, 7);
					setCommanState(menuState, 0);
					gamePause = false;
					notControl = false;
					resetColorChange();
					setColorChange(1, 16, 0);
				} else if (effData[0] == 52) {
					sceneId = 2;
					roomId = 0;
					resetColorChange();
					setCommanState(gameState, 35);
					storyMovie = null;
					gamePause = false;
					notControl = false;
					count[2] = 0;
				} else if (effData[0] == 53) {
					if (shortRmsData[32] == 0) {
						shortRmsData[32] = 1;
					}
					storyMovie = null;
					setCommanState(gameState, 7);
					setCommanState(menuState, 0);
					gamePause = false;
					notControl = false;
					resetColorChange();
				} else if (effData[0] == 54) {
					if (shortRmsData[33] == 0) {
						shortRmsData[33] = 1;
					}
					setCommanState(gameState, 36);
					count[2] = 0;
				} else if (effData[0] == 55) {
					// Movie 55 leaves to the main menu and does not load a scene.
					returnToGameMain(); // MAIN_MENU
				}
				// The event is cleared after every -6 ending, whichever movie it was.
				eventId[0] = 0;
			} else if (Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == -7) {
				shortData[99] = 1;
				if (effData[0] == 53) {
					setActorEffect(storyMovie, 1, 2, shortData[13],
							shortData[14], 1, effData[0], 1, 1, -1, 2, 0);
				}
				if (effData[0] == 55) {
					setActorEffect(storyMovie, 1, 1, shortData[13],
							shortData[14], 1, effData[0], 1, 1, -1, 2, 0);
				}
			} else if (Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == -8) {
				shortData[99] = 2;
				if (effData[0] == 53) {
					setActorEffect(storyMovie, 1, 3, shortData[13],
							shortData[14], 1, effData[0], 1, 1, -1, 2, 0);
				}
				if (effData[0] == 55) {
					setActorEffect(storyMovie, 1, 1, shortData[13],
							shortData[14], 1, effData[0], 1, 0, -1, 2, 0);
				}
			} else if (Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == -9) {
				shortData[99] = 3;
				if (effData[0] == 53) {
					setActorEffect(storyMovie, 1, 1, shortData[13],
							shortData[14], 1, effData[0], 1, 1, -1, 2, 0);
				}
				if (effData[0] == 55) {
					setActorEffect(storyMovie, 1, 3, shortData[13],
							shortData[14], 1, effData[0], 1, 1, -1, 2, 0);
				}
			} else if (Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == -10) {
				if (effData[0] == 55) {
					setActorEffect(storyMovie, 1, 3, shortData[13],
							shortData[14], 1, effData[0], 1, 0, -1, 2, 0);
				}
			} else if (Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == -11) {
				if (effData[0] == 55) {
					setActorEffect(storyMovie, 1, 5, shortData[13],
							shortData[14], 1, effData[0], 1, 1, -1, 2, 0);
				}
			} else if (Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == -12) {
				if (effData[0] == 55) {
					setActorEffect(storyMovie, 1, 5, shortData[13],
							shortData[14], 1, effData[0], 1, 0, -1, 2, 0);
				}
			} else if (Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == -13) {
			} else if (Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == -14) {
				notControl = false;
				returnToGameCaption(10);
			} else if (Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == -15) {
				notControl = false;
				returnToGameCaption(11);
			} else if (Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == -16) {
				notControl = false;
				returnToGameCaption(12);
			} else if (Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == -17) {
				setColorChange(2, 8, 0);
			} else if (Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] <= -40) {
				eventId[0] = 0;
				if (effData[0] == 50) {
					setEvent(204 + (-40 - Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0]));
				} else if (effData[0] == 51) {
					setEvent(211 + (-40 - Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0]));
				} else if (effData[0] == 52) {
					setEvent(214 + (-40 - Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0]));
				} else if (effData[0] == 53) {
					setEvent(219 + (-40 - Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0]));
				} else if (effData[0] == 54) {
					setEvent(226 + (-40 - Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0]));
				}
				setEvent(234);
			}
		}
	}

	public void setEnemyCommanState(Enemy attacker, int chain, int state) {
		// Movement is cleared and forceAction is set before the chain update, so the new chain
		// replaces the running action at once.
		attacker.move = 0;
		attacker.moveMode = -1;
		attacker.isFrameEnd = true;
		attacker.forceAction = true;
		updateActorActionChain(attacker, chain, 0);
		// AChainDelay is zeroed after the chain update, so that call cannot leave a pending delay.
		attacker.AChainDelay = 0;
		setCommanState(attacker.state, state);
	}

	public void setKeyCode(int code) {
		key = code;
		// Repeat starts with a zero delay, so a new press acts at once.
		isKeyRepeat = true;
		keyDelay = 0;
	}

	public void setKeyState(int state, int type) {
		int key = getGameKey(state);
		// A negative value from getGameKey means the code is not a game key, and the state is left
		// unchanged.
		if (key >= 0) {
			GameKeyState[key] = type;
		}
	}

	public void setMenuEffect() {
		updateMenuCoord();
		// Menu slots 0-7 show actions 0-7 of resource 29. The remaining slots map to fixed
		// actions.
		for (int i = 0; i < 8; i++) {
			setActorEffect(menuEffect, i, i, shortData[13],
					shortData[14], 1, 29, 1, 1, -1, 2, 0);
		}
		setActorEffect(menuEffect, 10, 41, shortData[13], shortData[14], 1, 30,
				1, 1, -1, 2, 0);
		setActorEffect(menuEffect, 12, 10, shortData[13], shortData[14], 1, 29,
				1, 1, -1, 2, 0);
		setActorEffect(menuEffect, 13, 11, shortData[13], shortData[14], 1, 29,
				1, 1, -1, 2, 0);
		setActorEffect(menuEffect, 14, 12, shortData[13], shortData[14], 1, 29,
				1, 1, -1, 2, 0);
		setActorEffect(menuEffect, 15, 13, shortData[13], shortData[14], 1, 29,
				1, 1, -1, 2, 0);
		setActorEffect(menuEffect, 18, 42, shortData[13], shortData[14], 1, 30,
				1, 1, -1, 2, 0);
	}

	// ====================================================================
	public void setPPSsms(int state) {
		// smsType is kept so shoppingSuccess knows which purchase to apply when it is reported.
		smsType = state;
		AvengerActivity.send(state);
	}

	/**
	 * 评价提示：记录进入前的状态，按提示计数决定是否切到评价菜单
	 * 
	 * @param type
	 */
	public void setPingJia(int type) {
		switch (type) {
		case 0:
			// Case 0 always records state 34 as the state to return to, rather than the current
			// game state.
			pingjiaInState[0] = 34;
			pingjiaInState[1] = menuState[0];
			// The rating menu (4/44) shows when the counter is 1 for case 0, or 3 for case 1.
			// Otherwise the saved states are restored.
			if (pingjiaTips == 1) {
				setCommanState(gameState, 4);
				setCommanState(menuState, 44);
			} else {
				setCommanState(gameState, pingjiaInState[0]);
				setCommanState(menuState, pingjiaInState[1]);
			}
			// pingjiaTips counts down 3, 2, 1, 0, then wraps to 3, so each trigger recurs every
			// fourth call.
			pingjiaTips--;
			if (pingjiaTips < 0) {
				pingjiaTips = 3;
			}
			break;
		case 1:
			pingjiaInState[0] = gameState[0];
			pingjiaInState[1] = menuState[0];
			if (pingjiaTips == 3) {
				setCommanState(gameState, 4);
				setCommanState(menuState, 44);
			} else {
				setCommanState(gameState, pingjiaInState[0]);
				setCommanState(menuState, pingjiaInState[1]);
			}
			pingjiaTips--;
			if (pingjiaTips < 0) {
				pingjiaTips = 3;
			}
			break;
		}
	}

	/**
	 * 分享游戏：把分享图片写入应用目录后调起系统分享
	 */
	public void shareGames() {
		Bitmap bitmap = null;
		try {
			InputStream stream = CwaActivity.getInstance().getAssets()
					.open("s60/share.png");
			bitmap = BitmapFactory.decodeStream(stream);
			stream.close();
		} catch (Exception e) {
		}
		try {
			FileOutputStream stream = CwaActivity.getContextInstance()
					.openFileOutput("share.png", 1);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// The stream extra points at the file written above in the app's files directory.
		Intent intent = new Intent("android.intent.action.SEND");
		intent.putExtra("android.intent.extra.SUBJECT",
				"Recommend you a wonderful game!");
		intent.putExtra("android.intent.extra.STREAM", Uri
				.fromFile(CwaActivity.getContextInstance().getFileStreamPath(
						"share.png")));
		intent.putExtra(
				"android.intent.extra.TEXT",
				"Recommend you a wonderful game Avenger, featuring powerful weapons, magnificent skills, smooth gameplay and awesome graphics.https://market.android.com/details?id=com.dalvobex.");
		intent.setType("image/*");
		CwaActivity.getInstance().startActivity(
				Intent.createChooser(intent, "\u6807\u9898"));
	}

	public void shoppingSuccess() {
		// -1 means no purchase is pending. Any other value saves through rmsWrite, even a type
		// that no case handles.
		if (smsType != -1) {
			switch (smsType) {
			case 0:
				player.money[0] += 10000;
				break;
			case 1:
				player.money[0] += 50000;
				break;
			case 2:
				player.money[0] += 200000;
				break;
			case 3:
				smsRoomPropData[0][1][3] = 0;
				weaponData[player.weaponIndex][2] = 4;
				player.weaponLevel = weaponData[player.weaponIndex][2];
				weaponExp[player.weaponIndex] = 0;
				weaponData[player.weaponIndex][3] = 1;
				// The purchased enhancement writes three effect ids from SmsEnhanceList, chosen by
				// shortData[128], into weapon columns 4, 6 and 8, with flag 1 in columns 3, 5 and
				// 7.
				weaponData[player.weaponIndex][4] = SmsEnhanceList[shortData[128]][0];
				weaponData[player.weaponIndex][5] = 1;
				weaponData[player.weaponIndex][6] = SmsEnhanceList[shortData[128]][1];
				weaponData[player.weaponIndex][7] = 1;
				weaponData[player.weaponIndex][8] = SmsEnhanceList[shortData[128]][2];
				break;
			case 5:
				// Type 5 refills blood and magic and clears state flag 1. The following steps
				// force action chain 0 and play effect 79 on the player.
				player.blood[0] = player.blood[1];
				player.magic[0] = player.magic[1];
				addAllToOrder(21, 5, 0);

				player.boolState[1] = false;
				updateActorActionChain(player, 0, 0);
				player.forceAction = true;
				setActorEffect(player, 19, 79, 0, 0, player.face, 28, 1, 1,
						-1, 1, 0);

				player.shortCounter[0] = 2;
				gamePause = false;
				// Sound resumes from the first entry of sndHistory; -1 is passed as the second
				// argument.
				gameSoundPlay(sndHistory[0][0], -1);
				break;
			}
			rmsWrite();
		}
	}

	public void stopAllSound() {
		// playSound is set to -1 before stopping, to record that no sound is selected.
		playSound = -1;
		stopSound();
	}

}
