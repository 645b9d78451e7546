package com.fendelix;

import android.content.Intent;
import android.net.Uri;
import com.dalvobex.AvengerActivity;
import com.fendelix.game.GameCons;
import com.fendelix.game.GameRms;
import com.fendelix.game.Origin;
import com.fendelix.game.Player;

/**
 * Menu and key handling for each game and menu state. Each keyGame* method reads the latched key
 * states, then moves the state machine through setCommanState. gameState and menuState have two
 * slots: slot 0 is read as the current state and slot 1 as the one to go back to.
 */
public class GameLogic extends GameData3 implements GameCons {
    public static MainCanvas logicListener;
    /**
     * Starts with 40 as the current state and 41 in the return slot.
     */
    public static int[] gameState = {40, 41};
    public static byte[] menuState = new byte[2];
    /**
     * Only 0 or 1 is ever stored here by keyGameMenuSettings.
     */
    public static int controlTouchType = 0;
    /**
     * Starts at -1 until the first settings toggle copies controlTouchType into it.
     */
    public static int controlTouchType_temp = -1;
    public Player player;
    Origin storyMovie;
    public boolean gamePause = false;
    public byte[] menuLevel = new byte[5];
    public byte menuTable = 0;
    public byte menuType = 0;
    /**
     * Indexed [menuTable][menuLevel][i]. Slot 0 is the selected entry, slot 1 its row inside the
     * visible window, and slot 2 the scroll offset, so slot 0 equals slot 1 plus slot 2.
     */
    public byte[][][] buttonState;
    public int[] count;
    Origin preface;
    public int[] worldCameraCoord;
    int gamePauseStateBack;
    int[] tipsCount;
    public int baoxianIndex;
    int[][] sndHistory;
    int playSound;
    int temporaryMenuState;
    int temporaryGameState;
    boolean isEnhance;
    public int smsType;
    public int[] pingjiaInState;

    /**
     * Main menu. The entry list depends on whether shortData[34] is positive, so it is chosen
     * again on every call before any selection is read.
     */
    public void keyGameMenuMain(int keyCode) {
        if (shortData[34] > 0) {
            MenuMainOrder = MenuMainOrder1;
        } else {
            MenuMainOrder = MenuMainOrder2;
        }
        if (menuType == 1 && getKeyState(-6) == 1) {
            // Record 1 is overwritten with a buffer of its own length, with only byte 0 set to -1.
            // The stored size stays the same and every other byte becomes zero.
            GameRms gameRms = new GameRms(archiveName);
            byte[] record = new byte[gameRms.getRecord(1).length];
            record[0] = -1;
            gameRms.setRecord(1, record, 0, record.length);
            gameRms.close();
            // The in-memory flag is taken from the byte just written, so memory and storage agree.
            shortData[34] = record[0];
            shortRmsData[10] = (short) getRandom(6);
            this.preface = null;
            this.count[2] = 0;
            if (shortData[34] < 0) {
                returnToGameCaption(0);
            } else {
                stopAllSound();
                setCommanState(gameState, 32);
            }
        }
        // Confirm keys (-5, 53) fall through to the selection switch below. Every other key is
        // handled here and returns early.
        if (getKeyState(-5) != 1 && getKeyState(53) != 1) {
            if (getKeyState(-7) != 1 && getKeyState(-11) != 1) {
                if (getKeyState(49) != 1) {
                    if (getKeyState(50) == 1 && menuType != 1) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse("http://microblog.example/studio-page"));
                        AvengerActivity.getInstance().startActivity(intent);
                        // The key is cleared right away so the browser is not opened again on the
                        // next frame while it is still latched.
                        setKeyState(50, 0);
                        return;
                    }
                    return;
                } else if (menuType == 1) {
                    return;
                } else {
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setData(Uri.parse("http://social.example/studio-page"));
                    AvengerActivity.getInstance().startActivity(intent2);
                    setKeyState(49, 0);
                    return;
                }
            }
            resetKeyState();
            // A back key with menuType 1 shown only closes that sub-prompt and stays on the main
            // menu.
            if (menuType == 1) {
                menuType = 0;
                gameSoundPlay(4, -1);
                return;
            }
            shareGames();
            return;
        }
        // The button's slot 0 is a position in the order table chosen above, not an action id. The
        // mapped value picks the case.
        switch (MenuMainOrder[this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][0]]) {
            case 0:
                if (menuType == 0) {
                    // With a positive flag, the first confirm only sets menuType to 1. The record
                    // is cleared only on a later -6 press.
                    if (shortData[34] > 0) {
                        menuType = 1;
                    } else {
                        shortRmsData[10] = (short) getRandom(6);
                        returnToGameCaption(0);
                        this.count[2] = 0;
                    }
                } else if (menuType == 1 && getKeyState(-6) == 1) {
                    GameRms gameRms2 = new GameRms(archiveName);
                    byte[] record2 = new byte[gameRms2.getRecord(1).length];
                    record2[0] = -1;
                    gameRms2.setRecord(1, record2, 0, record2.length);
                    gameRms2.close();
                    shortData[34] = record2[0];
                    shortRmsData[10] = (short) getRandom(6);
                    this.preface = null;
                    this.count[2] = 0;
                    if (shortData[34] < 0) {
                        returnToGameCaption(0);
                    } else {
                        stopAllSound();
                        setCommanState(gameState, 32);
                    }
                }
                // baoxianIndex is reset to -1 after both start paths.
                this.baoxianIndex = -1;
                break;
            case 1:
                stopAllSound();
                if (shortData[34] > 0) {
                    shortRmsData[10] = (short) getRandom(6);
                    this.preface = null;
                    setCommanState(gameState, 32);
                    this.count[2] = 0;
                } else {
                    shortRmsData[10] = (short) getRandom(6);
                    setCommanState(gameState, 32);
                    this.count[2] = 0;
                }
                this.baoxianIndex = -1;
                break;
            case 2:
                stopAllSound();
                shortData[66] = 0;
                shortData[67] = 2;
                setMenuEffect();
                setCommanState(gameState, 4);
                setCommanState(menuState, 4);
                break;
            case 3:
                stopAllSound();
                setCommanState(gameState, 4);
                setCommanState(menuState, 5);
                break;
            case 6:
                stopAllSound();
                setCommanState(gameState, 4);
                setCommanState(menuState, 3);
                break;
            case 7:
                setCommanState(gameState, 4);
                setCommanState(menuState, 43);
                break;
        }
        // Confirm keys are cleared whichever branch ran, so one press triggers one action.
        setKeyState(-6, 0);
        setKeyState(-5, 0);
        setKeyState(53, 0);
    }

    /**
     * Only key 53 while menuType is 1 leaves the saver. It unpauses and returns to game state 7
     * with menu state 0.
     */
    public void keyGameSaver(int keyCode) {
        if (menuType == 1 && getKeyState(53) == 1) {
            resetKeyState();
            this.gamePause = false;
            setCommanState(gameState, 7);
            setCommanState(menuState, 0);
        }
    }

    /**
     * Key 53 flips the touch control type between 0 and 1 and records the choice in
     * controlTouchType_temp.
     */
    public void keyGameMenuSettings(int keyCode) {
        if (getKeyState(53) == 1) {
            resetKeyState();
            if (controlTouchType == 0) {
                controlTouchType = 1;
            } else {
                controlTouchType = 0;
            }
            controlTouchType_temp = controlTouchType;
        }
        if (getKeyState(-7) == 1 || getKeyState(-11) == 1) {
            resetKeyState();
            // Back restores both machines from slot 1. The music resumes only when the restored
            // menu state is 1.
            setCommanState(gameState, gameState[1]);
            setCommanState(menuState, menuState[1]);
            if (menuState[0] == 1) {
                gameSoundPlay(this.sndHistory[0][0], -1);
            }
            // With touch type 1, the pending layouts in the _temp arrays are copied row by row
            // into the live arrays. Each row copies the live row's length, so a temp row must be
            // at least that long.
            if (controlTouchType == 1) {
                for (int i = 0; i < logicListener.touchData_run.length; i++) {
                    System.arraycopy(logicListener.touchData_run_temp[i], 0, logicListener.touchData_run[i], 0, logicListener.touchData_run[i].length);
                }
                for (int i2 = 0; i2 < MainCanvas.imgTouchPosition.length; i2++) {
                    System.arraycopy(MainCanvas.imgTouchPosition_temp[i2], 0, MainCanvas.imgTouchPosition[i2], 0, MainCanvas.imgTouchPosition[i2].length);
                }
            }
        }
    }

    /**
     * Vertical list navigation with wrap-around. buttonsShow is the window height. A null
     * buttonsEnable disables every key.
     */
    public void keyMenuButtonsProcessA(byte[] buttonsEnable, int buttonsNum, int buttonsShow) {
        if (buttonsEnable != null) {
            if (getKeyState(-1) == 1 || getKeyState(50) == 1) {
                if (this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][0] > 0) {
                    // Moving up lowers the selection. It moves the cursor within the window while
                    // it can, and scrolls the window once the cursor is on the top row.
                    this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][0]--;
                    if (this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][1] > 0) {
                        this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][1]--;
                    } else {
                        this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][2]--;
                    }
                } else {
                    // Wrapping from the first entry to the last also scrolls the window to the
                    // end. For example, 8 entries and 5 visible give selection 7, offset 3 and row
                    // 4. With fewer entries than rows, the offset is 0.
                    this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][0] = (byte) (buttonsEnable.length - 1);
                    this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][2] = (byte) (buttonsEnable.length < buttonsShow ? 0 : buttonsEnable.length - buttonsShow);
                    this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][1] = (byte) (this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][0] - this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][2]);
                }
                logicListener.setWorkStringStateAcross();
            }
            if (getKeyState(-2) == 1 || getKeyState(56) == 1) {
                if (this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][0] < buttonsEnable.length - 1) {
                    this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][0]++;
                    // Moving down moves the cursor until the last visible row, then scrolls. Going
                    // past the end resets all three slots to the top.
                    if (this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][1] < buttonsShow - 1) {
                        this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][1]++;
                    } else {
                        this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][2]++;
                    }
                } else {
                    this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][0] = 0;
                    this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][1] = 0;
                    this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][2] = 0;
                }
                logicListener.setWorkStringStateAcross();
            }
            // In menu state 12 with shop table 27, an item whose tool flag is 1 is set to 2 once
            // it becomes the selection.
            if (menuState[0] == 12 && BusinessmanOrder[this.menuTable] == 27 && BusinessmanTool[BusinessmanShopOrder[this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][0]]] == 1) {
                BusinessmanTool[BusinessmanShopOrder[this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][0]]] = 2;
            }
        }
    }

    public void keyGameMenuSmsEnhance(int keyCode) {
        // Each enhance option only differs in the index stored in shortData[128] before the same
        // setPPSsms(3) request.
        if (getKeyState(-6) == 1 || getKeyState(-5) == 1 || getKeyState(53) == 1) {
            switch (MenuSmsEnhance[this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][0]]) {
                case 56:
                    shortData[128] = 0;
                    setPPSsms(3);
                    break;
                case 57:
                    shortData[128] = 1;
                    setPPSsms(3);
                    break;
                case 58:
                    shortData[128] = 2;
                    setPPSsms(3);
                    break;
                case 59:
                    shortData[128] = 3;
                    setPPSsms(3);
                    break;
                case 60:
                    shortData[128] = 4;
                    setPPSsms(3);
                    break;
            }
            resetKeyState();
        }
        if (getKeyState(-7) == 1 || getKeyState(-11) == 1) {
            // When the return state is 4/35, back goes by shortData[131]: 1 reopens the note shop
            // (4/40) and 2 resumes play (7/0). Any other value leaves the state unchanged.
            if (gameState[1] == 4 && menuState[1] == 35) {
                if (shortData[131] == 1) {
                    setCommanState(gameState, 4);
                    setCommanState(menuState, 40);
                    logicListener.MenuNoteIndex = 0;
                } else if (shortData[131] == 2) {
                    this.gamePause = false;
                    setCommanState(gameState, 7);
                    setCommanState(menuState, 0);
                }
            } else {
                this.gamePause = false;
                setCommanState(gameState, gameState[1]);
                setCommanState(menuState, menuState[1]);
            }
        }
        resetKeyState();
    }

    /**
     * In-game system menu. menuLevel 0 is the list, 2 a confirmation step and 3 a result prompt.
     * menuType picks the prompt variant.
     */
    public void keyGameSystem(int keyCode) {
        if (getKeyState(-6) == 1 || getKeyState(-5) == 1 || getKeyState(53) == 1) {
            resetKeyState();
            switch (MenuGameSystemOrder[this.menuTable]) {
                case 22:
                    switch (this.menuLevel[this.menuTable]) {
                        case 0:
                            // A weapon can only be picked if its first weaponData entry is
                            // positive. Picking the one already held only shows prompt 1, without
                            // changing weapon.
                            if (weaponData[WeaponOrder[this.buttonState[this.menuTable][0][0]]][0] > 0) {
                                if (this.player.weaponIndex != WeaponOrder[this.buttonState[this.menuTable][0][0]]) {
                                    changeWeapon(WeaponOrder[this.buttonState[this.menuTable][0][0]]);
                                    this.menuLevel[this.menuTable] = 3;
                                    this.menuType = 0;
                                    break;
                                } else {
                                    this.menuLevel[this.menuTable] = 3;
                                    this.menuType = 1;
                                    break;
                                }
                            }
                            break;
                        case 3:
                            this.menuLevel[this.menuTable] = 0;
                            this.menuType = 0;
                            break;
                    }
                    break;
                case 23:
                    switch (this.menuLevel[this.menuTable]) {
                        case 0:
                            // Only goods 16–22 and 24–29 with a positive count react. Item 23 and
                            // empty stacks do nothing.
                            if (GoodsOrder[this.buttonState[this.menuTable][0][0]] >= 16
                                    && GoodsOrder[this.buttonState[this.menuTable][0][0]] <= 22
                                    && goodsCounter[GoodsOrder[this.buttonState[this.menuTable][0][0]]] > 0
                                    || GoodsOrder[this.buttonState[this.menuTable][0][0]] >= 24
                                    && GoodsOrder[this.buttonState[this.menuTable][0][0]] <= 29
                                    && goodsCounter[GoodsOrder[this.buttonState[this.menuTable][0][0]]] > 0) {
                                if (GoodsOrder[this.buttonState[this.menuTable][0][0]] >= 16 && GoodsOrder[this.buttonState[this.menuTable][0][0]] <= 18) {
                                    // Healing goods 16–18 go to confirmation only when blood is
                                    // below its maximum. Otherwise prompt 1 is shown. Item 19
                                    // checks magic the same way.
                                    if (this.player.blood[0] < this.player.blood[1]) {
                                        this.menuLevel[this.menuTable] = 2;
                                    } else {
                                        this.menuLevel[this.menuTable] = 3;
                                        this.menuType = 1;
                                    }
                                } else if (GoodsOrder[this.buttonState[this.menuTable][0][0]] == 19) {
                                    if (this.player.magic[0] < this.player.magic[1]) {
                                        this.menuLevel[this.menuTable] = 2;
                                    } else {
                                        this.menuLevel[this.menuTable] = 3;
                                        this.menuType = 1;
                                    }
                                } else if (GoodsOrder[this.buttonState[this.menuTable][0][0]] == 20) {
                                    this.menuLevel[this.menuTable] = 2;
                                } else if (GoodsOrder[this.buttonState[this.menuTable][0][0]] == 22) {
                                    // Item 22 cannot be used in scenes 0–3.
                                    if (sceneId != 0 && sceneId != 1 && sceneId != 2 && sceneId != 3) {
                                        this.menuLevel[this.menuTable] = 2;
                                    } else {
                                        this.menuLevel[this.menuTable] = 3;
                                        this.menuType = 1;
                                    }
                                } else if (GoodsOrder[this.buttonState[this.menuTable][0][0]] == 24) {
                                    this.menuLevel[this.menuTable] = 2;
                                } else if (GoodsOrder[this.buttonState[this.menuTable][0][0]] == 25) {
                                    this.menuLevel[this.menuTable] = 2;
                                } else if (GoodsOrder[this.buttonState[this.menuTable][0][0]] == 26) {
                                    this.menuLevel[this.menuTable] = 2;
                                } else if (GoodsOrder[this.buttonState[this.menuTable][0][0]] == 27) {
                                    // Item 27 needs a weapon skill (type not -1) below level 5.
                                    // Item 28 needs a weapon type other than 0 or 9 and a magic
                                    // level below 5. Item 29 needs a quality type below 6.
                                    if (this.player.weaponSkillType == -1) {
                                        this.menuLevel[this.menuTable] = 3;
                                        this.menuType = 2;
                                    } else if (this.player.weaponSkillLevel >= 5) {
                                        this.menuLevel[this.menuTable] = 3;
                                        this.menuType = 1;
                                    } else {
                                        this.menuLevel[this.menuTable] = 2;
                                    }
                                } else if (GoodsOrder[this.buttonState[this.menuTable][0][0]] == 28) {
                                    if (this.player.weaponType == 0 || this.player.weaponType == 9) {
                                        this.menuLevel[this.menuTable] = 3;
                                        this.menuType = 2;
                                    } else if (this.player.weaponMagicLevel >= 5) {
                                        this.menuLevel[this.menuTable] = 3;
                                        this.menuType = 1;
                                    } else {
                                        this.menuLevel[this.menuTable] = 2;
                                    }
                                } else if (GoodsOrder[this.buttonState[this.menuTable][0][0]] == 29) {
                                    if (this.player.weaponQualityType >= 6) {
                                        this.menuLevel[this.menuTable] = 3;
                                        this.menuType = 1;
                                    } else {
                                        this.menuLevel[this.menuTable] = 2;
                                    }
                                }
                            }
                            break;
                        case 2:
                            // The item is used before the scene checks below. Those checks then
                            // pick where item 22 sends the player.
                            useGoods(GoodsOrder[this.buttonState[this.menuTable][0][0]]);
                            if (GoodsOrder[this.buttonState[this.menuTable][0][0]] == 22) {
                                // In scenes 16, 20 and 29 item 22 opens paused menu state 32. In
                                // other scenes it closes the menu, locks control and starts a
                                // color fade toward scene 3.
                                if (sceneId == 16 || sceneId == 20 || sceneId == 29) {
                                    setMenuEffect();
                                    resetMenu();
                                    this.gamePause = true;
                                    setCommanState(gameState, 7);
                                    setCommanState(menuState, 32);
                                    this.tipsCount[0] = 0;
                                } else {
                                    this.menuLevel[this.menuTable] = 0;
                                    this.menuType = 0;
                                    setCommanState(gameState, 7);
                                    setCommanState(menuState, 0);
                                    this.gamePause = false;
                                    this.notControl = true;
                                    setColorChange(2, 16, 2);
                                    this.newSceneId = 3;
                                }
                                // In scenes 13, 23 and 26, blood and magic are also refilled and
                                // the level is forced to the player's level[3].
                                if (sceneId == 13 || sceneId == 23 || sceneId == 26) {
                                    this.player.blood[0] = this.player.blood[1];
                                    this.player.magic[0] = this.player.magic[1];
                                    forceChangeLevel(this.player, this.player.level[3]);
                                    break;
                                }
                            } else {
                                this.menuLevel[this.menuTable] = 3;
                                this.menuType = 0;
                                break;
                            }
                            break;
                        case 3:
                            this.menuLevel[this.menuTable] = 0;
                            this.menuType = 0;
                            break;
                    }
                    break;
            }
        }
        if (getKeyState(-7) == 1 || getKeyState(-11) == 1) {
            setKeyState(-7, 0);
            setKeyState(-11, 0);
            switch (this.menuLevel[this.menuTable]) {
                case 0:
                    setCommanState(gameState, 7);
                    setCommanState(menuState, 0);
                    gameSoundPlay(this.sndHistory[0][0], -1);
                    this.gamePause = false;
                    // Leaving the system menu restores the weapon picture and effect color for the
                    // weapon type actually held, since browsing may have changed them.
                    picIndex[0][weaponModules[0]] = picIndex[0][transModules[this.player.weaponType]];
                    changeWeaponEffColor(this.player.weaponType);
                    return;
                case 1:
                    this.menuLevel[this.menuTable] = 0;
                    return;
                case 2:
                    if (MenuGameSystemOrder[this.menuTable] == 22) {
                        this.menuLevel[this.menuTable] = 1;
                    }
                    if (MenuGameSystemOrder[this.menuTable] == 23) {
                        this.menuLevel[this.menuTable] = 0;
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    public void keyGameMenuNoteShop(int keyCode) {
        if (getKeyState(-6) == 1 || getKeyState(-5) == 1 || getKeyState(53) == 1) {
            // The note shop index is held in logicListener, not in buttonState, so it has its own
            // wrap-around below.
            switch (MenuNoteShop[logicListener.MenuNoteIndex]) {
                case 52:
                    shortData[131] = 1;
                    resetMenu();
                    setMenuEffect();
                    logicListener.setWorkStringStateAcross();
                    setCommanState(gameState, 4);
                    setCommanState(menuState, 41);
                    break;
                case 61:
                    setPPSsms(0);
                    break;
                case 62:
                    setPPSsms(1);
                    break;
                case 63:
                    setPPSsms(2);
                    break;
            }
            resetKeyState();
        }
        if (getKeyState(-7) == 1 || getKeyState(-11) == 1) {
            // When entered from 4/35, 4/41 or 60/0, back restores the saved temporary states
            // instead of slot 1.
            if ((gameState[1] == 4 && menuState[1] == 35) || ((gameState[1] == 4 && menuState[1] == 41) || (gameState[1] == 60 && menuState[1] == 0))) {
                setCommanState(gameState, this.temporaryGameState);
                setCommanState(menuState, this.temporaryMenuState);
            } else {
                setCommanState(gameState, gameState[1]);
                setCommanState(menuState, menuState[1]);
            }
        }
        if (getKeyState(-1) == 1 || getKeyState(50) == 1) {
            // A negative or zero index wraps to the last entry. Moving down past the last entry
            // wraps to 0.
            if (logicListener.MenuNoteIndex <= 0) {
                logicListener.MenuNoteIndex = MenuNoteShop.length - 1;
            } else {
                logicListener.MenuNoteIndex--;
            }
        }
        if (getKeyState(-2) == 1 || getKeyState(56) == 1) {
            if (logicListener.MenuNoteIndex >= MenuNoteShop.length - 1) {
                logicListener.MenuNoteIndex = 0;
            } else {
                logicListener.MenuNoteIndex++;
            }
        }
        resetKeyState();
    }

    public void keyGameMenuPause(int keyCode) {
        if (getKeyState(-6) == 1 || getKeyState(-5) == 1 || getKeyState(53) == 1) {
            switch (MenuPauseOrder[this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][0]]) {
                case 2:
                    stopAllSound();
                    shortData[66] = 0;
                    shortData[67] = 2;
                    setMenuEffect();
                    setCommanState(gameState, 4);
                    setCommanState(menuState, 4);
                    break;
                case 6:
                    stopAllSound();
                    setCommanState(gameState, 4);
                    setCommanState(menuState, 3);
                    break;
                case 20:
                    setCommanState(gameState, 4);
                    setCommanState(menuState, 42);
                    break;
                case 26:
                    setCommanState(menuState, 0);
                    gameSoundPlay(this.sndHistory[0][0], -1);
                    this.gamePause = false;
                    break;
                case 30:
                    gameSoundPlay(this.sndHistory[0][0], -1);
                    this.gamePause = true;
                    setCommanState(gameState, 7);
                    setCommanState(menuState, 13);
                    setMenuEffect();
                    // The map cursor is the camera position in 320×360 screen units plus the
                    // room's origin. roomsInfo holds 5 values per room, with x at +1 and y at +2.
                    // For example, camera x 650 gives 2 plus the room's x origin.
                    shortData[17] = (short) ((this.worldCameraCoord[0] / 320) + roomsInfo[(roomId * 5) + 1]);
                    shortData[18] = (short) ((this.worldCameraCoord[1] / 360) + roomsInfo[(roomId * 5) + 2]);
                    break;
                case 31:
                    initNoteShop();
                    break;
                case 33:
                    // The merchant opens only when goodsCounter[3] is exactly 1 and the scene is
                    // not one of 13, 16, 20, 23, 26 or 29.
                    if (goodsCounter[3] == 1 && sceneId != 13 && sceneId != 16 && sceneId != 20 && sceneId != 23 && sceneId != 26 && sceneId != 29) {
                        intoBusinessman();
                        break;
                    }
                    break;
            }
            resetKeyState();
        }
        // Back from the pause menu changes only menuState, so the game state stays as it was.
        if (getKeyState(-7) == 1 || getKeyState(-11) == 1) {
            setCommanState(menuState, 0);
            gameSoundPlay(this.sndHistory[0][0], -1);
            this.gamePause = false;
            resetKeyState();
        }
    }

    /**
     * Both keys return to the state saved in pingjiaInState. Only key 53 applies the rating first.
     */
    public void keyGameMenuPingjia(int keyCode) {
        if (getKeyState(-7) == 1 || getKeyState(-11) == 1) {
            resetKeyState();
            setCommanState(gameState, this.pingjiaInState[0]);
            setCommanState(menuState, this.pingjiaInState[1]);
        } else if (getKeyState(53) == 1) {
            resetKeyState();
            resultPingJia();
            setCommanState(gameState, this.pingjiaInState[0]);
            setCommanState(menuState, this.pingjiaInState[1]);
        }
    }

    public void keyGameStoryMovie(int keyCode) {
        // The story can be skipped only for movie type 55 while shortData[74] is 0.
        if (this.storyMovie.type == 55 && shortData[74] == 0 && getKeyState(-7) == 1) {
            setKeyState(-7, 0);
            returnToGameMain();
            this.eventId[0] = 0;
        }
    }

    public void keyGamePause(int keyCode) {
        if (getKeyState(-7) == 1) {
            setKeyState(-7, 0);
            // The game state is written directly instead of through setCommanState, so the return
            // slot is left unchanged. A negative playSound means no music to resume.
            gameState[0] = this.gamePauseStateBack;
            if (this.playSound >= 0) {
                gameSoundPlay(this.playSound, -1);
            }
        }
    }

    public void keyGamePPSsmsSuccess(int keyCode) {
        // Only a raw -6 key code confirms. The latched key states are ignored here except for the
        // reset.
        if (keyCode == -6) {
            resetKeyState();
            if (this.smsType != -1) {
                switch (this.smsType) {
                    case 0:
                    case 1:
                    case 2:
                        this.gamePause = false;
                        setCommanState(gameState, 4);
                        setCommanState(menuState, 40);
                        return;
                    case 3:
                        this.isEnhance = true;
                        this.gamePause = false;
                        setCommanState(gameState, 7);
                        setCommanState(menuState, 0);
                        return;
                    // Type 4 and unknown types leave the state unchanged. An smsType of -1 is
                    // skipped before the switch.
                    case 4:
                    default:
                        return;
                    case 5:
                        setCommanState(gameState, 7);
                        setCommanState(menuState, 0);
                        gameSoundPlay(this.sndHistory[0][0], -1);
                        return;
                }
            }
        }
    }
}
