package com.fendelix;
import com.fendelix.game.Actor;
import com.fendelix.game.GameCons;
import com.fendelix.game.Origin;
import com.fendelix.game.Player;
import com.fendelix.game.Resoure;

/**
 * Per-frame input handling layered on GameData3: turns key states into player actions, menu
 * openings and scene events, and routes keys to the handler for the current game and menu state.
 */
public class GameLogic extends GameData3 implements GameCons {

	public static int gameState[] = { 40, 41 };// game STATE.
	public static byte menuState[] = new byte[2];// menu STATE.

	int[] EnemyCoord;

	public Player player;

	public boolean gamePause = false;	

	public byte[] menuLevel = new byte[5];
	public byte menuTable = 0;
	public byte menuType = 0;
	
	public byte[][][] buttonState;

	public int[] count;


	Origin gameEffect;

	int key;

	boolean isMagicSanguinaryFetch;
	int MOVE_WIDTH;

	int weaponMomentMoveTimes;
	int weaponMomentMoveTimesTemp;
	int thunerCount;

	int[] tipsCount;

	public int isPingjiaSucc;
	


	public void keyPlayerControl(int key) {
		// Key 55 fires the weapon skill only while the player's current action chain is one of the
		// listed idle, move, jump or attack chains; the skill chains themselves (30 to 38 range
		// entries not listed) cannot be re-triggered mid-use.
		if (getKeyState(55) == 1 && player.weaponSkillType != -1 && (player.AChain[0] == 0 || player.AChain[0] == 1 
		 || player.AChain[0] == 2 || player.AChain[0] == 3 || player.AChain[0] >= 7 && player.AChain[0] < 26 
		 || player.AChain[0] == 28 || player.AChain[0] == 29 || player.AChain[0] == 31 
		 || player.AChain[0] == 33 || player.AChain[0] == 35 || player.AChain[0] == 37
		 || player.AChain[0] == 43 || player.AChain[0] == 44)){

			// When magic is at least a fifth of the maximum but not above the skill cost, a
			// one-shot effect is shown; shortData[76] latches it so it is set up only once until
			// cleared elsewhere.
			if (player.magic[0] >= player.magic[1] / 5 && player.magic[0] <= needUseMagicSkill(player.weaponSkillType,
					player.weaponSkillLevel - 1)) {
				shortData[75] = (short) allowUseMagic();
				if (shortData[76] == 0 && shortData[75] >= 0) {
					setActorEffect(gameEffect, 8, shortData[75] - 19 + 38, 0, 0, 1,
							30, 1, 1, -1, 1, 1);
					shortData[76] = 1;
				}
			}
			// The skill starts only when shortData[108] is not positive and magic covers the cost.
			// Cost is looked up with level minus one, so levels are 1-based here.
			if (shortData[108] <= 0
					&& player.magic[0] >= needUseMagicSkill(player.weaponSkillType, player.weaponSkillLevel - 1))
			{
				// Magic is deducted only when shortData[6] is 0; otherwise the skill is used for
				// free.
				if (shortData[6] == 0) {
					player.magic[0] -= needUseMagicSkill(player.weaponSkillType, player.weaponSkillLevel - 1);
				}
				// Each skill type picks one of two chains depending on boolState[5], the first
				// being used when it is set.
				switch (player.weaponSkillType)
				{
				case 0: 
					MusicEffect.gameMusicEffSoundPlay(3, 1, 1);
					if (player.boolState[5]) {
						updateActorActionChain(player, 30, 0);
					} else {
						updateActorActionChain(player, 32, 0);
					}

					break;
				case 1:
					MusicEffect.gameMusicEffSoundPlay(3, 1, 1);
					if (player.boolState[5])
						updateActorActionChain(player, 34, 0);
					else
						updateActorActionChain(player, 36, 0);
					break;
				case 2:
					// Type 2 clears key 55 immediately so a held key does not start the move again
					// next frame.
					setKeyState(55, 0);
					MusicEffect.gameMusicEffSoundPlay(3, 1, 1);

					// Both counters start from the same value for the current level; the Temp copy
					// keeps the starting count.
					weaponMomentMoveTimes = weaponMomentMoveTimesTemp = needMomentMoveCutTimes(player.weaponSkillLevel - 1);

					updateActorActionChain(player, 38, 0);
					break;
				}
			}
		}
		// Key 57 casts the weapon's magic only if the weapon's quality entry 0 is not -1. Unlike
		// the skill check above, the chain range here includes 26 and excludes 43 and 44.
		if (getKeyState(57)==1 && weaponQuality[player.weaponType][0]!=-1 && (player.AChain[0] == 0
					||player.AChain[0] == 1 ||player.AChain[0] == 2 
					||player.AChain[0] == 3 ||(player.AChain[0] >= 7 &&player.AChain[0] <= 26)
				||player.AChain[0] == 28 || player.AChain[0] == 29 || player.AChain[0] == 31 
				||player.AChain[0] == 33 || player.AChain[0] == 35 || player.AChain[0] == 37) ){

			if (player.magic[0] >= player.magic[1] / 5
					&& player.magic[0] <= needUseMagicMagic(player.weaponMagicLevel - 1 + weaponQuality[player.weaponType][0] * 5)) {
				shortData[75] = (short) allowUseMagic();

				if (shortData[76] == 0 && shortData[75] >= 0) {
					setActorEffect(gameEffect, 8, shortData[75] - 19 + 38, 0, 0, 1,
							30, 1, 1, -1, 1, 1);
					shortData[76] = 1;
				}
			}
			if (shortData[109] <= 0 && player.magic[0] >= needUseMagicMagic(player.weaponMagicLevel - 1
					+ weaponQuality[player.weaponType][0] * 5)) {
				// No magic is spent in scene 0 or while shortData[6] is set. For quality 2,
				// isMagicSanguinaryFetch also skips the cost.
				if (shortData[6] == 0 && sceneId != 0) {

					if (weaponQuality[player.weaponType][0] == 2) {
						if (!isMagicSanguinaryFetch) {
							player.magic[0]-=needUseMagicMagic(player.weaponMagicLevel - 1 + weaponQuality[player.weaponType][0] * 5);
						}
					}else{
						player.magic[0]-=needUseMagicMagic(player.weaponMagicLevel - 1 + weaponQuality[player.weaponType][0] * 5);	
					}
				}

				switch (weaponQuality[player.weaponType][0]) {
				case 0:
					MusicEffect.gameMusicEffSoundPlay(3, 1, 1);
					// Quality 0 sets thunerCount to 1 before starting its chain.
					thunerCount = 1;
					if (player.boolState[5]) {
						updateActorActionChain(player, 41, 0);
					}
					else {
						updateActorActionChain(player, 42, 0);
					}
					break;
				case 1:
					MusicEffect.gameMusicEffSoundPlay(3, 1, 1);

					if (player.boolState[5]) {
						updateActorActionChain(player, 43, 0);
					} else {
						updateActorActionChain(player, 44, 0);
					}
					break;
				case 2:
					MusicEffect.gameMusicEffSoundPlay(3, 1, 1);
					
					if (player.boolState[5])
						updateActorActionChain(player, 45, 0);
					else {
						updateActorActionChain(player, 46, 0);
					}

					break;
				}
			}
		}
		// shortData[57] mirrors whether key 53 or -5 is held this frame, and the attack branch
		// below depends on it.
		if ( getKeyState(53) == 1
				|| getKeyState(-5) == 1) {
			shortData[57] = 1;
		} else {
			shortData[57] = 0;
		}


		
		// Only the first set interaction flag in this chain is served; each branch clears both
		// confirm keys so one press triggers one interaction.
		if (shortData[37] == 1) {
			if (getKeyState(53) == 1 || getKeyState(-5) == 1) {
				setKeyState(53, 0);
				setKeyState(-5, 0);
				intoBusinessman();


			}
		}  else if (shortData[28] == 1) {
			if (getKeyState(53) == 1
					|| getKeyState(-5) == 1) {
				setKeyState(53, 0);
				setKeyState(-5, 0);
				setEvent(41);

			}
		}  else if (shortData[49] == 1) {
			if (getKeyState(53) == 1 || getKeyState(-5) == 1) {
				setKeyState(53, 0);
				setKeyState(-5, 0);
				// missionOpened[id][0] == 0 means the point is not opened: its second entry
				// chooses between event 60 + id and event 43.
				if (missionOpened[pictureId[0]][0] == 0) {
					if (missionOpened[pictureId[0]][1] == 0)
					{
						setEvent(60 + pictureId[0]);
					} else {
						// For picture ids 4 to 29 the rating prompt is requested only while
						// isPingjiaSucc is still 0.
						if (isPingjiaSucc == 0 && pictureId[0] >= 4 && pictureId[0] <= 29)
						{
							setPingJia(1);
						}
						setEvent(43);
					}
				} else {

					if(pictureId[0] == 4 && shortData[97] ==1){
						shortData[97] =0;
					}
					
					if (pictureId[0] == 3) {
						// Picture 3 opens menu 32 in rooms other than 0 of scenes 13, 23 and 26;
						// anywhere else it raises event 201.
						if ((sceneId == 13 || sceneId == 23 || sceneId ==26) &&roomId != 0) 
						{
							setMenuEffect();
							resetMenu();
							gamePause = true;
							setCommanState(menuState, 32);
							tipsCount[0] = 0;
						}else
						{
							setEvent(201);
						}
					} else {
						if (isPingjiaSucc == 0 && pictureId[0] >= 4 && pictureId[0] <= 29)
						{
							setPingJia(1);
						}
						// These picture ids map in order to shortData[122] values -1 to 5 before
						// event 235. Id 10 also sets money[1] to level * (level + 100), e.g. level
						// 10 gives 1100.
						if (pictureId[0] == 10 || pictureId[0] == 13 || pictureId[0] == 16 || pictureId[0] == 20
								|| pictureId[0] == 23 || pictureId[0] == 26 || pictureId[0] == 29) {
							if (pictureId[0] == 10) {
								player.money[1] = player.level[0] * (player.level[0] + 100);
								shortData[122] = -1;								
							}else if (pictureId[0] == 13) {								
								shortData[122] = 0;
							}else if (pictureId[0] == 16) {								
								shortData[122] = 1;
							}  else if (pictureId[0] == 20) {
								shortData[122] = 2;
							} else if (pictureId[0] == 23) {
								shortData[122] = 3;
							} else if (pictureId[0] == 26) {
								shortData[122] = 4;
							} else if (pictureId[0] == 29) {
								shortData[122] = 5;
							}
							setEvent(235);
						} else {
							setEvent(202);
						}

					}
				}

			}
		}  else if (shortData[35] == 1) {
			if (getKeyState(53) == 1 || getKeyState(-5) == 1) {
				setKeyState(53, 0);
				setKeyState(-5, 0);
				
				setMenuEffect();
				resetMenu();
				resetEvent();
				gamePause = true;
				setCommanState(menuState, 14);
				menuType = 0;

				count[2] = 0;
				// The save prompt flag is cleared so the menu is not reopened on the next press.
				shortData[35] = 0;

				shortData[86] = 0;
			}
		} 
		 else if (shortData[129] == 1) {
			if (getKeyState(53) == 1 || getKeyState(-5) == 1) {
				setKeyState(53, 0);
				setKeyState(-5, 0);
				// Resets the highlighted button of the current menu level before switching to menu
				// 41.
				buttonState[menuTable][menuLevel[menuTable]][0] = 0;
				gamePause = true;
				setCommanState(gameState, 4);
				setCommanState(menuState,41);
			}
		}
		else if ((getKeyState(53) == 1 || getKeyState(-5) == 1) && shortData[57] == 1) {		
			if (player.AChain[0] == 1 
						|| player.AChain[0] == 0
						|| player.AChain[0] == 2
						|| player.AChain[0] == 3
						|| player.AChain[0] == 7
						|| player.AChain[0] == 13
						||player.AChain[0] == 8
						||player.AChain[0] == 11
				      ||player.AChain[0] == 9
						||player.AChain[0] == 10
				    ) {
				// Weapon quality entry 13 picks the attack style: 1 gives chain 24, 2 gives chain
				// 26 only from a jump chain with boolState[18] set, and 3 gives chain 27.
				if (player.boolState[5])
					updateActorActionChain(player, 14, 0);
				else if (getKeyState(56) == 1 || getKeyState(-2)==1) {
					player.boolState[19] = true;
				} else {
					if (weaponQuality[player.weaponType][13]==1) {
						updateActorActionChain(player, 24, 0);
					}
					else if (weaponQuality[player.weaponType][13]==2) {
						player.move_old &= 3;// 清除原来的左右
						if ((player.AChain[0] == 8
									|| player.AChain[0] == 11
									|| player.AChain[0] == 9)
								&& player.boolState[18]) {
									updateActorActionChain(player, 26, 0);
								}
								
							} else if (weaponQuality[player.weaponType][13] == 3) {
								updateActorActionChain(player, 27, 0);
							}
					}
				player.forceAction = true;
				} else if (player.AChain[0] == 15) {
					if (player.boolState[5]) {
						if (weaponQuality[player.weaponType][13] == 1 || weaponQuality[player.weaponType][13] == 3) {
							updateActorActionChain(player, 16, 0);
						} else if (weaponQuality[player.weaponType][13] == 2) {
							updateActorActionChain(player, 18, 0);
						}
					}
				} else if (player.AChain[0] == 17) {
					if (player.boolState[5]) {
						if (weaponQuality[player.weaponType][13] == 1) {
							updateActorActionChain(player, 14, 0);
						} else if (weaponQuality[player.weaponType][13] == 2
								|| weaponQuality[player.weaponType][13] == 3) {
							updateActorActionChain(player, 18, 0);
						}
					}
				} else if (player.AChain[0] == 19) {
					updateActorActionChain(player, 20, 0);
				} else if (player.AChain[0] == 21) {
					updateActorActionChain(player, 14, 0);
			} else  if (player.AChain[0] == 23) {
				if (weaponQuality[player.weaponType][13] == 1) {
					updateActorActionChain(player, 24, 0);
				} else if (weaponQuality[player.weaponType][13] == 2) {
					if (player.boolState[18]) {
						updateActorActionChain(player, 26, 0);
					}
				} else if (weaponQuality[player.weaponType][13] == 3) {
					updateActorActionChain(player, 27, 0);
				}
			}			
		}
		// Keys 50 and -1 are consumed at once, so holding the key gives a single jump.
		if (getKeyState(50)==1 || getKeyState(-1)==1) {
		
			setKeyState(50, 0);
			setKeyState(-1,0);
			// Already jumping and no second jump yet: from chains 8, 9 or 11 a second jump starts
			// and boolState[6] blocks a third.
			if (player.boolState[4] && !player.boolState[6]) {
				if (player.AChain[0] == 8 || player.AChain[0] == 9
						|| player.AChain[0] == 11) {
					if (player.boolState[14]) {
						player.boolState[14] = false;
					}
					player.boolState[6] = true;
					player.setJump(roleJump, shortData[90],0,0);
					player.move |= 1;
					player.forceAction=true;
					player.boolState[18] = true;
					
					updateActorAction(player, 14, 0);
					updateActorActionChain(player, 11, 0);
					player.isMakeWeight=true;
				}
			} else {
				// A ground jump needs boolState[5] set with boolState[4] and boolState[9] clear,
				// and one of the listed chains. boolState[4] and boolState[5] are swapped so the
				// jump check above applies next.
				if ((player.boolState[5]) && !player.boolState[9]
					&& !player.boolState[4] && (player.AChain[0] == 0
								|| player.AChain[0] == 1|| player.AChain[0] == 3
								|| player.AChain[0] == 10
								|| player.AChain[0] == 12
								|| player.AChain[0] == 7 
								|| player.AChain[0] == 13
								|| player.AChain[0] == 2	)) {

					player.move |= 1;
					player.boolState[4]=true;
					player.boolState[5]=false;
					player.setJump(roleJump, shortData[90],0,0);


					player.boolState[18] = true;					
					player.forceAction=true;
					updateActorActionChain(player, 8, 0);
					updateActorAction(player, 9, 1);
				}
			}
		}

		// Key 42 interrupts any combo stage or its follow-up chain (14 to 21) with chain 22.
		if (getKeyState(42) == 1 && (player.AChain[0] == 15 || player.AChain[0] == 17 || player.AChain[0] == 19
				|| player.AChain[0] == 21 || player.AChain[0] == 14 || player.AChain[0] == 16
				|| player.AChain[0] == 18 || player.AChain[0] == 20)) {
			player.forceAction = true;
			updateActorActionChain(player, 22, 0);
		}

		// Keys 49 and 51 are diagonal jumps: same jump rules, plus a horizontal direction in
		// move_old.
		if (getKeyState(49) == 1 || getKeyState(51) == 1) {
			if (player.boolState[4] && !player.boolState[6]
					&& (player.AChain[0] == 8 || player.AChain[0] == 9)) {
				player.boolState[14] = true;
				player.boolState[6] = true;
				player.setJump(roleJump, shortData[90],0,0);
				player.boolState[18] = true;
				updateActorActionChain(player, 11, 0);
				updateActorAction(player, 14, 0);
				player.forceAction=true;
				player.isMakeWeight=true;
			}
			if (player.boolState[5] && !player.boolState[9]
					&& !player.boolState[4] && (player.AChain[0] == 0
								|| player.AChain[0] == 1 || player.AChain[0] == 3
								|| player.AChain[0] == 10
								|| player.AChain[0] == 15
								|| player.AChain[0] == 17
								|| player.AChain[0] == 19
								|| player.AChain[0] == 21
								|| player.AChain[0] == 12
								|| player.AChain[0] == 7
								|| player.AChain[0] == 13
								|| player.AChain[0] == 2
								|| player.AChain[0] == 14
								|| player.AChain[0] == 16
								|| player.AChain[0] == 18
								|| player.AChain[0] == 20
								|| player.AChain[0] == 22)) {
				player.move |= 1;
				player.boolState[4]=true;
				player.boolState[5]=false;
				player.boolState[14]=true;
				player.setJump(roleJump, shortData[90],0,0);
				updateActorActionChain(player, 8, 0);
				player.boolState[18] = true;
				updateActorAction(player, 9, 1);
				player.forceAction=true;
			}

			if(getKeyState(49)==1){
				// Bits 0-1 of move_old are kept; bit 0x04 or 0x08 holds the horizontal direction.
				player.move_old&=3;
				player.move_old |= 0x04;
				}
				if(getKeyState(51)==1){
					player.move_old&=3;
					player.move_old |= 0x08;
				}
			setKeyState(49, 0);
			setKeyState(51, 0);
		}

		// Down is ignored during actions 9, 10, 11, 14 and 26. Actions 30 and 36 are cancelled
		// into chain 13 instead of setting boolState[16].
		if ((getKeyState(-2) == 1
				|| getKeyState(56) == 1)
				&& player.action[0] != 9
				&& player.action[0] != 10
				&& player.action[0] != 11
				&& player.action[0] != 14
				&& player.action[0] != 26) {

			if (player.action[0] != 30
				&& player.action[0] != 36
				) {
				player.boolState[16] = true;

				setKeyState(-2, 0);		
				setKeyState(56, 0);

			}else {
				updateActorAction(player, 8, 0);
				player.boolState[19] = false;
				updateActorActionChain(player, 13, 0);
				updateActorAction(player, 7, 1);
				player.forceAction = true;
			}
		}

		// Horizontal movement is blocked during chains 24 to 27 and during chain 12 on the ground,
		// but allowed in chain 12 while airborne.
		if (player.AChain[0] != 12 && player.AChain[0] != 24
				&& player.AChain[0] != 25 && player.AChain[0] != 26
				&& player.AChain[0] != 27
				|| player.AChain[0] == 12 && !player.boolState[5]) {

			if (getKeyState(52) == 1
					|| getKeyState(-3) == 1) {
				
				// In these actions pressing the opposite direction only turns the player around;
				// face 1 and 2 are the two facings.
				if ((player.action[0] == 9 || player.action[0] == 10
						|| player.action[0] == 11 || player.action[0] == 14
						|| player.action[0] == 33
						|| player.action[0] == 37
						|| player.action[0] == 38
						|| player.action[0] == 39
						|| player.action[0] == 40
						|| player.action[0] == 41
					)
					&& player.face == 1) {
					player.face = 2;
				}
				// Actions 49 to 51 with no enemy coordinates also set MOVE_WIDTH to 40.
				if((player.action[0]==49||player.action[0]==50||player.action[0]==51)&&EnemyCoord==null)
				{
					if(player.face==1)
						player.face = 2;
					MOVE_WIDTH = 40;
				}

				// Bits 0-1 of move are kept; 4 and 8 are the two horizontal directions and replace
				// each other.
				player.move &= 3;
				player.move |= 4;
				if (player.boolState[14])
					player.boolState[14] = false;

			} else if (getKeyState(54)==1 || getKeyState(-4)==1) {
				
				if ((player.action[0] == 9 
					|| player.action[0] == 10
					|| player.action[0] == 11
					|| player.action[0] == 14
					|| player.action[0] == 33
					|| player.action[0] == 37
					|| player.action[0] == 38
					|| player.action[0] == 39
					|| player.action[0] == 40
					|| player.action[0] == 41
					)
					&& player.face == 2) 
				{
					player.face = 1;
				}
				if((player.action[0]==49||player.action[0]==50||player.action[0]==51)&&EnemyCoord==null)
				{
					if(player.face==2)
					{
						player.face = 1;
					}
					MOVE_WIDTH = 40;
				}
				player.move &= 3;
				player.move |= 8;
				if (player.boolState[14])
					player.boolState[14] = false;
			}
		}

	}

	
	public void keyProcess() {		
		if (!notControl) {
			// While shortData[44] is positive only keyEvent runs, and only when shortData[47] > 0,
			// shortData[68] == 0 and shortData[124] <= 0; menus and player control are skipped.
			if (shortData[44] > 0) {
				if (shortData[47] > 0 && shortData[68] == 0 && shortData[124] <= 0){
					keyEvent(key);
				}
			} else {
				switch (gameState[0]) {
				case 4:
					keyMenuProcess();
					switch (menuState[0]) {
					case 1:
						if (shortData[73] == 1)
							keyGameMenuMain(key);
						break;
					case 3:
						keyGameMenuSettings(key);
						break;
					case 4:
						keyGameMenuHelp(key);
						break;
					case 5:
						keyGameMenuAbout(key);
						break;
					case 11:
						keyGameSystem(key);
						break;
					case 12:
						keyBusinessman(key);
						break;
					case 13:
						keyGameMap(key);
						break;
					case 28:
						keyMenuWeaponEnhance(key);
						break;
					case 30:
						keyGamePass(key);
						break;
					case 40:
						keyGameMenuNoteShop(key);
						break;
					case 41:
						keyGameMenuSmsEnhance(key);
						break;
					case 42:
						keyMenuSecondary(key);
						break;
					case 43:
						keyMenuSecondaryExit(key);
						break;
					case 44:
						keyGameMenuPingjia(key);
						break;
					}
					break;
				case 7:
					switch (menuState[0]) {
					case 0:
						if (shortData[58] == 0) {
							if (getKeyState(48) == 1) {
								setKeyState(48, 0);
								resetKeyState();

								setMenuEffect();
								
								byte b=mapLimit[sceneId][1];
								// Map view offset from the scene's map limit: with b = 30 this
								// gives 20 - (12 >> 1) = 14.
								shortData[17]=(short) (20-((42-b)>>1));
								shortData[18]=0;

								resetEvent();
								gamePause = true;
								setCommanState(gameState, 7);
								setCommanState(menuState, 13);

							}
							// Player input is processed only while the game is not paused and
							// boolState[9] is clear.
							if (!gamePause && !player.boolState[9]){
								keyPlayerControl(key);
							}
						}
						break;
					case 2:
						keyMenuProcess();
						keyGameMenuPause(key);
						break;
					case 13:
						keyGameMap(key);
						break;
					case 14:
						keyGameSaver(key);
						break;
					case 19:
						keyMenuGameOver(key);
						break;
					case 23:
						keyMenuLevelUp(key);
						break;
					case 24:
						keyMenuWeaponLevelUp(key);
						break;
					case 25:
						keyMenuBossTips(key);
						break;
					case 31:
						keyMenuDareTips(key);
						break;
					case 32:
						keyMenuDareSuccessTips(key);
						break;
					case 33:
						keyMenuActivationEnhanceTips(key);
						break;
					case 34:
						keyMenuValidate(key);
						break;
					}
					break;
				case 27:
					keyGameLustratorCaption(key);
					break;
				case 28:
					keyGameStoryMovie(key);
					break;
				case 42:
					keyMenuSoundReq(key);
					break;
				case 60:
					keyGamePPSsmsSuccess(key);
					break;
				}
			}
		}
	}
	
	
	public void keyRelease() {
	}

	public void loadAnimateData(int index) {
		// Loads each animation resource lazily and keeps it in the shared static table, so later
		// calls reuse it.
		if (Actor.resoure[index] == null)
			Actor.resoure[index] = new Resoure(index);
	}
}
