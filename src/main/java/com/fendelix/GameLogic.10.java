package com.fendelix;
import com.fendelix.game.Enemy;
import com.fendelix.game.GameCons;
import com.fendelix.game.Player;

/**
 * 游戏主循环所需的资源逻辑
 */
public class GameLogic extends GameData3 implements GameCons{



    public static MainCanvas logicListener;

    public static int[]  gameState = {40,41};
    public static byte[] menuState = new byte[2];
    public Player player;			// 主角

    public boolean gamePause = false;		// 暂停

    //开启菜单类

    public byte[] menuLevel = new byte[5];			//子菜单级别
    /** 菜单列表 */
    public byte menuTable = 0;				//菜单标志表
    /** 菜单类型（小类） */
    public byte menuType = 0;					//菜单类型

    //按键相关
    public byte [][][] buttonState;		//按键状态
    public int[] count;				//计数器

    /** 敌人 */
    Enemy[] enemy;


    /** 基础强化属性标记 */
    int[] basicEnhanceSign;
    //激活强化属性
    int activationEnhanceType;
    //提示计数器
    int[] tipsCount;
    //音效播放状态
    int[][] sndHistory;

    /** 属性强化状态 */
    boolean isEnhance;
    public byte currEnhanceIndex;



    /**
     * 游戏进入场景，游戏通关流程播放判断逻辑
     */
    private void keyGamePass(int gsid) {
        // The pass-screen key is handled only while shortData[39] is 0.
        if(shortData[39] == 0){
            if(getKeyState(48) == 1){
                // The key is cleared before the state changes so that one press is not handled
                // again on the next frame.
                setKeyState(48, 0);		//防止多次处理用户的按键情况
                gamePause = false;
                setCommanState(gameState, 7);
                setCommanState(menuState, 0);
                gameSoundPlay();
            }
        }
    }

    /**
     * 激活强化属性结果文本显示时长
     */
    private void keyMenuActivationEnhanceTips(int gsid) {
        if (getKeyState(53) == 1 ||
                getKeyState(-5) == 1 ||
                getKeyState(-6) == 1) {
            // Confirm keys are ignored until the tip counter reaches 84, so the activation result
            // stays on screen for a minimum time.
            if (logicListener.countActivatiionEnhanceTips >= 84) {
                gameSoundPlay(sndHistory[0][0], -1);		//提示音效
                setCommanState(menuState, 0);
                setCommanState(gameState, 7);
                gamePause = false;
                // Event ids for activated attributes start at 130. For example, attribute 2 fires
                // event 132. Nothing fires when no attribute is active (-1).
                if (getActivationEnhanceAttribute(basicEnhanceSign) != -1) {
                    setEvent(getActivationEnhanceAttribute(basicEnhanceSign) + 130);
                }

            }
        }
    }


    /**
     * BOSS开场
     */
    private void keyMenuBossTips(int gsid) {
        if (getKeyState(53) == 1 ||
                getKeyState(-5) == 1 ||
                getKeyState(-6) == 1 ||
                getKeyState(-7) == 1
        ) {

            // All keys are reset here, not only the one pressed, so the dismissing press does not
            // carry into gameplay.
            resetKeyState();
            gamePause = false;
            setCommanState(gameState, 7);
            setCommanState(menuState, 0);
            eventId[0] = 0;

        }
    }

    /**
     * 挑战成功图片显示
     */
    private void keyMenuDareSuccessTips(int gsid) {
        if (getKeyState(53) == 1 ||
                getKeyState(-5) == 1 ||
                getKeyState(-6) == 1) {
            // The success picture can only be dismissed once tipsCount[0] reaches 70.
            if (tipsCount[0] >= 70) {
                // The challenge data is updated from the scene being left. This must run before
                // sceneId is overwritten below.
                if (sceneId == 13 || sceneId == 23 || sceneId == 26) {
                    updateEnterDareTollgateData(2);
                } else if (sceneId == 16 || sceneId == 29) {
                    updateEnterDareTollgateData(3);
                } else if (sceneId == 20) {
                    updateEnterDareTollgateData(4);
                }
                //修改combat主循环用的传送逻辑数据
                pictureId[0] = 3;
                newSceneId = 3;

                resetKeyState();
                gamePause = false;
                shortData[47] = 0;
                shortData[44] = 0;

                eventId[0] = 0;
                sceneId = newSceneId;
                roomId = 0;
                setCommanState(gameState, 35);
                // count[2] and tipsCount[0] are cleared so the next transfer and the next success
                // picture both start from zero.
                count[2] = 0;
                tipsCount[0] = 0;
            }
        }
    }

    /**
     * 挑战开启图片显示
     */
    private void keyMenuDareTips(int gsid) {
        if (getKeyState(53) == 1 ||
                getKeyState(-5) == 1 ||
                getKeyState(-6) == 1 ||
                getKeyState(-7) == 1
        ) {
            resetKeyState();
            gamePause = false;
            setCommanState(gameState, 7);
            setCommanState(menuState, 0);
            eventId[0] = 0;
        }
    }

    /**
     * 玩家死亡之后游戏结束系统菜单状态逻辑(相应的按键处理过程)
     */
    private void keyMenuGameOver(int gsid) {
        // menuType selects the game-over dialog page. Types 0, 1 and 2 each handle the confirm
        // keys and -7 differently.
        if (menuType == 0) {
            if (getKeyState(-6) == 1 ||
                    getKeyState(-5) == 1 ||
                    getKeyState(53) == 1) {
                // shortData[123] picks the outcome. A value of 1 returns to scene 3 as a failed
                // challenge. A value of 2 revives the player in place.
                if (shortData[123] == 1) {
                    newSceneId = 3;
                    updateEnterDareTollgateData(3);
                    //修改combat主循环用的传送逻辑数据
                    shortData[47] = 0;
                    shortData[44] = 0;
                    eventId[0] = 0;
                    sceneId = newSceneId;
                    roomId = 0;
                    setCommanState(gameState, 35);
                    count[2] = 0;
                } else if (shortData[123] == 2) {
                    resetKeyState();
                    // A revive costs one of goods item 21 and refills blood and magic to their
                    // maximums, index 1.
                    goodsCounter[21]--;
                    player.blood[0] = player.blood[1];
                    player.magic[0] = player.magic[1];

                    player.boolState[1] = false;
                    // The action is forced so the revive animation replaces the death action at
                    // once. reviveTime and shortCounter start the revive timing.
                    player.forceAction = true;
                    updateActorActionChain(player, 0, 0);
                    reviveTime[0] = 10;
                    setActorEffect(player, 19, 79, 0, 0, player.face, 28, 1, 1, -1, 1, 0);
                    player.shortCounter[0] = 2;
                    gamePause = false;
                    setCommanState(gameState, 7);
                    setCommanState(menuState, 0);
                    gameSoundPlay(sndHistory[1][0], -1);

                }
            }

            // In type 0, -7 leaves to game state 32 only when a revive would be possible
            // (shortData[123] == 2). The enemy array is dropped and all sound stops.
            if (getKeyState(-7) == 1 && shortData[123] == 2) {
                resetKeyState();
                gamePause = false;
                enemy = null;

                setCommanState(gameState, 32);

                count[2] = 0;

                stopAllSound();
            }
        }
        else if (menuType == 1) {
            if (getKeyState(-6) == 1 ||
                    getKeyState(-5) == 1 ||
                    getKeyState(53) == 1) {
                resetKeyState();
                goodsCounter[21]--;
                player.blood[0] = player.blood[1];
                player.magic[0] = player.magic[1];

                player.boolState[1] = false;
                player.forceAction = true;
                updateActorActionChain(player, 0, 0);
                reviveTime[0] = 10;
                setActorEffect(player, 19, 79, 0, 0, player.face, 28, 1, 1, -1, 1, 0);
                player.shortCounter[0] = 2;
                gamePause = false;
                setCommanState(gameState, 7);
                setCommanState(menuState, 0);
                gameSoundPlay(sndHistory[1][0], -1);
            }

            //切换到菜单类型2
            if (getKeyState(-7) == 1) {
                // Only -7 is cleared here, so the same press does not also trigger type 2's -7
                // exit within this call.
                menuType = 2;
                setKeyState(-7, 0);
            }

        } else if (menuType == 2) {
            if (getKeyState(-6) == 1 ||
                    getKeyState(-5) == 1 ||
                    getKeyState(53) == 1) {
                // In type 2, confirm calls setPPSsms(5) and does not leave the dialog.
                setPPSsms(5);
            }

            if (getKeyState(-7) == 1) {
                resetKeyState();
                gamePause = false;
                enemy = null;

                setCommanState(gameState, 32);

                count[2] = 0;

                stopAllSound();
            }
        }
        //重置按键状态
        setKeyState(53, 0);
        setKeyState(-6, 0);
        setKeyState(-7, 0);
        setKeyState(-5, 0);
    }


    /**
     * 游戏升级开始按键处理
     */
    private void keyMenuLevelUp(int gsid) {
        if (getKeyState(53) == 1 ||
                getKeyState(-5) == 1 ||
                getKeyState(-6) == 1 ||
                getKeyState(-7) == 1
        ) {
            resetKeyState();
            gamePause = false;
            setCommanState(gameState, 7);
            setCommanState(menuState, 0);
            eventId[0] = 0;
        }
    }

    /**
     * 验证界面的按键处理
     */
    private void keyMenuValidate(int gsid) {
        // The -7 key is accepted only when validate_y is non-negative and updateColorChange
        // reports true.
        if (getKeyState(-7) == 1 && logicListener.validate_y >= 0) {
            if(updateColorChange()){
                setCommanState(gameState, 7);
                setCommanState(menuState, 0);
                notControl = false;
                gamePause = true;
                // The pending validation kind in shortData[127] picks event 39 or 255. It is then
                // cleared so the event fires once.
                if(shortData[127] == 1)
                    setEvent(39);
                else if((shortData[127] == 2))
                    setEvent(255);
                shortData[127] = 0;

            }
        }
    }

    /**
     * 武器强化系统的按键处理过程
     */
    private void keyMenuWeaponEnhance(int gsid) {
        // The confirm keys are cleared first so the menu level changed below is not handled again
        // on the next frame.
        if (getKeyState(53) == 1 || getKeyState(-6) == 1 || getKeyState(-5) == 1) {
            setKeyState(53, 0);
            setKeyState(-6, 0);
            setKeyState(-5, 0);
            // menuLevel[menuTable] is the page: 0 weapon slots, 1 enhance list, 2 confirm, 3
            // prompt box. menuType is the variant within a page.
            switch (menuLevel[menuTable]) {
                case 0:		//武器选择界面
                    if (menuType == 0) {        //已激活则可弹出卸载界面
                        // A weaponData row keeps the level at index 2 and three slots as pairs:
                        // state at 3 + slot*2, attribute at the next index. For example, slot 1
                        // uses indices 5 and 6.
                        if (weaponData[player.weaponIndex][3 + buttonState[menuTable][menuLevel[menuTable]][1] * 2] == 0) {
                            currEnhanceIndex = buttonState[menuTable][menuLevel[menuTable]][1];
                            menuLevel[menuTable] = 1;
                            menuType = 0;
                        } else if (weaponData[player.weaponIndex][3 + buttonState[menuTable][menuLevel[menuTable]][1] * 2] > 0) {
                            currEnhanceIndex = buttonState[menuTable][menuLevel[menuTable]][1];
                            menuLevel[menuTable] = 3;        //弹出卸载提示框
                            menuType = 3;
                        } else if (weaponData[player.weaponIndex][3 + buttonState[menuTable][menuLevel[menuTable]][1] * 2] == -1) {
                            currEnhanceIndex = buttonState[menuTable][menuLevel[menuTable]][1];
                            menuLevel[menuTable] = 3;
                            menuType = 4;
                        }
                    }
                    break;

                case 1:		//武器强化界面
                    if (menuType == 0) {        //可强化的情况

                        // An enhancement can be chosen only when weaponEnhanceState[..][0] is 1.
                        // Otherwise the slot-locked prompt, type 5, is shown.
                        if (weaponEnhanceState[WeaponEnhanceOrder[buttonState[menuTable][menuLevel[menuTable]][0]]][0] == 1) {
                            // money[1] holds the pending price. It is read again on the confirm
                            // page.
                            player.money[1] = getWeaponEnhancePrice(player.weaponLevel,
                                    logicListener.getWeaponNameColor(player.weaponType),
                                    WeaponEnhanceOrder[buttonState[menuTable][menuLevel[menuTable]][0]]);
                            if (player.money[0] >= player.money[1]) {
                                menuLevel[menuTable] = 2;
                                menuType = 0;
                            } else {
                                menuLevel[menuTable] = 3;        //弹出提示框
                                menuType = 1;
                            }
                        } else {     //槽位未开启
                            menuLevel[menuTable] = 3;        //弹出提示框
                            menuType = 5;
                        }

                    } else if (menuType == 1) {        //退出强化界面
                        gameSoundPlay(sndHistory[0][0], -1);		//提示音效
                        gamePause = false;
                        setCommanState(gameState, 7);
                        setCommanState(menuState, 0);
                        eventId[0] = 0;
                    }
                    break;

                case 2:		//确认强化
                    if (menuType == 0) {        //e币足够的情况 确认强化
                        player.money[0] -= player.money[1];
                        // The purchase sound plays only when something was actually paid.
                        if (player.money[1] != 0) {
                            MusicEffect.gameMusicEffSoundPlay(9, 1, 1);
                        }
                        // The slot is taken from the page 0 cursor and the attribute from the page
                        // 1 cursor, so both cursors must still hold the values chosen there.
                        weaponData[player.weaponIndex][3 + buttonState[menuTable][0][1] * 2] = 1;
                        weaponData[player.weaponIndex][3 + buttonState[menuTable][0][1] * 2 + 1] = WeaponEnhanceOrder[buttonState[menuTable][1][0]];
                        //计算当前属性加成
                        for (int i = 0; i < 3; i++) {
                            if (weaponData[player.weaponIndex][3 + i * 2] > 0) {
                                // Attribute ids are grouped five to a column of weaponEnhanceData.
                                // For example, attribute 7 adds into column 1.
                                weaponEnhanceData[0][weaponData[player.weaponIndex][3 + i * 2 + 1] / 5] += weaponEnhanceState[weaponData[player.weaponIndex][3 + i * 2 + 1]][1];
                                weaponEnhanceData[1][weaponData[player.weaponIndex][3 + i * 2 + 1] / 5] += weaponEnhanceState[weaponData[player.weaponIndex][3 + i * 2 + 1]][2];
                                basicEnhanceSign[i] = getEnhanceColor(weaponData[player.weaponIndex][3 + i * 2 + 1]);
                            }
                        }
                        // An activated attribute is recorded only when the colors of the three
                        // slots form a combination. -1 means none.
                        if (getActivationEnhanceAttribute(basicEnhanceSign) != -1) {
                            isEnhance = true;
                            activationEnhanceType = getActivationEnhanceAttribute(basicEnhanceSign);
                            activationEnhanceData[getActivationEnhanceAttribute(basicEnhanceSign)] = activationEnhanceState[getActivationEnhanceAttribute(basicEnhanceSign)][1];
                        }
                        menuLevel[menuTable] = 3;
                        menuType = 0;
                    } else if (menuType == 1) {        //卸载所有已强化的属性
                        // Only slots with state 1 are emptied. Locked slots (-1) keep their state.
                        for (int i = 0; i < 3; i++) {
                            if (weaponData[player.weaponIndex][3 + i * 2] == 1) {
                                weaponData[player.weaponIndex][3 + i * 2] = 0;
                                weaponData[player.weaponIndex][3 + i * 2 + 1] = -1;
                            }
                        }
                        // Removing any enhancement clears every activation and all base color
                        // flags, because the combination no longer holds.
                        activationEnhanceType = -1;
                        for (int i = 0; i < activationEnhanceData.length; i++) {
                            activationEnhanceData[i] = 0;
                        }
                        for (int i = 0; i < basicEnhanceSign.length; i++) {
                            basicEnhanceSign[i] = -1;
                        }
                        menuLevel[menuTable] = 3;
                        menuType = 2;
                    }
                    break;

                case 3:		//提示框选择
                    if (menuType == 0) {        //强化完成提示
                        // shortData[32] decides where the completion prompt leads. A value of 0
                        // returns to the game. A value of 1 returns to the slot page.
                        if (shortData[32] == 0) {
                            gamePause = false;
                            setCommanState(gameState, 7);
                            setCommanState(menuState, 0);
                            gameSoundPlay(sndHistory[0][0], -1);		//提示音效
                            eventId[0] = 0;
                        } else if (shortData[32] == 1) {
                            menuLevel[menuTable] = 0;
                            menuType = 0;
                        }
                    }
                    if (menuType == 2) {        //卸载完成提示
                        menuLevel[menuTable] = 0;
                        menuType = 0;
                    } else if (menuType == 3) {        //对单个槽位进行卸载确认
                        if (weaponData[player.weaponIndex][currEnhanceIndex * 2 + 3] == 1) {
                            weaponData[player.weaponIndex][currEnhanceIndex * 2 + 3] = 0;
                            weaponData[player.weaponIndex][currEnhanceIndex * 2 + 3 + 1] = -1;
                        }
                        activationEnhanceType = -1;
                        for (int i = 0; i < activationEnhanceData.length; i++) {
                            activationEnhanceData[i] = 0;
                        }
                        for (int i = 0; i < basicEnhanceSign.length; i++) {
                            basicEnhanceSign[i] = -1;
                        }
                        menuLevel[menuTable] = 3;
                        menuType = 2;
                    } else if (menuType == 1) {    	//提示e币不够
                        menuLevel[menuTable] = 0;
                        menuType = 0;
                        initNoteShop();
                    }
                    if (menuType == 4)			//提示武器升级确认
                    {
                        if (shortData[32] == 0 || shortData[32] == 1) {
                            // The upgrade price is indexed by the position of the weapon's name
                            // color in weaponColor.
                            player.money[1] = weaponLeaveUpMoney[isIntegerInArray(logicListener.getWeaponNameColor(player.weaponType), weaponColor)];
                            if (player.money[0] >= player.money[1]) {
                                player.money[0] -= player.money[1];
                                if (player.money[1] != 0) {
                                    MusicEffect.gameMusicEffSoundPlay(9, 1, 1);
                                }
                                // The upgrade unlocks the slots that come after the first enhanced
                                // slot by setting them from their locked state to 0. The level is
                                // then set to 4.
                                if (weaponData[player.weaponIndex][3] == 1) {
                                    weaponData[player.weaponIndex][5] = 0;
                                    weaponData[player.weaponIndex][7] = 0;
                                } else if (weaponData[player.weaponIndex][5] == 1) {
                                    weaponData[player.weaponIndex][7] = 0;
                                } else {
                                    weaponData[player.weaponIndex][3] = 0;
                                    weaponData[player.weaponIndex][5] = 0;
                                    weaponData[player.weaponIndex][7] = 0;
                                }
                                weaponData[player.weaponIndex][2] = 4 ;
                                player.weaponLevel = weaponData[player.weaponIndex][2];
                                menuLevel[menuTable] = 1;        //退回武器强化界面
                                menuType = 0;

                            } else {
                                menuLevel[menuTable] = 3;
                                menuType = 1;
                                //e币不够

                                menuLevel[menuTable] = 0;        //退回武器选择界面
                                menuType = 0;
                            }
                        }
                    } else if (menuType == 5) {        //提示未解锁武器强化槽
                        menuLevel[menuTable] = 1;        //退回武器强化界面
                        menuType = 0;
                    }
                    break;

            }
        } else if (getKeyState(-7) == 1 || getKeyState(-11) == 1) {
            setKeyState(-7, 0);
            setKeyState(-11, 0);
            switch (menuLevel[menuTable]) {
                case 0:
                    if (menuType == 0) {
                        gamePause = false;
                        setCommanState(gameState, 7);
                        setCommanState(menuState, 0);
                        gameSoundPlay(sndHistory[0][0], -1);		//提示音效
                        eventId[0] = 0;
                    } else if (menuType == 1) {
                        menuLevel[menuTable] = 1;
                        menuType = 1;
                    }
                    break;

                case 1:
                    if (menuType == 0) {

                        if (shortData[32] == 0) {
                            // Backing out of the enhance list goes to the exit prompt, except in
                            // scenes 0, 1 and 2, where it returns straight to the game.
                            if (sceneId != 0 && sceneId != 1 && sceneId != 2) {
                                menuLevel[menuTable] = 1;
                                menuType = 1;
                            } else {
                                gamePause = false;
                                setCommanState(gameState, 7);
                                setCommanState(menuState, 0);
                                gameSoundPlay(sndHistory[0][0], -1);		//提示音效
                                eventId[0] = 0;
                            }
                        } else if (shortData[32] == 1) {
                            menuLevel[menuTable] = 0;
                            menuType = 0;
                        }
                    }
                    break;

                case 2:
                    if (menuType == 0) {
                        menuLevel[menuTable] = 1;

                        menuType = 0;
                    } else if (menuType == 1) {
                        menuLevel[menuTable] = 0;

                        menuType = 0;
                    }
                    break;

                case 3:
                    if (menuType == 1) {	//e币不够的提示框
                        menuLevel[menuTable] = 0;
                        menuType = 0;
                    } else if (menuType == 3) {	//对单个槽位进行卸载确认
                        menuLevel[menuTable] = 0;
                        menuType = 0;
                    } else if (menuType == 4) {	//武器升级的提示
                        menuLevel[menuTable] = 0;
                        menuType = 0;
                    }
                    break;
            }

        } else if (getKeyState(48) == 1) {

            setKeyState(48, 0);
            switch (menuLevel[menuTable]) {
                case 0:
                    if (menuType == 0) {
                        // Key 48 on the slot page opens the remove-all confirmation, which is page
                        // 2, type 1.
                        menuLevel[menuTable] = 2;
                        menuType = 1;
                    }
                    break;

                default:
                    break;
            }
        }

    }



    /**
     * 武器升级等级界面按键处理
     */

    private void keyMenuWeaponLevelUp(int gsid)
    {
        if(getKeyState(53) == 1 ||
                getKeyState(-5) == 1 ||
                getKeyState(-6) == 1 ||
                getKeyState(-7) == 1
        ){
            resetKeyState();
            resetMenu();
            setMenuEffect();
            logicListener.setWorkStringStateAcross();
            menuLevel[menuTable] = 1;
            menuType = 0;

            // Each new level opens one slot: level 2 opens index 3, level 3 opens 5 and level 4
            // opens 7. The page 0 cursor is placed on that slot.
            if(player.weaponLevel == 2)
            {
                weaponData[player.weaponIndex][3] = 0;

                buttonState[0][0][0] = 0;
                buttonState[0][0][1] = 0;
                buttonState[0][0][2] = 0;

            }else if(player.weaponLevel == 3)
            {
                weaponData[player.weaponIndex][5] = 0;

                buttonState[0][0][0] = 1;
                buttonState[0][0][1] = 1;
                buttonState[0][0][2] = 0;

            }
            else if(player.weaponLevel == 4)
            {
                weaponData[player.weaponIndex][7] = 0;

                buttonState[0][0][0] = 2;
                buttonState[0][0][1] = 2;
                buttonState[0][0][2] = 0;

            }
            // The level-up reward is added before the menu reopens on the enhance list. Game state
            // 4 and menu state 28 lead there.
            player.money[0] += logicListener.addWeaponLevelUpMoney();
            shortData[32] = 0;
            stopAllSound();
            gamePause = true;
            updateUsableEnhance(1);

            setCommanState(gameState,4);
            setCommanState(menuState,28);
            logicListener.setWorkStringStateAcross();

        }
    }

}
