package com.fendelix;
import com.fendelix.game.Actor;
import com.fendelix.game.Enemy;
import com.fendelix.game.GameCons;
import com.fendelix.game.Origin;
import com.fendelix.game.Player;
import javax.microedition.lcdui.Image;

public class GameLogic extends GameData3 implements GameCons {

	public static int[] gameState;// 子状态跳转表
	public static byte[] menuState = new byte[2];
	public boolean gamePause = false;
	public byte menuType = 0;
	public Player player;// 角色
	public int[] colorChange = new int[6];
	public int[] worldCameraCoord;
	Actor[] roomProp;// 房间道具
	Origin[] picture;// 画面
	Origin[] npc;// 友军
	Enemy[] enemy;// 敌人
	Origin gameEffect;
	Origin roleEffect;
	Origin menuEffect;
	Origin preface;
	int[] tipsCount;// 提示计数
	int[] area;
	Image[] image_role_all;

	static {
		gameState = new int[] { 40, 41 };// 40 初始画面
	}

	/**
	 * Stage transitions for the challenge scenes: 0 entering, 1 re-arming enemies, 2 and 4 leaving
	 * with best-so-far checks, 3 leaving with a highest-value record. Other scenes are ignored.
	 */
	private void updateEnterDareTollgateData(int i) {
		if (sceneId == 13 || sceneId == 16 || sceneId == 20 || sceneId == 23
				|| sceneId == 26 || sceneId == 29) {// 闯关记录场景
			switch (i) {
			case 0:
				if (sceneId == 13) {
					ghostSpeedTime[0] = 0;
				} else if (sceneId == 16) {
					rattrapFrenzyKiller[0] = 0;
				} else if (sceneId == 20) {
					ghostInterlink[0] = 0;
					shortData[117] = 3750;
				} else if (sceneId == 23) {
					tatePowerAttackTimer[0] = 0;
				} else if (sceneId == 26) {
					perfectionLeastDamage[0] = 0;
				} else if (sceneId == 29) {
					// Re-entering scene 29 from itself keeps its running fight counter instead of
					// restarting it.
					if (lastSceneId != 29) {
						infinityCloisterFightTimer[0] = 0;
					}
				}
				// level[3] holds the level before the forced one, so cases 2 to 4 can restore it
				// after the fixed challenge level.
				player.level[3] = player.level[0];
				if (sceneId == 13) {
					forceChangeLevel(player, 35);
				} else if (sceneId == 16) {
					forceChangeLevel(player, 40);
				} else if (sceneId == 20) {
					forceChangeLevel(player, 45);
				} else if (sceneId == 23) {
					forceChangeLevel(player, 50);
				} else if (sceneId == 26) {
					forceChangeLevel(player, 55);
				} else if (sceneId == 29) {
					forceChangeLevel(player, 60);
				}
				if (enemy != null && enemy.length > 0) {
					shortData[4] = 1;
					if (sceneId == 16 && mapId == 98 || sceneId == 20
							&& mapId == 8) {
						shortData[53] = 0;
					} else {
						shortData[53] = 30;
					}
					setEnemyGuangzhu(shortData[4]);
				}
				shortData[121] = 1;
				break;
			case 1:
				if (enemy != null && enemy.length > 0) {
					shortData[4] = 1;
					if (sceneId == 16 && mapId == 98 || sceneId == 20
							&& mapId == 8) {
						shortData[53] = 0;
					} else {
						shortData[53] = 30;
					}
					setEnemyGuangzhu(shortData[4]);
				}
				break;
			case 2:
				if (sceneId == 13 && roomId != 0) {
					// Index 0 is the current run and 1 the record; lower is better for these
					// three, higher for the two in case 3.
					if (ghostSpeedTime[0] <= ghostSpeedTime[1]) {
						ghostSpeedTime[1] = ghostSpeedTime[0];
					}
				} else if (sceneId == 23 && roomId != 0) {
					if (tatePowerAttackTimer[0] <= tatePowerAttackTimer[1]) {
						tatePowerAttackTimer[1] = tatePowerAttackTimer[0];
					}
				} else if (sceneId == 26 && roomId != 0) {
					if (perfectionLeastDamage[0] <= perfectionLeastDamage[1]) {
						perfectionLeastDamage[1] = perfectionLeastDamage[0];
					}
				} else if (sceneId == 29 && roomId != 0) {
					infinityCloisterFightTimer[0]++;
				}
				// Health and magic are refilled before the saved level is restored on leaving.
				player.blood[0] = player.blood[1];
				player.magic[0] = player.magic[1];
				forceChangeLevel(player, player.level[3]);
				break;
			case 3:
				if (sceneId == 16) {
					if (rattrapFrenzyKiller[0] >= rattrapFrenzyKiller[1]) {
						rattrapFrenzyKiller[1] = rattrapFrenzyKiller[0];
					}
				} else if (sceneId == 29) {
					if (infinityCloisterFightTimer[0] >= infinityCloisterFightTimer[1]) {
						infinityCloisterFightTimer[1] = infinityCloisterFightTimer[0];
					}
				}
				player.blood[0] = player.blood[1];
				player.magic[0] = player.magic[1];
				forceChangeLevel(player, player.level[3]);
				break;
			case 4:
				if (sceneId == 20) {
					if (ghostInterlink[0] > ghostInterlink[1]) {
						ghostInterlink[1] = ghostInterlink[0];
					}
				}
				player.blood[0] = player.blood[1];
				player.magic[0] = player.magic[1];
				forceChangeLevel(player, player.level[3]);
				break;
			default:
				break;
			}
		}
	}

	private void updateFrameHeight(Origin origin) {// 动画高度
		int type = origin.type;
		byte action = origin.action[0];
		int frame = origin.frame;
		// i is the action's frame index into colliData; the height is only taken when it is in
		// range and the frame has a collision box.
		short i = Actor.resoure[type].actionData[action][origin.frame][1];
		int temp = origin.frameHeight[0];
		if (i < Actor.resoure[type].colliData.length
				&& origin.colliFrame[0] != -1) {
			origin.frameHeight[0] = Actor.resoure[type].colliData[origin.colliFrame[0]][4];
		}
		// frameHeight[1] keeps the previous height, falling back to the new one when there was
		// none yet.
		if (temp != 0) {
			origin.frameHeight[1] = temp;
		} else {
			origin.frameHeight[1] = origin.frameHeight[0];
		}
	}

	private void updateGameActorEffect() {
		// Effects are only advanced once the actor's image set is loaded.
		if (player != null && image_role_all[picIndex[player.type][0]] != null) {
			for (int i = 0; i < player.effData.length; i++) {
				updateActorEffect(player.effData[i], player);
			}
		}
		if (enemy != null) {
			for (int i = 0; i < enemy.length; i++) {
				if (enemy[i] != null) {
					if (enemy[i].effData != null) {
						for (int k = 0; k < enemy[i].effData.length; k++) {
							updateActorEffect(enemy[i].effData[k], enemy[i]);
						}
					}
					if (enemy[i].enemyChild != null) {
						for (int j = 0; j < enemy[i].enemyChild.length; j++) {
							if (enemy[i].enemyChild[j].enable) {
								if (enemy[i].enemyChild[j].effData != null) {
									for (int k = 0; k < enemy[i].enemyChild[j].effData.length; k++) {
										updateActorEffect(
												enemy[i].enemyChild[j].effData[k],
												enemy[i].enemyChild[j]);
									}
								}
							}
						}
					}
					if (enemy[i].prop != null) {
						for (int j = 0; j < enemy[i].prop.length; j++) {
							if (enemy[i].prop[j] != null) {
								for (int l = 0; l < enemy[i].prop[j].length; l++) {
									if (enemy[i].prop[j][l] != null) {
										updateActorEffect(
												enemy[i].prop[j][l].effData[0],
												enemy[i].prop[j][l]);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Returns a new array with data removed (option 0) or inserted in ascending getAddIndex(..,
	 * index) order (any other option); returns order itself when data is absent on removal or
	 * already present on insertion, so callers must store the result.
	 */
	private int[] updateIntOrder(int[] order, int data, int option, int index) {
		int[] a = null;
		int i = order.length;
		int j = order.length;
		if (option == 0) {
			// Sized before the search; when data is not found this array is discarded and the
			// original returned.
			a = new int[order.length - 1];
			for (int k = 0; k < order.length; k++) {
				if (order[k] == data) {
					i = k;
					break;
				}
			}
			if (i == order.length) {
				return order;
			}
			for (int k = 0; k < i; k++) {
				a[k] = order[k];
			}
			for (int k = i; k < a.length; k++) {
				a[k] = order[k + 1];
			}
		} else {
			a = new int[order.length + 1];
			for (int k = 0; k < order.length; k++) {
				if (data == order[k]) {
					return order;
				}
				// Insertion stops at the first element whose key is larger, so an equal-key
				// element already present keeps its place ahead of data.
				if (getAddIndex(data, index) < getAddIndex(order[k], index)) {// 遇到第一个info&index较大的位置
																				// 找到插入位置
					i = k;
					break;
				} else if (k == order.length - 1
						&& getAddIndex(data, index) > getAddIndex(order[k],
								index)) {// 如果到最后一个object优先级&info都最小
					i = k + 1;
					break;
				} else {
					if (getAddIndex(data, index) > getAddIndex(order[k], index)// 优先级大于前一位
							&& getAddIndex(data, index) < getAddIndex(
									order[k + 1], index)) {
						i = k + 1;
						break;
					}
				}
			}

			for (int k = 0; k < i; k++) {
				a[k] = order[k];
			}
			// Shifts from the end down to the insertion point; j equals the old length, which is
			// the last index of a. With an empty order the loop above never runs, i stays 0 and
			// data becomes the only element.
			for (int k = j; k > i; k--) {
				a[k] = order[k - 1];
			}
			a[i] = data;
		}
		return a;
	}

	private void updateMenuActorEffect() {
		if (gameState[0] == 4 && menuState[0] == 1 && preface != null) {
			for (int i = preface.effData.length - 1; i >= 0; i--) {
				updateActorEffect(preface.effData[i], preface);
			}
		}
		if (menuEffect != null && image_role_all[picIndex[29][0]] != null) {
			for (int i = 0; i < menuEffect.effData.length; i++) {
				updateActorEffect(menuEffect.effData[i], menuEffect);
			}
		}
		if (gameEffect != null && image_role_all[picIndex[28][0]] != null) {
			for (int i = 0; i < gameEffect.effData.length; i++) {
				updateActorEffect(gameEffect.effData[i], gameEffect);
			}
		}
		if (roleEffect != null) {
			for (int i = 0; i < roleEffect.effData.length; i++) {
				updateActorEffect(roleEffect.effData[i], roleEffect);
			}
		}
		if (npc != null) {
			for (int i = 0; i < npc.length; i++) {
				if (npc[i] != null && ((Origin) npc[i]).enable) {
					for (int j = 0; j < npc[i].effData.length; j++) {
						updateActorEffect(npc[i].effData[j], npc[i]);
					}
				}
			}
		}
		if (picture != null) {
			for (int i = 0; i < picture.length; i++) {
				for (int j = 0; j < picture[i].effData.length; j++) {
					updateActorEffect(picture[i].effData[j], picture[i]);
				}
			}
		}
		if (roomProp != null) {
			for (int i = 0; i < roomProp.length; i++) {
				if (roomProp[i] != null) {
					updateActorEffect(roomProp[i].effData[0], roomProp[i]);
				}
			}
		}
	}

	private void updateMenuCoord() {
		// Menu anchor follows the camera plus the current shake offset; y is pushed 360 below it.
		shortData[13] = (short) (worldCameraCoord[0] + shortData[19]);// 记录x
		shortData[14] = (short) (worldCameraCoord[1] + shortData[20] + 360);// 记录y
	}

	/**
	 * Death runs as a staged sequence in shortData[58]: 1 waits shortData[59] frames (3), 2 fades
	 * out, 3 fades back and opens the load screen. Scenes 16 and 29 skip this and show the
	 * tombstone menu directly.
	 */
	private void updatePlayerDeadLogic() {
		if (player.boolState[1]) {
			player.boolState[1] = false;
			player.blood[0] = 0;
			shortData[58] = 1;
			shortData[59] = 3;// 1 为第一次黑屏 2 第二次
			gameSleepTime = 300;
			resetEvent();
		}
		if (shortData[58] != 0) {
			if (shortData[58] == 1) {// 死亡逻辑初始
				if ((sceneId == 16 || sceneId == 29)) {
					gameSleepTime = 80;
					shortData[58] = 0;
					setMenuEffect();
					resetMenu();
					gamePause = true;
					setCommanState(menuState, 32);// 32 墓碑
					tipsCount[0] = 0;
				} else {
					if (shortData[59] <= 0) {// 转向第二次黑屏颜色变化
						shortData[58] = 2;
						setColorChange(0, 4, 1);
					} else {
						shortData[59]--;
					}
				}
			} else if (shortData[58] == 2) {// 死亡事件1 解除变色
				if (updateColorChange() && colorChange[5] == 1) {
					shortData[58] = 3;// 转向动画结束处理
					gameSleepTime = 80;
					setColorChange(4, 5, 1);
				}
			} else if (shortData[58] == 3) {// 死亡事件2
				if (updateColorChange() && colorChange[5] == 1) {
					resetEvent();
					shortData[58] = 0;
					shortData[61] = 0;
					shortData[76] = 0;
					gameSleepTime = 80;
					if (sceneId == 13 || sceneId == 20 || sceneId == 23
							|| sceneId == 26) {
						shortData[123] = 1;
					} else {
						shortData[123] = 2;
					}
					setCommanState(gameState, 7);
					setCommanState(menuState, 19);// 19 读取画面
					gamePause = true;
					// menuType: 0 for challenge scenes, otherwise 1 when goodsCounter[21] is
					// positive, else 2.
					if (goodsCounter[21] > 0) {
						if (sceneId == 13 || sceneId == 16 || sceneId == 20
								|| sceneId == 23 || sceneId == 26
								|| sceneId == 29) {
							menuType = 0;
						} else {
							menuType = 1;
						}
					} else if (sceneId == 13 || sceneId == 16 || sceneId == 20
							|| sceneId == 23 || sceneId == 26 || sceneId == 29) {
						menuType = 0;
					} else {
						menuType = 2;
					}
				}
			}
		}
		// Holds the player on the fallen pose, frame 0, for as long as the sequence runs.
		if (shortData[58] > 0) {
			player.action[0] = 5;// 角色倒地
			player.frame = 0;
		}
	}

	private short updateRoleBehit(int direction, Actor roleSrc,
			Actor shieldPlayer, int roleState, int roleLevel, int roleTimer,
			int roleMp, int skillInfo1, int skillInfo2, int skillType) {
		// 3000 is returned unchanged when the hit conditions fail; 1000 from checkBeHitted means a
		// hit that was not missed.
		short damage = 3000;// 普通攻击
		if ((roleState == 0
				|| (roleState >= 1 && roleState <= 13)
				|| (roleState >= 14 && roleState <= 27) || shieldPlayer.type == 38)
				&& (!shieldPlayer.isResistPhysicsAttack || skillType != 1 || activationEnhanceData[12] > 0)
				&& (!shieldPlayer.isResistMagicAttack || skillType != 2 || activationEnhanceData[13] > 0)
				&& roleSrc.boolState[11]) {// 判断拥有属性情况
			shieldPlayer.boolState[13] = true;
			shortData[5] = 0;// 物破
			damage = checkBeHitted(shieldPlayer, roleTimer, roleMp,
					skillInfo1, skillInfo2, roleSrc.attack[1], skillType,
					roleSrc.shortCounter[9], roleState);// 物破
			if (damage == 1000) {// 如果没有miss 检测物理反击效果
				// Counter-attack scales attack by activationEnhanceData[10] percent, e.g. 20 gives
				// attack * 120 / 100.
				if (shieldPlayer.type == 0 && skillType != 2// 检测钢铁野蛮人 普攻
						&& activationEnhanceData[10] > 0) {
					getColliArea(roleSrc, area);
					damage = checkBeHitted(roleSrc, roleTimer, roleMp,
							skillInfo1, skillInfo2, roleSrc.attack[1]
									* (activationEnhanceData[10] + 100) / 100,
							skillType, shieldPlayer.shortCounter[9],
							roleState);// 物破
					updateRoleBlood(shieldPlayer, roleSrc, roleSrc.type, false);// 扣血
				}
				if (roleLevel == 0 || (roleLevel >= 1 && roleLevel <= 13)// 检测魔破
						|| roleLevel == 15 || roleLevel == 19
						|| roleLevel == 20 || roleLevel == 21
						|| roleLevel == 26) {
					updateRoleBlood(roleSrc, shieldPlayer, roleLevel, true);// 扣血
				}
			}
		}
		return damage;
	}

	private void updateShake() {
		if (shortData[9] == 1) {// 画面震动
			shortData[19] = 0;
			// Vertical offset falls by 2 each frame until it reaches 0; it only stops if the start
			// value is even.
			shortData[20] -= 2;
			if (shortData[20] == 0) {
				shortData[9] = 0;
			}
		}
		if (shortData[21] > 0) {
			shortData[21]--;
			if (shortData[21] == 0) {// 初始化抖动
				shortData[19] = 0;
				shortData[20] = 0;
			} else {
				// Alternates -4 and 4 on odd and even counts, so the shake ends with the offsets
				// reset at 0.
				shortData[20] = (short) (shortData[21] % 2 == 1 ? -4 : 4);
			}
		}
	}

	private void updateUsableEnhance(int option) {
		int i = 0;
		switch (option) {
		/******** 手动动效技能 ********/
		case 0:
			for (i = 0; i < weaponEnhanceState.length; i++) {
				if (weaponEnhanceState[i][0] == 1) {
					// Each weapon state adds both i and i + 1; updateByteOrder ignores duplicates,
					// so shared ids appear once.
					EnhanceOrder = updateByteOrder(EnhanceOrder, i, 1, 2);
					EnhanceOrder = updateByteOrder(EnhanceOrder, i + 1, 1, 2);
				}
			}
			for (i = 0; i < activationEnhanceState.length; i++) {
				if (activationEnhanceState[i][0] == 1) {
					EnhanceOrder = updateByteOrder(EnhanceOrder, i + 40, 1, 2);
				}
			}
			// Each unlocked scroll adds its block of nine effects, ids 40-48, 49-57 and 58-66.
			if (activation_reel_sign[0] == 1) {
				for (i = 0; i < 9; i++) {
					EnhanceOrder = updateByteOrder(EnhanceOrder, i + 40, 1, 2);
				}
			}
			if (activation_reel_sign[1] == 1) {
				for (i = 9; i < 18; i++) {
					EnhanceOrder = updateByteOrder(EnhanceOrder, i + 40, 1, 2);
				}
			}
			if (activation_reel_sign[2] == 1) {
				for (i = 18; i < 27; i++) {
					EnhanceOrder = updateByteOrder(EnhanceOrder, i + 40, 1, 2);
				}
			}
			break;
		/******** 武器专用技能 ********/
		case 1:
			for (i = 0; i < weaponEnhanceState.length; i++) {
				if (weaponEnhanceState[i][0] == 1) {
					WeaponEnhanceOrder = updateByteOrder(WeaponEnhanceOrder, i,
							1, 2);
					WeaponEnhanceOrder = updateByteOrder(WeaponEnhanceOrder,
							i + 1, 1, 2);
				}
			}
			break;
		}
	}

	private void updateWeaponEnhance() {
		// 判断装备经验值 触发动画效果
		if (player.weaponLevel < 4) {
			if (weaponExp[player.weaponIndex] >= needWeaponExp(
					player.weaponType, player.weaponLevel)) {
				shortData[23] = player.weaponLevel;
				weaponData[player.weaponIndex][2]++;
				player.weaponLevel = weaponData[player.weaponIndex][2];
				if (player.weaponType == 0) {
					if (player.weaponLevel == 2) {
						setEvent(120);
					}
					if (player.weaponLevel == 3) {
						setEvent(90);
					}
				}
				if (player.weaponType == 1) {
					if (player.weaponLevel == 2) {
						setEvent(95);
					}
					if (player.weaponLevel == 3) {
						setEvent(105);
					}
				}
				if (player.weaponType == 2) {
					if (player.weaponLevel == 2) {
						setEvent(115);
					}
				}
				weaponExp[player.weaponIndex] = 0;
				setActorEffect(player, 0, 54, 0, 0, player.face, 28, 1, 1, -1,
						1, 1);
				setEvent(158);// 装备等级提升
				resetEvent();// 重置等级状态
			}
		}
	}

	/**
	 * Option 0 removes slot index from the ordered list and clears its data; option 1 takes the
	 * first free slot in data, fills it with weapon kind index and inserts it by getAddIndex(..,
	 * 3). The result is null for any other option.
	 */
	private byte[] updateWeaponOrder(byte[] order, byte[][] data, int option,
			int index) {
			int  i;
			byte[] a = (byte[]) null;
			if (option == 0) {// 卸下 直接删除
				a = new byte[order.length - 1];
				i = isByteInArray((byte) index, order);// 初始位置
				int temp = order.length - 1;
				for (int j = 0; j < order.length; j++) {
					// Copying stops at the first listed slot marked empty, so entries after it are
					// not carried into the shorter array.
					if (data[order[j]][0] == 0) {// 找到下一个空位置
						temp = j;
						break;
					}
				}
				for (int j = 0; j < i; j++) {
					a[j] = order[j];
				}
				for (int j = i; j < temp; j++) {
					a[j] = order[j + 1];
				}
				resetWeaponData(index);
			} else if (option == 1) {// 取出 直接新增
				// Full inventory is reported through shortData[78] = -1 and the list is returned
				// unchanged.
				if (order.length >= weaponMax) {
					shortData[78] = -1;
					return order;
				}
				for (int j = 0; j < data.length; j++) {
					if (data[j][0] == 0) {// 空出的位置
						shortData[12] = (short) j;
						break;
					}
				}
				a = new byte[order.length + 1];
				i = order.length;
				int k = order.length;
				for (int j = 0; j < order.length; j++) {
					// A smaller key than any listed weapon puts the new one at the front; if no
					// position matches, i stays at order.length and it is appended.
					if (getAddIndex(index, 3) < getAddIndex(data[order[j]][1],// 遇到第一个info较大的位置
																				// 找到插入位置
							3)) {
						i = 0;
						break;
					} else if (data[order[j]][0] == 1// 存在武器
							&& j != order.length - 1// 非最后武器
							&& getAddIndex(index, 3) >= getAddIndex(
									data[order[j]][1], 3)// 值大于前一位
							&& getAddIndex(index, 3) < getAddIndex(
									data[order[j + 1]][1], 3)) {// 值小于后一位
						i = j + 1;
						break;
					}
				}
				for (int j = 0; j < i; j++) {
					a[j] = order[j];
				}
				for (int j = k; j > i; j--) {
					a[j] = order[j - 1];
				}
				a[i] = (byte) shortData[12];
				resetWeaponData(shortData[12]);
				data[shortData[12]][0] = 1;
				data[shortData[12]][1] = (byte) index;
				// k picks the quality-drop table by weapon kind: 1-2 use table 1, 3-5 table 2, 6-8
				// table 3, 9 table 4, anything else table 0.
				k = 0;
				switch (data[shortData[12]][1]) {
				case 1:
				case 2:
					k = 1;
					break;
				case 3:
				case 4:
				case 5:
					k = 2;
					break;
				case 6:
				case 7:
				case 8:
					k = 3;
					break;
				case 9:
					k = 4;
					break;
				}
				data[shortData[12]][9] = (byte) getRateChooser(WeaponRandomSkillType[data[shortData[12]][1]]);
				data[shortData[12]][11] = (byte) getRateChooser(weaponQualityDrop[k]);
				if (data[shortData[12]][1] != 0 && data[shortData[12]][1] != 1
						&& data[shortData[12]][1] != 9) {// 血刃 修罗
															// 附带魔法技能
					data[shortData[12]][10] = (byte) (getRateChooser(weaponMagicAndSkillLevelProbability) + 1);
				}
				if (data[shortData[12]][1] != 0 && data[shortData[12]][1] != 9) {// 血刃
																					// 修罗
																					// 附带辅助技能
					data[shortData[12]][12] = (byte) (getRateChooser(weaponMagicAndSkillLevelProbability) + 1);
				}
				if (data[shortData[12]][1] == 1 && sceneId == 1) {// 罪恶武器
																	// 第一场景
					data[shortData[12]][12] = 3;
				} else if (data[shortData[12]][1] == 2 && sceneId == 2) {// 圣战武器
																			// 第二场景
					data[shortData[12]][10] = 2;
				}
				// The new slot number is published in shortData[78] for the caller; it is never -1
				// here, which separates success from the full case.
				shortData[78] = shortData[12];
			}
		
		return a;
	}

}
