/*
 * Collision for actors moving through a 20-pixel tile map and against other objects. checkActorMap
 * samples the cells along the moving side of a box and maps each tile to a land form. It then
 * calls checkRectCollision or checkHypotenuseCollission, and when correction is asked for,
 * correctRectCollision or the slope test shifts origin.x or origin.y out of the obstacle. Object
 * tests run checkObjectCollision, then getColliArea, then checkRectCollision, and
 * correctObjectCollision adds position correction on top. Boxes are passed as x, y, width and
 * height and expanded to eight-int corner arrays held in instance fields, so each call overwrites
 * the last call's contents.
 */
package com.fendelix.game;

public class PhyCollision extends XUtils implements PhyCons, GameCons {
	public short[][][] mapModule = new short[6][][];
	// Maps a map tile's land-form code (tile value >> 3, offset by one) to its collision kind.
	protected static byte[] landForms = new byte[] { -1, 0, 1, 2, 3, 4, 5, 6, 7, 8 };
	/**
	 * Map extent in pixels: checkActorMap compares snapped pixel coordinates, not cell indices,
	 * against these, and cells outside are skipped rather than treated as solid.
	 */
	public int mapWidths, mapHeights;
	int totle = 60;

	/**
	 * Cell size in pixels. checkActorMap snaps and divides with a literal 20 but steps with
	 * gridW/gridH, so these must stay 20 for the two to agree.
	 */
	public int gridW = 20,gridH = 20,roomWidth = 320,roomHeight = 320;
	
	public int roomId = 0;
	public int sceneId = 0;
	public int lastSceneId = 0;
	public int newSceneId = 0;
	public int sceneImageId = 0;
	public int mapMoudleId = 0;
	public int nextRoomId = 0;
	public int mapId = 0;
	public int achain_random = 0;
	public int move_area_grid = 17;

	// Returns 1000 + land form of the first blocking tile, or 3000 when nothing is hit.
	protected int checkActorMap(Origin origin, int preX, int preY, int preW,	int preH, short[][] mapData, int dir, boolean isColliCorrect) {
		// colliChecks is never reassigned: it stays COLLI_MASK_NONE and is both the nothing-hit
		// return value and the threshold that cases 3 and 4 compare against.
		int colliCheck=COLLI_MASK_NONE,colliChecks=COLLI_MASK_NONE;
		int getRgidCol = 2, getRgidRow = 2, getX = preX, getY = preY;
		int mapGridW = 0, mapGridH = 0;
		// Picks the first sample point and the number of cells to cover, rounding up: a 30-pixel
		// width gives 30/20 = 1 plus 1 for the remainder, so 2. For left and right moves the roles
		// swap, so the column count follows the height.
		switch(dir) {
			 case MOVE_UP:
				 getX = preX;
				 getY = preY;
				 getRgidCol = (preW / 20) + (0 != preW % 20 ? 1 : 0);
				 getRgidRow = (preH / 20) + (0 != preH % 20 ? 1 : 0);
				 break;
			 case MOVE_DOWN:
				 getX = preX;
				 getY = preY - preH + 1;
				 getRgidCol = (preW / 20) + (0 != preW % 20 ? 1 : 0);
				 getRgidRow = (preH / 20) + (0 != preH % 20 ? 1 : 0);
				 break;
			 case MOVE_RIGHT:
				 getX = preX + preW - 1;
				 getY = preY;
				 getRgidCol = (preH / 20) + (0 != preH % 20 ? 1 : 0);
				 getRgidRow = (preW / 20) + (0 != preW % 20 ? 1 : 0);
				 break;
			 case MOVE_LEFT:
				 getX = preX;
				 getY = preY;
				 getRgidCol = (preH / 20) + (0 != preH % 20 ? 1 : 0);
				 getRgidRow = (preW / 20) + (0 != preW % 20 ? 1 : 0);
				 break;
		}

		for (int l = 0; l < getRgidRow; l++) {
			// k runs up to and including getRgidCol, one sample more than the cell count, so the
			// far edge is sampled too; preX=100, preW=30 samples x=100, 120, then 130 after
			// clamping.
			for (int k = 0; k <= getRgidCol; k++) {
				
				// Snaps x down to its cell's first pixel and y up to its cell's last pixel;
				// getY=45 gives 45 + (20 - 5 - 1) = 59, which is cell row 2 after the division by
				// 20 below.
				mapGridW = getX - (getX % 20);
				mapGridH = getY+(gridH - (getY % 20)-1);
				
				if(mapGridW>=0&&mapGridW<mapWidths&&mapGridH>=0&&mapGridH<mapHeights){
					// Tile value >> 3 is the land-form code, and only codes -1 through 8 have a
					// table entry; -1 maps to -1, which matches no case, so such tiles never
					// block. Tile value 17 gives code 2 and land form 2.
					int landFormCode=mapData[mapGridW / 20][mapGridH / 20]>>3;
					byte landForm = landForms[landFormCode+1];
	
					switch (landForm) {
						// Land form 0 blocks from every direction; only COLLI_MASK_SPPOS counts
						// here, and the mover is pushed out before returning.
						case 0:
							colliCheck = checkRectCollision(preX, preY, preW,preH, mapGridW, mapGridH, 20, 20, dir);
							if (colliCheck == COLLI_MASK_SPPOS) {
								if(isColliCorrect&&origin!=null) {
									getCoords(preX, preY, preW, preH, getCoords1);
									getCoords(mapGridW, mapGridH, 20, 20, getCoords2);
									correctRectCollision(origin, getCoords1,getCoords2, dir);
								}
								return landForm+COLLI_MASK_SPPOS;
							}
							break;
						// Land forms 1 and 2 are diagonal cells: 1 rises with incX = incY = 1000
						// from the cell's lowest row, and 2 uses incX = -1000 from its top row.
						// The slope test corrects the position itself and gets origin only when
						// isColliCorrect is set.
						case 1:
							if(checkHypotenuseCollission(isColliCorrect ? origin : null, preX, preY,preW, preH, mapGridW, mapGridH - gridH + 1,1000, 1000, gridW, 0, dir))
								return landForm+COLLI_MASK_SPPOS;
							break;
						
						case 2:
							if(checkHypotenuseCollission(isColliCorrect ? origin : null, preX, preY,preW, preH, mapGridW, mapGridH + 0,-1000, 1000, gridW, 0, dir))
								return landForm+COLLI_MASK_SPPOS;
							break;
						case 3:
							// Land form 3 blocks only downward moves, testing a 1-pixel strip at
							// preY - preH against a 2-pixel strip 20 pixels below the cell's top
							// row; any result below COLLI_MASK_NONE counts, not only
							// COLLI_MASK_SPPOS.
							if (dir != MOVE_DOWN)
								break;
							
							colliCheck = checkRectCollision(preX, preY - preH,preW, 1, mapGridW, mapGridH - 20, 20,2, dir);
							if (colliCheck < colliChecks) {
								if(isColliCorrect&&origin!=null) {
									getCoords(preX, preY - preH, preW,1, getCoords3);
									getCoords(mapGridW, mapGridH - 20,20, 1, getCoords4);
									correctRectCollision(origin, getCoords3,getCoords4, dir);
								}
								return landForm+COLLI_MASK_SPPOS;
							}
							break;
						case 4:
							// Land form 4 is the upward counterpart: it is checked only for
							// MOVE_UP, against a 2-pixel strip at the cell's top row, and corrects
							// against a 1-pixel strip.
							if (dir != MOVE_UP)
								break;
							colliCheck = checkRectCollision(preX, preY, preW,preH, mapGridW, mapGridH, 20, 2, dir);
							if (colliCheck < colliChecks) {
								if(isColliCorrect&&origin!=null) {
									getCoords(preX, preY, preW, preH, getCoords5);
									getCoords(mapGridW, mapGridH, 20, 1, getCoords6);
									correctRectCollision(origin, getCoords5,getCoords6, dir);
								}
								return landForm+COLLI_MASK_SPPOS;
							}
							break;
						case 5:
							// Land form 5 blocks horizontal moves only, so vertical moves pass
							// through.
							if ((dir != MOVE_RIGHT) && (dir != MOVE_LEFT))
								break;
							if (checkRectCollision(preX, preY, preW, preH,mapGridW, mapGridH, 20, 20, dir) == COLLI_MASK_SPPOS) {
								if(isColliCorrect&&origin!=null) {
									getCoords(preX, preY, preW, preH, getCoords7);
									getCoords(mapGridW, mapGridH, 20,20, getCoords8);
									correctRectCollision(origin, getCoords7,getCoords8,dir);
								}
								return landForm+COLLI_MASK_SPPOS;
							}
								
							break;
							
						case 6:
							 // Land forms 6 and 7 each block one horizontal direction: 6 only
							 // rightward moves, 7 only leftward ones.
							 if(dir==MOVE_RIGHT){
								 if(checkRectCollision(preX, preY,preW, preH,mapGridW, mapGridH, 20, 20, dir) == COLLI_MASK_SPPOS){
									if(isColliCorrect&&origin!=null) {
										getCoords(preX, preY, preW, preH,getCoords9);
										getCoords(mapGridW, mapGridH, 20,20, getCoords10);
										correctRectCollision(origin, getCoords9,getCoords10,dir);
									}
									return landForm+COLLI_MASK_SPPOS;
								}
							}
							 break;
							 
						case 7:
							if(dir==MOVE_LEFT){
								if(checkRectCollision(preX, preY, preW, preH,mapGridW, mapGridH, 20, 20, dir) == COLLI_MASK_SPPOS){
									 if(isColliCorrect&&origin!=null) {
											getCoords(preX, preY,preW, preH, getCoords11);
											getCoords(mapGridW, mapGridH, 20,20, getCoords12);
											correctRectCollision(origin, getCoords11,getCoords12,dir);
										}
										return landForm+COLLI_MASK_SPPOS;
								}
							}
							break;		 
						 case 8:
								 // Land form 8 blocks from every direction but never corrects the
								 // position, even with isColliCorrect set.
								 if(checkRectCollision(preX, preY,preW, preH,mapGridW, mapGridH, 20, 20, dir) == COLLI_MASK_SPPOS)
									return landForm+COLLI_MASK_SPPOS;
								break;
					}
				}

				// Steps to the next cell along the moving edge, clamped to one past the box's far
				// side so that the last sample lands on that side.
				switch (dir) {
				 case MOVE_DOWN:
				 case MOVE_UP:
					getX += gridW;
					if (getX > preX + preW)
						getX = preX + preW;
					break;
				 case MOVE_LEFT:
				 case MOVE_RIGHT:
					getY -= gridH;
					if (getY < preY - preH)
						getY = preY - preH;
					break;
				}
			}

			// After each row, moves the sample one cell deeper into the box and resets the other
			// coordinate to the box edge; the case written as the literal 3 steps x rightward.
			switch (dir) {
			case MOVE_UP:
				getY -= gridH;
				if (getY < preY - preH)
					getY = preY - preH;
				getX = preX;
				break;
			case MOVE_DOWN:
				getY += gridH;
				if (getY > preY + preH)
					getY = preY + preH;
				getX = preX;
				break;
			case 3:
				getX += gridW;
				if (getX > preX + preW)
					getX = preX + preW;
				getY = preY;
				break;
			case MOVE_LEFT:
				getX -= gridW;
				if (getX < preX - preW)
					getX = preX - preW;
				getY = preY;
				break;
			}
		}
		// Reached only when no sampled cell blocked.
		return colliChecks;
	}

	/**
	 * Scratch corner arrays, one pair per land-form case, reused on every call; they hold whatever
	 * the last call that used them wrote.
	 */
	int[] getCoords1 = new int[8],
			getCoords2 = new int[8];

	int[] getCoords3 = new int[8],
			getCoords4 = new int[8];

	int[] getCoords5 = new int[8],
			getCoords6 = new int[8];
	
	int[] getCoords7 = new int[8],
			getCoords8 = new int[8];
	
	int[] getCoords9 = new int[8],
			getCoords10 = new int[8];
	
	int[] getCoords11 = new int[8],
			getCoords12 = new int[8];

	/**
	 * Slope test against a diagonal tile edge that starts at (slopeX, slopeY),
	 * rises incY per incX and spans wResLen pixels. Only keyLevel 0 is handled; every other level
	 * returns false. When dir is 0, origin must be non-null because dir is read from origin.move.
	 */
	protected boolean checkHypotenuseCollission(Origin origin, int preX,
			int preY, int preW, int preH, int slopeX,int slopeY, int incX, int incY,
			int wResLen, int keyLevel, int dir) {

		// Fills the shared coords field with the mover's corners; the tests below read the pairs
		// coords[4]/[5] and coords[6]/[7].
		getCoords(preX, preY, preW, preH, coords);
		if(dir==0)
			dir=origin.move;

		switch (keyLevel) {
		case 0:
			// With incX > 0 the line height at x is slopeY + (x - slopeX) * incY / incX, so it
			// rises with x.
			if (incX > 0) {
				if (dir == MOVE_RIGHT) {
					// Right move: if coords[5] is in [slopeY, slopeY + wResLen*incY/incX) and
					// coords[4] has passed the line, y rises onto it. With slopeX=100, slopeY=200,
					// incX=incY=1000, wResLen=20, coords[5]=205 and coords[4]=110 ≥ 106, y grows
					// by 10 - 5 = 5.
					if ((coords[5] < wResLen * incY / incX + slopeY)
							&& (coords[5] >= slopeY)) {
						if (coords[4] >= (slopeX + 1 + (coords[5] - slopeY)
								 * incX / incY)) {
							if (origin != null) {
								origin.y += (coords[4] - slopeX)*incY/incX- (coords[5]- slopeY);
							}
							return true;
						}
					} else if (isInRect(slopeX, slopeY, coords)) {
						if (origin != null)
							origin.x -= (coords[4] - slopeX) + 1;
						return true;
					}
				} else if (dir == MOVE_DOWN) {
					// Down move over the slope: a coords[5] no more than 2 past the line height at
					// coords[4] counts as landing, and y shifts so coords[5] becomes that height +
					// 2.
					if ((coords[4] < slopeX + wResLen)
							&& (coords[4] >= slopeX)) {
						if (coords[5] <= (slopeY + 2 + (coords[4] - slopeX)
								* incY / incX)) {
							if (origin != null) {
								origin.y += incY
										* (coords[4] - slopeX)/ incX
										- (coords[5] - slopeY)+ 1+ 1;
							}
							return true;
						}
					} else if (isInRect(slopeX + wResLen - 1, wResLen * incY / incX + slopeY,
							coords)) {
						if (origin != null) {
							origin.y += wResLen * incY / incX + slopeY - coords[5] + 1;
						}
						return true;
					}
				}
			} else if (incX < 0) {
				// With incX < 0 the line height is slopeY - (x - slopeX) * incY / -incX, falling
				// with x; the down test needs coords[6] strictly inside the span.
				if (dir == MOVE_DOWN) {
					if ((coords[6] < slopeX + wResLen)
							&& (coords[6] > slopeX)) {
						if (coords[7] <= ((slopeY + 2 - (coords[6] - slopeX)
								* incY / -incX))) {
							if (origin != null) {
								// Moves coords[7] to the line height at coords[6] plus 2.
								origin.y += slopeY - coords[7]
										- (coords[6] - slopeX)* incY / -incX + 2;
							}
							return true;
						}
					} else if (isInRect(slopeX, slopeY, coords)) {
						if (origin != null) {
							origin.y += slopeY - coords[5] + 2;

						}
						return true;
					}
				} else if (dir == MOVE_LEFT) {
					// Left move: when coords[7] lies in the slope's span below slopeY and
					// coords[6] is at or left of the line's x for that height, y shifts so
					// coords[7] matches the line height at coords[6].
					if ((coords[7] < slopeY)
							&& (coords[7] >= slopeY
									- (wResLen * incY / -incX))) {
						if (coords[6] <= ((slopeY - coords[7]) * -incX / incY + slopeX)) {
							if (origin != null) {
								origin.y += (slopeY - coords[7] - ((coords[6] - slopeX) 
										* -incY / incX));
							}
							return true;
						}
					} else if (isInRect(slopeX + wResLen - 1, slopeY
							- (wResLen * incY / -incX), coords)) {
						if (origin != null) {
							origin.x += ((slopeX + wResLen) - 1) - coords[6] + 1;
						}
						return true;
					}
				}
			}
			// Any other keyLevel falls through to false.
			break;
		}
		return false;
	}

	/**
	 * Fills rect with origin's collision box for frame colliFrame[0], reading colliData rows as
	 * [1] x offset, [2] y offset, [3] width, [4] height. Frame -1 gives an all-zero rect, and a
	 * frame at or past the table length returns with rect unchanged, keeping its previous
	 * contents.
	 */
	public void getColliArea(Origin origin, int[] rect) {
		int i = origin.type;
		int c = origin.colliFrame[0];
		if (c < Actor.resoure[i].colliData.length) {
			if (c == -1) {
				rect[0] = 0;
				rect[1] = 0;
				rect[2] = 0;
				rect[3] = 0;
				return;
			}
		} else
			return;

		// Facing 1 adds the offset; any other face mirrors the box to the other side of x. With
		// x=100, offset 5 and width 10 this gives 105 when facing 1, else 100 - 15 = 85.
		rect[0] = origin.x
				+ (origin.face == 1 ? Actor.resoure[i].colliData[c][1]
						: -(Actor.resoure[i].colliData[c][1] + Actor.resoure[i].colliData[c][3]));
		rect[1] = origin.y - Actor.resoure[i].colliData[c][2];
		rect[2] = Actor.resoure[i].colliData[c][3];
		rect[3] = Actor.resoure[i].colliData[c][4];
	}
	

	int[] coords = new int[8], coords1 = new int[8], coords2 = new int[8];

	/**
	 * Returns COLLI_MASK_SPPOS when the boxes share a pixel, COLLI_MASK_TOUCH when they only abut
	 * on the side dir faces, else COLLI_MASK_NONE. Bounds are inclusive, x from c[0] to c[2] and y
	 * from c[5] to c[3]. Only a box with both w and h zero counts as empty.
	 */
	protected int checkRectCollision(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2, int dir) {
		getCoords(x1, y1, w1, h1, coords1);
		getCoords(x2, y2, w2, h2, coords2);
		if ((w1==0&&h1==0)|| (w2==0&&h2==0))
			return COLLI_MASK_NONE;

		// These two loops report an overlap when any corner of one box lies inside the other.
		for (int j = 0; j < 4; j++) {
			if ((coords1[j * 2] >= coords2[0]) && (coords1[j * 2] <= coords2[2])
					&& (coords1[j * 2 + 1] <= coords2[3])
					&& (coords1[j * 2 + 1] >= coords2[5])) {
				return COLLI_MASK_SPPOS;
			}
		}

		for (int j = 0; j < 4; j++) {
			if ((coords2[j * 2] >= coords1[0]) && (coords2[j * 2] <= coords1[2])
					&& (coords2[j * 2 + 1] <= coords1[3])
					&& (coords2[j * 2 + 1] >= coords1[5])) {
				return COLLI_MASK_SPPOS;
			}
		}

		// A cross-shaped overlap has no corner inside either box: here one box is narrower but
		// taller than the other, which these two tests catch.
		if ((coords2[0] >= coords1[0]) && (coords2[2] <= coords1[2])
				&& (coords2[1] >= coords1[3]) && (coords2[7] <= coords1[5])) {
			return COLLI_MASK_SPPOS;
		}

		if ((coords1[0] >= coords2[0]) && (coords1[2] <= coords2[2])
				&& (coords1[1] >= coords2[3]) && (coords1[7] <= coords2[5])) {
			return COLLI_MASK_SPPOS;
		}

		// Touch: the mover's leading edge is exactly one pixel short of the other box's facing
		// edge, and the two overlap on the other axis; for MOVE_RIGHT, a mover right bound of 99
		// against an obstacle left bound of 100.
		switch (dir) {
		case MOVE_UP:
			if ((coords1[1] == coords2[5] - 1)
					&& (((coords1[0] >= coords2[0]) && (coords1[0] <= coords2[2]))
							|| ((coords1[2] >= coords2[0]) && (coords1[2] <= coords2[2]))
							|| ((coords2[0] >= coords1[0]) && (coords2[0] <= coords1[2])) || ((coords2[2] >= coords1[0]) && (coords2[2] <= coords1[2])))) {
				return COLLI_MASK_TOUCH;
			}
			break;

		case MOVE_DOWN:
			if ((coords1[5] == coords2[1] + 1)
					&& (((coords1[0] >= coords2[0]) && (coords1[0] <= coords2[2])) || ((coords1[2] >= coords2[0]) && (coords1[2] <= coords2[2])) || ((coords2[0] >= coords1[0]) && (coords2[0] <= coords1[2])) || ((coords2[2] >= coords1[0]) && (coords2[2] <= coords1[2])))) {
				return COLLI_MASK_TOUCH;
			 }

			break;

		case MOVE_LEFT:
			if ((coords1[0] == coords2[2] + 1)
					&& (((coords1[1] <= coords2[1]) && (coords1[1] >= coords2[7]))
							|| ((coords1[7] <= coords2[1]) && (coords1[7] >= coords2[7]))
							|| ((coords2[1] <= coords1[1]) && (coords2[1] >= coords1[7])) || ((coords2[7] <= coords1[1]) && (coords2[7] >= coords1[7])))) {
				return COLLI_MASK_TOUCH;
			}
			break;

		case MOVE_RIGHT:
			if ((coords1[2] == coords2[0] - 1)
					&& (((coords2[1] <= coords1[1]) && (coords2[1] >= coords1[7])) || ((coords2[7] <= coords1[1]) && (coords2[7] >= coords1[7])) || ((coords1[1] <= coords2[1]) && (coords1[1] >= coords2[7])) || ((coords1[7] <= coords2[1]) && (coords1[7] >= coords2[7])))) {
				return COLLI_MASK_TOUCH;
			}

			break;
		}

		return COLLI_MASK_NONE;
	}

	int[] area1 = new int[4], area2 = new int[4];

	/**
	 * Packs origin's area into slots 0-3 and obj's into 4-7, and stores OBJECT_ACTIVE + obj.type +
	 * the rect result in slot 8. A new array is returned only when slot 8 is in [COLLI_MASK_SPPOS,
	 * COLLI_MASK_NONE); otherwise it is null.
	 */
	public int[] checkObjectCollision(Origin origin, int colliType, Origin obj,int objColliType, int dir) {
		int getColli[] = new int[9];
		int colliFlag = 0;
		
		// area1 and area2 are shared, so when getColliArea returns early for an out-of-range frame
		// they still hold the previous call's values.
		getColliArea(origin, area1);
		for (int i = 0; i < area1.length; i++) {
			getColli[i] = area1[i];
		}
		getColliArea(obj, area2);
		for (int i = 0; i < area2.length; i++) {
			getColli[i + 4] = area2[i];
		}

		switch (colliType) {
		// Foot mode turns origin's box into a zero-height box at y - h, keeping its width.
		case COLLI_MODE_NORMAL_FOOT:
			getColli[1] -= getColli[3];
			getColli[3] = 0;
			break;
		}

		colliFlag = checkRectCollision(getColli[0], getColli[1], getColli[2],getColli[3], getColli[4], getColli[5], getColli[6], getColli[7], dir);
		getColli[8] = OBJECT_ACTIVE + obj.type + colliFlag;

		if ((getColli[8] >= COLLI_MASK_SPPOS)
				&& (getColli[8] < COLLI_MASK_NONE))
			return getColli;
		else
			return null;
	}

	int[] getCoords_i_0 = new int[8], getCoords_i_1 = new int[8],
			getCoords_i_2 = new int[8], getCoords_i_3 = new int[8];

	/**
	 * Returns -1 for a null argument, obj.type + mask + OBJECT_ACTIVE for an overlap or touch,
	 * else COLLI_MASK_NONE. In foot mode only a downward overlap moves origin, and an overlap
	 * while moving up, left or right ends in COLLI_MASK_NONE. Other modes correct any overlap when
	 * setPos is true.
	 */
	protected int correctObjectCollision(Origin origin, Origin obj, int dir,
			int colliMode, boolean setPos) {
		if (origin == null)
			return -1;

		if (obj == null)
			return -1;

		switch (colliMode) {
		case COLLI_MODE_NORMAL_FOOT:
			int[] getColli = checkObjectCollision(origin, colliMode, obj,COLLI_MODE_NORMAL_TOP, dir);
			if (getColli != null) {
				// Slot 8 is split into an overlap range [COLLI_MASK_SPPOS, COLLI_MASK_TOUCH) and a
				// touch range [COLLI_MASK_TOUCH, COLLI_MASK_NONE).
				if ((getColli[8] >= COLLI_MASK_SPPOS)
						&& (getColli[8] < COLLI_MASK_TOUCH)) {

					switch (dir) {
					case MOVE_UP:
						break;

					case MOVE_DOWN:
						if (setPos) {
							getCoords(getColli[0], getColli[1], getColli[2],getColli[3], getCoords_i_0);
							getCoords(getColli[4], getColli[5], getColli[6],getColli[7], getCoords_i_1);
							correctRectCollision(origin, getCoords_i_0,
									getCoords_i_1, dir);
						}

						return obj.type + COLLI_MASK_SPPOS + OBJECT_ACTIVE;

					case MOVE_LEFT:
						break;

					case MOVE_RIGHT:
						break;

					}
				} else if ((getColli[8] >= COLLI_MASK_TOUCH)
						&& (getColli[8] < COLLI_MASK_NONE)) {
					return obj.type + COLLI_MASK_TOUCH + OBJECT_ACTIVE;
				}
			}
			break;
		default:
			getColli = checkObjectCollision(origin, colliMode, obj,COLLI_MODE_NORMAL_FULL, dir);
			if (getColli != null) {
				if ((getColli[8] >= COLLI_MASK_SPPOS)
						&& (getColli[8] < COLLI_MASK_TOUCH)) {
					if (setPos) {
						getCoords(getColli[0], getColli[1], getColli[2],getColli[3], getCoords_i_2);
						getCoords(getColli[4], getColli[5], getColli[6],getColli[7], getCoords_i_3);
						correctRectCollision(origin, getCoords_i_2,getCoords_i_3, dir);
					}

					return obj.type + COLLI_MASK_SPPOS + OBJECT_ACTIVE;
				} else if ((getColli[8] >= COLLI_MASK_TOUCH)
						&& (getColli[8] < COLLI_MASK_NONE)) {
					return obj.type + COLLI_MASK_TOUCH + OBJECT_ACTIVE;
				}
			}
			break;
		}

		return COLLI_MASK_NONE;
	}

	/**
	 * Moves origin so movOri's leading edge ends just outside dstOri. dir is tested as bit flags
	 * in the order up, down, left, right, and only the first match is applied. For right,
	 * movOri[2]=105 and dstOri[0]=100 give x minus 6, a right bound of 99; for down, movOri[5]=25
	 * and dstOri[1]=30 give y plus 7.
	 */
	protected void correctRectCollision(Origin origin, int[] movOri,int[] dstOri, int dir) {

		if ((dir & MOVE_UP) == MOVE_UP) {
			origin.y -= movOri[1] - dstOri[5] + 1;
		} else if ((dir & MOVE_DOWN) == MOVE_DOWN) {
			origin.y += (dstOri[1] - movOri[5]) + 2;
		} else if ((dir & MOVE_LEFT) == MOVE_LEFT) {
			origin.x += (dstOri[2] - movOri[0]) + 1;
		} else if ((dir & MOVE_RIGHT) == MOVE_RIGHT) {
			origin.x -= movOri[2] - dstOri[0] + 1;
		} 
	}

	/**
	 * Corner layout: [0,1]=(x, y), [2,3]=(x+w-1, y), [4,5]=(x+w-1, y-h+1), [6,7]=(x, y-h+1). Each
	 * call allocates a new array.
	 */
	public int[] getCoords(int x, int y, int w, int h) {
		int[] coord = new int[8];

		coord[0] = x;
		coord[1] = y;
		coord[2] = (x + w) - 1;
		coord[3] = y;
		coord[4] = (x + w) - 1;
		coord[5] = (y - h) + 1;
		coord[6] = x;
		coord[7] = (y - h) + 1;

		return coord;
	}
	
	/**
	 * Inclusive test of x against rect[0]..rect[2] and y against rect[5]..rect[3]; a rect with
	 * rect[5] > rect[3] contains no point.
	 */
	public boolean isInRect(final int x, final int y, int[] rect) {
	    return (x >= rect[0] && x <= rect[2] && y >= rect[5] && y <= rect[3]) ? true : false;
	}
	
}
