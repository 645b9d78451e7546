package com.fendelix;
import com.fendelix.game.Actor;
import com.fendelix.game.GameCons;
import com.fendelix.game.Player;

public class GameLogic extends GameData3 implements GameCons {

	int[] area3;
	public Player player;
	short[][][] worldData;

	/**
	 * Applies one item from the inventory; ids without a case are ignored and their count stays
	 * unchanged.
	 */
	private void useGoods(int id) {
		if (goodsCounter[id] > 0) {
			switch (id) {
			case 16:
				player.blood[0] += 100;
				goodsCounter[id]--;
				break;
			case 17:
				player.blood[0] += 300;
				goodsCounter[id]--;
				break;
			case 18:
				player.blood[0] += 600;
				goodsCounter[id]--;
				break;
			case 19:
				player.magic[0] += 200;
				goodsCounter[id]--;
				break;
			case 20:
				player.magic[0] = player.magic[1];
				shortData[6] = 375;
				goodsCounter[id]--;
				break;
			case 22:
				goodsCounter[id]--;
				break;
			case 24:
				weaponData[player.weaponIndex][9] = player.weaponSkillType = 0;
				weaponData[player.weaponIndex][10] = player.weaponSkillLevel = 1;
				goodsCounter[id]--;
				break;
			case 25:
				weaponData[player.weaponIndex][9] = player.weaponSkillType = 1;
				weaponData[player.weaponIndex][10] = player.weaponSkillLevel = 1;
				goodsCounter[id]--;
				break;
			case 26:
				weaponData[player.weaponIndex][9] = player.weaponSkillType = 2;
				weaponData[player.weaponIndex][10] = player.weaponSkillLevel = 1;
				goodsCounter[id]--;
				break;
			case 27:
				// Level 4 may still go up, so the level ends at 5 at most; quality in case 29
				// stops at 6.
				if (weaponData[player.weaponIndex][10] <= 4) {
					weaponData[player.weaponIndex][10]++;
					player.weaponSkillLevel = weaponData[player.weaponIndex][10];
				}
				goodsCounter[id]--;
				break;

			case 28:
				if (weaponData[player.weaponIndex][12] <= 4) {
					weaponData[player.weaponIndex][12]++;
					player.weaponMagicLevel = weaponData[player.weaponIndex][12];
				}
				goodsCounter[id]--;
				break;
			case 29:
				if (weaponData[player.weaponIndex][11] <= 5) {
					weaponData[player.weaponIndex][11]++;
					player.weaponQualityType = weaponData[player.weaponIndex][11];
				}
				goodsCounter[id]--;
				break;
			}

			// Healing is added first and clamped to the maximum in index 1 afterwards, so overheal
			// is simply lost.
			if (player.blood[0] > player.blood[1])
				player.blood[0] = player.blood[1];
			if (player.magic[0] > player.magic[1])
				player.magic[0] = player.magic[1];
			// An item whose count reaches zero is taken out of the merchant's display order.
			if (goodsCounter[id] == 0)
				BusinessmanGoodsOrder = updateByteOrder(BusinessmanGoodsOrder, id,
						0, 0);
		}

	}

	private int write2DByteData(int[] data, int index, byte[][] value) {
		for (int i = 0; i < value.length; i++)
			if (value[i].length > 0)
				for (int j = 0; j < value[i].length; j++)
					data[index++] = value[i][j];
		return index;
	}

	/**
	 * Always writes exactly length slots, filling any slots beyond addChar with -1 so the record
	 * keeps a fixed size.
	 */
	private int writeAliveOrder(int[] data, int index, int length,
			byte[] addChar) {
		for (int i = 0; i < length; i++)
			if (i < addChar.length)
				data[index++] = addChar[i];
			else
				data[index++] = -1;
		return index;
	}

	private int writeBossRoomState(int[] data, int index,
			short[][][][] worldData, int key) {
		for (int i = 0; i < worldData.length; i++) {
			if (worldData[i].length > 0)
				for (int j = 0; j < worldData[i].length; j++) {
					// Starts at k = 1, so entry 0 of every room is never written.
					for (int k = 1; k < worldData[i][j].length; k++) {
						data[index++] = worldData[i][j][k][key];
					}
				}
		}
		return index;
	}

	private int writeRoomPropData(int[] data, int index, byte[][][] propData) {
		for (int i = 0; i < propData.length; i++) {
			if (propData[i].length > 0) {
				for (int j = 0; j < propData[i].length; j++) {
					if (propData[i][j].length > 0) {
						for (int k = 0; k < propData[i][j].length; k++) {
							data[index++] = propData[i][j][k];
						}
					}
				}
			}
		}
		return index;
	}

	private int writeSmsRoomPropData(int[] data, int index, byte[][][] propData) {
		if (propData.length > 0)
			for (int i = 0; i < propData.length; i++) {
				if (propData[i].length > 0) {
					for (int j = 1; j < propData[i].length; j++) {
						data[index++] = propData[i][j][3];
					}
				}
			}
		return index;
	}

	private int writeWeaponData(int[] data, int index, byte[][] weaponData) {
		for (int i = 0; i < weaponData.length; i++)
			for (int j = 0; j < weaponData[i].length; j++)
				data[index++] = weaponData[i][j];
		return index;
	}

	/**
	 * Steps the actor one tick toward movingRect[2..3] using step[0] as speed; returns the
	 * displacement, with effect[2] set to 1 once movement has stopped.
	 */
	public int[] MoveActorLine(Actor moveActor) {
		int x0 = moveActor.x;
		int y0 = moveActor.y;
		int x1 = moveActor.movingRect[2];
		int y1 = moveActor.movingRect[3];
		// 初始化移动参数
		int[] effect = getStraightLineDisplacement(x1 - x0, y1 - y0,
				moveActor.step[0]);
		// 如果移动后在目标移动矩形内，则以到达在目标位置为终点
		if ((moveActor.x1 - x1) * (moveActor.x1 - x1) + (moveActor.y1 - y1)
				* (moveActor.y1 - y1) <= (moveActor.step[0] * moveActor.step[0])) {
			effect[2] = 1;
			moveActor.x1 = x1;
			moveActor.y1 = y1;
		} else {
			moveActor.x1 += effect[0];
			moveActor.y1 += effect[1];
		}
		moveActor.x = moveActor.x1;
		moveActor.y = moveActor.y1;
		// 地图边沿检测
		if (effect[2] != 1) {
			if (moveActor.x1 < moveActor.legalRect[0]) {
				moveActor.x1 = moveActor.legalRect[0];
				effect[2] = 1;
			} else if (moveActor.x1 > moveActor.legalRect[0]
					+ moveActor.legalRect[2]) {
				moveActor.x1 = moveActor.legalRect[0] + moveActor.legalRect[2];
				effect[2] = 1;
			} else if (moveActor.y1 < moveActor.legalRect[1]
					- moveActor.legalRect[3]) {
				moveActor.y1 = moveActor.legalRect[1] - moveActor.legalRect[3];
				effect[2] = 1;
			} else if (moveActor.y1 > moveActor.legalRect[1]) {
				moveActor.y1 = moveActor.legalRect[1];
				effect[2] = 1;
			}
		}
		// 如果到达目标移动矩形，则移动过程停止
		if (effect[2] == 1) {
			// x and y were already set before the clamp, so they are copied again here to pick up
			// the clamped x1/y1 along with the old-position fields.
			moveActor.x = moveActor.x1;
			moveActor.x0 = moveActor.x1;
			moveActor.ox = moveActor.x1;
			moveActor.y = moveActor.y1;
			moveActor.y0 = moveActor.y1;
			moveActor.oy = moveActor.y1;
			moveActor.move = 0;
			moveActor.moveMode = -1;
			moveActor.colliDirect = moveActor.move;
		}
		return effect;
	}

	/**
	 * Returns the map collision code only when it falls in 1000..1999; any other result, or a
	 * direct of zero or less, gives 3000.
	 */
	protected int actorOnMap(Actor actor, int direct, boolean detectedToBorder) {
		if (direct > 0) {
			getColliArea(actor, area3);
			int colliMapResult = checkActorMap(actor, area3[0], area3[1],
					area3[2], area3[3], worldData[0], direct, detectedToBorder);
			if (colliMapResult >= 1000 && colliMapResult < 2000)
				return colliMapResult;
		}
		return 3000;
	}

	/**
	 * Offers the strongest healing item first: 18, then 17, then 16. Returns -1 when none is held.
	 */
	public int allowUseBlood() {
		int effect = -1;

		if (goodsCounter[18] > 0)
			effect = 18;
		else if (goodsCounter[17] > 0)
			effect = 17;
		else if (goodsCounter[16] > 0)
			effect = 16;
		return effect;
	}

	public int allowUseMagic() {
		int effect = -1;
		if (goodsCounter[19] > 0)
			effect = 19;
		else if (goodsCounter[20] > 0)
			effect = 20;
		return effect;
	}

}
