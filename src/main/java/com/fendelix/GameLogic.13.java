package com.fendelix;

import com.fendelix.game.Actor;
import com.fendelix.game.GameCons;
import com.fendelix.game.Player;

public class GameLogic extends GameData3 implements GameCons {

	/** 逻辑监听器 */
	public static MainCanvas logicListener;

	/** 玩家活动范围：左、右、下、上 */
	protected static int[] limitPlayer = new int[4];

	/** 子弹爆炸位置 */
	int bulletExplodePosition_x;
	int bulletExplodePosition_y;

	/** 玩家 */
	public Player player;

	/** 摄像机世界坐标 */
	public int[] worldCameraCoord;

	boolean isMagicSanguinaryFetch;

	int bullet_up_index;

	int bullet_right_left_index;

	boolean isblood;

	/**
	 * Advances every live bullet of the actor by one frame: retires bullets past their range,
	 * moves them by angle and animates their frames. flag stays 1 once any skinDataType branch
	 * ran, so later bullets still animate.
	 */
	private void moveBullet(Actor actor) {
		int flag = 0, j;
		if (actor.bullets != null) {
			for (int i = 0; i < actor.bullets.length; i++) {
				if (actor.bullets[i] != null) {
					for (j = 0; j < actor.bullets[i].length; j++) {
						short[] data = actor.bullets[i][j];
						if (actor.type == 0) {
							if (data[0] > 0) {
								if (weaponQuality[i][0] == 0) {
									if (player.weaponMagicLevel < 1) {
										player.weaponMagicLevel = 1;
									}
									// Compares squared distances to avoid a square root: a bullet
									// dies when its travel from (data[1],data[2]) to
									// (data[3],data[4]) exceeds the range in bulletManager column
									// 4.
									if (get2x(data[3] - data[1])
											+ get2x(data[4] - data[2]) > get2x(Actor.bulletManager[actor.skinDataType][player.weaponMagicLevel - 1
														+ weaponQuality[i][0] * 5][4]))
									{

										// The && binds tighter than ||, so action 53 always chains
										// while action 57 chains only when data[12] names a next
										// stage.
										if (data[7] == 53 || data[7] == 57
												&& data[12] > -1)
										{
											data[6] = 0;
											data[7] = data[13];
											// Restores the saved frame delay from data[14] into
											// the shared resource before data[13]/data[14] are
											// overwritten for the next stage, so this order
											// matters.
											Actor.resoure[data[11]].actionData[data[7]][Actor.resoure[data[11]].actionData[data[7]].length - 1][0] = data[14];
											data[13] = Actor.bulletManager[actor.skinDataType][data[12]][9];
											data[14] = Actor.bulletManager[actor.skinDataType][data[12]][10];
											// data[12] is read for columns 9 and 10 before being
											// replaced by column 8, so it must be assigned last.
											data[12] = Actor.bulletManager[actor.skinDataType][data[12]][8];
										} else {
											data[0] = 0;
											actor.bulletCounts[i]--;
										}
									}
								} else if (weaponQuality[i][0] == 2) {
									if (data[7] == 71
											&& data[6] == Actor.resoure[data[11]].actionData[data[7]].length - 1)
									{
										if (isblood) {
											isblood = false;
											// isblood makes this reset of the last frame's delay
											// happen once per trigger, not every frame the bullet
											// stays on that frame.
											Actor.resoure[data[11]].actionData[data[7]][Actor.resoure[data[11]].actionData[data[7]].length - 1][0] = 0;
										}
									}
								}
							}
						} else if (actor.type >= 1 && actor.type <= 27) {

							if (data[0] > 0) {
								if (get2x(data[3] - data[1]) + get2x(data[4] - data[2]) > get2x(Actor.bulletManager[actor.skinDataType][i][4]))
								{
									data[0] = 0;
									actor.bulletCounts[i]--;
								}
							}
						}

						if (data[0] == 1) {
							switch (actor.skinDataType) {
								case 0:
									flag = 1;
									// Row index is magic level 1..5 plus quality times 5, so
									// quality 0, 1, 2 map to rows 0-4, 5-9 and 10-14.
									switch (player.weaponMagicLevel - 1 + weaponQuality[i][0] * 5) {
										case 0:
										case 1:
										case 2:
										case 3:
										case 4:
											if (data[7] == 54
													|| data[7] == 58)
											{
												short angle = actor.bullets[i][j][9];
												// angleData holds 16.16 fixed-point direction
												// factors; the >> 16 turns the product back into
												// pixels. data[10] adds speed each frame, so these
												// bullets accelerate by 6 per frame.
												data[3] += (Actor.bulletManager[actor.skinDataType][i][1] + data[10])
														* angleData[angle][0] >> 16;
												data[4] += (Actor.bulletManager[actor.skinDataType][i][2] + data[10])
														* angleData[angle][1] >> 16;
												data[10] += 6;
											}
											break;
										case 5:
										case 6:
										case 7:
										case 8:
										case 9:
											if (data[7] >= 62
													&& data[7] <= 66) {
												short angle = actor.bullets[i][j][9];
												data[3] += (Actor.bulletManager[actor.skinDataType][i][1] + data[10])
														* angleData[angle][0] >> 16;
											}
											break;
										case 10:
										case 11:
										case 12:
										case 13:
										case 14:
											// Quality 2 bullets are pinned to the actor, 40 pixels
											// below its y, instead of flying.
											data[3] = (short) actor.x;
											data[4] = (short) (actor.y + 40);
											break;
									}
									break;
								case 6:
									flag = 1;
									if (data[7] == 3
											|| data[7] == 4 || data[7] == 5) {
									short angle = actor.bullets[i][j][9];
									data[3] += (Actor.bulletManager[actor.skinDataType][i][1] + data[10])
									* angleData[angle][0] >> 16;
									data[4] += (Actor.bulletManager[actor.skinDataType][i][2] + data[10])
									* angleData[angle][1] >> 16;
									}
									break;
								case 8:
									flag = 1;
									if (data[7] == 8) {
									short angle = actor.bullets[i][j][9];
									data[3] += (Actor.bulletManager[actor.skinDataType][i][1] + data[10])* angleData[angle][0] >> 16;
									data[4] += (Actor.bulletManager[actor.skinDataType][i][2] + data[10])* angleData[angle][1] >> 16;
									data[10] += 6;
									}
									break;
								case 9:
									flag = 1;
									if (data[7] == 11) {
										short angle = actor.bullets[i][j][9];
										data[3] += (Actor.bulletManager[actor.skinDataType][i][1] + data[10])* angleData[angle][0] >> 16;
									}
									break;
								case 10:
								case 19:
									flag = 1;
									if (data[7] == 5) {
										short angle = actor.bullets[i][j][9];
										data[3] += (Actor.bulletManager[actor.skinDataType][i][1] + data[10])* angleData[angle][0] >> 16;
										data[4] += (Actor.bulletManager[actor.skinDataType][i][2] + data[10])* angleData[angle][1] >> 16;
									}
									break;
								case 11:
								case 20:
									flag = 1;
									if (data[7] == 6) {
										short angle = actor.bullets[i][j][9];
										data[3] += (Actor.bulletManager[actor.skinDataType][i][1] + data[10])* angleData[angle][0] >> 16;
										data[4] += (Actor.bulletManager[actor.skinDataType][i][2] + data[10])* angleData[angle][1] >> 16;
									}
									break;
								case 12:
									flag = 1;
									if (data[7] == 4) {
										short angle = actor.bullets[i][j][9];
										data[3] += (Actor.bulletManager[actor.skinDataType][i][1] + data[10])* angleData[angle][0] >> 16;
									}
									break;
								case 14:
									flag = 1;
									switch (i) {
										case 0:
										case 1:
											short angle = actor.bullets[i][j][9];
											data[3] += Actor.bulletManager[actor.skinDataType][i][1]* angleData[angle][0] >> 16;
											data[4] += Actor.bulletManager[actor.skinDataType][i][2]* angleData[angle][1] >> 16;
											data[10] += 0;
											break;
										case 2:
										case 3:
										case 4:
											// Spread bullets: j / 10 picks the direction pair in
											// degreeValue, and j % 10 + 1 gives each of ten
											// bullets in a direction a speed of 1 to 10 times the
											// base.
											data[3] += Actor.bulletManager[actor.skinDataType][i][1]* (j % 10 + 1)* degreeValue[i][j
													/ 10 * 2]* 3;
											data[4] += Actor.bulletManager[actor.skinDataType][i][2]* (j % 10 + 1)* degreeValue[i][j
													/ 10 * 2 + 1]* 3;
											break;
									}
									break;
								case 18:
									flag = 1;
									switch (i) {
										case 0: {
											short angle = actor.bullets[i][j][9];
											data[3] += (Actor.bulletManager[actor.skinDataType][i][1] + (getRandom(3) + 1))* angleData[angle][0] >> 16;
										}
											break;
										case 1: {
											// Spawns a trail effect at the bullet's current spot
											// before it moves; the index counters keep growing and
											// are not reset here.
											setActorEffect(actor, bullet_right_left_index++, 19, data[3],
													data[4], 1, actor.skinDataType, 1, 1, -1, 0, 1);
											short angle = actor.bullets[i][j][9];
											data[3] += Actor.bulletManager[actor.skinDataType][i][1]* angleData[angle][0] >> 16;
										}
											break;
										case 3: {
											setActorEffect(actor, bullet_up_index++, 19, data[3], data[4],
													1, actor.skinDataType, 1, 1, -1, 0, 1);
											short angle = actor.bullets[i][j][9];
											data[4] += Actor.bulletManager[actor.skinDataType][i][2]* angleData[angle][1] >> 16;
										}
											break;
									}
									break;
							}
						}

						if (flag == 1 && data[0] == 1) {
							int action_Last = Actor.resoure[data[11]].actionData[data[7]].length - 1;

							// data[8] counts ticks on the current frame; column 0 of the frame
							// entry is its duration in ticks.
							if (data[8] < Actor.resoure[data[11]].actionData[data[7]][data[6]][0] - 1) {
								data[8]++;
							} else {
								data[8] = 0;
								if (data[6] < action_Last) {
									data[6]++;
								} else {
									// A last frame with duration 0 makes the animation loop from
									// frame 0 instead of ending the bullet.
									if (Actor.resoure[data[11]].actionData[data[7]][data[6]][0] == 0) {
										data[6] = 0;
									} else {
										if (data[12] > -1) {
											data[6] = 0;
											data[7] = data[13];
											data[13] = Actor.bulletManager[actor.skinDataType][data[12]][9];
											data[14] = Actor.bulletManager[actor.skinDataType][data[12]][10];
											data[12] = Actor.bulletManager[actor.skinDataType][data[12]][8];
										} else {
											// Finishing the first weapon of skin 18 records where
											// it burst and switches the actor to weapon type 2.
											if (actor.skinDataType == 18
													&& i == 0)
											{
												actor.magicFire = true;
												actor.weaponType = 2;
												bulletExplodePosition_x = data[3];
												bulletExplodePosition_y = data[4];
											}

											data[0] = 0;
											actor.bulletCounts[i]--;
										}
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
	 * 移动摄像机
	 * 
	 * @param pl 跟随的角色，可为 null
	 * @param x 目标 x
	 * @param y 目标 y
	 * @param w 未使用
	 * @param h 未使用
	 * @return 摄像机是否移动
	 */
	private boolean moveCamera(Actor pl, int x, int y, int w, int h) {
		boolean movex = false, movey = false;
		// cy defaults to the target y; cx stays 0 if a followed actor faces neither 1 nor 2.
		int cx = 0, cy = y;

		if (shortData[96] == 0) {
			if (pl != null) {
				// The camera leads the actor: facing 1 puts it 256 pixels right of the view's left
				// edge, facing 2 puts it 384.
				cy = pl.y - 80;
				switch (pl.face) {
					case 1:
						cx = pl.x - 256;
						break;
					case 2:
						cx = pl.x - 384;
						break;
				}
			} else {
				cx = x;
			}
		} else {
			cx = x;
		}

		// Horizontal pan speed is one and a half times the player's move speed.
		int sx = getPlayerMoveSpeed() * 3 / 2;
		int sy = 0;

		if (pl != null) {
			if (pl.v > 0) {
				sy = 16;
			} else {
				sy = 40;
			}
		}

		// Moving up uses 40 per frame and moving down 10, whatever the actor's v gave.
		if (worldCameraCoord[1] > cy) {
			sy = 40;
		} else if (worldCameraCoord[1] < cy) {
			sy = 10;
		}

		if (cy < 0) {
			cy = 0;
		}

		if (cx < limitPlayer[0]) {
			cx = limitPlayer[0];
		} else if (cx > limitPlayer[1] - 640) {
			cx = limitPlayer[1] - 640;
		}

		if (worldCameraCoord[0] < cx) {
			if (worldCameraCoord[0] < limitPlayer[1] - 640) {
				int oldX = worldCameraCoord[0];
				worldCameraCoord[0] += sx;
				movex = true;
				if (worldCameraCoord[0] >= cx) {
					worldCameraCoord[0] = cx;
				}

				// Passes the real distance moved after clamping, which can be less than sx.
				moveBottomData(0, sx, sy, worldCameraCoord[0] - oldX);
			}
		} else if (worldCameraCoord[0] > cx) {
			if (worldCameraCoord[0] > limitPlayer[0]) {
				int oldX = worldCameraCoord[0];
				worldCameraCoord[0] -= sx;
				movex = true;
				if (worldCameraCoord[0] <= cx) {
					worldCameraCoord[0] = cx;
				}
				moveBottomData(1, sx, sy, oldX - worldCameraCoord[0]);
			}
		}

		// Snaps to the edge when within one step and reports no horizontal movement once there.
		if (worldCameraCoord[0] <= limitPlayer[0]) {
			if (limitPlayer[0] - worldCameraCoord[0] < sx) {
				worldCameraCoord[0] = limitPlayer[0];
			}

			if (worldCameraCoord[0] == limitPlayer[0]) {
				movex = false;
			}
		} else if (worldCameraCoord[0] >= limitPlayer[1] - 640) {
			if (worldCameraCoord[0] - (limitPlayer[1] - 640) < sx) {
				worldCameraCoord[0] = limitPlayer[1] - 640;
			}
			if (worldCameraCoord[0] == limitPlayer[1] - 640) {
				movex = false;
			}
		}

		if (worldCameraCoord[1] >= cy) {
			if (worldCameraCoord[1] > limitPlayer[3]) {
				int oldY = worldCameraCoord[1];
				worldCameraCoord[1] -= sy;
				movey = true;
				if (worldCameraCoord[1] <= cy) {
					worldCameraCoord[1] = cy;
				}
				moveBottomData(2, sx, sy, oldY - worldCameraCoord[1]);
			}
		} else if (worldCameraCoord[1] < cy) {
			// 324 is taken as the view height for the bottom limit limitPlayer[2].
			if (worldCameraCoord[1] < limitPlayer[2] - 324) {
				int oldY = worldCameraCoord[1];
				worldCameraCoord[1] += sy;
				movey = true;
				if (worldCameraCoord[1] >= cy) {
					worldCameraCoord[1] = cy;
				}

				moveBottomData(3, sx, sy, worldCameraCoord[1] - oldY);
			}
		}

		if (worldCameraCoord[1] >= limitPlayer[2] - 324) {
			if (worldCameraCoord[1] + 324 - limitPlayer[2] < sy) {
				worldCameraCoord[1] = limitPlayer[2] - 324;
			}

			if (worldCameraCoord[1] == limitPlayer[2] - 324) {
				movey = false;
			}
		} else if (worldCameraCoord[1] <= limitPlayer[3]) {
			if (limitPlayer[3] - worldCameraCoord[1] < sy) {
				worldCameraCoord[1] = limitPlayer[3];
			}
			if (worldCameraCoord[1] == limitPlayer[3]) {
				movey = false;
			}
		}
		// Non-short-circuit OR; both flags are already computed.
		return movex | movey;
	}

	public static void myPrintln(String str) {
	}

	/**
	 * Cooldown in frames: the base time in milliseconds is scaled by the weapon colour modulus and
	 * the enhancement cut, capped at 100%. With base 800, cut 0 and modulus 60 the result is 800 *
	 * 100 / 100 * 1000 / 80 * 60 / 100 = 6000. An unknown colour leaves modulus at 0 and so no
	 * cooldown.
	 */
	private short needMagicCollingTime(short index, int weaponType) {
		int modulus = 0;
		switch (logicListener.getWeaponNameColor(weaponType)) {
			case 4044011:
				modulus = 60;
				break;
			case 6674541:
				modulus = 30;
				break;
			case 11689977:
				modulus = 100;
				break;
			case 16737792:
				modulus = 100;
				break;
			case 16777215:
				modulus = 20;
				break;
		}

		int weamagicfetch = weaponEnhanceData[0][3] >= 100 ? 100
				: weaponEnhanceData[0][3];

		// Integer division happens step by step from the left, so early divisions drop fractions.
		return (short) (needMagicCollingTimeNumber[index] * (100 - weamagicfetch)
				/ 100 * 1000 / 80 * modulus / 100);
	}

	private int needMomentMoveCutTimes(int index) {
		return needMomentMoveCutTimesNumber[index];
	}

	private short needSkillCollingTime(short index, int w) {
		int modulus = 0;
		switch (logicListener.getWeaponNameColor(w)) {
			case 4044011:
				modulus = 60;
				break;
			case 6674541:
				modulus = 30;
				break;
			case 11689977:
				modulus = 100;
				break;
			case 16737792:
				modulus = 100;
				break;
			case 16777215:
				modulus = 20;
				break;
		}

		short time = 0;

		if (isMagicSanguinaryFetch) {
			// The sanguinary bonus adds a second cut; the total can pass 100, making time
			// negative, which the final check turns into 0.
			time = (short) (needSkillCollingTimeNumber[index] * 1000 / 80
					* (100 - activationEnhanceData[0] - sanguinaryFetch[1][player.weaponMagicLevel - 1])
					/ 100 * modulus / 100);
		} else {
			time = (short) (needSkillCollingTimeNumber[index] * 1000 / 80
					* (100 - activationEnhanceData[0]) / 100 * modulus / 100);
		}

		return time < 0 ? 0 : time;
	}

	private int needUseMagicLast(int index) {
		// Cost scales with player.magic[1] in thousandths but never falls below 1.
		return needUseMagicLastNumber[index] * player.magic[1] / 1000 > 0 ? needUseMagicLastNumber[index]
				* player.magic[1] / 1000
				: 1;
	}

	private int needUseMagicMagic(int index) {
		// A flat cost plus a percent of player.magic[1], then raised by weaponEnhanceData[1][1]
		// percent.
		return (needUseMagicMagicNumber[index] + needUseMagicMagicNumberNumberPercent[index]
				* player.magic[1] / 100)
				* (weaponEnhanceData[1][1] + 100) / 100;
	}

	private int needUseMagicSkill(int level, int i) {

		return (needUseMagicSkillNumber[level][i] + needUseMagicSkillNumberPercent[level][i]
				* player.magic[1] / 100)
				* (weaponEnhanceData[1][1] + 100) / 100;
	}

	/**
	 * Bonus from damage capped at 9999: 30% plus 100 when activationEnhanceData[4] is set,
	 * otherwise 10% plus 100, at most 1000. For 5000 damage that is 1600, cut to 1000, or 600
	 * without the flag.
	 */
	private int needdoubleHitDamageAdd(int damage) {
		if (damage > 9999) {
			damage = 9999;
		}

		int value = 0;
		if (activationEnhanceData[4] != 0) {
			value = damage * 3 / 10 + 100;
		} else
			value = damage / 10 + 100;

		return value >= 1000 ? 1000 : value;
	}
}
