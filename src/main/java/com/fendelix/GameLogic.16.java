package com.fendelix;

import com.fendelix.game.Actor;
import com.fendelix.game.Enemy;
import com.fendelix.game.GameCons;
import com.fendelix.game.Origin;
import com.fendelix.game.Player;
import java.util.Random;

public class GameLogic extends GameData3 implements GameCons{

	Enemy[] enemy;

	Origin menuEffect, roleEffect;

	int[] area;

	protected static int[] limitPlayer = new int[4];

	boolean isMagicSanguinaryFetch;

	int weaponMomentMoveTimes, weaponMomentMoveTimesTemp;

	int thunerCount;


	public Player player;

	public Random random = new Random();

	public static MainCanvas logicListener;

	public boolean isGameClsEffect = false;

	int tempIndexMoney;


	// Reacts to the sign stored in the first slot of the current action frame.
	private void setActionSignEvent(Origin origin) {

		// The first value of the current frame's action data is a sign: 0, -1, -2, -5 and -10 each
		// trigger a different set of reactions below, and any other value triggers none of them.
		if (Actor.resoure[origin.type].actionData[origin.action[0]][origin.frame][0] == 0) {

			if (origin.type == 0) {
				if ((origin.AChain[0] == 41) || (origin.AChain[0] == 42)
						|| (origin.AChain[0] == 43) || (origin.AChain[0] == 44)) {

					origin.magicFire = true;

					if (thunerCount == 1) {
						MusicEffect.gameMusicEffSoundPlay(5, 1, 1);
						thunerCount = 0;
					}

				} else if ((origin.AChain[0] == 45) || (origin.AChain[0] == 46)) {
					MusicEffect.gameMusicEffSoundPlay(6, 1, 1);

					if (player.bullets[player.weaponType][0][0] == 0) {
						// Both cooldown slots are zeroed here, so the check below always passes
						// and the ready effect always plays when no bullet is loaded.
						shortData[118] = shortData[108] = 0;
						if (shortData[108] == 0)
							setActorEffect(menuEffect, 16, 113, 0, 0, 1,
									28, 1, 1, -1, 0, 1);
						isMagicSanguinaryFetch = true;
						origin.magicFire = true;

					} else {
						setActorEffect(player, 21, 72, 0, 80, player.face, 0,
								1, 1, -1, 2, 1);
						// The magic cooldown goes into two slots, and the ready effect plays at
						// once only when that cooldown comes out as zero.
						shortData[119] = shortData[109] = needMagicCollingTime(
								weaponQuality[player.weaponType][0],
								player.weaponType);
						if (shortData[109] == 0)
							setActorEffect(menuEffect, 16, 113, 0, 0, 1,
									28, 1, 1, -1, 0, 1);

						isMagicSanguinaryFetch = false;
						// The loaded bullet is consumed here: its slot is cleared and the weapon's
						// bullet count drops by one.
						player.bullets[player.weaponType][0][0] = 0;
						player.bulletCounts[player.weaponType]--;
					}

				}

			} else if (origin.type == 56) {

				openThrone(0, origin, roomPropData_0);

			} else if (origin.type == 6) {
				if (origin.action[0] == 2) {
					clearBullet((Enemy) origin);
					origin.magicFire = true;
					origin.weaponType = 0;
				}
			} else if (origin.type == 8) {

				if (origin.action[0] == 3) {
					origin.magicFire = true;
					origin.weaponType = 0;
				}
			} else if (origin.type == 9) {
				if (origin.action[0] == 2) {
					origin.magicFire = true;
					origin.weaponType = 0;
				}

			} else if ((origin.type == 10) || (origin.type == 19)) {
				if (origin.action[0] == 4) {
					origin.magicFire = true;
					origin.weaponType = 0;
					// The player's position is stored as short, so coordinates outside the short
					// range are truncated.
					shortData[30] = (short) player.x;
					shortData[31] = (short) player.y;
				} else if (origin.action[0] == 6) {
					// With more than five enemies, every non-boss enemy first loses physical
					// resistance, then five random picks gain it. A pick can repeat or land on a
					// disabled enemy, so fewer than five may end up resistant.
					if (enemy.length > 5) {
						for (int i = 0; i < enemy.length; i++) {
							if ((enemy[i].type != 10)
									&& ((enemy[i].type != 11)
											&& ((enemy[i].type != 19) && (enemy[i].type != 20)))) {
								getColliArea(enemy[i], area);
								setActorEffect(enemy[i], 1, 107, area[0]
										+ area[2] / 2, area[1]
										- area[3] / 2, 1, 28, 1, 0,
										-1, 1, 0);
								enemy[i].isResistPhysicsAttack = false;
							}
						}
						// Picks come from the whole array, so a boss-type or disabled index just
						// uses up one of the five tries.
						for (int i = 0; i < 5; i++) {
							int index = getRandom(enemy.length);
							if ((enemy[index].type != 10)
									&& ((enemy[index].type != 11)
											&& ((enemy[index].type != 19) && (enemy[index].type != 20))
											&& enemy[index].enable)) {
								getColliArea(enemy[index], area);
								enemy[index].isResistPhysicsAttack = true;
								setActorEffect(enemy[index], 1, 107,
										area[0] + area[2] / 2,
										area[1] - area[3] / 2, 1, 28,
										1, 1, -1, 1, 0);
							}
						}

					} else {
						// With five or fewer enemies, every enabled non-boss enemy becomes
						// resistant and none are picked at random.
						for (int i = 0; i < enemy.length; i++) {
							if ((enemy[i].type != 10)
									&& ((enemy[i].type != 11)
											&& ((enemy[i].type != 19) && (enemy[i].type != 20) && enemy[i].enable))) {
								getColliArea(enemy[i], area);
								enemy[i].isResistPhysicsAttack = true;
								setActorEffect(enemy[i], 1, 107,
										area[0] + area[2] / 2,
										area[1] - area[3] / 2, 1, 28,
										1, 1, -1, 1, 0);
							}
						}
					}
				}
			} else if (origin.type == 12) {

				if (origin.action[0] == 3) {
					origin.magicFire = true;
					origin.weaponType = 0;
				}

			} else if (origin.type == 11 || origin.type == 20) {

				if (origin.action[0] == 5) {
					origin.magicFire = true;
					origin.weaponType = 0;
					shortData[30] = (short) player.x;
					shortData[31] = (short) player.y;
				}

				else if (origin.action[0] == 4) {

					// Same scheme as the physical case above, but it applies magic resistance with
					// effect 108.
					if (enemy.length > 5) {
						for (int i = 0; i < enemy.length; i++) {
							if ((enemy[i].type != 10)
									&& ((enemy[i].type != 11)
											&& ((enemy[i].type != 19) && (enemy[i].type != 20)))) {
								getColliArea(enemy[i], area);
								setActorEffect(enemy[i], 1, 108,
										area[0] + area[2] / 2,
										area[1] - area[3] / 2, 1, 28,
										1, 0, -1, 1, 0);
								enemy[i].isResistMagicAttack = false;
							}
						}
						for (int i = 0; i < 5; i++) {
							int index = getRandom(enemy.length);
							if ((enemy[index].type != 10)
									&& ((enemy[index].type != 11)
											&& ((enemy[index].type != 19) && (enemy[index].type != 20))
											&& enemy[index].enable)) {
								getColliArea(enemy[index], area);
								enemy[index].isResistMagicAttack = true;
								setActorEffect(enemy[index], 1, 108,
										area[0] + area[2] / 2,
										area[1] - area[3] / 2, 1, 28,
										1, 1, -1, 1, 0);
							}
						}

					} else {
						for (int i = 0; i < enemy.length; i++) {
							if ((enemy[i].type != 10)
									&& ((enemy[i].type != 11)
											&& ((enemy[i].type != 19) && (enemy[i].type != 20) && enemy[i].enable))) {
								getColliArea(enemy[i], area);
								enemy[i].isResistMagicAttack = true;
								setActorEffect(enemy[i], 1, 108,
										area[0] + area[2] / 2,
										area[1] - area[3] / 2, 1, 28,
										1, 1, -1, 1, 0);
							}
						}
					}
				}
			} else if ((origin.type >= 14) && (origin.type <= 27)
					&& (origin.type != 15) && (origin.type != 19)
					&& (origin.type != 20)) {
				if (origin.AChain[0] == 7) {
					if (shortData[55] == 0) {
						shortData[1] = 1;
						shortData[55] = 25;
					}

					setShake(0, 4);
					setDropProp((Actor) origin, 0);
				} else if (origin.skinDataType == 14) {
					if (origin.action[0] == 2) {
						origin.magicFire = true;
						origin.weaponType = 0;

						shortData[30] = (short) player.x;
						shortData[31] = (short) player.y;
					} else if (origin.action[0] == 3) {
						origin.magicFire = true;
						origin.weaponType = 1;
						shortData[30] = (short) player.x;
						shortData[31] = (short) player.y;
					} else if (origin.action[0] == 4) {
						setShake(0, 4);

						origin.magicFire = true;
						origin.weaponType = 2;
						clearBullet((Enemy) origin);

					} else if ((origin.action[0] == 5)) {

						setShake(0, 4);
						origin.magicFire = true;
						origin.weaponType = 3;
						clearBullet((Enemy) origin);

					} else if (origin.action[0] == 6) {

						setShake(0, 4);
						origin.magicFire = true;
						origin.weaponType = 4;
						clearBullet((Enemy) origin);

					} else if (origin.action[0] == 9) {
						setBossConjure((Enemy) origin);
					}
				} else if (origin.skinDataType == 16) {

					if (origin.action[0] == 5) {
						setBossConjure((Enemy) origin);
					} else if (origin.action[0] == 3) {
						setShake(0, 4);
					}

				} else if (origin.skinDataType == 18) {

					if (origin.action[0] == 6) {
						origin.magicFire = true;
						origin.weaponType = 0;
					} else if (origin.action[0] == 7) {
						origin.magicFire = true;
						origin.weaponType = 1;
					} else if (origin.action[0] == 14) {
						setAnotherBoss(enemy);
					} else if (origin.action[0] == 15) {
						setBossConjure((Enemy) origin);
					} else if (origin.action[0] == 16) {
						((Enemy) origin).enable = false;
					} else if (origin.action[0] == 5) {
						setShake(0, 4);
						origin.magicFire = true;
						origin.weaponType = 3;
					}
				} else if (origin.skinDataType == 21) {

					if (origin.action[0] == 14) {
						setBossConjure((Enemy) origin);
					} else if (origin.action[0] == 3) {
						setShake(0, 4);
					} else if (origin.action[0] == 6) {
						setShake(0, 4);
					}

				}
			} else if (origin.type == 37) {
				shortData[1] = 1;
			}

			else if (origin.type == 31) {

				if (origin.action[0] == 1) {
					updateActorAction(origin, 0, 0);
				}
			}

			// This runs after the type chain above and does not depend on it, so types 15, 19 and
			// 20 still get the shake and the drop on their listed actions.
			if (origin.type == 15 && origin.action[0] == 6
					|| origin.type == 19 && origin.action[0] == 11
					|| origin.type == 20 && origin.action[0] == 12) {
				// The flag and the 25 in slot 55 are set only while slot 55 is zero, so a repeat
				// within that window does not restart it.
				if (shortData[55] == 0) {
					shortData[1] = 1;
					shortData[55] = 25;
				}

				setShake(0, 4);
				setDropProp((Actor) origin, 0);
			}

		} else if (Actor.resoure[origin.type].actionData[origin.action[0]][origin.frame][0] == -1) {
			if (origin.type == 0) {

				if (origin.action[0] == 52 || origin.action[0] == 56
						|| origin.action[0] == 60 || origin.action[0] == 61) {
					shortData[119] = shortData[109] = needMagicCollingTime(
							weaponQuality[player.weaponType][0],
							player.weaponType);
					if (shortData[109] == 0)
						setActorEffect(menuEffect, 16, 113, 0, 0, 1,
								28, 1, 1, -1, 0, 1);

				} else if (origin.action[0] == 33 || origin.action[0] == 35
						|| (origin.action[0] >= 37 && origin.action[0] <= 47)
						|| origin.action[0] == 51) {

					if (origin.action[0] == 51) {

						// For action 51 the skill cooldown starts only when
						// weaponMomentMoveTimesTemp is 1. Other values leave the current cooldown
						// unchanged.
						if (weaponMomentMoveTimesTemp == 1) {
							shortData[118] = shortData[108] = needSkillCollingTime(
									player.weaponSkillType, player.weaponType);
							if (shortData[108] == 0)
								setActorEffect(menuEffect, 16, 113, 0, 0, 1,
										28, 1, 1, -1, 0, 1);
						}

					} else {
						shortData[118] = shortData[108] = needSkillCollingTime(
								player.weaponSkillType, player.weaponType);
						if (shortData[108] == 0)
							setActorEffect(menuEffect, 16, 113, 0, 0, 1,
									28, 1, 1, -1, 0, 1);
					}

				}
			}

			if (origin.type == 37) {

				updateActorAction(origin, 3, 0);

				// The mission for this quality type is marked open before the scene or event
				// branch is chosen.
				missionOpened[origin.qualityType][0] = 1;

				if (sceneId == 2 && origin.qualityType == 3) {
					shortData[127] = 1;

					updateActorAction(origin, 4, 0);

					setColorChange(2, 16, 0);
					shortData[126] = 12;
					loadRoleImages(57);
					loadRloeImage_validate();
					logicListener.validate_y = -180;
				} else {

					notControl = false;
					if (sceneId == 0) {

						setChangeScene();

					} else {

						if (origin.qualityType == 1) {

							setEvent(201);

						} else {

							if (pictureId[0] == 10 || pictureId[0] == 13
									|| pictureId[0] == 16 || pictureId[0] == 20
									|| pictureId[0] == 23 || pictureId[0] == 26
									|| pictureId[0] == 29) {

								if (pictureId[0] == 10) {
									// The reward is five times the level squared, so level 4 gives
									// 80.
									player.money[1] = player.level[0]
											* player.level[0] * 5;
									shortData[122] = -1;
								} else if (pictureId[0] == 13)
									shortData[122] = 0;
								else if (pictureId[0] == 16)
									shortData[122] = 1;
								else if (pictureId[0] == 20)
									shortData[122] = 2;
								else if (pictureId[0] == 23)
									shortData[122] = 3;
								else if (pictureId[0] == 26)
									shortData[122] = 4;
								else if (pictureId[0] == 29)
									shortData[122] = 5;

								setEvent(235);

							} else {

								setEvent(202);
							}
						}
					}
				}
			} else if (origin.type == 56) {

				openThrone(1, origin, roomPropData_1);

			} else {
				if (origin.type >= 14) {

					int type = origin.type;
				}
			}

		}

		else if (Actor.resoure[origin.type].actionData[origin.action[0]][origin.frame][0] == -2) {

			if (origin.type == 56) {

				openThrone(2, origin, roomPropData_1);
			}

		} else if (Actor.resoure[origin.type].actionData[origin.action[0]][origin.frame][0] == -5) {

			if (player.weaponSkillType == 2
					&& weaponMomentMoveTimesTemp != weaponMomentMoveTimes && player.action[0] <= 51) {

			} else {
				setActorEffect(player, 21, 73, 0, 0, player.face, 0, 1, 1, -1,
						1, 1);
				setActorEffect(player, 22, 74, 0, 330, player.face, 0, 1, 1,
						-1, 3, 1);
				isGameClsEffect = true;
				shortData[110] = 1;
				shortData[111] = 1;
			}

		} else if (Actor.resoure[origin.type].actionData[origin.action[0]][origin.frame][0] == -10) {
			setShake(1, 8);
		}


		if ((origin.skinDataType == 16)
				&& (origin.action[0] == 4)) {

			setShake(0, 4);
		}

		if ((origin.skinDataType == 21)
				&& (origin.action[0] == 16)) {

			setShake(0, 4);
		}

		// These boss actions fire on every frame, whatever the frame's sign value is.
		if (origin.skinDataType == 14) {

			if (origin.action[0] == 7) {
				origin.magicFire = true;
				origin.weaponType = 5;
			} else if (origin.action[0] == 8) {
				origin.magicFire = true;
				origin.weaponType = 6;
			}

		}

	}

	private void setActorEffect(Origin origin, int index, int id, int x, int y,
			int face, int skintype, int isloop, int speed, int delay,
			int anitime, int playtime) {

		// The effect is skipped when the skin resource is not loaded, so callers may pass skins
		// that are absent.
		if (Actor.resoure[skintype] != null) {
			setEffect(origin.effData[index], id, x, y, face, skintype, isloop,
					speed, delay, anitime, playtime);
		}

	}

	private void setActorGetDrugEffect(Actor actor, int drugType, int x, int y) {

		// Entries of -1 produce no effect. drugType must be between 0 and 24, or the lookup
		// throws.
		byte[] rateEF = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
				-1, -1, -1, 47, 48, 49, 50, 51, 46, 52, 54, 53 };

		if (rateEF[drugType] > 0) {

			// This effect uses five consecutive effect slots starting at the returned sign. All
			// five are reset without playing, then only the first is started.
			actor.shortCounter[6] = updateEffectSign(
					actor.shortCounter[6], 5, 4, 18);

			setActorEffect(actor, actor.shortCounter[6] + 0,
					rateEF[drugType], x, y, 1, 28, 1, 0, -1, 0, 1);
			setActorEffect(actor, actor.shortCounter[6] + 1,
					rateEF[drugType], x, y, 1, 28, 1, 0, -1, 0, 1);
			setActorEffect(actor, actor.shortCounter[6] + 2,
					rateEF[drugType], x, y, 1, 28, 1, 0, -1, 0, 1);
			setActorEffect(actor, actor.shortCounter[6] + 3,
					rateEF[drugType], x, y, 1, 28, 1, 0, -1, 0, 1);
			setActorEffect(actor, actor.shortCounter[6] + 4,
					rateEF[drugType], x, y, 1, 28, 1, 0, -1, 0, 1);

			setActorEffect(actor, actor.shortCounter[6], rateEF[drugType],
					x, y, 1, 28, 1, 1, -1, 0, 1);
		}

	}

	private void setActorGetMoneyAndExp(Actor actor, int type, int value, int x,
			int y) {
		actor.shortCounter[6] = updateEffectSign(
				actor.shortCounter[6], 5, 4, 18);

		if (type == 0) {
			// A type other than 0 or 1 keeps the base id from the previous call.
			tempIndexMoney = 20;
		} else if (type == 1) {
			tempIndexMoney = 31;
		}

		setActorEffect(actor, actor.shortCounter[6] + 0, tempIndexMoney,
				x, y, 1, 28, 1, 0, -1, 0, 1);
		setActorEffect(actor, actor.shortCounter[6] + 1, tempIndexMoney,
				x, y, 1, 28, 1, 0, -1, 0, 1);
		setActorEffect(actor, actor.shortCounter[6] + 2, tempIndexMoney,
				x, y, 1, 28, 1, 0, -1, 0, 1);
		setActorEffect(actor, actor.shortCounter[6] + 3, tempIndexMoney,
				x, y, 1, 28, 1, 0, -1, 0, 1);
		setActorEffect(actor, actor.shortCounter[6] + 4, tempIndexMoney,
				x, y, 1, 28, 1, 0, -1, 0, 1);

		// A negative value shows only effect 78, in the fifth slot, and draws no digits.
		if (value < 0) {
			setActorEffect(actor, actor.shortCounter[6] + 4,
					78, x, y, 1, 28, 1, 1, -1, 0, 1);
		} else {

			int intDigit = getIntDigit(value);

			// digits are 8 pixels wide and centred on x
			int xx = x - (intDigit * 8 >> 1);
			int yy = xx + 9;

			setActorEffect(actor, actor.shortCounter[6] + 4, tempIndexMoney,
					xx, y, 1, 28, 1, 1, -1, 0, 1);

			for (int i = 0; i < intDigit; i++) {
				// Digit effect ids start one above the base id, so the base id itself is never
				// used as a digit.
				int val = value % getLeastInt(intDigit + 1 - i)
						/ getLeastInt(intDigit - i) + 1;
				int moneyoffset = tempIndexMoney + val;
				setActorEffect(actor, actor.shortCounter[6] + i,
						moneyoffset, yy + i * 8, y, 1,
						28, 1, 1, -1, 0, 1);
			}

		}

	}

	private void setActorLoseBlood(Actor actor, int index, int dvalue, int x, int y) {

		// Damage numbers always draw on the shared roleEffect, not on the actor that was hit,
		// using the rotating slot group in slot 81.
		shortData[81] = updateEffectSign(shortData[81], 5, 2, 22);

		setActorEffect(roleEffect, shortData[81] + 0, 0, x, y, 1, 28, 1,
				0, -1, 0, 1);
		setActorEffect(roleEffect, shortData[81] + 1, 0, x, y, 1, 28, 1,
				0, -1, 0, 1);
		setActorEffect(roleEffect, shortData[81] + 2, 0, x, y, 1, 28, 1,
				0, -1, 0, 1);
		setActorEffect(roleEffect, shortData[81] + 3, 0, x, y, 1, 28, 1,
				0, -1, 0, 1);
		setActorEffect(roleEffect, shortData[81] + 4, 0, x, y, 1, 28, 1,
				0, -1, 0, 1);

		int intDigit = getIntDigit(dvalue);
		// Style 0 puts small digits 7 pixels apart using ids 0 to 9. Style 1 puts large digits 20
		// pixels apart using ids from 10 upward.
		if (index == 0) {

			int xx = x - intDigit * 1;
			int dis = 7;
			for (int i = 0; i < intDigit; i++) {
				int val = dvalue % getLeastInt(intDigit + 1 - i)
						/ getLeastInt(intDigit - i);
				setActorEffect(roleEffect, shortData[81] + i, val + 0, xx + i
						* dis, y, 1, 28, 1, 1, -1, 0, 1);
			}
		}

		if (index == 1) {

			int xx = x - intDigit * 5;
			int dis = 20;
			for (int i = 0; i < intDigit; i++) {
				int val = dvalue % getLeastInt(intDigit + 1 - i)
						/ getLeastInt(intDigit - i);
				setActorEffect(roleEffect, shortData[81] + i, val + 10, xx + i
						* dis, y, 1, 28, 1, 1, -1, 0, 1);
			}
			return;
		}

	}

	/**
	 * The array must hold at least two enemies. The second one is revived on the first one's
	 * position.
	 */
	private void setAnotherBoss(Enemy[] actor) {
		actor[1].boolState[1] = false;
		actor[1].actived = true;
		actor[1].isAnotherBody = true;

		setCommanState(actor[1].state, 0);
		actor[1].enable = true;
		actor[1].x = actor[0].x;
		actor[1].y = actor[0].y;

		// The second body starts with 30% of the first body's current blood, so 1000 gives 300.
		actor[1].blood[0] = actor[1].blood[0] = actor[0].blood[0] * 30 / 100;
	}

	/**
	 * Each limit is pulled 16 pixels inward unless it lies within 32 pixels of the map edge. For
	 * example, a left limit of 100 becomes 84, while 20 stays 20.
	 */
	private void setArea(int left, int right, int up, int down) {
		limitPlayer[0] = left > 32 ? left - 16 : left;
		limitPlayer[1] = right < mapWidths - 32 ? right + 16 : right;
		limitPlayer[2] = up < mapHeights - 32 ? up + 16 : up;
		limitPlayer[3] = down > 32 ? down - 16 : down;
	}

}
