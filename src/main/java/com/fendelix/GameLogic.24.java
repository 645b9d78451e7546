package com.fendelix;
import com.fendelix.game.GameCons;
import com.fendelix.game.Player;

public class GameLogic extends GameData3 implements GameCons {
	public static MainCanvas logicListener;

	public Player player;

	public boolean gamePause = false;

	public byte[] menuLevel = new byte[5];

	public byte menuTable = 0;

	public byte menuType = 0;

	public byte[][][] buttonState;

	public int[] count;
	public static int[] gameState = { 40, 41 };
	
	int[][] sndHistory;

	public static byte[] menuState = new byte[2];

	public void keyAutoCaption() {
		logicListener.color = 0;
		logicListener.stringIndex = 0;
		logicListener.moment = 0;
		logicListener.countStop[0] = logicListener.countStop[1] = 0;
		logicListener.moveSpeed[0] = logicListener.moveSpeed[1] = 0;
		logicListener.number = 0;
		switch (logicListener.captiontype) {
		case 0:
			logicListener.captiontype = 1;
			break;
		case 1:
			setCommanState(gameState, 32);
			releaseAnimateData(40);
			releaseRoleImage(40);
			break;
		case 2:
			logicListener.captiontype = 3;
			break;
		case 3:
			logicListener.captiontype = 4;
			break;
		case 4:
			logicListener.captiontype = 5;
			break;
		case 5:
			logicListener.captiontype = 6;
			break;
		case 6:
			logicListener.captiontype = 7;
			break;
		case 7:
			logicListener.captiontype = 8;
			break;
		case 8:
			updateActorAction(player, 0, 0);
			setCommanState(gameState, 7);
			setCommanState(menuState, 0);
			sceneId = newSceneId = 1;
			roomId = 0;
			setCommanState(gameState, 35);
			releaseAnimateData(40);
			releaseRoleImage(40);
			setColorChange(1, 16, 0);
			count[2] = 0;
			break;
		case 9:
			setColorChange(1, 8, 0);
			setCommanState(gameState, 7);
			setEvent(242);
			releaseAnimateData(40);
			releaseRoleImage(40);
			break;
		case 10:
			// Captions 10, 11 and 12 all end the same way: game state 28, colour change (1, 8, 0),
			// then release of animation and role images slot 40.
			setCommanState(gameState, 28);
			setColorChange(1, 8, 0);
			releaseAnimateData(40);
			releaseRoleImage(40);
			break;
		case 11:
			setCommanState(gameState, 28);
			setColorChange(1, 8, 0);
			releaseAnimateData(40);
			releaseRoleImage(40);
			break;
		case 12:
			setCommanState(gameState, 28);
			setColorChange(1, 8, 0);
			releaseAnimateData(40);
			releaseRoleImage(40);
			break;
		}
	}

	public void keyBusinessman(int keyTime) 
	{
		// adjust the purchase quantity
		if (BusinessmanOrder[menuTable] == 27 && menuLevel[menuTable] == 1
				&& menuType == 0) {
			if (getKeyState(-3) == 1 || getKeyState(52) == 1) {
				resetKeyState();
				if (shortData[8] > 1) {
					shortData[8] = (short) (shortData[8] - 1);
				}
			} else if (getKeyState(-4) == 1 || getKeyState(54) == 1) {
				resetKeyState();
				if (goodsCounter[BusinessmanShopOrder[buttonState[menuTable][0][0]]]
						+ shortData[8] < 999
						&& shortData[8] < 99)
					shortData[8]++;
			} else if (getKeyState(-1) == 1 || getKeyState(50) == 1) {
				resetKeyState();
				if (goodsCounter[BusinessmanShopOrder[buttonState[menuTable][0][0]]]
						+ shortData[8] < 999
						&& shortData[8] < 99) {
					int freight = 10;
					int stockRoom = 10;
					int countRoom = 10;
					// Quantity plus stock held is capped at 999, so near that cap the step of ten
					// shrinks. With 995 held and a quantity of 2, the room is 999 - 997 = 2.
					if (goodsCounter[BusinessmanShopOrder[buttonState[menuTable][0][0]]]
							+ shortData[8] < 999
							&& goodsCounter[BusinessmanShopOrder[buttonState[menuTable][0][0]]]
									+ shortData[8] + 10 > 999)
						stockRoom = 999
								- (goodsCounter[BusinessmanShopOrder[buttonState[menuTable][0][0]]] + shortData[8]);
					// The quantity is also capped at 99. With a quantity of 95, the room is 99 -
					// 95 = 4, so the step becomes 4 and the quantity lands on 99.
					if (shortData[8] < 99 && shortData[8] + 10 > 99)
						countRoom = 99 - shortData[8];
					// The step is the smallest of 10, the room left in stock and the room left
					// under 99.
					if (10 > stockRoom)
						freight = stockRoom;
					if (freight > countRoom)
						freight = countRoom;

					shortData[8] += freight;
				}
			} else if (getKeyState(-2) == 1 || getKeyState(56) == 1) {
				resetKeyState();
				if (shortData[8] > 1) {
					// Down by ten, but never below 1. With a quantity of 4, it drops to -6 and is
					// clamped to 1.
					shortData[8] = (short) (shortData[8] - 10);
					if (shortData[8] < 1)
						shortData[8] = 1;
				}
			}
		}
		// adjust the sale quantity
		if (BusinessmanOrder[menuTable] == 28 && menuLevel[menuTable] == 1
				&& menuType == 0) {
			if (getKeyState(-3) == 1 || getKeyState(52) == 1) {
				resetKeyState();
				if (shortData[8] > 1) {
					shortData[8] = (short) (shortData[8] - 1);
				}
			} else if (getKeyState(-4) == 1 || getKeyState(54) == 1) {
				resetKeyState();
				if (shortData[8] < goodsCounter[BusinessmanSaleOrder[buttonState[menuTable][0][0]]]) {
					shortData[8] = (short) (shortData[8] + 1);
				}
			} else if (getKeyState(-1) == 1 || getKeyState(50) == 1) {
				resetKeyState();
				// A sale quantity can never be more than the count held. Within ten of that count,
				// the quantity jumps straight to the full count.
				if (shortData[8] < goodsCounter[BusinessmanSaleOrder[buttonState[menuTable][0][0]]] - 10) {
					shortData[8] = (short) (shortData[8] + 10);
				} else {
					shortData[8] = (short) goodsCounter[BusinessmanSaleOrder[buttonState[menuTable][0][0]]];
				}
			} else if (getKeyState(-2) == 1 || getKeyState(56) == 1) {
				resetKeyState();
				// The quantity never goes below 1. At 10 or less it becomes 1.
				if (shortData[8] > 10) {
					shortData[8] = (short) (shortData[8] - 10);
				} else {
					shortData[8] = 1;
				}
			}
		}
		if (getKeyState(-6) == 1 || getKeyState(-5) == 1 || getKeyState(53) == 1) {
			resetKeyState();
			switch (BusinessmanOrder[menuTable]) {
			case 27:
				switch (menuLevel[menuTable]) {
				case 0:
					if (menuType == 0) {
						shortData[8] = 1;

						// Goods 3 to 5 and 33 to 64 can be held only once. If one is already held,
						// the confirm goes to a notice (level 3) before any money check.
						if (BusinessmanShopOrder[buttonState[menuTable][0][0]] >= 3
								&& BusinessmanShopOrder[buttonState[menuTable][0][0]] <= 5
								&& goodsCounter[BusinessmanShopOrder[buttonState[menuTable][0][0]]] > 0) {
							menuLevel[menuTable] = 3;
							menuType = 4;
							break;
						} else if (BusinessmanShopOrder[buttonState[menuTable][0][0]] >= 33
								&& BusinessmanShopOrder[buttonState[menuTable][0][0]] <= 64
								&& goodsCounter[BusinessmanShopOrder[buttonState[menuTable][0][0]]] > 0) {
							menuLevel[menuTable] = 3;
							menuType = 12;
							break;

						}
						if (player.money[0] >= needMoney(
								BusinessmanShopOrder[buttonState[menuTable][0][0]],
								shortData[8])) {

							// Goods up to 22 already at 999, or any item from 6 up once 30 weapons
							// are held, cannot be bought. The notice type is 2.
							if (((BusinessmanShopOrder[buttonState[menuTable][0][0]] <= 22
									&& goodsCounter[BusinessmanShopOrder[buttonState[menuTable][0][0]]] >= 999)
									|| (BusinessmanShopOrder[buttonState[menuTable][0][0]] >= 6 && WeaponOrder.length >= 30))) {
								menuLevel[menuTable] = 3;
								menuType = 2;
								break;
							} else if (BusinessmanShopOrder[buttonState[menuTable][0][0]] >= 27
									&& BusinessmanShopOrder[buttonState[menuTable][0][0]] <= 29) {
								// Item 27 needs a weapon skill (type not -1) below level 5. Item
								// 28 needs a weapon type other than 0 or 9 with magic below 5.
								// Item 29 needs a quality type below 6. Each failed rule shows its
								// own notice type.
								if (BusinessmanShopOrder[buttonState[menuTable][0][0]] == 27) {
									if (player.weaponSkillType != -1) {
										if (player.weaponSkillLevel >= 5) {
											menuLevel[menuTable] = 3;
											menuType = 6;
											break;
										}
										player.money[1] = needMoney(
												BusinessmanShopOrder[buttonState[menuTable][0][0]],
												shortData[8]);
										menuLevel[menuTable] = 2;
										menuType = 0;
										break;
									} else {
										menuLevel[menuTable] = 3;
										menuType = 10;
										break;
									}
								} else if (BusinessmanShopOrder[buttonState[menuTable][0][0]] == 28) {
									if (player.weaponType != 0 && player.weaponType != 9) {
										if (player.weaponMagicLevel >= 5) {
											menuLevel[menuTable] = 3;
											menuType = 7;
											break;
										}
										player.money[1] = needMoney(BusinessmanShopOrder[buttonState[menuTable][0][0]],shortData[8]);
										menuLevel[menuTable] = 2;
										menuType = 0;
										break;
									} else {
										menuLevel[menuTable] = 3;
										menuType = 9;
										break;
									}
								} else if (BusinessmanShopOrder[buttonState[menuTable][0][0]] == 29) {
									if (player.weaponQualityType >= 6) {
										menuLevel[menuTable] = 3;
										menuType = 8;
										break;
									}
									player.money[1] = needMoney(BusinessmanShopOrder[buttonState[menuTable][0][0]],shortData[8]);
									menuLevel[menuTable] = 2;
									menuType = 0;
									break;
								}
								break;
							} else if (BusinessmanShopOrder[buttonState[menuTable][0][0]] >= 30
									&& BusinessmanShopOrder[buttonState[menuTable][0][0]] <= 32) {
								// Items 30 to 32 are bought once. The first purchase unlocks nine
								// entries in EnhanceOrder at once: 40 to 48, 49 to 57 or 58 to 66.
								// It also sets the matching activation_reel_sign flag, and no
								// money is taken.
								if (goodsCounter[BusinessmanShopOrder[buttonState[menuTable][0][0]]] > 0) {
									menuLevel[menuTable] = 3;
									menuType = 4;
									break;
								}

								if (BusinessmanShopOrder[buttonState[menuTable][0][0]] == 30) {
									for (int i = 0; i < 9; i++) {
										EnhanceOrder = updateByteOrder(
												EnhanceOrder, i + 40, 1, 2);
									}
									activation_reel_sign[0] = 1;
									menuLevel[menuTable] = 3;
									menuType = 11;
									break;
								} else if (BusinessmanShopOrder[buttonState[menuTable][0][0]] == 31) {
									for (int i = 9; i < 18; i++) {
										EnhanceOrder = updateByteOrder(
												EnhanceOrder, i + 40, 1, 2);
									}
									activation_reel_sign[1] = 1;
									menuLevel[menuTable] = 3;
									menuType = 11;
									break;
								} else if (BusinessmanShopOrder[buttonState[menuTable][0][0]] == 32) {
									for (int i = 18; i < 27; i++) {
										EnhanceOrder = updateByteOrder(
												EnhanceOrder, i + 40, 1, 2);
									}
									activation_reel_sign[2] = 1;
									menuLevel[menuTable] = 3;
									menuType = 11;
								}
								break;

							} else if (BusinessmanShopOrder[buttonState[menuTable][0][0]] >= 16
									&& BusinessmanShopOrder[buttonState[menuTable][0][0]] <= 22) {
								// Goods 16 to 22 go to the quantity screen (level 1) before the
								// price is confirmed.
								menuLevel[menuTable] = 1;
								menuType = 0;
								break;
							}
							// player.money[1] holds the pending price that level 2 takes off
							// player.money[0].
							player.money[1] = needMoney(BusinessmanShopOrder[buttonState[menuTable][0][0]],shortData[8]);
							menuLevel[menuTable] = 2;
							menuType = 0;
						} else {
							menuLevel[menuTable] = 3;
							menuType = 1;
						}
					} else if (menuType == 1 || menuType == 2) {
						shortData[8] = 1;
						menuLevel[menuTable] = 2;
						menuType = 0;
					}
					break;
				case 1:
					if (menuType == 0) {
						player.money[1] = needMoney(BusinessmanShopOrder[buttonState[menuTable][0][0]],shortData[8]);
						menuLevel[menuTable] = 2;
						menuType = 0;
					}
					break;
				case 2:
					// Money is checked again here because the quantity may have changed since
					// money[1] was set.
					if (player.money[0] < needMoney(BusinessmanShopOrder[buttonState[menuTable][0][0]],
							shortData[8])) {
						menuLevel[menuTable] = 3;
						menuType = 1;
						break;
					}
					player.money[0] -= player.money[1];
					MusicEffect.gameMusicEffSoundPlay(9, 1, 1);

					// Only item 23 reaches this branch, so the index is always shortRmsData[11].
					// The inner test on 23 always holds.
					if (BusinessmanShopOrder[buttonState[menuTable][0][0]] == 23) {
						shortRmsData[BusinessmanShopOrder[buttonState[menuTable][0][0]]
								- 23 + 11]++;
						menuLevel[menuTable] = 3;
						menuType = 3;
						if (BusinessmanShopOrder[buttonState[menuTable][0][0]] == 23) {							
							setEvent(157);
						}

					} else if (BusinessmanShopOrder[buttonState[menuTable][0][0]] >= 24
							&& BusinessmanShopOrder[buttonState[menuTable][0][0]] <= 29) {
						menuLevel[menuTable] = 3;
						menuType = 5;
					} else {
						menuLevel[menuTable] = 3;
						menuType = 0;
					}
					addAllToOrder(
							BusinessmanShopOrder[buttonState[menuTable][0][0]],
							shortData[8], 0);

					// After a weapon (6 to 15) is bought, the attack of the weapon in slot
					// shortData[12] is read again from its type table.
					if (BusinessmanShopOrder[buttonState[menuTable][0][0]] >= 6
							&& BusinessmanShopOrder[buttonState[menuTable][0][0]] <= 15) {
						weaponAttack[shortData[12]] = weaponTypeData[weaponData[shortData[12]][1]][0];
					}
					break;
				case 3:
					if (menuType == 1) {
						initNoteShop();
					}
					if (BusinessmanShopOrder[buttonState[menuTable][0][0]] >= 33
							&& BusinessmanShopOrder[buttonState[menuTable][0][0]] <= 64) {
						menuLevel[menuTable] = 4;
					} else {
						menuType = 0;
						menuLevel[menuTable] = 0;
					}
					// After a purchase, its counter is set to 1 and the shop list may get shorter.
					// The cursor is reset if it now falls past the end.
					if (BusinessmanShopOrder[buttonState[menuTable][0][0]] >= 30
							&& BusinessmanShopOrder[buttonState[menuTable][0][0]] <= 32) {
						goodsCounter[BusinessmanShopOrder[buttonState[menuTable][0][0]]] = 1;
						if (buttonState[0][0][0] >= BusinessmanShopOrder.length) {
							buttonState[0][0][0] = buttonState[0][0][1] = buttonState[0][0][2] = 0;
						}
					}
					break;
				case 4:
					menuType = 0;
					menuLevel[menuTable] = 0;
					if (BusinessmanShopOrder[buttonState[menuTable][0][0]] >= 33
							&& BusinessmanShopOrder[buttonState[menuTable][0][0]] <= 64) {
						goodsCounter[BusinessmanShopOrder[buttonState[menuTable][0][0]]] = 1;
						if (buttonState[0][0][0] >= BusinessmanShopOrder.length) {
							buttonState[0][0][0] = buttonState[0][0][1] = buttonState[0][0][2] = 0;
						}
					}
					break;
				}
				break;
			case 28:
				switch (menuLevel[menuTable]) {
				case 0:
					shortData[8] = 1;
					// Cursor positions below BusinessmanGoodsOrder.length are goods. Positions
					// past it are weapons, sold one at a time with saleMoney mode 1.
					if (buttonState[menuTable][0][0] < BusinessmanGoodsOrder.length) {
						// A good held only once skips the quantity screen.
						if (goodsCounter[BusinessmanGoodsOrder[buttonState[menuTable][0][0]]] == 1) {
							player.money[1] = saleMoney(
									0,
									BusinessmanSaleOrder[buttonState[menuTable][0][0]],
									shortData[8]);
							menuLevel[menuTable] = 2;
							menuType = 0;
							break;
						}
						menuLevel[menuTable] = 1;
						menuType = 0;
					} else {

						// The weapon the player has equipped cannot be sold.
						if (player.weaponIndex == BusinessmanSaleOrder[buttonState[menuTable][0][0]]) {
							menuLevel[menuTable] = 3;
							menuType = 1;
							break;
						}
						player.money[1] = saleMoney(
								1,
								BusinessmanSaleOrder[buttonState[menuTable][0][0]],
								shortData[8]);
						menuLevel[menuTable] = 2;
						menuType = 0;
					}

					break;
				case 1:
					if (menuType == 0) {
						player.money[1] = saleMoney(
								0,
								BusinessmanSaleOrder[buttonState[menuTable][0][0]],
								shortData[8]);
						menuLevel[menuTable] = 2;
					}
					break;
				case 2:
					player.money[0] += player.money[1];
					MusicEffect.gameMusicEffSoundPlay(9, 1, 1);
					if (buttonState[menuTable][0][0] >= BusinessmanGoodsOrder.length) {

						WeaponOrder = updateWeaponOrder(
								WeaponOrder,
								weaponData,
								0,
								BusinessmanSaleOrder[buttonState[menuTable][0][0]]);
						// After a weapon is sold, counters 6 to 15 are rebuilt from WeaponOrder,
						// one count per weapon, by weapon type.
						for (int i = 6; i <= 15; i++) {
							goodsCounter[i] = 0;
						}
						for (int i = 0; i < WeaponOrder.length; i++) {
							goodsCounter[6 + weaponData[WeaponOrder[i]][1]]++;
						}
					} else {
						goodsCounter[BusinessmanSaleOrder[buttonState[menuTable][0][0]]] = goodsCounter[BusinessmanSaleOrder[buttonState[menuTable][0][0]]]
								- shortData[8];
						// A good whose count reaches zero is taken out of BusinessmanGoodsOrder
						// before the sale list is rebuilt.
						if (goodsCounter[BusinessmanSaleOrder[buttonState[menuTable][0][0]]] == 0) {

							BusinessmanGoodsOrder = updateByteOrder(
									BusinessmanGoodsOrder,
									BusinessmanSaleOrder[buttonState[menuTable][0][0]],
									0, 0);
						}
					}

					updateSaleOrder();

					// The sale list may have shrunk, so a cursor past its end is reset to the
					// first entry.
					if (buttonState[menuTable][0][0] >= BusinessmanSaleOrder.length) {
						buttonState[menuTable][0][0] = buttonState[menuTable][0][1] = buttonState[menuTable][0][2] = 0;
					}
					menuLevel[menuTable] = 3;
					menuType = 0;
					break;
				case 3:
					menuType = 0;
					menuLevel[menuTable] = 0;
					break;
				}
				break;
			}
		} else if (getKeyState(-7) == 1 || getKeyState(-11) == 1) {
			// Only the two back keys are cleared here, so other key states stay set for the checks
			// below.
			setKeyState(-7, 0);
			setKeyState(-11, 0);
			switch (menuLevel[menuTable]) {
			case 0:
				if (menuType == 0) {
					// On leaving the shop, every shop tool entry marked 2 is set back to 0.
					for (int i = 0; i < BusinessmanTool.length; i++) {
						if (BusinessmanTool[i] == 2) {
							BusinessmanTool[i] = 0;
						}
					}
					setCommanState(gameState, 7);
					setCommanState(menuState, 0);

					// Leaving the shop resumes the track saved in sndHistory[0][0].
					gameSoundPlay(sndHistory[0][0], -1);
					this.gamePause = false;
				} else {
					menuType = 0;
					menuLevel[menuTable] = 0;
				}
				break;
			case 1:
				menuType = 0;
				menuLevel[menuTable] = 0;
				break;
			case 2:
				menuType = 0;
				menuLevel[menuTable] = 0;
				break;
			}
		}
		if (getKeyState(48) == 1) {
			setKeyState(48, 0);
			switch (menuLevel[menuTable]) {
			case 0:
				if (menuType == 0) {
					if (BusinessmanOrder[menuTable] == 27
							&& menuType == 0) {
						initNoteShop();
					}
				}
				break;
			}
		}

	}

	public void keyGameLustratorCaption(int keyTime) {
		if (getKeyState(-7) == 1) {
			setKeyState(-7, 0);
			keyAutoCaption();
		}
	}

	public void keyGameMap(int keyTime) {
		if (getKeyState(48) == 1) {
			setCommanState(gameState, 7);
			setCommanState(menuState, 0);
			this.gamePause = false;
			resetKeyState();
		}
		// Map keys other than 48 work only while shortData[58] is 0.
		if (shortData[58] == 0) {

			if (getKeyState(-6) == 1) {
				setKeyState(-6, 0);
				resetEvent();
				gamePause = true;
				setCommanState(gameState, 7);
				setCommanState(menuState, 2);
				setMenuEffect();
				resetMenu();
				stopAllSound();
				buttonState[0][0][0] = 4;
			}
			if (getKeyState(-7) == 1) {
				setKeyState(-7, 0);
				resetKeyState();
				resetEvent();
				this.stopAllSound();
				resetMenu();
				setMenuEffect();
				this.gamePause = true;
				setCommanState(gameState, 4);
				updateUsableEnhance(0);
				setCommanState(menuState, 11);
				this.resetColorChange();
			}
		}
	}

	public void keyGameMenuAbout(int keyTime) {
		if (getKeyState(-7) == 1) {
			resetKeyState();
			// gameState[1] and menuState[1] hold the previous states, so this returns to the
			// screen that opened this one.
			setCommanState(gameState, gameState[1]);
			setCommanState(menuState, menuState[1]);

			// Music resumes only when the screen returned to has menu state 1.
			if (menuState[0] == 1)

				gameSoundPlay(sndHistory[0][0], -1);

		}
	}

	public void keyGameMenuHelp(int keyTime) {
		if (getKeyState(52) == 1 || getKeyState(-3) == 1) {
			resetKeyState();
			shortData[66] = (short) (shortData[66] - 1);
			// Help pages wrap around. Going back from page 0 goes to page shortData[67] - 1, and
			// going forward from the last page goes to page 0.
			if (shortData[66] < 0) {
				shortData[66] = (short) (shortData[67] - 1);
			}
		} else if (getKeyState(-4) == 1 || getKeyState(54) == 1) {
			resetKeyState();
			shortData[66] = (short) (shortData[66] + 1);
			if (shortData[66] > shortData[67] - 1) {
				shortData[66] = 0;
			}
		}
		if (getKeyState(-7) == 1 || getKeyState(-11) == 1) {
			resetKeyState();
			setCommanState(gameState, gameState[1]);
			setCommanState(menuState, menuState[1]);

			if (menuState[0] == 1)

				gameSoundPlay(sndHistory[0][0], -1);

		}

	}	
	
	
}
