package com.fendelix;
import com.fendelix.game.Actor;
import com.fendelix.game.GameCons;
import com.fendelix.game.GameRms;
import com.fendelix.game.Origin;
import com.fendelix.game.Player;
import com.fendelix.game.XUtils;
import javax.microedition.lcdui.Image;

public class GameLogic extends GameData3 implements GameCons{
	public static MainCanvas logicListener;
	public static int[] gameState = {40, 41};
	public static int controlTouchType = 0;
	public Player player;
	public byte[] menuLevel = new byte[5];
	public byte menuTable = 0;
	public byte menuType = 0;
	public byte[][][] buttonState;
	public int[] count;
	Origin[] sceneAni;
	public int[] worldCameraCoord;
	protected Image[][] image_scene;
	boolean isTeachLetterInScreen;
	Image image_validate;
	Image[] image_role_all;
	public boolean booSaveNeedMoney;
	public int saveNeedMoney;
	public boolean isFullBlood;
	public int smsType;
	public int isPingjiaSucc;

	/**
	 * Frees one cached animation slot. Slot 39 is never released, so it stays loaded across calls.
	 */
	private void releaseAnimateData(int numIndex) {
		if (Actor.resoure[numIndex] != null) {
			if (numIndex != 39) {
				Actor.resoure[numIndex] = null;
			}
		}
	}

	/**
	 * Drops the images listed in picIndex for this role. Indices 0 to 31 and the values 253, 93
	 * and 53 are always kept, so they stay shared.
	 */
	private void releaseRoleImage(int roleId) {
		if (picIndex[roleId].length > 0) {
			for (int l = 0; l < picIndex[roleId].length; l++) {
				if ((picIndex[roleId][l] < 0 || picIndex[roleId][l] > 31)
						&& picIndex[roleId][l] != 253
						&& picIndex[roleId][l] != 93
						&& picIndex[roleId][l] != 53) {
					image_role_all[picIndex[roleId][l]] = null;
				}
			}
		}
	}

	private void releaseRoleImage_validate() {
		image_validate = null;
	}

	/**
	 * Clears every image of one scene. Nulling an already null entry is skipped.
	 */
	private void releaseSceneImage(int screenId) {
		if (image_scene[screenId].length > 0) {
			for (int i = 0; i < image_scene[screenId].length; i++) {
				if (image_scene[screenId][i] != null) {
					image_scene[screenId][i] = null;
				}
			}
		}
	}

	/**
	 * Builds a new-game state. The player is created before the stat writes below, so those writes
	 * land on the new object.
	 */
	private void resetData() {
		lastSceneId = sceneId;
		this.sceneId = 0;
		this.roomId = 0;
		this.player = ((Player) actorInitial(0, (byte) 1, gridW * 14, gridH * 5,
				0, mapHeights, mapWidths, mapHeights, 1));
		this.player.exp[0] = 0;
		this.player.exp[1] = getNeedExp(this.player.level[0]);
		this.player.blood[1] = 350;
		this.player.blood[0] = this.player.blood[1];
		this.player.attack[0] = 20;
		this.player.defence[0] = 10;
		this.player.magic[1] = 100;
		this.player.magic[0] = this.player.magic[1];
		this.player.level[0] = 0;
		this.player.money[0] = 100;
		this.player.face = 1;
		move_area_grid = 31;
		// Every weapon slot is emptied first. Slot 0 is then overwritten as the starting weapon.
		for (int i = 0; i < this.weaponData.length; i++) {
			resetWeaponData(i);
		}
		shortData[116] = 15;
		this.weaponData[0][0] = 1;
		this.weaponData[0][1] = 0;
		this.weaponData[0][2] = 1;
		this.weaponData[0][3] = -1;
		this.weaponData[0][4] = -1;
		this.weaponData[0][5] = -1;
		this.weaponData[0][6] = -1;
		this.weaponData[0][7] = -1;
		this.weaponData[0][8] = -1;
		this.weaponData[0][9] = 1;
		this.weaponData[0][10] = 1;
		this.weaponData[0][11] = 0;
		this.weaponExp[0] = 0;
		this.player.weaponType = 0;
		this.player.weaponIndex = 0;
		changeWeapon(this.player.weaponIndex);
		this.WeaponOrder = new byte[1];
		for (int i = 0; i < this.weaponAttack.length; i++) {
			this.weaponAttack[i] = 0;
		}
		// The starting attack comes from the type of slot 0. weaponData[0][1] must already be set
		// by this point.
		this.weaponAttack[0] = this.weaponTypeData[this.weaponData[0][1]][0];
		for (int i = 0; i < this.bossRoomState.length; i++) {
			if (this.bossRoomState[i].length > 0) {
				for (int j = 0; j < this.bossRoomState[i].length; j++) {
					// k starts at 1, so entry 0 of each boss room list is never reset.
					for (int k = 1; k < this.bossRoomState[i][j].length; k++) {
						this.bossRoomState[i][j][k][0] = 0;
						this.bossRoomState[i][j][k][6] = 0;
					}
				}
			}
		}
		for (int i = 0; i < this.weaponExp.length; i++) {
			this.weaponExp[i] = 0;
		}
		for (int i = 0; i < BusinessmanTool.length; i++) {
			BusinessmanTool[i] = 0;
		}
		for (int i = 0; i < this.goodsCounter.length; i++) {
			this.goodsCounter[i] = 0;
		}
		// Room prop state is rebuilt from a zero-filled buffer. This leaves no earlier prop data
		// behind.
		readRoomPropData(new int[5000], 0, this.roomPropRmsData);
		for (int i = 0; i < this.roomEnemyRmsData.length; i++) {
			for (int j = 0; j < this.roomEnemyRmsData[i].length; j++) {
				this.roomEnemyRmsData[i][j] = 0;
			}
		}
		this.GoodsOrder = new byte[]{16, 19};
		for (int i = 0; i < this.goodsCounter.length; i++) {
			this.goodsCounter[i] = 0;
		}
		// The two starting goods get 30 and 10 units. The counters were cleared just above, so
		// these are the only nonzero counts.
		this.goodsCounter[this.GoodsOrder[0]] = 30;
		this.goodsCounter[this.GoodsOrder[1]] = 10;
		this.BusinessmanShopOrder = new byte[]{6, 16, 19, 22};
		this.BusinessmanGoodsOrder = new byte[]{16};
		updateSaleOrder();
		// Entries 6 to 9 start at 22500 and all others at 0.
		for (int i = 0; i < shortRmsData.length; i++) {
			if ((i < 6) || (i > 9)) {
				shortRmsData[i] = 0;
			} else {
				shortRmsData[i] = 22500;
			}
		}
		this.ghostSpeedTime[1] = 22500;
		this.rattrapFrenzyKiller[1] = 0;
		this.ghostInterlink[1] = 0;
		this.tatePowerAttackTimer[1] = 10000;
		this.perfectionLeastDamage[1] = 10000;
		this.infinityCloisterFightTimer[1] = 0;
		// events 90-129 and 159-188 start enabled, all others disabled
		for (int i = 0; i < this.eventData.length; i++) {
			if (i < 90) {
			} else if (i <= 129) {
				this.eventData[i][0] = 1;
				continue;
			}
			if (i < 159) {
				this.eventData[i][0] = -1;
				continue;
			}
			if (i <= 188) {
				this.eventData[i][0] = 1;
			} else {
				this.eventData[i][0] = -1;
			}
		}
		this.gameTime = new int[]{0, 0, 1000};
		this.killEnemyNum = new int[]{0, 100000};
		for (int i = 0; i < this.missionOpened.length; i++) {
			for (int j = 0; j < this.missionOpened[i].length; j++) {
				// Rows 0 to 2 open fully, and row 3 opens only at column 1. Rows 5 and 11 then get
				// column 1 opened below.
				if (((i >= 0) && (i <= 2))
						|| ((i == 3) && (j == 1))) {
					this.missionOpened[i][j] = 1;
				} else {
					this.missionOpened[i][j] = 0;
				}
			}
		}
		this.missionOpened[5][1] = 1;
		this.missionOpened[11][1] = 1;
		for (int i = 0; i < this.roomOpened.length; i++) {
			this.roomOpened[i] = 0;
		}
		// Only weapon 0 starts owned.
		for (int i = 0; i < this.weaponGet.length; i++) {
			if (i == 0) {
				this.weaponGet[i] = 1;
			} else {
				this.weaponGet[i] = 0;
			}
		}
		// j starts at 1, so entry 0 of each SMS room prop list is left as it is.
		if (this.smsRoomPropData.length > 0) {
			for (int i = 0; i < this.smsRoomPropData.length; i++) {
				if (this.smsRoomPropData[i].length > 0) {
					for (int j = 1; j < this.smsRoomPropData[i].length; j++) {
						this.smsRoomPropData[i][j][3] = 0;
					}
				}
			}
		}
		miji();
	}

	/**
	 * Only events of type 0 or 7 are cancelled here. Other running events keep their id.
	 */
	private void resetEvent() {
		if (eventId[0] > 0) {
			switch (this.eventData[this.eventId[0]][1]) {
			case 0:
			case 7:
				this.eventId[0] = 0;
				shortData[38] = 0;
				isTeachLetterInScreen = false;
			}
		}
	}

	/**
	 * New arrays replace the old ones, so nothing that still holds the old menu state sees these
	 * changes.
	 */
	private void resetMenu() {
		this.menuLevel = new byte[5];
		this.menuTable = 0;
		this.buttonState = new byte[5][4][3];
		this.menuType = 0;
	}

	/**
	 * Marks a weapon slot empty. Fields 3 to 12 use -1 for "none", and the slot's experience is
	 * set to 0.
	 */
	private void resetWeaponData(int sequence) {
		this.weaponData[sequence][0] = 0;
		this.weaponData[sequence][1] = 0;
		this.weaponData[sequence][2] = 1;
		this.weaponData[sequence][3] = -1;
		this.weaponData[sequence][4] = -1;
		this.weaponData[sequence][5] = -1;
		this.weaponData[sequence][6] = -1;
		this.weaponData[sequence][7] = -1;
		this.weaponData[sequence][8] = -1;
		this.weaponData[sequence][9] = -1;
		this.weaponData[sequence][10] = -1;
		this.weaponData[sequence][11] = -1;
		this.weaponData[sequence][12] = -1;
		this.weaponExp[sequence] = 0;
	}

	private void returnToGameCaption(int captiontype) {
		loadAnimateData(40);
		loadRoleImages(40);
		loadAnimateData(41);
		loadRoleImages(41);
		asideAniInit();
		setCommanState(gameState, 27);
		GameLogic.logicListener.captiontype = captiontype;
	}

	/**
	 * Moves to the next tip stage and wraps to 0. For example, with a length of 3, stage 2 becomes
	 * 3 and then wraps to 0.
	 */
	private void returnToGameMain() {
		this.shortRmsData[10] += 1;
		this.shortRmsData[10] = (this.shortRmsData[10] >= tipsjieduanLength() ? 0
				: this.shortRmsData[10]);
		setCommanState(gameState, 38);
		stopAllSound();
		this.count[2] = 0;
	}

	/**
	 * Patches only the fields that belong to the current smsType inside the stored save and keeps
	 * the rest. The record is byte 0 as a flag followed by 5000 ints of 4 bytes each, so 20001
	 * bytes. A missing record, or one of the wrong size, is replaced by a zeroed record flagged
	 * -1.
	 */
	private void rmsWrite() {
		int[] rmsByteData = new int[5000];
		byte[] data = new byte[rmsByteData.length * 4 + 1];
		byte[] data2 = new byte[4];
		GameRms gamerms = new GameRms(archiveName);
		if (gamerms.getRecordNums() == 0) {
			data[0] = -1;
			gamerms.addRecord(data, 0, data.length);
		} else {
			data = gamerms.getRecord(1);
			if (data.length != rmsByteData.length * 4 + 1) {
				data = new byte[rmsByteData.length * 4 + 1];
				data[0] = -1;
				gamerms.setRecord(1, data, 0, data.length);
			}
		}
		// Decodes the whole record into ints starting after the flag byte. The write below
		// re-encodes every int, so untouched fields come back unchanged.
		int num = 1;
		for (int i = 0; i < rmsByteData.length; i++) {
			for (int j = 0; j < data2.length; j++) {
				data2[j] = data[(num++)];
			}
			rmsByteData[i] = ((int) XUtils._getNum(data2));
		}
		switch (smsType) {
		case 0:
		case 1:
			// Index 798 is the fixed money offset inside the save layout.
			rmsByteData[798] = player.money[0];
			break;
		case 2:
			rmsByteData[798] = player.money[0];
			break;
		case 3:
			// Fixed offsets 40, 430, 2094 and 2134 must match the sequential layout that
			// savePlayerData produces.
			writeWeaponData(rmsByteData, 40, weaponData);
			num = 430;
			for (int i = 0; i < weaponExp.length; i++) {
				rmsByteData[(num++)] = weaponExp[i];
			}
			num = 2094;
			for (int i = 0; i < weaponEnhanceState.length; i++) {
				rmsByteData[(num++)] = weaponEnhanceState[i][0];
			}
			num = 2134;
			for (int i = 0; i < activationEnhanceState.length; i++) {
				// Only the matching activation entry is set to 1. The other entries are skipped
				// with num++, so their stored values are kept.
				if (i == SmsActivationEnhance[shortData[128]]) {
					rmsByteData[(num++)] = 1;
				} else {
					num++;
				}
			}
			break;
		}
		num = 1;
		for (int i = 0; i < rmsByteData.length; i++) {
			byte[] byteNum = XUtils.getBytes(rmsByteData[i], 4);
			for (int j = 0; j < byteNum.length; j++) {
				data[(num++)] = byteNum[j];
			}
		}
		gamerms.setRecord(1, data, 0, data.length);
		gamerms.close();
	}

	/**
	 * Rewrites only slot 4998 of the existing save and keeps every other field.
	 */
	private void rmsWrite2() {
		int[] rmsByteData = new int[5000];
		byte[] data = new byte[rmsByteData.length * 4 + 1];
		byte[] data2 = new byte[4];
		GameRms gamerms = new GameRms(archiveName);
		if (gamerms.getRecordNums() == 0) {
			data[0] = -1;
			gamerms.addRecord(data, 0, data.length);
		} else {
			data = gamerms.getRecord(1);
			if (data.length != rmsByteData.length * 4 + 1) {
				data = new byte[rmsByteData.length * 4 + 1];
				data[0] = -1;
				gamerms.setRecord(1, data, 0, data.length);
			}
		}
		int num = 1;
		for (int i = 0; i < rmsByteData.length; i++) {
			for (int j = 0; j < data2.length; j++) {
				data2[j] = data[(num++)];
			}
			rmsByteData[i] = ((int) XUtils._getNum(data2));
		}

		// Slot 4998 is fixed. savePlayerData writes the same slot, so both paths agree on where
		// this value lives.
		rmsByteData[4998] = isPingjiaSucc;

		num = 1;
		for (int i = 0; i < rmsByteData.length; i++) {
			byte[] byteNum = XUtils.getBytes(rmsByteData[i], 4);
			for (int j = 0; j < byteNum.length; j++) {
				data[(num++)] = byteNum[j];
			}
		}
		gamerms.setRecord(1, data, 0, data.length);
		gamerms.close();
	}

	/**
	 * Writes the full save in one fixed order. Any reader must consume the fields in exactly this
	 * order, and adding a field shifts every field after it.
	 */
	private void savePlayerData() {
		int[] rmsByteData = new int[5000];
		byte[] data = new byte[rmsByteData.length * 4 + 1];
		// Flag 1 marks a real save, while -1 marks a placeholder created by rmsWrite.
		// shortData[34] mirrors the flag.
		data[0] = 1;
		shortData[34] = data[0];
		int num = 0;
		rmsByteData[(num++)] = this.sceneId;
		rmsByteData[(num++)] = this.roomId;
		num = writeBossRoomState(rmsByteData, num,
				this.bossRoomState, 0);
		num = writeBossRoomState(rmsByteData, num,
				this.bossRoomState, 6);
		num = writeWeaponData(rmsByteData, num, this.weaponData);
		for (int i = 0; i < this.weaponExp.length; i++) {
			rmsByteData[(num++)] = this.weaponExp[i];
		}
		for (int i = 0; i < this.weaponAttack.length; i++) {
			rmsByteData[(num++)] = this.weaponAttack[i];
		}
		for (int i = 0; i < this.shortRmsData.length; i++) {
			rmsByteData[(num++)] = this.shortRmsData[i];
		}
		num = writeAliveOrder(rmsByteData, num,
				this.weaponMax, this.WeaponOrder);
		num = writeAliveOrder(rmsByteData, num,
				this.GoodsMax, this.GoodsOrder);
		num = writeAliveOrder(rmsByteData, num,
				this.BusinessmanGoodsMax, this.BusinessmanGoodsOrder);
		num = writeAliveOrder(rmsByteData, num,
				this.BusinessmanShopMax, this.BusinessmanShopOrder);
		for (int i = 0; i < BusinessmanTool.length; i++) {
			rmsByteData[(num++)] = BusinessmanTool[i];
		}
		for (int i = 0; i < this.goodsCounter.length; i++) {
			rmsByteData[(num++)] = this.goodsCounter[i];
		}
		rmsByteData[(num++)] = this.player.x;
		rmsByteData[(num++)] = this.player.y;
		rmsByteData[(num++)] = this.player.level[0];
		rmsByteData[(num++)] = this.player.attack[0];
		rmsByteData[(num++)] = this.player.defence[0];
		rmsByteData[(num++)] = this.player.weaponIndex;
		rmsByteData[(num++)] = this.player.weaponLevel;
		rmsByteData[(num++)] = this.player.weaponType;
		rmsByteData[(num++)] = this.player.weaponQualityType;
		rmsByteData[(num++)] = this.player.blood[1];
		rmsByteData[(num++)] = this.player.magic[1];
		rmsByteData[(num++)] = this.player.exp[0];
		rmsByteData[(num++)] = this.player.money[0];
		rmsByteData[(num++)] = this.worldCameraCoord[0];
		rmsByteData[(num++)] = this.worldCameraCoord[1];
		rmsByteData[(num++)] = this.player.face;
		rmsByteData[(num++)] = this.move_area_grid;
		num = writeRoomPropData(rmsByteData, num,
				this.roomPropRmsData);
		num = write2DByteData(rmsByteData, num,
				this.roomEnemyRmsData);
		for (int i = 0; i < this.roomState.length; i++) {
			for (int j = 0; j < this.roomState[i].length; j++) {
				rmsByteData[(num++)] = this.roomState[i][j];
			}
		}
		// Events 90 to 188 inclusive are stored, which is 99 entries.
		for (int i = 90; i <= 188; i++) {
			rmsByteData[num] = this.eventData[i][0];
			num++;
		}
		for (int i = 0; i < this.weaponEnhanceState.length; i++) {
			rmsByteData[(num++)] = this.weaponEnhanceState[i][0];
		}
		for (int i = 0; i < this.activationEnhanceState.length; i++) {
			rmsByteData[(num++)] = this.activationEnhanceState[i][0];
		}
		for (int i = 0; i < this.gameTime.length; i++) {
			rmsByteData[(num++)] = this.gameTime[i];
		}
		for (int i = 0; i < this.MagicKillEnemyNum.length; i++) {
			rmsByteData[(num++)] = this.MagicKillEnemyNum[i];
		}
		for (int i = 0; i < this.NearDeathKillEnemyNum.length; i++) {
			rmsByteData[(num++)] = this.NearDeathKillEnemyNum[i];
		}
		for (int i = 0; i < this.ghostSpeedTime.length; i++) {
			rmsByteData[(num++)] = this.ghostSpeedTime[i];
		}
		for (int i = 0; i < this.rattrapFrenzyKiller.length; i++) {
			rmsByteData[(num++)] = this.rattrapFrenzyKiller[i];
		}
		for (int i = 0; i < this.ghostInterlink.length; i++) {
			rmsByteData[(num++)] = this.ghostInterlink[i];
		}
		for (int i = 0; i < this.tatePowerAttackTimer.length; i++) {
			rmsByteData[(num++)] = this.tatePowerAttackTimer[i];
		}
		for (int i = 0; i < this.perfectionLeastDamage.length; i++) {
			rmsByteData[(num++)] = this.perfectionLeastDamage[i];
		}
		for (int i = 0; i < this.infinityCloisterFightTimer.length; i++) {
			rmsByteData[(num++)] = this.infinityCloisterFightTimer[i];
		}
		for (int i = 0; i < this.missionOpened.length; i++) {
			for (int j = 0; j < this.missionOpened[i].length; j++) {
				rmsByteData[(num++)] = this.missionOpened[i][j];
			}
		}
		for (int i = 0; i < this.roomOpened.length; i++) {
			rmsByteData[(num++)] = this.roomOpened[i];
		}
		for (int i = 0; i < this.weaponGet.length; i++) {
			rmsByteData[(num++)] = this.weaponGet[i];
		}
		num = writeSmsRoomPropData(rmsByteData, num,
				this.smsRoomPropData);
		for (int i = 0; i < this.activation_reel_sign.length; i++) {
			rmsByteData[(num++)] = this.activation_reel_sign[i];
		}
		rmsByteData[(num++)] = controlTouchType;
		// Written at a fixed index, not at num. The sequential data must stay below index 4998 or
		// it will be overwritten here.
		rmsByteData[4998] = isPingjiaSucc;
		num = 1;
		data[0] = 1;
		for (int i = 0; i < rmsByteData.length; i++) {
			byte[] byteNum = XUtils.getBytes(rmsByteData[i], 4);
			for (int j = 0; j < byteNum.length; j++) {
				data[(num++)] = byteNum[j];
			}
		}
		GameRms gamerms = new GameRms(archiveName);
		if (gamerms.getRecordNums() == 0) {
			gamerms.addRecord(data, 0, data.length);
		} else {
			gamerms.setRecord(1, data, 0, data.length);
		}
		gamerms.close();
		// saving refills blood and magic for a fee based on level
		if ((this.player.blood[0] == this.player.blood[1])
				&& (this.player.magic[0] == this.player.magic[1])) {
			isFullBlood = true;
		} else {
			// The fee is level times 10. For example, level 5 costs 50. If the player cannot pay,
			// the vitals stay unchanged.
			int need = this.player.level[0] * 10;
			this.saveNeedMoney = need;
			if (this.player.money[0] >= need) {
				booSaveNeedMoney = true;
				this.player.blood[0] = this.player.blood[1];
				this.player.magic[0] = this.player.magic[1];
				this.player.money[0] -= need;
			} else {
				booSaveNeedMoney = false;
			}
			isFullBlood = false;
		}
	}

	/**
	 * Each map module moves scene animations with its own step source and its own parameters.
	 * Other modules do nothing.
	 */
	private void sceneAniLogic() {
		if ((this.sceneAni != null) && (this.sceneAni.length > 0)) {
			if (mapMoudleId == 0) {
				for (int i = 0; i < this.sceneAni.length; i++) {
					sceneAniMove(this.sceneAni[i],
							this.sceneAni[i].step[0],
							this.sceneAni[i].step[1], 10, 10, 0);
				}
			} else if (mapMoudleId == 1) {
				for (int i = 0; i < this.sceneAni.length; i++) {
					sceneAniMove(this.sceneAni[i],
							this.sceneAni[i].step[1], 0, 120, 35, 1);
				}
			} else if (mapMoudleId == 2) {
				for (int i = 0; i < this.sceneAni.length; i++) {
					sceneAniMove(this.sceneAni[i],
							this.sceneAni[i].step[1], 0, 120, 35, 0);
				}
			} else if (mapMoudleId == 3) {
				for (int i = 0; i < this.sceneAni.length; i++) {
					sceneAniMove(this.sceneAni[i],
							this.sceneAni[i].step[0],
							this.sceneAni[i].step[1], 10, 10, 0);
				}
			}
		}
	}
}
