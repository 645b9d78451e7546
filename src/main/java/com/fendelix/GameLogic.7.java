package com.fendelix;

import com.fendelix.game.Actor;
import com.fendelix.game.GameCons;
import com.fendelix.game.Player;

public class GameLogic extends GameData3 implements GameCons {

	short[]		bullet;
	int			bulletExplodePosition_x;
	int			bulletExplodePosition_y;
	public Player                       player;
	int[]		randomNum;
	int[]		area;
	int			bullet_up_index;
	int			bullet_right_left_index;
	boolean		isblood;
	int[]		newArea;

	private void fireBullet(Actor actor)
	{
		if (actor != null)
		{
			int type = actor.type;
			int firedCount = 0;
			if (actor.magicFire)
			{
				if (actor.type == 0)
				{
					// the player's bullets are chosen by weapon magic level and quality
					byte weaponType = actor.weaponType;
					// Player rows in bulletManager are indexed as weaponMagicLevel - 1 + quality *
					// 5, so a level of 1 to 5 and a quality of 0 to 2 give rows 0 to 14, which
					// match the switch cases below. Column 6 caps how many bullets of this weapon
					// may be live at once.
					if (actor.bulletCounts[weaponType] < Actor.bulletManager[actor.skinDataType][player.weaponMagicLevel
							- 1 + weaponQuality[weaponType][0] * 5][6] && actor.bullets[weaponType] != null)
					{
						for (int bulletIndex = 0; bulletIndex < actor.bullets[weaponType].length; bulletIndex++)
						{
							// bullet is a shared field, so after this method returns it refers to
							// the last slot examined, not necessarily one that was fired.
							bullet = actor.bullets[weaponType][bulletIndex];
							// A slot is free when bullet[0] is 0. Column 0 of the same row limits
							// how many bullets one call may launch. The live-bullet cap is checked
							// only once, before the loop, so one call can push bulletCounts past
							// column 6 by up to that column-0 amount.
							if (bullet[0] == 0 && firedCount < Actor.bulletManager[actor.skinDataType][player.weaponMagicLevel
									- 1 + weaponQuality[weaponType][0] * 5][0])
							{
								firedCount++;
								actor.bulletCounts[weaponType]++;
								bullet[0] = 1;
								// The player branch takes its direction from player.face rather
								// than actor.face, since actor type 0 is handled here as the
								// player.
								bullet[5] = player.face;
								bullet[6] = 0;
								bullet[11] = 0;
								bullet[10] = 0;
								if (actor.AChain[0] == 42)
								{
									bullet[7] = (short) (weaponQuality[actor.weaponType][2] + 4);
								}
								else if (actor.AChain[0] != 43 && actor.AChain[0] != 44)
								{
									bullet[7] = weaponQuality[actor.weaponType][2];
								}
								else
								{
									bullet[7] = (short) (weaponQuality[actor.weaponType][2] + player.weaponMagicLevel
											- 1);
								}
								bullet[12] = Actor.bulletManager[actor.skinDataType][player.weaponMagicLevel - 1
										+ weaponQuality[actor.weaponType][0] * 5][8];
								if (actor.AChain[0] == 42)
								{
									bullet[13] = (short) (Actor.bulletManager[actor.skinDataType][player.weaponMagicLevel
											- 1 + weaponQuality[actor.weaponType][0] * 5][9] + 4);
								}
								else
								{
									bullet[13] = Actor.bulletManager[actor.skinDataType][player.weaponMagicLevel - 1
											+ weaponQuality[actor.weaponType][0] * 5][9];
								}
								bullet[14] = Actor.bulletManager[actor.skinDataType][player.weaponMagicLevel - 1
										+ weaponQuality[actor.weaponType][0] * 5][10];
								bullet[15] = 0;
								switch (player.weaponMagicLevel - 1 + weaponQuality[actor.weaponType][0] * 5)
								{
								case 0:
								case 1:
								case 2:
								case 3:
								case 4:
									if (actor.AChain[0] == 41)
									{
										if (bullet[5] == 1)
										{
											bullet[9] = 3;
										}
										else if (bullet[5] == 2)
										{
											bullet[9] = 9;
										}
									}
									else if (actor.AChain[0] == 42)
									{
										if (bullet[5] == 1)
										{
											bullet[9] = 21;
										}
										else if (bullet[5] == 2)
										{
											bullet[9] = 15;
										}
									}
									// spawn at a random point in a 60x60 box near the player
									getColliArea(player, area);
									// The box is 60 wide and 60 high and starts 30 left of the
									// player's horizontal centre. It uses the same sign convention
									// for y as getColliArea, adding 30 after subtracting half the
									// height.
									newArea[0] = area[0] + (area[2] >> 1) - 30;
									newArea[1] = area[1] - (area[3] >> 1) + 30;
									newArea[2] = 60;
									newArea[3] = 60;
									getRandomPoint(newArea, randomNum);
									bullet[1] = (short) randomNum[0];
									bullet[2] = (short) randomNum[1];
									// This writes into the shared static resource, so the flag on
									// the last frame of this action changes for every bullet that
									// plays the same action, not only this one.
									Actor.resoure[bullet[11]].actionData[bullet[7]][Actor.resoure[bullet[11]].actionData[bullet[7]].length
											- 1][0] = 1;
									break;
								case 5:
								case 6:
								case 7:
								case 8:
								case 9:
									if (bullet[5] == 1)
									{
										bullet[9] = 0;
									}
									else if (bullet[5] == 2)
									{
										bullet[9] = 12;
									}
									bullet[1] = (short) actor.x;
									bullet[2] = (short) actor.y;
									break;
								case 10:
								case 11:
								case 12:
								case 13:
								case 14:
									// Only rows 10 to 14, the highest quality, set isblood. It is
									// never cleared here.
									isblood = true;
									bullet[1] = (short) actor.x;
									bullet[2] = (short) (actor.y + 40);
									break;
								default:
									break;
								}
								// The spawn point is copied into slots 3 and 4, so later code can
								// compare the current position with the starting one.
								bullet[3] = bullet[1];
								bullet[4] = bullet[2];
							}
						}
					}
				}
				else if (type >= 1 && type <= 27 && Actor.bulletManager[actor.skinDataType].length > 0)
				{
					byte weaponType = actor.weaponType;
					if (actor.bulletCounts[weaponType] < Actor.bulletManager[actor.skinDataType][weaponType][6]
							&& actor.bullets[weaponType] != null)
					{
						for (int bulletIndex = 0; bulletIndex < actor.bullets[weaponType].length; bulletIndex++)
						{
							bullet = actor.bullets[weaponType][bulletIndex];
							if (bullet[0] == 0 && firedCount < Actor.bulletManager[actor.skinDataType][weaponType][0])
							{
								firedCount++;
								actor.bulletCounts[weaponType]++;
								switch (actor.skinDataType)
								{
								case 6:
									bullet[0] = 1;
									bullet[5] = actor.face;
									bullet[6] = 0;
									bullet[12] = -1;
									// When colliFrame[0] is -1, slots 1 and 2 keep whatever
									// position the slot held from its previous use.
									if (actor.colliFrame[0] != -1)
									{
										// modulus[face] mirrors the horizontal offset, so the
										// bullet appears on the side the actor faces.
										bullet[1] = (short) (actor.x
												- Actor.resoure[actor.type].colliData[actor.colliFrame[0]][1]
												* modulus[actor.face]);
										bullet[2] = (short) (actor.y
												+ Actor.resoure[actor.type].colliData[actor.colliFrame[0]][2]
												- Actor.resoure[actor.type].colliData[actor.colliFrame[0]][4] / 2);
									}
									bullet[11] = (short) actor.skinDataType;
									bullet[10] = 0;
									// getRandom(3) + 1 selects one of three bullet actions, each
									// with its own direction index.
									switch (getRandom(3) + 1)
									{
									case 1:
										bullet[7] = 3;
										if (bullet[5] == 1)
										{
											bullet[9] = 0;
											break;
										}
										bullet[9] = 12;
										break;
									case 2:
										bullet[7] = 4;
										if (bullet[5] == 1)
										{
											bullet[9] = 21;
											break;
										}
										bullet[9] = 15;
										break;
									case 3:
										bullet[7] = 5;
										bullet[9] = 18;
										break;
									default:
										break;
									}
									Actor.resoure[actor.type].actionData[bullet[7]][Actor.resoure[bullet[11]].actionData[bullet[7]].length
											- 1][0] = 0;
									break;
								case 8:
									bullet[0] = 1;
									bullet[5] = actor.face;
									bullet[6] = 0;
									bullet[12] = -1;
									if (actor.colliFrame[0] != -1)
									{
										bullet[1] = (short) (actor.x
												- Actor.resoure[actor.type].colliData[actor.colliFrame[0]][1]
												* modulus[actor.face]);
										bullet[2] = (short) (actor.y
												- Actor.resoure[actor.type].colliData[actor.colliFrame[0]][2]);
									}
									bullet[11] = (short) actor.skinDataType;
									bullet[7] = 8;
									bullet[10] = 0;
									if (bullet[5] == 1)
									{
										bullet[9] = 21;
									}
									else if (bullet[5] == 2)
									{
										bullet[9] = 15;
									}
									Actor.resoure[actor.type].actionData[bullet[7]][Actor.resoure[bullet[11]].actionData[bullet[7]].length
											- 1][0] = 1;
									break;
								case 9:
									bullet[0] = 1;
									bullet[5] = actor.face;
									bullet[6] = 0;
									bullet[12] = -1;
									if (actor.colliFrame[0] != -1)
									{
										bullet[1] = (short) (actor.x
												- (Actor.resoure[actor.type].colliData[actor.colliFrame[0]][1] - 20)
												* modulus[actor.face]);
										bullet[2] = (short) (actor.y
												+ Actor.resoure[actor.type].colliData[actor.colliFrame[0]][4] - 5);
									}
									bullet[11] = (short) actor.skinDataType;
									bullet[7] = 11;
									bullet[10] = 0;
									if (bullet[5] == 1)
									{
										bullet[9] = 0;
									}
									else if (bullet[5] == 2)
									{
										bullet[9] = 12;
									}
									Actor.resoure[actor.type].actionData[bullet[7]][Actor.resoure[bullet[11]].actionData[bullet[7]].length
											- 1][0] = 0;
									break;
								case 10:
								case 19:
								{
									bullet[0] = 1;
									bullet[5] = actor.face;
									bullet[6] = 0;
									bullet[12] = -1;
									if (actor.colliFrame[0] != -1)
									{
										bullet[1] = (short) (actor.x
												- Actor.resoure[actor.type].colliData[actor.colliFrame[0]][1]
												* modulus[actor.face]);
										bullet[2] = (short) (actor.y
												+ Actor.resoure[actor.type].colliData[actor.colliFrame[0]][4]);
									}
									bullet[11] = (short) actor.type;
									bullet[7] = 5;
									bullet[10] = 0;
									int angle = getAngle(bullet[1], bullet[2], shortData[30], shortData[31]);
									bullet[9] = (short) angle;
									// The aimed angle is clamped into angleData's index range,
									// because it is later used as an index into that table.
									if (bullet[9] > angleData.length - 1)
									{
										bullet[9] = (short) (angleData.length - 1);
									}
									else if (bullet[9] < 0)
									{
										bullet[9] = 0;
									}
									Actor.resoure[actor.type].actionData[bullet[7]][Actor.resoure[bullet[11]].actionData[bullet[7]].length
											- 1][0] = 0;
									break;
								}
								case 11:
								case 20:
								{
									bullet[0] = 1;
									bullet[5] = actor.face;
									bullet[6] = 0;
									bullet[12] = -1;
									bullet[1] = (short) (actor.x + modulus[actor.face] * 20);
									bullet[2] = (short) (actor.y + 50);
									bullet[11] = (short) actor.type;
									bullet[7] = 6;
									bullet[10] = 0;
									int angle = getAngle(bullet[1], bullet[2], shortData[30], shortData[31]);
									bullet[9] = (short) angle;
									if (bullet[9] > angleData.length - 1)
									{
										bullet[9] = (short) (angleData.length - 1);
									}
									else if (bullet[9] < 0)
									{
										bullet[9] = 0;
									}
									Actor.resoure[actor.type].actionData[bullet[7]][Actor.resoure[bullet[11]].actionData[bullet[7]].length
											- 1][0] = 0;
									break;
								}
								case 12:
									bullet[0] = 1;
									bullet[5] = actor.face;
									bullet[6] = 0;
									bullet[12] = -1;
									// At action 9, frame 29, the spawn point is set to 0,0 instead
									// of an offset from the current frame.
									if (actor.action[0] == 9 && actor.globalFrame[0] == 29)
									{
										bullet[1] = 0;
										bullet[2] = 0;
									}
									else
									{
										bullet[1] = (short) (actor.x
												+ (Actor.resoure[actor.type].framepicData[actor.globalFrame[0]][3][1]
												+ 60) * modulus[actor.face]);
										bullet[2] = (short) (actor.y
												- Actor.resoure[actor.type].framepicData[actor.globalFrame[0]][3][2]
												- 50);
									}
									bullet[11] = (short) actor.skinDataType;
									bullet[7] = 4;
									bullet[10] = 0;
									if (bullet[5] == 1)
									{
										bullet[9] = 0;
									}
									else if (bullet[5] == 2)
									{
										bullet[9] = 12;
									}
									Actor.resoure[actor.type].actionData[bullet[7]][Actor.resoure[bullet[11]].actionData[bullet[7]].length
											- 1][0] = 0;
									break;
								case 14:
									bullet[0] = 1;
									bullet[5] = actor.face;
									bullet[6] = 0;
									bullet[12] = -1;
									switch (weaponType)
									{
									case 0:
									{
										if (actor.colliFrame[0] != -1)
										{
											bullet[1] = (short) (actor.x
													- Actor.resoure[actor.type].colliData[actor.colliFrame[0]][1]
													* modulus[actor.face]);
											bullet[2] = (short) (actor.y
													+ Actor.resoure[actor.type].colliData[actor.colliFrame[0]][4]);
										}
										bullet[11] = (short) actor.type;
										bullet[7] = (short) (getRandom(3) + 10);
										int angle = getAngle(bullet[1], bullet[2], shortData[30],
												shortData[31]);
										// spread the volley around the aimed angle
										bullet[9] = (short) ((firedCount - 2) * 2 + angle);
										if (bullet[9] > angleData.length - 1)
										{
											bullet[9] = (short) (angleData.length - 1);
										}
										else if (bullet[9] < 0)
										{
											bullet[9] = 0;
										}
										Actor.resoure[bullet[11]].actionData[bullet[7]][Actor.resoure[bullet[11]].actionData[bullet[7]].length
												- 1][0] = 0;
										break;
									}
									case 1:
									{
										bullet[5] = actor.face;
										if (actor.colliFrame[0] != -1)
										{
											bullet[1] = (short) (actor.x
													- Actor.resoure[actor.type].colliData[actor.colliFrame[0]][1]
													* modulus[actor.face]);
											bullet[2] = (short) (actor.y
													+ Actor.resoure[actor.type].colliData[actor.colliFrame[0]][4]);
										}
										bullet[11] = (short) actor.type;
										bullet[7] = (short) (getRandom(3) + 10);
										int angle = getAngle(bullet[1], bullet[2], shortData[30],
												shortData[31]);
										bullet[9] = (short) ((firedCount - 3) * 2 + angle);
										if (bullet[9] > angleData.length - 1)
										{
											bullet[9] = (short) (angleData.length - 1);
										}
										else if (bullet[9] < 0)
										{
											bullet[9] = 0;
										}
										Actor.resoure[bullet[11]].actionData[bullet[7]][Actor.resoure[bullet[11]].actionData[bullet[7]].length
												- 1][0] = 0;
										break;
									}
									case 2:
									{
										bullet[5] = actor.face;
										// rows of five bullets, stepping away from the actor per row direction
										int[] offsetX = {40, -40};
										// Bullets come in rows of five. (firedCount-1)/5 picks the
										// row direction and (firedCount-1)%5 steps along it.
										// Bullet 1 lands 40 right of the actor and bullet 5 lands
										// 200 right. Bullet 6 starts the second row, 40 left. Only
										// two directions exist, so at most 10 bullets per call can
										// be placed.
										bullet[1] = (short) (actor.x + offsetX[(firedCount - 1) / 5]
												+ (firedCount - 1) % 5 * offsetX[(firedCount - 1) / 5]);
										if (actor.colliFrame[0] != -1)
										{
											bullet[2] = (short) (actor.y
													+ Math.abs(Actor.resoure[actor.type].colliData[actor.colliFrame[0]][4]
													/ 2
													+ Actor.resoure[actor.type].colliData[actor.colliFrame[0]][2]));
										}
										bullet[11] = (short) actor.type;
										bullet[7] = 13;
										Actor.resoure[bullet[11]].actionData[bullet[7]][Actor.resoure[bullet[11]].actionData[bullet[7]].length
												- 1][0] = 1;
										break;
									}
									case 3:
									{
										bullet[5] = actor.face;
										// The four pairs point diagonally: (30,30), (30,-30),
										// (-30,-30), (-30,30). Each group of five bullets extends
										// along one diagonal, which allows up to 20 bullets per
										// call.
										int[] offsetX = {30, 30, -30, -30};
										int[] offsetY = {30, -30, -30, 30};
										bullet[1] = (short) (actor.x + offsetX[(firedCount - 1) / 5]
												+ (firedCount - 1) % 5 * offsetX[(firedCount - 1) / 5]);
										if (actor.colliFrame[0] != -1)
										{
											bullet[2] = (short) (actor.y
													+ Math.abs(Actor.resoure[actor.type].colliData[actor.colliFrame[0]][4]
													/ 2
													+ Actor.resoure[actor.type].colliData[actor.colliFrame[0]][2])
													+ offsetY[(firedCount - 1) / 5] + (firedCount - 1) % 5 * offsetY[(firedCount - 1) / 5]);
										}
										bullet[11] = (short) actor.type;
										bullet[7] = 13;
										Actor.resoure[bullet[11]].actionData[bullet[7]][Actor.resoure[bullet[11]].actionData[bullet[7]].length
												- 1][0] = 1;
										break;
									}
									case 4:
									{
										bullet[5] = actor.face;
										// The indexes not set stay 0, so the eight pairs cover the
										// eight compass directions: index 0 is (0,30), index 2 is
										// (30,0), index 4 is (0,-30), and index 6 is (-30,0). This
										// allows up to 40 bullets per call.
										int[] offsetX = new int[8];
										offsetX[1] = 30;
										offsetX[2] = 30;
										offsetX[3] = 30;
										offsetX[5] = -30;
										offsetX[6] = -30;
										offsetX[7] = -30;
										int[] offsetY = new int[8];
										offsetY[0] = 30;
										offsetY[1] = 30;
										offsetY[3] = -30;
										offsetY[4] = -30;
										offsetY[5] = -30;
										offsetY[7] = 30;
										bullet[1] = (short) (actor.x + offsetX[(firedCount - 1) / 5]
												+ (firedCount - 1) % 5 * offsetX[(firedCount - 1) / 5]);
										if (actor.colliFrame[0] != -1)
										{
											bullet[2] = (short) (actor.y
													+ Math.abs(Actor.resoure[actor.type].colliData[actor.colliFrame[0]][4]
													/ 2
													+ Actor.resoure[actor.type].colliData[actor.colliFrame[0]][2])
													+ offsetY[(firedCount - 1) / 5] + (firedCount - 1) % 5 * offsetY[(firedCount - 1) / 5]);
										}
										bullet[11] = (short) actor.type;
										bullet[7] = 13;
										Actor.resoure[bullet[11]].actionData[bullet[7]][Actor.resoure[bullet[11]].actionData[bullet[7]].length
												- 1][0] = 1;
										break;
									}
									case 5:
									case 6:
										// random point in an enlarged box around the player
										getColliArea(player, area);
										// The player's collision box grows by 80 on each side
										// horizontally and by 60 on each side vertically before a
										// random point is taken from it.
										area[0] -= 80;
										area[1] += 60;
										area[2] += 160;
										area[3] += 120;
										getRandomPoint(area, randomNum);
										bullet[1] = (short) randomNum[0];
										bullet[2] = (short) randomNum[1];
										bullet[11] = (short) actor.type;
										bullet[7] = 13;
										Actor.resoure[bullet[11]].actionData[bullet[7]][Actor.resoure[bullet[11]].actionData[bullet[7]].length
												- 1][0] = 1;
										break;
									default:
										break;
									}
									break;
								case 18:
									bullet[0] = 1;
									bullet[5] = actor.face;
									bullet[6] = 0;
									bullet[12] = -1;
									switch (weaponType)
									{
									case 0:
										if (actor.colliFrame[0] != -1)
										{
											bullet[1] = (short) (actor.x
													- Actor.resoure[actor.type].colliData[actor.colliFrame[0]][1]
													* modulus[actor.face]);
											bullet[2] = (short) (actor.y
													+ Actor.resoure[actor.type].colliData[actor.colliFrame[0]][4]);
										}
										bullet[11] = (short) actor.type;
										bullet[7] = (short) (getRandom(3) + 9);
										// This bullet aims straight at the player's position, with
										// no clamping to angleData.
										bullet[9] = (short) getAngle(bullet[1], bullet[2], player.x, player.y);
										Actor.resoure[bullet[11]].actionData[bullet[7]][Actor.resoure[bullet[11]].actionData[bullet[7]].length
												- 1][0] = 1;
										break;
									case 1:
										// Firing weapon 1 resets bullet_right_left_index, and
										// weapon 3 resets bullet_up_index, so whatever advances
										// these indexes starts again from 0 with each new shot.
										bullet_right_left_index = 0;
										if (actor.colliFrame[0] != -1)
										{
											bullet[1] = (short) (actor.x
													- Actor.resoure[actor.type].colliData[actor.colliFrame[0]][1]
													* modulus[actor.face]);
											bullet[2] = (short) (actor.y
													+ Actor.resoure[actor.type].colliData[actor.colliFrame[0]][4]);
										}
										bullet[11] = (short) actor.type;
										bullet[7] = 13;
										if (bullet[5] == 1)
										{
											bullet[9] = 0;
										}
										else if (bullet[5] == 2)
										{
											bullet[9] = 12;
										}
										Actor.resoure[bullet[11]].actionData[bullet[7]][Actor.resoure[bullet[11]].actionData[bullet[7]].length
												- 1][0] = 0;
										break;
									case 2:
										// This spawns at the last explosion position stored in the
										// fields, so those fields must be set before this weapon
										// fires.
										bullet[1] = (short) bulletExplodePosition_x;
										bullet[2] = (short) bulletExplodePosition_y;
										bullet[11] = (short) actor.type;
										bullet[7] = 12;
										Actor.resoure[bullet[11]].actionData[bullet[7]][Actor.resoure[bullet[11]].actionData[bullet[7]].length
												- 1][0] = 1;
										break;
									case 3:
										bullet_up_index = 0;
										if (actor.colliFrame[0] != -1)
										{
											bullet[1] = (short) (actor.x
													- (Actor.resoure[actor.type].colliData[actor.colliFrame[0]][1]
													- 80) * modulus[actor.face]);
											bullet[2] = (short) actor.y;
										}
										bullet[11] = (short) actor.type;
										bullet[7] = 18;
										bullet[9] = 6;
										Actor.resoure[bullet[11]].actionData[bullet[7]][Actor.resoure[bullet[11]].actionData[bullet[7]].length
												- 1][0] = 0;
										break;
									default:
										break;
									}
									break;
								default:
									break;
								}
								bullet[3] = bullet[1];
								bullet[4] = bullet[2];
								bullet[15] = 0;
							}
						}
					}
				}
				// magicFire is cleared whenever it was set, even if no slot was free or the cap
				// was reached, so a fire request never carries over to a later call.
				actor.magicFire = false;
			}
		}
	}

}
