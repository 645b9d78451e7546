package com.fendelix;

import com.fendelix.game.Actor;
import com.fendelix.game.Enemy;
import com.fendelix.game.GameCons;
import com.fendelix.game.GameRms;
import com.fendelix.game.Player;
import com.fendelix.game.XUtils;
import javax.microedition.lcdui.Image;

/**
 * Game state loading from the record store, plus role movement and hit resolution.
 */
public class GameLogic extends GameData3 implements GameCons{
    public Player player;
    public static int controlTouchType_temp = -1;
    public static int controlTouchType = 0;//触屏操作类型
    public int[] worldCameraCoord;//摄像机的世界坐标
    public int isPingjiaSucc;
    protected Image[][] image_scene;
    Enemy[] enemy;
    int[] sceneImageIndex;
    short[] attBullet;
    short[][] tempData;
    Image image_validate;
    Image[] image_role_all;
    boolean isMagicSanguinaryFetch;
    int bulletExplodePosition_x, bulletExplodePosition_y;
    protected static int[] playerCoords = new int[2];

    private void loadPlayerData() {
        player = null;
        // Save record layout is one leading flag byte followed by 5000 ints of 4 bytes each, so
        // 20001 bytes in total.
        int[] data = new int[5000];//这里是总共开的空间
        byte[] readData = new byte[data.length * 4 + 1];//1个int对应4byte
        byte[] temp = new byte[4];
        int i, k;
        GameRms GameRms2 = new GameRms(archiveName);
        if (GameRms2.getRecordNums() == 0) {
            // A new save holds -1 in the flag byte and zeros everywhere else, so every field below
            // reads as 0.
            readData[0] = -1;
            GameRms2.addRecord(readData, 0, readData.length);
        } else {
            readData = GameRms2.getRecord(1);
            // A stored record of any other length is replaced by a fresh blank record, and all
            // data in the old one is discarded.
            if (readData.length != data.length * 4 + 1) {
                readData = new byte[data.length * 4 + 1];
                readData[0] = -1;
                GameRms2.setRecord(1, readData, 0, readData.length);
            }
        }
        // The flag byte is kept in shortData[34] because the int parsing below skips it.
        shortData[34] = readData[0];
        GameRms2.close();
        // k starts at 1 to skip the flag byte. Each int is rebuilt from four consecutive bytes.
        for (i = 0, k = 1; i < data.length; i++) {
            for (int n = 0; n < temp.length; n++) {
                temp[n] = readData[k++];
            }
            data[i] = (int) XUtils._getNum(temp);
        }
        // From here the read order defines every field's offset. Inserting, removing or resizing a
        // field shifts everything after it.
        i = 0;
        sceneId = data[i++];
        roomId = data[i++];
        i = readBossRoomState(data, i, bossRoomState, 0);
        i = readBossRoomState(data, i, bossRoomState, 6);
        i = readWeaponData(data, i, weaponData);
        for (k = 0; k < weaponExp.length; k++, i++) {
            weaponExp[k] = data[i];
        }
        for (k = 0; k < weaponAttack.length; k++, i++) {
            weaponAttack[k] = data[i];
        }
        for (k = 0; k < shortRmsData.length; k++, i++) {
            shortRmsData[k] = data[i];
        }
        WeaponOrder = readAliveOrder(data, i, weaponMax);
        // readAliveOrder does not return a new index, so the cursor is advanced by the count here.
        i = i + weaponMax;
        GoodsOrder = readAliveOrder(data, i, GoodsMax);
        i = i + GoodsMax;
        BusinessmanGoodsOrder = readAliveOrder(data, i, BusinessmanGoodsMax);
        i = i + BusinessmanGoodsMax;
        BusinessmanShopOrder = readAliveOrder(data, i, BusinessmanShopMax);
        i = i + BusinessmanShopMax;
        for (k = 0; k < BusinessmanTool.length; k++, i++) {
            BusinessmanTool[k] = data[i];
        }
        for (k = 0; k < goodsCounter.length; k++, i++) {
            goodsCounter[k] = data[i];
        }
        playerCoords[0] = data[i++];
        playerCoords[1] = data[i++];
        //												-=创建我的角色=-
        player = (Player) actorInitial(0, (byte) 1, playerCoords[0], playerCoords[1],
                0, mapHeights, mapWidths, mapHeights, 1);
        // The player actor must exist before the level, attack and other stats below are written
        // into it.
        Actor.setCoord((player), playerCoords[0], playerCoords[1]);
        player.level[0] = data[i++];
        player.attack[0] = data[i++];
        player.defence[0] = data[i++];
        // A positive pending amount in shortRmsData[14] is taken off defence once and then
        // cleared, so it is not applied again on the next load.
        if (shortRmsData[14] > 0) {
            player.defence[0] -= shortRmsData[14];
            shortRmsData[14] = 0;
        }
        player.weaponIndex = (byte) data[i++];
        player.weaponLevel = (byte) data[i++];
        player.weaponType = (byte) data[i++];
        player.weaponQualityType = (byte) data[i++];
        player.blood[1] = data[i++];
        // Same one-shot deduction for max blood, using shortRmsData[12].
        if (shortRmsData[12] > 0) {
            player.blood[1] -= shortRmsData[12];
            shortRmsData[12] = 0;
        }
        player.magic[1] = data[i++];
        // Same one-shot deduction for max magic, using shortRmsData[13].
        if (shortRmsData[13] > 0) {
            player.magic[1] -= shortRmsData[13];
            shortRmsData[13] = 0;
        }
        player.exp[0] = data[i++];
        player.money[0] = data[i++];
        worldCameraCoord[0] = data[i++];
        worldCameraCoord[1] = data[i++];
        player.face = (byte) data[i++];
        move_area_grid = data[i++];
        i = readRoomPropData(data, i, roomPropRmsData);
        i = read2DByteData(data, i, roomEnemyRmsData);
        for (int j = 0; j < roomState.length; j++) {
            for (k = 0; k < roomState[j].length; k++, i++) {
                roomState[j][k] = (byte) data[i];
            }
        }
        // Only event slots 90 to 188 inclusive are stored, which is 99 values.
        for (int j = 90; j <= 188; j++, i++) {
            eventData[j][0] = (byte) data[i];
        }
        for (k = 0; k < weaponEnhanceState.length; k++, i++) {
            weaponEnhanceState[k][0] = (byte) data[i];
        }
        for (k = 0; k < activationEnhanceState.length; k++, i++) {
            activationEnhanceState[k][0] = (byte) data[i];
        }
        for (k = 0; k < gameTime.length; k++, i++) {
            gameTime[k] = data[i];
        }

        for (k = 0; k < MagicKillEnemyNum.length; k++, i++) {
            MagicKillEnemyNum[k] = data[i];
        }
        for (k = 0; k < NearDeathKillEnemyNum.length; k++, i++) {
            NearDeathKillEnemyNum[k] = data[i];
        }

        for (k = 0; k < ghostSpeedTime.length; k++, i++) {
            ghostSpeedTime[k] = data[i];
        }

        for (k = 0; k < rattrapFrenzyKiller.length; k++, i++) {
            rattrapFrenzyKiller[k] = data[i];
        }
        for (k = 0; k < ghostInterlink.length; k++, i++) {
            ghostInterlink[k] = data[i];
        }

        for (k = 0; k < tatePowerAttackTimer.length; k++, i++) {
            tatePowerAttackTimer[k] = data[i];
        }
        for (k = 0; k < perfectionLeastDamage.length; k++, i++) {
            perfectionLeastDamage[k] = data[i];
        }
        for (k = 0; k < infinityCloisterFightTimer.length; k++, i++) {
            infinityCloisterFightTimer[k] = data[i];
        }
        for (int j = 0; j < missionOpened.length; j++) {
            for (k = 0; k < missionOpened[j].length; k++, i++) {
                missionOpened[j][k] = (byte) data[i];
            }
        }
        for (k = 0; k < roomOpened.length; k++, i++) {
            roomOpened[k] = (byte) data[i];
        }
        for (k = 0; k < weaponGet.length; k++, i++) {
            weaponGet[k] = (byte) data[i];
        }
        i = readSmsRoomPropData(data, i, smsRoomPropData);
        for (k = 0; k < activation_reel_sign.length; k++, i++) {
            activation_reel_sign[k] = (byte) data[i];
        }
        // A value already chosen in controlTouchType_temp overrides the saved touch type. The
        // cursor is not advanced after this last field.
        if (controlTouchType_temp == -1)
            controlTouchType = data[i];
        // This value sits at a fixed slot near the end of the record and does not depend on the
        // running cursor.
        isPingjiaSucc = data[4998];
        // After loading, current blood and magic always start at their maximums.
        player.blood[0] = player.blood[1];
        player.magic[0] = player.magic[1];
        changeWeapon(player.weaponIndex);
        // The experience needed for the next level is recomputed rather than read from the save.
        player.exp[1] = getNeedExp(player.level[0]);
        miji();
    }

    private void loadRloeImage_validate() {
        image_validate = createImage("/data/img/validate.jpg");
    }

    private void loadRoleImages(int i) {
        if (picIndex[i].length > 0) {
            for (int j = 0; j < picIndex[i].length; j++) {
                if (image_role_all[picIndex[i][j]] == null) {
                    // Ids 150 to 167, except 153 to 155 and 159 to 161, live in the scene folder.
                    // All other role ids load from the role folder.
                    if (picIndex[i][j] >= 150 && picIndex[i][j] <= 167
                            && (picIndex[i][j] != 153 && picIndex[i][j] != 154 && picIndex[i][j] != 155 && picIndex[i][j] != 159 && picIndex[i][j] != 160 && picIndex[i][j] != 161))
                        image_role_all[picIndex[i][j]] = readPngData("/data/scene/image_" + (int) picIndex[i][j] + ".mid");
                    else
                        image_role_all[picIndex[i][j]] = readPngData("/data/role/image_" + (int) picIndex[i][j] + ".mid");
                }
            }
        }
    }

    private void loadSceneImages(int i) {
        // Each scene slot is allocated lazily with five image entries. Only entries 0 and 4 are
        // filled here.
        if (image_scene[i] == null) {
            image_scene[i] = new Image[5];
        }
        if (image_scene[i][0] == null) {
            image_scene[i][0] = readPngData("/data/scene/image_" + sceneImageIndex[i] + ".mid");
            // Scene images 150 to 152 also need role image 154 in entry 4.
            if (sceneImageIndex[i] == 150 || sceneImageIndex[i] == 151 || sceneImageIndex[i] == 152)
                image_scene[i][4] = readPngData("/data/role/image_154.mid");
        }
    }

    /**
     * Bits 0x0c of move select direction: 4 moves left and 8 moves right. Both bits or neither
     * leaves x1 equal to x. The result is clamped to lft..rht.
     */
    private void makeActorHorizMove(Actor actor, int lft, int rht) {
        actor.x1 = actor.x;
        if ((actor.move & 0x0c) == 4) {
            actor.x1 -= actor.step[0];
        } else if ((actor.move & 0x0c) == 8) {
            actor.x1 += actor.step[0];
        }
        if (actor.x1 <= lft) {
            actor.x1 = lft;
        }
        if (actor.x1 >= rht) {
            actor.x1 = rht;
        }
    }

    //参数:1 attackType:自身给予的攻击类型
    //     	2 attacker:攻击者自身对象
    //     3 target:被攻击者(敌人)的对象
    private void makeAttack(int attackType, Actor attacker, Actor target) {
        // n tells updateRoleBehit the hit kind. attackType 0 uses the body collision boxes, and
        // the others use gun point boxes. Types 3 and 4 keep n at 0.
        int n = 0, attackRoleType = attacker.type, targetRoleType = target.type;
        if (attackType == 0) {
            tempData = Actor.resoure[attackRoleType].colliData;
            n = 0;
        } else if (attackType == 1) {
            tempData = Actor.resoure[attackRoleType].gunPointCoord;
            n = 1;
        } else if (attackType == 2) {
            tempData = Actor.resoure[attackRoleType].gunPointCoord;
            n = 2;
        } else if (attackType == 3 || attackType == 4) {
            tempData = Actor.resoure[attackRoleType].gunPointCoord;
        } else if (attackType == 5) {
            tempData = Actor.resoure[attackRoleType].gunPointCoord;
            n = 3;
        }
        // This fills attackGlobalFrame with matching box indices. Entries equal to 1000 mean no
        // box and are skipped below.
        isShortInArrayFirst(attacker.globalFrame[0], tempData, attacker.attackGlobalFrame);
        switch (attackType) {
            case 0:
            case 1:
            case 5:
                if (attacker.attackGlobalFrame != null) {
                    for (int i2 = 0; i2 < attacker.attackGlobalFrame.length; i2++) {
                        if (attacker.attackGlobalFrame[i2] != 1000) {
                            // When not facing 1, the box is mirrored: its offset and width are
                            // both subtracted. For example, at x=100 with offset 10 and width 20,
                            // the box starts at 110 when facing 1 and at 70 otherwise.
                            short w = tempData[attacker.attackGlobalFrame[i2]][3];
                            short h = tempData[attacker.attackGlobalFrame[i2]][4];
                            int tempTest = updateRoleBehit(attackType, attacker, target, attackRoleType, targetRoleType,
                                    attacker.x + ((attacker.face == 1) ? tempData[attacker.attackGlobalFrame[i2]][1] : -(tempData[attacker.attackGlobalFrame[i2]][1] + tempData[attacker.attackGlobalFrame[i2]][3])),
                                    attacker.y - tempData[attacker.attackGlobalFrame[i2]][2], w, h, n);
                            // A return value of 1000 means a hit landed. Targets that resist
                            // physical attacks take no hit effects.
                            if (tempTest == 1000 && !target.isResistPhysicsAttack) {
                                MusicEffect.gameMusicEffSoundPlay(1, 1, 1);
                                if (attackRoleType == 0) {
                                    if (isMagicSanguinaryFetch) {
                                        if (player.weaponMagicLevel >= 1)
                                            player.blood[0] += sanguinaryFetch[2][player.weaponMagicLevel - 1];
                                        if (player.blood[0] > player.blood[1])
                                            player.blood[0] = player.blood[1];
                                    }
                                    if (sceneId == 23) tatePowerAttackTimer[0] += 1;
                                    shortData[112]++;
                                    if (shortData[115] <= 10) shortData[115]++;
                                    shortData[112] += activationEnhanceData[14];
                                    // The counter is capped at 9999.
                                    if (shortData[112] > 9999)
                                        shortData[112] = 9999;
                                    // With an enhancement of 0 this gives (0+100)*5000/100/80 =
                                    // 62, because integer division drops the .5.
                                    shortData[113] = (short) ((weaponEnhanceData[0][4] + 100) * 5000 / 100 / 80);
                                }
                                // Weapon experience only accumulates while the weapon level is
                                // below 4.
                                if (attackRoleType == 0 && player.weaponLevel < 4)
                                    weaponExp[player.weaponIndex]++;
                                // 只结算第一个命中的攻击帧
                                break;
                            }
                        }
                    }
                }
                break;
            case 2:
                for (int i = 0; i < attacker.bullets.length; i++) {
                    if (attacker.bullets[i] != null) {
                        for (int j = 0; j < attacker.bullets[i].length; j++) {
                            attBullet = attacker.bullets[i][j];
                            if (attBullet[0] == 1) {
                                // Enemy bullets with flag 15 set are tested against every live
                                // enemy instead of the player, through recursion. The continue
                                // skips the normal player check.
                                if (attacker.type >= 1 && attacker.type <= 27 && targetRoleType == 0 && attBullet[15] == 1) {
                                    for (int j2 = 0; j2 < enemy.length; j2++) {
                                        if (enemy[j2] != null)
                                            makeAttack(2, attacker, enemy[j2]);
                                    }
                                    continue;
                                }
                                // This reuses tempData, which the attackType 2 branch above set to
                                // the attacker's gun point data.
                                isShortInArrayFirst(Actor.resoure[attBullet[11]].actionData[attBullet[7]][attBullet[6]][1], tempData, attacker.attackGlobalFrame);
                                if (attacker.attackGlobalFrame != null) {
                                    for (int i2 = 0; i2 < attacker.attackGlobalFrame.length; i2++) {
                                        if (attacker.attackGlobalFrame[i2] != 1000) {
                                            int x = attBullet[3] + ((attBullet[5] == 1) ? Actor.resoure[attBullet[11]].gunPointCoord[attacker.attackGlobalFrame[i2]][1]

                                                    : -(Actor.resoure[attBullet[11]].gunPointCoord[attacker.attackGlobalFrame[i2]][1]

                                                    + Actor.resoure[attBullet[11]].gunPointCoord[attacker.attackGlobalFrame[i2]][3]));
                                            int y = attBullet[4] - Actor.resoure[attBullet[11]].gunPointCoord[attacker.attackGlobalFrame[i2]][2];
                                            short w = Actor.resoure[attBullet[11]].gunPointCoord[attacker.attackGlobalFrame[i2]][3];
                                            short h = Actor.resoure[attBullet[11]].gunPointCoord[attacker.attackGlobalFrame[i2]][4];
                                            // Freeze is set only for the duration of this hit call
                                            // and is reset after each box.
                                            if (weaponQuality[i][0] == 1 && attBullet[7] == 67) {
                                                MusicEffect.gameMusicEffSoundPlay(4, 1, 1);
                                                target.isMagicFreeze = true;
                                            }
                                            int tempTest = updateRoleBehit(attackType, attacker, target, attackRoleType, targetRoleType, x, y, w, h, n);
                                            if (tempTest == 1000 && !target.isResistMagicAttack) {
                                                MusicEffect.gameMusicEffSoundPlay(1, 1, 1);
                                                // Freezing bullets do not add to the combo counters.
                                                if (attackRoleType == 0 && (weaponQuality[i][0] != 1 || attBullet[7] != 67)) {
                                                    if (sceneId == 23) tatePowerAttackTimer[0] += 1;
                                                    shortData[112]++;
                                                    if (shortData[115] <= 10) shortData[115]++;
                                                    shortData[113] = 25;
                                                }
                                                // Chained bullets swap in their next action. Fields
                                                // 13 and 14 move into the current action and the end
                                                // frame, and field 12 advances to the next chain
                                                // entry. The frame index is reset to 0.
                                                if ((attacker.type == 0 && weaponQuality[i][0] == 0 && attBullet[7] == 54) || attBullet[7] == 58 && attBullet[12] > -1) {
                                                    attBullet[6] = 0;
                                                    attBullet[7] = attBullet[13];
                                                    Actor.resoure[attBullet[11]].actionData[attBullet[7]][Actor.resoure[attBullet[11]].actionData[attBullet[7]].length - 1][0] = attBullet[14];
                                                    attBullet[13] = Actor.bulletManager[attacker.skinDataType][attBullet[12]][9];
                                                    attBullet[14] = Actor.bulletManager[attacker.skinDataType][attBullet[12]][10];
                                                    attBullet[12] = Actor.bulletManager[attacker.skinDataType][attBullet[12]][8];
                                                } else if (attacker.skinDataType == 6 || attacker.skinDataType == 9 || attacker.skinDataType == 10 || attacker.skinDataType == 11 || attacker.skinDataType == 12 || attacker.skinDataType == 14 || attacker.skinDataType == 18 || attacker.skinDataType == 21) {
                                                    // Skin 18 switches to weapon type 2 only once and
                                                    // remembers where the bullet hit, for the explosion.
                                                    if (attacker.skinDataType == 18 && attacker.weaponType != 2) {
                                                        attacker.magicFire = true;
                                                        attacker.weaponType = 2;
                                                        bulletExplodePosition_x = attBullet[3];
                                                        bulletExplodePosition_y = attBullet[4];
                                                    }
                                                    // The bullet is deactivated and its slot count is
                                                    // reduced to match.
                                                    attBullet[0] = 0;
                                                    attacker.bulletCounts[i]--;
                                                }
                                            }
                                            target.isMagicFreeze = false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

}
