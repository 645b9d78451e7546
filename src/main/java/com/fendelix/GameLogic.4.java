package com.fendelix;
import com.fendelix.game.Actor;
import com.fendelix.game.Enemy;
import com.fendelix.game.GameCons;
import com.fendelix.game.Player;

public class GameLogic extends GameData3 implements GameCons {
	protected static int[] limitPlayer = new int[4];
	public static int[] gameState = new int[] { 40, 41 };
	public static byte[] menuState = new byte[2];
	public Player player;
	public int killBossTime = 0;

	public boolean gamePause = false;
	public int[] count;
	Enemy[] enemy;
	int weaponMomentMoveTimesTemp;
	byte[][][] bossRote;
	int playSound;

	private int controlActorHorizontalMove(Actor actor) {
		if (actor.type > 0) {
			// Non-player actors are kept 6 units inside the map edges; the player is kept 6 units
			// inside the band limitPlayer[0]..limitPlayer[1].
			makeActorHorizMove(actor, 6, this.mapWidths - 6);
		} else {
			makeActorHorizMove(actor, limitPlayer[0] + 6, limitPlayer[1] - 6);
		}
		int wx = checkHorizontalCollision(actor);
		// The collision check has already settled x, so the previous-x fields are refreshed only
		// afterwards; the next frame then starts from the settled position.
		actor.ox = actor.x1 = actor.x;
		return wx;
	}

	private int controlActorVerticalMove(Actor actor) {
		// Record y before gravity is applied, so a rejected move can fall back to this value.
		actor.oy = actor.y1 = actor.y;
		if (actor.isMakeWeight)
			makeWeight(actor);
		int wx = checkVerticalCollision(actor);
		if (actor.type == 0) {
			// Results from 1000 up to but not including 3000 are treated as a vertical contact;
			// anything else takes the else branch.
			if (wx >= 1000 && wx < 3000) {
				if (actor.v <= 0) {
					actor.boolState[4] = false;
					actor.boolState[6] = false;
					actor.boolState[14]=false;
					actor.boolState[5] = true;
					// Keep only bits 4 and 8 of move, dropping the low two bits.
					actor.move &= 12;
					// A hard landing is an upward speed of at least 10/7 of the first roleJump
					// value; for example, 70 gives a threshold of 100. Action chain 4 also counts
					// as a hard landing.
					if (-player.v >= roleJump[shortData[90]][0][0] * 10 / 7 || actor.AChain[0] == 4) {
						player.boolState[15] = true;
						// Now keep only the low two bits instead.
						actor.move &= 3;
						player.forceAction = true;
						if (player.AChain[0] != 39 || weaponMomentMoveTimesTemp == 0)
							updateActorActionChain(player, 10, 0);
					} else {
						if (actor.AChain[0] == 9) {
							player.forceAction = true;
							if ((actor.move & 12) == 0)
								updateActorActionChain(player, 3, 0);
							else
								updateActorActionChain(player, 2, 0);
						}
					}
					player.setJump(roleJump, shortData[90], 2, 0);
				} else if (actor.boolState[4]) {
					player.forceAction = true;
					updateActorActionChain(player, 9, 0);
					player.setJump(roleJump, shortData[90], 1, 0);
				} else {
					player.setJump(roleJump, shortData[90], 2, 0);
				}
				if (actor.boolState[9])
					actor.boolState[9] = false;
				actor.oy = actor.y1 = actor.y;
			} else {
				// Without a contact, y is put back to the value recorded before gravity. A
				// grounded actor (boolState[5]) then switches to falling.
				actor.oy = actor.y1;
				actor.y = actor.y1;
				if (actor.boolState[5]) {
					player.forceAction = true;
					updateActorActionChain(player, 9, 0);
					player.setJump(roleJump, shortData[90], 1, 0);
					player.move |= 2;
					actor.boolState[5] = false;
					actor.boolState[4] = true;
				}
			}
		}// if(actor.type==0)
		else if (actor.type == 30) {
			if (wx >= 1000 && wx < 3000) {
				if (actor.boolState[4]) {
					if (actor.v < 0) {
						actor.boolState[4] = false;
						actor.boolState[6] = false;
						actor.boolState[14]=false;
						actor.boolState[5] = true;
						actor.move &= 12;
						if (actor.type == 30)
							actor.stopAnim = 0;
					}
				}
				// With no vertical move bits and not falling, the item stops dead. Prop types 6 to
				// 15 switch to their icon animation.
				if ((actor.move & 3) == 0 && !actor.boolState[4]) {
					actor.boolState[5] = true;
					actor.boolState[4] = false;
					actor.v = 0;
					actor.step[0] = 0;

					if (actor.type == 30) {
						if (actor.stopAnim == 1)
							actor.stopAnim = 0;
					}
					if (actor.propType >= 6 && actor.propType <= 15) {
						this.updateActorAction(actor, this.goodsIcoFrameOrder[actor.propType], 0);
						actor.stopAnim = 0;
					}
				}
			}
		}
		return wx;

	}

	private void controlBossAi(Enemy enemy) {
		int rateGroup, i, j;
		if (enemy != null) {
			int type = enemy.type;
			if (enemy.enable) {
				switch (enemy.state[0]) {
				case 0:
					enemy.boolState[11] = true;
					setCommanState(enemy.state, 1);
					shortData[72] = 0;
					break;
				case 1:
					rateGroup = 0;
					if (enemy.type == 24 || enemy.type == 25 || enemy.type == 26 || enemy.type == 27)
						rateGroup = 1;

					// boss phase from the share of blood lost, one phase per 20%
					i = (enemy.blood[1] - enemy.blood[0]) * 100 / enemy.blood[1] / 20;
					// The phase only ever rises. On the frame it rises, the last entry of that
					// phase's row is forced. Otherwise an entry is drawn from the row.
					if (i > shortData[24] && i < 5) {
						shortData[24] = (short) i;
						j = bossRote[rateGroup][shortData[24]].length - 1;
					} else {
						j = getRateChooser(bossRote[rateGroup][shortData[24]]);
					}
					shortData[72] = 0;
					if (enemy.skinDataType == 18 && enemy.isAnotherBody)
						updateActorActionChain(enemy, 1, 0);
					else
						updateActorActionChain(enemy, j + 1, 0);

					setCommanState(enemy.state, 2);
					if (enemy.AChain[0] == -1) {
					}
					break;
				case 2:
					// Half-blood events fire only while their bossRoomState flags are still 0, so
					// each fires once.
					if (enemy.blood[0] <= enemy.blood[1] / 2) {
						if (enemy.type == 14) {
							this.gameSoundPlay();
							this.shortData[4] = 0;
							setEnemyGuangzhu(shortData[4]);
							if (bossRoomState[sceneId][shortData[22]][1][0] == 0) {
								bossRoomState[sceneId][shortData[22]][1][0] = 1;
								this.setEvent(46 + shortData[22] * 2);
							}
							if (bossRoomState[sceneId][shortData[22]][1][6] == 0)
								bossRoomState[sceneId][shortData[22]][1][6] = 1;
						} else if (enemy.type == 22) {
							if (bossRoomState[sceneId][shortData[22]][1][0] == 0
									&& bossRoomState[sceneId][shortData[22]][1][6] == 0)
								this.setEvent(55 + shortData[22] * 2);
							if (bossRoomState[sceneId][shortData[22]][1][6] == 0)
								bossRoomState[sceneId][shortData[22]][1][6] = 1;
						}
					}
					// When state[1] is 4, the end of the chain disables the enemy instead of
					// returning it to state 1.
					if (enemy.state[1] == 4) {
						controlActionChainPlay(enemy, player);
						if (enemy.AChainIndex == -1) {
							enemy.enable = false;
						}
						break;
					} else {
						controlActionChainPlay(enemy, player);
						if (enemy.AChainIndex == -1) {

							setCommanState(enemy.state, 1);
						}
						break;
					}
				case 4:
					if (enemy.skinDataType == 18 && enemy.isAnotherBody) {
						enemy.forceAction = true;
						updateActorAction(enemy, 16, 1);
						setCommanState(enemy.state, 2);
						break;
					}
					enemy.move = 0;
					enemy.moveMode = -1;
					enemy.isFrameEnd = true;

					// When flag 5 is 0, the death faces the side given by flag 8 and a drop is
					// spawned; otherwise only the death chain plays.
					if (bossRoomState[sceneId][shortData[22]][1][5] == 0) {
						if (bossRoomState[sceneId][shortData[22]][1][8] == 1)
							enemy.face = 1;
						else
							enemy.face = 2;
						updateActorActionChain(enemy, 7, 0);

						this.setDropProp(enemy, 1);
					} else
						updateActorActionChain(enemy, 7, 0);
					enemy.forceAction = true;
					enemy.AChainDelay = 0;

					// clear bullets
					if (enemy.bullets != null && enemy.bullets.length > 0) {
						// bulletCounts is reduced once for every slot cleared, whether or not that
						// slot held a live bullet.
						for (j = 0; j < enemy.bullets.length; j++) {
							for (i = 0; i < enemy.bullets[j].length; i++) {
								enemy.bullets[j][i][0] = 0; // type==0
								enemy.bulletCounts[j]--;
							}
						}
					}
					// effData is replaced with a fresh 26 by 12 table, discarding every running
					// effect.
					int[] effSize = { 26, 12 };
					enemy.effData = new int[effSize[0]][effSize[1]];
					enemy.enemyChild = null;

					setCommanState(enemy.state, 2);

					{
						gameSoundPlay();
						this.shortData[4] = 0;
						setEnemyGuangzhu(shortData[4]);

						// These scenes never fire the first-kill events, but flag 6 below is still
						// set.
						if (sceneId != 13
								&& sceneId != 16
								&& sceneId != 20
								&& sceneId != 23 && sceneId != 26 && sceneId != 29)
							if (bossRoomState[sceneId][shortData[22]][1][0] == 0) {
								bossRoomState[sceneId][shortData[22]][1][0] = 1;
								switch (type) {
								case 15:
									this.setEvent(47 + shortData[22] * 2);
									break;
								case 16:
									this.setEvent(49 + shortData[22] * 2);
									break;
								case 18:
									this.setEvent(51 + shortData[22] * 2);
									if (bossRoomState[sceneId][shortData[22]][1][5] == 1)
										this.setEvent(166);
									break;
								case 21:
									this.setEvent(53 + shortData[22] * 2);
									if (bossRoomState[sceneId][shortData[22]][1][5] == 1)
										this.setEvent(172);
									break;
								case 22:
									// The story movie plays only while its saved flag is 0. It
									// switches the game to state 28 and takes away player control.
									if (shortRmsData[32] == 0) {
										shortData[16] = 53;
										this.count[2] = 0;
										this.setStoryMovie(53);
										setCommanState(gameState, 28);
										setCommanState(menuState, 0);
										gamePause = false;
										notControl = true;
										this.setColorChange(1, 16, 0);
									}
									if (bossRoomState[sceneId][shortData[22]][1][5] == 1)
										this.setEvent(175);

									break;
								case 24:

									this.setEvent(57 + shortData[22] * 2);
									if (bossRoomState[sceneId][shortData[22]][1][5] == 1)
										this.setEvent(179);

									break;
								case 25:
									this.setEvent(59 + shortData[22] * 2);
									if (bossRoomState[sceneId][shortData[22]][1][5] == 1)
										this.setEvent(182);

									break;
								case 26:
									this.setEvent(233 + shortData[22] * 2);
									
									break;
								case 27:
									if(this.enemy[1]!=null){
										this.enemy[1]=null;
									}
									if (bossRoomState[sceneId][shortData[22]][1][5] == 1)
										this.setEvent(188);
									if (shortRmsData[33] == 0) {
										shortData[16] = 54;
										this.count[2] = 0;
										this.setStoryMovie(54);
										setCommanState(gameState, 28);
										setCommanState(menuState, 0);
										gamePause = false;
										notControl = true;
										this.setColorChange(1, 16, 0);
									}
									break;
								default:
									break;
								}
							}
						if (bossRoomState[sceneId][shortData[22]][1][6] == 0) {
							bossRoomState[sceneId][shortData[22]][1][6] = 1;
						}
						if (sceneId != 26
								&& sceneId != 29
								&& bossRoomState[sceneId][shortData[22]][1][5] == 1
								&& (type == 24 || type == 25 || type == 26 || type == 27)) {
							// Flag 1 minus 18 gives the index into shortRmsData of the saved best
							// time.
							i = bossRoomState[sceneId][shortData[22]][1][1]
									- 14 - 4;
							// Because the test uses <=, a tie still counts as a new record.
							// shortData[63] tells the following event whether a record was set.
							if (killBossTime <= shortRmsData[i]) {
								shortRmsData[i] = killBossTime;
								shortData[63] = 1;
								// Finishing under 387 frames (129 * 3) also fires a per-boss
								// event.
								if (killBossTime < 129 * 3) {
									switch (type) {
									case 26:
										this.setEvent(99);
										break;
									case 25:
										this.setEvent(103);
										break;
									case 24:
										this.setEvent(113);
										break;
									case 27:
										this.setEvent(124);
										break;
									}
								}
							} else
								shortData[63] = 0;
							shortData[64] = 40;
						this.setEvent(203);
						}
					}
					break;
				case 5:
					// The boss waits until the player enters activeRange. The boss music is
					// started on every frame until playSound reads 5.
					if (!enemy.actived) {
						myPrintln("!enemy.actived " + !enemy.actived);
						if (isTargetInRange(player, enemy, enemy.activeRange, 2) > 0) {
							if (sceneId != 13
									&& sceneId != 16
									&& sceneId != 20
									&& sceneId != 23 && sceneId != 26 && sceneId != 29)
								if (bossRoomState[sceneId][shortData[22]][1][0] == 0) {
									switch (type) {
									case 14:
										this.setEvent(45 + shortData[22] * 2);
										break;
									case 16:
										this.setEvent(48 + shortData[22] * 2);
										break;
									case 18:
										this.setEvent(50 + shortData[22] * 2);
										break;
									case 21:
										this.setEvent(52 + shortData[22] * 2);
										break;
									case 22:
										this.setEvent(54 + shortData[22] * 2);
										break;
									case 24:
										this.setEvent(56 + shortData[22] * 2);
										break;
									case 25:
										this.setEvent(58 + shortData[22] * 2);
										break;
									case 26:
										this.setEvent(232 + shortData[22] * 2);
										break;
									case 27:
										this.setEvent(237 + shortData[22] * 2);
										break;
									}
								}
							enemy.actived = true;

							setCommanState(enemy.state, 0);

						}
						if (this.playSound != 5) {
							this.gameSoundPlay(5, -1);
						}
					}
					break;
				case 7:
					updateActorActionChain(enemy, 8, 0);
					setCommanState(enemy.state, 2);
					break;
				}
			}
			// The timer is outside the enable check, so it keeps counting after death until
			// actived or boolState[1] changes. It counts only for types 24 to 27, in frames.
			if(enemy.actived && !enemy.boolState[1]&& (enemy.type == 24 || enemy.type == 25 || enemy.type == 26 || enemy.type == 27)) killBossTime++;
			
		}
	}

}
