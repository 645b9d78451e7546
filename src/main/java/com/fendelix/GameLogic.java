package com.fendelix;
import com.fendelix.game.Actor;
import com.fendelix.game.Enemy;
import com.fendelix.game.GameCons;
import com.fendelix.game.MediaControl;
import com.fendelix.game.Origin;
import com.fendelix.game.Player;
import com.fendelix.game.XUtils;
import java.util.Random;
import javax.microedition.lcdui.Image;

public class GameLogic extends GameData3 implements GameCons {

	static final int MOVING_A = 0;
	static final int MOVING_B = 1;
	static final int MOVING_C = 2;
	static final int MOVING_D = 3;
	static final int MOVING_E = 4;
	static final int MOVING_F = 5;
	static final int MOVING_G = 6;
	static final int MOVING_H = 7;
	static final int MOVING_I = 8;
	static final int MOVING_J = 9;
	static final int MOVING_K = 10;
	protected static int[] playerCoords = new int[2];
	protected static int[] limitPlayer = new int[4];// 玩家限制
	public static MainCanvas logicListener; // 自由变量,主屏幕
	public static MediaControl mc = new MediaControl();// 游戏音乐播放器
	// 当前游戏状态
	public static int[] gameState = { 40, 41 };
	// 游戏菜单状态
	public static byte[] menuState = new byte[2];
	public static int controlTouchType = 0;
	public static int controlTouchType_temp = -1;

	// ///////////////////正式类成员////////////////

	short[][][] worldData;
	protected static int[][] bkgroundCameraCoord;
	public int[][] bottomCameraCoord;
	// 底层数据集
	short[][] bottomData;
	short[][] bkgroundData;

	// 前，顶层摄象机坐标
	protected int[][] frontCameraCoord;
	short[][] frontData; // 顶层数据集

	short[][] organData;

	int[] EnemyCoord;
	short[] bullet;
	int bulletExplodePosition_x;
	int bulletExplodePosition_y;
	int[] originalColors;
	int[] palettedColors;

	public String err = "";
	public Random random = new Random();
	// 玩家，怪物
	public Player player;

	Enemy[] enemy = new Enemy[0];
	// 禁锢动画,实体动画，npc，菜单动画, 精灵动画,角色动画(彩虹，恶魔）,//特殊入场动画
	Origin[] picture = new Origin[0]; // 指定范围内显示
	Origin menuEffect = new Origin();
	Origin[] npc = new Origin[0];
	Origin[] sceneAni = new Origin[0];
	Origin[] moonAni = new Origin[0];
	Origin[][] asideAni = new Origin[15][3];
	// 剧情，天气，入场动画，出场动画
	Origin gameEffect = new Origin(); // 游戏内主角血量，怒气

	Origin storyMovie; // 自由播放动画

	int[] GuideIndex = { 60, 61, 62, 63 }; // 新手导航，数据集
	Actor[] roomThrone = new Actor[0]; // 皇座
	Actor[] roomProp = new Actor[0]; // 地上道具
	Actor[] teachProp = new Actor[0];
	Origin roleEffect = new Origin();
	Actor[] smsRoomProp = new Actor[0];
	Origin preface = null;

	public int[] worldCameraCoord = new int[2];
	// //场景分层图片
	protected Image[][] image_scene = new Image[12][];
	public Image[] img = new Image[10];

	public int killBossTime = 0;
	public int[] colorChange = new int[6];

	public byte[] menuLevel = new byte[5];
	public byte menuTable = 0;
	public byte menuType = 0;// 0 初始菜单，1 技能菜单，2 物品菜单
	public byte buttonState[][][] = new byte[5][5][3]; // 左上角的道具按钮
	/*
	 * 0没任何属性, 1激活（普通）, 2按下(需要执行）, 3隐藏
	 */
	public int[] count = new int[4];

	final int platform = 60;

	public boolean gamePause = false;

	public boolean isGameClsEffect = false; // 场景人物清除效果标
	int key = 0; // 功能键值
	// 多键同时按下
	boolean isKeyRepeat = false;
	boolean isKeyEnabled = true;
	public Object[] snd = new Object[7];
	// 目前角色碰撞区域，损害 面积
	public int[] beHitArea = new int[4];
	public int[] AttArea = new int[4];
	public int[] PutPropArea = new int[4]; // 放置道具 碰撞区域

	// 延时器
	int keyDelay = 0;

	int gamePauseStateBack = 0; // 暂停时状态备份
	int[] randomNum = new int[2]; // 随机图

	int[] area = new int[4];
	int[] area1 = new int[4];
	int[] area3 = new int[4];

	boolean isWeapon = false;
	boolean isMagicSanguinaryFetch = false;

	boolean isTeachLetterInScreen = false;

	boolean isRedLrish = false;

	int MOVE_WIDTH = 0;
	int playerH = 80;
	public long t0 = 0L;
	public long t1 = 0L;
	public long t3 = 0L;
	public long t4 = 0L;
	public boolean showT = false;

	int weaponMomentMoveTimes = 0;
	int weaponMomentMoveTimesTemp = 0;

	// 怪物死亡标记数
	String eStr = "";
	int deathBossId = 0;
	// 三态图生效标志
	int[] basicEnhanceSign = { -1, -1, -1 };
	int threeEnhanceLevel = 15;
	int activationEnhanceType = -1; // 默认为负1，三个标志中的生效标志
	int arrayIndex = 0;
	int thunerCount = 0;// 闪电动画效果

	public int[] GameKeyState = new int[21]; // GameKey个数

	Image image_validate; // 免费验证码
	Image[] image_role_all = new Image[300];

	int[] sceneImageIndex = { 165, 156, 150, 162, 166, 157, 151, 163,
			167, 158, 152, 164 };

	int bullet_up_index = 0;
	int bullet_right_left_index = 0;
	boolean isblood = false;

	int[] newArea = new int[4];
	int[] tempSceneImageId = { 0, 1, 2, 3, 11, 7, 4, 5, 7, 3, 6, 1, 5, 2,
			0, 4, 7, 8, 10, 10, 4, 9, 9, 2, 11, 11, 5, 8, 8, 6 };
	byte[][][] bossRote = {
			{ { 100 }, { 50, 50 }, { 33, 33, 34 }, { 25, 25, 25, 25 },
					{ 20, 20, 20, 20, 20 } },
			{ { 33, 33, 34 }, { 0, 33, 33, 34 }, { 0, 0, 33, 33, 34 },
					{ 0, 0, 0, 33, 33, 34 }, { 0, 0, 0, 0, 50, 50 } } };
	int[] coord = new int[3];
	int damageNum = 0;

	int tempIndexMoney = 0;
	byte[][] LevelLimit = { { 10, 3, 21 }, { 15, 17, 24, 25, 26, 30 },
			{ 20, 5, 18, 27, 28, 29, 7, 8 }, { 25, 20, 31 }, { 30, 23 },
			{ 35, 32 }, { 40, 4 } };
	int[] NpcRoleType = { 32, 42, 42, 31 };
	public int[] moneyxiuzheng = { 1, 1, 1, 1, 3, 4, 4, 5, 5, 5, 1, 8, 8, 1,
			10, 10, 1, 15, 20, 20, 1, 20, 20, 1, 20, 20, 1, 20, 20, 1 };
	public boolean booSaveNeedMoney = true;
	public int saveNeedMoney = 0;
	public boolean isFullBlood = false;
	int[] areaNpc = new int[4];
	int[] areaNpc1 = new int[4];
	int[] areaPlayer = new int[4];
	int[] tipsCount = new int[2];
	public int dropLimit = 100;

	public int levelNum;
	public int baoxianIndex = -1;
	public int[][] transWeaponEffModules = { { 33, 34 }, { 35, 36 },
			{ 37, 38 }, { 39, 40 } };
	int[][] sndHistory = new int[2][3];
	int playSound = -1;
	int temporaryMenuState = 0;
	int temporaryGameState = 0;
	short[][] tempData = null;
	short[] attBullet = null;
	short[] beHitBullet = null;
	int[] bigFlyIndex = { 6, 5, -1, 20, -1, 7, -1, -1, 6 };
	public byte[] byteCount = new byte[2];

	boolean isEnhance = false;
	public byte currEnhanceIndex = -1;
	public int screenX = 0;
	public int screenY = 0;
	public Image[] imgTouch = new Image[9];

	public int smsType = -1;
	public Image[] imgShare = new Image[5];

	public int isPingjiaSucc = 0;

	public int[] pingjiaInState = new int[2];

	public int pingjiaTips = 1;

	public GameLogic(MainCanvas mainCanvas) {
		GameLogic.logicListener = mainCanvas;
		menuEffect.effData = new int[20][12];
		gameEffect.effData = new int[12][12];
		roleEffect.effData = new int[50][12];
		// Role images are loaded before ActionChain is read, so this constructor blocks until both
		// resources are in; a missing resource stops creation here.
		loadRoleImages(36);
		ActionChain = XUtils.getShort3DArray(getInputStream("/data/data/ActionChain.mid"));
	}

	private Origin actorInitial(int type, int x, int y, int action, int freq,
			int effCount) { // ///入场动画
		// 入场坐标起点，存在特效数
		Origin origin = new Origin();
		// Effect storage is allocated only for a positive count; otherwise effData stays as Origin
		// leaves it.
		if (effCount > 0) {
			origin.effData = new int[effCount][12];
		}
		origin.type = type;
		origin.enable = true;
		origin.x = x;
		origin.y = y;
		// Both skin types follow the animation type, so one id picks both data and picture.
		origin.skinDataType = origin.type;
		origin.skinPicType = origin.type;
		// The action is set last, once type and skins are known, because the action lookup depends
		// on them.
		updateActorAction(origin, action, freq);
		return origin;
	}

	/**
	 * 实体，角色初始化
	 */
	private Actor actorInitial(int type, byte face, int x, int y, int attack,
			int blood, int exp, int shall, int level) {
		Actor actor = null;

		// Type 38 is handled before the switch and skips the shared block for types 1 to 27, so it
		// keeps its own type as skinDataType and gets no level, stats, bullets or activeRange.
		if (type == 38) {
			// 特殊怪物，只设置位置与活动范围
			actor = new Enemy();
			actor.type = 38;
			actor.skinDataType = actor.type;
			actor.skinPicType = actor.type;
			((Enemy) actor).enable = true;
			// The attack range spans 4000 by 4000 around the origin, so in practice this actor can
			// always reach the player; only legalRect bounds where it may move.
			Enemy.setRange(((Enemy) actor).attackRange, -2000, 2000, 4000, 4000);
			Enemy.setAction((Enemy) actor, (byte) 0);
			// area is the shared field, overwritten here, so any caller holding the previous room
			// rectangle sees it replaced. legalRect is the room shrunk by 20 on the left and 40 in
			// width, and shifted up 100 with 140 less height.
			area = getRoomArea(roomId);
			Enemy.setRange(((Enemy) actor).legalRect, area[0] + 20,
					area[1] - 100, area[2] - 40, area[3] - 140);
			Actor.setCoord(actor, x + 20, y);
		} else {
			switch (type) {
			case 0:
				actor = new Player();
				((Player) actor).effData = new int[30][12];
				actor.type = 0;
				actor.skinDataType = actor.type;
				actor.skinPicType = actor.type;
				Player.setAChain(((Player) actor), (byte) 0);
				actor.face = face;
				actor.frame = 0;
				actor.move = 0;
				actor.v = 0;
				actor.freq[1] = 0;
				actor.moveIndepend = true;
				actor.boolState[6] = false;
				// Enemy-style actors size bulletCounts from bulletManager; the player always gets
				// ten slots, matching the ten bullet groups allocated above.
				actor.boolState[5] = false;
				actor.boolState[4] = false;
				// boolState[5] is first cleared and then set, so the player always starts with it
				// true; only the final assignment counts.
				actor.boolState[5] = true;
				actor.boolState[10] = false;
				// Every player bullet group is sized from entry [1][6] of the player's bullet
				// table, not entry [_i] as for enemies, so that table needs at least two rows once
				// it is non-empty.
				if (Actor.bulletManager[actor.skinDataType].length > 0) {
					actor.bullets = new short[10][][];
					for (int _i = 0; _i < actor.bullets.length; _i++) {
						actor.bullets[_i] = new short[Actor.bulletManager[actor.skinDataType][1][6]][16];
					}
				}
				actor.bulletCounts = new byte[10];
				actor.shortCounter[1] = 6;
				actor.actived = true;
				actor.boolState[11] = true;
				Actor.setCoord(actor, x, y);
				break;
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
				// ///初始化普通怪
				actor = new Enemy();
				enemyRefrash((Enemy) actor, type, face, x, y, attack, blood, exp,
						shall, level);
				Enemy.setAction((Enemy) actor, (byte) 0);
				break;
			case 14:
			case 15:
			case 16:
			case 18:// /不死鸟
			case 19:
			case 20:
			case 21:
			case 22:
			case 24:
			case 25:// ///////////熔岩
			case 26:// ////////////熔岩
			case 27:
				actor = new Enemy();
				((Enemy) actor).enable = true;
				Enemy.setRange(((Enemy) actor).attackRange, -2000, 2000, 4000, 4000);
				Enemy.setAction((Enemy) actor, (byte) 0);
				area = getRoomArea(roomId);
				Enemy.setRange(((Enemy) actor).legalRect, area[0] + 20,
						area[1] - 100, area[2] - 40, area[3] - 140);
				Actor.setCoord(actor, x + 20, y);
				break;
			default:
				break;
			}
			// ///////////////////////
			if (type >= 1 && type <= 27) {
				// 共用属性
				actor.type = type;
				actor.beHitDisappear = true;
				actor.frame = 0;
				actor.move = 0;
				actor.moveMode = -1;
				// Enemies look up their data skin through skinDataTypeData while keeping their own
				// type for pictures, so several types can share one bullet and action table.
				actor.skinDataType = skinDataTypeData[actor.type];
				actor.skinPicType = actor.type;
				if (Actor.bulletManager[actor.skinDataType].length > 0) {
					// Enemies get one bullet group per bulletManager row, each sized by that row's
					// column 6, with 16 shorts per bullet.
					actor.bullets = new short[Actor.bulletManager[actor.skinDataType].length][][];
					for (int _i = 0; _i < actor.bullets.length; _i++) {
						actor.bullets[_i] = new short[Actor.bulletManager[actor.skinDataType][_i][6]][16];
					}
				}

				actor.bulletCounts = new byte[Actor.bulletManager[actor.skinDataType].length];
				actor.weaponType = 0; // 默认炸弹，这是武器类型
				// 怪物
				if (type >= 14 && type <= 27) {
					// 等级
					if (sceneId == 29) {
						actor.level[0] = enemyLevel[sceneId]
								+ infinityCloisterFightTimer[0];
					} else {
						actor.level[0] = bossRoomState[sceneId][shortData[22]][1][15];
					}

					// Boss attack takes its base from roleData[2][3] for every boss, while the
					// growth terms come from the boss's own quality row.
					actor.attack[0] = getRoleData(
							roleData[2][3],
							roleData[enemyQuality[actor.type][0]][4],
							roleData[enemyQuality[actor.type][0]][5], actor.level[0]);

					actor.attack[1] = actor.attack[0];
					actor.defence[1] = getRoleData(
							roleData[enemyQuality[actor.type][0]][6],
							roleData[enemyQuality[actor.type][0]][7],
							roleData[enemyQuality[actor.type][0]][8], actor.level[0]);

					// bossBlood is indexed from type 14, so it needs an entry for each boss type
					// up to 27. The scene checks below then override this value for scenes 13, 23,
					// 26 and 29.
					actor.blood[1] = bossBlood[actor.type - 14];

					actor.blood[0] = actor.blood[1];
					// Boss experience is 10 * level^2 + 10 * level + 10; for level 3 that is 90 +
					// 30 + 10 = 130.
					actor.exp[1] = actor.level[0] * 10 + 10 + actor.level[0]
							* actor.level[0] * 10;

					// Types 18 and 25 get 20 effect slots instead of 4, for their larger effects.
					if (type != 18 && type != 25) {
						actor.effData = new int[4][12];
					} else {
						actor.effData = new int[20][12];
					}
					// 道具
					actor.prop = new Actor[10][];
					if (sceneId == 13) {
						actor.blood[1] = 23000;
						actor.blood[0] = actor.blood[1];
					} else if (sceneId == 23) { // 最后boss血量
						actor.blood[1] = 70000;
						actor.blood[0] = actor.blood[1];
					} else if (sceneId == 26) { // 最后boss血量
						actor.blood[1] = 75000;
						actor.blood[0] = actor.blood[1];
					} else if (sceneId == 29) { // 无间地狱新增怪
						actor.blood[1] = getRoleData(
								roleData[enemyQuality[actor.type][0]][0],
								roleData[enemyQuality[actor.type][0]][1],
								roleData[enemyQuality[actor.type][0]][2],
								actor.level[0]);
						actor.blood[0] = actor.blood[1];
					}
				} else {

					// 小怪
					if (sceneId == 10) { // ///遗迹荒原
						// In scene 10, normal enemies copy the player's current level, so player
						// must already be set before any enemy is built there.
						actor.level[0] = player.level[0];
					} else if (sceneId == 29) { // ///无间地狱
						actor.level[0] = enemyLevel[sceneId]
								+ infinityCloisterFightTimer[0];
					} else {
						actor.level[0] = enemyLevel[sceneId];
					}
					actor.blood[1] = getRoleData(
							roleData[enemyQuality[actor.type][0]][0],
							roleData[enemyQuality[actor.type][0]][1],
							roleData[enemyQuality[actor.type][0]][2], actor.level[0]);
					actor.blood[0] = actor.blood[1];
					actor.attack[0] = getRoleData(
							roleData[enemyQuality[actor.type][0]][3],
							roleData[enemyQuality[actor.type][0]][4],
							roleData[enemyQuality[actor.type][0]][5], actor.level[0]);
					actor.attack[1] = actor.attack[0];

					actor.defence[1] = getRoleData(
							roleData[enemyQuality[actor.type][0]][6],
							roleData[enemyQuality[actor.type][0]][7],
							roleData[enemyQuality[actor.type][0]][8], actor.level[0]);
					actor.exp[1] = getRoleData(
							roleData[enemyQuality[actor.type][0]][9],
							roleData[enemyQuality[actor.type][0]][10],
							roleData[enemyQuality[actor.type][0]][11],
							actor.level[0]);

					actor.effData = new int[2][12];
					if (actor.type == 7) {
						actor.prop = new Actor[5][]; // ///猫精灵
					} else if (actor.type == 13) {
						actor.prop = new Actor[8][];// 骷髅将军
					} else if (sceneId == 0 || sceneId == 1 || sceneId == 2) {
						// ////创始之地金币堆
						actor.prop = new Actor[2][];
					} else {
						actor.prop = new Actor[1][];
					}

				}

			}
			actor.face = face;
			// The activeRange test uses the type, but the boss branch is chosen by skinDataType 16
			// first, so a boss mapped to that skin gets the wider 400-by-300 range.
			if (actor.type >= 1 && actor.type <= 13) {

				// Normal enemies use fixed pixel ranges, while bosses pass through
				// getNumberChangeSize, which adjusts for screen size.
				Enemy.setRange(((Enemy) actor).activeRange, -500, 330, 1000, 710);
			} else if (actor.skinDataType == 16) {

				Enemy.setRange(((Enemy) actor).activeRange,
						getNumberChangeSize(-200), getNumberChangeSize(200),
						getNumberChangeSize(400), getNumberChangeSize(300));
			} else if (actor.type >= 14 && actor.type <= 27) {

				Enemy.setRange(((Enemy) actor).activeRange,
						getNumberChangeSize(-100), getNumberChangeSize(200),
						getNumberChangeSize(200), getNumberChangeSize(300));
			}
		}
		return actor;
	}

}
