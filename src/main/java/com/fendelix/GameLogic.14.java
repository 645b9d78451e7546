package com.fendelix;
import com.fendelix.game.Actor;
import com.fendelix.game.GameCons;
import com.fendelix.game.Origin;
import com.fendelix.game.Player;

/**
 * 游戏主循环
 */
public class GameLogic extends GameData3 implements GameCons {

    public static MainCanvas logicListener;
    public Player player;
    /** 游戏状态数据*/
    public static int[] gameState = new int[]{40, 41};
    /** 菜单状态数据*/
    public static byte[] menuState = new byte[2];

    Actor[] roomProp;


    Origin roleEffect;


    private void npcActionLogic() {

        if(npc != null) {
            for(int j = 0; j < npc.length; j++) {

                // An NPC is handled only while it is enabled and its resource is loaded. Otherwise
                // Actor.resoure[type] would be null inside playFrames.
                if(npc[j] != null && npc[j].enable && Actor.resoure[npc[j].type] != null) {

                    if(npc[j].stopAnim == 0)
                        playFrames(npc[j]);

                    // Both areas are filled again for every NPC before the distance test, because
                    // the shared area arrays are reused.
                    getColliArea(npc[j], areaNpc);
                    getColliArea(player, area);
                    if(npc[j].type == 31) {
                        /** 按键说明:跳 */
                        if( (checkRectCollision(areaNpc[0],areaNpc[1],areaNpc[2],areaNpc[3],
                                area[0],area[1],area[2],area[3],4) < 3000) ) {
                            // shortData[86] acts as a one-shot latch. The jump hint is shown once
                            // on entry and cleared again when the player leaves range.
                            if(shortData[86] == 0) {
                                shortData[35] = 1;
                                shortData[86] = 1;
                                updateActorAction(npc[j], 1, 0);
                                /** 提示:跳跃*/
                                setActorEffect(npc[j], 0, 0, player.x, player.y+playerH, 1, 34, 1, 1, -1, 1, 0);
                            }
                        } else {
                            shortData[35] = 0;
                            shortData[86] = 0;
                            updateActorAction(npc[j], 0, 0);
                            setActorEffect(npc[j], 0, 0, player.x, player.y+playerH, 1, 34, 1, 0, -1, 1, 0);
                        }
                    }
                    else if(npc[j].type == 32) {
                        if( (checkRectCollision(areaNpc[0],areaNpc[1],areaNpc[2],areaNpc[3],
                                area[0],area[1],area[2],area[3],4) < 3000) ) {
                            // shortRmsData[23] is cleared before event 40 is raised, so that event
                            // runs only once.
                            if(shortRmsData[23] == 1) {
                                shortRmsData[23] = 0;
                                shortData[36] = 1;
                                shortData[37] = 1;
                                updateActorAction(npc[j], 2, 0);
                                /** 提示百宝囊*/
                                setActorEffect(npc[j], 0, 0, player.x, player.y+playerH, 1, 34, 1, 1, -1, 1, 0);
                                setEvent(40);
                            } else if(shortData[36] == 0) {
                                shortData[36] = 1;
                                shortData[37] = 1;
                                if(logicListener.isNewBusinessmanTool(BusinessmanTool))
                                    updateActorAction(npc[j], 2, 0);
                                else
                                    updateActorAction(npc[j], 1, 0);
                                /** 提示:百宝囊*/
                                setActorEffect(npc[j], 0, 0, player.x, player.y+playerH, 1, 34, 1, 1, -1, 1, 0);
                            }
                        } else {
                            shortData[36] = 0;
                            shortData[37] = 0;
                            if(logicListener.isNewBusinessmanTool(BusinessmanTool))
                                updateActorAction(npc[j], 2, 0);
                            else
                                updateActorAction(npc[j], 0, 0);
                            setActorEffect(npc[j], 0, 0, player.x, player.y+playerH, 1, 34, 1, 0, -1, 1, 0);
                        }
                    } else if(npc[j].type == 42) {
                        /** 按键说明:NPC */
                        if( (checkRectCollision(areaNpc[0],areaNpc[1],areaNpc[2],areaNpc[3],
                                area[0],area[1],area[2],area[3],4) < 3000) ) {
                            // The checks below are ordered. The first flag still 0 whose mission
                            // condition holds raises its event and sets its flag, so each event
                            // runs at most once and only one fires per frame.
                            if(shortRmsData[19] == 0) {
                                shortRmsData[19] = 1;
                                shortData[27] = 1;
                                shortData[28] = 1;
                                /** 提示:按NPC*/
                                setActorEffect(npc[j], 0, 0, player.x, player.y+playerH, 1, 34, 1, 1, -1, 1, 0);
                                setEvent(231);
                                // Clearing bits 2 and 3 stops horizontal movement while the event
                                // runs, and keeps bits 0 and 1.
                                player.move &= 0x3;
                            }
                            else if(shortRmsData[24] == 0 && missionOpened[4][2] == 1) {
                                shortRmsData[24] = 1;
                                shortData[27] = 1;
                                shortData[28] = 1;
                                /** 提示:按NPC*/
                                setActorEffect(npc[j], 0, 0, player.x, player.y+playerH, 1, 34, 1, 1, -1, 1, 0);
                                setEvent(37);
                                player.move &= 0x3;
                            }
                            else if(shortRmsData[25] == 0 && missionOpened[8][2] == 1 &&  missionOpened[9][2] == 1) {
                                shortRmsData[25] = 1;
                                shortData[27] = 1;
                                shortData[28] = 1;
                                /** 提示:按NPC*/
                                setActorEffect(npc[j], 0, 0, player.x, player.y+playerH, 1, 34, 1, 1, -1, 1, 0);
                                setEvent(38);
                                player.move &= 0x3;
                            }
                            else if(shortRmsData[29] == 0 && missionOpened[14][2] == 1) {
                                shortRmsData[29] = 1;
                                shortData[27] = 1;
                                shortData[28] = 1;
                                /** 提示:按NPC*/
                                setActorEffect(npc[j], 0, 0, player.x, player.y+playerH, 1, 34, 1, 1, -1, 1, 0);
                                setEvent(42);
                                player.move &= 0x3;
                            }

                            else if(shortRmsData[30] == 0 && missionOpened[17][2] == 1) {
                                shortRmsData[30] = 1;
                                shortData[27] = 1;
                                shortData[28] = 1;
                                /** 提示:按NPC*/
                                setActorEffect(npc[j], 0, 0, player.x, player.y+playerH, 1, 34, 1, 1, -1, 1, 0);
                                setEvent(44);
                                player.move &= 0x3;
                            }
                            else if(shortRmsData[34] == 0 && missionOpened[6][2] == 1) {
                                shortRmsData[34] = 1;
                                shortData[27] = 1;
                                shortData[28] = 1;
                                /** 提示:按NPC*/
                                setActorEffect(npc[j], 0, 0, player.x, player.y+playerH, 1, 34, 1, 1, -1, 1, 0);
                                setEvent(252);
                                player.move &= 0x3;
                            }
                            else if(shortRmsData[35] == 0 && missionOpened[12][2] == 1) {
                                shortRmsData[35] = 1;
                                shortData[27] = 1;
                                shortData[28] = 1;
                                /** 提示:按NPC*/
                                setActorEffect(npc[j], 0, 0, player.x, player.y+playerH, 1, 34, 1, 1, -1, 1, 0);
                                setEvent(253);
                                player.move &= 0x3;
                            }

                            else if(shortData[27] == 0) {
                                shortData[27] = 1;
                                shortData[28] = 1;
                                /** 提示:按NPC*/
                                setActorEffect(npc[j], 0, 0, player.x, player.y+playerH, 1, 34, 1, 1, -1, 1, 0);
                            }
                        } else {
                            shortData[27] = 0;
                            shortData[28] = 0;
                            setActorEffect(npc[j], 0, 0, player.x, player.y+playerH, 1, 34, 1, 0, -1, 1, 0);
                        }
                    }
                }
            }
        }

    }

    /***
     * spawn a prop from the given prop group, or show the chest light when no slot is left
     * @param type 0.throne 1.dropProp 2.openBox
     */
    private void openThrone(int type, Origin npc, byte[][][] propGroup) {
        // The prop is created only while a slot is left in roomProp. When the slots are full, the
        // box instead shows a light effect and its animation stops.
        if(arrayIndex < roomProp.length) {
            roomProp[arrayIndex] = new Actor();
            roomProp[arrayIndex].effData = new int[1][12];

            if(type == 0) {
                /** 随机掉落道具*/
                roomProp[arrayIndex].propType = propGroup[npc.throneType][0][getRateChooser(propGroup[npc.throneType][1])];
            }
            else if(type == 1)
                roomProp[arrayIndex].propType = propGroup[npc.propType][0][getRateChooser(propGroup[npc.propType][1])];
            else if(type == 2) {
                // Type 2 (open box) always uses group 4, no matter what the npc's own group is.
                roomProp[arrayIndex].propType = propGroup[4][0][getRateChooser(propGroup[4][1])];
            }

            roomProp[arrayIndex].type = 30;
            updateActorAction(roomProp[arrayIndex], goodsIcoActionOrder[roomProp[arrayIndex].propType], 0);
            Actor.setCoord(roomProp[arrayIndex], npc.x, npc.y);
            roomProp[arrayIndex].stopAnim = 0;
            roomProp[arrayIndex].globalFrame[0] = Actor.resoure[roomProp[arrayIndex].type].actionData[roomProp[arrayIndex].action[0]][roomProp[arrayIndex].frame][1];
            setActorEffect(roomProp[arrayIndex], 0, 58, 0, 0, 1, 28, 0, 1, -1, 1, 0);
            roomProp[arrayIndex].setJump(roleJump, 3, getRandom(roleJump[3].length), 0);

            roomProp[arrayIndex].step[0] = getUnsigRandom(11);
            // The horizontal bits are set twice. First they get 8 and bit 4 of the state flags is
            // set, then the bits are cleared and set to 1. So only the value from the second pair
            // stays in move.
            roomProp[arrayIndex].move &= 0x3;
            roomProp[arrayIndex].move |= 0x8;
            roomProp[arrayIndex].boolState[4] = true;
            roomProp[arrayIndex].move &= 0xc;
            roomProp[arrayIndex].move |= 0x1;
            roomProp[arrayIndex].legalRect[0] = 10;
            // The prop may move from x 10 up to the room width times the map size, minus 20.
            roomProp[arrayIndex].legalRect[2] = (roomWidth * mapSize[(roomsInfo[roomId * 5] * 2)]) - 20;

            // arrayIndex moves on only after the slot is filled, so it always points at the next
            // free slot.
            arrayIndex++;
        } else {
            getColliArea(npc, area);
            // The effect slot changes with each call. The second light uses the slot after it, +1.
            shortData[89] = updateEffectSign(shortData[89], 2, 28, 34);
            setActorEffect(roleEffect, shortData[89], 66 + getRandom(3), area[0] + (area[2] >> 1), area[1] - (area[3]>>1), 1, 28, 1, 1, -1, 0, 1);// 宝箱光
            setActorEffect(roleEffect, shortData[89]+1, 69 + getRandom(7), area[0] + (area[2] >> 1), area[1] - (area[3]>>1), 1, 28, 1, 1, -1, 0, 1);// 宝箱光
            npc.stopAnim = 1;
        }
    }

    /**
     * Tells the listener the purchase worked, then moves game state to 60 and menu state to 0.
     */
    public static void payReturnTure() {
        logicListener.gL.shoppingSuccess();
        setCommanState(gameState, 60);
        setCommanState(menuState, 0);
    }


    Origin[] picture;
    Origin[] npc;
    int[] area, areaNpc;
    int[] areaNpc1, areaPlayer;
    int playerH;

    int arrayIndex;

    /************************************************************************
     *
     *说明:检测与NPC的碰撞,与按键说明的碰撞
     */
    private void pictureActionLogic() {

        if(picture != null) {
            for(int j = 0; j < picture.length; j++) {
                if(picture[j] != null && Actor.resoure[37] != null) {
                    if(picture[j].stopAnim == 0)
                        playFrames(picture[j]);
                }
            }

            // A second pass is used so every picture is animated before the range check. The break
            // below would otherwise skip animating the pictures after it.
            for(int j = 0; j < picture.length; j++) {
                if(picture[j] != null && Actor.resoure[37] != null) {
                    getColliArea(picture[j], areaNpc1);
                    getColliArea(player, areaPlayer);
                    // shortData[49] records whether a picture is active. Only one picture can be
                    // active at a time. It is entered with break and left only when the player
                    // moves out of range of the same qualityType.
                    if(shortData[49] == 0) {
                        if( (checkRectCollision(areaNpc1[0],areaNpc1[1],areaNpc1[2],areaNpc1[3],
                                areaPlayer[0],areaPlayer[1],areaPlayer[2],areaPlayer[3],4) < 3000)) {
                            // In scene 2, a picture with action 1 raises event 36 instead of
                            // becoming active.
                            if( !(sceneId == 2 && picture[j].action[0] == 1)) {
                                shortData[33] = picture[j].qualityType;
                                shortData[87] = 3;
                                shortData[88] = 0;
                                pictureId[0] = picture[j].qualityType;
                                shortData[49] = 1;
                                shortData[48] = (short)j;
                                setActorEffect(picture[j], 0, 0, player.x, player.y+playerH, 1, 34, 1, 1, -1, 1, 0);
                                /** 面向玩家*/
                                if(picture[j].action[0] == 3) {
                                    if(player.face == 1)
                                        updateActorAction(picture[j], 4, 0);
                                    else
                                        updateActorAction(picture[j], 5, 0);
                                }
                                break;
                            } else setEvent(36);
                        }
                    } else if(pictureId[0] == picture[j].qualityType) {
                        /** 离开范围*/
                        if( !(checkRectCollision(areaNpc1[0],areaNpc1[1],areaNpc1[2],areaNpc1[3],
                                areaPlayer[0],areaPlayer[1],areaPlayer[2],areaPlayer[3],4) < 3000)) {
                            shortData[33] = -1;
                            shortData[49] = 0;
                            setActorEffect(picture[j], 0, 0, player.x, player.y+playerH, 1, 34, 1, 0, -1, 1, 0);
                            /** 修改动作*/
                            if(picture[j].action[0] == 4 || picture[j].action[0] == 5)
                                updateActorAction(picture[j], 3, 0);
                        }
                    }
                }
            }
        }
    }

    /**
     * Updates action animations:
     * 1.actor frames move
     * 2.action chainging
     * 3.action switching
     */
    private void playFrames(Origin acton) {
        if(acton != null) {
            setActionSignEvent(acton);
            int type = acton.type, action = acton.action[0];
            int frame = acton.frame;
            // Index of the last frame of the current action. The frame counter is kept at or below
            // it, so the actionData lookups stay in range.
            final int lastFrame = Actor.resoure[type].actionData[action].length - 1;
            if(type == 0) {
                /** 声音播放*/
                MusicEffect.gameMusicEffSoundPlay_PlayerFrame(action, frame, 0);
            }
            else if(type >= 1 && type <= 13) {
                /** 声音播放*/
                MusicEffect.gameMusicEffSoundPlay_EnemyFrame(type, action, frame, 0);
            }
            else if (type >= 14 && type <= 27) {
                MusicEffect.gameMusicEffSoundPlay_BossFrame(type, action, frame, 0);
            }
            else if(type == 37) {
                /** 声音播放*/
                MusicEffect.gameMusicEffSoundPlay_OhterFrame(type, action, frame, 0);
            }

            /** 播放动画*/
            if(acton.freq[0] < acton.freq[1])
                acton.freq[0]++;
            // freq[0] counts ticks up to freq[1]. Each time it reaches freq[1] one cycle is added.
            // Example: with freq[1] = 2, a cycle goes by every second call.
            if(acton.freq[0] >= acton.freq[1]) {
                acton.freq[0] = 0;
                acton.cycles++;
                /** 播放水平大于最大值:Action Loop*/
                if(acton.cycles >= Actor.resoure[type].actionData[action][frame][0]){
                    /**更换frame*/
                    if(acton.frame < lastFrame){
                        acton.frame++;
                        acton.cycles = 0;
                    } // 更换Action
                    else if(acton.frame == lastFrame){
                        acton.isPlayOver = true;
                    }
                    /** reset frame数据*/
                    if(acton.frame >= lastFrame && acton.isPlayOver){
                        acton.isPlayOver = false;
                        /** current ActionFrame have been played finish*/
                        if(acton.cycles >= Actor.resoure[type].actionData[action][acton.frame][0]){
                            acton.cycles = 0;
                            // Entry 3 of the last frame row is a repeat count. 0 means loop
                            // forever from frame 0. Otherwise actionT counts full plays, and after
                            // that many the frame stays on the last one and isFrameEnd is set.
                            // Example: 2 means two full plays, then hold.
                            if(Actor.resoure[type].actionData[action][lastFrame][3] == 0)
                                acton.frame = 0;
                            else {
                                if(acton.actionT < Actor.resoure[type].actionData[action][lastFrame][3])
                                    acton.actionT++;
                                if(acton.actionT >= Actor.resoure[type].actionData[action][lastFrame][3]) {
                                    // actionT is clamped to the limit so it never passes the
                                    // repeat count.
                                    acton.actionT = Actor.resoure[type].actionData[action][lastFrame][3];
                                    acton.isFrameEnd = true;
                                }
                                else
                                    acton.frame = 0;
                            }
                        }
                    }
                }
            }
            /** 特殊:怪物死亡*/
            if(acton.type >= 1 && acton.type <= 13
                    && acton.AChain[0] == 13
                    && ((acton.dyingFrame >= 3 && acton.frame >= acton.dyingFrame)
                        || acton.dyingFrame == 1)){
                acton.isFrameEnd = true;
                acton.forceAction = true;
                acton.AChainDelay = 0;
                acton.dyingFrame = -1;
                /** 产生道具*/
                setDropProp((Actor)acton, 0);
            }

            /** 更新动作帧值*/
            acton.globalFrame[0] = Actor.resoure[type].actionData[acton.action[0]][acton.frame][1];
            // The collision frame is looked up from the new global frame. It has to follow the
            // line above.
            acton.colliFrame[0] = isIntInArrayFirst(acton.globalFrame[0], Actor.resoure[type].colliData);
            /** psHeight*/
            updateFrameHeight(acton);
        }
    }

    /** Action Logic*/
    private void playerActionLogic() {

        /** 注入动作*/
        if(player.boolState[5]) {
            switch(player.AChain[0]) {
                case 1:
                case 2:
                    // Move bits 2 and 3 hold the horizontal input: 4 turns face to 2, and 8 turns
                    // face to 1. When neither is set, chain 3 is used.
                    if((player.move & 0xc) == 0) {
                        updateActorActionChain(player, 3, 0);
                        player.forceAction = true;
                    } else {
                        /** 方向不同则旋转 */
                        if(player.AChain[0] != 1) {
                            if((player.face == 2 && (player.move & 0xc) == 8)
                                    || (player.face == 1 && (player.move & 0xc) == 4)) {
                                updateActorActionChain(player, 1, 0);
                                player.forceAction = true;
                            } else {
                                updateActorActionChain(player, 2, 0);
                            }
                            if((player.move & 0xc) == 4)
                                player.face = 2;
                            else if((player.move & 0xc) == 8)
                                player.face = 1;
                        }
                    }
                    break;
                default:
                    break;
            }
        } else/** 起跳 | 跳 */{
            // When boolState[5] is false, move bit 1 is set and the jump chain starts. Chain 9
            // only restarts itself and does not call setJump again.
            player.move |= 2;
            switch(player.AChain[0]) {
                case 0:
                case 2:
                case 7:
                case 12:
                case 13:
                    updateActorActionChain(player, 9, 0);
                    player.forceAction = true;

                    player.setJump(roleJump, shortData[90], 1, 0);
                    break;

                case 9:
                    updateActorActionChain(player, 9, 0);
                    player.forceAction = true;
                    break;
                default:
                    break;
            }
        }



        /** 移动,切换方向 */
        if(player.boolState[9] == false
                && (((player.move & 0xc) == 4 || (player.move & 0xc) == 8))) {

            if(player.boolState[5] && player.AChain[0] != 12 &&
                    (((player.move & 0xc) == 4 && player.face == 1)
                            || ((player.move & 0xc) == 8 && player.face == 2))
                    && (player.AChain[0] == 14 ||
                            player.AChain[0] == 15 ||
                            player.AChain[0] == 16 ||
                            player.AChain[0] == 17 ||
                            player.AChain[0] == 18 ||
                            player.AChain[0] == 19 ||
                            player.AChain[0] == 20 ||
                            player.AChain[0] == 21)) {/** 攻击中移动*/
                updateActorActionChain(player, 12, 0);
                player.forceAction = true;
                shortData[0] = 0;
            }
            else if(player.AChain[0] == 0 || player.AChain[0] == 2 ||
                    player.AChain[0] == 3 || player.AChain[0] == 7 ||
                    player.AChain[0] == 13 || player.AChain[0] == 8 ||
                    player.AChain[0] == 9 ||  player.AChain[0] == 10
                    || (
                    player.AChain[0] == 15 ||
                            player.AChain[0] == 17 ||
                            player.AChain[0] == 19 ||
                            player.AChain[0] == 21) && player.boolState[5]
                    && (player.move & 0xc) != 0)/** 移动:切换:移动*/ {
                switch(player.AChain[0]) {
                    case 0:
                    case 2:
                    case 3:
                    case 7:
                    case 13:
                    case 15:
                    case 17:
                    case 19:
                    case 21:
                        if((player.face == 2 && (player.move & 0xc) == 8) || (player.face == 1 && (player.move & 0xc) == 4)) {
                            updateActorActionChain(player, 1, 0);
                            player.forceAction = true;
                        }
                        else {
                            updateActorActionChain(player, 2, 0);
                            // Action 1 is started from frame 0 only if it is not already playing,
                            // so running on does not restart the walk animation.
                            if(player.action[0] != 1) {
                                player.action[0] = 1;
                                player.frame = 0;
                            }

                        }
                        break;
                    default:
                        break;
                }

                if((player.move & 0xc) == 4)
                    player.face = 2;
                else if((player.move & 0xc) == 8)
                    player.face = 1;


            }

        }

        /** 空中撞墙:重停*/

        if(player.boolState[14]) {
            /** 保持原移动方向*/
            if((player.move_old & 0xc) == 8) {
                player.move &= 0x3;
                player.move |= 8;
                player.face = 1;
            } else if((player.move_old & 0xc) == 4) {
                player.move &= 0x3;
                player.move |= 4;
                player.face = 2;
            }

        }



        /** 落地*/
        if(player.boolState[16])
            if(player.AChain[0] == 13) {
                // In chain 13 the player is lifted by 2 instead of landing again.
                Player.setCoord(player, player.x, player.y - 2);
            } else if(player.AChain[0] == 0 || player.AChain[0] == 3
                    || player.AChain[0] == 10|| player.AChain[0] == 15|| player.AChain[0] == 14
                    || player.AChain[0] == 17|| player.AChain[0] == 16|| player.AChain[0] == 18
                    || player.AChain[0] == 19|| player.AChain[0] == 20|| player.AChain[0] == 21) {
                /** 原地落地的*/
                player.boolState[19] = false;
                updateActorActionChain(player, 13, 0);
                updateActorAction(player, 7, 1);
                player.forceAction = true;
            }
    }

    /**
     * fills the 2D array from prop, starting at index
     * @return the index after the last value read
     */
    private int read2DByteData(int[] prop, int index, byte[][] prop2D){
        /** load prop datas*/
        for(int i = 0; i < prop2D.length; i++)
            for(int j = 0; j < prop2D[i].length;j++) {
                // The data is stored as ints but narrowed to byte. Only values from -128 to 127
                // come back unchanged.
                prop2D[i][j] = (byte)prop[index];
                index++;
            }
        return index;
    }

    /**
     * reads at most imax values from property, starting at index;
     * a negative value ends the order early and is not kept
     * @return the order read
     */
    private byte[] readAliveOrder(int[] property,int index,int imax) {

        // alive holds every value read, up to imax. lastInit keeps full length when no negative
        // value turns up, so all imax values are copied back. When a negative value is met at
        // position j, lastInit is cut to length j and the negative value is not kept. Example:
        // imax 4 and values 3, 7, -1 give the order {3, 7}. index still moves past the negative
        // value, but the caller never sees the new index, so the reader of this block has to know
        // its length.
        byte[] alive = new byte[imax],lastInit=new byte[imax];

        // int to byte
        for(int j = 0; j < alive.length; j++) {
            // The value is cast to byte before the sign test, so an int such as 200 becomes
            // negative and also ends the order.
            if((alive[j] = (byte)property[index++]) < 0) {
                lastInit = new byte[j];
                break;
            }
        }

        for(int j=0;j<lastInit.length;j++){
            lastInit[j]=alive[j];
        }

        return lastInit;
    }

    /**
     * fills column k of the room state array, skipping the first entry of each group
     * @return the index after the last value read
     */
    private int readBossRoomState(int[] property,int index,short[][][][] u, int k){
        // k picks one column in the last dimension, so one call fills a single column for every
        // group. Entry 0 of each group is skipped, so each group takes u[i][j].length - 1 values.
        // Example: a group with 4 entries reads 3 values.
        for(int i = 0; i < u.length; i++){

            if(u[i].length > 0){
                for(int j = 0; j < u[i].length; j++)
                    for(int l = 1; l < u[i][j].length; l++) {
                        // The value is stored through a byte cast. Values outside -128 to 127 wrap
                        // before they are widened into the short array.
                        u[i][j][l][k] = (byte)property[index];
                        index++;
                    }
            }
        }

        return index;
    }

    /**
     * fills the prop group array from prop, starting at index
     * @param prop source values
     * @param index prop index
     * @param u the prop array
     * @return return index to the next propGroup index
     */
    private int readRoomPropData(int[] prop,int index,byte[][][] u){
        // Empty levels read nothing and leave index where it was. The returned index is where the
        // next block of prop starts, so the array shape must match the data layout exactly.
        if(u.length > 0){

            for(int a = 0; a < u.length; a++){
                if(u[a].length > 0){

                    for(int b = 0; b < u[a].length; b++){

                        if(u[a][b].length > 0){
                            for(int c = 0; c < u[a][b].length; c++) {
                                u[a][b][c] = (byte)prop[index];
                                index++;
                            }
                        }
                    }
                }
            }
        }
        return index;
    }

    /**
     * fills entry 3 of each prop, skipping the first prop of each group
     * @return the index after the last value read
     */
    private int readSmsRoomPropData(int[] prop,int index,byte[][][] u){
        if(u.length > 0){

            for(int a = 0; a < u.length; a++){
                if(u[a].length > 0){

                    // b starts at 1, so the first prop in each group is never written. Each of the
                    // others gets only entry 3 set. A group of n props reads n - 1 values, and
                    // each of those props must have at least 4 entries.
                    for(int b = 1; b < u[a].length; b++){
                        u[a][b][3] = (byte)prop[index];
                        index++;
                    }
                }
            }
        }
        return index;
    }

    /** fills the 2D array from propData, returns the index after the last value read*/
    private int readWeaponData(int[] propData,int index,byte[][] u){
        for(int i = 0; i < u.length; i++)
            for(int j = 0; j < u[i].length; j++) {
                u[i][j] = (byte)propData[index];
                index++;
            }

        return index;
    }
}
