package com.fendelix;
import com.fendelix.game.Actor;
import com.fendelix.game.Enemy;
import com.fendelix.game.GameCons;
import com.fendelix.game.Origin;
import com.fendelix.game.Player;

/**************************************************************
 * CLASS:       GameLogic.java
 * REMARKS:     游戏处理逻辑类
 * 对游戏中的玩家、敌人、npc、机关，后期子弹及图片、
 * 场景动画等游戏物体进行逻辑运算
 *
 ****************************************************************/

public class GameLogic extends GameData3 implements GameCons {
    public static MainCanvas logicListener;
    // 游戏逻辑运行标志
    public static int[] gameState = new int[]{40, 41};

    // 菜单状态标志
    public static byte[] menuState = new byte[2];

    // 游戏暂停标志
    public boolean gamePause = false;

    // 菜单状态
    public byte menuType = 0;

    // 效果层
    Origin menuEffect;

    Origin roleEffect;

    // 计数器
    public int[] count;

    int deathBossId;

    // 主角
    public Player player;

    // 主角在屏幕上的坐标
    public int screenX;

    public int screenY;

    // 场景玉座
    Actor[] roomThrone;

    // 房间道具
    Actor[] roomProp;

    Actor[] teachProp;

    Actor[] smsRoomProp;

    Enemy[] enemy;

    Origin[] npc;

    //屏幕视野坐标 [0]:屏幕视野X坐标，[1]:屏幕视野Y坐标
    public int[] worldCameraCoord;

    /**
     * 功能：升级/降级到指定等级
     *
     * @param targetLevel 目标等级
     */
    private void forceChangeLevel(Player actor, int targetLevel) {
        // Only acts while the current level is below the cap in level[1]. A player already at the
        // cap is left unchanged in both directions.
        if (actor.level[0] < actor.level[1]) {
            if (targetLevel > actor.level[0]) {
                while (targetLevel - actor.level[0] > 0) {
                    if (actor.level[0] < actor.level[1]) {
                        actor.level[0]++;
                        // 各属性递增
                        actor.blood[1] += 20;
                        actor.magic[1] += 10;
                        actor.blood[0] = actor.blood[1];
                        actor.magic[0] = actor.magic[1];
                        // The gains use the level after the increment. For example, reaching level
                        // 12 adds 12/12+2 = 3 defence and 12/6+2 = 4 attack.
                        actor.defence[0] += actor.level[0] / 12 + 2;
                        actor.attack[0] += actor.level[0] / 6 + 2;
                    } else {
                        // 已到等级上限
                        break;
                    }
                }
                // After raising, return so the lowering branch below is not evaluated in the same
                // call.
                return;
            }
            if (targetLevel < actor.level[0]) {
                while (actor.level[0] - targetLevel > 0) {
                    if (actor.level[0] < actor.level[1]) {
                        actor.level[0]--;
                        // 各属性递减
                        actor.blood[1] -= 20;
                        actor.magic[1] -= 10;
                        actor.blood[0] = actor.blood[1];
                        actor.magic[0] = actor.magic[1];
                        // The amounts subtracted use the level after the decrement.
                        actor.defence[0] -= actor.level[0] / 12 + 2;
                        actor.attack[0] -= actor.level[0] / 6 + 2;
                    }
                }
            }
        }
    }

    /**
     * 功能：处理菜单逻辑
     */
    private void gameMenuLogic() {
        switch (menuState[0]) {
            // 存储菜单
            case 14:
                if (menuType == 0) {
                    count[2]++;
                    // count[3] is the frame limit. The save runs once on frame 2, and menuType
                    // then moves to the waiting state.
                    count[3] = 2;
                    switch (count[2]) {
                        case 2:
                            savePlayerData();
                            //音效：存储
                            MusicEffect.gameMusicEffSoundPlay(50, 1, 1);
                            break;
                        default:
                            break;
                    }
                    if (count[2] >= count[3]) {
                        // 重置
                        count[2] = 0;
                        // 设置菜单类型值
                        menuType = 1;
                    }
                } else if (menuType == 1) {
                    // 等待处理
                    count[2]++;
                    // Every 8 frames, each npc of type 31 is turned again.
                    if (count[2] >= 8) {
                        count[2] = 0;
                        if (npc != null) {
                            for (int i = 0; i < npc.length; i++) {
                                if (npc[i].type == 31) {
                                    //不停转向
                                    updateActorAction(npc[i], 1, 1);
                                }
                            }
                        }
                    }
                }
                break;
            case 22:
                // 倒计时结束后恢复游戏
                shortData[64]--;
                if (shortData[64] <= 0) {
                    eventId[0] = 0;
                    gamePause = false;
                    setCommanState(gameState, 7);
                    setCommanState(menuState, 0);
                }
                break;
            case 33:
                // 按计数逐步播放提示效果
                if (logicListener.countActivatiionEnhanceTips <= 100) {
                    logicListener.countActivatiionEnhanceTips++;
                }

                if (logicListener.countActivatiionEnhanceTips == 12) {
                    setActorEffect(roleEffect, 49, 55, 253, (42 + 90 + 24), 1, 28, 1, 1, -1, 3, 1);
                } else if (logicListener.countActivatiionEnhanceTips == 24) {
                    setActorEffect(menuEffect, 19, 115, 302, (44 + 90), 1, 28, 1, 1, -1, 3, 1);
                    MusicEffect.gameMusicEffSoundPlay(5, 1, 1);
                } else if (logicListener.countActivatiionEnhanceTips == 36) {
                    setActorEffect(roleEffect, 49, 55, 279, (14 + 90), 1, 28, 1, 1, -1, 3, 1);
                } else if (logicListener.countActivatiionEnhanceTips == 48) {
                    setActorEffect(menuEffect, 19, 115, 302, (20 + 90), 1, 28, 1, 1, -1, 3, 1);
                    MusicEffect.gameMusicEffSoundPlay(5, 1, 1);
                } else if (logicListener.countActivatiionEnhanceTips == 60) {
                    setActorEffect(roleEffect, 49, 55, 228, (14 + 90), 1, 28, 1, 1, -1, 3, 1);
                } else if (logicListener.countActivatiionEnhanceTips == 72) {
                    setActorEffect(roleEffect, 49, 56, 253, (42 + 90), 1, 28, 1, 1, -1, 3, 1);
                    // shortData[125] is set on frame 72 and again on frame 74.
                    shortData[125] = 1;
                } else if (logicListener.countActivatiionEnhanceTips == 74) {
                    shortData[125] = 1;
                }
                break;
            case 34:
                // validate_y slides up by 4 per frame. The colour change fires only when it lands
                // exactly on 0, so the start value must be a negative multiple of 4.
                if (logicListener.validate_y < 0) {
                    logicListener.validate_y += 4;
                    if (logicListener.validate_y == 0) {
                        setColorChange(3, 16, 0);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 功能：处理游戏运行下的逻辑
     */
    private void gameRunLogic() {
        // If the player goes past the top of the map, they are put back at the map bottom, 320
        // pixels from the camera's X.
        if (player.y <= 0) {
            player.y = mapHeights;
            player.x = worldCameraCoord[0] + 320;
        }

        // While shortData[114] is positive, the player's frame playback and all movement, camera
        // and bullet handling below are skipped.
        if (shortData[114] <= 0) {
            // 当前帧播放逻辑
            playFrames(player);
        }

        // 处理物品逻辑
        controlPutRoomProp(roomThrone);

        controlRoomProp(roomProp, 0);
        controlRoomProp(teachProp, 2);
        controlRoomProp(smsRoomProp, 1);
        getSmsRoomProp(smsRoomProp, smsRoomPropData);
        getRoomProp(roomProp);
        getTeachProp(teachProp);

        // 控制主角移动逻辑
        playerActionLogic();

        if (shortData[114] <= 0) {
            // 垂直移动处理
            controlActorVerticalMove(player);
            //视野坐标控制
            if (shortData[93] == 0) {
                moveCamera(player, 0, 0, 3, 3);
            } else {
                // When moveCamera returns false, the step stored in shortData[93] picks the next
                // scripted camera move or event.
                if (!moveCamera(player, shortData[94], shortData[95], 3, 3)) {
                    switch (shortData[93]) {
                        case 1:
                            setMoveCameraNotControl(true, player.x, 0, 2, 0);
                            break;
                        case 2:
                            setMoveCameraNotControl(false, 0, 0, 0, 0);
                            // The event raised depends on the grid area the camera move was
                            // started in. Other areas raise no event.
                            if (move_area_grid == 47) {
                                setEvent(243);
                            } else if (move_area_grid == 76) {
                                setEvent(244);
                            } else if (move_area_grid == 86) {
                                setEvent(245);
                            } else if (move_area_grid == 138) {
                                setEvent(246);
                            }
                            break;
                        case 3:
                            setMoveCameraNotControl(true, player.x, 0, 4, 0);
                            break;
                        case 4:
                            setMoveCameraNotControl(false, 0, 0, 0, 0);
                            setEvent(238);
                            break;
                        default:
                            break;
                    }
                }
            }

            // 处理动作链
            controlActionChainPlay(player, player);

            // 步伐处理
            controlPlayerStep(player);

            // 水平移动处理
            controlActorHorizontalMove(player);

            //子弹处理
            moveBullet(player);

            //发射子弹
            fireBullet(player);
        }

        // Attack and attribute updates run only while boolState[1] is false.
        if (!player.boolState[1]) {
            // 更新攻击方数据
            if (shortData[114] <= 0) {
                updateAllAttack(player);
            }

            // 更新角色属性
            updateActorQuality();
        }
        // 敌人行动逻辑
        if (enemy != null) {
            for (int i = 0; i < enemy.length; i++) {
                if (enemy[i] != null) {
                    enemyActionLogic(enemy[i]);
                }
            }
        }
        // npc行动逻辑
        npcActionLogic();

        // 图片精灵行动逻辑
        pictureActionLogic();

        // 场景动画逻辑
        sceneAniLogic();

        // In scenes 8 and 9 the boss is the last enemy, elsewhere it is the first. This must be
        // set before the door check below reads enemy[deathBossId].
        if (shortData[22] >= 0 && enemy != null && enemy.length > 0) {
            if (sceneId == 8 || sceneId == 9) {
                deathBossId = enemy.length - 1;
            } else {
                deathBossId = 0;
            }
        }

        // Doors are checked when shortData[22] is negative, or when there are no enemies, or when
        // the boss is no longer enabled.
        if (shortData[22] < 0 || ((shortData[22] >= 0) && (enemy == null || (enemy != null && enemy.length == 0) || (enemy != null && enemy.length > 0 && !enemy[deathBossId].enable)))) {
            // 关卡过渡处理
            if (shortData[22] >= 0) {
                // shortData[62] delays the door check by counting down one per frame.
                if (shortData[62] <= 0) {
                    // 门处理逻辑
                    checkDoors(roomId);
                } else {
                    shortData[62]--;
                }
            } else {
                // With shortData[22] negative, doors are checked only while shortData[4] is 0.
                if (shortData[4] == 0) {
                    // 门处理逻辑
                    checkDoors(roomId);
                }
            }
        }

        // 主角死亡处理
        updatePlayerDeadLogic();

        // 控制按钮帧重置
        if (!player.boolState[9]) {
            // While action chain 12 is running, the move flags are kept. Otherwise only the low
            // two bits survive.
            if (player.AChain[0] != 12) {
                player.move &= 3;
            }
            player.boolState[16] = false;
        }

        // The screen position is the world position plus the camera offset. Y is shifted down by
        // 30.
        screenX = player.x + worldCameraCoord[0];
        screenY = player.y + worldCameraCoord[1] + 30;

        logicListener.changeShowTouchState();
    }
}
