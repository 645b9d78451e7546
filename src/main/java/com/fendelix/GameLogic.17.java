package com.fendelix;
import com.fendelix.game.Actor;
import com.fendelix.game.Enemy;
import com.fendelix.game.GameCons;
import com.fendelix.game.Origin;
import com.fendelix.game.Player;
import com.fendelix.game.XUtils;

public class GameLogic extends GameData3 implements GameCons {
    Enemy[] enemy;

    Origin gameEffect;

    Origin[] npc;
    Origin[] picture;
    Origin roleEffect;
    int[] GuideIndex;
    int[] NpcRoleType;
    int[] area;
    public int[][] bottomCameraCoord;
    public boolean gamePause = false;
    public static int[] gameState = {40, 41};
    public static byte[] menuState = new byte[2];
    public Player player;
    int damageNum;
    boolean isWeapon;
    public int[] worldCameraCoord;

    private void setEnemy(int enemyIndex, int refX, int refY, int type) {
        if(sceneId == 29) {
            // In scene 29, on every tenth fight counter value other than zero, types 1 and 2 are
            // not spawned and type 3 instead rebuilds the boss room entry; on other counter values
            // the type is rerolled below.
            if (infinityCloisterFightTimer[0] % 10 == 0 && infinityCloisterFightTimer[0] != 0) {
                if (type == 1 || type == 2) {
                    return;
                }
                if (type == 3) {
                    // every tenth fight rebuilds the boss room with a guard picked by the timer
                    switch (infinityCloisterFightTimer[0] % 40) {
                        case 0:
                            // Each case replaces the scene's whole boss table with one room;
                            // element [0][0] is the room id, and the rows after it follow the
                            // layout setBoss reads: [1] enemy type, [10] has children, [11] child
                            // type, [12] child count, [13]/[14] grid position, [15] range.
                            bossRoomState[sceneId] = new short[1][][];
                            bossRoomState[sceneId][0] = new short[2][];
                            bossRoomState[sceneId][0][0] = new short[]{1};
                            bossRoomState[sceneId][0][1] = new short[17];
                            bossRoomState[sceneId][0][1][1] = 22;
                            bossRoomState[sceneId][0][1][2] = 25;
                            bossRoomState[sceneId][0][1][3] = 2;
                            bossRoomState[sceneId][0][1][5] = 1;
                            bossRoomState[sceneId][0][1][10] = 1;
                            bossRoomState[sceneId][0][1][11] = 4;
                            bossRoomState[sceneId][0][1][12] = 6;
                            bossRoomState[sceneId][0][1][13] = 10;
                            bossRoomState[sceneId][0][1][14] = 5;
                            bossRoomState[sceneId][0][1][15] = 60;
                            bossRoomState[sceneId][0][1][16] = 116;
                            break;
                        case 10:
                            bossRoomState[sceneId] = new short[1][][];
                            bossRoomState[sceneId][0] = new short[2][];
                            bossRoomState[sceneId][0][0] = new short[]{1};
                            bossRoomState[sceneId][0][1] = new short[17];
                            bossRoomState[sceneId][0][1][1] = 24;
                            bossRoomState[sceneId][0][1][2] = 25;
                            bossRoomState[sceneId][0][1][3] = 2;
                            bossRoomState[sceneId][0][1][5] = 1;
                            bossRoomState[sceneId][0][1][10] = 1;
                            bossRoomState[sceneId][0][1][11] = 6;
                            bossRoomState[sceneId][0][1][12] = 6;
                            bossRoomState[sceneId][0][1][13] = 46;
                            bossRoomState[sceneId][0][1][14] = 3;
                            bossRoomState[sceneId][0][1][15] = 60;
                            bossRoomState[sceneId][0][1][16] = 115;
                            break;
                        case 20:
                            bossRoomState[sceneId] = new short[1][][];
                            // This case allocates three rows, so setBoss creates two bosses for
                            // this rotation instead of one.
                            bossRoomState[sceneId][0] = new short[3][];
                            bossRoomState[sceneId][0][0] = new short[]{1};
                            bossRoomState[sceneId][0][1] = new short[17];
                            bossRoomState[sceneId][0][1][1] = 25;
                            bossRoomState[sceneId][0][1][2] = 25;
                            bossRoomState[sceneId][0][1][3] = 2;
                            bossRoomState[sceneId][0][1][5] = 1;
                            bossRoomState[sceneId][0][1][10] = 1;

                            bossRoomState[sceneId][0][1][11] = 8;
                            bossRoomState[sceneId][0][1][12] = 6;
                            bossRoomState[sceneId][0][1][13] = 10;
                            bossRoomState[sceneId][0][1][14] = 3;
                            bossRoomState[sceneId][0][1][15] = 60;
                            bossRoomState[sceneId][0][1][16] = 112;

                            bossRoomState[sceneId][0][2] = new short[17];
                            bossRoomState[sceneId][0][2][1] = 18;
                            bossRoomState[sceneId][0][2][2] = 25;
                            bossRoomState[sceneId][0][2][3] = 2;
                            bossRoomState[sceneId][0][2][5] = 1;
                            bossRoomState[sceneId][0][2][13] = 10;
                            bossRoomState[sceneId][0][2][14] = 3;
                            bossRoomState[sceneId][0][2][15] = 60;
                            bossRoomState[sceneId][0][2][16] = 112;
                            break;
                        case 30:
                            bossRoomState[sceneId] = new short[1][][];
                            bossRoomState[sceneId][0] = new short[2][];
                            bossRoomState[sceneId][0][0] = new short[]{1};
                            bossRoomState[sceneId][0][1] = new short[17];
                            bossRoomState[sceneId][0][1][1] = 26;
                            bossRoomState[sceneId][0][1][2] = 25;
                            bossRoomState[sceneId][0][1][3] = 2;
                            bossRoomState[sceneId][0][1][5] = 1;
                            bossRoomState[sceneId][0][1][10] = 1;
                            bossRoomState[sceneId][0][1][11] = 6;
                            bossRoomState[sceneId][0][1][12] = 6;
                            bossRoomState[sceneId][0][1][13] = 10;
                            bossRoomState[sceneId][0][1][14] = 3;
                            bossRoomState[sceneId][0][1][15] = 60;
                            bossRoomState[sceneId][0][1][16] = 114;
                            break;
                        default:
                            break;
                    }
                }
            } else {
                // Outside every tenth fight, the incoming type is only an index into
                // EnemyPostionData and is replaced by a weighted random pick from that row.
                type = getRateChooser(EnemyPostionData[type]);
            }
        }

        // An empty enemy array skips spawning entirely; types 7 and 13 spawn only while this
        // room's stored enemy record is still zero, and every other type spawns unconditionally.
        if (enemy.length > 0 && (((type == 7 || type == 13) && roomEnemyRmsData[this.sceneId][roomId] == 0) || (type != 7 && type != 13))) {
            loadAnimateData(type);
            loadRoleImages(type);
            // Placement is in grid cells, so x and y are scaled by gridW and gridH here, while the
            // raw cells are kept in x_Refrash and y_Refrash for later respawns.
            enemy[enemyIndex] = (Enemy) actorInitial(type, player.face == 1 ? (byte) 2 : (byte) 1, refX * gridW, refY * gridH, 0, 0, 0, 0, 0);
            enemy[enemyIndex].x_Refrash = refX;
            enemy[enemyIndex].y_Refrash = refY;
            // A type 7 or 13 spawned under that condition is promoted to a room guard: its maximum
            // blood is multiplied by fifteen and current blood is reset to match, so it starts at
            // full health.
            if ((type == 7 || type == 13) && roomEnemyRmsData[this.sceneId][roomId] == 0) {
                enemy[enemyIndex].blood[1] *= 15;
                enemy[enemyIndex].blood[0] = enemy[enemyIndex].blood[1];
                shortData[4] = 1;
                shortData[53] = 0;
                setEnemyGuangzhu(shortData[4]);
            }
        }
    }

    private void setDoubleHit(Actor attacker, int value, int x, int y, int width, int height) {
        int effectX = x - 100;
        // Effect slots 36 to 39 are first reset with height 0 so that no digits from a longer
        // earlier number stay visible.
        setActorEffect(this.roleEffect, 36, 85, effectX, y, 1, 28, 1, 0, width, 3, 1);
        setActorEffect(this.roleEffect, 37, 85, effectX, y, 1, 28, 1, 0, width, 3, 1);
        setActorEffect(this.roleEffect, 38, 85, effectX, y, 1, 28, 1, 0, width, 3, 1);
        setActorEffect(this.roleEffect, 39, 85, effectX, y, 1, 28, 1, 0, width, 3, 1);
        int digitCount = getIntDigit(value);
        // Digits are left-padded to a three-digit slot 21 pixels wide, so a value of 7 starts at
        // effectX + 42 and 123 starts at effectX.
        int startX = effectX + ((3 - digitCount) * 21);
        for (int i = 0; i < digitCount; i++) {
            // Extracts digit i from the left, assuming getLeastInt(n) is ten to the power n-1: for
            // 345 with three digits, i = 0 gives (345 % 1000) / 100 = 3.
            int digit = (value % getLeastInt(digitCount + 1 - i)) / getLeastInt(digitCount - i);
            setActorEffect(this.roleEffect, i + 36, digit + 85, startX + (i * 21), y, 1, 28, 1, height, width, 3, 1);
        }
        // The trailing marker is attached to the player's effect slot 28, placed 12 pixels past
        // the last digit.
        setActorEffect(this.player, 28, 84, startX + (digitCount * 21) + 12, y + 2, 1, 28, 1, height, width, 3, 1);
    }

    private void setBottomData() {
        switch (mapMoudleId) {
            case 0:
                // Module 0 scrolls both background layers at half the world camera speed on both
                // axes.
                this.bottomCameraCoord[0][0] = this.worldCameraCoord[0] / 2;
                this.bottomCameraCoord[1][0] = this.worldCameraCoord[0] / 2;
                this.bottomCameraCoord[0][1] = this.worldCameraCoord[1] / 2;
                this.bottomCameraCoord[1][1] = this.worldCameraCoord[1] / 2;
                return;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                // Modules 1 to 5 scroll only horizontally with parallax: layer 0 at a quarter and
                // layer 1 at a half of the camera x, while y tracks the world camera exactly.
                this.bottomCameraCoord[0][0] = this.worldCameraCoord[0] / 4;
                this.bottomCameraCoord[0][1] = this.worldCameraCoord[1];
                this.bottomCameraCoord[1][0] = this.worldCameraCoord[0] / 2;
                this.bottomCameraCoord[1][1] = this.worldCameraCoord[1];
                return;
            default:
                return;
        }
    }

    private void setDropProp(Actor enemy, int dropMode) {
        getColliArea(enemy, this.area);
        if (enemy.type >= 1 && enemy.type <= 13) {
            // Ordinary enemies drop loot only in dropMode 0 and never in scenes 13, 16, 20, 23, 26
            // or 29; the hit burst effect below still plays in every case.
            if (isDropProp(enemy) && dropMode == 0 && sceneId != 13 && sceneId != 16 && sceneId != 20 && sceneId != 23 && sceneId != 26 && sceneId != 29) {
                byte[] rateChooser = new byte[3];
                // A negative [2][1] selects an additive per-scene bonus to the base rate;
                // otherwise [2][1] acts as a multiplier applied to sceneId. The byte cast wraps if
                // the result goes above 127.
                if (this.enemyDropProp[enemy.type][2][1] < 0) {
                    rateChooser[0] = this.enemyDropProp[enemy.type][1][0] == 0 ? this.enemyDropProp[enemy.type][2][0] : (byte) (this.enemyDropProp[enemy.type][2][0] + sceneId);
                } else {
                    rateChooser[0] = this.enemyDropProp[enemy.type][1][0] == 0 ? this.enemyDropProp[enemy.type][2][0] : (byte) (this.enemyDropProp[enemy.type][2][1] * sceneId);
                }
                if (this.enemyDropProp[enemy.type][2][1] < 0) {
                    rateChooser[1] = this.enemyDropProp[enemy.type][1][1] == 0 ? this.enemyDropProp[enemy.type][2][2] : (byte) (this.enemyDropProp[enemy.type][2][2] + sceneId);
                } else {
                    rateChooser[1] = this.enemyDropProp[enemy.type][1][1] == 0 ? this.enemyDropProp[enemy.type][2][2] : (byte) (this.enemyDropProp[enemy.type][2][3] * sceneId);
                }
                // The third weight takes whatever is left of 100; if the first two weights add up
                // to more than 100 it becomes negative.
                rateChooser[2] = (byte) (100 - (rateChooser[0] + rateChooser[1]));
                for (int packIndex = 0; packIndex < enemy.prop.length; packIndex++) {
                    // Each pack holds weaponEnhanceData[0][7] / 100 + 1 items, plus one more half
                    // the time when there is a remainder: 250 gives 3 or 4 items, 200 always gives
                    // 3.
                    enemy.prop[packIndex] = new Actor[(weaponEnhanceData[0][7] / 100) + 1 + (weaponEnhanceData[0][7] % 100 == 0 ? 0 : getRandom(2) == 0 ? 0 : 1)];
                    for (int index = 0; index < enemy.prop[packIndex].length; index++) {
                        enemy.prop[packIndex][index] = new Actor();
                        int propIndex = getRateChooser(rateChooser);
                        // Weighted picks 0 and 1 are specific props; any other result, including
                        // the remainder weight, goes through as -1.
                        if (propIndex >= 0 && propIndex <= 1) {
                            setSingleDropProp(enemy.type, enemy.prop[packIndex][index], propIndex, dropMode);
                        } else {
                            setSingleDropProp(enemy.type, enemy.prop[packIndex][index], -1, dropMode);
                        }
                    }
                }
                enemy.actived = false;
            }
            this.shortData[89] = updateEffectSign(this.shortData[89], 2, 28, 34);
            setActorEffect(this.roleEffect, this.shortData[89], 66 + getRandom(3), this.area[0] + (this.area[2] >> 1), this.area[1] - (this.area[3] >> 1), 1, 28, 1, 1, -1, 0, 1);
            setActorEffect(this.roleEffect, this.shortData[89] + 1, 69 + getRandom(7), this.area[0] + (this.area[2] >> 1), this.area[1] - (this.area[3] >> 1), 1, 28, 1, 1, -1, 0, 1);
        } else if (enemy.type >= 14 && enemy.type <= 27) {
            if (dropMode == 0) {
                byte[] rateChooser = new byte[]{this.enemyDropProp[enemy.type][1][0], this.enemyDropProp[enemy.type][1][1], this.enemyDropProp[enemy.type][1][2]};
                if (sceneId != 13 && sceneId != 16 && sceneId != 20 && sceneId != 23 && sceneId != 26 && sceneId != 29) {
                    for (int i = 0; i < enemy.prop.length; i++) {
                        // Bosses fill only the pack whose index matches the running counter
                        // shortData[45], which setBoss resets to 0, so each kill fills the next
                        // pack in turn.
                        if (i == this.shortData[45]) {
                            enemy.prop[i] = new Actor[(weaponEnhanceData[0][7] / 100) + 1 + (weaponEnhanceData[0][7] % 100 == 0 ? 0 : getRandom(2) == 0 ? 0 : 1)];
                            for (int j = 0; j < enemy.prop[i].length; j++) {
                                enemy.prop[i][j] = new Actor();
                                // The first item of pack 0 is always prop 3; every other item is a
                                // weighted pick.
                                int propIndex = j == 0 && i == 0 ? 3 : getRateChooser(rateChooser);
                                setSingleDropProp(enemy.type, enemy.prop[i][j], propIndex, dropMode);
                            }
                        }
                    }
                    this.shortData[45]++;
                }
                this.shortData[89] = updateEffectSign(this.shortData[89], 2, 22, 28);
                setActorEffect(this.roleEffect, this.shortData[89], 66 + getRandom(3), this.area[0] + (this.area[2] >> 1), this.area[1] - (this.area[3] >> 1), 1, 28, 1, 1, -1, 0, 1);
                setActorEffect(this.roleEffect, this.shortData[89] + 1, 69 + getRandom(7), this.area[0] + (this.area[2] >> 1), this.area[1] - (this.area[3] >> 1), 1, 28, 1, 1, -1, 0, 1);
            } else if (dropMode == 1) {
                // dropMode 1 always fills pack 0 with ten items, each chosen uniformly from props
                // 0 to 2.
                enemy.prop[0] = new Actor[10];
                for (int k = 0; k < enemy.prop[0].length; k++) {
                    enemy.prop[0][k] = new Actor();
                    setSingleDropProp(enemy.type, enemy.prop[0][k], getRandom(3) + 0, dropMode);
                }
            }
        }
    }

    private void setGuide() {
        // The arrow table is loaded on demand and cleared at the end, so every call reads the file
        // again instead of keeping it in memory.
        if (this.arrow == null) {
            this.arrow = XUtils.getByte4DArray("/data/data/arrow.mid");
        }
        if (this.arrow[sceneId][roomId] != null) {
            for (int i = 0; i < 3; i++) {
                // Up to three guide arrows are shown; slots beyond this room's arrow count are
                // reset to frame 0 with height 0. Coordinates are stored in units of 20 pixels,
                // and [2] selects an entry in GuideIndex.
                if (i < this.arrow[sceneId][roomId].length) {
                    setActorEffect(this.gameEffect, i, this.GuideIndex[this.arrow[sceneId][roomId][i][2]], this.arrow[sceneId][roomId][i][0] * 20, this.arrow[sceneId][roomId][i][1] * 20, 1, 28, 1, 1, -1, 0, 0);
                } else {
                    setActorEffect(this.gameEffect, i, 0, 0, 0, 1, 28, 1, 0, -1, 0, 0);
                }
            }
        }
        this.arrow = null;
    }

    private void setBoss() {
        // shortData[22] stays at -1 unless this room appears in the scene's boss table and row
        // [1][6] of that entry is zero.
        this.shortData[22] = -1;
        if (this.bossRoomState[sceneId].length > 0) {
            for (int i = 0; i < this.bossRoomState[sceneId].length; i++) {
                if (roomId == this.bossRoomState[sceneId][i][0][0]) {
                    this.shortData[22] = (short) i;
                    break;
                }
            }
            if (this.shortData[22] >= 0 && this.bossRoomState[sceneId][this.shortData[22]][1][6] == 0) {
                // shortData[71] is set only for boss types other than 14, 19 and 20, and only
                // outside scenes 13, 16, 20, 23, 26 and 29.
                if (!(this.bossRoomState[sceneId][this.shortData[22]][1][1] == 14 || this.bossRoomState[sceneId][this.shortData[22]][1][1] == 19 || this.bossRoomState[sceneId][this.shortData[22]][1][1] == 20 || sceneId == 13 || sceneId == 16 || sceneId == 20 || sceneId == 23 || sceneId == 26 || sceneId == 29)) {
                    this.shortData[71] = 1;
                }
                this.shortData[45] = 0;
                this.shortData[54] = 0;
                // Scenes 8 and 9 put the boss into the last slot of the existing enemy array; all
                // other scenes replace the array with one enemy per boss row.
                if (sceneId == 8 || sceneId == 9) {
                    this.area = getRoomArea(roomId);
                    short enemyType = this.bossRoomState[sceneId][this.shortData[22]][1][1];
                    loadAnimateData(enemyType);
                    loadRoleImages(enemyType);
                    // The boss faces toward the player, and its movement bounds are the room area
                    // shrunk by one grid cell on every side.
                    this.enemy[this.enemy.length - 1] = (Enemy) actorInitial(enemyType, player.x >= this.bossRoomState[sceneId][this.shortData[22]][1][13] * gridW ? (byte) 1 : (byte) 2, this.bossRoomState[sceneId][this.shortData[22]][1][13] * gridW, this.bossRoomState[sceneId][this.shortData[22]][1][14] * gridH, this.area[0] + gridW, this.area[1] - gridH, this.area[2] - (gridW * 2), this.area[3] - (gridH * 2), this.bossRoomState[sceneId][this.shortData[22]][1][15] - 5);
                } else {
                    this.enemy = new Enemy[this.bossRoomState[sceneId][this.shortData[22]].length - 1];
                    this.area = getRoomArea(roomId);
                    for (int i2 = 0; i2 < this.enemy.length; i2++) {
                        short enemyType2 = this.bossRoomState[sceneId][this.shortData[22]][i2 + 1][1];
                        loadAnimateData(enemyType2);
                        loadRoleImages(enemyType2);
                        this.enemy[i2] = (Enemy) actorInitial(enemyType2, player.x >= this.bossRoomState[sceneId][this.shortData[22]][i2 + 1][13] * gridW ? (byte) 1 : (byte) 2, this.bossRoomState[sceneId][this.shortData[22]][i2 + 1][13] * gridW, this.bossRoomState[sceneId][this.shortData[22]][i2 + 1][14] * gridH, this.area[0] + gridW, this.area[1] - gridH, this.area[2] - (gridW * 2), this.area[3] - (gridH * 2), this.bossRoomState[sceneId][this.shortData[22]][i2 + 1][15] - 5);
                        if (this.bossRoomState[sceneId][this.shortData[22]][i2 + 1][10] == 1) {
                            loadAnimateData(this.bossRoomState[sceneId][this.shortData[22]][i2 + 1][11]);
                            loadRoleImages(this.bossRoomState[sceneId][this.shortData[22]][i2 + 1][11]);
                            this.enemy[i2].enemyChild = new Enemy[this.bossRoomState[sceneId][this.shortData[22]][i2 + 1][12]];
                            for (int i3 = 0; i3 < this.enemy[i2].enemyChild.length; i3++) {
                                // Child enemies are created at the origin and disabled, ready to
                                // be enabled and positioned later.
                                this.enemy[i2].enemyChild[i3] = (Enemy) actorInitial(this.bossRoomState[sceneId][this.shortData[22]][i2 + 1][11], player.x >= (gridW * 0) ? (byte) 1 : (byte) 2, (gridW * 0), (gridH * 0), 0, 0, 0, 0, 0);
                                this.enemy[i2].enemyChild[i3].enable = false;
                            }
                        }
                    }
                }
                // A two-boss room whose first boss has skin type 18 starts with the second boss
                // disabled.
                if (this.enemy.length == 2 && this.enemy[0].skinDataType == 18) {
                    this.enemy[1].enable = false;
                }
                this.shortData[4] = 1;
                setEnemyGuangzhu(this.shortData[4]);
            } else {
                this.shortData[22] = -1;
            }
        }
        this.isWeapon = false;
    }

    private void setDamageMulpitle(Actor enemy, int type, int x, int y, int width, int height) {
        int effectX = x - 100;
        this.damageNum = type;
        setActorEffect(this.roleEffect, 40, 96, effectX, y, 1, 28, 1, 0, width, 3, 1);
        int digitCount = getIntDigit(type);
        int startX = effectX - ((3 - digitCount) * 15);
        for (int i = 0; i < digitCount; i++) {
            int digit = (type % getLeastInt(digitCount + 1 - i)) / getLeastInt(digitCount - i);
            setActorEffect(this.roleEffect, i + 40, 96 + digit, startX + (i * 15) + 6, y + 7, 1, 28, 1, height, width, 3, 1);
        }
        setActorEffect(this.player, 29, 95, (digitCount * 15) + startX + 40 + 2, y + 10, 1, 28, 1, height, width, 3, 1);
    }

    private void setChangeScene() {
        this.notControl = true;
        this.gamePause = false;
        setCommanState(gameState, 7);
        setCommanState(menuState, 0);
        setColorChange(2, 16, 2);
        this.newSceneId = this.pictureId[0];
    }

    private void setEffect(int[] effect, int action, int x, int y, int face, int imageIndex, int layer, int prority_Range, int state, int colorR, int frameTime) {
        int length = Actor.resoure[imageIndex].actionData[action].length;
        effect[0] = imageIndex;
        effect[1] = action;
        effect[2] = 0;
        effect[3] = 0;
        effect[8] = prority_Range;
        effect[4] = 0;
        effect[5] = x;
        effect[6] = y;
        effect[7] = face;
        effect[9] = layer;
        effect[10] = state;
        effect[11] = colorR;
        if (frameTime >= 0) {
            // A non-negative frameTime overwrites the shared resource's last-frame duration, which
            // affects every actor that uses this action.
            Actor.resoure[imageIndex].actionData[action][length - 1][3] = (short) frameTime;
        }
    }

    private void setEnemyGuangzhu(int value) {
        int base = 0;
        if (this.roomWidth == 640) {
            // Rooms 640 pixels wide put the second pillar effect at twice the offset of other
            // rooms.
            base = 320;
        }
        setActorEffect(this.gameEffect, 10, 76, 0, 60, 1, 28, 1, value, -1, 0, 0);
        setActorEffect(this.gameEffect, 11, 76, (mapSize[this.roomsInfo[roomId * 5] * 2] * (base + 320)), 60, 1, 28, 1, value, -1, 0, 0);
    }

    private void setEvent(int event) {
        if (eventData[event][0] != 0) {
            // Any event with a non-zero flag also restarts shortData[124] at 6 when it has run
            // out.
            if (this.shortData[124] <= 0) {
                this.shortData[124] = 6;
            }
            // Events 90 to 129 map to weapon enhance slots, 159 to 188 to missions and 130 to 156
            // to activation enhances. The first two ranges are recorded in EventOrder only the
            // first time; activation events are recorded on every call.
            if ((event >= 90 && event <= 129) || (event >= 159 && event <= 188) || (event >= 130 && event <= 156)) {
                if (event >= 90 && event <= 129) {
                    if (this.weaponEnhanceState[event - 90][0] == 0) {
                        this.weaponEnhanceState[event - 90][0] = 1;
                        this.EventOrder = updateIntOrder(this.EventOrder, event, 1, 1);
                    }
                } else if (event >= 159 && event <= 188) {
                    if (this.missionOpened[event - 159][1] == 0) {
                        this.missionOpened[event - 159][1] = 1;
                        this.EventOrder = updateIntOrder(this.EventOrder, event, 1, 1);
                        if (this.picture != null && this.picture.length > 0) {
                            for (int i = 0; i < this.picture.length; i++) {
                                // Opening a mission plays action 1 on every picture linked to that
                                // mission that is still on action 0.
                                if (this.picture[i].qualityType == event - 159 && this.picture[i].action[0] == 0) {
                                    updateActorAction(this.picture[i], 1, 0);
                                }
                            }
                        }
                    }
                } else if (event >= 130 && event <= 156) {
                    if (this.activationEnhanceState[event - 130][0] == 0) {
                        this.activationEnhanceState[event - 130][0] = 1;
                    }
                    this.EventOrder = updateIntOrder(this.EventOrder, event, 1, 1);
                }
            } else {
                this.EventOrder = updateIntOrder(this.EventOrder, event, 1, 1);
            }
        }
    }

    private void setMoveCameraNotControl(boolean notControl, int cameraIndex, int animationIndex, int animationAction, int frameIndex) {
        this.shortData[94] = (short) cameraIndex;
        this.shortData[95] = (short) animationIndex;
        this.shortData[93] = (short) animationAction;
        this.notControl = notControl;
        this.shortData[96] = (short) frameIndex;
    }

    private void setNpc(int npcId, int x, int y, int roleMoudleId) {
        if (this.npc.length > 0) {
            loadAnimateData(this.NpcRoleType[roleMoudleId]);
            loadRoleImages(this.NpcRoleType[roleMoudleId]);
            // Type 42 takes the same initialisation path as every other NPC type.
            if (this.NpcRoleType[roleMoudleId] == 42) {
                this.npc[npcId] = actorInitial(this.NpcRoleType[roleMoudleId], x * gridW, y * gridH, 0, 0, 1);
            } else {
                this.npc[npcId] = actorInitial(this.NpcRoleType[roleMoudleId], x * gridW, y * gridH, 0, 0, 1);
            }
        }
    }

}
