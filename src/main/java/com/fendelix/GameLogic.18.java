package com.fendelix;
import com.fendelix.game.Actor;
import com.fendelix.game.GameCons;
import com.fendelix.game.Origin;

public class GameLogic extends GameData3 implements GameCons {

	int[] area;
	public int[] worldCameraCoord;

	/**
	 * Count 0 clears every shake field first, so setShake(t, 0) stops any shake in progress.
	 */
	private void setShake(int type, int count) {
		if (count == 0) {
			shortData[21] = shortData[9] = shortData[19] = shortData[20] = 0;
		}
		// A type 0 shake starts only when none is running. The first offset's sign follows the
		// count's parity: count 5 gives -4, count 4 gives +4.
		if (type == 0 && shortData[21] <= 0) {
			shortData[21] = (short) count;
			shortData[19] = 0;
			shortData[20] = (short) (shortData[21] % 2 == 1 ? -4 : 4);
		} else if (type == 1 && shortData[21] == 0) {
			shortData[9] = 1;
			shortData[19] = 0;
			shortData[20] = (short) count;
		}
	}

	private int tipsjieduanLength() {
		// Checks the furthest mission first, so the highest opened stage sets the length. With
		// missions 3 and 6 both open, the result is 32.
		if (missionOpened[10][0] == 1) {
			return 51;
		} else if (missionOpened[6][0] == 1) {
			return 32;
		} else if (missionOpened[4][0] == 1) {
			return 26;
		} else if (missionOpened[3][0] == 1) {
			return 17;
		} else {
			return 7;
		}
	}

	Origin[] picture;
	Origin[] sceneAni;
	Origin[] moonAni;

	private void setSceneAni() {
		// On a scene change, the previous scene's animation resources are released before the new
		// ones load. sceneAni is emptied so nothing draws with released data.
		if (lastSceneId != sceneId) {
			sceneAni = new Origin[0];
			for (int i = 0; i < sceneAniId.length; i++) {
				if (sceneAniId[i] >= 0) {
					releaseAnimateData(sceneAniId[i]);
					releaseRoleImage(sceneAniId[i]);
				}
			}
		}
		// A negative animation id means the scene has no ambient animation, and sceneAni ends up
		// null.
		if (sceneAniId[sceneImageId] >= 0) {
			loadAnimateData(sceneAniId[sceneImageId]);
			loadRoleImages(sceneAniId[sceneImageId]);
			if (mapMoudleId == 1) {
				switch (sceneImageId) {
					case 5:
						loadAnimateData(49);
						loadRoleImages(49);
						sceneAni = new Origin[3];
						for (int i = 0; i < sceneAni.length; i++) {
							// Spawns across one 640-wide screen from the camera's left edge.
							// Heights run from 162 to 323 because of the +162 offset.
							sceneAni[i] = actorInitial(sceneAniId[sceneImageId], worldCameraCoord[0] + getRandom(640), getRandom(162) + 162, i, 0, 0);
							sceneAni[i].frame = 0;
							sceneAni[i].step[1] = getRandom(3) + 1;
						}
						moonAni = new Origin[1];
						for (int i = 0; i < moonAni.length; i++) {
							moonAni[i] = actorInitial(49, 320, 162, 0, 0, 0);
							moonAni[i].frame = 0;
						}
						break;
					case 9:
						sceneAni = new Origin[3];
						for (int i = 0; i < sceneAni.length; i++) {
							sceneAni[i] = actorInitial(sceneAniId[sceneImageId], worldCameraCoord[0] + getRandom(640), worldCameraCoord[1] + getRandom(324), i, 0, 0);
							sceneAni[i].frame = 0;
							sceneAni[i].step[1] = getRandom(3) + 1;
						}
						break;
					case 1:
						loadAnimateData(48);
						loadRoleImages(48);
						sceneAni = new Origin[3];
						for (int i = 0; i < sceneAni.length; i++) {
							sceneAni[i] = actorInitial(sceneAniId[sceneImageId], worldCameraCoord[0] + getRandom(640), getRandom(162) + 162, i, 0, 0);
							sceneAni[i].frame = 0;
							sceneAni[i].step[1] = getRandom(3) + 1;
						}
						moonAni = new Origin[1];
						for (int i = 0; i < moonAni.length; i++) {
							moonAni[i] = actorInitial(48, 320, 162, 0, 0, 0);
							moonAni[i].frame = 0;
						}
						break;
				}
			} else if (mapMoudleId == 0) {
				sceneAni = new Origin[15];
				for (int i = 0; i < sceneAni.length; i++) {
					sceneAni[i] = actorInitial(sceneAniId[sceneImageId], worldCameraCoord[0] + getRandom(640), worldCameraCoord[1] + getRandom(324), getRandom(3), 0, 0);
					sceneAni[i].frame = getRandom(Actor.resoure[sceneAniId[sceneImageId]].actionData[sceneAni[i].action[0]].length - 1);
					sceneAni[i].step[0] = getUnsigRandom(3);
					sceneAni[i].step[1] = getRandom(3) + 1;
				}
			} else if (mapMoudleId == 3) {
				if (sceneImageId == 3) {
					sceneAni = new Origin[15];
					for (int i = 0; i < sceneAni.length; i++) {
						sceneAni[i] = actorInitial(sceneAniId[sceneImageId], worldCameraCoord[0] + getRandom(640), worldCameraCoord[1] + getRandom(324), getRandom(3), 0, 0);
						sceneAni[i].frame = getRandom(Actor.resoure[sceneAniId[sceneImageId]].actionData[sceneAni[i].action[0]].length - 1);
						sceneAni[i].step[0] = getUnsigRandom(3);
						sceneAni[i].step[1] = getRandom(3) + 1;
					}
				} else {
					sceneAni = new Origin[6];
					for (int i = 0; i < sceneAni.length; i++) {
						sceneAni[i] = actorInitial(sceneAniId[sceneImageId], worldCameraCoord[0] + getRandom(640), worldCameraCoord[1] + getRandom(324), 0, 0, 0);
						sceneAni[i].frame = getRandom(Actor.resoure[sceneAniId[sceneImageId]].actionData[0].length - 1);
						sceneAni[i].step[0] = getUnsigRandom(3);
						sceneAni[i].step[1] = getRandom(3) + 1;
					}
				}
			} else if (mapMoudleId == 2) {
				sceneAni = new Origin[3];
				for (int i = 0; i < sceneAni.length; i++) {
					sceneAni[i] = actorInitial(sceneAniId[sceneImageId], worldCameraCoord[0] + getRandom(640), worldCameraCoord[1] + getRandom(324), i, 0, 0);
					sceneAni[i].frame = 0;
					sceneAni[i].step[1] = getRandom(3) + 3;
				}
			}
		} else {
			sceneAni = null;
		}
	}

	private void updateActorAction(Origin actor, int action, int time) {
	  actor.action[1] = actor.action[0];
	  actor.action[0] = (byte) (action);
	  // The frame state restarts only when the action really changes or forceAction is set.
	  // Re-sending the same action keeps it playing.
	  if (actor.action[1] != actor.action[0] || (actor.forceAction)) {
	   actor.isFrameEnd = false;
	   actor.frame = 0;
	   actor.actionT = 0;
	   actor.cycles = 0;
	   actor.forceAction = false;
	  }
	  int type = actor.type, cdlen = Actor.resoure[type].actionData[(action)].length;
	  // This writes into the shared resource table. The new time applies to every actor of this
	  // type using this action, not just this actor.
	  if (time >= 0 && cdlen > 0) {
	   Actor.resoure[type].actionData[actor.action[0]][cdlen - 1][3] = (short) time;
	  }
	  actor.globalFrame[0] = Actor.resoure[type].actionData[actor.action[0]][actor.frame][1];
	  actor.colliFrame[0] = isIntInArrayFirst(actor.globalFrame[0], Actor.resoure[type].colliData);
	  updateFrameHeight(actor);
	 }

	private void updateActorActionChain(Actor actor, int AChain, int AChainIndex) {
		if (actor != null) {
			actor.AChain[1] = actor.AChain[0];
			actor.AChain[0] = (byte) AChain;
			actor.AChainIndex = AChainIndex;
		}
	}

	private void updateActorEffect(int[] efData, Origin actor) {
		if (efData[8] <= 0 || Actor.resoure[efData[0]] == null) {
			return;
		}
		setEffectSignEvent(efData, actor);
		int endframe = Actor.resoure[efData[0]].actionData[efData[1]].length - 1;
		// efData[3] counts ticks within frame efData[2]. When it reaches the frame's duration, the
		// effect moves to the next frame.
		if (++efData[3] >= (int) (Actor.resoure[efData[0]].actionData[efData[1]][efData[2]][0])) {
			if (++efData[2] > endframe) {
				// A positive value in the end frame's [3] is a loop limit. Zero means the effect
				// loops forever by going back to frame 0.
				if (Actor.resoure[efData[0]].actionData[efData[1]][endframe][3] > 0) {
					if (++efData[4] >= Actor.resoure[efData[0]].actionData[efData[1]][endframe][3]) {
						// When [10] is -2, the effect stays active after its last loop. Otherwise
						// it stops. A non-negative [10] chains into that follow-up effect.
						if (efData[10] != -2) {
							efData[4] = 0;
							efData[8] = 0;
						}
						if (efData[10] >= 0) {
							setEffect(efData, efData[10], efData[5], efData[6],
									efData[7], efData[0], 1,
									1, -1, 0, 0);
						}
					}
				} else {
					efData[2] = 0;
				}
			}
			// Keeps the frame index on the last frame while a finite effect is winding down.
			if (efData[2] > endframe) {
				efData[2] = endframe;
			}
			efData[3] = 0;
		}
	}

	private void setSingleDropProp(int group, Actor actor, int index, int mode) {
		actor.effData = new int[1][12];
		actor.type = 30;
		if (mode == 0) {
			if (index == -1) {
				actor.propType = 0;
			} else {
				actor.propType = enemyDropProp[group][0][index];
			}
			if (actor.propType == 0 || actor.propType == 1
					|| actor.propType == 2) {
				// Prop types 0 to 2 become 16 to 18 with a chance of activationEnhanceData[20]
				// percent.
				if (getRandom(100) < activationEnhanceData[20]) {
					actor.propType += 16;
				}
			}
		} else if (mode == 1) {
			actor.propType = index;
		}
		if (actor.propType >= 6
				&& actor.propType <= 15) {
			updateActorAction(actor, goodsIcoActionOrder[actor.propType], 0);
			actor.stopAnim = (byte) 0;
		} else {
			updateActorAction(actor, goodsIcoActionOrder[actor.propType], 0);
			actor.stopAnim = (byte) 1;
		}
		Actor.setCoord(actor, area[0] + (area[2] >> 1), area[1] - (area[3] >> 1));
		actor.globalFrame[0] = Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][1];
		actor.setJump(roleJump, 3, getRandom(roleJump[3].length), 0);
		actor.step[0] = getUnsigRandom(11);
		// After these four masks, move always ends up as 9: bit 3 is set, bit 0 is set, and every
		// other bit is cleared.
		actor.move &= 3;
		actor.move |= 8;
		actor.boolState[4] = true;
		actor.move &= 12;
		actor.move |= 1;
		// The 10 left and 20 width trims keep a 10-pixel margin at each side of the room. The room
		// info row is at roomId * 5.
		actor.legalRect[0] = 10;
		actor.legalRect[2] = roomWidth * mapSize[roomsInfo[(roomId << 2) + roomId] << 1] - 20;
		setActorEffect(actor, 0, 58, 0, 0, 1, 28, 0, 1, -1,
				1, 0);
	}

	private Actor[] setSmsRoomProp(int group, byte[][][] propBlcokData) {
		Actor[] actors = null;
		if (propBlcokData.length > 0) {
			// The array matches the block count. Blocks of other groups, or with [1][3] non-zero,
			// leave null slots that callers must skip.
			actors = new Actor[propBlcokData.length];
			for (int i = 0; i < propBlcokData.length; i++) {
				if (propBlcokData[i][0][0] == group
						&& propBlcokData[i][1][3] == 0) {
					actors[i] = new Actor();
					actors[i].propType = propBlcokData[i][1][2];
					actors[i].type = 30;
					updateActorAction(actors[i], propBlcokData[i][1][5], 0);
					Actor.setCoord(actors[i], propBlcokData[i][1][0] * gridW,
							propBlcokData[i][1][1] * gridH);
					actors[i].stopAnim = (byte) 0;
				}
			}
			return actors;
		}

		return actors;
	}

	private Actor[] setTeachProp(int group, byte[][][] propBlcokData) {
		Actor[] actors = null;
		if (propBlcokData != null && propBlcokData.length > 0) {
			// Only the first block of the matching group is used. Its row 0 is a header, so it
			// yields length - 1 props.
			for (int p = 0; p < propBlcokData.length; p++) {
				if (propBlcokData[p][0][0] == group) {
					actors = new Actor[propBlcokData[p].length - 1];
					int ia = 0;
					for (int i = 1; i < propBlcokData[p].length; i++, ia++) {
						actors[ia] = new Actor();
						actors[ia].effData = new int[1][12];
						actors[ia].propType = propBlcokData[p][i][2];
						actors[ia].type = 30;
						updateActorAction(
								actors[ia],
								goodsIcoActionOrder[(actors[ia].propType - 44)],
								0);
						Actor.setCoord(actors[ia], propBlcokData[p][i][0] * gridW,
								propBlcokData[p][i][1] * gridH);
						actors[ia].stopAnim = (byte) 1;
						actors[ia].globalFrame[0] = Actor.resoure[actors[ia].type].actionData[actors[ia].action[0]][actors[ia].frame][1];
						setActorEffect(actors[ia], 0, 58, 0, 0, 1,
								28, 0, 1, -1, 1, 0);
						actors[ia].setJump(roleJump, 0, 4, 0);
					}
					return actors;
				}
			}
		}

		return actors;
	}

	private void setTransfersDoor(int i, int b, int m, int n) {
		if (picture.length > 0) {
			loadAnimateData(37);
			loadRoleImages(37);
			int door = 0;
			// Door frame 3 is used when the mission's first flag is set, frame 1 when only its
			// second flag is set, and frame 0 otherwise.
			if (missionOpened[n + 2][0] == 1) {
				door = 3;
			} else if (missionOpened[n + 2][1] == 1) {
				door = 1;
			}
			picture[i] = actorInitial(37, b * gridW, m * gridH,
					door, 0, 1);
			picture[i].qualityType = (byte) (n + 2);
		}
	}

}
