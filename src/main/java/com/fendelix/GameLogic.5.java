package com.fendelix;
import com.fendelix.game.Actor;
import com.fendelix.game.Enemy;
import com.fendelix.game.GameCons;
import com.fendelix.game.Origin;
import com.fendelix.game.Player;
import com.fendelix.game.XUtils;

public class GameLogic  extends GameData3 implements GameCons {
	public static int[] gameState = { 40, 41 };
	public static byte[] menuState = new byte[2];
	public Player player;
	public boolean  gamePause=false;
	Enemy[] enemy;
	Origin menuEffect;
	Origin gameEffect;
	Actor[] roomProp;
	// 攻击区域
	public int[] AttArea,PutPropArea;
	// 碰撞区域
	int[] area;

	boolean isTeachLetterInScreen;
	
	int arrayIndex;
	
	private void controlEnemyAi(final Enemy enemy) {
		if (enemy != null) {
			int skinDataType = enemy.skinDataType;
			if (enemy.enable) {

				switch (enemy.state[0]) {
				case 0:
					enemy.boolState[11] = true;
					if (isTargetInRange(player, enemy, enemy.attackRange,
							2) > 0) {
						if (enemy.skinDataType == 7) {
							updateActorActionChain(
									enemy,
									getRateChooser(aiChooserRate[skinDataType]),
									0);
							setCommanState(enemy.state, 2);
						} else if (enemy.skinDataType == 6) {
							// Type 6 only attacks when the player is not above it, meaning a
							// smaller y; otherwise it goes to state 1.
							if (player.y < enemy.y)
								setCommanState(enemy.state, 1);
							else {
								updateActorActionChain(
										enemy,
										getRateChooser(aiChooserRate[skinDataType]),
										0);
								setCommanState(enemy.state, 2);
							}
						} else {
							setCommanState(enemy.state, 1);
						}
					} else {
						updateActorActionChain(enemy,
								getRateChooser(aiChooserRate[skinDataType]), 0);
						setCommanState(enemy.state, 2);
					}
					break;

				case 1:
					updateActorActionChain(enemy, 4, 0);
					setCommanState(enemy.state, 2);
					controlActionChainPlay(enemy, player);
					if (enemy.AChain[0] == -1) {
					}
					break;

				case 2:
					// 特定类型在动作链1~3中，按玩家位置重新判断
					if ((enemy.AChain[0] == 1 || enemy.AChain[0] == 2 || enemy.AChain[0] == 3)
							&& (enemy.type == 1
									|| enemy.type == 3
									|| enemy.type == 4
									|| enemy.type == 5
									|| enemy.type == 6
                            || enemy.type == 8
                            || enemy.type == 9
                            || enemy.type == 10
                            || enemy.type == 11
									|| enemy.type == 15
									|| enemy.type == 19
									|| enemy.type == 20
									|| enemy.type == 12
									|| enemy.type == 13)) {
						if (isTargetInRange(player, enemy, enemy.attackRange,
								2) > 0) {
							if (enemy.skinDataType == 6) {
								if (player.y < enemy.y)
									setCommanState(enemy.state, 1);
								else {
									controlActionChainPlay(enemy, player);
									if (enemy.AChainIndex == -1)
										setCommanState(enemy.state, 0);
								}
							} else {
								setCommanState(enemy.state, 1);
							}
						} else if (isTargetInRange(player, enemy, enemy.activeRange,
								2) > 0) {
							controlActionChainPlay(enemy, player);
							if (enemy.AChainIndex == -1)
								setCommanState(enemy.state, 0);
						} else {
							setCommanState(enemy.state, 5);
							enemy.actived = false;
						}
						break;
					}
					
					if (enemy.state[1] == 4) {
						controlActionChainPlay(enemy, player);
						
						// A dying enemy keeps playing its chain; it is disabled only once the
						// chain has ended.
						if (enemy.AChainIndex!=-1&&enemy.AChain[0]!=-1) break;
						enemy.enable = false;
						// 波次刷新怪物的死亡判断
						if ((sceneId==13
								||sceneId==16
								||sceneId==20
								||sceneId==23
								||sceneId==26
                                ||sceneId==29
								)
								&&this.enemy!=null&&this.enemy.length>0&&isAllEnemyDeath(this.enemy)&&(sceneId!=16||mapId!=98)&&(sceneId!=20||mapId!=8)) {
							shortData[4]=0;
							setEnemyGuangzhu(shortData[4]);
						}
						// 波次刷新怪物死亡刷新事件
						if (enemy.type == 7
								|| enemy.type == 13) {
							shortData[4]=0;
							setEnemyGuangzhu(shortData[4]);
							roomEnemyRmsData[sceneId][roomId]=1;
						}
						if (enemy.type == 15
								|| enemy.type == 19
								|| enemy.type == 20) {
							gameSoundPlay();
							shortData[4]=0;
							setEnemyGuangzhu(shortData[4]);
							// This flag is set only once, so the death door state is not rewritten
							// on later frames.
							if(bossRoomState[sceneId][shortData[22]][1][6]==0){
								bossRoomState[sceneId][shortData[22]][1][6]=1;//设置1，绘制顶层BOSS死亡门消失
							}
						}

					}

					else if (enemy.state[1] == 3 || enemy.state[1] == 6 || (enemy.state[1] >= 7 && enemy.state[1] <= 10)) {
						controlActionChainPlay(enemy, player);
						if (enemy.AChainIndex != -1
								&& !enemy.isFrameEnd)
							break;
						enemy.boolState[11] = true;
						if (isTargetInRange(player, enemy, enemy.attackRange,
								2) > 0)
							setCommanState(enemy.state, 1);
						else {
							updateActorActionChain(enemy,
									getRateChooser(aiChooserRate[skinDataType]),
									0);
							setCommanState(enemy.state, 2);
						}
					} else {
						if (enemy.type == 6) {
							controlActionChainPlay(enemy, player);
							if (enemy.AChainIndex != -1)
								break;
							setCommanState(enemy.state, 0);
						} else {
							controlActionChainPlay(enemy, player);
							if (enemy.AChainIndex != -1
									&& !enemy.isFrameEnd)
								break;
							setCommanState(enemy.state, 0);
						}
					}

					break;

				case 3:
					setEnemyCommanState(enemy, 5, 2);
					break;

				case 4:
					if (enemy.type==15||enemy.type==19||enemy.type==20) {
						setEnemyCommanState(enemy, 14, 2);
					}else {
						setEnemyCommanState(enemy, 13, 2);
						if(enemy.type == 3 ||
								enemy.type == 5 ||
								enemy.type == 8 ||
								enemy.type == 7 ||
								enemy.type == 13 )
							enemy.dyingFrame=1;
						}
					if (enemy.type == 15||enemy.type == 19||enemy.type==20) {
						// The flag guards setEvent so that the boss death event is raised once per
						// boss room. Only type 15 has an event here, index shortData[22]*2+47.
						if (bossRoomState[sceneId][shortData[22]][1][0] == 0) {
							bossRoomState[sceneId][shortData[22]][1][0] = 1;
							switch (enemy.type) {
							case 15:
								setEvent((shortData[22]*
										2)+47);
								break;

							}
						}
					}
					
					if (enemy.isResistPhysicsAttack) {
						getColliArea(enemy, area);
						int offset = 1;
						setActorEffect(enemy, 1,
								107,
								area[0] + area[2] / 2, area[1] - area[3] / 2,
								offset, 28, 1, 0, -1, 1, 0);
						enemy.isResistPhysicsAttack = false;
					}
					if (enemy.isResistMagicAttack) {
						getColliArea(enemy, area);
						int offset = 1;
						setActorEffect(enemy, 1,
								108,
								area[0] + area[2] / 2, area[1] - area[3] / 2,
								offset, 28, 1, 0, -1, 1, 0);
						enemy.isResistMagicAttack = false;
					}
					
					// A type 10 or 19 death draws effect 107 and clears the physical resist flag
					// on every other enemy. Types 10, 11, 19 and 20 are left out.
					if (enemy.type == 10 || enemy.type == 19) {
						// This loop reads every slot of this.enemy, so each entry must be
						// non-null.
						for (int i = 0; i < this.enemy.length; i++) {
							if (this.enemy[i].type == 10
									|| this.enemy[i].type == 11
									|| this.enemy[i].type == 19
									|| this.enemy[i].type == 20)
								continue;
							getColliArea(this.enemy[i], area);
							int offset = 1;
							setActorEffect(this.enemy[i],
									1,
									107, area[0]
											+ area[2] / 2, area[1] - area[3]
											/ 2, offset, 28, 1,
									0, -1, 1, 0);
							this.enemy[i].isResistPhysicsAttack = false;
						}
					}
					
					if (enemy.type == 11|| enemy.type == 20) {
						for (int i = 0; i < this.enemy.length; i++) {
							if (this.enemy[i].type == 10
									|| this.enemy[i].type == 11
									|| this.enemy[i].type == 19
									|| this.enemy[i].type == 20)
								continue;
							getColliArea(this.enemy[i], area);
							int offset = 1;
							setActorEffect(this.enemy[i],
									1,
									108, area[0]
											+ area[2] / 2, area[1] - area[3]
											/ 2, offset, 28, 1,
									0, -1, 1, 0);
							this.enemy[i].isResistMagicAttack = false;
						}
					}
					
					break;

				case 6:
					setEnemyCommanState(enemy, 6, 2);
					break;

				case 7:
					setEnemyCommanState(enemy, 7, 2);
					break;

				case 8:
					setEnemyCommanState(enemy, 8, 2);
					break;

				case 9:
					setEnemyCommanState(enemy, 9, 2);
					break;
					
				case 10:
					setEnemyCommanState(enemy, 10, 2);
					break;
					
				case 11:
					setEnemyCommanState(enemy, 11, 2);
					break;
					
				case 12:
					setEnemyCommanState(enemy, 12, 2);
					break;

				case 5:
					
					// An inactive enemy plays chain 0 until the player enters activeRange, then
					// starts from state 0.
					if (!enemy.actived) {

						if (isTargetInRange(player, enemy, enemy.activeRange,
								2) > 0) {
							enemy.actived = true;
							setCommanState(enemy.state, 0);

						} else {
							updateActorActionChain(enemy, 0, 0);
							controlActionChainPlay(enemy, player);
						}
					}
					break;
				}
			} else {
				// Respawn only runs while fewer than 30 respawns are counted in shortData[53] and
				// boolState[1] is set. shortData[4] must be 1, and the type must be 1 to 13,
				// excluding 7 and 13.
				if (shortData[53] >= 30 ||
						enemy.boolState[1] == false ||
						shortData[4] != 1 ||
						enemy.type < 1 || enemy.type > 13
						|| enemy.type==7||enemy.type==13
						)
					return;
				enemy.shortCounter[6]++;
				// At 160 ticks the enemy is rebuilt at its spawn grid cell, converted to pixels
				// with gridW and gridH, and given full blood.
				if (enemy.shortCounter[6] >= 160) {
					// These two scene and map pairs respawn without adding to the respawn count.
					if((sceneId!=16||mapId!=98)&&(sceneId!=20||mapId!=8))
						shortData[53]++;
					byte face = 2;
					// The respawned enemy faces the side the player is on relative to the spawn x.
					if (player.x >= enemy.x_Refrash * gridW) {
						face = 1;
					} else {
						face = 2;
					}
					enemyRefrash(enemy, enemy.type, face,
							enemy.x_Refrash * gridW, enemy.y_Refrash * gridH,
							0, 0, 0, 0, 0);
					updateActorAction(enemy, 0, 0);
					enemy.shortCounter[6] = 0;
					enemy.boolState[1] = false;

					enemy.blood[0] = enemy.blood[1];
					enemy.actived = false;

					setCommanState(enemy.state, 5);
					updateActorActionChain(enemy, 0, 0);
					getColliArea(enemy, area);
					int offset = 1;
					setActorEffect(enemy, 0,
							65, area[0] + area[2] / 2,
							area[1] - area[3] / 2, offset, 28, 1, 1, -1,
							0, 1);
				}

			}

		}
	}

	private void controlEnemyProps(Enemy enemy) {
	
		if (enemy == null) {
			return;
		}
		if (enemy.prop != null) {
			for (int i = 0; i < enemy.prop.length; i++) {

				if (enemy.prop[i] != null) {
					for (int j = 0; j < enemy.prop[i].length; j++) {
						if (enemy.prop[i][j] != null) {
							if (enemy.prop[i][j].stopAnim == 0) {
								playFrames(enemy.prop[i][j]);
							}

							if (!gamePause) {
								controlActorVerticalMove(enemy.prop[i][j]);
								controlActorHorizontalMove(enemy.prop[i][j]);

								if (enemy.prop[i][j].x < enemy.prop[i][j].legalRect[0])
									enemy.prop[i][j].x = enemy.prop[i][j].legalRect[0];
								else if (enemy.prop[i][j].x > enemy.prop[i][j].legalRect[0]
										+ enemy.prop[i][j].legalRect[2])
									enemy.prop[i][j].x = enemy.prop[i][j].legalRect[0]
											+ enemy.prop[i][j].legalRect[2];
							}
						}
					}
				}
			}
		}
	}

	private void controlPlayerStep(Actor actor) {
		// Frames with zero step return early, except actions 17, 19, 23, 27 and 33. Those still
		// run so that their movement bits and step are reset to 0 each frame.
		if ((Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][2] == 0
					&& actor.action[0]!=17
					&& actor.action[0]!=19
					&& actor.action[0]!=23
					&& actor.action[0]!=27
					&& actor.action[0]!=33
				  )
					
				|| actor.frame < 0)
			return;
		// Keeps only the low two bits of move and drops any earlier horizontal bit, so at most one
		// of 4 or 8 is set below.
		actor.move &= 3;

		if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][2] > 0) {
			// A positive frame step moves forward in the facing direction: bit 8 when face is 1,
			// otherwise bit 4. A negative step uses the opposite bit, so the animation can push
			// the actor backwards.
			actor.move |= actor.face != 1 ? 4
					: 8;
		} else if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][2] < 0) {
			actor.move |= actor.face != 1 ? 8
					: 4;
		}
		actor.step[0] = Math
				.abs(Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][2]);
		// Scales the step by a percentage bonus with integer division. For example, step 6 with a
		// bonus of 50 gives 6*150/100 = 9, and step 7 with a bonus of 10 gives 770/100 = 7,
		// because the fraction is truncated.
		actor.step[0] = actor.step[0]
				* (100 + activationEnhanceData[11]) / 100;
	}

	private void controlPutRoomProp(Actor[] roomProp) {

		if (roomProp == null)
			return;
		for (int i = 0; i < roomProp.length; i++) {
			if (roomProp[i] == null) {
				continue;
			}
			if (roomProp[i].stopAnim == 1) {
				roomProp[i] = null;
				// Returns instead of continuing, so props after a removed one are not processed
				// until the next call.
				return;
			}
			if (roomProp[i].stopAnim == 0) {
				playFrames(roomProp[i]);
			}
			isShortInArrayFirst(player.globalFrame[0],
					Actor.resoure[player.type].gunPointCoord,
					player.attackGlobalFrame);
			if (player.attackGlobalFrame != null)
				for (int j = 0; j < player.attackGlobalFrame.length; j++) {
					// The value 1000 marks an unused slot in attackGlobalFrame and is skipped.
					if (player.attackGlobalFrame[j] == 1000)
						continue;
					AttArea[2] = Actor.resoure[player.type].gunPointCoord[player.attackGlobalFrame[j]][3];
					AttArea[3] = Actor.resoure[player.type].gunPointCoord[player.attackGlobalFrame[j]][4];
					// When facing away from 1, the box is mirrored to the other side of the
					// player. For example, offset 10 and width 20 give x - 30, so the box still
					// spans 20 pixels.
					AttArea[0] = player.x
							+ (player.face == 1 ? Actor.resoure[player.type].gunPointCoord[player.attackGlobalFrame[j]][1]
									: -(Actor.resoure[player.type].gunPointCoord[player.attackGlobalFrame[j]][1] + Actor.resoure[player.type].gunPointCoord[player.attackGlobalFrame[j]][3]));
					AttArea[1] = player.y
							- Actor.resoure[player.type].gunPointCoord[player.attackGlobalFrame[j]][2];
					getColliArea(roomProp[i], PutPropArea);

					int tempLevel = checkRectCollision(AttArea[0], AttArea[1],
							AttArea[2], AttArea[3], PutPropArea[0],
							PutPropArea[1], PutPropArea[2], PutPropArea[3], 4);
					// A result below 3000 is treated as a hit on the prop.
					if (tempLevel < 3000) {
						// A fresh AttArea array replaces the one just used, so later boxes are
						// written into a new array.
						AttArea=new int[4];
						if (roomProp[i].action[0] == 0 || roomProp[i].action[0] == 1)
						{
							// Records in the room save data that this prop was triggered, so it is
							// keyed by scene, room and prop index.
							roomPropRmsData[sceneId][roomId][i] =1;
							if (roomProp[i].throneType==0) {
								// This replaces the field only; the loop keeps iterating the array
								// that was passed in.
								this.roomProp = new Actor[9];
								updateActorAction(roomProp[i], 3, 1);
							}
							else if(roomProp[i].throneType==1&&roomProp[i].action[0] == 1){
									this.roomProp = new Actor[20];
								updateActorAction(roomProp[i], 4, 1);
								}
							
							arrayIndex=0;
						}
					} else if (roomProp[i].action[0] == 2) {
						shortData[130]=0;
					}
				}
		}
	}

	private void controlRoomProp(Actor[] roomProp, int type) {
		if (roomProp == null)
			return;
		for (int j2 = 0; j2 < roomProp.length; j2++) {
			if (roomProp[j2] == null) {
				continue;
			}
			if (roomProp[j2].stopAnim == 0) {
				playFrames(roomProp[j2]);
			}
			if (!gamePause)
				if (type == 0) {
					controlActorVerticalMove(roomProp[j2]);
					controlActorHorizontalMove(roomProp[j2]);
					if (roomProp[j2].x < roomProp[j2].legalRect[0])
						roomProp[j2].x = roomProp[j2].legalRect[0];
					else if (roomProp[j2].x > roomProp[j2].legalRect[0]
							+ roomProp[j2].legalRect[2])
						roomProp[j2].x = roomProp[j2].legalRect[0]
								+ roomProp[j2].legalRect[2];
				} else if (type == 2) {
					controlActorVerticalMove(roomProp[j2]);
					controlActorHorizontalMove(roomProp[j2]);
				}
		}
	}

	private void controlevent() {

		if (eventId[0] > 0) {
			switch (eventData[eventId[0]][1]) {
			// Timed messages count shortData[38] down only while gameState is 7. The event clears
			// when the count reaches 0.
			case 0:
				if (gameState[0] == 7
						&& shortData[38] > 0) {
					shortData[38]--;
					if (shortData[38] <= 0) {
						eventId[0] = 0;
						isTeachLetterInScreen = false;
					}
				}
				break;
			case 7:
				if (gameState[0] == 7
						&& shortData[38] > 0) {
					shortData[38]--;
					if (shortData[38] <= 0)
						eventId[0] = 0;
				}
				break;
			}
		}

		// New events are not started while gameState is 32 to 42. They start only when no event is
		// running or the current one has code 107 or higher.
		if ((!(gameState[0] >= 32 && gameState[0] <= 42))

				&& (eventId[0] == 0 || (eventId[0] > 0 && eventData[eventId[0]][3] >= 107))
				&& EventOrder != null && EventOrder.length > 0 && eventIsOk()) {
			if (gameState[0] != 28
					&& sceneId != 1) {
				resetColorChange();
			}
			// The repeat count in column 0 is decremented, except for codes 47 to 73, which are
			// never consumed here.
			if (eventData[EventOrder[0]][0] > 0
					&& (eventData[EventOrder[0]][3] < 47 || eventData[EventOrder[0]][3] > 73)) {
				eventData[EventOrder[0]][0]--;
			}
			switch (eventData[EventOrder[0]][1]) {
			case 0:
				shortData[40] = 1;
				// A timer of 100 ticks is used for text events, compared with 20 for case 7.
				shortData[38] = 100;
				// Orders 18 to 24 mark the teach letter as on screen; 18 to 23 except 21 also show
				// effect frame order-18.
				if (EventOrder[0] >= 18
						&& EventOrder[0] <= 24)
					isTeachLetterInScreen = true;
				if (EventOrder[0] >= 18
						&& EventOrder[0] <= 23
						&& EventOrder[0] != 21)
					setActorEffect(
							gameEffect,
							5,
							EventOrder[0]
									- 18,
							player.x, player.y, 1, 34, 1, 1, -1,
							1, 0);
				break;
			case 1:
				gamePause = true;
				setCommanState(gameState, 7);
				setCommanState(menuState, 0);
				shortData[44] = 1;
				shortData[43] = 0;
				// This is the number of display lines, computed as (length+1) divided by the
				// characters per 620-pixel row. For example, a 59-character text with a font width
				// of 20 gives 60/31 = 1.
				shortData[40] = (short) ((allString[2][eventData[EventOrder[0]][2]][shortData[43]][0]
						.length() + 1) / (620 / XUtils.getFontWidth(fonts[0])));
				shortData[47] = 0;
				setMenuEffect();
				setActorEffect(menuEffect, 9, 9, shortData[13], shortData[14],
						1, 29, 1, 1, -1, 2, 1);
				break;
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
				shortData[44] = 1; // 是否播放对话音效
				shortData[43] = 0;
				// Codes 2 to 6 map to string tables 5 to 9.
				shortData[40] = (short) ((allString[eventData[EventOrder[0]][1]
						- 2 + 5][eventData[EventOrder[0]][2]][shortData[43]][0]
						.length() + 1) / (620 / XUtils.getFontWidth(fonts[0])));
				shortData[47] = 0;
				setMenuEffect();
				setActorEffect(menuEffect, 9, 9, shortData[13], shortData[14],
						1, 29, 1, 1, -1, 2, 1);
				break;
			case 7:
				shortData[40] = 1;
				shortData[38] = 20;
				break;
			case 8:
				gamePause = true;
				setCommanState(gameState, 7);
				setCommanState(menuState, 0);
				shortData[44] = 1; // 是否播放对话音效
				shortData[43] = 0;
				shortData[40] = 1;
				shortData[47] = 0;
				setMenuEffect();
				setActorEffect(menuEffect, 9, 9, shortData[13], shortData[14],
						1, 29, 1, 1, -1, 2, 1);
				break;
			case 9:
				gamePause = true;
				setCommanState(gameState, 7);
				setCommanState(menuState, 0);
				shortData[47] = 1;
				shortData[44] = 1; // 是否播放对话音效
				break;
			case 11:
				resetMenu();
				gamePause = true;
				setCommanState(gameState, 7);
				setCommanState(menuState, 22);
				
				break;
			case 12:
				setMenuEffect();
				resetMenu();
				gamePause = true;
				setCommanState(menuState, 23);
				break;
			case 13:
				setMenuEffect();
				resetMenu();
				gamePause = true;
				setCommanState(menuState, 24);
				
				break;
			case 15:
				gamePause = true;
				setCommanState(gameState, 7);
				setCommanState(menuState, 0);
				shortData[44] = 1; // 是否播放对话音效
				shortData[43] = 0;
				shortData[40] = (short) ((allString[3][eventData[EventOrder[0]][2]][shortData[43]][0]
						.length() + 1) / (620 / XUtils.getFontWidth(fonts[0])));
				shortData[47] = 0;
				setMenuEffect();
				setActorEffect(menuEffect, 9, 9, shortData[13], shortData[14],
						1, 29, 1, 1, -1, 2, 1);
				break;
			case 16:
				gamePause = true;
				setCommanState(gameState, 7);
				setCommanState(menuState, 0);
				shortData[44] = 1; // 是否播放对话音效
				shortData[43] = 0;
				shortData[47] = 0;
				setMenuEffect();
				setActorEffect(menuEffect, 9, 9, shortData[13], shortData[14],
						1, 29, 1, 1, -1, 2, 1);
				break;
			}
			resetKeyState();
			// The started event becomes current before it is removed from the pending order, so
			// the update uses EventOrder[0] from before the shift.
			eventId[0] = EventOrder[0];
			EventOrder = updateIntOrder(EventOrder, EventOrder[0], 0, 0);
			setMenuEffect();
		}
	}

}
