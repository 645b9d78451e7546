package com.fendelix;
import com.fendelix.game.Actor;
import com.fendelix.game.GameCons;
import com.fendelix.game.MediaControl;
import com.fendelix.game.Origin;
import com.fendelix.game.Player;
import com.fendelix.game.XUtils;

public class GameLogic extends GameData3 implements GameCons {
	public static int[] gameState = {40, 41};
	public Player player;
	public int[] colorChange = new int[6];
	Origin menuEffect;
	int key;
	public Object[] snd;
	int[][] sndHistory;
	int[] bigFlyIndex;

	public void stopMenuEffect() {
		// All slots 0 through 8 are reset except slot 5. The remaining slots use fixed pairs such
		// as 10 to 41.
		for (int i = 0; i <= 8; i++) {
			if (i != 5) {
				setActorEffect(menuEffect, i, i, shortData[13], shortData[14],
						1, 29, 1, 0, -1, 2, 0);
			}
		}
		setActorEffect(menuEffect, 10, 41, shortData[13], shortData[14], 1, 30,
				1, 0, -1, 2, 0);
		setActorEffect(menuEffect, 12, 10, shortData[13], shortData[14], 1, 29,
				1, 0, -1, 2, 0);
		setActorEffect(menuEffect, 13, 11, shortData[13], shortData[14], 1, 29,
				1, 0, -1, 2, 0);
		setActorEffect(menuEffect, 14, 12, shortData[13], shortData[14], 1, 29,
				1, 0, -1, 2, 0);
		setActorEffect(menuEffect, 15, 13, shortData[13], shortData[14], 1, 29,
				1, 0, -1, 2, 0);
		setActorEffect(menuEffect, 18, 42, shortData[13], shortData[14], 1, 30,
				1, 0, -1, 2, 0);
	}

	public void stopSound() { // 停止播放音乐
		for (int i = 0; i < snd.length; i++) {
			// Only the slot recorded in sndHistory[0][0] is closed. Its value [2] moves into
			// history row 1 before being zeroed, and the slot is set to null.
			if (sndHistory[0][0] == i) {
				MediaControl.soundClose(snd[i], 1);
				sndHistory[1][2] = sndHistory[0][2];
				sndHistory[0][2] = 0;
				snd[i] = null;
			}
		}
	}

	// 每帧更新：按键处理、小怪生成、计时与事件
	public void update() {
		// While paused (state 29) only pause keys are read, but the timers below keep running.
		if (gameState[0] == 29) {

			this.keyGamePause(this.key);

		} else {
			this.keyProcess();
		}

		// A spawn attempt is made only once the cooldown reaches zero. It is retried every frame
		// until the cooldown is set again.
		if (shortData[3] > 0) {// 小怪冷却时间
			shortData[3]--;
		} else
			buildCount();// ----------小怪生成
		if (shortData[124] > 0) {
			shortData[124]--;
		}
		if (gameTime[0] < gameTime[2]) {
			gameTime[1]++;
			// gameTime[1] counts frames up to 45000 per unit. Units stop advancing at gameTime[2].
			// Events fire again on every later rollover past 2, 5 and 10.
			if (gameTime[1] >= 45000) {
				gameTime[0]++;
				gameTime[1] = 0;
				if (gameTime[0] >= 2)
					this.setEvent(121);
				if (gameTime[0] >= 5)
					this.setEvent(122);
				if (gameTime[0] >= 10)
					this.setEvent(123);
			}
		}
		if (XUtils.isChangeUi) {
			// The UI change sound plays once, and the flag is cleared so it does not repeat.
			MusicEffect.gameMusicEffSoundPlay(10, 1, 1);
			XUtils.isChangeUi = false;
		}

	}

	// 使颜色产生变化
	public boolean updateColorChange() {
		boolean result = false;
		// Each call adds the step [4] to [1] while frames remain. It returns true when [0] has run
		// out, including when it was already 0.
		if (colorChange[0] > 0) {
			colorChange[1] += colorChange[4];
			colorChange[0]--;
		}
		if (colorChange[0] <= 0)
			result = true;
		return result;
	}

	// 根据攻击类型更新主角或敌人的受击状态
	public void updateRoleBlood(Actor actor, Actor target, int attacktype,
			boolean isAlive) {
		int bloodPercent;
		if (attacktype == 0) {
			if (target.shortCounter[4] > 0 && target.blood[0] > 0) {
				// The ratio uses the player's counters even though the guard above checks
				// target's. Example: shortCounter[4] = 30 with blood[0] = 120 gives 25, so the
				// light-hit branch runs. If target is not player while player.blood[0] is 0, this
				// divides by zero.
				bloodPercent = (player.shortCounter[4] * 100 / player.blood[0]);
				if ((bloodPercent >= 1)) {
					if (player.boolState[13]) {
						// The player turns to face the attacker only when no enhancement timer
						// (21, 26, and 22 for actions 17..69) is active and the current action is
						// below 33.
						if ((player.action[0] < 17 || player.action[0] > 69 || activationEnhanceData[22] <= 0)
								&& activationEnhanceData[21] <= 0
								&& activationEnhanceData[26] <= 0
								&& player.action[0] < 33) {
							player.face = actor.x > player.x ? (byte) 1 : (byte) 2;
						}
					}
					if (player.action[0] < 33) {
						if ((bloodPercent >= 1) && (bloodPercent < 50)) {
							if (player.boolState[5]) {
								if (player.action[0] != 29
										&& activationEnhanceData[21] <= 0) {
									if (player.action[0] >= 17
											&& player.action[0] <= 69) {
										if (activationEnhanceData[22] <= 0) {
											player.forceAction = true;
											updateActorActionChain(player, 5, 0);
										}
									} else {
										player.forceAction = true;
										updateActorActionChain(player, 5, 0);
									}
								}
							} else {
								if (player.action[0] != 29
										&& player.action[0] != 33
										&& player.action[0] != 50
										&& player.action[0] != 51
										&& activationEnhanceData[21] <= 0) {
									if (player.action[0] >= 17
											&& player.action[0] <= 69) {
										if (activationEnhanceData[22] <= 0) {
											player.forceAction = true;
											updateActorActionChain(player, 6, 0);
											player.isMakeWeight = true;
										}
									} else {
										player.forceAction = true;
										updateActorActionChain(player, 6, 0);
										player.isMakeWeight = true;
									}

								}
							}
						} else if (bloodPercent >= 50
								&& activationEnhanceData[26] <= 0) {
							if (player.action[0] >= 17 && player.action[0] <= 69) {
								if (activationEnhanceData[22] <= 0) {
									player.forceAction = true;
									updateActorActionChain(player, 4, 0);
									// The hit counter resets before it is displayed, so
									// setDoubleHit receives -1 and the multiplier is computed for
									// a count of 0.
									shortData[112] = 0;
									this.setDoubleHit(null, shortData[112] - 1,
											520, 304, -2, 0); // 连击数显示
									this.setDamageMulpitle(player,
											this
													.needdoubleHitDamageAdd(shortData[112]),
											530, 264, -2, 0);
									player.isMakeWeight = true;
									// Keeping only the low two bits clears any earlier horizontal
									// direction before the push bit is set. Face 1 pushes with bit
									// 4, otherwise with bit 8.
									player.move &= 3;
									player.move_old &= 3;
									player.move |= ((player.face == 1) ? 4
											: 8); // 设置移动方向
									player.boolState[9] = true;
									player.boolState[4] = true;
									player.boolState[5] = false;
									player.setJump(roleJump,
											shortData[90], 3, 0);
								}

							} else {
								player.forceAction = true;
								updateActorActionChain(player, 4, 0);
								shortData[112] = 0;
								this.setDoubleHit(null, shortData[112] - 1, 520,
										304, -2, 0); // 连击数显示
								this.setDamageMulpitle(
										player,
										this.needdoubleHitDamageAdd(shortData[112]),
										530, 264, -2, 0);
								player.isMakeWeight = true;
								player.move &= 3;
								player.move_old &= 3;
								player.move |= ((player.face == 1) ? 4
										: 8); // 设置移动方向
								player.boolState[9] = true;
								player.boolState[4] = true;
								player.boolState[5] = false;
								player.setJump(roleJump,
										shortData[90], 3, 0);
							}
						}
					}
				}
			}
		} else if (((attacktype >= 1) && (attacktype <= 13))
				|| attacktype == 15
				|| attacktype == 19
				|| attacktype == 20) {
			if (target.boolState[1]) {
				switch (attacktype) {
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 15:
				case 19:
				case 20:
					if (target.shortCounter[7] == 1) {
						// Each kill by an actor with shortCounter[7] == 1 is counted. Once a count
						// is passed, the event for that threshold fires again on every later kill.
						MagicKillEnemyNum[0]++;
						if (MagicKillEnemyNum[0] >= 200)
							this.setEvent(96);
						if (MagicKillEnemyNum[0] >= 500)
							this.setEvent(97);
						if (MagicKillEnemyNum[0] >= 1000)
							this.setEvent(98);
					}
					setCommanState(target.state, 4);
					break;
				default:
					break;
				}
				MusicEffect.gameMusicEffSoundPlay_EnemyDeath(attacktype);
			} else if (isAlive) {
				switch (attacktype) {
				case 1:
				case 2:
				case 4:
				case 6:
				case 9:
					if (target.AChain[0] != 10) {
						// bigFlyIndex is indexed by attacktype - 1. This case only reaches types
						// 1, 2, 4, 6 and 9, so the array needs at least 9 entries.
						if (target.action[0] == bigFlyIndex[attacktype - 1]) {

							// Frame data value -10 on the attacker's current frame selects the
							// heavier reaction (state 10, otherwise 9). Elsewhere -11 maps to 6,
							// -12 to 7 and -10 to 8 or 12.
							if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][0] == -10)
								setCommanState(target.state, 10);
							else
								setCommanState(target.state, 9);
						} else if (target.AChain[0] == 9) {
							if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][0] == -10)
								setCommanState(target.state, 10);
							else
								setCommanState(target.state, 9);
						} else {
							if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][0] == -11)
								setCommanState(target.state, 6);
							else if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][0] == -12)
								setCommanState(target.state, 7);
							else if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][0] == -10)
								setCommanState(target.state, 8);
							else if (target.AChain[0] != 11)
								setCommanState(target.state, 3);
						}
						// A weapon of quality 1 whose first bullet has id 67 breaks an existing
						// magic freeze and switches the target to state 11. This runs after the
						// hit reaction, so state 11 is set last.
						if (weaponQuality[actor.weaponType][0] == 1
								&& actor.bullets[actor.weaponType][0][7] == 67
								&& target.isMagicFreeze) {
							target.isMagicFreeze = false;
							setCommanState(target.state, 11);
						}

					}
					break;

				case 3:
					if (weaponQuality[actor.weaponType][0] == 1
							&& actor.bullets[actor.weaponType][0][7] == 67
							&& target.isMagicFreeze) {
						target.isMagicFreeze = false;
						setCommanState(target.state, 11);
					}
					break;
				case 15:
				case 5:

					if (target.action[0] != 2 && target.action[0] != 4) {
						if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][0] == -11)
							setCommanState(target.state, 6);
						else if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][0] == -12)
							setCommanState(target.state, 7);
						else if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][0] == -10)
							setCommanState(target.state, 12);
						else
							setCommanState(target.state, 3);
					}
					break;
				case 8:
					if (target.action[0] != 5 && target.action[0] != 6
							&& target.action[0] != 7) {
						if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][0] == -11)
							setCommanState(target.state, 6);
						else if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][0] == -12)
							setCommanState(target.state, 7);
						else if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][0] == -10)
							setCommanState(target.state, 8);
						else
							setCommanState(target.state, 3);
					}
					break;
				case 10:
				case 19:
					if (target.action[0] != 4) {
						// A target with shortCounter[7] == 0 gets no hit reaction here. Type 10
						// also skips it while AChain[0] is 11.
						if (target.shortCounter[7] != 0
								&& (attacktype != 10 || target.AChain[0] != 11))
							setCommanState(target.state, 3);
						if (weaponQuality[actor.weaponType][0] == 1
								&& actor.bullets[actor.weaponType][0][7] == 67
								&& target.isMagicFreeze) {
							target.isMagicFreeze = false;
							setCommanState(target.state, 11);
						}
					}
					break;

				case 12:
					if (target.action[0] != 2) {
						if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][0] == -11)
							setCommanState(target.state, 6);
						else if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][0] == -12)
							setCommanState(target.state, 7);
						else if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][0] == -10)
							setCommanState(target.state, 8);
						else if (target.AChain[0] != 11)
							setCommanState(target.state, 3);
						if (weaponQuality[actor.weaponType][0] == 1
								&& actor.bullets[actor.weaponType][0][7] == 67
								&& target.isMagicFreeze) {
							target.isMagicFreeze = false;
							setCommanState(target.state, 11);
						}
					}
					break;

				case 11:
				case 20:
					if (target.AChain[0] != 10&&target.action[0]!=1&&target.action[0]!=2&&target.action[0]!=3) {
						if (target.shortCounter[7] != 1) {
							if (target.action[0] == 8) {
								if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][0] == -10)
									setCommanState(target.state, 10);
								else
									setCommanState(target.state, 9);
							} else if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][0] == -11)
								setCommanState(target.state, 6);
							else if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][0] == -12)
								setCommanState(target.state, 7);
							else if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][0] == -10)
								setCommanState(target.state, 8);
							else if (!(attacktype == 11 && target.AChain[0] == 11))
								setCommanState(target.state, 3);
						}
						if (weaponQuality[actor.weaponType][0] == 1
								&& actor.bullets[actor.weaponType][0][7] == 67
								&& target.isMagicFreeze) {
							target.isMagicFreeze = false;
							setCommanState(target.state, 11);
						}
					}

					break;
				default:
					break;
				}
			}
		} else if (attacktype >= 14
				&& attacktype <= 27) {
			if (target.boolState[1]) {
				// Boss death depends on the room config. When flag [5] is 1 the boss must reach 0
				// blood. When it is 0, it is enough for the blood percentage to reach threshold
				// [4], for example 30/200 = 15 <= 20. blood[1] must be non-zero.
				if ((bossRoomState[sceneId][shortData[22]][1][5] == 1 && target.blood[0] == 0)
						|| (bossRoomState[sceneId][shortData[22]][1][5] == 0 && (target.blood[0] * 100 / target.blood[1]) <= bossRoomState[sceneId][shortData[22]][1][4])) {
					if (target.shortCounter[7] == 1) {
						MagicKillEnemyNum[0]++;
						if (MagicKillEnemyNum[0] >= 200)
							this.setEvent(96);
						if (MagicKillEnemyNum[0] >= 500)
							this.setEvent(97);
						if (MagicKillEnemyNum[0] >= 1000)
							this.setEvent(98);
					}
					// actived is cleared so the defeated boss takes no further part in the fight.
					shortData[62] = 20;
					setCommanState(target.state, 4);
					target.actived = false;
				}

			} else {
				switch (attacktype) {
				case 21:
				case 26:

					if ((target.action[0] == 0 || target.action[0] == 1)
							&& weaponQuality[actor.weaponType][0] == 1
							&& actor.bullets[actor.weaponType][0][7] == 67
							&& target.isMagicFreeze) {
						setCommanState(target.state, 7);
					}
					break;
				default:
					break;
				}
			}

		}
	}

	public void updateSaleOrder() {
		// The sale list is rebuilt as goods followed by weapons. For example, 3 goods and 2
		// weapons give indices 0 to 2 from the goods and 3 to 4 from WeaponOrder[0..1].
		BusinessmanSaleOrder = new byte[BusinessmanGoodsOrder.length
				+ WeaponOrder.length];
		for (int i = 0; i < BusinessmanSaleOrder.length; i++) {
			if (i < BusinessmanGoodsOrder.length) {
				BusinessmanSaleOrder[i] = BusinessmanGoodsOrder[i];
			} else {
				BusinessmanSaleOrder[i] = WeaponOrder[i
						- BusinessmanGoodsOrder.length];
			}
		}
	}

}
