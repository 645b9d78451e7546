package com.fendelix;
import com.fendelix.game.Actor;
import com.fendelix.game.Enemy;
import com.fendelix.game.GameCons;
import com.fendelix.game.Origin;
import com.fendelix.game.Player;

public class GameLogic extends GameData3 implements GameCons {


	public static MainCanvas logicListener;// 游戏引擎类实例
	public static int gameState[] = { 40, 41 }; // 游戏进程
	public static byte menuState[] = new byte[2]; // 菜单进程
	public Player player; // 玩家实例
	public boolean gamePause = false; // 游戏暂停
	Enemy enemy[];// 基本敌人对象类
	Origin menuEffect; // 菜单使用的公用object
	Origin asideAni[][]; // 背景动画实例
	Origin gameEffect; // 游戏使用的公用object
	public int worldCameraCoord[]; // 游戏摄像机坐标
	int area[]; // 碰撞区域
	boolean isMagicSanguinaryFetch; // 是否已经发动狂暴气魄
	int basicEnhanceSign[]; // 强化条件
	int activationEnhanceType; // 发动属性开启
	int tipsCount[]; // 存储tips计数
	boolean isEnhance; // 自动发动强化标志

	private void updateActorQuality() { // 更新角色的一些质量属性
		// 强化涂装提升
		updateWeaponEnhance(); // 更新武器的强化装效果大小
		// 每次重新计算前清空强化数值

		for (int i = 0; i < weaponEnhanceData.length; i++) {
			for (int j = 0; j < weaponEnhanceData[i].length; j++) {
				weaponEnhanceData[i][j] = 0;
			}
		}

		for (int i = 0; i < activationEnhanceData.length; i++) {
			activationEnhanceData[i] = 0;
		}
		for (int i = 0; i < basicEnhanceSign.length; i++) {
			basicEnhanceSign[i] = -1;
		}

		activationEnhanceType = -1;

		// 强化类型涂装提升
		for (int i = 0; i < 3; i++) {
			if (weaponData[player.weaponIndex][(i * 2) + 3] > 0) {
				// Each of the three paint slots stores a flag at index 3 + 2i and an enhance id
				// right after it; id / 5 picks the bonus column, so ids 0 to 4 share column 0.
				weaponEnhanceData[0][weaponData[player.weaponIndex][((i * 2) + 3) + 1] / 5] += weaponEnhanceState[weaponData[player.weaponIndex][((i * 2) + 3) + 1]][1]; // 涂装类型攻击力强化
				// 增益
				weaponEnhanceData[1][weaponData[player.weaponIndex][((i * 2) + 3) + 1] / 5] += weaponEnhanceState[weaponData[player.weaponIndex][((i * 2) + 3) + 1]][2]; // 涂装类型防御力强化
				// 增益
				basicEnhanceSign[i] = getEnhanceColor(weaponData[player.weaponIndex][(i * 2) + 3 + 1]);// 基本基础强化
				// 涂装发动标志
			}
		}

		// The bonuses are rebuilt from zero every call, so a paint removed since the last update
		// stops counting.
		if (getActivationEnhanceAttribute(basicEnhanceSign) != - 1) {

			activationEnhanceType = getActivationEnhanceAttribute(basicEnhanceSign);
			activationEnhanceData[getActivationEnhanceAttribute(basicEnhanceSign)] = activationEnhanceState[getActivationEnhanceAttribute(basicEnhanceSign)][1];
		}

		// 强化提升血量上限
		if (activationEnhanceData[15] > 0 && shortRmsData[12] == 0) {

			player.blood[1] += activationEnhanceData[15];
			shortRmsData[12] = activationEnhanceData[15];
		}

		if (activationEnhanceData[15] <= 0 && shortRmsData[12] > 0) {
			player.blood[1] -= shortRmsData[12];
			// After the cap drops, current blood is clamped so it never exceeds the new maximum.
			if (player.blood[0] >= player.blood[1]) {

				player.blood[0] = player.blood[1];
			}
			shortRmsData[12] = 0;
		}

		// 强化提升魔法上限
		if (activationEnhanceData[16] > 0 && shortRmsData[13] == 0) {

			player.magic[1] += activationEnhanceData[16];
			shortRmsData[13] = activationEnhanceData[16];
		}
		if (activationEnhanceData[16] <= 0 && shortRmsData[13] > 0) {

			player.magic[1] -= shortRmsData[13];
			if (player.magic[0] >= player.magic[1]) {
				player.magic[0] = player.magic[1];
			}
			shortRmsData[13] = 0;
		}
		// 强化提升防御力
		if (activationEnhanceData[24] > 0 && shortRmsData[14] == 0) {

			// Percentage scaling, e.g. defence 200 with bonus 25 becomes 250; the reverse step
			// divides by the same factor, and integer rounding can leave it one off the value
			// before.
			player.defence[0] = player.defence[0] * (100 + activationEnhanceData[24]) / 100;
			shortRmsData[14] = activationEnhanceData[24];
		}
		if (activationEnhanceData[24] <= 0 && shortRmsData[14] > 0) {
			player.defence[0] = player.defence[0] * 100 / (100 + shortRmsData[14]);
			shortRmsData[14] = 0;
		}

		// 游戏进行中的计时处理

		if ((eventId[0] == 0 || ((eventId[0] > 0 && eventData[eventId[0]][3] >= 107))) && (!gamePause)) {
			if (sceneId == 10) {
				if (shortData[51] > 0) {
					shortData[51] --;

				} else if (shortData[51] == 0) {
					// Setting -1 makes the countdown end fire only once, since neither branch
					// matches a negative value.
					shortData[51] = -1;
					setCommanState(gameState, 7);
					setCommanState(menuState, 0);
					gamePause = false;
					notControl = true;
					setKeyState(57, 0);

					setColorChange(2, 16, 2);
					newSceneId = 3;
				}
			} else if (sceneId == 13) {

				ghostSpeedTime[0]++;

			} else if (sceneId == 16) {
				// 该场景中玩家持续掉血
				if (player.blood[0] > 0) {

					playerBloodBackSmall[0] --;
					if (playerBloodBackSmall[0] <= 0) {

						playerBloodBackSmall[0] = playerBloodBackSmall[1];
						// Damage per tick is rattrapFrenzyKiller[0] / 50, with a floor of 1 so
						// blood always drains in this scene.
						if (rattrapFrenzyKiller[0] / 50 <= 0) {

							player.blood[0]--;
							if (player.blood[0] <= 0) {
								player.blood[0] = 0;
								// boolState[1] marks the actor as dead; blood is clamped to 0
								// first.
								player.boolState[1] = true;
							}
						} else {
							player.blood[0] -= rattrapFrenzyKiller[0] / 50;
							if (player.blood[0] <= 0) {

								player.blood[0] = 0;
								player.boolState[1] = true;
							}
						}
					}
				}
			} else if (sceneId == 20) {
				if (shortData[117] > 0) {

					shortData[117]--;
					if (shortData[112] > ghostInterlink[0]) {
						ghostInterlink[0] = shortData[112] - 1;
					}
				} else if (shortData[117] == 0) {
					shortData[117] = -1;
					setMenuEffect();
					resetMenu();
					gamePause = true;
					setCommanState(menuState, 32);
					tipsCount[0] = 0;

				}
			}

			if (shortData[114] > 0) {
				shortData[114]--;
			}

			// 连击计时结束时显示连击数和伤害加成
			if ((weaponEnhanceData[0][4] != - 1) && shortData[113] > 0) {
				shortData[113]--;
				if (shortData[113] <= 0) {

					if (shortData[112] > 0) {

						setDoubleHit(null, shortData[112] - 1, 520, 304, - 2, 0);
						setDamageMulpitle(null, needdoubleHitDamageAdd(shortData[112]), 530, 264, - 2, 0);
					}
					shortData[112] = 0;
				}
			}
			if (shortData[6] > 0) {

				shortData[6]--;
			}

			if (shortData[108] > 0) {
				shortData[108]--;
				if (shortData[108] == 0) {

					setActorEffect(menuEffect, 16, 113, 0, 0, 1, 28, 1, 1, - 1, 0, 1);
				}
			}

			if (shortData[109] > 0) {
				shortData[109]--;
				if (shortData[109] == 0) {

					setActorEffect(menuEffect, 17, 114, 0, 0, 1, 28, 1, 1, - 1, 0, 1);
				}
			}

			if (shortData[116] > 0) {

				shortData[116]--;
			}
			// 玩家复活计时
			if (reviveTime[0] > 0) {

				reviveTime[0]--;
				if (reviveTime[0] == 0) {

					// Revive effect plays exactly on the frame the timer reaches 0.
					setActorEffect(player, 19, 79, 0, 0, player.face, 28, 1, 0, - 1, 1, 0);
				}
			} else {

				if (player.shortCounter[0] < player.shortCounter[1]) {
					player.shortCounter[0]++;
				}
			}
			// 道具提示与自动回血
			if (player.blood[0] > 0) {

				// 血量过低时提示补血道具
				if ((player.blood[0] > 0) && (player.blood[0] <= player.blood[1] / 4)) {
					shortData[69] = (short) allowUseBlood();

					// shortData[61] and [76] keep the low-blood and low-magic hints from being
					// shown again each frame.
					if ((shortData[61] == 0) && (shortData[69] >= 0)) {
						setActorEffect(gameEffect, 6, ((shortData[69] - 16) + 35), 0, 0, 1, 30, 1, 1, - 1, 1, 1);
						shortData[61] = 1;
					}
				}
				// 魔法过低时提示补魔道具
				if ((player.blood[0] > 0) && (player.magic[0] <= player.magic[1] / 5)) {

					shortData[75] = (short) allowUseMagic();
					if ((shortData[76] == 0) && (shortData[75] >= 0)) {
						setActorEffect(gameEffect, 8, ((shortData[75] - 19) + 38), 0, 0, 1, 30, 1, 1, - 1, 1, 1);
						shortData[76] = 1;
					}
				}

				playerBloodBack[0]--;
				if (playerBloodBack[0] <= 0) {

					playerBloodBack[0] = playerBloodBack[1];
					// Regeneration is 1 point per tick plus 1 more for each full 100 of bonus,
					// e.g. bonus 150 gives 2.
					player.blood[0] += (activationEnhanceData[19] + 100) * 1 / 100;
					if (player.blood[0] >= player.blood[1]) {

						player.blood[0] = player.blood[1];
					}
				}
			}
			// Quality-2 weapons with the special active drain magic each tick while the cooldown
			// is 0, and the special stops once magic falls below one tick's cost.
			if (weaponQuality[player.weaponType][0] == 2 && player.bullets[player.weaponType][0][0] == 1) {

				// 武器特殊攻击持续消耗魔法，魔法不足时结束
				if (shortData[6] == 0 && sceneId != 0) {

					player.magic[0] -= needUseMagicLast(player.weaponMagicLevel - 1 + (weaponQuality[player.weaponType][0]) * 5);
				}
				if (player.magic[0] < needUseMagicLast(player.weaponMagicLevel - 1 + (weaponQuality[player.weaponType][0]) * 5)) {

					if (weaponQuality[player.weaponType][0] == 2) {

						setActorEffect(player, 21, 72, 0, 80, player.face, 0, 1, 1, - 1, 2, 1);
						// The same cooldown goes to both shortData[119] and [109]; a zero cooldown
						// plays the ready effect at once because the countdown above never reaches
						// it.
						shortData[119] = shortData[109] = needMagicCollingTime(weaponQuality[player.weaponType][0], player.weaponType);
						if (shortData[109] == 0) {

							setActorEffect(menuEffect, 16, 113, 0, 0, 1, 28, 1, 1, - 1, 0, 1);
						}
						isMagicSanguinaryFetch = false;
					}
					player.bullets[player.weaponType][0][0] = 0;
					player.bulletCounts[player.weaponType]--;
					setKeyState(57, 0);
				}
			} else {

				// 自动回复魔法
				if (--playerMagicBack[0] <= 0) {

					playerMagicBack[0] = playerMagicBack[1];
					player.magic[0] += ((activationEnhanceData[1] + 100) * 1 / 100);
					if (player.magic[0] >= player.magic[1]) {

						player.magic[0] = player.magic[1];
					}
				}
			}
		}

		if (tempIndex[sceneId] >= 0) {
			if (missionOpened[tempIndex[sceneId]][1] == 0 && roomId == tempRoomIndex[sceneId]) {
				setEvent(tempIndex[sceneId] + 159);
			}
		}
		if (missionOpened[sceneId][2] == 0 && roomId == sceneRoomLength[sceneId] - 1) {
			missionOpened[sceneId][2] = 1;
		}

		byte weaponIndex = player.weaponIndex;
		byte weaponTypeIndex = weaponData[weaponIndex][1];
		byte weaponQualityIndex = weaponData[weaponIndex][11];
		// Attack grows geometrically with weapon level: base times (growth * quality /
		// 100)^(level-1) over 100^(level-1). A negative result is treated as overflow and replaced
		// by a fixed table value for the highest qualities.
		int attack = weaponAttack[weaponIndex] * getnx(weaponLevelUpAttack[weaponTypeIndex] * weaponQualityData[1][weaponQualityIndex] / 100, weaponData[weaponIndex][2] - 1) / getnx(100, weaponData[weaponIndex][2] - 1);
		if (attack < 0) {
			if (weaponQualityIndex == 8) {

				attack = HighAttack[weaponTypeIndex];
			} else if (weaponQualityIndex == 6) {

				attack = HighAttack_seven[weaponTypeIndex];
			} else if (weaponQualityIndex == 7) {

				attack = HighAttack_eight[weaponTypeIndex];
			}
		}

		player.attack[1] = player.attack[0] + attack;
		// 累计攻击力到达一定程度，触发
		if (player.attack[1] >= 300) {
			setEvent(91);
		}

		if (player.attack[1] >= 1000) {
			setEvent(92);
		}

		if (player.attack[1] >= 2000) {
			setEvent(93);
		}

		// 开启任务数量成就
		if (getMissionOpened() >= 20) {
			setEvent(106);
		}

		if (getMissionOpened() >= 50) {
			setEvent(107);
		}

		if (getMissionOpened() >= 80) {
			setEvent(108);
		}

		// 强化涂装数值大小触发事件设置
		if (getWeaponEnhanceState() >= 30) {
			setEvent(185);
		}

		player.defence[1] = player.defence[0];

		// 等级影响进度成就设置

		if (player.level[0] >= 20) { // 20级
			setEvent(116);
			setEvent(169);
		}

		if (player.level[0] >= 50) { // 50级
			setEvent(117);
		}

		if (player.level[0] >= 80) { // 80级
			setEvent(118);
		}

		// 金钱影响进度成就设置

		if (player.money[0] >= 10000) { // 10000金钱
			setEvent(125);
		}

		if (player.money[0] >= 50000) { // 50000金钱
			setEvent(126);
		}

		if (player.money[0] >= 200000) { // 200000金钱
			setEvent(127);
		}

		// 强化装使用成就
		for (int i = 4; i < weaponEnhanceState.length;) {
			if (weaponEnhanceState[i][0] == 1) {
				setEvent(128);
			}

			i = i + 5;
		}

		if (ghostSpeedTime[1] <= 1250) {
			setEvent(109);
		}

		if (ghostSpeedTime[1] <= 7500) {
			setEvent(173);
		}

		if (tatePowerAttackTimer[1] <= 100) {
			setEvent(104);
		}

		if (tatePowerAttackTimer[1] <= 300) {
			setEvent(183);
		}

		if (perfectionLeastDamage[1] <= 500) {
			setEvent(119);
		}

		if (perfectionLeastDamage[1] <= 5000) {
			setEvent(186);
		}

		if (rattrapFrenzyKiller[1] >= 1000) {
			setEvent(94);
		}

		if (rattrapFrenzyKiller[1] >= 100) {
			setEvent(176);
		}

		if (infinityCloisterFightTimer[1] >= 100) {
			setEvent(129);
		}

		if (ghostInterlink[1] >= 1000) {
			setEvent(114);
		}

		if (ghostInterlink[1] >= 10) {
			setEvent(180);
		}

		if (NearDeathKillEnemyNum[0] >= 100) {
			setEvent(100);
		}

		if (NearDeathKillEnemyNum[0] >= 200) {
			setEvent(101);
		}

		if (NearDeathKillEnemyNum[0] >= 500) {
			setEvent(102);
		}

		if (getActivationEnhanceOpened() >= 3) {
			setEvent(110);
		}

		if (getActivationEnhanceOpened() >= 9) {
			setEvent(111);
		}

		if (getActivationEnhanceOpened() >= 27) {
			setEvent(112);
		}

		// isEnhance lets the activation screen open only once per trigger; menuState 33 is that
		// screen itself.
		if (getActivationEnhanceAttribute(basicEnhanceSign) != - 1 && menuState[0] != 33 && isEnhance) {
			isEnhance = false;
			gamePause = true;
			setMenuEffect();
			setActorEffect(menuEffect, 9, 9, shortData[13], shortData[14], 1, 29, 1, 1, - 1, 2, 1);
			setActorEffect(menuEffect, 19, 115, 272, 160, 1, 28, 1, 1, - 1, 3, 1);
			// 强化发动的音效
			MusicEffect.gameMusicEffSoundPlay(5, 1, 1);
			setCommanState(menuState, 33);
			logicListener.countActivatiionEnhanceTips = 0;
		}

		if (activationEnhanceData[25] > 0 && shortData[116] == 0) {
			// 定时攻击屏幕内所有敌人
			if (enemy != null && enemy.length > 0) {
				for (int i = 0; i < enemy.length; i++) {
					if (enemy[i] != null) {
						if (enemy[i].enable && (enemy[i].boolState[1] == false)) {
							// Only enemies inside the 640 x 324 view around the camera are hit.
							if (enemy[i].x - worldCameraCoord[0] >= 0 && enemy[i].x - worldCameraCoord[0] <= 640) { // 敌人X坐标在屏幕范围内
								if (enemy[i].y - worldCameraCoord[1] <= 324 && enemy[i].y - worldCameraCoord[1] >= 0) { // 敌人Y坐标在屏幕范围内
									getColliArea(enemy[i], area);

									shortData[5] = 1;
									// Damage is attack times bonus percent times combo percent
									// over 10000, e.g. 100 * 20 * 150 / 10000 = 30.
									checkBeHitted(enemy[i], area[0], area[1], area[2], area[3], ((player.attack[1] * activationEnhanceData[25]) * needdoubleHitDamageAdd(shortData[112])) / 10000, 1, 100, - 1);
									updateRoleBlood(player, enemy[i], enemy[i].type, false);
									shortData[112]++;
									if (shortData[112] - 1 >= 1) {
										setDoubleHit(player, shortData[112] - 1, 540, 299, - 2, 1);
									}
								}
							}
						}
					}
				}
			}
			// The screen-wide strike repeats every 15 ticks.
			shortData[116] = 15;
		}

		// Deferred menu requests open only when no menu is active; the flag is cleared first so
		// the menu opens once.
		if (menuState[0] == 0 && shortData[71] == 1) {
			shortData[71] = 0;
			setMenuEffect();
			resetMenu();
			gamePause = true;
			setCommanState(menuState, 25);

		}

		if (menuState[0] == 0 && shortData[121] == 1) {
			shortData[121] = 0;
			setMenuEffect();
			resetMenu();
			gamePause = true;
			setCommanState(menuState, 31);

		}

		if (shortData[55] > 0) {
			shortData[55]--;
		}
	}

	private void updateAllAttack(Actor role) {// 执行碰撞攻击处理方法
		if (role.type == 0) {
			if (enemy != null) {
				for (int i = 0; i < enemy.length; i++) {
					if (enemy[i] != null) {
						// Enemies in attack state 13 (types 1 to 13, 15, 19, 20) or 7 (other types
						// up to 27) neither deal nor take collision attacks; type 38 is always
						// checked.
						if ((enemy[i].type >= 1 && enemy[i].type <= 13 || enemy[i].type == 15 || enemy[i].type == 19 || enemy[i].type == 20) && enemy[i].AChain[0] != 13 || (enemy[i].type >= 14 && enemy[i].type <= 27 && enemy[i].type != 15 && enemy[i].type != 19 && enemy[i].type != 20) && enemy[i].AChain[0] != 7 || enemy[i].type == 38) {
							makeAttack(2, role, enemy[i]);// 执行远程攻击
							makeAttack(1, role, enemy[i]);// 执行近身攻击
						}
						if (enemy[i].enemyChild != null) {
							for (int j = 0; j < enemy[i].enemyChild.length; j++) {
								if (enemy[i].enemyChild[j].enable && (enemy[i].enemyChild[j].type >= 1 && enemy[i].enemyChild[j].type <= 13 && enemy[i].enemyChild[j].AChain[0] != 13 || enemy[i].enemyChild[j].type >= 14 && enemy[i].enemyChild[j].type <= 27 && enemy[i].enemyChild[j].AChain[0] != 7)) {
									makeAttack(2, role, enemy[i].enemyChild[j]);// 执行远程攻击
									makeAttack(1, role, enemy[i].enemyChild[j]);// 执行近身攻击
								}
							}
						}
					}
				}
			}
		} else if (role.type >= 1 && role.type <= 27 && player.AChain[0] != 12 && player.AChain[0] != 28 && player.AChain[0] != 29) {
			if ((role.type >= 1 && role.type <= 13 || role.type == 15 || role.type == 19 || role.type == 20) && role.AChain[0] != 13 || (role.type >= 14 && role.type <= 27 && role.type != 15 && role.type != 19 && role.type != 20) && role.AChain[0] != 7) {
				if (role.bullets != null) {
					makeAttack(2, role, player);// 执行远程攻击
				}
				makeAttack(1, role, player);// 执行近身攻击
			}

		}
	}

	private void updateAsideAni(int arrIndex) {
		// An index past the end just skips the show step; the respawn loop below still runs.
		if (arrIndex < asideAni.length) { // 判断索引是否在数组范围内
			for (int i = 0; i < asideAni[arrIndex].length; i++) {
				asideAni[arrIndex][i].isShow = true;
			}
		}

		for (int i = 0; i < asideAni.length; i++) {
			for (int j = 0; j < asideAni[i].length; j++) {
				if (asideAni[i][j].isFrameEnd) {
					// 播放结束的动画在随机位置重新生成
					asideAni[i][j] = actorInitial(41, getRandom(640), 0, j, 1, 0);
					asideAni[i][j].isShow = true;
					if (j == 0) {
						asideAni[i][j].step[1] = getRandom(3) + 1;
					} else if (j == 1) {
						asideAni[i][j].step[1] = getRandom(4) + 4;
					} else if (j == 2) {

						asideAni[i][j].step[1] = getRandom(5) + 8;
					}
					asideAni[i][j].step[0] = getUnsigRandom(3);
				}

			}
		}
	}

	/**
	 * Returns a new array with value removed (orderType 0) or inserted in getAddIndex order; the
	 * input is returned unchanged when the value to remove is absent or the value to insert is
	 * already present.
	 */
	private byte[] updateByteOrder(byte orderSize[], int value, int orderType, int startNumber) {
		int i = orderSize.length;

		int j = orderSize.length;

		byte orderType2[];

		if (orderType == 0) { // 删除这个数字！
			orderType2 = new byte[orderSize.length - 1];

			for (int k = 0; k < orderSize.length; k++) {
				if (orderSize[k] == value) {
					j = k;
					break;
				}
			}
			// j still equal to the length means the value was not found, so nothing is removed.
			if (j == orderSize.length) {
				return orderSize;
			}
			for (int k = 0; k < j; k++) {
				orderType2[k] = orderSize[k];
			}

			for (int k = j; k < orderType2.length; k++) {
				orderType2[k] = orderSize[k + 1];
			}
			return orderType2;
		} else {
			// Insert path: j starts at the old length, so if no slot is chosen the value is
			// appended at the end.
			orderType2 = new byte[orderSize.length + 1];

			for (int k = 0; k < orderSize.length; k++) {
				if (value == orderSize[k]) { // 如果这个数字已经存在
					// 对应的数组里面，就退出，就是重复数字
					return orderSize;
				} else {
					if (getAddIndex(value, startNumber) < getAddIndex(orderSize[k], startNumber)) {
						j = k;
						break;
					} else {

						if (k == orderSize.length - 1 && getAddIndex(value, startNumber) > getAddIndex(orderSize[k], startNumber)) {

							j = k + 1;
							break;
						} else if (getAddIndex(value, startNumber) > getAddIndex(orderSize[k], startNumber) && getAddIndex(value, startNumber) < getAddIndex(orderSize[k + 1], startNumber)) {
							j = k + 1;
							break;
						}

					}
				}
			}

			// 符合排序位置以前的元素直接赋值！
			for (int k = 0; k < j; k++) {
				orderType2[k] = orderSize[k];
			}
			// j位置之后的数据往后移动
			for (int k = i; k > j; k--) {
				orderType2[k] = orderSize[k - 1];
			}
			// 最后j位置赋值
			orderType2[j] = (byte) value;

			return orderType2;
		}
	}

	/**
	 * Adds value to indexLength and wraps to length once the sum passes startNumber; any
	 * indexLength outside length..startNumber resets to length. With length 0, startNumber 5: 4 +
	 * 2 = 6 > 5 gives 0.
	 */
	private short updateEffectSign(short indexLength, int value, int length, int startNumber) {
		if (indexLength >= length && indexLength <= startNumber) {

			return (short) ((indexLength += (short) (value)) > startNumber ? length : indexLength);
		}

		return (short) length;
	}

}
