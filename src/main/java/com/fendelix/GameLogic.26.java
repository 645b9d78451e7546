package com.fendelix;

import com.fendelix.game.GameCons;
import com.fendelix.game.MediaControl;
import com.fendelix.game.Player;

/**
 * Handles in-game menu key input: moving the selection between menu entries and between items,
 * and the shared menu-key dispatch.
 */
public class GameLogic extends GameData3 implements GameCons
{
    public Player player;

    public static MainCanvas logicListener;
    public static MediaControl mc = new MediaControl();
    public static int gameState[] = {40, 41};
    public static byte menuState[] = new byte[2];

    public boolean gamePause = false;
    public byte menuLevel[] = new byte[5]; //menu enter layer
    public byte menuTable = 0;
    public byte menuType = 0;

    public byte[][][] buttonState;
    public int[] count;

    int key, keyDelay;
    
    /**
     * Moves between menu tabs with left (-3 or 52) and right (-4 or 54); both checks run, so a
     * frame with both keys set moves back and forth again.
     */
    public void keyMenuButtonsProcessB(byte[] firstMenu,int keyCode,int linenum)
    {
        if (firstMenu != null)
        {
            if ((getKeyState(-3) == 1) || (getKeyState(52) == 1))
            {
                // Wraps around: moving left from the first tab jumps to the last, so firstMenu
                // must not be empty (keyMenuProcess checks this).
                if (menuTable > 0)
                    menuTable--;
                else
                    menuTable = (byte)(firstMenu.length - 1);

                //sync the shown weapon with the weapon list selection
                if ((menuState[0] == 11) && (MenuGameSystemOrder[menuTable] == 22))
                {
                    buttonState[menuTable][menuLevel[menuTable]][0] = (byte)isByteInArray(player.weaponIndex, WeaponOrder);
                    // Keeps the visible window start in range so the selection stays on screen:
                    // with 10 weapons, linenum 1 and selection 4 the start is 4; if fewer entries
                    // than linenum exist it is 0, and it is never above length - linenum.
                    buttonState[menuTable][menuLevel[menuTable]][2] = (byte)((WeaponOrder.length < linenum) ? 0 : ((buttonState[menuTable][menuLevel[menuTable]][0] < (WeaponOrder.length - linenum)) ? buttonState[menuTable][menuLevel[menuTable]][0] : (WeaponOrder.length - linenum)));
                    // Row 1 holds the selection's offset inside the visible window, so row 0
                    // always equals row 1 plus row 2.
                    buttonState[menuTable][menuLevel[menuTable]][1] = (byte)(buttonState[menuTable][menuLevel[menuTable]][0] - buttonState[menuTable][menuLevel[menuTable]][2]);

                    // Reads row 0 of level 0, not of menuLevel[menuTable]; this matches the
                    // selection just set only because this branch is reached through menu level 0.
                    shortData[46] = buttonState[menuTable][0][0];
                    // Swaps the shown weapon image to the module of the selected weapon's type, so
                    // the preview follows the list without confirming.
                    picIndex[0][weaponModules[0]] = picIndex[0][transModules[weaponData[WeaponOrder[shortData[46]]][1]]];
                    changeWeaponEffColor(weaponData[WeaponOrder[shortData[46]]][1]);
                }

                logicListener.setWorkStringStateAcross();
            }

            if ((getKeyState(-4) == 1) || (getKeyState(54) == 1))
            {
                // Moving right from the last tab wraps to the first.
                if (menuTable < (firstMenu.length - 1))
                    menuTable++;
                else
                    menuTable = 0;

                //sync the shown weapon with the weapon list selection
                if ((menuState[0] == 11) && (MenuGameSystemOrder[menuTable] == 22))
                {
                    // Re-derives the selection from the equipped weapon each time the tab is
                    // entered, dropping any earlier cursor position in that list.
                    buttonState[menuTable][menuLevel[menuTable]][0] = (byte)isByteInArray(player.weaponIndex, WeaponOrder);
                    buttonState[menuTable][menuLevel[menuTable]][2] = (byte)((WeaponOrder.length < linenum) ? 0 : ((buttonState[menuTable][menuLevel[menuTable]][0] < (WeaponOrder.length - linenum)) ? buttonState[menuTable][menuLevel[menuTable]][0] : (WeaponOrder.length - linenum)));
                    buttonState[menuTable][menuLevel[menuTable]][1] = (byte)(buttonState[menuTable][menuLevel[menuTable]][0] - buttonState[menuTable][menuLevel[menuTable]][2]);

                    shortData[46] = buttonState[menuTable][0][0];
                    picIndex[0][weaponModules[0]] = picIndex[0][transModules[weaponData[WeaponOrder[shortData[46]]][1]]];
                    changeWeaponEffColor(weaponData[WeaponOrder[shortData[46]]][1]);
                }

                logicListener.setWorkStringStateAcross();
            }
        }
    }

    /**
     * Moves a single selection through firstMenu with up/left and down/right keys, wrapping at
     * both ends.
     */
    public void keyMenuButtonsProcessC(byte[] firstMenu,int keyCode)
    {
        if (firstMenu != null)
        {
            if ((getKeyState(-1) == 1) || (getKeyState(50) == 1) || (getKeyState(-3) == 1) || (getKeyState(52) == 1))
            {
                if (buttonState[menuTable][menuLevel[menuTable]][0] > 0)
                    buttonState[menuTable][menuLevel[menuTable]][0]--;
                else
                    buttonState[menuTable][menuLevel[menuTable]][0] = (byte)(firstMenu.length - 1);
            }

            if ((getKeyState(-2) == 1) || (getKeyState(56) == 1) || (getKeyState(-4) == 1) || (getKeyState(54) == 1))
            {
                if (buttonState[menuTable][menuLevel[menuTable]][0] < (firstMenu.length - 1))
                    buttonState[menuTable][menuLevel[menuTable]][0]++;
                else
                    buttonState[menuTable][menuLevel[menuTable]][0] = 0;
            }

            // Row 2 keeps the previously selected entry value and row 1 the current one, so a
            // change can be detected by comparing them; this runs even when no key was pressed.
            buttonState[menuTable][menuLevel[menuTable]][2] = buttonState[menuTable][menuLevel[menuTable]][1];
            // Stores the menu entry value, not its index; it is cast to byte, so entry values must
            // fit a byte.
            buttonState[menuTable][menuLevel[menuTable]][1] = firstMenu[buttonState[menuTable][menuLevel[menuTable]][0]];
        }
    }


    /**
     * Chooses which list to navigate from the current menu state and tab, then passes it to the
     * handler for that kind of navigation; selection 0 uses list A, 1 list B, 2 both, 3 list C.
     */
    public void keyMenuProcess()
    {
        byte[] menuarrayA = null;
        byte[] menuarrayB = null;
        byte[] menuarrayC = null;
        int selection = -1;
        int linenum = 0;

        // Input is only taken on one frame out of four, which throttles repeats while a key is
        // held.
        if (keyDelay == 0)
        {
            //menu conversion
            switch (menuState[0])
            {
                case 1:
                    if ((menuType == 0) && (shortData[73] == 1))
                    {
                        menuarrayC = MenuMainOrder;
                        selection = 3;
                    }
                    break;

                case 2:
                    menuarrayA = MenuPauseOrder;
                    selection = 0;
                    break;

                case 11:
                    switch (MenuGameSystemOrder[menuTable])
                    {
                        case 21:
                            menuarrayB = MenuGameSystemOrder;
                            selection = 1;
                            break;

                        case 22:
                            // The weapon and goods lists are only navigated at the top level;
                            // deeper levels leave every list unset and ignore keys here.
                            if (menuLevel[menuTable] == 0)
                            {
                                menuarrayA = WeaponOrder;
                                menuarrayB = MenuGameSystemOrder;
                                selection = 2;
                                linenum = 1;
                            }
                            break;
                            
                        case 23:
                            if (menuLevel[menuTable] == 0)
                            {
                                menuarrayA = GoodsOrder;
                                menuarrayB = MenuGameSystemOrder;
                                selection = 2;
                                linenum = 3;
                            }
                            break;

                        case 24:
                            menuarrayA = EnhanceOrder;
                            menuarrayB = MenuGameSystemOrder;
                            selection = 2;
                            linenum = 3;
                            break;

                        case 25:
                            menuarrayA = CollectOrder;
                            menuarrayB = MenuGameSystemOrder;
                            selection = 2;
                            linenum = 3;
                            break;
                        default:;
                    }
                    break;

                case 12:
                    switch (BusinessmanOrder[menuTable])
                    {
                        case 27:
                            if ((menuLevel[menuTable] == 0) && (menuType == 0))
                            {
                                menuarrayA = BusinessmanShopOrder;
                                menuarrayB = BusinessmanOrder;
                                selection = 2;
                                linenum = 3;
                            }
                            break;

                        case 28:
                            if ((menuLevel[menuTable] == 0) && (menuType == 0))
                            {
                                menuarrayA = BusinessmanSaleOrder;
                                menuarrayB = BusinessmanOrder;
                                selection = 2;
                                linenum = 3;
                            }
                            break;
                        default:;
                    }
                    break;

                // In this state menuTable indexes menuLevel while no tab list is navigated, so the
                // current tab stays fixed.
                case 28:
                    if ((menuLevel[menuTable] == 0) && (menuType == 0))
                    {
                        menuarrayA = EnhancePosOrder;
                        selection = 0;
                        linenum = 3;
                    }
                    if (menuLevel[menuTable] == 1)
                    {
                        menuarrayA = WeaponEnhanceOrder;
                        selection = 0;
                        linenum = 3;
                    }
                    break;
                    
                case 41:
                    menuarrayA = MenuSmsEnhance;
                    selection = 0;
                    break;
                default:;
            }

            // A null array here cannot occur: each selection value is only set together with the
            // arrays it uses.
            if ((selection == 0) || (selection == 2))
                if (menuarrayA.length > 0)
                    keyMenuButtonsProcessA(menuarrayA, key, linenum);
            if ((selection == 1) || (selection == 2))
                if (menuarrayB.length > 0)
                    keyMenuButtonsProcessB(menuarrayB, key, linenum);
            if (selection == 3)
                if (menuarrayC.length > 0)
                    keyMenuButtonsProcessC(menuarrayC, key);
        }

        // Counts 0..3 and wraps, so keys are read again after four calls.
        if (++keyDelay >= 4)// press key delay
            keyDelay = 0;
    }

    /**
     * Confirm (-6, -5 or 53) returns to the game; -7 switches to game state 7 and menu state 2.
     */
    public void keyMenuSecondary(int keyCode)
    {
        if ((getKeyState(-6) == 1) || (getKeyState(-5) == 1) || (getKeyState(53) == 1))
        {
            //init key state
            resetKeyState();
            returnToGameMain();
        }

        if (getKeyState(-7) == 1)
        {
            resetKeyState();
            setCommanState(gameState, 7);
            setCommanState(menuState, 2);
        }
    }

    /**
     * Confirm stops all sound before exiting; -7 goes back to game state 4 and menu state 1.
     */
    public void keyMenuSecondaryExit(int keyCode)
    {
        if ((getKeyState(-6) == 1) || (getKeyState(-5) == 1) || (getKeyState(53) == 1))
        {
            //init key state
            resetKeyState();
            stopAllSound();
            logicListener.exitGame();
        }

        if (getKeyState(-7) == 1)
        {
            resetKeyState();
            setCommanState(gameState, 4);
            setCommanState(menuState, 1);
        }
    }
    
    /**
     * Both choices save the sound setting and then start the same story sequence; they differ only
     * in default volume versus mute.
     */
    public void keyMenuSoundReq(int keyCode)
    {
        if ((getKeyState(-6) == 1) || (getKeyState(-5) == 1) || (getKeyState(53) == 1))
        {
            //init key state
            resetKeyState();
            mc.setDefaultVolume(1);
            MediaControl.writeMediaState();
            // Resets count[0] to the value held in count[1] before the story starts.
            count[0] = count[1];
            releaseAnimateData(29);
            releaseRoleImage(29);
            gameSoundPlay(4, -1);
            setStoryMovie(55);

            setCommanState(gameState, 28);
            setCommanState(menuState, 0);
            gamePause = false;
            
            // A negative shortData[34] sets the wait to 1000 instead of 25.
            if (shortData[34] < 0)
                shortData[74] = 1000;
            else 
                shortData[74] = 25;
        }

        if (getKeyState(-7) == 1)
        {   //sound off
            resetKeyState();
            MediaControl.setMute(1);
            MediaControl.writeMediaState();
            count[0] = count[1];
            releaseAnimateData(29);
            releaseRoleImage(29);
            gameSoundPlay(4, -1);
            setStoryMovie(55);

            setCommanState(gameState, 28);
            setCommanState(menuState, 0);
            gamePause = false;
            
            if (shortData[34] < 0)
                shortData[74] = 1000;
            else 
                shortData[74] = 25;
        }
    }
}
