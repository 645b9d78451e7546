package com.fendelix;
import com.fendelix.game.Actor;
import com.fendelix.game.GameCons;
import com.fendelix.game.Origin;
import com.fendelix.game.Player;
import com.fendelix.game.XUtils;

/**
 * Game loop layer for actors on top of GameData3. limitPlayer holds the player's horizontal
 * bounds: index 0 is the left limit and index 1 is the right limit, as used by the teleport step.
 */
public class GameLogic extends GameData3 implements GameCons {
    protected static int[] limitPlayer = new int[4];
    int[] EnemyCoord;
    public Player player;
    Origin gameEffect;
    int MOVE_WIDTH;
    /**
     * Countdown used by the -46 opcode. The chain it names in slot 1 runs while this stays
     * positive after each decrement; once it reaches zero or below, the chain in slot 2 runs.
     */
    int weaponMomentMoveTimesTemp;

    // Runs the actor's current action chain script: control codes (negative values) are
    // handled in a loop until an action entry (non-negative) or the chain end (-2) is reached.
    private boolean controlActionChainPlay(Actor enemy, Actor target) {
        int skinDataType = enemy.skinDataType;

        // This is the length of the frame table for the current action. The last frame's column 3
        // is read below; when it is zero or less, the chain can advance without waiting for
        // isFrameEnd.
        int index = Actor.resoure[enemy.type].actionData[enemy.action[0]].length;
        // A pending -7 delay takes priority. Each call only counts it down, so the chain script
        // stays frozen for that many ticks.
        if (enemy.AChainDelay - 1 >= 0) {
            int delay = enemy.AChainDelay;
            enemy.AChainDelay = delay - 1;
        } else if (enemy.forceAction || enemy.isFrameEnd || Actor.resoure[enemy.type].actionData[enemy.action[0]][index - 1][3] <= 0) {
            if (enemy.AChain[0] >= 0) {
                // The range check allows AChainIndex == length, so an index one past the end still
                // reaches the loop and fails there. A negative index, such as the -1 left by a
                // finished chain, returns without running anything.
                if (enemy.AChainIndex > ActionChain[skinDataType][enemy.AChain[0]].length || enemy.AChainIndex < 0) {
                    return true;
                }
                // Each branch either consumes its opcode plus its operands, or breaks out to wait
                // for a later tick. If a branch leaves the index on an operand, the while test
                // reads that operand as the next opcode.
                do {
                    if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -2) {
                        enemy.AChainIndex = -1;
                        break;
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -8) {
                        enemy.AChainIndex = enemy.AChainIndex + 1;
                        if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == 35) {
                            enemy.setJump(roleJump, shortData[90], 7, 0);
                        }
                        if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == 56
                                || ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == 61
                                || ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == 69
                                || ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == 35) {
                            enemy.isMakeWeight = false;
                        }
                        if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == 50) {
                            enemy.setJump(roleJump, shortData[90], 8, 0);
                            this.player.boolState[5] = false;
                            // A null result means there is no enemy to jump to. In that case the
                            // player instead shifts 20+MOVE_WIDTH units in the direction it faces,
                            // but only when that stays inside limitPlayer. MOVE_WIDTH is cleared
                            // either way.
                            this.EnemyCoord = getRandomEnemyCoord();
                            if (this.EnemyCoord == null) {
                                if (this.player.face == 1 && this.player.x <= limitPlayer[1] - 20 - this.MOVE_WIDTH) {
                                    Actor.setCoord(this.player, this.player.x + 20 + this.MOVE_WIDTH, this.player.y + 100);
                                } else if (this.player.face == 2 && this.player.x >= limitPlayer[0] + 40 + this.MOVE_WIDTH) {
                                    Actor.setCoord(this.player, (this.player.x - 20) - this.MOVE_WIDTH, this.player.y + 100);
                                }
                                this.MOVE_WIDTH = 0;
                            } else if (this.player.x < this.EnemyCoord[0]) {
                                if (this.player.face == 2) {
                                    this.player.face = 1;
                                }
                                // The player lands 40 units on its own side of the enemy and 40
                                // units lower, facing the enemy. For example, with the enemy at
                                // (300, 100) and the player to its left, the player lands at (260,
                                // 140).
                                Actor.setCoord(this.player, this.EnemyCoord[0] - 40, this.EnemyCoord[1] + 40);
                            } else if (this.player.x >= this.EnemyCoord[0]) {
                                if (this.player.face == 1) {
                                    this.player.face = 2;
                                }
                                Actor.setCoord(this.player, this.EnemyCoord[0] + 40, this.EnemyCoord[1] + 40);
                            }
                        }
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -3) {
                        // -3 turns the enemy to face the target. Face 1 means facing toward larger
                        // x and face 2 toward smaller x. When the x values are equal, the enemy
                        // faces 2.
                        if (enemy.face != (target.x > enemy.x ? 1 : 2)) {
                            enemy.face = target.x > enemy.x ? (byte) 1 : (byte) 2;
                        }
                        enemy.AChainIndex++;
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -4) {
                        enemy.face = target.face == 2 ? (byte) 2 : (byte) 1;
                        enemy.AChainIndex++;
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -42) {
                        // Faces the enemy toward the point stored by -28 in shortData[30].
                        enemy.face = enemy.x > shortData[30] ? (byte) 2 : (byte) 1;
                        enemy.AChainIndex++;
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -16) {
                        enemy.stopMove = (byte) ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1];
                        enemy.AChainIndex += 2;
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -13) {
                        // This branch leaves the chain when boolState[19] is set during action 9
                        // or 14. It jumps to the last entry and sends the player into chain 24.
                        // The same pattern appears in -10, -21 and -44 with other action ids.
                        if (enemy.boolState[19] && (enemy.action[0] == 9 || enemy.action[0] == 14)) {
                            enemy.AChainIndex = ActionChain[skinDataType][enemy.AChain[0]].length - 1;
                            this.player.setJump(roleJump, shortData[90], 7, 0);
                            updateActorActionChain(this.player, 24, 0);
                            enemy.boolState[19] = false;
                        } else if (enemy.v > 0) {
                            break;
                        } else {
                            enemy.AChainIndex++;
                        }
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -14) {
                        // -14 is a conditional skip. It waits while boolState[5] is false, and
                        // otherwise skips 1, 3 or 5 entries depending on the chain and the state.
                        // The skip sizes must match the script layout.
                        if (enemy.AChain[0] == 39 && enemy.boolState[5]) {
                            this.player.boolState[5] = true;
                        }
                        if (!enemy.boolState[5]) {
                            break;
                        } else if (enemy.boolState[15]) {
                            if (enemy.AChain[0] == 24 || enemy.AChain[0] == 39 || enemy.AChain[0] == 32) {
                                enemy.AChainIndex++;
                            } else {
                                enemy.boolState[15] = false;
                                enemy.AChainIndex += 3;
                            }
                        } else if (enemy.move == 0) {
                            enemy.AChainIndex++;
                        } else if (enemy.AChain[0] == 9) {
                            enemy.AChainIndex += 5;
                        } else {
                            enemy.AChainIndex++;
                        }
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -7) {
                        int delayIndex = enemy.AChainIndex + 1;
                        enemy.AChainIndex = delayIndex;
                        // -7 takes one operand: the delay in ticks. The index moves past the
                        // operand before breaking, so that when the delay runs out the script
                        // resumes at the next entry.
                        enemy.AChainDelay = ActionChain[skinDataType][enemy.AChain[0]][delayIndex];
                        enemy.AChainIndex++;
                        break;
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -9) {
                        // A negative operand uses the value drawn by a prior -37 or -40 as the
                        // step. Steps larger than 2 are scaled by getNumberChangeSize.
                        if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] >= 0) {
                            enemy.step[0] = (byte) ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1];
                            if (enemy.step[0] > 2) {
                                enemy.step[0] = getNumberChangeSize(enemy.step[0]);
                            }
                        } else {
                            enemy.step[0] = (byte) achain_random;
                        }
                        enemy.AChainIndex += 2;
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -10) {
                        if (enemy.boolState[19] && enemy.action[0] == 11) {
                            enemy.AChainIndex = ActionChain[skinDataType][enemy.AChain[0]].length - 1;
                            this.player.setJump(roleJump, shortData[90], 7, 0);
                            updateActorActionChain(this.player, 24, 0);
                            enemy.boolState[19] = false;
                        } else {
                            enemy.step[0] = getPlayerMoveSpeed();
                            enemy.AChainIndex++;
                            enemy.isMakeWeight = true;
                        }
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -12) {
                        // In scene 3 execution continues with the next entry. In any other scene
                        // it skips the 4 entries that follow.
                        if (sceneId == 3) {
                            enemy.AChainIndex++;
                        } else {
                            enemy.AChainIndex += 5;
                        }
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -49) {
                        // -49 is a random split between action N and action N+1. The first picks a
                        // dyingFrame from 3 to 8 when getRandom(6) returns 0..5; the second uses
                        // dyingFrame 1. It consumes 3 entries even though only one operand is
                        // read.
                        if (getRandom(2) == 0) {
                            updateActorAction(enemy, ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1], 1);
                            enemy.dyingFrame = getRandom(6) + 3;
                        } else {
                            updateActorAction(enemy, ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] + 1, 1);
                            enemy.dyingFrame = 1;
                        }
                        enemy.AChainIndex += 3;
                        break;
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -37) {
                        // Stores a random value between min and max, inclusive. For example, with
                        // operands 2 and 5, getRandom(4)+2 gives 2 to 5 when getRandom(n) returns
                        // 0..n-1.
                        achain_random = getRandom(ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 2] - ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] + 1) + ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1];
                        enemy.AChainIndex += 3;
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -40) {
                        // Stores base + shortData[24] * scale. For example, with base 1, scale 2
                        // and shortData[24] = 3, the result is 7.
                        achain_random = ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] + (shortData[24] * ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 2]);
                        enemy.AChainIndex += 3;
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -6) {
                        // -6 takes a mode operand and an amount operand. It computes a
                        // displacement (SX, SY) and sets movingRect from the current position to
                        // that position plus the displacement. x1 and y1 record where the move
                        // started.
                        long x3 = target.x - enemy.x;
                        long x4 = (target.y + getNumberChangeSize(20)) - enemy.y;
                        enemy.x1 = enemy.x;
                        enemy.y1 = enemy.y;
                        // sq is the amount operand. Some modes pass it to
                        // getStraightLineDisplacement together with the offset to the target;
                        // others use it directly as a raw axis offset.
                        long sq = ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 2];
                        int SX = 0;
                        int SY = 0;
                        if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] == 1) {
                            int[] straightLineDisplacement1 = getStraightLineDisplacement(x3, x4, sq);
                            SX = straightLineDisplacement1[0];
                            SY = straightLineDisplacement1[1];
                        } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] == 2) {
                            SX = ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 2];
                            SY = 0;
                        } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] == 3) {
                            SX = 0;
                            SY = ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 2];
                        } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] == 4) {
                            int[] straightLineDisplacement = getStraightLineDisplacement(x3, 0L, sq);
                            SX = straightLineDisplacement[0];
                            SY = straightLineDisplacement[1];
                        } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] == 5) {
                            int[] straightLineDisplacement2 = getStraightLineDisplacement(0L, x4, sq);
                            SX = straightLineDisplacement2[0];
                            SY = straightLineDisplacement2[1];
                        } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] == 6) {
                            if (shortData[25] == 1) {
                                SX = ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 2];
                            } else {
                                SX = -ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 2];
                            }
                            SY = 0;
                        } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] == 7) {
                            long x5 = shortData[30] - enemy.x;
                            long x6 = (shortData[31] + getNumberChangeSize(60)) - enemy.y;
                            enemy.x1 = enemy.x;
                            enemy.y1 = enemy.y;
                            int[] straightLineDisplacement3 = getStraightLineDisplacement(x5, x6, sq);
                            SX = straightLineDisplacement3[0];
                            SY = straightLineDisplacement3[1];
                        } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] == 8) {
                            int[] straightLineDisplacement4 = getStraightLineDisplacement(target.x - enemy.x, (target.y + getNumberChangeSize(140)) - enemy.y, sq);
                            SX = straightLineDisplacement4[0];
                            SY = straightLineDisplacement4[1];
                        } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] == 9) {
                            SX = (target.x - enemy.x) - 60;
                            SY = target.y - enemy.y;
                        } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] == 10) {
                            SX = (target.x - enemy.x) + 60;
                            SY = target.y - enemy.y;
                        } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] == 11) {
                            if (target.face == 2) {
                                if (target.x > enemy.x) {
                                    SX = (target.x - enemy.x) + 80;
                                } else {
                                    SX = (target.x - enemy.x) - 80;
                                }
                                SY = target.y - enemy.y;
                            } else if (target.face == 1) {
                                if (target.x > enemy.x) {
                                    SX = (target.x - enemy.x) + 80;
                                } else {
                                    // Unlike the other branches, this one adds the two x values
                                    // together instead of subtracting them.
                                    SX = -((target.x + enemy.x) + 80);
                                }
                                SY = target.y - enemy.y;
                            }
                        } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] == 12) {
                            SX = target.x - enemy.x;
                            SY = (target.y + 80) - enemy.y;
                        } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] == 13) {
                            SX = (target.x - enemy.x) - 40;
                            SY = (target.y - enemy.y) + 40;
                        } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] == 14) {
                            if (target.face == 1) {
                                SX = (target.x - enemy.x) + 60;
                                SY = (target.y - enemy.y) + 20;
                            } else if (target.face == 2) {
                                SX = (target.x - enemy.x) - 60;
                                SY = (target.y - enemy.y) + 20;
                            }
                        } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] == 15) {
                            SX = (target.x - enemy.x) - 40;
                            SY = (target.y - enemy.y) - 40;
                        } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] == 16) {
                            SX = target.x - enemy.x;
                            SY = (target.y - 40) - enemy.y;
                        } else {
                            short s2 = ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1];
                        }
                        // For modes that move along x, a zero displacement is replaced with a
                        // random one, so the move is never empty on that axis. The check after
                        // this does the same for modes that move along y.
                        if (((ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] == 1) || (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] == 2) || (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] == 4) || (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] == 6)) && SX == 0) {
                            SX = XUtils.getRandom(30);
                        }
                        if (((ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] == 1) || (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] == 3) || (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] == 5)) && SY == 0) {
                            SY = XUtils.getRandom(40);
                        }
                        int x = SX;
                        int x2 = SY;
                        Actor.setRange(enemy.movingRect, enemy.x, enemy.y, enemy.x + x, enemy.y + x2);
                        enemy.AChainIndex += 3;
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -5) {
                        // -5 takes one operand, which becomes moveMode. -23 below waits until
                        // moveMode is -1 and move is 0.
                        enemy.moveMode = (byte) ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1];
                        enemy.AChainIndex += 2;
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -17) {
                        int index2 = -1;
                        int index3 = -1;
                        // Chains 14 to 27 map to actions 17 to 32. Most of them use index3 = 1;
                        // chain 24 uses 0. Any other chain reaches updateActorAction with -1 and
                        // -1.
                        switch (enemy.AChain[0]) {
                            case 14:
                                index3 = 1;
                                index2 = 17;
                                MusicEffect.gameMusicEffSoundPlay(0, 1, 1);
                                break;
                            case 15:
                                index3 = 1;
                                index2 = 18;
                                break;
                            case 16:
                                index3 = 1;
                                index2 = 19;
                                MusicEffect.gameMusicEffSoundPlay(0, 1, 1);
                                break;
                            case 17:
                                index3 = 1;
                                index2 = 20;
                                break;
                            case 18:
                                index3 = 1;
                                index2 = 21;
                                MusicEffect.gameMusicEffSoundPlay(0, 1, 1);
                                break;
                            case 19:
                                index3 = 1;
                                index2 = 22;
                                break;
                            case 20:
                                index3 = 1;
                                index2 = 23;
                                MusicEffect.gameMusicEffSoundPlay(0, 1, 1);
                                break;
                            case 21:
                                index3 = 1;
                                index2 = 24;
                                break;
                            case 22:
                                this.player.boolState[18] = true;
                                index3 = 1;
                                index2 = 25;
                                MusicEffect.gameMusicEffSoundPlay(0, 1, 1);
                                break;
                            case 23:
                                index3 = 1;
                                index2 = 26;
                                break;
                            case 24:
                                index3 = 0;
                                index2 = 29;
                                enemy.setJump(roleJump, shortData[90], 7, 0);
                                MusicEffect.gameMusicEffSoundPlay(0, 1, 1);
                                break;
                            case 25:
                                index3 = 1;
                                index2 = 30;
                                break;
                            case 26:
                                this.player.boolState[18] = false;
                                enemy.isMakeWeight = false;
                                index3 = 1;
                                index2 = 31;
                                MusicEffect.gameMusicEffSoundPlay(0, 1, 1);
                                break;
                            case 27:
                                enemy.isMakeWeight = false;
                                index3 = 1;
                                index2 = 32;
                                MusicEffect.gameMusicEffSoundPlay(0, 1, 1);
                                break;
                            default:
                                break;
                        }
                        // The action is started and the step is consumed in the same tick. The
                        // break then hands control to the animation.
                        updateActorAction(enemy, index2, index3);
                        enemy.AChainIndex++;
                        break;
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -20) {
                        enemy.AChainIndex++;
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -43) {
                        enemy.AChainIndex++;
                        enemy.isMakeWeight = true;
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -21) {
                        // For these target chains the player is also launched into a jump. This
                        // happens before the enemy's chain is switched.
                        if (((enemy.type == 0 && ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] == 19) || ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] == 23 || ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] == 35)) {
                            this.player.setJump(roleJump, shortData[90], 6, 0);
                            this.player.move |= 1;
                            this.player.boolState[4] = true;
                            this.player.boolState[5] = false;
                        }
                        if (!enemy.boolState[19] || enemy.action[0] != 10) {
                            // Branches that call updateActorActionChain leave the index in place.
                            // The loop then carries on with whatever AChain and AChainIndex that
                            // call set.
                            updateActorActionChain(enemy, ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1], 0);
                        } else {
                            enemy.AChainIndex = ActionChain[skinDataType][enemy.AChain[0]].length - 1;
                            this.player.setJump(roleJump, shortData[90], 7, 0);
                            updateActorActionChain(this.player, 24, 0);
                            enemy.boolState[19] = false;
                        }
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -18) {
                        // This is a two-way branch on input. Holding the key pointing away from
                        // the player's facing picks the chain in slot 1, but only while
                        // shortData[0] is 0, and shortData[0] then counts up. Otherwise slot 2 is
                        // chosen and the counter is reset.
                        if (shortData[0] == 0 && ((getKeyState(52) == 1 || getKeyState(-3) == 1) && this.player.face == 1 || ((getKeyState(54) == 1 || getKeyState(-4) == 1) && this.player.face == 2))) {
                            updateActorActionChain(enemy, ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1], 0);
                            enemy.forceAction = true;
                            shortData[0]++;
                        } else {
                            shortData[0] = 0;
                            updateActorActionChain(enemy, ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 2], 0);
                            enemy.forceAction = true;
                        }
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -45) {
                        // The action id is offset by the player's weaponSkillLevel. For example,
                        // base 43 at level 2 gives action 44.
                        updateActorAction(enemy, ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] + this.player.weaponSkillLevel - 1, 1);
                        if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] == 43) {
                            enemy.isMakeWeight = false;
                        }
                        enemy.AChainIndex += 2;
                        break;
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -46) {
                        this.weaponMomentMoveTimesTemp--;
                        if (this.weaponMomentMoveTimesTemp > 0) {
                            updateActorActionChain(enemy, ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1], 0);
                        } else if (this.weaponMomentMoveTimesTemp <= 0) {
                            updateActorActionChain(enemy, ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 2], 0);
                        }
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -44) {
                        if (enemy.boolState[19] && enemy.action[0] == 26) {
                            enemy.AChainIndex = ActionChain[skinDataType][enemy.AChain[0]].length - 1;
                            this.player.setJump(roleJump, shortData[90], 7, 0);
                            updateActorActionChain(this.player, 24, 0);
                            enemy.boolState[19] = false;
                        } else if (getKeyState(53) == 1 || getKeyState(-5) == 1) {
                            // Column 13 of weaponQuality chooses among slots 1 to 3. Any other
                            // value leaves the chain as it is but still sets forceAction.
                            if (weaponQuality[this.player.weaponType][13] == 1) {
                                updateActorActionChain(enemy, ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1], 0);
                            } else if (weaponQuality[this.player.weaponType][13] == 2) {
                                updateActorActionChain(enemy, ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 2], 0);
                            } else if (weaponQuality[this.player.weaponType][13] == 3) {
                                updateActorActionChain(enemy, ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 3], 0);
                            }
                            enemy.forceAction = true;
                        } else {
                            updateActorActionChain(enemy, ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 4], 0);
                            enemy.forceAction = true;
                        }
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -19) {
                        if (getKeyState(53) == 1 || getKeyState(-5) == 1) {
                            updateActorActionChain(enemy, ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1], 0);
                            enemy.forceAction = true;
                        } else {
                            updateActorActionChain(enemy, ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 2], 0);
                            enemy.forceAction = true;
                        }
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -36) {
                        // Slot 2 is the fallback chain, used when key 57 is not down or when the
                        // magic and cooldown conditions fail. Slot 1 is the cast chain.
                        if (getKeyState(57) != 1 || (shortData[6] <= 0 && (shortData[6] != 0 || shortData[109] > 0 || this.player.magic[0] - needUseMagicMagic(this.player.weaponMagicLevel - 1 + (weaponQuality[this.player.weaponType][0] * 5)) < 0))) {
                            updateActorActionChain(enemy, ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 2], 0);
                            enemy.forceAction = true;
                        } else {
                            // When magic is at least a fifth of its maximum but no more than the
                            // cost, a one-time effect is shown. shortData[76] guards against
                            // showing it more than once.
                            if (this.player.magic[0] >= this.player.magic[1] / 5) {
                                int needUseMagicMagic = needUseMagicMagic(this.player.weaponMagicLevel - 1 + (weaponQuality[this.player.weaponType][0] * 5));
                                if (this.player.magic[0] <= needUseMagicMagic) {
                                    shortData[75] = (short) allowUseMagic();
                                    if (shortData[76] == 0 && shortData[75] >= 0) {
                                        setActorEffect(this.gameEffect, 8, shortData[75] - 19 + 38, 0, 0, 1, 30, 1, 1, -1, 1, 1);
                                        shortData[76] = 1;
                                    }
                                }
                            }
                            // Magic is spent only when shortData[6] is 0 and the scene is not 0.
                            if (shortData[6] == 0 && sceneId != 0) {
                                this.player.magic[0] = this.player.magic[0] - needUseMagicMagic(this.player.weaponMagicLevel - 1 + (weaponQuality[this.player.weaponType][0] * 5));
                            }
                            updateActorActionChain(enemy, ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1], 0);
                            enemy.forceAction = true;
                        }
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -48) {
                        if (getKeyState(55) != 1 || shortData[108] > 0 || this.player.magic[0] - needUseMagicSkill(this.player.weaponSkillType, this.player.weaponSkillLevel - 1) < 0) {
                            updateActorActionChain(enemy, ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 2], 0);
                            enemy.forceAction = true;
                        } else {
                            if (this.player.magic[0] >= this.player.magic[1] / 5) {
                                int needUseMagicSkill = needUseMagicSkill(this.player.weaponSkillType, this.player.weaponSkillLevel - 1);
                                if (this.player.magic[0] <= needUseMagicSkill) {
                                    shortData[75] = (short) allowUseMagic();
                                    if (shortData[76] == 0 && shortData[75] >= 0) {
                                        setActorEffect(this.gameEffect, 8, shortData[75] - 19 + 38, 0, 0, 1, 30, 1, 1, -1, 1, 1);
                                        shortData[76] = 1;
                                    }
                                }
                            }
                            if (shortData[6] == 0 && sceneId != 0) {
                                this.player.magic[0] = this.player.magic[0] - needUseMagicSkill(this.player.weaponSkillType, this.player.weaponSkillLevel - 1);
                            }
                            updateActorActionChain(enemy, ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1], 0);
                            enemy.forceAction = true;
                        }
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -22) {
                        int nextIndex = enemy.AChainIndex + 1;
                        enemy.AChainIndex = nextIndex;
                        // Bits 4 and 8 of player.move choose the target. If exactly one of them is
                        // set, slot 1 is used; otherwise slot 2 is used.
                        if ((this.player.move & 12) != 8 && (this.player.move & 12) != 4) {
                            enemy.AChainIndex = nextIndex + 1;
                        }
                        updateActorActionChain(enemy, ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex], 0);
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -23) {
                        if (enemy.move != 0 || enemy.moveMode != -1) {
                            break;
                        }
                        enemy.AChainIndex++;
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -15) {
                        enemy.forceAction = true;
                        enemy.AChainIndex++;
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -24) {
                        // Waits while boolState[9] is set. Otherwise it moves on 1 entry when
                        // boolState[5] is set, or skips 3.
                        if (enemy.boolState[9]) {
                            break;
                        } else if (enemy.boolState[5]) {
                            enemy.AChainIndex++;
                        } else {
                            enemy.AChainIndex += 3;
                        }
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -25) {
                        int x7 = 0;
                        int y = 0;
                        // -25 takes a mode and two offsets, scaled by getNumberChangeSize. A
                        // negative mode uses achain_random. An unknown mode targets (0, 0).
                        int index4 = getNumberChangeSize(ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 2]);
                        int offsetY = getNumberChangeSize(ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 3]);
                        enemy.x1 = enemy.x;
                        enemy.y1 = enemy.y;
                        int mode;
                        if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] >= 0) {
                            mode = ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1];
                        } else {
                            mode = achain_random;
                        }
                        switch (mode) {
                            case 0:
                                if (this.player.face == 1) {
                                    x7 = target.x + index4;
                                } else {
                                    x7 = target.x - index4;
                                }
                                y = target.y;
                                break;
                            case 1:
                                if (this.player.face == 1) {
                                    x7 = target.x - index4;
                                } else {
                                    x7 = target.x + index4;
                                }
                                y = target.y;
                                break;
                            case 2:
                                if (this.player.face == 1) {
                                    x7 = target.x + index4;
                                } else {
                                    x7 = target.x - index4;
                                }
                                y = target.y + offsetY;
                                break;
                            case 3:
                                if (this.player.face == 1) {
                                    x7 = target.x - index4;
                                } else {
                                    x7 = target.x + index4;
                                }
                                y = target.y + offsetY;
                                break;
                            case 4:
                                if (this.player.face == 1) {
                                    x7 = target.x + index4;
                                } else {
                                    x7 = target.x - index4;
                                }
                                y = enemy.y;
                                break;
                            case 5:
                                if (this.player.face == 1) {
                                    x7 = target.x - index4;
                                } else {
                                    x7 = target.x + index4;
                                }
                                y = enemy.y;
                                break;
                            case 6:
                                x7 = enemy.x;
                                y = target.y;
                                break;
                            case 7:
                                if (enemy.x < target.x) {
                                    x7 = enemy.x - index4;
                                } else {
                                    x7 = enemy.x + index4;
                                }
                                y = enemy.y;
                                break;
                            case 8:
                                x7 = enemy.x;
                                y = enemy.y - offsetY;
                                break;
                            case 9:
                                if (enemy.face == 1) {
                                    x7 = target.x + index4;
                                } else {
                                    x7 = target.x - index4;
                                }
                                y = target.y;
                                break;
                            case 10:
                                if (this.player.face == 1) {
                                    x7 = target.x + index4;
                                } else {
                                    x7 = target.x - index4;
                                }
                                y = enemy.y;
                                break;
                            case 11:
                                if (enemy.face == 1) {
                                    x7 = target.x + index4;
                                } else {
                                    x7 = target.x - index4;
                                }
                                y = enemy.y;
                                break;
                            case 12:
                                if (enemy.face == 1) {
                                    x7 = target.x + index4;
                                } else {
                                    x7 = target.x - index4;
                                }
                                y = enemy.y;
                                break;
                            case 13:
                                if (this.player.face == 1) {
                                    x7 = target.x + index4;
                                } else {
                                    x7 = target.x - index4;
                                }
                                y = enemy.y;
                                break;
                            case 14:
                                if (enemy.face == 1) {
                                    x7 = target.x + index4;
                                } else {
                                    x7 = target.x - index4;
                                }
                                y = enemy.y;
                                break;
                            default:
                                break;
                        }
                        Actor.setRange(enemy.movingRect, enemy.x, enemy.y, x7, y);
                        enemy.AChainIndex += 4;
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -39) {
                        short last_x = ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1];
                        short last_y = ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 2];
                        enemy.x1 = enemy.x;
                        enemy.y1 = enemy.y;
                        int L_X;
                        if (target.x > enemy.x) {
                            L_X = enemy.x - last_x;
                        } else {
                            L_X = enemy.x + last_x;
                        }
                        int L_Y;
                        if (target.y > enemy.y) {
                            L_Y = enemy.y - last_y;
                        } else {
                            L_Y = enemy.y + last_y;
                        }
                        Actor.setRange(enemy.movingRect, enemy.x, enemy.y, L_X, L_Y);
                        enemy.AChainIndex += 3;
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -26) {
                        enemy.action[0] = 0;
                        enemy.frame = 0;
                        // The wait is base - shortData[24] * step, read from the boss room table.
                        // A larger shortData[24] gives a shorter wait. -33 below uses the same
                        // expression as a distance factor.
                        enemy.AChainDelay = bossRoomState[sceneId][shortData[22]][1][2] - (shortData[24] * bossRoomState[sceneId][shortData[22]][1][3]);
                        enemy.AChainIndex++;
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -27) {
                        // -27 waits until the countdown set by -26 reaches zero.
                        if (enemy.AChainDelay > 0) {
                            break;
                        }
                        enemy.AChainIndex++;
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -28) {
                        // Saves the target's position for later steps: -29, -42 and -6 mode 7.
                        shortData[30] = (short) target.x;
                        shortData[31] = (short) target.y;
                        enemy.AChainIndex++;
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -29) {
                        if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] >= 0) {
                            int numberChangeSize = getNumberChangeSize(80);
                            switch (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1]) {
                                case 0:
                                    enemy.x = shortData[30] + getUnsigRandom(100);
                                    enemy.y = shortData[31] + getRandom(60);
                                    break;
                                case 1:
                                    enemy.x = shortData[30] - numberChangeSize;
                                    enemy.y = shortData[31];
                                    break;
                                case 2:
                                    enemy.x = shortData[30] + numberChangeSize;
                                    enemy.y = shortData[31];
                                    break;
                                case 3:
                                    enemy.x = shortData[30];
                                    enemy.y = shortData[31] + numberChangeSize;
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            switch (achain_random) {
                                case 1:
                                    // modulus is indexed by the face saved by -41, which gives the
                                    // sign of the horizontal offset.
                                    enemy.x = shortData[30] + (modulus[shortData[26]] * ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 2]);
                                    enemy.y = shortData[31];
                                    break;
                                case 2:
                                    enemy.x = shortData[30] - (modulus[shortData[26]] * ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 2]);
                                    enemy.y = shortData[31];
                                    break;
                                default:
                                    break;
                            }
                        }
                        enemy.AChainIndex += 2;
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -30) {
                        int L_Y2 = 0;
                        int L_X2 = 0;
                        short offsetX = ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 2];
                        short offsetY = ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 3];
                        enemy.x1 = enemy.x;
                        enemy.y1 = enemy.y;
                        switch (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1]) {
                            case 0:
                                if (enemy.face == 1) {
                                    L_X2 = target.x - offsetX;
                                } else {
                                    L_X2 = target.x + offsetX;
                                }
                                L_Y2 = target.y;
                                break;
                            case 1:
                                L_X2 = enemy.x;
                                L_Y2 = target.y + offsetY;
                                break;
                            case 2:
                                if (enemy.face == 1) {
                                    L_X2 = enemy.x + offsetX;
                                } else {
                                    L_X2 = enemy.x - offsetX;
                                }
                                L_Y2 = enemy.y + offsetY;
                                break;
                            case 3:
                                if (enemy.face == 1) {
                                    L_X2 = enemy.x - offsetX;
                                } else {
                                    L_X2 = enemy.x + offsetX;
                                }
                                L_Y2 = offsetY;
                                break;
                            case 4:
                                if (enemy.face == 1) {
                                    L_X2 = enemy.x + offsetX;
                                } else {
                                    // In this case the x value is negated instead of offset from
                                    // the current position.
                                    L_X2 = -enemy.x - offsetX;
                                }
                                L_Y2 = enemy.y - offsetY;
                                break;
                            case 5:
                                if (enemy.face == 1) {
                                    L_X2 = enemy.x + offsetX;
                                } else {
                                    L_X2 = -enemy.x - offsetX;
                                }
                                L_Y2 = enemy.y + offsetY;
                                break;
                            case 6:
                                L_X2 = enemy.x;
                                L_Y2 = enemy.y - offsetY;
                                break;
                            case 7:
                                if (enemy.face == 1) {
                                    L_X2 = enemy.x - offsetX;
                                } else {
                                    L_X2 = enemy.x + offsetX;
                                }
                                L_Y2 = enemy.y + offsetY;
                                break;
                            case 8:
                                if (enemy.face == 1) {
                                    L_X2 = target.x - offsetX;
                                } else {
                                    L_X2 = target.x + offsetX;
                                }
                                L_Y2 = enemy.y;
                                break;
                            case 9:
                                if (enemy.face == 2) {
                                    L_X2 = enemy.x - offsetX;
                                } else {
                                    L_X2 = enemy.x + offsetX;
                                }
                                L_Y2 = enemy.y + offsetY;
                                break;
                            default:
                                break;
                        }
                        Actor.setRange(enemy.movingRect, enemy.x, enemy.y, L_X2, L_Y2);
                        enemy.AChainIndex += 4;
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -31) {
                        shortData[25] = (short) enemy.face;
                        enemy.AChainIndex++;
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -41) {
                        shortData[26] = (short) target.face;
                        enemy.AChainIndex++;
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -32) {
                        if (this.player.boolState[16]) {
                            updateActorActionChain(enemy, 13, 6);
                        } else {
                            enemy.AChainIndex++;
                        }
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -33) {
                        int L_X3 = 0;
                        int L_Y3 = 0;
                        int step = enemy.step[0] * (bossRoomState[sceneId][shortData[22]][1][2] - (shortData[24] * bossRoomState[sceneId][shortData[22]][1][3]));
                        enemy.x1 = enemy.x;
                        enemy.y1 = enemy.y;
                        switch (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1]) {
                            case 0:
                                if (enemy.face == 1) {
                                    L_X3 = enemy.x + step;
                                } else {
                                    L_X3 = enemy.x - step;
                                }
                                L_Y3 = enemy.y;
                                break;
                            case 1:
                                if (enemy.face == 1) {
                                    L_X3 = enemy.x - step;
                                } else {
                                    L_X3 = enemy.x + step;
                                }
                                L_Y3 = enemy.y;
                                break;
                            default:
                                break;
                        }
                        Actor.setRange(enemy.movingRect, enemy.x, enemy.y, L_X3, L_Y3);
                        enemy.AChainIndex += 2;
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] != -34
                            && ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -35) {
                        if (enemy.face == 1) {
                            enemy.face = 2;
                        } else {
                            enemy.face = 1;
                        }
                        enemy.AChainIndex++;
                    }
                    // A non-negative entry is an action id followed by a parameter. Playing it
                    // ends this tick's scan.
                    if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] >= 0) {
                        short index5 = ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1];
                        updateActorAction(enemy, ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex], index5);
                        enemy.AChainIndex += 2;
                        break;
                    }
                    // -2 marks the end of the chain. Setting the index to -1 makes later calls
                    // return at the range check until a new chain is set.
                    if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -2) {
                        enemy.AChainIndex = -1;
                        break;
                    }
                } while (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] < -2);
            }
            // forceAction lasts only one pass. It is cleared here even when a step above set it,
            // unless a delay branch took this tick.
            enemy.forceAction = false;
        }
        return true;
    }

}
