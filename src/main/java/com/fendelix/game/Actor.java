/*
 * Holds the state of one game actor on top of Origin: stat arrays, four-int range rectangles, a
 * cursor into a jump velocity table, flags and counters. It also holds two static tables shared by
 * every actor: a resource array and a table of bullet parameters. The static helpers take the
 * actor as an argument and write straight into fields it inherits from Origin: step, action,
 * AChain and the x/y coordinate set. setCoord and resetCoord both leave x, ox, x0 and x1 equal,
 * and likewise for y.
 */
package com.fendelix.game;

/**
 * The fields x, y, ox, oy, x0, x1, y0, y1, step, action and AChain used by the helpers below are
 * not declared here; they are reached through Origin.
 */
public class Actor extends Origin implements PhyCons {
	public static Resoure[] resoure;
	public boolean isMagicFreeze;
	public byte[] state;

	public boolean moveIndepend; //移动独立于动画
	public boolean enable = true;
	public boolean visable = true; //显示
	public byte stopMove;
	public short[][][] bullets;
	public boolean beHitDisappear;

	public static short ID_MAKER = 0;
	public boolean actived; //是否已经进视野激活过
	public boolean attacked; //是否被攻击过

	public short moveMode = -1;
	/**
	 * Shared bullet table with 25 groups indexed first; many groups are empty, and rows have
	 * either 11 or 8 entries, so reading index 8 or above on an 8-entry row would throw.
	 */
	public static short[][][] bulletManager;
	public byte[] bulletCounts;
	public int[] blood;
	public int[] attack;
	public int[] defence;
	public int[] magic;
	public int[] exp;
	public int[] level;
	public byte weaponIndex;
	public byte weaponLevel;
	public boolean isMakeWeight;

	{
		// This instance initializer runs before the constructor body, so every Actor gets its own
		// fresh stat arrays; exp starts as two zeros.
		blood = new int[] { 150, 150, 0 };
		attack = new int[] { 10, 200, 0 };
		defence = new int[] { 10, 10, 0 };
		magic = new int[] { 60, 60, 0 };
		exp = new int[2];
		level = new int[] { 1, 9999, 0, 0 };
		weaponIndex = -1;
		weaponLevel = 1;
		isMakeWeight = true;
	}

	public boolean[] boolState;
	public short[] shortCounter;
	public int v;
	public int jState;
	public int jIndex;
	public int jFrame;
	public Actor[][] prop;
	/**
	 * Each rectangle holds four ints, filled by setRange in the order x, y, width, height.
	 */
	public int[] movingRect;
	public int[] attackRange;
	public int[] tooCloseRange;
	public int[] activeRange;
	public int[] traceRange;
	public int[] legalRect;

	/**
	 * Only index 1 of step is written; index 0 keeps its value.
	 */
	public static void setStep(Origin origin, int step1) {
		origin.step[1] = step1;
	}

	/**
	 * Every boolState flag starts false and every shortCounter slot starts at zero.
	 */
	public Actor() {
		movingRect = new int[4];
		attackRange = new int[4];
		tooCloseRange = new int[4];
		activeRange = new int[4];
		traceRange = new int[4];
		legalRect = new int[4];

		state = new byte[] { 5, 5 };
		boolState = new boolean[20];
		shortCounter = new short[10];
		v = 0;
		jIndex = jState = jFrame = 0;
	}

	/**
	 * Stores the three indices as the jump cursor and loads v from that cell; for example
	 * setJump(t, 0, 2, 1) sets v to t[0][2][1]. Indices outside jumpV throw
	 * ArrayIndexOutOfBoundsException after jState, jIndex and jFrame have already been changed.
	 */
	public void setJump(byte[][][] jumpV, int jState, int jIndex, int jFrame) {
		this.jState = jState;
		this.jIndex = jIndex;
		this.jFrame = jFrame;
		this.v = jumpV[jState][jIndex][jFrame];
	}

	/**
	 * Writes the same value to slots 0 and 1, so the two slots agree after the call.
	 */
	public static void setAction(Actor actor, byte action) {
		actor.action[0] = action;
		actor.action[1] = actor.action[0];
	}

	/**
	 * Same pattern as setAction, applied to AChain.
	 */
	public static void setAChain(Actor actor, byte action) {
		actor.AChain[0] = action;
		actor.AChain[1] = actor.AChain[0];
	}

	// 把原点及前后坐标都对齐到当前坐标
	public static void resetCoord(Actor actor) {
		// Takes no new position; it keeps x and y and copies them into the origin and both
		// neighbour slots.
		actor.ox = actor.x;
		actor.x0 = actor.x;
		actor.x1 = actor.x;
		actor.oy = actor.y;
		actor.y0 = actor.y;
		actor.y1 = actor.y;
	}

	/**
	 * Unlike resetCoord this moves the actor first; setCoord(a, 10, 20) leaves x, ox, x0 and x1
	 * all 10 and y, oy, y0 and y1 all 20.
	 */
	public static void setCoord(Actor actor, int x, int y) {
		actor.x = actor.ox = x;
		actor.x0 = actor.x;
		actor.x1 = actor.x;
		actor.y = actor.oy = y;
		actor.y0 = actor.y;
		actor.y1 = actor.y;
	}

	/**
	 * range needs at least four slots; the values are stored in argument order.
	 */
	public static void setRange(int[] range, int x0, int y0, int w, int h) {
		range[0] = x0;
		range[1] = y0;
		range[2] = w;
		range[3] = h;
	}

	static {
		// Shared by every actor; all 61 slots start null.
		resoure = new Resoure[61];
	}

	static {
		// 子弹参数表，按类别分组
		bulletManager = new short[][][] {
				{
						{ 2, 5, 5, 0, 40 * 16, -1, 14, 0, 15, 54, 0 },
						{ 3, 5, 5, 0, 40 * 16, -1, 21, 0, 16, 54, 0 },
						{ 4, 5, 5, 0, 40 * 16, -1, 28, 0, 17, 54, 0 },
						{ 6, 5, 5, 0, 40 * 16, -1, 42, 0, 18, 54, 0 },
						{ 8, 5, 5, 0, 40 * 16, -1, 56, 0, 19, 54, 0 },
						{ 1, 5, 5, 0, 15, -1, 5, 0, 25, 67, 0 },
						{ 1, 5, 5, 0, 30, -1, 5, 0, 26, 67, 0 },
						{ 1, 5, 5, 0, 45, -1, 5, 0, 27, 67, 0 },
						{ 1, 5, 5, 0, 60, -1, 5, 0, 28, 67, 0 },
						{ 1, 5, 5, 0, 75, -1, 5, 0, 29, 67, 0 },
						{ 1, 0, 0, 0, 40 * 16, -1, 1, 0, 30, 71, 0 },
						{ 1, 0, 0, 0, 40 * 16, -1, 1, 0, 31, 71, 0 },
						{ 1, 0, 0, 0, 40 * 16, -1, 1, 0, 32, 71, 0 },
						{ 1, 0, 0, 0, 40 * 16, -1, 1, 0, 33, 71, 0 },
						{ 1, 0, 0, 0, 40 * 16, -1, 1, 0, 34, 71, 0 },
						{ 2, 5, 5, 0, 40 * 16, -1, 6, 0, 20, 55, 1 },
						{ 3, 5, 5, 0, 40 * 16, -1, 9, 0, 21, 55, 1 },
						{ 4, 5, 5, 0, 40 * 16, -1, 12, 0, 22, 55, 1 },
						{ 6, 5, 5, 0, 40 * 16, -1, 18, 0, 23, 55, 1 },
						{ 8, 5, 5, 0, 40 * 16, -1, 24, 0, 24, 55, 1 },
						{ 2, 5, 5, 0, 40 * 16, -1, 6, 0, -1, 0, 0 },
						{ 3, 5, 5, 0, 40 * 16, -1, 9, 0, -1, 0, 0 },
						{ 4, 5, 5, 0, 40 * 16, -1, 12, 0, -1, 0, 0 },
						{ 6, 5, 5, 0, 40 * 16, -1, 18, 0, -1, 0, 0 },
						{ 7, 5, 5, 0, 40 * 16, -1, 24, 0, -1, 0, 0 },
						{ 1, 5, 5, 0, 15, -1, 5, 0, -1, 0, 0 },
						{ 1, 5, 5, 0, 30, -1, 5, 0, -1, 0, 0 },
						{ 1, 5, 5, 0, 45, -1, 5, 0, -1, 0, 0 },
						{ 1, 5, 5, 0, 60, -1, 5, 0, -1, 0, 0 },
						{ 1, 5, 5, 0, 75, -1, 5, 0, -1, 0, 0 },
						{ 1, 0, 0, 0, 40 * 16, -1, 1, 0, 35, 72, 0 },
						{ 1, 0, 0, 0, 40 * 16, -1, 1, 0, 36, 72, 0 },
						{ 1, 0, 0, 0, 40 * 16, -1, 1, 0, 37, 72, 0 },
						{ 1, 0, 0, 0, 40 * 16, -1, 1, 0, 38, 72, 0 },
						{ 1, 0, 0, 0, 40 * 16, -1, 1, 0, 39, 72, 0 },
						{ 1, 0, 0, 0, 40 * 16, -1, 1, 0, -1, 0, 0 },
						{ 1, 0, 0, 0, 40 * 16, -1, 1, 0, -1, 0, 0 },
						{ 1, 0, 0, 0, 40 * 16, -1, 1, 0, -1, 0, 0 },
						{ 1, 0, 0, 0, 40 * 16, -1, 1, 0, -1, 0, 0 },
						{ 1, 0, 0, 0, 40 * 16, -1, 1, 0, -1, 0, 0 },
				},
				{},
				{},
				{},
				{},
				{},
				{ { 1, 6, 6, 0, 40 * 16, -1, 5, 0, -1, 0, 0 } },
				{},
				{ { 1, 6, 6, 0, 40 * 16, -1, 5, 0, -1, 0, 0 } },
				{ { 1, 6, 6, 0, 40 * 16, -1, 5, 0, -1, 0, 0 } },
				{ { 1, 12, 12, 0, 40 * 16, -1, 5, 0, -1, 0, 0 } },
				{ { 1, 12, 12, 0, 40 * 16, -1, 5, 0, -1, 0, 0 } },
				{ { 1, 15, 15, 0, 40 * 16, -1, 5, 0, -1, 0, 0 } },
				{},
				{
						{ 3, 5, 5, 0, 40 * 16, -1, 30, -1 },
						{ 5, 5, 5, 0, 40 * 16, -1, 50, -1 },
						{ 10, 0, 0, 0, 40 * 16, -1, 200, -1 },
						{ 20, 0, 0, 0, 40 * 16, -1, 400, -1 },
						{ 40, 0, 0, 0, 40 * 16, -1, 800, -1 },
						{ 1, 0, 0, 0, 40 * 16, -1, 15, -1 },
						{ 3, 0, 0, 0, 40 * 16, -1, 45, -1 },
				},
				{},
				{},
				{},
				{
						{ 1, 2, 0, 0, 40 * 16, -1, 5, -1 },
						{ 1, 40, 40, 0, 40 * 16, -1, 5, -1 },
						{ 1, 0, 0, 0, 40 * 16, -1, 10, -1 },
						{ 1, 40, 40, 0, 40 * 16, -1, 5, -1 },
				},
				{},
				{},
				{},
				{},
				{},
				{},
		};

	}
}
