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
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import com.android.Util.AndroidUtil;
import com.dalvobex.AvengerActivity;
import com.fendelix.game.GameRms;
import com.fendelix.game.Resoure;
import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.microedition.lcdui.CwaActivity;
import javax.microedition.lcdui.Graphics;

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
	public static int[] gameState = { GAME_LOGO_1, GAME_LOGO_2 };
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

					// Boss attack takes its base and growth terms from the boss's own quality row.
					actor.attack[0] = getRoleData(
							roleData[enemyQuality[actor.type][0]][3],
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


	private void addAllToOrder(int num,int type,int lifeORgoods){
		
		switch(lifeORgoods){
		case 0://物品
			if(num>=3&&num<=5){
				GoodsOrder=updateByteOrder(GoodsOrder,num,(byte)1,0);//物品顺序
				goodsCounter[num]+=type;
			}
			if(num>=33&&num<=64){
				GoodsOrder=updateByteOrder(GoodsOrder,num,(byte)1,0);//物品顺序				
				goodsCounter[num]+=type;
			}
			// The num==21 test is already covered by the range 16 to 22.
			if(num>=16&&num<=22||num==21){
				GoodsOrder=updateByteOrder(GoodsOrder,num,(byte)1,0);//物品顺序
				BusinessmanGoodsOrder=updateByteOrder(BusinessmanGoodsOrder,num,(byte)1,0);//物品顺序
				updateSaleOrder();//商人				
				goodsCounter[num]+=type;//增加个数
				if(goodsCounter[num]>999)goodsCounter[num]=999;
			}
			if(num>=6&&num<=15){
				WeaponOrder=updateWeaponOrder(WeaponOrder,weaponData,(byte)1,num-6);//武器顺序
				// Weapon counts are rebuilt from WeaponOrder each time rather than increased, so
				// counters 6 to 15 always match the owned weapons.
				for(int i=6;i<=15;i++){
					goodsCounter[i]=0;
				}
				for(int i=0;i<WeaponOrder.length;i++){
					goodsCounter[weaponData[WeaponOrder[i]][1]+6]++;
				}
				if(weaponGet[weaponData[shortData[12]][1]]==0){
					weaponGet[weaponData[shortData[12]][1]]=1;//	开启					
				}
				updateSaleOrder();	
			}
			
			//根据经验 升级
			if(num==23){
				int getExp=getNeedExp(player.level[0]);
				// Exp is fed in chunks of at most 9999, the cap addExp itself applies; for example
				// a need of 25000 gives calls of 9999, 9999 and 7002.
				while(getExp>0){
					if(getExp<=9999)addExp( player, getExp );
					else addExp( player, 9999 );
		
					getExp-=9999;
				}
		
			}else if(num>=0&&num<=2){
				int[] w={1,5,20};
				for(int i=0;i<w.length;i++)
					w[i]*=moneyxiuzheng[sceneId];
				// Money is the base value times moneyxiuzheng[sceneId], raised by
				// activationEnhanceData[9] percent and capped at 9999; for example base 5, factor
				// 2 and a bonus of 50 give 5*2*150/100 = 15.
				player.money[1]=(w[num+0])*(100+activationEnhanceData[9])/100;
				if(player.money[1]>9999)player.money[1]=9999;
				player.money[0]+=player.money[1];			
				getColliArea(player,area);
				setActorGetMoneyAndExp(player,0,player.money[1],area[0]+(area[2]>>1),area[1]+10);
			}
			if(num>=16&&num<=23){
				getColliArea(player,area);
				if(type==1)
					setActorGetDrugEffect(player,num,area[0]+(area[2]>>1),area[1]+10);
			}
			
			if(num==24){
				weaponData[player.weaponIndex][9]=0;
				player.weaponSkillType=0;
				weaponData[player.weaponIndex][10]=1;
				player.weaponSkillLevel=1;
			}
			if(num==25){
				weaponData[player.weaponIndex][9]=1;
				player.weaponSkillType=1;
				weaponData[player.weaponIndex][10]=1;
				player.weaponSkillLevel=1;
			}
			if(num==26){
				weaponData[player.weaponIndex][9]=2;
				player.weaponSkillType=2;
				weaponData[player.weaponIndex][10]=1;
				player.weaponSkillLevel=1;
			}
			// The limit is checked before the increment, so the level stops at 5; quality below
			// stops at 6.
			if(num==27&&weaponData[player.weaponIndex][10]<=4){//	技等
				weaponData[player.weaponIndex][10]++;
				player.weaponSkillLevel=weaponData[player.weaponIndex][10];
			}
			if(num==28&&weaponData[player.weaponIndex][12]<=4){//	法等
				weaponData[player.weaponIndex][12]++;
				player.weaponMagicLevel=weaponData[player.weaponIndex][12];
			}
			if(num==29&&weaponData[player.weaponIndex][11]<=5){//	质等
				weaponData[player.weaponIndex][11]++;
				player.weaponQualityType=weaponData[player.weaponIndex][11];
			}
			break;
		case 1:
			
			// Only in mode 1 do nums 24 to 29 go into the goods list; in mode 0 they change the
			// current weapon's skill data instead.
			if(num>=24&&num<=29){
				GoodsOrder=updateByteOrder(GoodsOrder,num,(byte)1,lifeORgoods);//物品顺序
				goodsCounter[num]+=type;
				if(goodsCounter[num]>999)goodsCounter[num]=999;
			}			
			break;	
		}
	}
	private void addExp(Player player,int getExp){
		int needExp=getNeedExp(player.level[0]);	
		player.exp[1]=needExp;
		boolean isLevelUp=false;
		
		if(player.level[0]<player.level[1]){//等级上限
			
			if(getExp>0){
				
				if(getExp>9999)getExp=9999;			
				getColliArea(player,area);
				setActorGetMoneyAndExp( player,1,getExp,
						area[0]+(area[2]>>1)+12*getUnsigRandom(4),//左
						area[1]+10+6*getUnsigRandom(4));//上
				
				player.exp[0]+=getExp;
				// The current stats are copied to index 2 once, before any level-up, so they hold
				// the values from before this gain.
				if(player.exp[0]>=needExp){//经验溢出
					player.level[2]=player.level[0];
					player.blood[2]=player.blood[1];
					player.magic[2]=player.magic[1];
					player.defence[2]=player.defence[0];
					player.attack[2]=player.attack[0];
				}
				// A loop, not an if, so one large gain can raise several levels; needExp is read
				// again after each level, and past the cap the surplus is still taken off without
				// gaining a level.
				while(player.exp[0]>=needExp){
					player.exp[0]-=needExp;//经验溢出				
					if(player.level[0]<player.level[1]){//等级上限
						player.level[0]++;
						MusicEffect.gameMusicEffSoundPlay(8,1,1);
						player.exp[1]=getNeedExp(player.level[0]);
						isLevelUp=true;	
						needExp=getNeedExp(player.level[0]);
						player.blood[1]+=20;
						player.magic[1]+=10;
						player.defence[0]+=player.level[0]/12+2;
						player.attack[0]+=player.level[0]/6+2;
						if(menuState[0]==0)setEvent(157);
					}			
				}				
			}
			
			if(isLevelUp){
/********************升级		特效***********************/
				setActorEffect(this.player,0,0x36,0,0,this.player.face,28,1,1,-1,1,1);
				
				player.blood[0]=player.blood[1];
				player.magic[0]=player.magic[1];//填满
				for(int i=0;i<LevelLimit.length;i++){
					if(this. player.level[0]>=LevelLimit[i][0]){
						for(int j=1;j<LevelLimit[i].length;j++){
							if(isByteInArray(LevelLimit[i][j],BusinessmanShopOrder)<0){
								BusinessmanShopOrder=updateByteOrder(BusinessmanShopOrder,LevelLimit[i][j],(byte)1,0);//商店顺序
								
								/**升级增加道具	 商店宝物 标记*/
								BusinessmanTool[LevelLimit[i][j]]=1;
								shortRmsData[23]=1;
							}		
						}
					}
				}
				return;
			}			
		}		
	}
	private void asideAniInit(){		
		for(int i=0;i<asideAni.length;i++){		
			for(int j=0;j<asideAni[i].length;j++){				
				asideAni[i][j]=actorInitial( 41,
						getRandom(640),
					0,j,1,0);	
				
		if(j==0){
			asideAni[i][j].step[1]=1+getRandom(3);
			}else if(j==1){
				asideAni[i][j].step[1]=4+getRandom(4);
			}else if(j==2){
				asideAni[i][j].step[1]=8+getRandom(5);			
			}
				asideAni[i][j].step[0]=getUnsigRandom(3);				
			}	
		}		
	}
	private void changeWeapon(int type){
		/**生法重置 */
		if(player.bullets[player.weaponType][0][0]==1){
			player.bullets[player.weaponType][0][0]=0;//重置生法
			player.bulletCounts[player.weaponType]--;
			//重置供气
			setKeyState(57,0);
		}
		
		player.weaponIndex=(byte)type;
		// All skill, quality and magic values come from weaponData for the new index, so changes
		// made by addAllToOrder carry over between switches.
		player.weaponLevel=weaponData [player.weaponIndex][2];
		player.weaponType=weaponData[player.weaponIndex][1];
		player.weaponSkillType=weaponData[player.weaponIndex][9];
		player.weaponQualityType=weaponData[player.weaponIndex][11];
		player.weaponSkillLevel=weaponData[player.weaponIndex][10];
		player.weaponMagicLevel=weaponData[player.weaponIndex][12];			
		//生法需要时间
		if(player.weaponSkillType!=-1)
		shortData[118]=shortData[108]=needSkillCollingTime((short)player.weaponSkillType,player.weaponType);			
		//护身需要时间
		if(weaponQuality[player.weaponType][0]!=-1)shortData[119]=shortData
		[109]= needMagicCollingTime((short)weaponQuality[player.weaponType][0],player.weaponType);
			
			//换武器时中断战斗动作
		if(player.action[0]>=33
		&&player.action[0]<=51){
			/**立刻还原*/
			updateActorActionChain(player,9,0);//取消动作
			player.forceAction=true;
			player.setJump(roleJump,shortData[90],1,0);//锁跳			
		}		
		if(isMagicSanguinaryFetch)isMagicSanguinaryFetch=false;
		if(player.action[0]>=52
		&&player.action[0]<=69){
			/**立刻还原*/
			updateActorActionChain(player,9,0);//取消动作
			player.forceAction=true;
			player.setJump(roleJump,shortData[90],1,0);//锁跳
			player.magicFire=false;			
		}		
		picIndex[0][weaponModules[0]]
		         =picIndex[0][transModules[player.weaponType]];
		changeWeaponEffColor(player.weaponType);
	}
	private void changeWeaponEffColor(int weaponType){					
		// Weapon types share effect colours in groups: 0 and 9, then 1, 4 and 7, then 2, 5 and 8,
		// then 3 and 6; any other type keeps the current colours.
		switch(weaponType){			
		case 0:
		case 9:
			picIndex[0][0x0B]		
			=picIndex[0][transWeaponEffModules[2][0]	];
			picIndex[0][0x0C]
			=picIndex[0][transWeaponEffModules[2][1]	];
		break;
		case 1:
		case 4:
		case 7:
		picIndex[0][0x0B]		
		=picIndex[0][transWeaponEffModules[0][0]	];
		picIndex[0][0x0C]
		=picIndex[0][transWeaponEffModules[0][1]	];
		break;
		case 2:
		case 5:
		case 8:
		picIndex[0][0x0B]		
		=picIndex[0][transWeaponEffModules[1][0]	];
		picIndex[0][0x0C]
		=picIndex[0][transWeaponEffModules[1][1]	];
		break;
		case 3:
		case 6:
		picIndex[0][0x0B]		
		=picIndex[0][transWeaponEffModules[3][0]	];
			picIndex[0][0x0C]
			=picIndex[0][transWeaponEffModules[3][1]	];
			break;
		default:break;
		}			
	}
	/**攻击判定**/
	private short checkBeHitted(Actor _actor,
			int x,int y,int w,int h,
			int ss,int st,int as,int at){
		
		// For a type 38 actor, the hit box is read from the actor itself, but damage and the
		// shortCounter check use enemy[0].
		if(_actor.type==38){//召唤
			getColliArea(_actor,area1);
			_actor =enemy[0];//失效主攻击人物
			isRedLrish=true;
		}else{
			isRedLrish=false;
		}
		
		short sd=COLLI_MASK_NONE;
		short[] counter;
		boolean canHit = false;
		int type=_actor.type;
		counter=null;
		// A dead target returns 3000, meaning no hit, and counter stays null.
		if(_actor.blood[0]==0)sd=COLLI_MASK_NONE;
		else{	
			if(type==0)//主角玩家
				counter=((Player)_actor).shortCounter;
			else if(type>=1)
				counter=((Enemy)_actor).shortCounter;			
			// A hit needs counter[0] to have reached counter[1], the target to be alive, and the player not to
			// be in action 49.
			if(player.action[0]!=49	
					&&counter[0]>=counter[1]//累计攻	
					&&_actor.blood[0]>0)	
				canHit=true;	
			if(canHit&&_actor.actived){			
				getColliArea(_actor,area);	
				
				if(isRedLrish){
				sd=(short) checkRectCollision(
						x,y,w,h,
					area1[0],area1[1],area1[2],area1[3],
					MOVE_LEFT);
				}else{
				sd=(short) checkRectCollision(
						x,y,w,h,
						area[0],area[1],area[2],area[3],
						MOVE_LEFT);				
				}
			}			
			// A result of 1000 from checkRectCollision counts as a hit; any other value causes no
			// damage.
			if(sd==COLLI_MASK_SPPOS&&_actor.actived){		
				// The overlap rect always uses area, even when the hit test used area1.
				getBiHitArea(//攻打面积
						x,y,w,h,
						area[0], area[1], area[2], area[3],
						beHitArea);	
				makeDamage(_actor,ss,st,as,at);	
				if(_actor.type>=1&&_actor.type<=27)
					player.boolState[10]=true;//打中	
			}
			}
		return sd;		
	}
	
	private void checkDoors(int ccscene){
		// A map flagged 1 in mapSize has rooms 640 wide, otherwise 320; room coordinates are the
		// player position divided by the room size.
		roomWidth=(mapSize[mapId*2]==1?640:320);	
		int roomX=player.x/roomWidth;
		int roomY=player.y/roomHeight;		
		int doorX=0;
		int doorY=0;
		int doorW=0;
		int doorH=0;
		//门方向
		int testDoor=0;
		for(int i=0;i<doorsInfo[mapId].length;i+=3){
		if(doorsInfo[mapId][i+0  ]==roomX//在地图范围内
		&&doorsInfo[mapId][i+0+1]==roomY){	
		for(int j=0;j<4;j++){
			// Each bit of the room's door mask is tested on its own, so testDoor is 0 or exactly
			// one of 1, 2, 4, 8; a 0 leaves the previous door rectangle in place.
			testDoor=doorsInfo[mapId][i+0+2]&1<<j;
			switch(testDoor){
			case 1:
				doorX=roomWidth*roomX+gridW*1;
				doorY=(roomY+1)*roomHeight+gridH;
				doorW=roomWidth-gridW*2;
				doorH=4;
				break;
			case 2:
				doorX=roomWidth*roomX+gridW*1;
				doorY=roomHeight*roomY-gridH;
				doorW=roomWidth-gridW*2;
				doorH=24;
				break;
			case 4:
				doorX=roomX*roomWidth;
				doorY=(roomY+1)*roomHeight-gridH;
				doorW=4;
				doorH=roomHeight-gridH;
				break;
			case 8:
				doorX=(roomX+1)*roomWidth-4;
				doorY=(roomY+1)*roomHeight-gridH;
				doorW=4;
				doorH=roomHeight-gridH;
				break;
			}
			getColliArea(player,area);
			/**基准[战站地图]*/			
			int nauX	=	roomsInfo[ccscene*5+1]+roomX;//
			int nauY	=	roomsInfo[ccscene*5+2]+roomY;//
		if(checkRectCollision(doorX,doorY,doorW,doorH,
			area[0],area[1],area[2],area[3],
			testDoor)<COLLI_MASK_NONE){
			switch(testDoor){
			case 1:
				nauY++;
				break;
			case 2:
				nauY--;
				break;
			case 4:
				nauX--;
				break;
			case 8:
				nauX++;
				break;		
			}
			/**坐标*/
			nextRoomId=getNextRoomId(ccscene,nauX,nauY,testDoor);
			
		// && binds tighter than ||, so up and down doors (1, 2) pass on contact alone, while side
		// doors also need the matching face and an AChain of 1, 2 or 8.
		if(testDoor==1||
				testDoor==2||
				(testDoor==4&&player.face==2||
				testDoor==8&&player.face==1)&&
				
				(player.AChain[0]==1||
				player.AChain[0]==2||
				player.AChain[0]==8)
				){	
		if(nextRoomId>=0){
		if(sceneId==1
				&&nextRoomId==4
				&&shortRmsData[17]==0){
			shortData[16]=50;
			setCommanState(gameState,GAME_STORY_MOVIE_LOAD);
			count[2]=0;
		}		
		else if(sceneId==1
				&&ccscene==4
				&&shortRmsData[31]==0){
		roomId=nextRoomId;				
		shortData[16]=51;
		setCommanState(gameState,GAME_STORY_MOVIE_LOAD);
		count[2]=0;
		}
		else if(sceneId==1
				&&nextRoomId==6
				&&shortRmsData[32]==0){
		roomState[sceneId][nextRoomId]=1;
		int d=0;	
		for(int dd=0;dd<roomState[sceneId].length;dd++){
		if(roomState[sceneId][dd]==1){d++;}		
		}
		// roomOpened holds the percent of rooms in this scene whose state is 1; for example 3 of 8
		// rooms gives 37.
		roomOpened[sceneId]=(byte)((d*100)/roomState[sceneId].length);
		shortData[16]=52;
		setCommanState(gameState,GAME_STORY_MOVIE_LOAD);
		count[2]=0;
		}
		
		else{
						
		gamePause=true;	
		
		/**初始门坐标值*/

		shortData[17]=(short) (worldCameraCoord[0]/360+roomsInfo[ccscene*5+1]);
		shortData[18]=(short) (worldCameraCoord[1]/360+roomsInfo[ccscene*5+2]);
		

		// In scene 1, the first entry into room 1 goes to setPingJia instead of state 34.
		if(isPingjiaSucc==0){
		if(sceneId==1
				&&nextRoomId==1){
			setPingJia(0);
		return;
		}	
		}
		setCommanState(gameState,GAME_SWITCH_ROOM);
		return;
			}
						
			}				
			}
			}		
		}
		}
		}
	}

	/**
	 * The room whose map holds world cell (cellX, cellY), or -1 when no room does. roomsInfo gives
	 * each room its map and the cell of the map's lower left corner, and mapSize the map's width
	 * and height in cells (a map one cell wide has 640-pixel cells, the others 320, as in
	 * checkDoors). Through door 1 (up), 2 (down), 4 (left) or 8 (right) the player comes in on the
	 * far side of that cell, so playerCoords gets the place in the new room's map.
	 */
	private int getNextRoomId(int from, int cellX, int cellY, int door) {
		for (int r = 0; r < roomsInfo.length / 5; r++) {
			int map = roomsInfo[r * 5];
			int x = cellX - roomsInfo[r * 5 + 1];
			int y = cellY - roomsInfo[r * 5 + 2];
			if (r == from || x < 0 || x >= mapSize[map * 2] || y < 0 || y >= mapSize[map * 2 + 1])
				continue;
			int width = mapSize[map * 2] == 1 ? 640 : 320;
			playerCoords[0] = x * width + player.x % width;
			playerCoords[1] = y * roomHeight + gridH * 5;
			if (door == 2) {
				playerCoords[1] = (y + 1) * roomHeight - gridH * 2;
			} else if (door == 4) {
				playerCoords[0] = (x + 1) * width - gridW * 2;
			} else if (door == 8) {
				playerCoords[0] = x * width + gridW * 2;
			}
			return r;
		}
		return -1;
	}

	/**碰撞行走*/

	private int checkHorizontalCollision(Actor aobj){
		int flag=COLLI_MASK_NONE;
		// Moves in steps of 10 and is clamped so x never passes x1; it stops at the first
		// collision result other than 3000, and x1 is then set to where x stopped.
		while(flag==COLLI_MASK_NONE&&aobj.x!=aobj.x1){
			if(aobj.x<aobj.x1){//1是x
				aobj.x+=10;
				if(aobj.x>aobj.x1)aobj.x=aobj.x1;//溢出
			}else if(aobj.x>aobj.x1){
				aobj.x-=10;
				if(aobj.x<aobj.x1)aobj.x=aobj.x1;//溢出
			}
			flag=actorOnMap(aobj,aobj.move&12,true);
		}		
		aobj.x1=aobj.x;
		return flag;		
	}
	private int checkVerticalCollision(Actor aobj){
		int flag=COLLI_MASK_NONE;
		if(aobj.v<=0){//向上
			// Moving up, the actor rises 2 at a time, at most 20 above y1; moving down, it falls
			// only as far as y1. Both stop early on a collision.
			while(flag==COLLI_MASK_NONE&&aobj.y>aobj.y1-20){
				aobj.y-=2;//速度
				flag=actorOnMap(aobj,MOVE_DOWN,true);
				// Only the horizontal move bits (mask 12) are kept after each vertical step.
				aobj.move&=12;
			}			
		}else if(aobj.v>0){
			while(flag==COLLI_MASK_NONE&&aobj.y<aobj.y1){
				aobj.y+=2;//速度
				flag=actorOnMap(aobj,MOVE_UP,true);
				aobj.move&=12;
				}			
			}
		return flag;
		}

	/**
	 * Game loop layer for actors on top of GameData3. limitPlayer holds the player's horizontal
	 * bounds: index 0 is the left limit and index 1 is the right limit, as used by the teleport step.
	 */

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
            enemy.AChainDelay--;
        } else if (enemy.forceAction || enemy.isFrameEnd || Actor.resoure[enemy.type].actionData[enemy.action[0]][index - 1][3] <= 0) {
            if (enemy.AChain[0] >= 0) {
                // An index at or past the chain's end, left when its last action entry was played,
                // or a negative one, such as the -1 left by a finished chain, returns without
                // running anything.
                if (enemy.AChainIndex >= ActionChain[skinDataType][enemy.AChain[0]].length || enemy.AChainIndex < 0) {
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
                        long dx = target.x - enemy.x;
                        long dy = (target.y + getNumberChangeSize(20)) - enemy.y;
                        enemy.x1 = enemy.x;
                        enemy.y1 = enemy.y;
                        // sq is the amount operand. Some modes pass it to
                        // getStraightLineDisplacement together with the offset to the target;
                        // others use it directly as a raw axis offset.
                        long sq = ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 2];
                        int SX = 0;
                        int SY = 0;
                        if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] == 1) {
                            int[] straightLineDisplacement1 = getStraightLineDisplacement(dx, dy, sq);
                            SX = straightLineDisplacement1[0];
                            SY = straightLineDisplacement1[1];
                        } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] == 2) {
                            SX = ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 2];
                            SY = 0;
                        } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] == 3) {
                            SX = 0;
                            SY = ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 2];
                        } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] == 4) {
                            int[] straightLineDisplacement = getStraightLineDisplacement(dx, 0L, sq);
                            SX = straightLineDisplacement[0];
                            SY = straightLineDisplacement[1];
                        } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1] == 5) {
                            int[] straightLineDisplacement2 = getStraightLineDisplacement(0L, dy, sq);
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
                            long markDx = shortData[30] - enemy.x;
                            long markDy = (shortData[31] + getNumberChangeSize(60)) - enemy.y;
                            enemy.x1 = enemy.x;
                            enemy.y1 = enemy.y;
                            int[] straightLineDisplacement3 = getStraightLineDisplacement(markDx, markDy, sq);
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
                                    SX = -((enemy.x - target.x) + 80);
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
                        Actor.setRange(enemy.movingRect, enemy.x, enemy.y, enemy.x + SX, enemy.y + SY);
                        enemy.AChainIndex += 3;
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -5) {
                        // -5 takes one operand, which becomes moveMode. -23 below waits until
                        // moveMode is -1 and move is 0.
                        enemy.moveMode = (byte) ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1];
                        enemy.AChainIndex += 2;
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -17) {
                        int action = -1;
                        int time = -1;
                        // Chains 14 to 27 map to actions 17 to 32. Most of them use time = 1;
                        // chain 24 uses 0. Any other chain reaches updateActorAction with -1 and
                        // -1.
                        switch (enemy.AChain[0]) {
                            case 14:
                                time = 1;
                                action = 17;
                                MusicEffect.gameMusicEffSoundPlay(0, 1, 1);
                                break;
                            case 15:
                                time = 1;
                                action = 18;
                                break;
                            case 16:
                                time = 1;
                                action = 19;
                                MusicEffect.gameMusicEffSoundPlay(0, 1, 1);
                                break;
                            case 17:
                                time = 1;
                                action = 20;
                                break;
                            case 18:
                                time = 1;
                                action = 21;
                                MusicEffect.gameMusicEffSoundPlay(0, 1, 1);
                                break;
                            case 19:
                                time = 1;
                                action = 22;
                                break;
                            case 20:
                                time = 1;
                                action = 23;
                                MusicEffect.gameMusicEffSoundPlay(0, 1, 1);
                                break;
                            case 21:
                                time = 1;
                                action = 24;
                                break;
                            case 22:
                                this.player.boolState[18] = true;
                                time = 1;
                                action = 25;
                                MusicEffect.gameMusicEffSoundPlay(0, 1, 1);
                                break;
                            case 23:
                                time = 1;
                                action = 26;
                                break;
                            case 24:
                                time = 0;
                                action = 29;
                                enemy.setJump(roleJump, shortData[90], 7, 0);
                                MusicEffect.gameMusicEffSoundPlay(0, 1, 1);
                                break;
                            case 25:
                                time = 1;
                                action = 30;
                                break;
                            case 26:
                                this.player.boolState[18] = false;
                                enemy.isMakeWeight = false;
                                time = 1;
                                action = 31;
                                MusicEffect.gameMusicEffSoundPlay(0, 1, 1);
                                break;
                            case 27:
                                enemy.isMakeWeight = false;
                                time = 1;
                                action = 32;
                                MusicEffect.gameMusicEffSoundPlay(0, 1, 1);
                                break;
                            default:
                                break;
                        }
                        // The action is started and the step is consumed in the same tick. The
                        // break then hands control to the animation.
                        updateActorAction(enemy, action, time);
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
                        int targetX = 0;
                        int targetY = 0;
                        // -25 takes a mode and two offsets, scaled by getNumberChangeSize. A
                        // negative mode uses achain_random. An unknown mode targets (0, 0).
                        int offsetX = getNumberChangeSize(ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 2]);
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
                                    targetX = target.x + offsetX;
                                } else {
                                    targetX = target.x - offsetX;
                                }
                                targetY = target.y;
                                break;
                            case 1:
                                if (this.player.face == 1) {
                                    targetX = target.x - offsetX;
                                } else {
                                    targetX = target.x + offsetX;
                                }
                                targetY = target.y;
                                break;
                            case 2:
                                if (this.player.face == 1) {
                                    targetX = target.x + offsetX;
                                } else {
                                    targetX = target.x - offsetX;
                                }
                                targetY = target.y + offsetY;
                                break;
                            case 3:
                                if (this.player.face == 1) {
                                    targetX = target.x - offsetX;
                                } else {
                                    targetX = target.x + offsetX;
                                }
                                targetY = target.y + offsetY;
                                break;
                            case 4:
                                if (this.player.face == 1) {
                                    targetX = target.x + offsetX;
                                } else {
                                    targetX = target.x - offsetX;
                                }
                                targetY = enemy.y;
                                break;
                            case 5:
                                if (this.player.face == 1) {
                                    targetX = target.x - offsetX;
                                } else {
                                    targetX = target.x + offsetX;
                                }
                                targetY = enemy.y;
                                break;
                            case 6:
                                targetX = enemy.x;
                                targetY = target.y;
                                break;
                            case 7:
                                if (enemy.x < target.x) {
                                    targetX = enemy.x - offsetX;
                                } else {
                                    targetX = enemy.x + offsetX;
                                }
                                targetY = enemy.y;
                                break;
                            case 8:
                                targetX = enemy.x;
                                targetY = enemy.y - offsetY;
                                break;
                            case 9:
                                if (enemy.face == 1) {
                                    targetX = target.x + offsetX;
                                } else {
                                    targetX = target.x - offsetX;
                                }
                                targetY = target.y;
                                break;
                            case 10:
                                if (this.player.face == 1) {
                                    targetX = target.x + offsetX;
                                } else {
                                    targetX = target.x - offsetX;
                                }
                                targetY = enemy.y;
                                break;
                            case 11:
                                if (enemy.face == 1) {
                                    targetX = target.x + offsetX;
                                } else {
                                    targetX = target.x - offsetX;
                                }
                                targetY = enemy.y;
                                break;
                            case 12:
                                if (enemy.face == 1) {
                                    targetX = target.x + offsetX;
                                } else {
                                    targetX = target.x - offsetX;
                                }
                                targetY = enemy.y;
                                break;
                            case 13:
                                if (this.player.face == 1) {
                                    targetX = target.x + offsetX;
                                } else {
                                    targetX = target.x - offsetX;
                                }
                                targetY = enemy.y;
                                break;
                            case 14:
                                if (enemy.face == 1) {
                                    targetX = target.x + offsetX;
                                } else {
                                    targetX = target.x - offsetX;
                                }
                                targetY = enemy.y;
                                break;
                            default:
                                break;
                        }
                        Actor.setRange(enemy.movingRect, enemy.x, enemy.y, targetX, targetY);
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
                                    L_X2 = enemy.x - offsetX;
                                }
                                L_Y2 = enemy.y - offsetY;
                                break;
                            case 5:
                                if (enemy.face == 1) {
                                    L_X2 = enemy.x + offsetX;
                                } else {
                                    L_X2 = enemy.x - offsetX;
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
                    } else if (ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex] == -35) {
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
                        updateActorAction(enemy, ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex],
                                ActionChain[skinDataType][enemy.AChain[0]][enemy.AChainIndex + 1]);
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

	private int controlActorHorizontalMove(Actor actor) {
		if (actor.type > 0) {
			// Non-player actors are kept 6 units inside the map edges; the player is kept 6 units
			// inside the band limitPlayer[0]..limitPlayer[1].
			makeActorHorizMove(actor, 6, this.mapWidths - 6);
		} else {
			makeActorHorizMove(actor, limitPlayer[0] + 6, limitPlayer[1] - 6);
		}
		int wx = checkHorizontalCollision(actor);
		// The collision check has already settled x, so the previous-x fields are refreshed only
		// afterwards; the next frame then starts from the settled position.
		actor.ox = actor.x1 = actor.x;
		return wx;
	}

	private int controlActorVerticalMove(Actor actor) {
		// Record y before gravity is applied, so a rejected move can fall back to this value.
		actor.oy = actor.y1 = actor.y;
		if (actor.isMakeWeight)
			makeWeight(actor);
		int wx = checkVerticalCollision(actor);
		if (actor.type == 0) {
			// Results from 1000 up to but not including 3000 are treated as a vertical contact;
			// anything else takes the else branch.
			if (wx >= COLLI_MASK_SPPOS && wx < COLLI_MASK_NONE) {
				if (actor.v <= 0) {
					actor.boolState[4] = false;
					actor.boolState[6] = false;
					actor.boolState[14]=false;
					actor.boolState[5] = true;
					// Keep only bits 4 and 8 of move, dropping the low two bits.
					actor.move &= 12;
					// A hard landing is an upward speed of at least 10/7 of the first roleJump
					// value; for example, 70 gives a threshold of 100. Action chain 4 also counts
					// as a hard landing.
					if (-player.v >= roleJump[shortData[90]][0][0] * 10 / 7 || actor.AChain[0] == 4) {
						player.boolState[15] = true;
						// Now keep only the low two bits instead.
						actor.move &= 3;
						player.forceAction = true;
						if (player.AChain[0] != 39 || weaponMomentMoveTimesTemp == 0)
							updateActorActionChain(player, 10, 0);
					} else {
						if (actor.AChain[0] == 9) {
							player.forceAction = true;
							if ((actor.move & 12) == 0)
								updateActorActionChain(player, 3, 0);
							else
								updateActorActionChain(player, 2, 0);
						}
					}
					player.setJump(roleJump, shortData[90], 2, 0);
				} else if (actor.boolState[4]) {
					player.forceAction = true;
					updateActorActionChain(player, 9, 0);
					player.setJump(roleJump, shortData[90], 1, 0);
				} else {
					player.setJump(roleJump, shortData[90], 2, 0);
				}
				if (actor.boolState[9])
					actor.boolState[9] = false;
				actor.oy = actor.y1 = actor.y;
			} else {
				// Without a contact, y is put back to the value recorded before gravity. A
				// grounded actor (boolState[5]) then switches to falling.
				actor.oy = actor.y1;
				actor.y = actor.y1;
				if (actor.boolState[5]) {
					player.forceAction = true;
					updateActorActionChain(player, 9, 0);
					player.setJump(roleJump, shortData[90], 1, 0);
					player.move |= 2;
					actor.boolState[5] = false;
					actor.boolState[4] = true;
				}
			}
		}// if(actor.type==0)
		else if (actor.type == 30) {
			if (wx >= COLLI_MASK_SPPOS && wx < COLLI_MASK_NONE) {
				if (actor.boolState[4]) {
					if (actor.v < 0) {
						actor.boolState[4] = false;
						actor.boolState[6] = false;
						actor.boolState[14]=false;
						actor.boolState[5] = true;
						actor.move &= 12;
						if (actor.type == 30)
							actor.stopAnim = 0;
					}
				}
				// With no vertical move bits and not falling, the item stops dead. Prop types 6 to
				// 15 switch to their icon animation.
				if ((actor.move & 3) == 0 && !actor.boolState[4]) {
					actor.boolState[5] = true;
					actor.boolState[4] = false;
					actor.v = 0;
					actor.step[0] = 0;

					if (actor.type == 30) {
						if (actor.stopAnim == 1)
							actor.stopAnim = 0;
					}
					if (actor.propType >= 6 && actor.propType <= 15) {
						this.updateActorAction(actor, this.goodsIcoFrameOrder[actor.propType], 0);
						actor.stopAnim = 0;
					}
				}
			}
		}
		return wx;

	}

	private void controlBossAi(Enemy enemy) {
		int rateGroup, i, j;
		if (enemy != null) {
			int type = enemy.type;
			if (enemy.enable) {
				switch (enemy.state[0]) {
				case 0:
					enemy.boolState[11] = true;
					setCommanState(enemy.state, 1);
					shortData[72] = 0;
					break;
				case 1:
					rateGroup = 0;
					if (enemy.type == 24 || enemy.type == 25 || enemy.type == 26 || enemy.type == 27)
						rateGroup = 1;

					// boss phase from the share of blood lost, one phase per 20%
					i = (enemy.blood[1] - enemy.blood[0]) * 100 / enemy.blood[1] / 20;
					// The phase only ever rises. On the frame it rises, the last entry of that
					// phase's row is forced. Otherwise an entry is drawn from the row.
					if (i > shortData[24] && i < 5) {
						shortData[24] = (short) i;
						j = bossRote[rateGroup][shortData[24]].length - 1;
					} else {
						j = getRateChooser(bossRote[rateGroup][shortData[24]]);
					}
					shortData[72] = 0;
					if (enemy.skinDataType == 18 && enemy.isAnotherBody)
						updateActorActionChain(enemy, 1, 0);
					else
						updateActorActionChain(enemy, j + 1, 0);

					setCommanState(enemy.state, 2);
					break;
				case 2:
					// Half-blood events fire only while their bossRoomState flags are still 0, so
					// each fires once.
					if (enemy.blood[0] <= enemy.blood[1] / 2) {
						if (enemy.type == 14) {
							this.gameSoundPlay();
							this.shortData[4] = 0;
							setEnemyGuangzhu(shortData[4]);
							if (bossRoomState[sceneId][shortData[22]][1][0] == 0) {
								bossRoomState[sceneId][shortData[22]][1][0] = 1;
								this.setEvent(46 + shortData[22] * 2);
							}
							if (bossRoomState[sceneId][shortData[22]][1][6] == 0)
								bossRoomState[sceneId][shortData[22]][1][6] = 1;
						} else if (enemy.type == 22) {
							if (bossRoomState[sceneId][shortData[22]][1][0] == 0
									&& bossRoomState[sceneId][shortData[22]][1][6] == 0)
								this.setEvent(55 + shortData[22] * 2);
							if (bossRoomState[sceneId][shortData[22]][1][6] == 0)
								bossRoomState[sceneId][shortData[22]][1][6] = 1;
						}
					}
					// When state[1] is 4, the end of the chain disables the enemy instead of
					// returning it to state 1.
					if (enemy.state[1] == 4) {
						controlActionChainPlay(enemy, player);
						if (enemy.AChainIndex == -1) {
							enemy.enable = false;
						}
						break;
					} else {
						controlActionChainPlay(enemy, player);
						if (enemy.AChainIndex == -1) {

							setCommanState(enemy.state, 1);
						}
						break;
					}
				case 4:
					if (enemy.skinDataType == 18 && enemy.isAnotherBody) {
						enemy.forceAction = true;
						updateActorAction(enemy, 16, 1);
						setCommanState(enemy.state, 2);
						break;
					}
					enemy.move = 0;
					enemy.moveMode = -1;
					enemy.isFrameEnd = true;

					// When flag 5 is 0, the death faces the side given by flag 8 and a drop is
					// spawned; otherwise only the death chain plays.
					if (bossRoomState[sceneId][shortData[22]][1][5] == 0) {
						if (bossRoomState[sceneId][shortData[22]][1][8] == 1)
							enemy.face = 1;
						else
							enemy.face = 2;
						updateActorActionChain(enemy, 7, 0);

						this.setDropProp(enemy, 1);
					} else
						updateActorActionChain(enemy, 7, 0);
					enemy.forceAction = true;
					enemy.AChainDelay = 0;

					// clear bullets
					if (enemy.bullets != null && enemy.bullets.length > 0) {
						// bulletCounts is reduced once for every slot cleared, whether or not that
						// slot held a live bullet.
						for (j = 0; j < enemy.bullets.length; j++) {
							for (i = 0; i < enemy.bullets[j].length; i++) {
								enemy.bullets[j][i][0] = 0; // type==0
								enemy.bulletCounts[j]--;
							}
						}
					}
					// effData is replaced with a fresh 26 by 12 table, discarding every running
					// effect.
					enemy.effData = new int[26][12];
					enemy.enemyChild = null;

					setCommanState(enemy.state, 2);

					{
						gameSoundPlay();
						this.shortData[4] = 0;
						setEnemyGuangzhu(shortData[4]);

						// These scenes never fire the first-kill events, but flag 6 below is still
						// set.
						if (sceneId != 13
								&& sceneId != 16
								&& sceneId != 20
								&& sceneId != 23 && sceneId != 26 && sceneId != 29)
							if (bossRoomState[sceneId][shortData[22]][1][0] == 0) {
								bossRoomState[sceneId][shortData[22]][1][0] = 1;
								switch (type) {
								case 15:
									this.setEvent(47 + shortData[22] * 2);
									break;
								case 16:
									this.setEvent(49 + shortData[22] * 2);
									break;
								case 18:
									this.setEvent(51 + shortData[22] * 2);
									if (bossRoomState[sceneId][shortData[22]][1][5] == 1)
										this.setEvent(166);
									break;
								case 21:
									this.setEvent(53 + shortData[22] * 2);
									if (bossRoomState[sceneId][shortData[22]][1][5] == 1)
										this.setEvent(172);
									break;
								case 22:
									// The story movie plays only while its saved flag is 0. It
									// switches the game to state 28 and takes away player control.
									if (shortRmsData[32] == 0) {
										shortData[16] = 53;
										this.count[2] = 0;
										this.setStoryMovie(53);
										setCommanState(gameState, GAME_STORY_MOVIE);
										setCommanState(menuState, 0);
										gamePause = false;
										notControl = true;
										this.setColorChange(1, 16, 0);
									}
									if (bossRoomState[sceneId][shortData[22]][1][5] == 1)
										this.setEvent(175);

									break;
								case 24:

									this.setEvent(57 + shortData[22] * 2);
									if (bossRoomState[sceneId][shortData[22]][1][5] == 1)
										this.setEvent(179);

									break;
								case 25:
									this.setEvent(59 + shortData[22] * 2);
									if (bossRoomState[sceneId][shortData[22]][1][5] == 1)
										this.setEvent(182);

									break;
								case 26:
									this.setEvent(233 + shortData[22] * 2);
									
									break;
								case 27:
									if(this.enemy[1]!=null){
										this.enemy[1]=null;
									}
									if (bossRoomState[sceneId][shortData[22]][1][5] == 1)
										this.setEvent(188);
									if (shortRmsData[33] == 0) {
										shortData[16] = 54;
										this.count[2] = 0;
										this.setStoryMovie(54);
										setCommanState(gameState, GAME_STORY_MOVIE);
										setCommanState(menuState, 0);
										gamePause = false;
										notControl = true;
										this.setColorChange(1, 16, 0);
									}
									break;
								default:
									break;
								}
							}
						if (bossRoomState[sceneId][shortData[22]][1][6] == 0) {
							bossRoomState[sceneId][shortData[22]][1][6] = 1;
						}
						if (sceneId != 26
								&& sceneId != 29
								&& bossRoomState[sceneId][shortData[22]][1][5] == 1
								&& (type == 24 || type == 25 || type == 26 || type == 27)) {
							// Flag 1 minus 18 gives the index into shortRmsData of the saved best
							// time.
							i = bossRoomState[sceneId][shortData[22]][1][1]
									- 14 - 4;
							// Because the test uses <=, a tie still counts as a new record.
							// shortData[63] tells the following event whether a record was set.
							if (killBossTime <= shortRmsData[i]) {
								shortRmsData[i] = killBossTime;
								shortData[63] = 1;
								// Finishing under 387 frames (129 * 3) also fires a per-boss
								// event.
								if (killBossTime < 129 * 3) {
									switch (type) {
									case 26:
										this.setEvent(99);
										break;
									case 25:
										this.setEvent(103);
										break;
									case 24:
										this.setEvent(113);
										break;
									case 27:
										this.setEvent(124);
										break;
									}
								}
							} else
								shortData[63] = 0;
							shortData[64] = 40;
						this.setEvent(203);
						}
					}
					break;
				case 5:
					// The boss waits until the player enters activeRange. The boss music is
					// started on every frame until playSound reads 5.
					if (!enemy.actived) {
						myPrintln("!enemy.actived " + !enemy.actived);
						if (isTargetInRange(player, enemy, enemy.activeRange, 2) > 0) {
							if (sceneId != 13
									&& sceneId != 16
									&& sceneId != 20
									&& sceneId != 23 && sceneId != 26 && sceneId != 29)
								if (bossRoomState[sceneId][shortData[22]][1][0] == 0) {
									switch (type) {
									case 14:
										this.setEvent(45 + shortData[22] * 2);
										break;
									case 16:
										this.setEvent(48 + shortData[22] * 2);
										break;
									case 18:
										this.setEvent(50 + shortData[22] * 2);
										break;
									case 21:
										this.setEvent(52 + shortData[22] * 2);
										break;
									case 22:
										this.setEvent(54 + shortData[22] * 2);
										break;
									case 24:
										this.setEvent(56 + shortData[22] * 2);
										break;
									case 25:
										this.setEvent(58 + shortData[22] * 2);
										break;
									case 26:
										this.setEvent(232 + shortData[22] * 2);
										break;
									case 27:
										this.setEvent(237 + shortData[22] * 2);
										break;
									}
								}
							enemy.actived = true;

							setCommanState(enemy.state, 0);

						}
						if (this.playSound != 5) {
							this.gameSoundPlay(5, -1);
						}
					}
					break;
				case 7:
					updateActorActionChain(enemy, 8, 0);
					setCommanState(enemy.state, 2);
					break;
				}
			}
			// The timer is outside the enable check, so it keeps counting after death until
			// actived or boolState[1] changes. It counts only for types 24 to 27, in frames.
			if(enemy.actived && !enemy.boolState[1]&& (enemy.type == 24 || enemy.type == 25 || enemy.type == 26 || enemy.type == 27)) killBossTime++;
			
		}
	}
	
	private void controlEnemyAi(final Enemy enemy) {
		if (enemy != null) {
			int skinDataType = enemy.skinDataType;
			if (enemy.enable) {

				switch (enemy.state[0]) {
				case 0:
					enemy.boolState[11] = true;
					if (isTargetInRange(player, enemy, enemy.attackRange,
							2) > 0) {
						if (enemy.skinDataType == 7) {
							updateActorActionChain(
									enemy,
									getRateChooser(aiChooserRate[skinDataType]),
									0);
							setCommanState(enemy.state, 2);
						} else if (enemy.skinDataType == 6) {
							// Type 6 only attacks when the player is not above it, meaning a
							// smaller y; otherwise it goes to state 1.
							if (player.y < enemy.y)
								setCommanState(enemy.state, 1);
							else {
								updateActorActionChain(
										enemy,
										getRateChooser(aiChooserRate[skinDataType]),
										0);
								setCommanState(enemy.state, 2);
							}
						} else {
							setCommanState(enemy.state, 1);
						}
					} else {
						updateActorActionChain(enemy,
								getRateChooser(aiChooserRate[skinDataType]), 0);
						setCommanState(enemy.state, 2);
					}
					break;

				case 1:
					updateActorActionChain(enemy, 4, 0);
					setCommanState(enemy.state, 2);
					controlActionChainPlay(enemy, player);
					break;

				case 2:
					// 特定类型在动作链1~3中，按玩家位置重新判断
					if ((enemy.AChain[0] == 1 || enemy.AChain[0] == 2 || enemy.AChain[0] == 3)
							&& (enemy.type == 1
									|| enemy.type == 3
									|| enemy.type == 4
									|| enemy.type == 5
									|| enemy.type == 6
                            || enemy.type == 8
                            || enemy.type == 9
                            || enemy.type == 10
                            || enemy.type == 11
									|| enemy.type == 15
									|| enemy.type == 19
									|| enemy.type == 20
									|| enemy.type == 12
									|| enemy.type == 13)) {
						if (isTargetInRange(player, enemy, enemy.attackRange,
								2) > 0) {
							if (enemy.skinDataType == 6) {
								if (player.y < enemy.y)
									setCommanState(enemy.state, 1);
								else {
									controlActionChainPlay(enemy, player);
									if (enemy.AChainIndex == -1)
										setCommanState(enemy.state, 0);
								}
							} else {
								setCommanState(enemy.state, 1);
							}
						} else if (isTargetInRange(player, enemy, enemy.activeRange,
								2) > 0) {
							controlActionChainPlay(enemy, player);
							if (enemy.AChainIndex == -1)
								setCommanState(enemy.state, 0);
						} else {
							setCommanState(enemy.state, 5);
							enemy.actived = false;
						}
						break;
					}
					
					if (enemy.state[1] == 4) {
						controlActionChainPlay(enemy, player);
						
						// A dying enemy keeps playing its chain; it is disabled only once the
						// chain has ended.
						if (enemy.AChainIndex!=-1&&enemy.AChain[0]!=-1) break;
						enemy.enable = false;
						// 波次刷新怪物的死亡判断
						if ((sceneId==13
								||sceneId==16
								||sceneId==20
								||sceneId==23
								||sceneId==26
                                ||sceneId==29
								)
								&&this.enemy!=null&&this.enemy.length>0&&isAllEnemyDeath(this.enemy)&&(sceneId!=16||mapId!=98)&&(sceneId!=20||mapId!=8)) {
							shortData[4]=0;
							setEnemyGuangzhu(shortData[4]);
						}
						// 波次刷新怪物死亡刷新事件
						if (enemy.type == 7
								|| enemy.type == 13) {
							shortData[4]=0;
							setEnemyGuangzhu(shortData[4]);
							roomEnemyRmsData[sceneId][roomId]=1;
						}
						if (enemy.type == 15
								|| enemy.type == 19
								|| enemy.type == 20) {
							gameSoundPlay();
							shortData[4]=0;
							setEnemyGuangzhu(shortData[4]);
							// This flag is set only once, so the death door state is not rewritten
							// on later frames.
							if(bossRoomState[sceneId][shortData[22]][1][6]==0){
								bossRoomState[sceneId][shortData[22]][1][6]=1;//设置1，绘制顶层BOSS死亡门消失
							}
						}

					}

					else if (enemy.state[1] == 3 || enemy.state[1] == 6 || (enemy.state[1] >= 7 && enemy.state[1] <= 10)) {
						controlActionChainPlay(enemy, player);
						if (enemy.AChainIndex != -1
								&& !enemy.isFrameEnd)
							break;
						enemy.boolState[11] = true;
						if (isTargetInRange(player, enemy, enemy.attackRange,
								2) > 0)
							setCommanState(enemy.state, 1);
						else {
							updateActorActionChain(enemy,
									getRateChooser(aiChooserRate[skinDataType]),
									0);
							setCommanState(enemy.state, 2);
						}
					} else {
						if (enemy.type == 6) {
							controlActionChainPlay(enemy, player);
							if (enemy.AChainIndex != -1)
								break;
							setCommanState(enemy.state, 0);
						} else {
							controlActionChainPlay(enemy, player);
							if (enemy.AChainIndex != -1
									&& !enemy.isFrameEnd)
								break;
							setCommanState(enemy.state, 0);
						}
					}

					break;

				case 3:
					setEnemyCommanState(enemy, 5, 2);
					break;

				case 4:
					if (enemy.type==15||enemy.type==19||enemy.type==20) {
						setEnemyCommanState(enemy, 14, 2);
					}else {
						setEnemyCommanState(enemy, 13, 2);
						if(enemy.type == 3 ||
								enemy.type == 5 ||
								enemy.type == 8 ||
								enemy.type == 7 ||
								enemy.type == 13 )
							enemy.dyingFrame=1;
						}
					if (enemy.type == 15||enemy.type == 19||enemy.type==20) {
						// The flag guards setEvent so that the boss death event is raised once per
						// boss room. Only type 15 has an event here, index shortData[22]*2+47.
						if (bossRoomState[sceneId][shortData[22]][1][0] == 0) {
							bossRoomState[sceneId][shortData[22]][1][0] = 1;
							switch (enemy.type) {
							case 15:
								setEvent((shortData[22]*
										2)+47);
								break;

							}
						}
					}
					
					if (enemy.isResistPhysicsAttack) {
						getColliArea(enemy, area);
						setActorEffect(enemy, 1,
								107,
								area[0] + area[2] / 2, area[1] - area[3] / 2,
								1, 28, 1, 0, -1, 1, 0);
						enemy.isResistPhysicsAttack = false;
					}
					if (enemy.isResistMagicAttack) {
						getColliArea(enemy, area);
						setActorEffect(enemy, 1,
								108,
								area[0] + area[2] / 2, area[1] - area[3] / 2,
								1, 28, 1, 0, -1, 1, 0);
						enemy.isResistMagicAttack = false;
					}
					
					// A type 10 or 19 death draws effect 107 and clears the physical resist flag
					// on every other enemy. Types 10, 11, 19 and 20 are left out.
					if (enemy.type == 10 || enemy.type == 19) {
						// This loop reads every slot of this.enemy, so each entry must be
						// non-null.
						for (int i = 0; i < this.enemy.length; i++) {
							if (this.enemy[i].type == 10
									|| this.enemy[i].type == 11
									|| this.enemy[i].type == 19
									|| this.enemy[i].type == 20)
								continue;
							getColliArea(this.enemy[i], area);
							setActorEffect(this.enemy[i],
									1,
									107, area[0]
											+ area[2] / 2, area[1] - area[3]
											/ 2, 1, 28, 1,
									0, -1, 1, 0);
							this.enemy[i].isResistPhysicsAttack = false;
						}
					}
					
					if (enemy.type == 11|| enemy.type == 20) {
						for (int i = 0; i < this.enemy.length; i++) {
							if (this.enemy[i].type == 10
									|| this.enemy[i].type == 11
									|| this.enemy[i].type == 19
									|| this.enemy[i].type == 20)
								continue;
							getColliArea(this.enemy[i], area);
							setActorEffect(this.enemy[i],
									1,
									108, area[0]
											+ area[2] / 2, area[1] - area[3]
											/ 2, 1, 28, 1,
									0, -1, 1, 0);
							this.enemy[i].isResistMagicAttack = false;
						}
					}
					
					break;

				case 6:
					setEnemyCommanState(enemy, 6, 2);
					break;

				case 7:
					setEnemyCommanState(enemy, 7, 2);
					break;

				case 8:
					setEnemyCommanState(enemy, 8, 2);
					break;

				case 9:
					setEnemyCommanState(enemy, 9, 2);
					break;
					
				case 10:
					setEnemyCommanState(enemy, 10, 2);
					break;
					
				case 11:
					setEnemyCommanState(enemy, 11, 2);
					break;
					
				case 12:
					setEnemyCommanState(enemy, 12, 2);
					break;

				case 5:
					
					// An inactive enemy plays chain 0 until the player enters activeRange, then
					// starts from state 0.
					if (!enemy.actived) {

						if (isTargetInRange(player, enemy, enemy.activeRange,
								2) > 0) {
							enemy.actived = true;
							setCommanState(enemy.state, 0);

						} else {
							updateActorActionChain(enemy, 0, 0);
							controlActionChainPlay(enemy, player);
						}
					}
					break;
				}
			} else {
				// Respawn only runs while fewer than 30 respawns are counted in shortData[53] and
				// boolState[1] is set. shortData[4] must be 1, and the type must be 1 to 13,
				// excluding 7 and 13.
				if (shortData[53] >= 30 ||
						enemy.boolState[1] == false ||
						shortData[4] != 1 ||
						enemy.type < 1 || enemy.type > 13
						|| enemy.type==7||enemy.type==13
						)
					return;
				enemy.shortCounter[6]++;
				// At 160 ticks the enemy is rebuilt at its spawn grid cell, converted to pixels
				// with gridW and gridH, and given full blood.
				if (enemy.shortCounter[6] >= 160) {
					// These two scene and map pairs respawn without adding to the respawn count.
					if((sceneId!=16||mapId!=98)&&(sceneId!=20||mapId!=8))
						shortData[53]++;
					byte face = 2;
					// The respawned enemy faces the side the player is on relative to the spawn x.
					if (player.x >= enemy.x_Refrash * gridW) {
						face = 1;
					} else {
						face = 2;
					}
					enemyRefrash(enemy, enemy.type, face,
							enemy.x_Refrash * gridW, enemy.y_Refrash * gridH,
							0, 0, 0, 0, 0);
					updateActorAction(enemy, 0, 0);
					enemy.shortCounter[6] = 0;
					enemy.boolState[1] = false;

					enemy.blood[0] = enemy.blood[1];
					enemy.actived = false;

					setCommanState(enemy.state, 5);
					updateActorActionChain(enemy, 0, 0);
					getColliArea(enemy, area);
					setActorEffect(enemy, 0,
							65, area[0] + area[2] / 2,
							area[1] - area[3] / 2, 1, 28, 1, 1, -1,
							0, 1);
				}

			}

		}
	}

	private void controlEnemyProps(Enemy enemy) {
	
		if (enemy == null) {
			return;
		}
		if (enemy.prop != null) {
			for (int i = 0; i < enemy.prop.length; i++) {

				if (enemy.prop[i] != null) {
					for (int j = 0; j < enemy.prop[i].length; j++) {
						if (enemy.prop[i][j] != null) {
							if (enemy.prop[i][j].stopAnim == 0) {
								playFrames(enemy.prop[i][j]);
							}

							if (!gamePause) {
								controlActorVerticalMove(enemy.prop[i][j]);
								controlActorHorizontalMove(enemy.prop[i][j]);

								if (enemy.prop[i][j].x < enemy.prop[i][j].legalRect[0])
									enemy.prop[i][j].x = enemy.prop[i][j].legalRect[0];
								else if (enemy.prop[i][j].x > enemy.prop[i][j].legalRect[0]
										+ enemy.prop[i][j].legalRect[2])
									enemy.prop[i][j].x = enemy.prop[i][j].legalRect[0]
											+ enemy.prop[i][j].legalRect[2];
							}
						}
					}
				}
			}
		}
	}

	private void controlPlayerStep(Actor actor) {
		// Frames with zero step return early, except actions 17, 19, 23, 27 and 33. Those still
		// run so that their movement bits and step are reset to 0 each frame.
		if (actor.frame < 0 || (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][2] == 0
					&& actor.action[0]!=17
					&& actor.action[0]!=19
					&& actor.action[0]!=23
					&& actor.action[0]!=27
					&& actor.action[0]!=33
				  ))
			return;
		// Keeps only the low two bits of move and drops any earlier horizontal bit, so at most one
		// of 4 or 8 is set below.
		actor.move &= 3;

		if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][2] > 0) {
			// A positive frame step moves forward in the facing direction: bit 8 when face is 1,
			// otherwise bit 4. A negative step uses the opposite bit, so the animation can push
			// the actor backwards.
			actor.move |= actor.face != 1 ? 4
					: 8;
		} else if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][2] < 0) {
			actor.move |= actor.face != 1 ? 8
					: 4;
		}
		actor.step[0] = Math
				.abs(Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][2]);
		// Scales the step by a percentage bonus with integer division. For example, step 6 with a
		// bonus of 50 gives 6*150/100 = 9, and step 7 with a bonus of 10 gives 770/100 = 7,
		// because the fraction is truncated.
		actor.step[0] = actor.step[0]
				* (100 + activationEnhanceData[11]) / 100;
	}

	private void controlPutRoomProp(Actor[] roomProp) {

		if (roomProp == null)
			return;
		for (int i = 0; i < roomProp.length; i++) {
			if (roomProp[i] == null) {
				continue;
			}
			if (roomProp[i].stopAnim == 1) {
				roomProp[i] = null;
				// Returns instead of continuing, so props after a removed one are not processed
				// until the next call.
				return;
			}
			if (roomProp[i].stopAnim == 0) {
				playFrames(roomProp[i]);
			}
			isShortInArrayFirst(player.globalFrame[0],
					Actor.resoure[player.type].gunPointCoord,
					player.attackGlobalFrame);
			if (player.attackGlobalFrame != null)
				for (int j = 0; j < player.attackGlobalFrame.length; j++) {
					// The value 1000 marks an unused slot in attackGlobalFrame and is skipped.
					if (player.attackGlobalFrame[j] == 1000)
						continue;
					AttArea[2] = Actor.resoure[player.type].gunPointCoord[player.attackGlobalFrame[j]][3];
					AttArea[3] = Actor.resoure[player.type].gunPointCoord[player.attackGlobalFrame[j]][4];
					// When facing away from 1, the box is mirrored to the other side of the
					// player. For example, offset 10 and width 20 give x - 30, so the box still
					// spans 20 pixels.
					AttArea[0] = player.x
							+ (player.face == 1 ? Actor.resoure[player.type].gunPointCoord[player.attackGlobalFrame[j]][1]
									: -(Actor.resoure[player.type].gunPointCoord[player.attackGlobalFrame[j]][1] + Actor.resoure[player.type].gunPointCoord[player.attackGlobalFrame[j]][3]));
					AttArea[1] = player.y
							- Actor.resoure[player.type].gunPointCoord[player.attackGlobalFrame[j]][2];
					getColliArea(roomProp[i], PutPropArea);

					// A result below 3000 is treated as a hit on the prop.
					if (checkRectCollision(AttArea[0], AttArea[1],
							AttArea[2], AttArea[3], PutPropArea[0],
							PutPropArea[1], PutPropArea[2], PutPropArea[3], MOVE_LEFT) < COLLI_MASK_NONE) {
						// A fresh AttArea array replaces the one just used, so later boxes are
						// written into a new array.
						AttArea=new int[4];
						if (roomProp[i].action[0] == 0 || roomProp[i].action[0] == 1)
						{
							// Records in the room save data that this prop was triggered, so it is
							// keyed by scene, room and prop index.
							roomPropRmsData[sceneId][roomId][i] =1;
							if (roomProp[i].throneType==0) {
								// This replaces the field only; the loop keeps iterating the array
								// that was passed in.
								this.roomProp = new Actor[9];
								updateActorAction(roomProp[i], 3, 1);
							}
							else if(roomProp[i].throneType==1&&roomProp[i].action[0] == 1){
									this.roomProp = new Actor[20];
								updateActorAction(roomProp[i], 4, 1);
								}
							
							arrayIndex=0;
						}
					} else if (roomProp[i].action[0] == 2) {
						shortData[130]=0;
					}
				}
		}
	}

	private void controlRoomProp(Actor[] roomProp, int type) {
		if (roomProp == null)
			return;
		for (int i = 0; i < roomProp.length; i++) {
			if (roomProp[i] == null) {
				continue;
			}
			if (roomProp[i].stopAnim == 0) {
				playFrames(roomProp[i]);
			}
			if (!gamePause)
				if (type == 0) {
					controlActorVerticalMove(roomProp[i]);
					controlActorHorizontalMove(roomProp[i]);
					if (roomProp[i].x < roomProp[i].legalRect[0])
						roomProp[i].x = roomProp[i].legalRect[0];
					else if (roomProp[i].x > roomProp[i].legalRect[0]
							+ roomProp[i].legalRect[2])
						roomProp[i].x = roomProp[i].legalRect[0]
								+ roomProp[i].legalRect[2];
				} else if (type == 2) {
					controlActorVerticalMove(roomProp[i]);
					controlActorHorizontalMove(roomProp[i]);
				}
		}
	}

	private void controlevent() {

		if (eventId[0] > 0) {
			switch (eventData[eventId[0]][1]) {
			// Timed messages count shortData[38] down only while gameState is 7. The event clears
			// when the count reaches 0.
			case 0:
				if (gameState[0] == GAME_RUN
						&& shortData[38] > 0) {
					shortData[38]--;
					if (shortData[38] <= 0) {
						eventId[0] = 0;
						isTeachLetterInScreen = false;
					}
				}
				break;
			case 7:
				if (gameState[0] == GAME_RUN
						&& shortData[38] > 0) {
					shortData[38]--;
					if (shortData[38] <= 0)
						eventId[0] = 0;
				}
				break;
			}
		}

		// New events are not started while gameState is 32 to 42. They start only when no event is
		// running or the current one has code 107 or higher.
		if ((!(gameState[0] >= 32 && gameState[0] <= 42))

				&& (eventId[0] == 0 || (eventId[0] > 0 && eventData[eventId[0]][3] >= 107))
				&& EventOrder != null && EventOrder.length > 0 && eventIsOk()) {
			if (gameState[0] != GAME_STORY_MOVIE
					&& sceneId != 1) {
				resetColorChange();
			}
			// The repeat count in column 0 is decremented, except for codes 47 to 73, which are
			// never consumed here.
			if (eventData[EventOrder[0]][0] > 0
					&& (eventData[EventOrder[0]][3] < 47 || eventData[EventOrder[0]][3] > 73)) {
				eventData[EventOrder[0]][0]--;
			}
			switch (eventData[EventOrder[0]][1]) {
			case 0:
				shortData[40] = 1;
				// A timer of 100 ticks is used for text events, compared with 20 for case 7.
				shortData[38] = 100;
				// Orders 18 to 24 mark the teach letter as on screen; 18 to 23 except 21 also show
				// effect frame order-18.
				if (EventOrder[0] >= 18
						&& EventOrder[0] <= 24)
					isTeachLetterInScreen = true;
				if (EventOrder[0] >= 18
						&& EventOrder[0] <= 23
						&& EventOrder[0] != 21)
					setActorEffect(
							gameEffect,
							5,
							EventOrder[0]
									- 18,
							player.x, player.y, 1, 34, 1, 1, -1,
							1, 0);
				break;
			case 1:
				gamePause = true;
				setCommanState(gameState, GAME_RUN);
				setCommanState(menuState, 0);
				shortData[44] = 1;
				shortData[43] = 0;
				// This is the number of display lines, computed as (length+1) divided by the
				// characters per 620-pixel row. For example, a 59-character text with a font width
				// of 20 gives 60/31 = 1.
				shortData[40] = (short) ((allString[2][eventData[EventOrder[0]][2]][shortData[43]][0]
						.length() + 1) / (620 / XUtils.getFontWidth(fonts[0])));
				shortData[47] = 0;
				setMenuEffect();
				setActorEffect(menuEffect, 9, 9, shortData[13], shortData[14],
						1, 29, 1, 1, -1, 2, 1);
				break;
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
				shortData[44] = 1; // 是否播放对话音效
				shortData[43] = 0;
				// Codes 2 to 6 map to string tables 5 to 9.
				shortData[40] = (short) ((allString[eventData[EventOrder[0]][1]
						- 2 + 5][eventData[EventOrder[0]][2]][shortData[43]][0]
						.length() + 1) / (620 / XUtils.getFontWidth(fonts[0])));
				shortData[47] = 0;
				setMenuEffect();
				setActorEffect(menuEffect, 9, 9, shortData[13], shortData[14],
						1, 29, 1, 1, -1, 2, 1);
				break;
			case 7:
				shortData[40] = 1;
				shortData[38] = 20;
				break;
			case 8:
				gamePause = true;
				setCommanState(gameState, GAME_RUN);
				setCommanState(menuState, 0);
				shortData[44] = 1; // 是否播放对话音效
				shortData[43] = 0;
				shortData[40] = 1;
				shortData[47] = 0;
				setMenuEffect();
				setActorEffect(menuEffect, 9, 9, shortData[13], shortData[14],
						1, 29, 1, 1, -1, 2, 1);
				break;
			case 9:
				gamePause = true;
				setCommanState(gameState, GAME_RUN);
				setCommanState(menuState, 0);
				shortData[47] = 1;
				shortData[44] = 1; // 是否播放对话音效
				break;
			case 11:
				resetMenu();
				gamePause = true;
				setCommanState(gameState, GAME_RUN);
				setCommanState(menuState, 22);
				
				break;
			case 12:
				setMenuEffect();
				resetMenu();
				gamePause = true;
				setCommanState(menuState, 23);
				break;
			case 13:
				setMenuEffect();
				resetMenu();
				gamePause = true;
				setCommanState(menuState, 24);
				
				break;
			case 15:
				gamePause = true;
				setCommanState(gameState, GAME_RUN);
				setCommanState(menuState, 0);
				shortData[44] = 1; // 是否播放对话音效
				shortData[43] = 0;
				shortData[40] = (short) ((allString[3][eventData[EventOrder[0]][2]][shortData[43]][0]
						.length() + 1) / (620 / XUtils.getFontWidth(fonts[0])));
				shortData[47] = 0;
				setMenuEffect();
				setActorEffect(menuEffect, 9, 9, shortData[13], shortData[14],
						1, 29, 1, 1, -1, 2, 1);
				break;
			case 16:
				gamePause = true;
				setCommanState(gameState, GAME_RUN);
				setCommanState(menuState, 0);
				shortData[44] = 1; // 是否播放对话音效
				shortData[43] = 0;
				shortData[47] = 0;
				setMenuEffect();
				setActorEffect(menuEffect, 9, 9, shortData[13], shortData[14],
						1, 29, 1, 1, -1, 2, 1);
				break;
			}
			resetKeyState();
			// The started event becomes current before it is removed from the pending order, so
			// the update uses EventOrder[0] from before the shift.
			eventId[0] = EventOrder[0];
			EventOrder = updateIntOrder(EventOrder, EventOrder[0], 0, 0);
			setMenuEffect();
		}
	}

	/**画子弹*/
	private void drawBullet(Actor actorNew){
		if(actorNew.bullets != null && actorNew.bullets.length > 0){
			for(int i = 0; i < actorNew.bullets.length; i++){
				for(int j = 0; j < actorNew.bullets[i].length; j++){
					short[] s = actorNew.bullets[i][j]; 
					// Only bullets whose flag s[0] is 1 are drawn. s[11] selects the resource,
					// s[7] the action, s[6] its frame, and s[3], s[4] give the position.
					if(s[0] == 1){
						// Drawing is shifted 20 px up, and the clip region begins at y = 20 and is
						// 640 by 324.
						logicListener.drawOneFrame(image_role_all,
								Actor.resoure[s[11]].framepicData[Actor.resoure[s[11]].actionData[s[7]][s[6]][1]], 
								s[3] + 0, s[4] -20, 1,
								Actor.resoure[s[11]].moduleData, (byte)s[5], 
								worldCameraCoord[0] + shortData[19] +0, worldCameraCoord[1] + shortData[20] -20,
								s[11],0,20,640,324);
					}
				}
			}
		}
	}

	/** 关键地点场景移动ANIM*/
	private void drawSceneAni(int type){
		switch(type){
		case 0:
			if(sceneAni != null && sceneAni.length > 0){
				for(int i = 0; i < sceneAni.length; i++){
					if(sceneAni[i] != null&&!sceneAni[i].isFrameEnd){
						// This case passes 0 for the y offset, so these animations do not scroll
						// vertically with the camera.
						logicListener.actorPaint(sceneAni[i], image_role_all, worldCameraCoord[0] + shortData[19],0);
					}
				}
			}
			break;
		case 1:
			if(sceneAni != null && sceneAni.length > 0){
				// Skips the last slot, which case 2 draws on its own, so the two cases can put it
				// on different layers.
				for(int i = 0; i < sceneAni.length-1; i++){
					if(sceneAni[i] != null&&!sceneAni[i].isFrameEnd){
						logicListener.actorPaint(sceneAni[i], image_role_all, worldCameraCoord[0] + shortData[19], worldCameraCoord[1] + shortData[20]);
					}
				}
			}
			break;
		case 2:
			if(sceneAni != null && sceneAni.length > 0){
				// The loop runs once, over the last slot.
				for(int i = sceneAni.length-1; i < sceneAni.length; i++){
					if(sceneAni[i] != null&&!sceneAni[i].isFrameEnd){
						logicListener.actorPaint(sceneAni[i], image_role_all, worldCameraCoord[0] + shortData[19], worldCameraCoord[1] + shortData[20]);
					}
				}
			}
			break;
		case 3:
			if(sceneAni != null && sceneAni.length > 0){
				for(int i = 0; i < sceneAni.length; i++){
					if(sceneAni[i] != null&&!sceneAni[i].isFrameEnd){
						logicListener.actorPaint(sceneAni[i], image_role_all, worldCameraCoord[0] + shortData[19], worldCameraCoord[1] + shortData[20]);
					}
				}
			}
			break;
		}
	}
	
	/** 敌人行走动画、攻击、追行为控制*/
	private void enemyActionLogic(Enemy enemy){
		//更新敌人动画
		if(enemy.stopAnim==0){
			playFrames(enemy);
		}
		//敌人移动、攻击AI模块
		if((enemy.type >= 1 && enemy.type <= 13) || enemy.type == 15 || enemy.type == 19|| enemy.type == 20){
			controlEnemyAi(enemy);
		}else if(enemy.type >= 14 && enemy.type <= 27){
			controlBossAi(enemy);
		}
		//地面摩擦
		if(enemy.step[0] > 0 && enemy.moveMode == 0){
			MoveActorLine(enemy);
		}
		//移动攻击 
		fireBullet(enemy);
		moveBullet(enemy);
		 /*更新敌人的攻击、技能、挂附效果*/
		updateAllAttack(enemy);
		controlEnemyProps(enemy);
		getEnemyProp(enemy);

		// 子敌人逻辑
		if(enemy.enemyChild != null){
			for(int i = 0; i < enemy.enemyChild.length; i++){
				if(enemy.enemyChild[i].enable){
					enemyActionLogic(enemy.enemyChild[i]);
				}
			}
		}
	}
	
	/** 重置敌人数据：攻击范围、活动范围和初始坐标*/
	private void enemyRefrash(Enemy enemy,int type,byte face,int x,int y,int enegeRandom,
			int potionRandom,int potionHpPr,int potionSpdPr,int dropGoldPr){
		// Ids outside 1 to 13 leave the enemy unchanged, and it stays disabled. Cases 7 and 13 do
		// not set attackRange, so it keeps whatever value it had before.
		switch(type){
		case 1:
			enemy.enable = true; 
			// The attack range is relative to the enemy: -95 with width 190 makes it symmetric,
			// reaching 95 to either side.
			Enemy.setRange(enemy.attackRange, -95, 30, 190, 60); 
			// The patrol rectangle has height 0, so the enemy moves only along row y, from x-60 to
			// x+60.
			area[0] = x-60;
			area[1] = y;
			area[2] = 120;
			area[3] = 0;
			Enemy.setRange(enemy.legalRect, area[0],area[1],area[2],area[3]); 
			area[0] = x-20;
			area[1] = y;
			area[2] = 40;
			area[3] = 0;
			// The spawn strip has height 0, so the random point varies only in x: with x = 500,
			// the enemy lands between 480 and 520 on row y.
			getRandomPoint(area, randomNum);
			Actor.setCoord(enemy, randomNum[0], randomNum[1]); 
			break;
		case 2:
			enemy.enable = true; 
			Enemy.setRange(enemy.attackRange, -110, 70, 220, 140); 
			// The room area is assigned to this field, so the following writes go into that
			// returned array, not the buffer used by the other cases.
			area = getRoomArea(roomId);
			Enemy.setRange(enemy.legalRect, area[0],area[1]-40,area[2],area[3]-80); 
			// This second call replaces the inset range from the line above, so the enemy ends up
			// confined to the whole room area.
			Enemy.setRange(enemy.legalRect, area[0],area[1],area[2],area[3]); 
			area[0] = x-40;
			area[1] = y;
			area[2] = 80;
			area[3] = 0;
			getRandomPoint(area, randomNum);
			Actor.setCoord(enemy, randomNum[0], randomNum[1]); 
			break;				
		case 3:
			enemy.enable = true; 
			Enemy.setRange(enemy.attackRange, -120, 30, 240, 60); 
			// Zero-size range: this enemy stays fixed at its spawn point.
			Enemy.setRange(enemy.legalRect, x, y, 0, 0); 
			Actor.setCoord(enemy, x,y); 
			break;
		case 4:
			enemy.enable = true; 
			Enemy.setRange(enemy.attackRange, -80, 150, 160, 300);
			area[0] = x-160;
			area[1] = y+160;
			area[2] = 320;
			area[3] = 320;
			Enemy.setRange(enemy.legalRect, area[0],area[1],area[2],area[3]); 
			area[0] = x-40;
			area[1] = y;
			area[2] = 80;
			area[3] = 0;
			getRandomPoint(area, randomNum);
			Actor.setCoord(enemy, randomNum[0], randomNum[1]); 
			break;
		case 5:
			enemy.enable = true; 
			Enemy.setRange(enemy.attackRange, -90, 30, 180, 60);
			area[0] = x-60;
			area[1] = y;
			area[2] = 120;
			area[3] = 0;
			Enemy.setRange(enemy.legalRect, area[0],area[1],area[2],area[3]); 
			area[0] = x-20;
			area[1] = y;
			area[2] = 40;
			area[3] = 0;
			getRandomPoint(area, randomNum);
			Actor.setCoord(enemy, randomNum[0], randomNum[1]); 
			break;
		case 6:
			enemy.enable = true; 
			Enemy.setRange(enemy.attackRange, -120, 150, 240, 300);
			area[0] = x-100;
			area[1] = y+100;
			area[2] = 200;
			area[3] = 200;
			Enemy.setRange(enemy.legalRect, area[0],area[1],area[2],area[3]);
			area[0] = x-40;
			area[1] = y;
			area[2] = 80;
			area[3] = 0;
			getRandomPoint(area, randomNum);
			Actor.setCoord(enemy, randomNum[0], randomNum[1]);
			break;
		case 7:
			enemy.enable = true; 
			area = getRoomArea(roomId);
			Enemy.setRange(enemy.legalRect, area[0],area[1]-60,area[2],area[3]-120); 
			Actor.setCoord(enemy, x,y); 
			break;
		case 8:
			enemy.enable = true; 
			Enemy.setRange(enemy.attackRange, -70, 70, 140, 140);
			area[0] = x-60;
			area[1] = y;
			area[2] = 120;
			area[3] = 0;
			Enemy.setRange(enemy.legalRect, area[0],area[1],area[2],area[3]); 
			area[0] = x-20;
			area[1] = y;
			area[2] = 40;
			area[3] = 0;
			getRandomPoint(area, randomNum);
			Actor.setCoord(enemy, randomNum[0], randomNum[1]);
			break;		
		case 9:
			enemy.enable = true; 
			Enemy.setRange(enemy.attackRange, -120, 30, 240, 60);
			area[0] = x-60;
			area[1] = y;
			area[2] = 120;
			area[3] = 0;
			Enemy.setRange(enemy.legalRect, area[0],area[1],area[2],area[3]); 
			area[0] = x-20;
			area[1] = y;
			area[2] = 40;
			area[3] = 0;
			getRandomPoint(area, randomNum);
			Actor.setCoord(enemy, randomNum[0], randomNum[1]);
			break;	
		case 10:
			enemy.enable = true; 
			Enemy.setRange(enemy.attackRange, -120, 70, 240, 140);
			area[0] = x-100;
			area[1] = y;
			area[2] = 200;
			area[3] = 0;
			Enemy.setRange(enemy.legalRect, area[0],area[1],area[2],area[3]);
			area[0] = x-40;
			area[1] = y;
			area[2] = 80;
			area[3] = 0;
			getRandomPoint(area, randomNum);
			Actor.setCoord(enemy, randomNum[0], randomNum[1]);
			break;
		case 11:
			enemy.enable = true; 
			Enemy.setRange(enemy.attackRange, -120, 100, 240, 200);
			area[0] = x-160;
			area[1] = y+160;
			area[2] = 320;
			area[3] = 320;
			Enemy.setRange(enemy.legalRect, area[0],area[1],area[2],area[3]);
			area[0] = x-40;
			area[1] = y;
			area[2] = 80;
			area[3] = 0;
			getRandomPoint(area, randomNum);
			Actor.setCoord(enemy, randomNum[0], randomNum[1]);
			break;		
		case 12:
			enemy.enable = true; 
			Enemy.setRange(enemy.attackRange, -150, 30, 300, 60);
			area[0] = x-80;
			area[1] = y;
			area[2] = 160;
			area[3] = 0;
			Enemy.setRange(enemy.legalRect, area[0],area[1],area[2],area[3]);
			area[0] = x-40;
			area[1] = y;
			area[2] = 80;
			area[3] = 0;
			getRandomPoint(area, randomNum);
			Actor.setCoord(enemy, randomNum[0], randomNum[1]);
			break;	
		case 13:
			enemy.enable = true; 
			area = getRoomArea(roomId);
			Enemy.setRange(enemy.legalRect, area[0],area[1]-60,area[2],area[3]-120); 
			Actor.setCoord(enemy, x,y); 
			break;
		default:
			break;
		}
	}
	
	/** 移除队首状态为0的事件，队列中仍有事件时返回true*/
	private boolean eventIsOk(){
		boolean ac = false;
		while(EventOrder.length>0){
			if(eventData[EventOrder[0]][0]==0){
				EventOrder=updateIntOrder(EventOrder,EventOrder[0],0,0);
			}else{
				break;
			}
		}
		if(EventOrder.length>0){
			ac= true;
		}
		return ac;
	}

	private void fireBullet(Actor actor)
	{
		if (actor != null)
		{
			int type = actor.type;
			int firedCount = 0;
			if (actor.magicFire)
			{
				if (actor.type == 0)
				{
					// the player's bullets are chosen by weapon magic level and quality
					byte weaponType = actor.weaponType;
					// Player rows in bulletManager are indexed as weaponMagicLevel - 1 + quality *
					// 5, so a level of 1 to 5 and a quality of 0 to 2 give rows 0 to 14, which
					// match the switch cases below. Column 6 caps how many bullets of this weapon
					// may be live at once.
					if (actor.bulletCounts[weaponType] < Actor.bulletManager[actor.skinDataType][player.weaponMagicLevel
							- 1 + weaponQuality[weaponType][0] * 5][6] && actor.bullets[weaponType] != null)
					{
						for (int bulletIndex = 0; bulletIndex < actor.bullets[weaponType].length; bulletIndex++)
						{
							// bullet is a shared field, so after this method returns it refers to
							// the last slot examined, not necessarily one that was fired.
							bullet = actor.bullets[weaponType][bulletIndex];
							// A slot is free when bullet[0] is 0. Column 0 of the same row limits
							// how many bullets one call may launch. The live-bullet cap is checked
							// only once, before the loop, so one call can push bulletCounts past
							// column 6 by up to that column-0 amount.
							if (bullet[0] == 0 && firedCount < Actor.bulletManager[actor.skinDataType][player.weaponMagicLevel
									- 1 + weaponQuality[weaponType][0] * 5][0])
							{
								firedCount++;
								actor.bulletCounts[weaponType]++;
								bullet[0] = 1;
								// The player branch takes its direction from player.face rather
								// than actor.face, since actor type 0 is handled here as the
								// player.
								bullet[5] = player.face;
								bullet[6] = 0;
								bullet[11] = 0;
								bullet[10] = 0;
								if (actor.AChain[0] == 42)
								{
									bullet[7] = (short) (weaponQuality[actor.weaponType][2] + 4);
								}
								else if (actor.AChain[0] != 43 && actor.AChain[0] != 44)
								{
									bullet[7] = weaponQuality[actor.weaponType][2];
								}
								else
								{
									bullet[7] = (short) (weaponQuality[actor.weaponType][2] + player.weaponMagicLevel
											- 1);
								}
								bullet[12] = Actor.bulletManager[actor.skinDataType][player.weaponMagicLevel - 1
										+ weaponQuality[actor.weaponType][0] * 5][8];
								if (actor.AChain[0] == 42)
								{
									bullet[13] = (short) (Actor.bulletManager[actor.skinDataType][player.weaponMagicLevel
											- 1 + weaponQuality[actor.weaponType][0] * 5][9] + 4);
								}
								else
								{
									bullet[13] = Actor.bulletManager[actor.skinDataType][player.weaponMagicLevel - 1
											+ weaponQuality[actor.weaponType][0] * 5][9];
								}
								bullet[14] = Actor.bulletManager[actor.skinDataType][player.weaponMagicLevel - 1
										+ weaponQuality[actor.weaponType][0] * 5][10];
								bullet[15] = 0;
								switch (player.weaponMagicLevel - 1 + weaponQuality[actor.weaponType][0] * 5)
								{
								case 0:
								case 1:
								case 2:
								case 3:
								case 4:
									if (actor.AChain[0] == 41)
									{
										if (bullet[5] == 1)
										{
											bullet[9] = 3;
										}
										else if (bullet[5] == 2)
										{
											bullet[9] = 9;
										}
									}
									else if (actor.AChain[0] == 42)
									{
										if (bullet[5] == 1)
										{
											bullet[9] = 21;
										}
										else if (bullet[5] == 2)
										{
											bullet[9] = 15;
										}
									}
									// spawn at a random point in a 60x60 box near the player
									getColliArea(player, area);
									// The box is 60 wide and 60 high and starts 30 left of the
									// player's horizontal centre. It uses the same sign convention
									// for y as getColliArea, adding 30 after subtracting half the
									// height.
									newArea[0] = area[0] + (area[2] >> 1) - 30;
									newArea[1] = area[1] - (area[3] >> 1) + 30;
									newArea[2] = 60;
									newArea[3] = 60;
									getRandomPoint(newArea, randomNum);
									bullet[1] = (short) randomNum[0];
									bullet[2] = (short) randomNum[1];
									// This writes into the shared static resource, so the flag on
									// the last frame of this action changes for every bullet that
									// plays the same action, not only this one.
									Actor.resoure[bullet[11]].actionData[bullet[7]][Actor.resoure[bullet[11]].actionData[bullet[7]].length
											- 1][0] = 1;
									break;
								case 5:
								case 6:
								case 7:
								case 8:
								case 9:
									if (bullet[5] == 1)
									{
										bullet[9] = 0;
									}
									else if (bullet[5] == 2)
									{
										bullet[9] = 12;
									}
									bullet[1] = (short) actor.x;
									bullet[2] = (short) actor.y;
									break;
								case 10:
								case 11:
								case 12:
								case 13:
								case 14:
									// Only rows 10 to 14, the highest quality, set isblood. It is
									// never cleared here.
									isblood = true;
									bullet[1] = (short) actor.x;
									bullet[2] = (short) (actor.y + 40);
									break;
								default:
									break;
								}
								// The spawn point is copied into slots 3 and 4, so later code can
								// compare the current position with the starting one.
								bullet[3] = bullet[1];
								bullet[4] = bullet[2];
							}
						}
					}
				}
				else if (type >= 1 && type <= 27 && Actor.bulletManager[actor.skinDataType].length > 0)
				{
					byte weaponType = actor.weaponType;
					if (actor.bulletCounts[weaponType] < Actor.bulletManager[actor.skinDataType][weaponType][6]
							&& actor.bullets[weaponType] != null)
					{
						for (int bulletIndex = 0; bulletIndex < actor.bullets[weaponType].length; bulletIndex++)
						{
							bullet = actor.bullets[weaponType][bulletIndex];
							if (bullet[0] == 0 && firedCount < Actor.bulletManager[actor.skinDataType][weaponType][0])
							{
								firedCount++;
								actor.bulletCounts[weaponType]++;
								switch (actor.skinDataType)
								{
								case 6:
									bullet[0] = 1;
									bullet[5] = actor.face;
									bullet[6] = 0;
									bullet[12] = -1;
									// When colliFrame[0] is -1, slots 1 and 2 keep whatever
									// position the slot held from its previous use.
									if (actor.colliFrame[0] != -1)
									{
										// modulus[face] mirrors the horizontal offset, so the
										// bullet appears on the side the actor faces.
										bullet[1] = (short) (actor.x
												- Actor.resoure[actor.type].colliData[actor.colliFrame[0]][1]
												* modulus[actor.face]);
										bullet[2] = (short) (actor.y
												+ Actor.resoure[actor.type].colliData[actor.colliFrame[0]][2]
												- Actor.resoure[actor.type].colliData[actor.colliFrame[0]][4] / 2);
									}
									bullet[11] = (short) actor.skinDataType;
									bullet[10] = 0;
									// getRandom(3) + 1 selects one of three bullet actions, each
									// with its own direction index.
									switch (getRandom(3) + 1)
									{
									case 1:
										bullet[7] = 3;
										if (bullet[5] == 1)
										{
											bullet[9] = 0;
											break;
										}
										bullet[9] = 12;
										break;
									case 2:
										bullet[7] = 4;
										if (bullet[5] == 1)
										{
											bullet[9] = 21;
											break;
										}
										bullet[9] = 15;
										break;
									case 3:
										bullet[7] = 5;
										bullet[9] = 18;
										break;
									default:
										break;
									}
									Actor.resoure[actor.type].actionData[bullet[7]][Actor.resoure[bullet[11]].actionData[bullet[7]].length
											- 1][0] = 0;
									break;
								case 8:
									bullet[0] = 1;
									bullet[5] = actor.face;
									bullet[6] = 0;
									bullet[12] = -1;
									if (actor.colliFrame[0] != -1)
									{
										bullet[1] = (short) (actor.x
												- Actor.resoure[actor.type].colliData[actor.colliFrame[0]][1]
												* modulus[actor.face]);
										bullet[2] = (short) (actor.y
												- Actor.resoure[actor.type].colliData[actor.colliFrame[0]][2]);
									}
									bullet[11] = (short) actor.skinDataType;
									bullet[7] = 8;
									bullet[10] = 0;
									if (bullet[5] == 1)
									{
										bullet[9] = 21;
									}
									else if (bullet[5] == 2)
									{
										bullet[9] = 15;
									}
									Actor.resoure[actor.type].actionData[bullet[7]][Actor.resoure[bullet[11]].actionData[bullet[7]].length
											- 1][0] = 1;
									break;
								case 9:
									bullet[0] = 1;
									bullet[5] = actor.face;
									bullet[6] = 0;
									bullet[12] = -1;
									if (actor.colliFrame[0] != -1)
									{
										bullet[1] = (short) (actor.x
												- (Actor.resoure[actor.type].colliData[actor.colliFrame[0]][1] - 20)
												* modulus[actor.face]);
										bullet[2] = (short) (actor.y
												+ Actor.resoure[actor.type].colliData[actor.colliFrame[0]][4] - 5);
									}
									bullet[11] = (short) actor.skinDataType;
									bullet[7] = 11;
									bullet[10] = 0;
									if (bullet[5] == 1)
									{
										bullet[9] = 0;
									}
									else if (bullet[5] == 2)
									{
										bullet[9] = 12;
									}
									Actor.resoure[actor.type].actionData[bullet[7]][Actor.resoure[bullet[11]].actionData[bullet[7]].length
											- 1][0] = 0;
									break;
								case 10:
								case 19:
								{
									bullet[0] = 1;
									bullet[5] = actor.face;
									bullet[6] = 0;
									bullet[12] = -1;
									if (actor.colliFrame[0] != -1)
									{
										bullet[1] = (short) (actor.x
												- Actor.resoure[actor.type].colliData[actor.colliFrame[0]][1]
												* modulus[actor.face]);
										bullet[2] = (short) (actor.y
												+ Actor.resoure[actor.type].colliData[actor.colliFrame[0]][4]);
									}
									bullet[11] = (short) actor.type;
									bullet[7] = 5;
									bullet[10] = 0;
									bullet[9] = (short) getAngle(bullet[1], bullet[2], shortData[30], shortData[31]);
									// The aimed angle is clamped into angleData's index range,
									// because it is later used as an index into that table.
									if (bullet[9] > angleData.length - 1)
									{
										bullet[9] = (short) (angleData.length - 1);
									}
									else if (bullet[9] < 0)
									{
										bullet[9] = 0;
									}
									Actor.resoure[actor.type].actionData[bullet[7]][Actor.resoure[bullet[11]].actionData[bullet[7]].length
											- 1][0] = 0;
									break;
								}
								case 11:
								case 20:
								{
									bullet[0] = 1;
									bullet[5] = actor.face;
									bullet[6] = 0;
									bullet[12] = -1;
									bullet[1] = (short) (actor.x + modulus[actor.face] * 20);
									bullet[2] = (short) (actor.y + 50);
									bullet[11] = (short) actor.type;
									bullet[7] = 6;
									bullet[10] = 0;
									bullet[9] = (short) getAngle(bullet[1], bullet[2], shortData[30], shortData[31]);
									if (bullet[9] > angleData.length - 1)
									{
										bullet[9] = (short) (angleData.length - 1);
									}
									else if (bullet[9] < 0)
									{
										bullet[9] = 0;
									}
									Actor.resoure[actor.type].actionData[bullet[7]][Actor.resoure[bullet[11]].actionData[bullet[7]].length
											- 1][0] = 0;
									break;
								}
								case 12:
									bullet[0] = 1;
									bullet[5] = actor.face;
									bullet[6] = 0;
									bullet[12] = -1;
									// At action 9, frame 29, the spawn point is set to 0,0 instead
									// of an offset from the current frame.
									if (actor.action[0] == 9 && actor.globalFrame[0] == 29)
									{
										bullet[1] = 0;
										bullet[2] = 0;
									}
									else
									{
										bullet[1] = (short) (actor.x
												+ (Actor.resoure[actor.type].framepicData[actor.globalFrame[0]][3][1]
												+ 60) * modulus[actor.face]);
										bullet[2] = (short) (actor.y
												- Actor.resoure[actor.type].framepicData[actor.globalFrame[0]][3][2]
												- 50);
									}
									bullet[11] = (short) actor.skinDataType;
									bullet[7] = 4;
									bullet[10] = 0;
									if (bullet[5] == 1)
									{
										bullet[9] = 0;
									}
									else if (bullet[5] == 2)
									{
										bullet[9] = 12;
									}
									Actor.resoure[actor.type].actionData[bullet[7]][Actor.resoure[bullet[11]].actionData[bullet[7]].length
											- 1][0] = 0;
									break;
								case 14:
									bullet[0] = 1;
									bullet[5] = actor.face;
									bullet[6] = 0;
									bullet[12] = -1;
									switch (weaponType)
									{
									case 0:
									{
										if (actor.colliFrame[0] != -1)
										{
											bullet[1] = (short) (actor.x
													- Actor.resoure[actor.type].colliData[actor.colliFrame[0]][1]
													* modulus[actor.face]);
											bullet[2] = (short) (actor.y
													+ Actor.resoure[actor.type].colliData[actor.colliFrame[0]][4]);
										}
										bullet[11] = (short) actor.type;
										bullet[7] = (short) (getRandom(3) + 10);
										int angle = getAngle(bullet[1], bullet[2], shortData[30],
												shortData[31]);
										// spread the volley around the aimed angle
										bullet[9] = (short) ((firedCount - 2) * 2 + angle);
										if (bullet[9] > angleData.length - 1)
										{
											bullet[9] = (short) (angleData.length - 1);
										}
										else if (bullet[9] < 0)
										{
											bullet[9] = 0;
										}
										Actor.resoure[bullet[11]].actionData[bullet[7]][Actor.resoure[bullet[11]].actionData[bullet[7]].length
												- 1][0] = 0;
										break;
									}
									case 1:
									{
										bullet[5] = actor.face;
										if (actor.colliFrame[0] != -1)
										{
											bullet[1] = (short) (actor.x
													- Actor.resoure[actor.type].colliData[actor.colliFrame[0]][1]
													* modulus[actor.face]);
											bullet[2] = (short) (actor.y
													+ Actor.resoure[actor.type].colliData[actor.colliFrame[0]][4]);
										}
										bullet[11] = (short) actor.type;
										bullet[7] = (short) (getRandom(3) + 10);
										int angle = getAngle(bullet[1], bullet[2], shortData[30],
												shortData[31]);
										bullet[9] = (short) ((firedCount - 3) * 2 + angle);
										if (bullet[9] > angleData.length - 1)
										{
											bullet[9] = (short) (angleData.length - 1);
										}
										else if (bullet[9] < 0)
										{
											bullet[9] = 0;
										}
										Actor.resoure[bullet[11]].actionData[bullet[7]][Actor.resoure[bullet[11]].actionData[bullet[7]].length
												- 1][0] = 0;
										break;
									}
									case 2:
									{
										bullet[5] = actor.face;
										// rows of five bullets, stepping away from the actor per row direction
										int[] offsetX = {40, -40};
										// Bullets come in rows of five. (firedCount-1)/5 picks the
										// row direction and (firedCount-1)%5 steps along it.
										// Bullet 1 lands 40 right of the actor and bullet 5 lands
										// 200 right. Bullet 6 starts the second row, 40 left. Only
										// two directions exist, so at most 10 bullets per call can
										// be placed.
										bullet[1] = (short) (actor.x + offsetX[(firedCount - 1) / 5]
												+ (firedCount - 1) % 5 * offsetX[(firedCount - 1) / 5]);
										if (actor.colliFrame[0] != -1)
										{
											bullet[2] = (short) (actor.y
													+ Math.abs(Actor.resoure[actor.type].colliData[actor.colliFrame[0]][4]
													/ 2
													+ Actor.resoure[actor.type].colliData[actor.colliFrame[0]][2]));
										}
										bullet[11] = (short) actor.type;
										bullet[7] = 13;
										Actor.resoure[bullet[11]].actionData[bullet[7]][Actor.resoure[bullet[11]].actionData[bullet[7]].length
												- 1][0] = 1;
										break;
									}
									case 3:
									{
										bullet[5] = actor.face;
										// The four pairs point diagonally: (30,30), (30,-30),
										// (-30,-30), (-30,30). Each group of five bullets extends
										// along one diagonal, which allows up to 20 bullets per
										// call.
										int[] offsetX = {30, 30, -30, -30};
										int[] offsetY = {30, -30, -30, 30};
										bullet[1] = (short) (actor.x + offsetX[(firedCount - 1) / 5]
												+ (firedCount - 1) % 5 * offsetX[(firedCount - 1) / 5]);
										if (actor.colliFrame[0] != -1)
										{
											bullet[2] = (short) (actor.y
													+ Math.abs(Actor.resoure[actor.type].colliData[actor.colliFrame[0]][4]
													/ 2
													+ Actor.resoure[actor.type].colliData[actor.colliFrame[0]][2])
													+ offsetY[(firedCount - 1) / 5] + (firedCount - 1) % 5 * offsetY[(firedCount - 1) / 5]);
										}
										bullet[11] = (short) actor.type;
										bullet[7] = 13;
										Actor.resoure[bullet[11]].actionData[bullet[7]][Actor.resoure[bullet[11]].actionData[bullet[7]].length
												- 1][0] = 1;
										break;
									}
									case 4:
									{
										bullet[5] = actor.face;
										// The indexes not set stay 0, so the eight pairs cover the
										// eight compass directions: index 0 is (0,30), index 2 is
										// (30,0), index 4 is (0,-30), and index 6 is (-30,0). This
										// allows up to 40 bullets per call.
										int[] offsetX = new int[8];
										offsetX[1] = 30;
										offsetX[2] = 30;
										offsetX[3] = 30;
										offsetX[5] = -30;
										offsetX[6] = -30;
										offsetX[7] = -30;
										int[] offsetY = new int[8];
										offsetY[0] = 30;
										offsetY[1] = 30;
										offsetY[3] = -30;
										offsetY[4] = -30;
										offsetY[5] = -30;
										offsetY[7] = 30;
										bullet[1] = (short) (actor.x + offsetX[(firedCount - 1) / 5]
												+ (firedCount - 1) % 5 * offsetX[(firedCount - 1) / 5]);
										if (actor.colliFrame[0] != -1)
										{
											bullet[2] = (short) (actor.y
													+ Math.abs(Actor.resoure[actor.type].colliData[actor.colliFrame[0]][4]
													/ 2
													+ Actor.resoure[actor.type].colliData[actor.colliFrame[0]][2])
													+ offsetY[(firedCount - 1) / 5] + (firedCount - 1) % 5 * offsetY[(firedCount - 1) / 5]);
										}
										bullet[11] = (short) actor.type;
										bullet[7] = 13;
										Actor.resoure[bullet[11]].actionData[bullet[7]][Actor.resoure[bullet[11]].actionData[bullet[7]].length
												- 1][0] = 1;
										break;
									}
									case 5:
									case 6:
										// random point in an enlarged box around the player
										getColliArea(player, area);
										// The player's collision box grows by 80 on each side
										// horizontally and by 60 on each side vertically before a
										// random point is taken from it.
										area[0] -= 80;
										area[1] += 60;
										area[2] += 160;
										area[3] += 120;
										getRandomPoint(area, randomNum);
										bullet[1] = (short) randomNum[0];
										bullet[2] = (short) randomNum[1];
										bullet[11] = (short) actor.type;
										bullet[7] = 13;
										Actor.resoure[bullet[11]].actionData[bullet[7]][Actor.resoure[bullet[11]].actionData[bullet[7]].length
												- 1][0] = 1;
										break;
									default:
										break;
									}
									break;
								case 18:
									bullet[0] = 1;
									bullet[5] = actor.face;
									bullet[6] = 0;
									bullet[12] = -1;
									switch (weaponType)
									{
									case 0:
										if (actor.colliFrame[0] != -1)
										{
											bullet[1] = (short) (actor.x
													- Actor.resoure[actor.type].colliData[actor.colliFrame[0]][1]
													* modulus[actor.face]);
											bullet[2] = (short) (actor.y
													+ Actor.resoure[actor.type].colliData[actor.colliFrame[0]][4]);
										}
										bullet[11] = (short) actor.type;
										bullet[7] = (short) (getRandom(3) + 9);
										// This bullet aims straight at the player's position, with
										// no clamping to angleData.
										bullet[9] = (short) getAngle(bullet[1], bullet[2], player.x, player.y);
										Actor.resoure[bullet[11]].actionData[bullet[7]][Actor.resoure[bullet[11]].actionData[bullet[7]].length
												- 1][0] = 1;
										break;
									case 1:
										// Firing weapon 1 resets bullet_right_left_index, and
										// weapon 3 resets bullet_up_index, so whatever advances
										// these indexes starts again from 0 with each new shot.
										bullet_right_left_index = 0;
										if (actor.colliFrame[0] != -1)
										{
											bullet[1] = (short) (actor.x
													- Actor.resoure[actor.type].colliData[actor.colliFrame[0]][1]
													* modulus[actor.face]);
											bullet[2] = (short) (actor.y
													+ Actor.resoure[actor.type].colliData[actor.colliFrame[0]][4]);
										}
										bullet[11] = (short) actor.type;
										bullet[7] = 13;
										if (bullet[5] == 1)
										{
											bullet[9] = 0;
										}
										else if (bullet[5] == 2)
										{
											bullet[9] = 12;
										}
										Actor.resoure[bullet[11]].actionData[bullet[7]][Actor.resoure[bullet[11]].actionData[bullet[7]].length
												- 1][0] = 0;
										break;
									case 2:
										// This spawns at the last explosion position stored in the
										// fields, so those fields must be set before this weapon
										// fires.
										bullet[1] = (short) bulletExplodePosition_x;
										bullet[2] = (short) bulletExplodePosition_y;
										bullet[11] = (short) actor.type;
										bullet[7] = 12;
										Actor.resoure[bullet[11]].actionData[bullet[7]][Actor.resoure[bullet[11]].actionData[bullet[7]].length
												- 1][0] = 1;
										break;
									case 3:
										bullet_up_index = 0;
										if (actor.colliFrame[0] != -1)
										{
											bullet[1] = (short) (actor.x
													- (Actor.resoure[actor.type].colliData[actor.colliFrame[0]][1]
													- 80) * modulus[actor.face]);
											bullet[2] = (short) actor.y;
										}
										bullet[11] = (short) actor.type;
										bullet[7] = 18;
										bullet[9] = 6;
										Actor.resoure[bullet[11]].actionData[bullet[7]][Actor.resoure[bullet[11]].actionData[bullet[7]].length
												- 1][0] = 0;
										break;
									default:
										break;
									}
									break;
								default:
									break;
								}
								bullet[3] = bullet[1];
								bullet[4] = bullet[2];
								bullet[15] = 0;
							}
						}
					}
				}
				// magicFire is cleared whenever it was set, even if no slot was free or the cap
				// was reached, so a fire request never carries over to a later call.
				actor.magicFire = false;
			}
		}
	}

	/**************************************************************
	 * CLASS:       GameLogic.java
	 * REMARKS:     游戏处理逻辑类
	 * 对游戏中的玩家、敌人、npc、机关，后期子弹及图片、
	 * 场景动画等游戏物体进行逻辑运算
	 *
	 ****************************************************************/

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
                        // The amounts subtracted are those the level being left added when it was
                        // reached.
                        actor.defence[0] -= (actor.level[0] + 1) / 12 + 2;
                        actor.attack[0] -= (actor.level[0] + 1) / 6 + 2;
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
                    setCommanState(gameState, GAME_RUN);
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

	private void gameRunToPaint() {
		// 背景色
		if (shortData[1] != 1) {
			// Layers are painted back to front, so moving any block below changes what covers
			// what. When shortData[1] is 1, the whole scene is replaced by a white fill for this
			// frame, and the flag is cleared near the end of the method.
			logicListener.fillRect(0, 0, 640, 360, color[sceneImageId]);

			// 底层 背景
			for (int i = 0; i < 2; i++) {
				if (bottomData[i] != null) {
					switch (mapMoudleId) {
					case 0:
					case 1:
					case 2:
					case 3:
						if (i == 0) {
							// Layer 0 is drawn at a fixed origin and does not scroll.
							logicListener.drawBackground(bottomData[i],
									image_scene[sceneImageId], 0, 0,
									mapModule[mapMoudleId], null, 0,
									20, 640, 324);
						}

						// 月圆 月缺
						if (sceneImageId == 1 || sceneImageId == 5) {
							if (moonAni != null && moonAni.length > 0) {
								for (int j = 0; j < moonAni.length; j++) {
									if (moonAni[j] != null
											&& !moonAni[j].isFrameEnd) {
										logicListener.actorPaint(moonAni[j],
												image_role_all, 0, 0);
									}
								}
							}
						}
					
						// 场景动画
						if (mapMoudleId == 1) {
							drawSceneAni(0);
						} else if (mapMoudleId == 2) {
							drawSceneAni(2);
						}

						if (i == 1) {
							// Layer 1 repeats every 640 pixels. num is the tile index and x -
							// num*640 the offset inside it, e.g. x=1500 gives num 2 and offset
							// 220. The second draw at offset - 640 (-420) fills the gap on the
							// left.
							int num = bottomCameraCoord[i][0] / 640;
							logicListener.drawBackground(bottomData[i],
									image_scene[sceneImageId],
									bottomCameraCoord[i][0]
											- num
											* 640
											+ shortData[19],
									0, mapModule[mapMoudleId], null,
									0,
									20, 640, 324);
							logicListener.drawBackground(bottomData[i],
									image_scene[sceneImageId],
									bottomCameraCoord[i][0]
											- (num + 1)
											* 640
											+ shortData[19],
									0, mapModule[mapMoudleId], null,
									0,
									20, 640, 324);
						}
						break;
					}
				}
			}

			// 黑屏
			if (shortData[120] == 1) {
				logicListener.fillRect(0, 0, 640, 360,
						0x00);
				shortData[120] = 0;
			}

			// 场景背景层
			for (int i = 0; i < bkgroundData.length; i++) {
				logicListener.drawBackground(bkgroundData[i],
						image_scene[sceneImageId], worldCameraCoord[0]
								+ shortData[19],
						worldCameraCoord[1] + shortData[20],
						mapModule[mapMoudleId], null, 0,
						20, 640, 324);
			}

			if (gameEffect != null) {
				for (int i = 0; i < 5; i++) {
					// Only slots with effData[i][11] == 0 are drawn here, at origin 0,0. Other
					// modes are not painted in this loop.
					if (gameEffect.effData[i][11] == 0) {
						controlActorEffPaint(gameEffect.effData[i], 0, 0,
								28);
					}
				}
			}

			if (roomThrone != null) {
				for (int i = 0; i < roomThrone.length; i++) {
					if (roomThrone[i] != null) {
						logicListener.actorPaint(roomThrone[i],
								image_role_all, worldCameraCoord[0]
										+ shortData[19],
								worldCameraCoord[1]
										+ shortData[20]);
					}
				}
			}

			// 房间道具
			if (roomProp != null) {
				for (int i = 0; i < roomProp.length; i++) {
					if (roomProp[i] != null) {
						controlActorEffPaint(roomProp[i].effData[0],
								roomProp[i].x, roomProp[i].y,
								roomProp[i].type);
						logicListener.actorPaint(roomProp[i], image_role_all,
								worldCameraCoord[0]
										+ shortData[19],
								worldCameraCoord[1]
										+ shortData[20]);
					}
				}
			}

			if (teachProp != null) {
				for (int i = 0; i < teachProp.length; i++) {
					if (teachProp[i] != null) {
						controlActorEffPaint(teachProp[i].effData[0],
								teachProp[i].x, teachProp[i].y,
								teachProp[i].type);
						logicListener.actorPaint(teachProp[i], image_role_all,
								worldCameraCoord[0]
										+ shortData[19],
								worldCameraCoord[1]
										+ shortData[20]);
					}
				}
			}

			if (smsRoomProp != null) {
				for (int i = 0; i < smsRoomProp.length; i++) {
					// Only slot 1 of smsRoomProp is ever drawn; other slots are skipped.
					if (i == 1) {
						if (smsRoomProp[i] != null) {
							logicListener.actorPaint(smsRoomProp[i],
									image_role_all, worldCameraCoord[0]
											+ shortData[19],
									worldCameraCoord[1]
											+ shortData[20]);
						}
					}
				}
			}

			// NPC
			if (npc != null) {
				for (int i = 0; i < npc.length; i++) {
					if (npc[i] != null && npc[i].enable) {
						// An NPC is skipped while its resource for its type is not loaded. This
						// avoids painting an actor with no frames.
						if (Actor.resoure[npc[i].type] != null) {
							logicListener.actorPaint(npc[i], image_role_all,
									worldCameraCoord[0]
											+ shortData[19],
									worldCameraCoord[1]
											+ shortData[20]);

							for (int j = 0; j < npc[i].effData.length; j++) {
								if (npc[i].effData[j][11] == 0) {
									controlActorEffPaint(npc[i].effData[j], 0,
											0, npc[i].type);
								} else {
									// Slot 0 of a non-zero mode follows the player, offset by
									// playerH, and is frozen while paused. Other slots use their
									// own stored position in effData[j][5] and [6].
									if (j == 0) {
										if (this.gamePause == false) {
											controlActorEffPaint(
													npc[i].effData[j],
													player.x,
													player.y + playerH,
													npc[i].type);
										}
									} else {
										controlActorEffPaint(npc[i].effData[j],
												npc[i].effData[j][5],
												npc[i].effData[j][6],
												npc[i].type);
									}
								}
							}
						}
					}
				}
			}

			// 画图片
			if (picture != null) {
				for (int i = 0; i < picture.length; i++) {
					if (picture[i] != null) {
						// Pictures depend on resource 37 being loaded, whatever their own type.
						if (Actor.resoure[37] != null) {
							logicListener.actorPaint(picture[i], image_role_all,
									worldCameraCoord[0]
											+ shortData[19],
									worldCameraCoord[1]
											+ shortData[20]);

							for (int j = 0; j < picture[i].effData.length; j++) {
								if (picture[i].effData[j][11] == 0) {
									controlActorEffPaint(
											picture[i].effData[j], 0, 0,
											picture[i].type);
								} else {
									if (j == 0) {
										if (this.gamePause == false) {
											controlActorEffPaint(
													picture[i].effData[j],
													player.x,
													player.y + playerH,
													picture[i].type);
										}
									} else {
										controlActorEffPaint(
												picture[i].effData[j],
												picture[i].effData[j][5],
												picture[i].effData[j][6],
												picture[i].type);
									}
								}
							}

							// 新任务可以接
							if (missionOpened[picture[i].qualityType][0] == 1
									&& missionOpened[picture[i].qualityType][2] != 1) {
								MainCanvas.g.drawImage(
										imgShare[4],
										picture[i].x
												- (worldCameraCoord[0] + shortData[19]),
										360
												- (picture[i].y - (worldCameraCoord[1] + shortData[20]))
												- 60, Graphics.HCENTER
												| Graphics.VCENTER);
							}
						}
					}
				}
			}
		} else {
			// This is the shortData[1] == 1 frame, with a white play area only between y 20 and
			// 344.
			logicListener.fillRect(0, 20, 640, 324, 0xFFFFFF);
		}

		// 黑色覆盖
		if (shortData[111] == 1) {
			logicListener.fillRect(0, 20, 640, 324, 0x000000);
		}

		// 白色横条
		if (shortData[110] == 1) {
			logicListener.fillRect(0, 90, 640, 37, 0xFFFFFF);
		}

		// 画敌
		if (enemy != null) {
			for (int i = 0; i < enemy.length; i++) {
				// Enemy types 1..13 are drawn in every frame before the player, without children.
				// Dropped props are drawn even when the enemy is disabled.
				if (enemy[i] != null
						&& enemy[i].visable == true
						&& (enemy[i].type >= 1 && enemy[i].type <= 13)) {
					if (enemy[i].enable) {
						logicListener.actorPaint(enemy[i], image_role_all,
								worldCameraCoord[0]
										+ shortData[19],
								worldCameraCoord[1]
										+ shortData[20]);
					}

					this.drawBullet(enemy[i]);

					// 敌方掉落道具
					if (enemy[i].prop != null) {
						for (int j = 0; j < enemy[i].prop.length; j++) {
							if (enemy[i].prop[j] != null) {
								for (int k = 0; k < enemy[i].prop[j].length; k++) {
									if (enemy[i].prop[j][k] != null) {
										controlActorEffPaint(
												enemy[i].prop[j][k].effData[0],
												enemy[i].prop[j][k].x,
												enemy[i].prop[j][k].y,
												enemy[i].prop[j][k].type);
										logicListener
												.actorPaint(
														enemy[i].prop[j][k],
														image_role_all,
														worldCameraCoord[0]
																+ shortData[19],
														worldCameraCoord[1]
																+ shortData[20]);
									}
								}
							}
						}
					}
				}
			}
		}

		// 画敌及其Child
		if (shortData[1] == 0) {
			if (enemy != null) {
				for (int i = 0; i < enemy.length; i++) {
					if (enemy[i] != null && enemy[i].visable == true
							&& ((enemy[i].type >= 14 && enemy[i].type <= 27)
									|| enemy[i].type == 38)) {
						if (enemy[i].enable) {
							logicListener.actorPaint(enemy[i], image_role_all,
									worldCameraCoord[0]
											+ shortData[19],
									worldCameraCoord[1]
											+ shortData[20]);
							this.drawBullet(enemy[i]);

							if (enemy[i].enemyChild != null) {
								for (int j = 0; j < enemy[i].enemyChild.length; j++) {
									// Each child entry is dereferenced without a null check, so
									// enemyChild must hold no null slots.
									if (enemy[i].enemyChild[j].enable) {
										logicListener
												.actorPaint(
														enemy[i].enemyChild[j],
														image_role_all,
														worldCameraCoord[0]
																+ shortData[19],
														worldCameraCoord[1]
																+ shortData[20]);
										this.drawBullet(enemy[i].enemyChild[j]);
									}
								}
							}
						}

						// 敌方掉落道具
						if (enemy[i].prop != null) {
							for (int j = 0; j < enemy[i].prop.length; j++) {
								if (enemy[i].prop[j] != null) {
									for (int k = 0; k < enemy[i].prop[j].length; k++) {
										if (enemy[i].prop[j][k] != null) {
											controlActorEffPaint(
													enemy[i].prop[j][k].effData[0],
													enemy[i].prop[j][k].x,
													enemy[i].prop[j][k].y,
													enemy[i].prop[j][k].type);
											logicListener
													.actorPaint(
															enemy[i].prop[j][k],
															image_role_all,
															worldCameraCoord[0]
																	+ shortData[19],
															worldCameraCoord[1]
																	+ shortData[20]);
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// 画子弹
		if (player != null && image_role_all[picIndex[player.type][0]] != null) {
			drawBullet(player);

			// 画人物
			if (player.visable) {
				logicListener.actorPaint(player, image_role_all,
						worldCameraCoord[0]
								+ shortData[19],
						worldCameraCoord[1]
								+ shortData[20]);
			}
		}

		// 左边边界
		if (worldCameraCoord[0] + shortData[19] < 20) {
			controlActorEffPaint(gameEffect.effData[10], 0,
					60, 28);
			if (mapSize[mapId * 2 + 1] == 2) {
				controlActorEffPaint(gameEffect.effData[10], 0,
						320, 28);
				controlActorEffPaint(gameEffect.effData[10], 0,
						-320, 28);
			}
		}

		// 右边边界
		if (worldCameraCoord[0] + shortData[19]
				+ 640 > mapSize[mapId * 2] * 320 - 20) {
			controlActorEffPaint(gameEffect.effData[11], 0, 60,
					28);
			if (mapSize[mapId * 2 + 1] == 2) {
				controlActorEffPaint(gameEffect.effData[11], 0,
						320, 28);
				controlActorEffPaint(gameEffect.effData[11], 0,
						-320, 28);
			}
		}

		if (player != null && image_role_all[picIndex[player.type][0]] != null) {
			for (int i = 0; i < player.effData.length; i++) {
				// Modes 0 and 3 are drawn at origin 0,0, and the rest are drawn relative to the
				// player.
				if (player.effData[i][11] == 0
						|| player.effData[i][11] == 3) {
					controlActorEffPaint(player.effData[i], 0, 0, player.type);
				} else {
					controlActorEffPaint(player.effData[i], player.x, player.y,
							player.type);
				}
			}
		}

		// 本场景下有effect的物体
		if (shortData[1] == 0) {
			// 前景层
			logicListener.drawBackground(frontData[0], image_scene[sceneImageId],
					worldCameraCoord[0]
							+ shortData[19],
					worldCameraCoord[1] + shortData[20],
					mapModule[mapMoudleId], null, 0, 20,
					640, 324);

			if (enemy != null) {
				for (int i = 0; i < enemy.length; i++) {
					if (enemy[i] != null) {
						if (enemy[i].effData != null) {
							for (int j = 0; j < enemy[i].effData.length; j++) {
								if (enemy[i].effData[j][11] == 0) {
									controlActorEffPaint(enemy[i].effData[j],
											0, 0, enemy[i].type);
								} else {
									// Disabled enemies hide their positioned effects but keep
									// their mode 0 effects. The positioned ones are centred on the
									// top of the collision box from getColliArea.
									if (enemy[i].enable) {
										this.getColliArea(enemy[i], area);
										controlActorEffPaint(
												enemy[i].effData[j], area[0]
														+ (area[2] / 2), area[1]
														- (area[3] / 2),
												enemy[i].type);
									}
								}
							}
						}

						if (enemy[i].enemyChild != null) {
							for (int j = 0; j < enemy[i].enemyChild.length; j++) {
								if (enemy[i].enemyChild[j].enable) {
									if (enemy[i].enemyChild[j].effData != null) {
										controlActorEffPaint(
												enemy[i].enemyChild[j].effData[0],
												0, 0, enemy[i].enemyChild[j].type);
									}
								}
							}
						}
					}
				}
			}

			if (roleEffect != null) {
				for (int i = 0; i < roleEffect.effData.length; i++) {
					if (roleEffect.effData[i][11] == 0
							|| roleEffect.effData[i][11] == 3) {
						controlActorEffPaint(roleEffect.effData[i], 0, 0,
								28);
					}
				}
			}

			// 场景动画
			if (mapMoudleId == 0) {
				drawSceneAni(0);
			} else if (mapMoudleId == 2) {
				drawSceneAni(1);
			} else if (mapMoudleId == 3) {
				drawSceneAni(3);
			}

			// The scene name is drawn only with no menu open and while not paused.
			if (menuState[0] == 0 && gamePause == false) {
				logicListener.drawSceneName(true, this.sceneId,
						allString[1][0]);
			}

			if (shortData[33] > 0) {
				logicListener.drawDoorName(shortData[33],
						allString[1][0]);
			}
		}

		// 状况条
		logicListener.drawStateBar(image_role_all, menuEffect, player,
				shortData[47], shortData[68],
				shortData[22],
				bossRoomState[sceneId], eventId[0],
				eventData, allString);

		// These three effects share one anchor: the camera plus (28, 72), flipped into screen y.
		// Slots 6 and 8 use resource 30, and slot 7 uses resource 28.
		if (shortData[1] == 0 && gameEffect != null) {
			controlActorEffPaint(
					gameEffect.effData[6],
					worldCameraCoord[0] + 14 * 2
							+ shortData[19],
					360
							- (worldCameraCoord[1] + 18 * 4 + shortData[20]),
					30);
			controlActorEffPaint(
					gameEffect.effData[7],
					worldCameraCoord[0] + 14 * 2
							+ shortData[19],
					360
							- (worldCameraCoord[1] + 18 * 4 + shortData[20]),
					28);
			controlActorEffPaint(
					gameEffect.effData[8],
					worldCameraCoord[0] + 14 * 2
							+ shortData[19],
					360
							- (worldCameraCoord[1] + 18 * 4 + shortData[20]),
					30);

			// Slot 9 is drawn only once resource 39's image and action data exist.
			if (image_role_all[picIndex[39][0]] != null
					&& Actor.resoure[39].actionData.length > 0) {
				controlActorEffPaint(
						gameEffect.effData[9],
						320,
						-180,
						39);
			}
		}

		// This clears the one-frame flags, so the white frame and the white bar last exactly one
		// paint.
		if (shortData[1] == 1) {
			shortData[1] = 0;
		}

		if (shortData[110] == 1) {
			shortData[110] = 0;
		}

		// Text is placed above the player, with world y flipped by 227 plus the camera y.
		if (shortData[35] == 1 && shortData[86] == 1) {
			logicListener.drawStringX(
					MyString.otherStr[0][0],
					player.x
							- worldCameraCoord[0]
							- shortData[19],
					-player.y
							+ 227
							+ worldCameraCoord[1]
							+ shortData[20], 0x11,
					MainCanvas.g, fonts[0], 0xFFD900, 0x000000, 0);
		}

		// 白屏
		if (shortData[125] == 1) {
			// This is a one-frame full-screen white flash. Only the text below is drawn after it.
			logicListener.fillRect(0, 0, 640, 360,
					0xFFFFFF);
			shortData[125] = 0;
		}

		if (shortData[129] == 1) {
			logicListener.drawStringX(
					MyString.otherStr[0][2],
					player.x
							- worldCameraCoord[0]
							- shortData[19],
					-player.y
							+ 227
							+ worldCameraCoord[1]
							+ shortData[20], 0x11,
					MainCanvas.g, fonts[0], 0xFFD900, 0x000000, 0);
		}

	}

	private void gameSoundPlay() {
		int playSound = 0;

		// Module 3 uses track 6 in scene 3 and track 3 elsewhere. Any other module keeps track 0.
		switch (mapMoudleId) {
		case 0:
			playSound = 0;
			break;
		case 1:
			playSound = 1;
			break;
		case 2:
			playSound = 2;
			break;
		case 3:
			playSound = sceneId == 3 ? 6 : 3;
			break;

		}
		this.gameSoundPlay(playSound, -1);
	}

	private int[] genCameraCoord(Actor player) {
		int[] tempCoord = new int[2];

		// The camera sits 80 pixels below the player and never goes below 0.
		int tempWorldCameraCoordY = player.y - 80;

		// 镜头Y不小于0
		if (tempWorldCameraCoordY < 0) {
			tempWorldCameraCoordY = 0;
		}

		switch (player.face) {
		// Facing right keeps the player 256 pixels from the left edge, leaving more view ahead.
		// Facing left uses 384, which is 640 - 256. Any other face value leaves x at 0 before
		// clamping.
		case 1:// 向右看
			tempCoord[0] = player.x - 256;
			break;

		case 2:// 向左看
			tempCoord[0] = player.x - 384;
			break;
		}

		// 左右限制
		if (tempCoord[0] < limitPlayer[0]) {
			tempCoord[0] = limitPlayer[0];
		} else if (tempCoord[0] > limitPlayer[1] - 640) {
			tempCoord[0] = limitPlayer[1] - 640;
		}

		tempCoord[1] = tempWorldCameraCoordY;

		// 上下限制
		if (tempCoord[1] > limitPlayer[2] - 324) {
			tempCoord[1] = limitPlayer[2] - 324;
		} else if (tempCoord[1] < limitPlayer[3]) {
			tempCoord[1] = limitPlayer[3];
		}
		return tempCoord;
	}

	/** 获得索引 */
	private int getAddIndex(int value, int typeKey) {
		int index = -1;

		// This returns -1 for an unknown typeKey or a value not found in the order array. Case 1
		// looks up the event's entry [3], not the value itself.
		switch (typeKey) {
		case 0:
			index = isIntegerInArray(value, goodsOrder);
			break;
		case 1:
			index = isIntegerInArray(eventData[value][3], eventOrder);
			break;
		case 2:
			index = isIntegerInArray(value, enhanceOrder);
			break;
		case 3:
			index = isIntegerInArray(value, WeaponTypeOrder);
			break;
		}

		return index;
	}

	private int getAngle(int x1, int y1, int x2, int y2) {
		int halfPlane = 0;

		// halfPlane selects the half plane: 0 when the target is to the right or straight above or
		// below, 1 when it is to the left.
		if (x2 >= x1) {
			halfPlane = 0;
		} else {
			halfPlane = 1;
		}

		// The points must differ, because equal points give Distance 0 and the integer division
		// throws.
		int Distance = XUtils.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));

		// nx is the vertical component of the unit vector, scaled by XUtils.getnx(2, 16), and
		// compared against angleData column 1.
		int nx = XUtils.getnx(2, 16) * (y2 - y1) / Distance;

		int i = 0;
		if (halfPlane == 0) {
			// The scan reads angleData[i + 1], so the table needs 25 rows here. In the left half
			// the values run downward, so the comparisons are reversed. The method returns -1 when
			// no interval matches.
			for (i = 0; i < 24; i++) {
				if (nx == angleData[i][1]) {
					return i;
				} else if (nx > angleData[i][1] && nx < angleData[i + 1][1]) {
					return i;
				}
			}
		} else if (halfPlane == 1) {
			for (i = 6; i <= 18; i++) {
				if (nx == angleData[i][1]) {
					return i;
				} else if (nx < angleData[i][1] && nx > angleData[i + 1][1]) {
					return i;
				}
			}
		}

		return -1;
	}

	private void getEnemyProp(Enemy enemy) {
		if (enemy.prop != null) {

			for (int i = 0; i < enemy.prop.length; i++) {

				if (enemy.prop[i] != null) {
					for (int j = 0; j < enemy.prop[i].length; j++) {
						if (enemy.prop[i][j] != null) {

							// Pickup happens when the collision measure is under 3000.
							// boolState[17] latches while a prop stays in range, so the full or
							// capped feedback fires once. It is reset when the player moves away.
							if (correctObjectCollision(player, enemy.prop[i][j],
									MOVE_DOWN, 0, false) < COLLI_MASK_NONE) {

								if (enemy.prop[i][j].propType >= 6
										&& enemy.prop[i][j].propType <= 15) {
									// Prop types 6..15 need a free weapon slot. When the slots are
									// full, event 199 is raised once and the prop stays on the
									// ground.
									if (WeaponOrder.length >= weaponMax) {
										if (!enemy.prop[i][j].boolState[17]) {
											setEvent(199);
										}
										enemy.prop[i][j].boolState[17] = true;
									} else {
										// The item count is capped at 999. At the cap the prop is
										// not taken and the capped effect is shown above the
										// player.
										if (goodsCounter[enemy.prop[i][j].propType] < 999) {
											getProp(enemy.prop[i][j].propType);
											player.shortCounter[5] = updateEffectSign(
													player.shortCounter[5],
													0x01, 0x01, 3);
											setActorEffect(
													player,
													player.shortCounter[5],
													59,
													enemy.prop[i][j].x,
													enemy.prop[i][j].y,
													player.face, 28, 0x01,
													0x01, -1, 0x0, 0x01);
											// Clearing the slot is what removes a collected prop
											// from drawing and from later checks.
											enemy.prop[i][j] = null;
										} else {

											if (!enemy.prop[i][j].boolState[17]) {
												enemy.prop[i][j].boolState[17] = true;
												this.getColliArea(player, area);
												this.setActorGetDrugEffect(
														player, 24,
														area[0] + (area[2] >> 1),
														area[1] + 10);
											}

										}

									}
								} else {

									if (goodsCounter[enemy.prop[i][j].propType] < 999) {
										getProp(enemy.prop[i][j].propType);
										player.shortCounter[5] = updateEffectSign(
												player.shortCounter[5],
												0x01, 0x01, 3);
										setActorEffect(player,
												player.shortCounter[5],
												59,
												enemy.prop[i][j].x,
												enemy.prop[i][j].y,
												player.face, 28, 0x01,
												0x01, -1, 0x0, 0x01);
										enemy.prop[i][j] = null;
									} else {
										if (!enemy.prop[i][j].boolState[17]) {
											enemy.prop[i][j].boolState[17] = true;
											this.getColliArea(player, area);
											this.setActorGetDrugEffect(player,
													24, area[0]
															+ (area[2] >> 1),
													area[1] + 10);
										}
									}
								}

							} else {
								if (enemy.prop[i][j].boolState[17]) {
									enemy.prop[i][j].boolState[17] = false;
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Picks up the props of a room (those that thrones and boxes spill) the way getEnemyProp does;
	 * a taken prop leaves the array.
	 */
	private void getRoomProp(Actor[] props) {
		if (props == null)
			return;
		for (int i = 0; i < props.length; i++) {
			if (props[i] != null && pickUpProp(props[i])) {
				props[i] = null;
			}
		}
	}

	/**
	 * Picks up the paid props of scene 3. A taken prop is marked in slot 3 of its row in data,
	 * which the save keeps, so setSmsRoomProp does not put it back.
	 */
	private void getSmsRoomProp(Actor[] props, byte[][][] data) {
		if (props == null)
			return;
		for (int i = 0; i < props.length; i++) {
			if (props[i] != null && pickUpProp(props[i])) {
				data[i][1][3] = 1;
				props[i] = null;
			}
		}
	}

	/**
	 * A teach prop (74 to 84) shows its tip when the player touches it: events 2 to 12, the tips
	 * allString[0][0][1] to [11] (weapon skills, dodging, the abyss eye, the mages...). The prop is
	 * then gone until the room is entered again.
	 */
	private void getTeachProp(Actor[] props) {
		if (props == null)
			return;
		for (int i = 0; i < props.length; i++) {
			if (props[i] != null && correctObjectCollision(player, props[i], MOVE_DOWN, 0, false) < COLLI_MASK_NONE) {
				setEvent(props[i].propType - 72);
				props[i] = null;
			}
		}
	}

	/**
	 * One prop under the player, with getEnemyProp's rules: a weapon needs a free slot (event 199
	 * once when full), a stack stops at 999 (the full effect once), and boolState[17] holds the
	 * once until the player leaves. Returns true when the prop was taken.
	 */
	private boolean pickUpProp(Actor prop) {
		if (correctObjectCollision(player, prop, MOVE_DOWN, 0, false) >= COLLI_MASK_NONE) {
			prop.boolState[17] = false;
			return false;
		}
		if (prop.propType >= 6 && prop.propType <= 15 && WeaponOrder.length >= weaponMax) {
			if (!prop.boolState[17]) {
				setEvent(199);
			}
		} else if (goodsCounter[prop.propType] < 999) {
			getProp(prop.propType);
			player.shortCounter[5] = updateEffectSign(player.shortCounter[5], 0x01, 0x01, 3);
			setActorEffect(player, player.shortCounter[5], 59, prop.x, prop.y, player.face, 28, 0x01, 0x01, -1, 0x0, 0x01);
			return true;
		} else if (!prop.boolState[17]) {
			getColliArea(player, area);
			setActorGetDrugEffect(player, 24, area[0] + (area[2] >> 1), area[1] + 10);
		}
		prop.boolState[17] = true;
		return false;
	}

	/** 拾取道具：金币、药品、武器、卷轴等都按物品加一 */
	private void getProp(int propType) {
		addAllToOrder(propType, 1, 0);
	}

	/**
	 * A monster's stat at a level from one roleData triple: base + step * level + square * level *
	 * level / 100. For example 50, 15, 100 at level 10 give 50 + 150 + 100 = 300.
	 */
	private int getRoleData(int base, int step, int square, int level) {
		return base + step * level + square * level * level / 100;
	}

	/**
	 * The area of room id as {x, top y, width, height}; y runs upward, so the bottom edge is y -
	 * height + 1. A room is one map, and only the current room is asked for, so this is the map
	 * loadMapData read.
	 */
	private int[] getRoomArea(int id) {
		return new int[] { 0, mapHeights, mapWidths, mapHeights };
	}

	/**
	 * A random point of rect {x, top y, width, height} into point: x to x + width - 1 and y down to
	 * y - height + 1. A side of 0 gives its edge.
	 */
	private void getRandomPoint(int[] rect, int[] point) {
		point[0] = rect[0] + (rect[2] > 0 ? getRandom(rect[2]) : 0);
		point[1] = rect[1] - (rect[3] > 0 ? getRandom(rect[3]) : 0);
	}

	/** The place {x, y} of a random living enemy of the room, or null when there is none. */
	private int[] getRandomEnemyCoord() {
		if (enemy == null)
			return null;
		int alive = 0;
		for (int i = 0; i < enemy.length; i++) {
			if (enemy[i] != null && enemy[i].enable && !enemy[i].boolState[1])
				alive++;
		}
		if (alive == 0)
			return null;
		alive = getRandom(alive);
		for (int i = 0; i < enemy.length; i++) {
			if (enemy[i] != null && enemy[i].enable && !enemy[i].boolState[1] && alive-- == 0)
				return new int[] { enemy[i].x, enemy[i].y };
		}
		return null;
	}

	/**
	 * The step of the given length from a point toward one dx, dy away, as {x, y, 0}; slot 2 is
	 * left for MoveActorLine's arrival flag. No offset gives no step. The int callers widen to
	 * these longs.
	 */
	private int[] getStraightLineDisplacement(long dx, long dy, long length) {
		int[] step = new int[3];
		int distance = XUtils.sqrt(dx * dx + dy * dy);
		if (distance > 0) {
			step[0] = (int) (dx * length / distance);
			step[1] = (int) (dy * length / distance);
		}
		return step;
	}

	/**
	 * 1 when the target's collision box meets range, given from the enemy's place as {x, top y,
	 * width, height} (every range is centred on x); 0 otherwise. dir goes to checkRectCollision.
	 */
	private int isTargetInRange(Player target, Enemy enemy, int[] range, int dir) {
		int[] box = new int[4];
		getColliArea(target, box);
		return checkRectCollision(enemy.x + range[0], enemy.y + range[1], range[2], range[3], box[0], box[1], box[2],
				box[3], dir) < COLLI_MASK_NONE ? 1 : 0;
	}

	private int getKeyState(int i) {
		// The raw key index is mapped through getGameKey before reading GameKeyState, so the
		// result must be a valid index into that array.
		int key = getGameKey(i);
		return GameKeyState[key];
	}

	/**
	 * 游戏主循环所需的资源逻辑
	 */



    /**
     * 游戏进入场景，游戏通关流程播放判断逻辑
     */
    private void keyGamePass(int gsid) {
        // The pass-screen key is handled only while shortData[39] is 0.
        if(shortData[39] == 0){
            if(getKeyState(48) == 1){
                // The key is cleared before the state changes so that one press is not handled
                // again on the next frame.
                setKeyState(48, 0);		//防止多次处理用户的按键情况
                gamePause = false;
                setCommanState(gameState, GAME_RUN);
                setCommanState(menuState, 0);
                gameSoundPlay();
            }
        }
    }

    /**
     * 激活强化属性结果文本显示时长
     */
    private void keyMenuActivationEnhanceTips(int gsid) {
        if (getKeyState(53) == 1 ||
                getKeyState(-5) == 1 ||
                getKeyState(-6) == 1) {
            // Confirm keys are ignored until the tip counter reaches 84, so the activation result
            // stays on screen for a minimum time.
            if (logicListener.countActivatiionEnhanceTips >= 84) {
                gameSoundPlay(sndHistory[0][0], -1);		//提示音效
                setCommanState(menuState, 0);
                setCommanState(gameState, GAME_RUN);
                gamePause = false;
                // Event ids for activated attributes start at 130. For example, attribute 2 fires
                // event 132. Nothing fires when no attribute is active (-1).
                if (getActivationEnhanceAttribute(basicEnhanceSign) != -1) {
                    setEvent(getActivationEnhanceAttribute(basicEnhanceSign) + 130);
                }

            }
        }
    }


    /**
     * BOSS开场
     */
    private void keyMenuBossTips(int gsid) {
        if (getKeyState(53) == 1 ||
                getKeyState(-5) == 1 ||
                getKeyState(-6) == 1 ||
                getKeyState(-7) == 1
        ) {

            // All keys are reset here, not only the one pressed, so the dismissing press does not
            // carry into gameplay.
            resetKeyState();
            gamePause = false;
            setCommanState(gameState, GAME_RUN);
            setCommanState(menuState, 0);
            eventId[0] = 0;

        }
    }

    /**
     * 挑战成功图片显示
     */
    private void keyMenuDareSuccessTips(int gsid) {
        if (getKeyState(53) == 1 ||
                getKeyState(-5) == 1 ||
                getKeyState(-6) == 1) {
            // The success picture can only be dismissed once tipsCount[0] reaches 70.
            if (tipsCount[0] >= 70) {
                // The challenge data is updated from the scene being left. This must run before
                // sceneId is overwritten below.
                if (sceneId == 13 || sceneId == 23 || sceneId == 26) {
                    updateEnterDareTollgateData(2);
                } else if (sceneId == 16 || sceneId == 29) {
                    updateEnterDareTollgateData(3);
                } else if (sceneId == 20) {
                    updateEnterDareTollgateData(4);
                }
                //修改combat主循环用的传送逻辑数据
                pictureId[0] = 3;
                newSceneId = 3;

                resetKeyState();
                gamePause = false;
                shortData[47] = 0;
                shortData[44] = 0;

                eventId[0] = 0;
                sceneId = newSceneId;
                roomId = 0;
                setCommanState(gameState, GAME_LOAD_SCENE);
                // count[2] and tipsCount[0] are cleared so the next transfer and the next success
                // picture both start from zero.
                count[2] = 0;
                tipsCount[0] = 0;
            }
        }
    }

    /**
     * 挑战开启图片显示
     */
    private void keyMenuDareTips(int gsid) {
        if (getKeyState(53) == 1 ||
                getKeyState(-5) == 1 ||
                getKeyState(-6) == 1 ||
                getKeyState(-7) == 1
        ) {
            resetKeyState();
            gamePause = false;
            setCommanState(gameState, GAME_RUN);
            setCommanState(menuState, 0);
            eventId[0] = 0;
        }
    }

    /**
     * 玩家死亡之后游戏结束系统菜单状态逻辑(相应的按键处理过程)
     */
    private void keyMenuGameOver(int gsid) {
        // menuType selects the game-over dialog page. Types 0, 1 and 2 each handle the confirm
        // keys and -7 differently.
        if (menuType == 0) {
            if (getKeyState(-6) == 1 ||
                    getKeyState(-5) == 1 ||
                    getKeyState(53) == 1) {
                // shortData[123] picks the outcome. A value of 1 returns to scene 3 as a failed
                // challenge. A value of 2 revives the player in place.
                if (shortData[123] == 1) {
                    newSceneId = 3;
                    updateEnterDareTollgateData(3);
                    //修改combat主循环用的传送逻辑数据
                    shortData[47] = 0;
                    shortData[44] = 0;
                    eventId[0] = 0;
                    sceneId = newSceneId;
                    roomId = 0;
                    setCommanState(gameState, GAME_LOAD_SCENE);
                    count[2] = 0;
                } else if (shortData[123] == 2) {
                    resetKeyState();
                    // A revive costs one of goods item 21 and refills blood and magic to their
                    // maximums, index 1.
                    goodsCounter[21]--;
                    player.blood[0] = player.blood[1];
                    player.magic[0] = player.magic[1];

                    player.boolState[1] = false;
                    // The action is forced so the revive animation replaces the death action at
                    // once. reviveTime and shortCounter start the revive timing.
                    player.forceAction = true;
                    updateActorActionChain(player, 0, 0);
                    reviveTime[0] = 10;
                    setActorEffect(player, 19, 79, 0, 0, player.face, 28, 1, 1, -1, 1, 0);
                    player.shortCounter[0] = 2;
                    gamePause = false;
                    setCommanState(gameState, GAME_RUN);
                    setCommanState(menuState, 0);
                    gameSoundPlay(sndHistory[1][0], -1);

                }
            }

            // In type 0, -7 leaves to game state 32 only when a revive would be possible
            // (shortData[123] == 2). The enemy array is dropped and all sound stops.
            if (getKeyState(-7) == 1 && shortData[123] == 2) {
                resetKeyState();
                gamePause = false;
                enemy = null;

                setCommanState(gameState, GAME_LOAD);

                count[2] = 0;

                stopAllSound();
            }
        }
        else if (menuType == 1) {
            if (getKeyState(-6) == 1 ||
                    getKeyState(-5) == 1 ||
                    getKeyState(53) == 1) {
                resetKeyState();
                goodsCounter[21]--;
                player.blood[0] = player.blood[1];
                player.magic[0] = player.magic[1];

                player.boolState[1] = false;
                player.forceAction = true;
                updateActorActionChain(player, 0, 0);
                reviveTime[0] = 10;
                setActorEffect(player, 19, 79, 0, 0, player.face, 28, 1, 1, -1, 1, 0);
                player.shortCounter[0] = 2;
                gamePause = false;
                setCommanState(gameState, GAME_RUN);
                setCommanState(menuState, 0);
                gameSoundPlay(sndHistory[1][0], -1);
            }

            //切换到菜单类型2
            if (getKeyState(-7) == 1) {
                // Only -7 is cleared here, so the same press does not also trigger type 2's -7
                // exit within this call.
                menuType = 2;
                setKeyState(-7, 0);
            }

        } else if (menuType == 2) {
            if (getKeyState(-6) == 1 ||
                    getKeyState(-5) == 1 ||
                    getKeyState(53) == 1) {
                // In type 2, confirm calls setPPSsms(5) and does not leave the dialog.
                setPPSsms(5);
            }

            if (getKeyState(-7) == 1) {
                resetKeyState();
                gamePause = false;
                enemy = null;

                setCommanState(gameState, GAME_LOAD);

                count[2] = 0;

                stopAllSound();
            }
        }
        //重置按键状态
        setKeyState(53, 0);
        setKeyState(-6, 0);
        setKeyState(-7, 0);
        setKeyState(-5, 0);
    }


    /**
     * 游戏升级开始按键处理
     */
    private void keyMenuLevelUp(int gsid) {
        if (getKeyState(53) == 1 ||
                getKeyState(-5) == 1 ||
                getKeyState(-6) == 1 ||
                getKeyState(-7) == 1
        ) {
            resetKeyState();
            gamePause = false;
            setCommanState(gameState, GAME_RUN);
            setCommanState(menuState, 0);
            eventId[0] = 0;
        }
    }

    /**
     * 验证界面的按键处理
     */
    private void keyMenuValidate(int gsid) {
        // The -7 key is accepted only when validate_y is non-negative and updateColorChange
        // reports true.
        if (getKeyState(-7) == 1 && logicListener.validate_y >= 0) {
            if(updateColorChange()){
                setCommanState(gameState, GAME_RUN);
                setCommanState(menuState, 0);
                notControl = false;
                gamePause = true;
                // The pending validation kind in shortData[127] picks event 39 or 255. It is then
                // cleared so the event fires once.
                if(shortData[127] == 1)
                    setEvent(39);
                else if((shortData[127] == 2))
                    setEvent(255);
                shortData[127] = 0;

            }
        }
    }

    /**
     * 武器强化系统的按键处理过程
     */
    private void keyMenuWeaponEnhance(int gsid) {
        // The confirm keys are cleared first so the menu level changed below is not handled again
        // on the next frame.
        if (getKeyState(53) == 1 || getKeyState(-6) == 1 || getKeyState(-5) == 1) {
            setKeyState(53, 0);
            setKeyState(-6, 0);
            setKeyState(-5, 0);
            // menuLevel[menuTable] is the page: 0 weapon slots, 1 enhance list, 2 confirm, 3
            // prompt box. menuType is the variant within a page.
            switch (menuLevel[menuTable]) {
                case 0:		//武器选择界面
                    if (menuType == 0) {        //已激活则可弹出卸载界面
                        // A weaponData row keeps the level at index 2 and three slots as pairs:
                        // state at 3 + slot*2, attribute at the next index. For example, slot 1
                        // uses indices 5 and 6.
                        if (weaponData[player.weaponIndex][3 + buttonState[menuTable][menuLevel[menuTable]][1] * 2] == 0) {
                            currEnhanceIndex = buttonState[menuTable][menuLevel[menuTable]][1];
                            menuLevel[menuTable] = 1;
                            menuType = 0;
                        } else if (weaponData[player.weaponIndex][3 + buttonState[menuTable][menuLevel[menuTable]][1] * 2] > 0) {
                            currEnhanceIndex = buttonState[menuTable][menuLevel[menuTable]][1];
                            menuLevel[menuTable] = 3;        //弹出卸载提示框
                            menuType = 3;
                        } else if (weaponData[player.weaponIndex][3 + buttonState[menuTable][menuLevel[menuTable]][1] * 2] == -1) {
                            currEnhanceIndex = buttonState[menuTable][menuLevel[menuTable]][1];
                            menuLevel[menuTable] = 3;
                            menuType = 4;
                        }
                    }
                    break;

                case 1:		//武器强化界面
                    if (menuType == 0) {        //可强化的情况

                        // An enhancement can be chosen only when weaponEnhanceState[..][0] is 1.
                        // Otherwise the slot-locked prompt, type 5, is shown.
                        if (weaponEnhanceState[WeaponEnhanceOrder[buttonState[menuTable][menuLevel[menuTable]][0]]][0] == 1) {
                            // money[1] holds the pending price. It is read again on the confirm
                            // page.
                            player.money[1] = getWeaponEnhancePrice(player.weaponLevel,
                                    logicListener.getWeaponNameColor(player.weaponType),
                                    WeaponEnhanceOrder[buttonState[menuTable][menuLevel[menuTable]][0]]);
                            if (player.money[0] >= player.money[1]) {
                                menuLevel[menuTable] = 2;
                                menuType = 0;
                            } else {
                                menuLevel[menuTable] = 3;        //弹出提示框
                                menuType = 1;
                            }
                        } else {     //槽位未开启
                            menuLevel[menuTable] = 3;        //弹出提示框
                            menuType = 5;
                        }

                    } else if (menuType == 1) {        //退出强化界面
                        gameSoundPlay(sndHistory[0][0], -1);		//提示音效
                        gamePause = false;
                        setCommanState(gameState, GAME_RUN);
                        setCommanState(menuState, 0);
                        eventId[0] = 0;
                    }
                    break;

                case 2:		//确认强化
                    if (menuType == 0) {        //e币足够的情况 确认强化
                        player.money[0] -= player.money[1];
                        // The purchase sound plays only when something was actually paid.
                        if (player.money[1] != 0) {
                            MusicEffect.gameMusicEffSoundPlay(9, 1, 1);
                        }
                        // The slot is taken from the page 0 cursor and the attribute from the page
                        // 1 cursor, so both cursors must still hold the values chosen there.
                        weaponData[player.weaponIndex][3 + buttonState[menuTable][0][1] * 2] = 1;
                        weaponData[player.weaponIndex][3 + buttonState[menuTable][0][1] * 2 + 1] = WeaponEnhanceOrder[buttonState[menuTable][1][0]];
                        //计算当前属性加成
                        for (int i = 0; i < weaponEnhanceData.length; i++) {
                            for (int j = 0; j < weaponEnhanceData[i].length; j++) {
                                weaponEnhanceData[i][j] = 0;
                            }
                        }
                        for (int i = 0; i < 3; i++) {
                            if (weaponData[player.weaponIndex][3 + i * 2] > 0) {
                                // Attribute ids are grouped five to a column of weaponEnhanceData.
                                // For example, attribute 7 adds into column 1.
                                weaponEnhanceData[0][weaponData[player.weaponIndex][3 + i * 2 + 1] / 5] += weaponEnhanceState[weaponData[player.weaponIndex][3 + i * 2 + 1]][1];
                                weaponEnhanceData[1][weaponData[player.weaponIndex][3 + i * 2 + 1] / 5] += weaponEnhanceState[weaponData[player.weaponIndex][3 + i * 2 + 1]][2];
                                basicEnhanceSign[i] = getEnhanceColor(weaponData[player.weaponIndex][3 + i * 2 + 1]);
                            }
                        }
                        // An activated attribute is recorded only when the colors of the three
                        // slots form a combination. -1 means none.
                        if (getActivationEnhanceAttribute(basicEnhanceSign) != -1) {
                            isEnhance = true;
                            activationEnhanceType = getActivationEnhanceAttribute(basicEnhanceSign);
                            activationEnhanceData[getActivationEnhanceAttribute(basicEnhanceSign)] = activationEnhanceState[getActivationEnhanceAttribute(basicEnhanceSign)][1];
                        }
                        menuLevel[menuTable] = 3;
                        menuType = 0;
                    } else if (menuType == 1) {        //卸载所有已强化的属性
                        // Only slots with state 1 are emptied. Locked slots (-1) keep their state.
                        for (int i = 0; i < 3; i++) {
                            if (weaponData[player.weaponIndex][3 + i * 2] == 1) {
                                weaponData[player.weaponIndex][3 + i * 2] = 0;
                                weaponData[player.weaponIndex][3 + i * 2 + 1] = -1;
                            }
                        }
                        // Removing any enhancement clears every activation and all base color
                        // flags, because the combination no longer holds.
                        activationEnhanceType = -1;
                        for (int i = 0; i < activationEnhanceData.length; i++) {
                            activationEnhanceData[i] = 0;
                        }
                        for (int i = 0; i < basicEnhanceSign.length; i++) {
                            basicEnhanceSign[i] = -1;
                        }
                        menuLevel[menuTable] = 3;
                        menuType = 2;
                    }
                    break;

                case 3:		//提示框选择
                    if (menuType == 0) {        //强化完成提示
                        // shortData[32] decides where the completion prompt leads. A value of 0
                        // returns to the game. A value of 1 returns to the slot page.
                        if (shortData[32] == 0) {
                            gamePause = false;
                            setCommanState(gameState, GAME_RUN);
                            setCommanState(menuState, 0);
                            gameSoundPlay(sndHistory[0][0], -1);		//提示音效
                            eventId[0] = 0;
                        } else if (shortData[32] == 1) {
                            menuLevel[menuTable] = 0;
                            menuType = 0;
                        }
                    }
                    if (menuType == 2) {        //卸载完成提示
                        menuLevel[menuTable] = 0;
                        menuType = 0;
                    } else if (menuType == 3) {        //对单个槽位进行卸载确认
                        if (weaponData[player.weaponIndex][currEnhanceIndex * 2 + 3] == 1) {
                            weaponData[player.weaponIndex][currEnhanceIndex * 2 + 3] = 0;
                            weaponData[player.weaponIndex][currEnhanceIndex * 2 + 3 + 1] = -1;
                        }
                        activationEnhanceType = -1;
                        for (int i = 0; i < activationEnhanceData.length; i++) {
                            activationEnhanceData[i] = 0;
                        }
                        for (int i = 0; i < basicEnhanceSign.length; i++) {
                            basicEnhanceSign[i] = -1;
                        }
                        menuLevel[menuTable] = 3;
                        menuType = 2;
                    } else if (menuType == 1) {    	//提示e币不够
                        menuLevel[menuTable] = 0;
                        menuType = 0;
                        initNoteShop();
                    }
                    if (menuType == 4)			//提示武器升级确认
                    {
                        if (shortData[32] == 0 || shortData[32] == 1) {
                            // The upgrade price is indexed by the position of the weapon's name
                            // color in weaponColor.
                            player.money[1] = weaponLeaveUpMoney[isIntegerInArray(logicListener.getWeaponNameColor(player.weaponType), weaponColor)];
                            if (player.money[0] >= player.money[1]) {
                                player.money[0] -= player.money[1];
                                if (player.money[1] != 0) {
                                    MusicEffect.gameMusicEffSoundPlay(9, 1, 1);
                                }
                                // The upgrade unlocks the slots that come after the first enhanced
                                // slot by setting them from their locked state to 0. The level is
                                // then set to 4.
                                if (weaponData[player.weaponIndex][3] == 1) {
                                    weaponData[player.weaponIndex][5] = 0;
                                    weaponData[player.weaponIndex][7] = 0;
                                } else if (weaponData[player.weaponIndex][5] == 1) {
                                    weaponData[player.weaponIndex][7] = 0;
                                } else {
                                    weaponData[player.weaponIndex][3] = 0;
                                    weaponData[player.weaponIndex][5] = 0;
                                    weaponData[player.weaponIndex][7] = 0;
                                }
                                weaponData[player.weaponIndex][2] = 4 ;
                                player.weaponLevel = weaponData[player.weaponIndex][2];
                                menuLevel[menuTable] = 1;        //退回武器强化界面
                                menuType = 0;

                            } else {
                                menuLevel[menuTable] = 3;
                                menuType = 1;
                                //e币不够

                                menuLevel[menuTable] = 0;        //退回武器选择界面
                                menuType = 0;
                            }
                        }
                    } else if (menuType == 5) {        //提示未解锁武器强化槽
                        menuLevel[menuTable] = 1;        //退回武器强化界面
                        menuType = 0;
                    }
                    break;

            }
        } else if (getKeyState(-7) == 1 || getKeyState(-11) == 1) {
            setKeyState(-7, 0);
            setKeyState(-11, 0);
            switch (menuLevel[menuTable]) {
                case 0:
                    if (menuType == 0) {
                        gamePause = false;
                        setCommanState(gameState, GAME_RUN);
                        setCommanState(menuState, 0);
                        gameSoundPlay(sndHistory[0][0], -1);		//提示音效
                        eventId[0] = 0;
                    } else if (menuType == 1) {
                        menuLevel[menuTable] = 1;
                        menuType = 1;
                    }
                    break;

                case 1:
                    if (menuType == 0) {

                        if (shortData[32] == 0) {
                            // Backing out of the enhance list goes to the exit prompt, except in
                            // scenes 0, 1 and 2, where it returns straight to the game.
                            if (sceneId != 0 && sceneId != 1 && sceneId != 2) {
                                menuLevel[menuTable] = 1;
                                menuType = 1;
                            } else {
                                gamePause = false;
                                setCommanState(gameState, GAME_RUN);
                                setCommanState(menuState, 0);
                                gameSoundPlay(sndHistory[0][0], -1);		//提示音效
                                eventId[0] = 0;
                            }
                        } else if (shortData[32] == 1) {
                            menuLevel[menuTable] = 0;
                            menuType = 0;
                        }
                    }
                    break;

                case 2:
                    if (menuType == 0) {
                        menuLevel[menuTable] = 1;

                        menuType = 0;
                    } else if (menuType == 1) {
                        menuLevel[menuTable] = 0;

                        menuType = 0;
                    }
                    break;

                case 3:
                    if (menuType == 1) {	//e币不够的提示框
                        menuLevel[menuTable] = 0;
                        menuType = 0;
                    } else if (menuType == 3) {	//对单个槽位进行卸载确认
                        menuLevel[menuTable] = 0;
                        menuType = 0;
                    } else if (menuType == 4) {	//武器升级的提示
                        menuLevel[menuTable] = 0;
                        menuType = 0;
                    }
                    break;
            }

        } else if (getKeyState(48) == 1) {

            setKeyState(48, 0);
            switch (menuLevel[menuTable]) {
                case 0:
                    if (menuType == 0) {
                        // Key 48 on the slot page opens the remove-all confirmation, which is page
                        // 2, type 1.
                        menuLevel[menuTable] = 2;
                        menuType = 1;
                    }
                    break;

                default:
                    break;
            }
        }

    }



    /**
     * 武器升级等级界面按键处理
     */

    private void keyMenuWeaponLevelUp(int gsid)
    {
        if(getKeyState(53) == 1 ||
                getKeyState(-5) == 1 ||
                getKeyState(-6) == 1 ||
                getKeyState(-7) == 1
        ){
            resetKeyState();
            resetMenu();
            setMenuEffect();
            logicListener.setWorkStringStateAcross();
            menuLevel[menuTable] = 1;
            menuType = 0;

            // Each new level opens one slot: level 2 opens index 3, level 3 opens 5 and level 4
            // opens 7. The page 0 cursor is placed on that slot.
            if(player.weaponLevel == 2)
            {
                weaponData[player.weaponIndex][3] = 0;

                buttonState[0][0][0] = 0;
                buttonState[0][0][1] = 0;
                buttonState[0][0][2] = 0;

            }else if(player.weaponLevel == 3)
            {
                weaponData[player.weaponIndex][5] = 0;

                buttonState[0][0][0] = 1;
                buttonState[0][0][1] = 1;
                buttonState[0][0][2] = 0;

            }
            else if(player.weaponLevel == 4)
            {
                weaponData[player.weaponIndex][7] = 0;

                buttonState[0][0][0] = 2;
                buttonState[0][0][1] = 2;
                buttonState[0][0][2] = 0;

            }
            // The level-up reward is added before the menu reopens on the enhance list. Game state
            // 4 and menu state 28 lead there.
            player.money[0] += logicListener.addWeaponLevelUpMoney();
            shortData[32] = 0;
            stopAllSound();
            gamePause = true;
            updateUsableEnhance(1);

            setCommanState(gameState,GAME_MENU);
            setCommanState(menuState,28);
            logicListener.setWorkStringStateAcross();

        }
    }

	/**
	 * Game state loading from the record store, plus role movement and hit resolution.
	 */

    private void loadPlayerData() {
        player = null;
        // Save record layout is one leading flag byte followed by 5000 ints of 4 bytes each, so
        // 20001 bytes in total.
        int[] data = new int[5000];//这里是总共开的空间
        byte[] readData = new byte[data.length * 4 + 1];//1个int对应4byte
        byte[] temp = new byte[4];
        int i, k;
        GameRms rms = new GameRms(archiveName);
        if (rms.getRecordNums() == 0) {
            // A new save holds -1 in the flag byte and zeros everywhere else, so every field below
            // reads as 0.
            readData[0] = -1;
            rms.addRecord(readData, 0, readData.length);
        } else {
            readData = rms.getRecord(1);
            // A stored record of any other length is replaced by a fresh blank record, and all
            // data in the old one is discarded.
            if (readData.length != data.length * 4 + 1) {
                readData = new byte[data.length * 4 + 1];
                readData[0] = -1;
                rms.setRecord(1, readData, 0, readData.length);
            }
        }
        // The flag byte is kept in shortData[34] because the int parsing below skips it.
        shortData[34] = readData[0];
        rms.close();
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
                    for (int k = 0; k < attacker.attackGlobalFrame.length; k++) {
                        if (attacker.attackGlobalFrame[k] != 1000) {
                            // When not facing 1, the box is mirrored: its offset and width are
                            // both subtracted. For example, at x=100 with offset 10 and width 20,
                            // the box starts at 110 when facing 1 and at 70 otherwise.
                            short w = tempData[attacker.attackGlobalFrame[k]][3];
                            short h = tempData[attacker.attackGlobalFrame[k]][4];
                            int tempTest = updateRoleBehit(attackType, attacker, target, attackRoleType, targetRoleType,
                                    attacker.x + ((attacker.face == 1) ? tempData[attacker.attackGlobalFrame[k]][1] : -(tempData[attacker.attackGlobalFrame[k]][1] + tempData[attacker.attackGlobalFrame[k]][3])),
                                    attacker.y - tempData[attacker.attackGlobalFrame[k]][2], w, h, n);
                            // A return value of 1000 means a hit landed. Targets that resist
                            // physical attacks take no hit effects.
                            if (tempTest == COLLI_MASK_SPPOS && !target.isResistPhysicsAttack) {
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
                                    for (int k = 0; k < enemy.length; k++) {
                                        if (enemy[k] != null)
                                            makeAttack(2, attacker, enemy[k]);
                                    }
                                    continue;
                                }
                                // This reuses tempData, which the attackType 2 branch above set to
                                // the attacker's gun point data.
                                isShortInArrayFirst(Actor.resoure[attBullet[11]].actionData[attBullet[7]][attBullet[6]][1], tempData, attacker.attackGlobalFrame);
                                if (attacker.attackGlobalFrame != null) {
                                    for (int k = 0; k < attacker.attackGlobalFrame.length; k++) {
                                        if (attacker.attackGlobalFrame[k] != 1000) {
                                            int x = attBullet[3] + ((attBullet[5] == 1) ? Actor.resoure[attBullet[11]].gunPointCoord[attacker.attackGlobalFrame[k]][1]

                                                    : -(Actor.resoure[attBullet[11]].gunPointCoord[attacker.attackGlobalFrame[k]][1]

                                                    + Actor.resoure[attBullet[11]].gunPointCoord[attacker.attackGlobalFrame[k]][3]));
                                            int y = attBullet[4] - Actor.resoure[attBullet[11]].gunPointCoord[attacker.attackGlobalFrame[k]][2];
                                            short w = Actor.resoure[attBullet[11]].gunPointCoord[attacker.attackGlobalFrame[k]][3];
                                            short h = Actor.resoure[attBullet[11]].gunPointCoord[attacker.attackGlobalFrame[k]][4];
                                            // Freeze is set only for the duration of this hit call
                                            // and is reset after each box.
                                            if (weaponQuality[i][0] == 1 && attBullet[7] == 67) {
                                                MusicEffect.gameMusicEffSoundPlay(4, 1, 1);
                                                target.isMagicFreeze = true;
                                            }
                                            int tempTest = updateRoleBehit(attackType, attacker, target, attackRoleType, targetRoleType, x, y, w, h, n);
                                            if (tempTest == COLLI_MASK_SPPOS && !target.isResistMagicAttack) {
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

	private void makeDamage(Actor himself, int thePsy, int theActionType, int theHurtStyle, int action) {
		short[] shortCounter = null;
		long demage = 0;
		int rand = 0;

		// The player always takes the hit; an enemy under isMagicFreeze takes nothing, including
		// no effect, sound or blood change.
		if(himself.type==0 || himself.isMagicFreeze == false){

			// shortCounter is picked by actor type and written at the end of the method, so an
			// actor with a negative type would leave it null there.
			if(himself.type == 0){
				shortCounter = ((Player)himself).shortCounter;
			}else if(himself.type >= 1){
				shortCounter = ((Enemy)himself).shortCounter;
			}

			himself.boolState[12] = false;

			this.getRandomPoint(this.beHitArea, this.randomNum);

			shortData[80] = updateEffectSign(shortData[80], 1, 0, 1);
			if(shortData[5] == 0){
				if(himself.type == 0){
					// Integer base damage, for example thePsy 300 and defence[1] 50 give
					// 50*300/50-50 = 250; defence[1] must not be zero, or the division throws
					// ArithmeticException.
					demage = 50*thePsy/himself.defence[1]-50;
					demage = (100+weaponEnhanceData[1][0])*demage/100;
					// Below two fifths of max blood (for example under 200 of 500) while still
					// alive, the extra reduction applies.
					if(player.blood[0] > 0 && !(player.blood[0] >=player.blood[1]*2/5))
						demage = (100-weaponEnhanceData[1][2]-activationEnhanceData[7])*demage/100;

					demage = (100-weaponEnhanceData[1][2]-activationEnhanceData[17])*demage/100;
					if(theActionType == 0){
					himself.shortCounter[7] = 0;
					demage =6*demage/10;
					}else if( theActionType == 3){
						himself.shortCounter[7] = 2;
					}else if( theActionType == 2){
						himself.shortCounter[7] = 1;
					}else {
						himself.shortCounter[7] = 0;
					}
					rand = getUnsigRandom(11);
					demage = (100+rand)*demage/100;

					if(shortData[22] >= 0){
						for(int i=0;i<shortData[24];i++){
							// Each pass multiplies by 1.13 with truncation: 100 becomes 113, then
							// 127 after two passes.
							demage = (113*demage)/100;
						}
					}
					// Damage is kept between 1 and 99999, so a landed hit always shows at least 1.
					if(demage < 1) demage = 1;
					if(demage > 99999) demage = 99999;

					// share of the remaining blood taken by this hit, in percent
					int  bloodPercent=himself.blood[0] > 0 ? (int)demage*100/himself.blood[0] : 100;
					if(bloodPercent<1)
			    		setActorEffect(roleEffect, shortData[80], 57, randomNum[0],randomNum[1], himself.face, 28, 1, 1, -1, 0, 1);
					else if(bloodPercent>=1)
			    		setActorEffect(roleEffect, shortData[80], 55, randomNum[0],randomNum[1], himself.face, 28, 1, 1, -1, 0, 1);
				}else if(himself.type >= 1 && himself.type <= 27 && himself.actived == true){
					int probability = 0;
					if(isMagicSanguinaryFetch == true){

				    	probability = 0;
					}else {
				    	probability = (getRandom(100));
					}
					// Forcing probability to 0 for these types and action states makes the
					// critical branch below run whenever the weapon's critical threshold is above
					// 0.
					if(himself.type >= 1 && himself.type <= 13){
						if( (himself.type == 5 && himself.AChain[0]==12) ||
							(himself.type == 8 && himself.action[0]==6)){
							probability = 0;
						}else if(   ((himself.type == 1)||
									(himself.type == 2)||
									(himself.type == 3)||
									(himself.type == 4)||
									(himself.type == 6)||
									(himself.type == 9 || himself.type == 10 || himself.type == 11 || himself.type == 12) ) && himself.AChain[0]==11){
							probability = 0;
						}
					}else if(himself.type >= 14 && himself.type <= 27){
						if( 	(himself.type == 15 && ((himself.action[0]==2) || (himself.action[0] == 4))) ||
								(himself.type == 21 && himself.action[0]==17) ||
								(himself.type == 22 && ((himself.action[0]==7) || (himself.action[0] == 8))) ||
								(himself.type == 26 && himself.action[0]==17) ||
								(himself.type == 27 && ((himself.action[0]==7) || (himself.action[0] == 8))) ){
							probability = 0;
						}
					}
					// Same base formula as the player branch; the modifiers below are all integer
					// percent steps, each truncating.
					demage = 50*thePsy/himself.defence[1]-50;
					demage = needdoubleHitDamageAdd(shortData[112])*demage/100;
					if(shortData[115]<=3)demage = (100+activationEnhanceData[6])*demage/100;
						if(player.blood[0] == player.blood[1])
							demage = (100+activationEnhanceData[3])*demage/100;
						if(player.blood[0] > 0 && !(player.blood[0] >=player.blood[1]*2/5))
							demage = (100+weaponEnhanceData[0][2])*demage/100;
					if(shortData[112]>=1)setDoubleHit(himself,shortData[112],52*10,30*10+4,-2,1);
					// The multiplier effect is shown only when the bonus is above 100 and differs
					// from damageNum.
					if(needdoubleHitDamageAdd(shortData[112])>100 && damageNum!=needdoubleHitDamageAdd(shortData[112]))setDamageMulpitle(himself,needdoubleHitDamageAdd(shortData[112]),53*10,26*10+4,-2,1);

					if(theActionType == 2){
						if(player.blood[0]<player.blood[1]){
							player.blood[0] = player.blood[0]+activationEnhanceData[2];
							if(player.blood[0]>=player.blood[1]){
								player.blood[0] = player.blood[1];
							}
						}
						if(player.magic[0]<player.magic[1]){
							player.magic[0] = player.magic[0]+activationEnhanceData[23];
							if(player.magic[0]>=player.magic[1]){
								player.magic[0] = player.magic[1];
							}
						}
						if(himself.isResistMagicAttack == true)
							demage = (activationEnhanceData[13])*demage/100;
						himself.shortCounter[7] = 1;
							if(probability < weaponTypeData[player.weaponType][1]){
								if(action == 0){
									MusicEffect.gameMusicEffSoundPlay(2, 1, 1);
								}
								setShake(1,4);
								// Three percent-scaled factors are multiplied in, so one division
								// by 1000000 removes all three scales at once.
								demage = weaponTypeData[player.weaponType][2]*demage*(weaponMagicBase[((player.weaponMagicLevel-1)+5*weaponQuality[player.weaponType][0])])*(100+weaponEnhanceData[0][1])/1000000;
								demage = (100+activationEnhanceData[13])*demage/100;
								himself.boolState[12] = true;

								// The timer in shortData[55] restarts at 12 only once it has run
								// down to 0, so repeated criticals don't extend it.
								if(shortData[55] == 0){
									shortData[120] = 1;
									shortData[55] = 13-1;
								}
							}else{
								// Two percent-scaled factors, hence the division by 10000.
								demage = weaponMagicBase[((player.weaponMagicLevel-1)+5*weaponQuality[player.weaponType][0])]*demage*(100+weaponEnhanceData[0][1])/10000;
							}

						if(weaponQuality[player.weaponType][0] != 2){
							demage = enemyQuality[himself.type][weaponQuality[player.weaponType][0]+2]*demage/100;
						}
				    }else if( theActionType == 3){
						himself.shortCounter[7] = 2;
						if(himself.type >= 1 && himself.type <= 13) {
							demage = 15*demage;
						}else{
							demage = 2*demage;
						}
				    }else {
				    	if(himself.isResistPhysicsAttack == true)
							demage = (activationEnhanceData[12])*demage/100;
						himself.shortCounter[7] = 0;

			    		if(probability < weaponTypeData[player.weaponType][1]){
			    			if(action == 0){
			    			MusicEffect.gameMusicEffSoundPlay(2, 1, 1);
			    			}
			    			setShake(1,4);
				    		demage = weaponTypeData[player.weaponType][2]*demage*(100+weaponEnhanceData[0][0])/10000;
				    		demage = (100+activationEnhanceData[8])*demage/100;
				    		himself.boolState[12] = true;

				    		if(shortData[55] == 0){
								shortData[120] = 1;
								shortData[55] = 13-1;
				    		}
				    	}else{
				    		demage = (100+weaponEnhanceData[0][0])*demage/100;
				    	}
						if(player.action[0] >= 17 && player.action[0] <= 32){
							demage = playerAchainBase[player.action[0]]*demage*enemyQuality[himself.type][1]/10000;
						}else if(player.action[0] >= 33 && player.action[0] <= 51){
							demage = weaponSkillBase[player.weaponSkillType][(player.weaponSkillLevel-1)]*demage*enemyQuality[himself.type][1]/10000;
						}

						// shortData[114] is chosen from the marker in the player's current frame
						// data; -10 and -12 both give 3.
						if(Actor.resoure[player.type].actionData[player.action[0]][player.frame][0] == -10){
							shortData[114] = 3;
						}else if(Actor.resoure[player.type].actionData[player.action[0]][player.frame][0] == -12){
							shortData[114] = 3;
						}else if(action >= 0){
							shortData[114] = 2;
						}

				    }

					rand = getUnsigRandom(11);
					demage = (100+rand)*demage/100;

					if(demage < 1) demage = 1;
					if(demage > 99999) demage = 99999;

					// Applied after the clamp, so type 27 takes exactly 1 per hit unless
					// isRedLrish is set.
					if(himself.type == 27 && !isRedLrish)
						demage = 1;


					if(himself.boolState[12] == true){
						setActorEffect(roleEffect, shortData[80], 56, randomNum[0],randomNum[1], player.x > himself.x ? 2 : 1, 28, 1, 1, -1, 0, 1);
					}else if(weaponQuality[player.weaponType][0] != -1){
						setActorEffect(roleEffect, 35, 110+weaponQuality[player.weaponType][0], randomNum[0],randomNum[1], player.x > himself.x ? 2 : 1, 28, 1, 1, -1, 0, 1);
					}else{
						setActorEffect(roleEffect, shortData[80], 55, randomNum[0],randomNum[1], player.x > himself.x ? 2 : 1, 28, 1, 1, -1, 0, 1);
					}

				}
			}else if(shortData[5] == 1){
				demage = thePsy;
				if(weaponQuality[player.weaponType][0] != -1){
					setActorEffect(roleEffect, 35, 110+weaponQuality[player.weaponType][0], randomNum[0],randomNum[1], himself.face, 28, 1, 1, -1, 0, 1);
				}else{
					setActorEffect(roleEffect, shortData[80], 55, randomNum[0],randomNum[1], himself.face, 28, 1, 1, -1, 0, 1);
				}
			}

			if(himself.type >= 1 && himself.type <= 27){
				if(theActionType == 1){
					if(player.blood[0]>player.blood[1]){
						player.blood[0] = player.blood[1];
					}
					player.magic[0] = player.magic[0]+weaponEnhanceData[0][5];
					if(player.magic[0]>player.magic[1]){
						player.magic[0] = player.magic[1];
					}
				}
			}

			// Damage is zeroed only after the effects are already set, so a blocked hit still
			// shows its effect.
			if((eventId[0] > 0 && shortData[44] >0) || notControl){
				demage = 0;
			}
			// shortCounter[4] is a short, so the damage kept there is held at Short.MAX_VALUE;
			// damage may reach 99999, which a plain cast would wrap to a wrong value.
			if(demage <= Short.MAX_VALUE) {
				himself.shortCounter[4] = (short) demage;

			} else {
				himself.shortCounter[4] = Short.MAX_VALUE;
			}
			// Blood is reduced only while the target is alive, so a dead actor is never set back
			// to 0 or flagged again.
			if(himself.blood[0]>0){
				if(himself.skinDataType == 22){
					// An actor with skinDataType 22 passes its damage to enemy[0] and keeps its
					// own blood.
					enemy[0].blood[0] -= demage;
					if(enemy[0].blood[0] <= 0){
						enemy[0].blood[0] = 0;
						enemy[0].boolState[1] = true;
						if((enemy[0].type >= 14 && enemy[0].type <= 27 )){
							updateRoleBlood(player, enemy[0], enemy[0].type,true);
						}
					}
				}else if(himself.skinDataType == 18 && ((Enemy)himself).isAnotherBody == false){
					himself.blood[0] -= demage;
					if(himself.blood[0] <= 0){
						himself.blood[0] = 0;
						himself.boolState[1] = true;
						if((himself.type >= 14 && himself.type <= 27)){
							updateRoleBlood(player, himself, himself.type,true);
						}
						// With exactly two enemies, the death of the main body also kills
						// enemy[1].
						if(enemy.length == 2){
							enemy[1].blood[0] = 0;
							enemy[1].boolState[1] = true;
							if((enemy[1].type >= 14 && enemy[1].type <= 27)){
								updateRoleBlood(player, enemy[1], enemy[1].type,true);
							}
						}
					}
				}else{
					himself.blood[0] -= demage;
					if(himself.blood[0] <= 0){
						himself.blood[0] = 0;
						himself.boolState[1] = true;
						if((himself.type >= 14 && himself.type <= 27)){
							// Type 14 is flagged dead and then given half its max blood before the
							// update.
							if(himself.type == 14){
								if(himself.blood[0] <= 0){
									himself.blood[0] = himself.blood[1]/2;
								}
							}
							updateRoleBlood(player, himself, himself.type,true);
						}
					}else{
						// Types 21 and 26 refresh their blood display on every hit, not only on
						// death.
						if(himself.type == 21 || himself.type == 26){
							updateRoleBlood(player, himself, himself.type,true);
							}
					}
				}
			}

			shortCounter[0] = 0;

			if(himself.type == 0){
				this.setActorLoseBlood(himself, 0, (int)demage, this.randomNum[0],this.randomNum[1]);
				if(this.sceneId ==26)
				{
					this.perfectionLeastDamage[0]=this.perfectionLeastDamage[0]+(int)demage;
				}
			}else if(himself.type>=1 && himself.type<=27){
				if(himself.boolState[12] == true){
					this.setActorLoseBlood(himself, 1, (int)demage, this.randomNum[0],this.randomNum[1]);
				}else{
					this.setActorLoseBlood(himself, 0, (int)demage, this.randomNum[0],this.randomNum[1]);
				}
			}

			// The player only gets shortCounter[1] set to 10; the kill rewards below are for
			// enemies at 0 blood.
			if(himself.type == 0){
				shortCounter[1] = 10;
			}else{

				if(himself.blood[0] == 0){
					int exp = himself.exp[1];


					// Scene 10 gives triple base experience plus the bonus percent, for example
					// 100 exp with a 20 bonus gives 320.
					if(this.sceneId == 10){
						 exp = (exp*(300+weaponEnhanceData[0][6]))/100;
					}else{
						 exp = (exp*(100+weaponEnhanceData[0][6]))/100;
					}
				if(this.goodsCounter[5] == 1)
					{
					exp = exp*2;
					}
					// In these scenes no experience is given, but the magic and blood restore
					// below still runs.
					if(	this.sceneId != 13 &&
							this.sceneId != 16 &&
							this.sceneId != 20 &&
							this.sceneId != 23 &&
							this.sceneId != 26 &&
							this.sceneId != 29
						)
					{
						addExp(player, exp);
					}

					if(player.magic[0]<player.magic[1]){
						player.magic[0] = player.magic[0]+activationEnhanceData[5];
						if(player.magic[0]>=player.magic[1]){
							player.magic[0] = player.magic[1];
						}
					}
					if(player.blood[0]<player.blood[1]){
						player.blood[0] = player.blood[0]+activationEnhanceData[18];
						if(player.blood[0]>=player.blood[1]){
							player.blood[0] = player.blood[1];
						}
					}
					if(this.sceneId==16)
					{
						this.rattrapFrenzyKiller[0]=this.rattrapFrenzyKiller[0]+1;
					}
					if(player.blood[0]>0 && !(player.blood[0] >=player.blood[1]*2/5))
					{
						this.NearDeathKillEnemyNum[0]=this.NearDeathKillEnemyNum[0]+1;
					}
				}
			}
		}
	}


	private void makeWeight(Actor actor) {

		// Vertical speed comes from the jump table; jFrame stops at the last index, so the final
		// entry repeats until the jump state changes.
		actor.v = roleJump[actor.jState][actor.jIndex][actor.jFrame];

		actor.y1 += actor.v;

		if(	actor.type == 0 &&
			actor.boolState[9] == true &&
			actor.jFrame == this.roleJump[actor.jState][actor.jIndex].length-1	){
			actor.boolState[9] = false;
		}

		if(actor.jFrame < roleJump[actor.jState][actor.jIndex].length-1){
			actor.jFrame++;
		}

	}
	private void moveBottomData(int xi,int yi,int wt,int ht)
	{		setBottomData();
	}

	/**
	 * Advances every live bullet of the actor by one frame: retires bullets past their range,
	 * moves them by angle and animates their frames. flag stays 1 once any skinDataType branch
	 * ran, so later bullets still animate.
	 */
	private void moveBullet(Actor actor) {
		int flag = 0, j;
		if (actor.bullets != null) {
			for (int i = 0; i < actor.bullets.length; i++) {
				if (actor.bullets[i] != null) {
					for (j = 0; j < actor.bullets[i].length; j++) {
						short[] data = actor.bullets[i][j];
						if (actor.type == 0) {
							if (data[0] > 0) {
								if (weaponQuality[i][0] == 0) {
									if (player.weaponMagicLevel < 1) {
										player.weaponMagicLevel = 1;
									}
									// Compares squared distances to avoid a square root: a bullet
									// dies when its travel from (data[1],data[2]) to
									// (data[3],data[4]) exceeds the range in bulletManager column
									// 4.
									if (get2x(data[3] - data[1])
											+ get2x(data[4] - data[2]) > get2x(Actor.bulletManager[actor.skinDataType][player.weaponMagicLevel - 1
														+ weaponQuality[i][0] * 5][4]))
									{

										// The && binds tighter than ||, so action 53 always chains
										// while action 57 chains only when data[12] names a next
										// stage.
										if (data[7] == 53 || data[7] == 57
												&& data[12] > -1)
										{
											data[6] = 0;
											data[7] = data[13];
											// Restores the saved frame delay from data[14] into
											// the shared resource before data[13]/data[14] are
											// overwritten for the next stage, so this order
											// matters.
											Actor.resoure[data[11]].actionData[data[7]][Actor.resoure[data[11]].actionData[data[7]].length - 1][0] = data[14];
											data[13] = Actor.bulletManager[actor.skinDataType][data[12]][9];
											data[14] = Actor.bulletManager[actor.skinDataType][data[12]][10];
											// data[12] is read for columns 9 and 10 before being
											// replaced by column 8, so it must be assigned last.
											data[12] = Actor.bulletManager[actor.skinDataType][data[12]][8];
										} else {
											data[0] = 0;
											actor.bulletCounts[i]--;
										}
									}
								} else if (weaponQuality[i][0] == 2) {
									if (data[7] == 71
											&& data[6] == Actor.resoure[data[11]].actionData[data[7]].length - 1)
									{
										if (isblood) {
											isblood = false;
											// isblood makes this reset of the last frame's delay
											// happen once per trigger, not every frame the bullet
											// stays on that frame.
											Actor.resoure[data[11]].actionData[data[7]][Actor.resoure[data[11]].actionData[data[7]].length - 1][0] = 0;
										}
									}
								}
							}
						} else if (actor.type >= 1 && actor.type <= 27) {

							if (data[0] > 0) {
								if (get2x(data[3] - data[1]) + get2x(data[4] - data[2]) > get2x(Actor.bulletManager[actor.skinDataType][i][4]))
								{
									data[0] = 0;
									actor.bulletCounts[i]--;
								}
							}
						}

						if (data[0] == 1) {
							switch (actor.skinDataType) {
								case 0:
									flag = 1;
									// Row index is magic level 1..5 plus quality times 5, so
									// quality 0, 1, 2 map to rows 0-4, 5-9 and 10-14.
									switch (player.weaponMagicLevel - 1 + weaponQuality[i][0] * 5) {
										case 0:
										case 1:
										case 2:
										case 3:
										case 4:
											if (data[7] == 54
													|| data[7] == 58)
											{
												short angle = actor.bullets[i][j][9];
												// angleData holds 16.16 fixed-point direction
												// factors; the >> 16 turns the product back into
												// pixels. data[10] adds speed each frame, so these
												// bullets accelerate by 6 per frame.
												data[3] += (Actor.bulletManager[actor.skinDataType][i][1] + data[10])
														* angleData[angle][0] >> 16;
												data[4] += (Actor.bulletManager[actor.skinDataType][i][2] + data[10])
														* angleData[angle][1] >> 16;
												data[10] += 6;
											}
											break;
										case 5:
										case 6:
										case 7:
										case 8:
										case 9:
											if (data[7] >= 62
													&& data[7] <= 66) {
												short angle = actor.bullets[i][j][9];
												data[3] += (Actor.bulletManager[actor.skinDataType][i][1] + data[10])
														* angleData[angle][0] >> 16;
											}
											break;
										case 10:
										case 11:
										case 12:
										case 13:
										case 14:
											// Quality 2 bullets are pinned to the actor, 40 pixels
											// below its y, instead of flying.
											data[3] = (short) actor.x;
											data[4] = (short) (actor.y + 40);
											break;
									}
									break;
								case 6:
									flag = 1;
									if (data[7] == 3
											|| data[7] == 4 || data[7] == 5) {
									short angle = actor.bullets[i][j][9];
									data[3] += (Actor.bulletManager[actor.skinDataType][i][1] + data[10])
									* angleData[angle][0] >> 16;
									data[4] += (Actor.bulletManager[actor.skinDataType][i][2] + data[10])
									* angleData[angle][1] >> 16;
									}
									break;
								case 8:
									flag = 1;
									if (data[7] == 8) {
									short angle = actor.bullets[i][j][9];
									data[3] += (Actor.bulletManager[actor.skinDataType][i][1] + data[10])* angleData[angle][0] >> 16;
									data[4] += (Actor.bulletManager[actor.skinDataType][i][2] + data[10])* angleData[angle][1] >> 16;
									data[10] += 6;
									}
									break;
								case 9:
									flag = 1;
									if (data[7] == 11) {
										short angle = actor.bullets[i][j][9];
										data[3] += (Actor.bulletManager[actor.skinDataType][i][1] + data[10])* angleData[angle][0] >> 16;
									}
									break;
								case 10:
								case 19:
									flag = 1;
									if (data[7] == 5) {
										short angle = actor.bullets[i][j][9];
										data[3] += (Actor.bulletManager[actor.skinDataType][i][1] + data[10])* angleData[angle][0] >> 16;
										data[4] += (Actor.bulletManager[actor.skinDataType][i][2] + data[10])* angleData[angle][1] >> 16;
									}
									break;
								case 11:
								case 20:
									flag = 1;
									if (data[7] == 6) {
										short angle = actor.bullets[i][j][9];
										data[3] += (Actor.bulletManager[actor.skinDataType][i][1] + data[10])* angleData[angle][0] >> 16;
										data[4] += (Actor.bulletManager[actor.skinDataType][i][2] + data[10])* angleData[angle][1] >> 16;
									}
									break;
								case 12:
									flag = 1;
									if (data[7] == 4) {
										short angle = actor.bullets[i][j][9];
										data[3] += (Actor.bulletManager[actor.skinDataType][i][1] + data[10])* angleData[angle][0] >> 16;
									}
									break;
								case 14:
									flag = 1;
									switch (i) {
										case 0:
										case 1:
											short angle = actor.bullets[i][j][9];
											data[3] += Actor.bulletManager[actor.skinDataType][i][1]* angleData[angle][0] >> 16;
											data[4] += Actor.bulletManager[actor.skinDataType][i][2]* angleData[angle][1] >> 16;
											break;
										case 2:
										case 3:
										case 4:
											// Spread bullets: j / 10 picks the direction pair in
											// degreeValue, and j % 10 + 1 gives each of ten
											// bullets in a direction a speed of 1 to 10 times the
											// base.
											data[3] += Actor.bulletManager[actor.skinDataType][i][1]* (j % 10 + 1)* degreeValue[i][j
													/ 10 * 2]* 3;
											data[4] += Actor.bulletManager[actor.skinDataType][i][2]* (j % 10 + 1)* degreeValue[i][j
													/ 10 * 2 + 1]* 3;
											break;
									}
									break;
								case 18:
									flag = 1;
									switch (i) {
										case 0: {
											short angle = actor.bullets[i][j][9];
											data[3] += (Actor.bulletManager[actor.skinDataType][i][1] + (getRandom(3) + 1))* angleData[angle][0] >> 16;
										}
											break;
										case 1: {
											// Spawns a trail effect at the bullet's current spot
											// before it moves; the index counters keep growing and
											// are not reset here.
											setActorEffect(actor, bullet_right_left_index++, 19, data[3],
													data[4], 1, actor.skinDataType, 1, 1, -1, 0, 1);
											short angle = actor.bullets[i][j][9];
											data[3] += Actor.bulletManager[actor.skinDataType][i][1]* angleData[angle][0] >> 16;
										}
											break;
										case 3: {
											setActorEffect(actor, bullet_up_index++, 19, data[3], data[4],
													1, actor.skinDataType, 1, 1, -1, 0, 1);
											short angle = actor.bullets[i][j][9];
											data[4] += Actor.bulletManager[actor.skinDataType][i][2]* angleData[angle][1] >> 16;
										}
											break;
									}
									break;
							}
						}

						if (flag == 1 && data[0] == 1) {
							int action_Last = Actor.resoure[data[11]].actionData[data[7]].length - 1;

							// data[8] counts ticks on the current frame; column 0 of the frame
							// entry is its duration in ticks.
							if (data[8] < Actor.resoure[data[11]].actionData[data[7]][data[6]][0] - 1) {
								data[8]++;
							} else {
								data[8] = 0;
								if (data[6] < action_Last) {
									data[6]++;
								} else {
									// A last frame with duration 0 makes the animation loop from
									// frame 0 instead of ending the bullet.
									if (Actor.resoure[data[11]].actionData[data[7]][data[6]][0] == 0) {
										data[6] = 0;
									} else {
										if (data[12] > -1) {
											data[6] = 0;
											data[7] = data[13];
											data[13] = Actor.bulletManager[actor.skinDataType][data[12]][9];
											data[14] = Actor.bulletManager[actor.skinDataType][data[12]][10];
											data[12] = Actor.bulletManager[actor.skinDataType][data[12]][8];
										} else {
											// Finishing the first weapon of skin 18 records where
											// it burst and switches the actor to weapon type 2.
											if (actor.skinDataType == 18
													&& i == 0)
											{
												actor.magicFire = true;
												actor.weaponType = 2;
												bulletExplodePosition_x = data[3];
												bulletExplodePosition_y = data[4];
											}

											data[0] = 0;
											actor.bulletCounts[i]--;
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 移动摄像机
	 * 
	 * @param pl 跟随的角色，可为 null
	 * @param x 目标 x
	 * @param y 目标 y
	 * @param w 未使用
	 * @param h 未使用
	 * @return 摄像机是否移动
	 */
	private boolean moveCamera(Actor pl, int x, int y, int w, int h) {
		boolean movex = false, movey = false;
		// cy defaults to the target y; cx stays 0 if a followed actor faces neither 1 nor 2.
		int cx = 0, cy = y;

		if (shortData[96] == 0) {
			if (pl != null) {
				// The camera leads the actor: facing 1 puts it 256 pixels right of the view's left
				// edge, facing 2 puts it 384.
				cy = pl.y - 80;
				switch (pl.face) {
					case 1:
						cx = pl.x - 256;
						break;
					case 2:
						cx = pl.x - 384;
						break;
				}
			} else {
				cx = x;
			}
		} else {
			cx = x;
		}

		// Horizontal pan speed is one and a half times the player's move speed.
		int sx = getPlayerMoveSpeed() * 3 / 2;
		int sy = 0;

		if (pl != null) {
			if (pl.v > 0) {
				sy = 16;
			} else {
				sy = 40;
			}
		}

		// Moving up uses 40 per frame and moving down 10, whatever the actor's v gave.
		if (worldCameraCoord[1] > cy) {
			sy = 40;
		} else if (worldCameraCoord[1] < cy) {
			sy = 10;
		}

		if (cy < 0) {
			cy = 0;
		}

		if (cx < limitPlayer[0]) {
			cx = limitPlayer[0];
		} else if (cx > limitPlayer[1] - 640) {
			cx = limitPlayer[1] - 640;
		}

		if (worldCameraCoord[0] < cx) {
			if (worldCameraCoord[0] < limitPlayer[1] - 640) {
				int oldX = worldCameraCoord[0];
				worldCameraCoord[0] += sx;
				movex = true;
				if (worldCameraCoord[0] >= cx) {
					worldCameraCoord[0] = cx;
				}

				// Passes the real distance moved after clamping, which can be less than sx.
				moveBottomData(0, sx, sy, worldCameraCoord[0] - oldX);
			}
		} else if (worldCameraCoord[0] > cx) {
			if (worldCameraCoord[0] > limitPlayer[0]) {
				int oldX = worldCameraCoord[0];
				worldCameraCoord[0] -= sx;
				movex = true;
				if (worldCameraCoord[0] <= cx) {
					worldCameraCoord[0] = cx;
				}
				moveBottomData(1, sx, sy, oldX - worldCameraCoord[0]);
			}
		}

		// Snaps to the edge when within one step and reports no horizontal movement once there.
		if (worldCameraCoord[0] <= limitPlayer[0]) {
			if (limitPlayer[0] - worldCameraCoord[0] < sx) {
				worldCameraCoord[0] = limitPlayer[0];
			}

			if (worldCameraCoord[0] == limitPlayer[0]) {
				movex = false;
			}
		} else if (worldCameraCoord[0] >= limitPlayer[1] - 640) {
			if (worldCameraCoord[0] - (limitPlayer[1] - 640) < sx) {
				worldCameraCoord[0] = limitPlayer[1] - 640;
			}
			if (worldCameraCoord[0] == limitPlayer[1] - 640) {
				movex = false;
			}
		}

		if (worldCameraCoord[1] > cy) {
			if (worldCameraCoord[1] > limitPlayer[3]) {
				int oldY = worldCameraCoord[1];
				worldCameraCoord[1] -= sy;
				movey = true;
				if (worldCameraCoord[1] <= cy) {
					worldCameraCoord[1] = cy;
				}
				moveBottomData(2, sx, sy, oldY - worldCameraCoord[1]);
			}
		} else if (worldCameraCoord[1] < cy) {
			// 324 is taken as the view height for the bottom limit limitPlayer[2].
			if (worldCameraCoord[1] < limitPlayer[2] - 324) {
				int oldY = worldCameraCoord[1];
				worldCameraCoord[1] += sy;
				movey = true;
				if (worldCameraCoord[1] >= cy) {
					worldCameraCoord[1] = cy;
				}

				moveBottomData(3, sx, sy, worldCameraCoord[1] - oldY);
			}
		}

		if (worldCameraCoord[1] >= limitPlayer[2] - 324) {
			if (worldCameraCoord[1] + 324 - limitPlayer[2] < sy) {
				worldCameraCoord[1] = limitPlayer[2] - 324;
			}

			if (worldCameraCoord[1] == limitPlayer[2] - 324) {
				movey = false;
			}
		} else if (worldCameraCoord[1] <= limitPlayer[3]) {
			if (limitPlayer[3] - worldCameraCoord[1] < sy) {
				worldCameraCoord[1] = limitPlayer[3];
			}
			if (worldCameraCoord[1] == limitPlayer[3]) {
				movey = false;
			}
		}
		// Non-short-circuit OR; both flags are already computed.
		return movex | movey;
	}

	public static void myPrintln(String str) {
	}

	/**
	 * Cooldown in frames: the base time in milliseconds is scaled by the weapon colour modulus and
	 * the enhancement cut, capped at 100%. With base 800, cut 0 and modulus 60 the result is 800 *
	 * 100 / 100 * 1000 / 80 * 60 / 100 = 6000. An unknown colour leaves modulus at 0 and so no
	 * cooldown.
	 */
	private short needMagicCollingTime(short index, int weaponType) {
		int modulus = 0;
		switch (logicListener.getWeaponNameColor(weaponType)) {
			case 4044011:
				modulus = 60;
				break;
			case 6674541:
				modulus = 30;
				break;
			case 11689977:
				modulus = 100;
				break;
			case 16737792:
				modulus = 100;
				break;
			case 16777215:
				modulus = 20;
				break;
		}

		int weamagicfetch = weaponEnhanceData[0][3] >= 100 ? 100
				: weaponEnhanceData[0][3];

		// Integer division happens step by step from the left, so early divisions drop fractions.
		return (short) (needMagicCollingTimeNumber[index] * (100 - weamagicfetch)
				/ 100 * 1000 / 80 * modulus / 100);
	}

	private int needMomentMoveCutTimes(int index) {
		return needMomentMoveCutTimesNumber[index];
	}

	private short needSkillCollingTime(short index, int weaponType) {
		int modulus = 0;
		switch (logicListener.getWeaponNameColor(weaponType)) {
			case 4044011:
				modulus = 60;
				break;
			case 6674541:
				modulus = 30;
				break;
			case 11689977:
				modulus = 100;
				break;
			case 16737792:
				modulus = 100;
				break;
			case 16777215:
				modulus = 20;
				break;
		}

		short time = 0;

		if (isMagicSanguinaryFetch) {
			// The sanguinary bonus adds a second cut; the total can pass 100, making time
			// negative, which the final check turns into 0.
			time = (short) (needSkillCollingTimeNumber[index] * 1000 / 80
					* (100 - activationEnhanceData[0] - sanguinaryFetch[1][player.weaponMagicLevel - 1])
					/ 100 * modulus / 100);
		} else {
			time = (short) (needSkillCollingTimeNumber[index] * 1000 / 80
					* (100 - activationEnhanceData[0]) / 100 * modulus / 100);
		}

		return time < 0 ? 0 : time;
	}

	private int needUseMagicLast(int index) {
		// Cost scales with player.magic[1] in thousandths but never falls below 1.
		return needUseMagicLastNumber[index] * player.magic[1] / 1000 > 0 ? needUseMagicLastNumber[index]
				* player.magic[1] / 1000
				: 1;
	}

	private int needUseMagicMagic(int index) {
		// A flat cost plus a percent of player.magic[1], then raised by weaponEnhanceData[1][1]
		// percent.
		return (needUseMagicMagicNumber[index] + needUseMagicMagicNumberNumberPercent[index]
				* player.magic[1] / 100)
				* (weaponEnhanceData[1][1] + 100) / 100;
	}

	private int needUseMagicSkill(int skillType, int level) {

		return (needUseMagicSkillNumber[skillType][level] + needUseMagicSkillNumberPercent[skillType][level]
				* player.magic[1] / 100)
				* (weaponEnhanceData[1][1] + 100) / 100;
	}

	/**
	 * Bonus from damage capped at 9999: 30% plus 100 when activationEnhanceData[4] is set,
	 * otherwise 10% plus 100, at most 1000. For 5000 damage that is 1600, cut to 1000, or 600
	 * without the flag.
	 */
	private int needdoubleHitDamageAdd(int damage) {
		if (damage > 9999) {
			damage = 9999;
		}

		int value = 0;
		if (activationEnhanceData[4] != 0) {
			value = damage * 3 / 10 + 100;
		} else
			value = damage / 10 + 100;

		return value >= 1000 ? 1000 : value;
	}

	/**
	 * 游戏主循环
	 */


    private void npcActionLogic() {

        if(npc != null) {
            for(int j = 0; j < npc.length; j++) {

                // An NPC is handled only while it is enabled and its resource is loaded. Otherwise
                // Actor.resoure[type] would be null inside playFrames.
                if(npc[j] != null && npc[j].enable && Actor.resoure[npc[j].type] != null) {

                    if(npc[j].stopAnim == 0)
                        playFrames(npc[j]);

                    // Both areas are filled again for every NPC before the distance test, because
                    // the shared area arrays are reused.
                    getColliArea(npc[j], areaNpc);
                    getColliArea(player, area);
                    if(npc[j].type == 31) {
                        /** 按键说明:跳 */
                        if( (checkRectCollision(areaNpc[0],areaNpc[1],areaNpc[2],areaNpc[3],
                                area[0],area[1],area[2],area[3],MOVE_LEFT) < COLLI_MASK_NONE) ) {
                            // shortData[86] acts as a one-shot latch. The jump hint is shown once
                            // on entry and cleared again when the player leaves range.
                            if(shortData[86] == 0) {
                                shortData[35] = 1;
                                shortData[86] = 1;
                                updateActorAction(npc[j], 1, 0);
                                /** 提示:跳跃*/
                                setActorEffect(npc[j], 0, 0, player.x, player.y+playerH, 1, 34, 1, 1, -1, 1, 0);
                            }
                        } else {
                            shortData[35] = 0;
                            shortData[86] = 0;
                            updateActorAction(npc[j], 0, 0);
                            setActorEffect(npc[j], 0, 0, player.x, player.y+playerH, 1, 34, 1, 0, -1, 1, 0);
                        }
                    }
                    else if(npc[j].type == 32) {
                        if( (checkRectCollision(areaNpc[0],areaNpc[1],areaNpc[2],areaNpc[3],
                                area[0],area[1],area[2],area[3],MOVE_LEFT) < COLLI_MASK_NONE) ) {
                            // shortRmsData[23] is cleared before event 40 is raised, so that event
                            // runs only once.
                            if(shortRmsData[23] == 1) {
                                shortRmsData[23] = 0;
                                shortData[36] = 1;
                                shortData[37] = 1;
                                updateActorAction(npc[j], 2, 0);
                                /** 提示百宝囊*/
                                setActorEffect(npc[j], 0, 0, player.x, player.y+playerH, 1, 34, 1, 1, -1, 1, 0);
                                setEvent(40);
                            } else if(shortData[36] == 0) {
                                shortData[36] = 1;
                                shortData[37] = 1;
                                if(logicListener.isNewBusinessmanTool(BusinessmanTool))
                                    updateActorAction(npc[j], 2, 0);
                                else
                                    updateActorAction(npc[j], 1, 0);
                                /** 提示:百宝囊*/
                                setActorEffect(npc[j], 0, 0, player.x, player.y+playerH, 1, 34, 1, 1, -1, 1, 0);
                            }
                        } else {
                            shortData[36] = 0;
                            shortData[37] = 0;
                            if(logicListener.isNewBusinessmanTool(BusinessmanTool))
                                updateActorAction(npc[j], 2, 0);
                            else
                                updateActorAction(npc[j], 0, 0);
                            setActorEffect(npc[j], 0, 0, player.x, player.y+playerH, 1, 34, 1, 0, -1, 1, 0);
                        }
                    } else if(npc[j].type == 42) {
                        /** 按键说明:NPC */
                        if( (checkRectCollision(areaNpc[0],areaNpc[1],areaNpc[2],areaNpc[3],
                                area[0],area[1],area[2],area[3],MOVE_LEFT) < COLLI_MASK_NONE) ) {
                            // The checks below are ordered. The first flag still 0 whose mission
                            // condition holds raises its event and sets its flag, so each event
                            // runs at most once and only one fires per frame.
                            if(shortRmsData[19] == 0) {
                                shortRmsData[19] = 1;
                                shortData[27] = 1;
                                shortData[28] = 1;
                                /** 提示:按NPC*/
                                setActorEffect(npc[j], 0, 0, player.x, player.y+playerH, 1, 34, 1, 1, -1, 1, 0);
                                setEvent(231);
                                // Clearing bits 2 and 3 stops horizontal movement while the event
                                // runs, and keeps bits 0 and 1.
                                player.move &= 0x3;
                            }
                            else if(shortRmsData[24] == 0 && missionOpened[4][2] == 1) {
                                shortRmsData[24] = 1;
                                shortData[27] = 1;
                                shortData[28] = 1;
                                /** 提示:按NPC*/
                                setActorEffect(npc[j], 0, 0, player.x, player.y+playerH, 1, 34, 1, 1, -1, 1, 0);
                                setEvent(37);
                                player.move &= 0x3;
                            }
                            else if(shortRmsData[25] == 0 && missionOpened[8][2] == 1 &&  missionOpened[9][2] == 1) {
                                shortRmsData[25] = 1;
                                shortData[27] = 1;
                                shortData[28] = 1;
                                /** 提示:按NPC*/
                                setActorEffect(npc[j], 0, 0, player.x, player.y+playerH, 1, 34, 1, 1, -1, 1, 0);
                                setEvent(38);
                                player.move &= 0x3;
                            }
                            else if(shortRmsData[29] == 0 && missionOpened[14][2] == 1) {
                                shortRmsData[29] = 1;
                                shortData[27] = 1;
                                shortData[28] = 1;
                                /** 提示:按NPC*/
                                setActorEffect(npc[j], 0, 0, player.x, player.y+playerH, 1, 34, 1, 1, -1, 1, 0);
                                setEvent(42);
                                player.move &= 0x3;
                            }

                            else if(shortRmsData[30] == 0 && missionOpened[17][2] == 1) {
                                shortRmsData[30] = 1;
                                shortData[27] = 1;
                                shortData[28] = 1;
                                /** 提示:按NPC*/
                                setActorEffect(npc[j], 0, 0, player.x, player.y+playerH, 1, 34, 1, 1, -1, 1, 0);
                                setEvent(44);
                                player.move &= 0x3;
                            }
                            else if(shortRmsData[34] == 0 && missionOpened[6][2] == 1) {
                                shortRmsData[34] = 1;
                                shortData[27] = 1;
                                shortData[28] = 1;
                                /** 提示:按NPC*/
                                setActorEffect(npc[j], 0, 0, player.x, player.y+playerH, 1, 34, 1, 1, -1, 1, 0);
                                setEvent(252);
                                player.move &= 0x3;
                            }
                            else if(shortRmsData[35] == 0 && missionOpened[12][2] == 1) {
                                shortRmsData[35] = 1;
                                shortData[27] = 1;
                                shortData[28] = 1;
                                /** 提示:按NPC*/
                                setActorEffect(npc[j], 0, 0, player.x, player.y+playerH, 1, 34, 1, 1, -1, 1, 0);
                                setEvent(253);
                                player.move &= 0x3;
                            }

                            else if(shortData[27] == 0) {
                                shortData[27] = 1;
                                shortData[28] = 1;
                                /** 提示:按NPC*/
                                setActorEffect(npc[j], 0, 0, player.x, player.y+playerH, 1, 34, 1, 1, -1, 1, 0);
                            }
                        } else {
                            shortData[27] = 0;
                            shortData[28] = 0;
                            setActorEffect(npc[j], 0, 0, player.x, player.y+playerH, 1, 34, 1, 0, -1, 1, 0);
                        }
                    }
                }
            }
        }

    }

    /***
     * spawn a prop from the given prop group, or show the chest light when no slot is left
     * @param type 0.throne 1.dropProp 2.openBox
     */
    private void openThrone(int type, Origin npc, byte[][][] propGroup) {
        // The prop is created only while a slot is left in roomProp. When the slots are full, the
        // box instead shows a light effect and its animation stops.
        if(arrayIndex < roomProp.length) {
            roomProp[arrayIndex] = new Actor();
            roomProp[arrayIndex].effData = new int[1][12];

            if(type == 0) {
                /** 随机掉落道具*/
                roomProp[arrayIndex].propType = propGroup[npc.throneType][0][getRateChooser(propGroup[npc.throneType][1])];
            }
            else if(type == 1)
                roomProp[arrayIndex].propType = propGroup[npc.propType][0][getRateChooser(propGroup[npc.propType][1])];
            else if(type == 2) {
                // Type 2 (open box) always uses group 4, no matter what the npc's own group is.
                roomProp[arrayIndex].propType = propGroup[4][0][getRateChooser(propGroup[4][1])];
            }

            roomProp[arrayIndex].type = 30;
            updateActorAction(roomProp[arrayIndex], goodsIcoActionOrder[roomProp[arrayIndex].propType], 0);
            Actor.setCoord(roomProp[arrayIndex], npc.x, npc.y);
            roomProp[arrayIndex].stopAnim = 0;
            roomProp[arrayIndex].globalFrame[0] = Actor.resoure[roomProp[arrayIndex].type].actionData[roomProp[arrayIndex].action[0]][roomProp[arrayIndex].frame][1];
            setActorEffect(roomProp[arrayIndex], 0, 58, 0, 0, 1, 28, 0, 1, -1, 1, 0);
            roomProp[arrayIndex].setJump(roleJump, 3, getRandom(roleJump[3].length), 0);

            roomProp[arrayIndex].step[0] = getUnsigRandom(11);
            // The horizontal bits are set twice. First they get 8 and bit 4 of the state flags is
            // set, then the bits are cleared and set to 1. So only the value from the second pair
            // stays in move.
            roomProp[arrayIndex].move &= 0x3;
            roomProp[arrayIndex].move |= 0x8;
            roomProp[arrayIndex].boolState[4] = true;
            roomProp[arrayIndex].move &= 0xc;
            roomProp[arrayIndex].move |= 0x1;
            roomProp[arrayIndex].legalRect[0] = 10;
            // The prop may move from x 10 up to the room width times the map size, minus 20.
            roomProp[arrayIndex].legalRect[2] = (roomWidth * mapSize[(roomsInfo[roomId * 5] * 2)]) - 20;

            // arrayIndex moves on only after the slot is filled, so it always points at the next
            // free slot.
            arrayIndex++;
        } else {
            getColliArea(npc, area);
            // The effect slot changes with each call. The second light uses the slot after it, +1.
            shortData[89] = updateEffectSign(shortData[89], 2, 28, 34);
            setActorEffect(roleEffect, shortData[89], 66 + getRandom(3), area[0] + (area[2] >> 1), area[1] - (area[3]>>1), 1, 28, 1, 1, -1, 0, 1);// 宝箱光
            setActorEffect(roleEffect, shortData[89]+1, 69 + getRandom(7), area[0] + (area[2] >> 1), area[1] - (area[3]>>1), 1, 28, 1, 1, -1, 0, 1);// 宝箱光
            npc.stopAnim = 1;
        }
    }

    /**
     * Tells the listener the purchase worked, then moves game state to 60 and menu state to 0.
     */
    public static void payReturnTure() {
        logicListener.gL.shoppingSuccess();
        setCommanState(gameState, GAME_PPSSMS_SUCCESS);
        setCommanState(menuState, 0);
    }

    /************************************************************************
     *
     *说明:检测与NPC的碰撞,与按键说明的碰撞
     */
    private void pictureActionLogic() {

        if(picture != null) {
            for(int j = 0; j < picture.length; j++) {
                if(picture[j] != null && Actor.resoure[37] != null) {
                    if(picture[j].stopAnim == 0)
                        playFrames(picture[j]);
                }
            }

            // A second pass is used so every picture is animated before the range check. The break
            // below would otherwise skip animating the pictures after it.
            for(int j = 0; j < picture.length; j++) {
                if(picture[j] != null && Actor.resoure[37] != null) {
                    getColliArea(picture[j], areaNpc1);
                    getColliArea(player, areaPlayer);
                    // shortData[49] records whether a picture is active. Only one picture can be
                    // active at a time. It is entered with break and left only when the player
                    // moves out of range of the same qualityType.
                    if(shortData[49] == 0) {
                        if( (checkRectCollision(areaNpc1[0],areaNpc1[1],areaNpc1[2],areaNpc1[3],
                                areaPlayer[0],areaPlayer[1],areaPlayer[2],areaPlayer[3],MOVE_LEFT) < COLLI_MASK_NONE)) {
                            // In scene 2, a picture with action 1 raises event 36 instead of
                            // becoming active.
                            if( !(sceneId == 2 && picture[j].action[0] == 1)) {
                                shortData[33] = picture[j].qualityType;
                                shortData[87] = 3;
                                shortData[88] = 0;
                                pictureId[0] = picture[j].qualityType;
                                shortData[49] = 1;
                                shortData[48] = (short)j;
                                setActorEffect(picture[j], 0, 0, player.x, player.y+playerH, 1, 34, 1, 1, -1, 1, 0);
                                /** 面向玩家*/
                                if(picture[j].action[0] == 3) {
                                    if(player.face == 1)
                                        updateActorAction(picture[j], 4, 0);
                                    else
                                        updateActorAction(picture[j], 5, 0);
                                }
                                break;
                            } else setEvent(36);
                        }
                    } else if(pictureId[0] == picture[j].qualityType) {
                        /** 离开范围*/
                        if( !(checkRectCollision(areaNpc1[0],areaNpc1[1],areaNpc1[2],areaNpc1[3],
                                areaPlayer[0],areaPlayer[1],areaPlayer[2],areaPlayer[3],MOVE_LEFT) < COLLI_MASK_NONE)) {
                            shortData[33] = -1;
                            shortData[49] = 0;
                            setActorEffect(picture[j], 0, 0, player.x, player.y+playerH, 1, 34, 1, 0, -1, 1, 0);
                            /** 修改动作*/
                            if(picture[j].action[0] == 4 || picture[j].action[0] == 5)
                                updateActorAction(picture[j], 3, 0);
                        }
                    }
                }
            }
        }
    }

    /**
     * Updates action animations:
     * 1.actor frames move
     * 2.action chainging
     * 3.action switching
     */
    private void playFrames(Origin acton) {
        if(acton != null) {
            setActionSignEvent(acton);
            int type = acton.type, action = acton.action[0];
            int frame = acton.frame;
            // Index of the last frame of the current action. The frame counter is kept at or below
            // it, so the actionData lookups stay in range.
            final int lastFrame = Actor.resoure[type].actionData[action].length - 1;
            if(type == 0) {
                /** 声音播放*/
                MusicEffect.gameMusicEffSoundPlay_PlayerFrame(action, frame, 0);
            }
            else if(type >= 1 && type <= 13) {
                /** 声音播放*/
                MusicEffect.gameMusicEffSoundPlay_EnemyFrame(type, action, frame, 0);
            }
            else if (type >= 14 && type <= 27) {
                MusicEffect.gameMusicEffSoundPlay_BossFrame(type, action, frame, 0);
            }
            else if(type == 37) {
                /** 声音播放*/
                MusicEffect.gameMusicEffSoundPlay_OhterFrame(type, action, frame, 0);
            }

            /** 播放动画*/
            if(acton.freq[0] < acton.freq[1])
                acton.freq[0]++;
            // freq[0] counts ticks up to freq[1]. Each time it reaches freq[1] one cycle is added.
            // Example: with freq[1] = 2, a cycle goes by every second call.
            if(acton.freq[0] >= acton.freq[1]) {
                acton.freq[0] = 0;
                acton.cycles++;
                /** 播放水平大于最大值:Action Loop*/
                if(acton.cycles >= Actor.resoure[type].actionData[action][frame][0]){
                    /**更换frame*/
                    if(acton.frame < lastFrame){
                        acton.frame++;
                        acton.cycles = 0;
                    } // 更换Action
                    else if(acton.frame == lastFrame){
                        acton.isPlayOver = true;
                    }
                    /** reset frame数据*/
                    if(acton.frame >= lastFrame && acton.isPlayOver){
                        acton.isPlayOver = false;
                        /** current ActionFrame have been played finish*/
                        if(acton.cycles >= Actor.resoure[type].actionData[action][acton.frame][0]){
                            acton.cycles = 0;
                            // Entry 3 of the last frame row is a repeat count. 0 means loop
                            // forever from frame 0. Otherwise actionT counts full plays, and after
                            // that many the frame stays on the last one and isFrameEnd is set.
                            // Example: 2 means two full plays, then hold.
                            if(Actor.resoure[type].actionData[action][lastFrame][3] == 0)
                                acton.frame = 0;
                            else {
                                if(acton.actionT < Actor.resoure[type].actionData[action][lastFrame][3])
                                    acton.actionT++;
                                if(acton.actionT >= Actor.resoure[type].actionData[action][lastFrame][3]) {
                                    // actionT is clamped to the limit so it never passes the
                                    // repeat count.
                                    acton.actionT = Actor.resoure[type].actionData[action][lastFrame][3];
                                    acton.isFrameEnd = true;
                                }
                                else
                                    acton.frame = 0;
                            }
                        }
                    }
                }
            }
            /** 特殊:怪物死亡*/
            if(acton.type >= 1 && acton.type <= 13
                    && acton.AChain[0] == 13
                    && ((acton.dyingFrame >= 3 && acton.frame >= acton.dyingFrame)
                        || acton.dyingFrame == 1)){
                acton.isFrameEnd = true;
                acton.forceAction = true;
                acton.AChainDelay = 0;
                acton.dyingFrame = -1;
                /** 产生道具*/
                setDropProp((Actor)acton, 0);
            }

            /** 更新动作帧值*/
            acton.globalFrame[0] = Actor.resoure[type].actionData[acton.action[0]][acton.frame][1];
            // The collision frame is looked up from the new global frame. It has to follow the
            // line above.
            acton.colliFrame[0] = isIntInArrayFirst(acton.globalFrame[0], Actor.resoure[type].colliData);
            /** psHeight*/
            updateFrameHeight(acton);
        }
    }

    /** Action Logic*/
    private void playerActionLogic() {

        /** 注入动作*/
        if(player.boolState[5]) {
            switch(player.AChain[0]) {
                case 1:
                case 2:
                    // Move bits 2 and 3 hold the horizontal input: 4 turns face to 2, and 8 turns
                    // face to 1. When neither is set, chain 3 is used.
                    if((player.move & 0xc) == 0) {
                        updateActorActionChain(player, 3, 0);
                        player.forceAction = true;
                    } else {
                        /** 方向不同则旋转 */
                        if(player.AChain[0] != 1) {
                            if((player.face == 2 && (player.move & 0xc) == 8)
                                    || (player.face == 1 && (player.move & 0xc) == 4)) {
                                updateActorActionChain(player, 1, 0);
                                player.forceAction = true;
                            } else {
                                updateActorActionChain(player, 2, 0);
                            }
                            if((player.move & 0xc) == 4)
                                player.face = 2;
                            else if((player.move & 0xc) == 8)
                                player.face = 1;
                        }
                    }
                    break;
                default:
                    break;
            }
        } else/** 起跳 | 跳 */{
            // When boolState[5] is false, move bit 1 is set and the jump chain starts. Chain 9
            // only restarts itself and does not call setJump again.
            player.move |= 2;
            switch(player.AChain[0]) {
                case 0:
                case 2:
                case 7:
                case 12:
                case 13:
                    updateActorActionChain(player, 9, 0);
                    player.forceAction = true;

                    player.setJump(roleJump, shortData[90], 1, 0);
                    break;

                case 9:
                    updateActorActionChain(player, 9, 0);
                    player.forceAction = true;
                    break;
                default:
                    break;
            }
        }



        /** 移动,切换方向 */
        if(player.boolState[9] == false
                && (((player.move & 0xc) == 4 || (player.move & 0xc) == 8))) {

            if(player.boolState[5] && player.AChain[0] != 12 &&
                    (((player.move & 0xc) == 4 && player.face == 1)
                            || ((player.move & 0xc) == 8 && player.face == 2))
                    && (player.AChain[0] == 14 ||
                            player.AChain[0] == 15 ||
                            player.AChain[0] == 16 ||
                            player.AChain[0] == 17 ||
                            player.AChain[0] == 18 ||
                            player.AChain[0] == 19 ||
                            player.AChain[0] == 20 ||
                            player.AChain[0] == 21)) {/** 攻击中移动*/
                updateActorActionChain(player, 12, 0);
                player.forceAction = true;
                shortData[0] = 0;
            }
            else if(player.AChain[0] == 0 || player.AChain[0] == 2 ||
                    player.AChain[0] == 3 || player.AChain[0] == 7 ||
                    player.AChain[0] == 13 || player.AChain[0] == 8 ||
                    player.AChain[0] == 9 ||  player.AChain[0] == 10
                    || (
                    player.AChain[0] == 15 ||
                            player.AChain[0] == 17 ||
                            player.AChain[0] == 19 ||
                            player.AChain[0] == 21) && player.boolState[5]
                    && (player.move & 0xc) != 0)/** 移动:切换:移动*/ {
                switch(player.AChain[0]) {
                    case 0:
                    case 2:
                    case 3:
                    case 7:
                    case 13:
                    case 15:
                    case 17:
                    case 19:
                    case 21:
                        if((player.face == 2 && (player.move & 0xc) == 8) || (player.face == 1 && (player.move & 0xc) == 4)) {
                            updateActorActionChain(player, 1, 0);
                            player.forceAction = true;
                        }
                        else {
                            updateActorActionChain(player, 2, 0);
                            // Action 1 is started from frame 0 only if it is not already playing,
                            // so running on does not restart the walk animation.
                            if(player.action[0] != 1) {
                                player.action[0] = 1;
                                player.frame = 0;
                            }

                        }
                        break;
                    default:
                        break;
                }

                if((player.move & 0xc) == 4)
                    player.face = 2;
                else if((player.move & 0xc) == 8)
                    player.face = 1;


            }

        }

        /** 空中撞墙:重停*/

        if(player.boolState[14]) {
            /** 保持原移动方向*/
            if((player.move_old & 0xc) == 8) {
                player.move &= 0x3;
                player.move |= 8;
                player.face = 1;
            } else if((player.move_old & 0xc) == 4) {
                player.move &= 0x3;
                player.move |= 4;
                player.face = 2;
            }

        }



        /** 落地*/
        if(player.boolState[16])
            if(player.AChain[0] == 13) {
                // In chain 13 the player is lifted by 2 instead of landing again.
                Player.setCoord(player, player.x, player.y - 2);
            } else if(player.AChain[0] == 0 || player.AChain[0] == 3
                    || player.AChain[0] == 10|| player.AChain[0] == 15|| player.AChain[0] == 14
                    || player.AChain[0] == 17|| player.AChain[0] == 16|| player.AChain[0] == 18
                    || player.AChain[0] == 19|| player.AChain[0] == 20|| player.AChain[0] == 21) {
                /** 原地落地的*/
                player.boolState[19] = false;
                updateActorActionChain(player, 13, 0);
                updateActorAction(player, 7, 1);
                player.forceAction = true;
            }
    }

    /**
     * fills the 2D array from prop, starting at index
     * @return the index after the last value read
     */
    private int read2DByteData(int[] prop, int index, byte[][] prop2D){
        /** load prop datas*/
        for(int i = 0; i < prop2D.length; i++)
            for(int j = 0; j < prop2D[i].length;j++) {
                // The data is stored as ints but narrowed to byte. Only values from -128 to 127
                // come back unchanged.
                prop2D[i][j] = (byte)prop[index];
                index++;
            }
        return index;
    }

    /**
     * reads at most imax values from property, starting at index;
     * a negative value ends the order early and is not kept
     * @return the order read
     */
    private byte[] readAliveOrder(int[] property,int index,int imax) {

        // alive holds every value read, up to imax. lastInit keeps full length when no negative
        // value turns up, so all imax values are copied back. When a negative value is met at
        // position j, lastInit is cut to length j and the negative value is not kept. Example:
        // imax 4 and values 3, 7, -1 give the order {3, 7}. index still moves past the negative
        // value, but the caller never sees the new index, so the reader of this block has to know
        // its length.
        byte[] alive = new byte[imax],lastInit=new byte[imax];

        // int to byte
        for(int j = 0; j < alive.length; j++) {
            // The value is cast to byte before the sign test, so an int such as 200 becomes
            // negative and also ends the order.
            if((alive[j] = (byte)property[index++]) < 0) {
                lastInit = new byte[j];
                break;
            }
        }

        for(int j=0;j<lastInit.length;j++){
            lastInit[j]=alive[j];
        }

        return lastInit;
    }

    /**
     * fills column k of the room state array, skipping the first entry of each group
     * @return the index after the last value read
     */
    private int readBossRoomState(int[] property,int index,short[][][][] u, int k){
        // k picks one column in the last dimension, so one call fills a single column for every
        // group. Entry 0 of each group is skipped, so each group takes u[i][j].length - 1 values.
        // Example: a group with 4 entries reads 3 values.
        for(int i = 0; i < u.length; i++){

            if(u[i].length > 0){
                for(int j = 0; j < u[i].length; j++)
                    for(int l = 1; l < u[i][j].length; l++) {
                        // The value is stored through a byte cast. Values outside -128 to 127 wrap
                        // before they are widened into the short array.
                        u[i][j][l][k] = (byte)property[index];
                        index++;
                    }
            }
        }

        return index;
    }

    /**
     * fills the prop group array from prop, starting at index
     * @param prop source values
     * @param index prop index
     * @param u the prop array
     * @return return index to the next propGroup index
     */
    private int readRoomPropData(int[] prop,int index,byte[][][] u){
        // Empty levels read nothing and leave index where it was. The returned index is where the
        // next block of prop starts, so the array shape must match the data layout exactly.
        if(u.length > 0){

            for(int a = 0; a < u.length; a++){
                if(u[a].length > 0){

                    for(int b = 0; b < u[a].length; b++){

                        if(u[a][b].length > 0){
                            for(int c = 0; c < u[a][b].length; c++) {
                                u[a][b][c] = (byte)prop[index];
                                index++;
                            }
                        }
                    }
                }
            }
        }
        return index;
    }

    /**
     * fills entry 3 of each prop, skipping the first prop of each group
     * @return the index after the last value read
     */
    private int readSmsRoomPropData(int[] prop,int index,byte[][][] u){
        if(u.length > 0){

            for(int a = 0; a < u.length; a++){
                if(u[a].length > 0){

                    // b starts at 1, so the first prop in each group is never written. Each of the
                    // others gets only entry 3 set. A group of n props reads n - 1 values, and
                    // each of those props must have at least 4 entries.
                    for(int b = 1; b < u[a].length; b++){
                        u[a][b][3] = (byte)prop[index];
                        index++;
                    }
                }
            }
        }
        return index;
    }

    /** fills the 2D array from propData, returns the index after the last value read*/
    private int readWeaponData(int[] propData,int index,byte[][] u){
        for(int i = 0; i < u.length; i++)
            for(int j = 0; j < u[i].length; j++) {
                u[i][j] = (byte)propData[index];
                index++;
            }

        return index;
    }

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
		setCommanState(gameState, GAME_ILLUSTRATOR_CAPTION);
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
		setCommanState(gameState, GAME_RETURN_MAIN);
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
			// Fixed offsets 40, 430, 2078 and 2118 must match the sequential layout that
			// savePlayerData produces.
			writeWeaponData(rmsByteData, 40, weaponData);
			num = 430;
			for (int i = 0; i < weaponExp.length; i++) {
				rmsByteData[(num++)] = weaponExp[i];
			}
			num = 2078;
			for (int i = 0; i < weaponEnhanceState.length; i++) {
				rmsByteData[(num++)] = weaponEnhanceState[i][0];
			}
			num = 2118;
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


	// Reacts to the sign stored in the first slot of the current action frame.
	private void setActionSignEvent(Origin origin) {

		// The first value of the current frame's action data is a sign: 0, -1, -2, -5 and -10 each
		// trigger a different set of reactions below, and any other value triggers none of them.
		if (Actor.resoure[origin.type].actionData[origin.action[0]][origin.frame][0] == 0) {

			if (origin.type == 0) {
				if ((origin.AChain[0] == 41) || (origin.AChain[0] == 42)
						|| (origin.AChain[0] == 43) || (origin.AChain[0] == 44)) {

					origin.magicFire = true;

					if (thunerCount == 1) {
						MusicEffect.gameMusicEffSoundPlay(5, 1, 1);
						thunerCount = 0;
					}

				} else if ((origin.AChain[0] == 45) || (origin.AChain[0] == 46)) {
					MusicEffect.gameMusicEffSoundPlay(6, 1, 1);

					if (player.bullets[player.weaponType][0][0] == 0) {
						// Both cooldown slots are zeroed here, so the check below always passes
						// and the ready effect always plays when no bullet is loaded.
						shortData[118] = shortData[108] = 0;
						if (shortData[108] == 0)
							setActorEffect(menuEffect, 16, 113, 0, 0, 1,
									28, 1, 1, -1, 0, 1);
						isMagicSanguinaryFetch = true;
						origin.magicFire = true;

					} else {
						setActorEffect(player, 21, 72, 0, 80, player.face, 0,
								1, 1, -1, 2, 1);
						// The magic cooldown goes into two slots, and the ready effect plays at
						// once only when that cooldown comes out as zero.
						shortData[119] = shortData[109] = needMagicCollingTime(
								weaponQuality[player.weaponType][0],
								player.weaponType);
						if (shortData[109] == 0)
							setActorEffect(menuEffect, 16, 113, 0, 0, 1,
									28, 1, 1, -1, 0, 1);

						isMagicSanguinaryFetch = false;
						// The loaded bullet is consumed here: its slot is cleared and the weapon's
						// bullet count drops by one.
						player.bullets[player.weaponType][0][0] = 0;
						player.bulletCounts[player.weaponType]--;
					}

				}

			} else if (origin.type == 56) {

				openThrone(0, origin, roomPropData_0);

			} else if (origin.type == 6) {
				if (origin.action[0] == 2) {
					clearBullet((Enemy) origin);
					origin.magicFire = true;
					origin.weaponType = 0;
				}
			} else if (origin.type == 8) {

				if (origin.action[0] == 3) {
					origin.magicFire = true;
					origin.weaponType = 0;
				}
			} else if (origin.type == 9) {
				if (origin.action[0] == 2) {
					origin.magicFire = true;
					origin.weaponType = 0;
				}

			} else if ((origin.type == 10) || (origin.type == 19)) {
				if (origin.action[0] == 4) {
					origin.magicFire = true;
					origin.weaponType = 0;
					// The player's position is stored as short, so coordinates outside the short
					// range are truncated.
					shortData[30] = (short) player.x;
					shortData[31] = (short) player.y;
				} else if (origin.action[0] == 6) {
					// With more than five enemies, every non-boss enemy first loses physical
					// resistance, then five random picks gain it. A pick can repeat or land on a
					// disabled enemy, so fewer than five may end up resistant.
					if (enemy.length > 5) {
						for (int i = 0; i < enemy.length; i++) {
							if ((enemy[i].type != 10)
									&& ((enemy[i].type != 11)
											&& ((enemy[i].type != 19) && (enemy[i].type != 20)))) {
								getColliArea(enemy[i], area);
								setActorEffect(enemy[i], 1, 107, area[0]
										+ area[2] / 2, area[1]
										- area[3] / 2, 1, 28, 1, 0,
										-1, 1, 0);
								enemy[i].isResistPhysicsAttack = false;
							}
						}
						// Picks come from the whole array, so a boss-type or disabled index just
						// uses up one of the five tries.
						for (int i = 0; i < 5; i++) {
							int index = getRandom(enemy.length);
							if ((enemy[index].type != 10)
									&& ((enemy[index].type != 11)
											&& ((enemy[index].type != 19) && (enemy[index].type != 20))
											&& enemy[index].enable)) {
								getColliArea(enemy[index], area);
								enemy[index].isResistPhysicsAttack = true;
								setActorEffect(enemy[index], 1, 107,
										area[0] + area[2] / 2,
										area[1] - area[3] / 2, 1, 28,
										1, 1, -1, 1, 0);
							}
						}

					} else {
						// With five or fewer enemies, every enabled non-boss enemy becomes
						// resistant and none are picked at random.
						for (int i = 0; i < enemy.length; i++) {
							if ((enemy[i].type != 10)
									&& ((enemy[i].type != 11)
											&& ((enemy[i].type != 19) && (enemy[i].type != 20) && enemy[i].enable))) {
								getColliArea(enemy[i], area);
								enemy[i].isResistPhysicsAttack = true;
								setActorEffect(enemy[i], 1, 107,
										area[0] + area[2] / 2,
										area[1] - area[3] / 2, 1, 28,
										1, 1, -1, 1, 0);
							}
						}
					}
				}
			} else if (origin.type == 12) {

				if (origin.action[0] == 3) {
					origin.magicFire = true;
					origin.weaponType = 0;
				}

			} else if (origin.type == 11 || origin.type == 20) {

				if (origin.action[0] == 5) {
					origin.magicFire = true;
					origin.weaponType = 0;
					shortData[30] = (short) player.x;
					shortData[31] = (short) player.y;
				}

				else if (origin.action[0] == 4) {

					// Same scheme as the physical case above, but it applies magic resistance with
					// effect 108.
					if (enemy.length > 5) {
						for (int i = 0; i < enemy.length; i++) {
							if ((enemy[i].type != 10)
									&& ((enemy[i].type != 11)
											&& ((enemy[i].type != 19) && (enemy[i].type != 20)))) {
								getColliArea(enemy[i], area);
								setActorEffect(enemy[i], 1, 108,
										area[0] + area[2] / 2,
										area[1] - area[3] / 2, 1, 28,
										1, 0, -1, 1, 0);
								enemy[i].isResistMagicAttack = false;
							}
						}
						for (int i = 0; i < 5; i++) {
							int index = getRandom(enemy.length);
							if ((enemy[index].type != 10)
									&& ((enemy[index].type != 11)
											&& ((enemy[index].type != 19) && (enemy[index].type != 20))
											&& enemy[index].enable)) {
								getColliArea(enemy[index], area);
								enemy[index].isResistMagicAttack = true;
								setActorEffect(enemy[index], 1, 108,
										area[0] + area[2] / 2,
										area[1] - area[3] / 2, 1, 28,
										1, 1, -1, 1, 0);
							}
						}

					} else {
						for (int i = 0; i < enemy.length; i++) {
							if ((enemy[i].type != 10)
									&& ((enemy[i].type != 11)
											&& ((enemy[i].type != 19) && (enemy[i].type != 20) && enemy[i].enable))) {
								getColliArea(enemy[i], area);
								enemy[i].isResistMagicAttack = true;
								setActorEffect(enemy[i], 1, 108,
										area[0] + area[2] / 2,
										area[1] - area[3] / 2, 1, 28,
										1, 1, -1, 1, 0);
							}
						}
					}
				}
			} else if ((origin.type >= 14) && (origin.type <= 27)
					&& (origin.type != 15) && (origin.type != 19)
					&& (origin.type != 20)) {
				if (origin.AChain[0] == 7) {
					if (shortData[55] == 0) {
						shortData[1] = 1;
						shortData[55] = 25;
					}

					setShake(0, 4);
					setDropProp((Actor) origin, 0);
				} else if (origin.skinDataType == 14) {
					if (origin.action[0] == 2) {
						origin.magicFire = true;
						origin.weaponType = 0;

						shortData[30] = (short) player.x;
						shortData[31] = (short) player.y;
					} else if (origin.action[0] == 3) {
						origin.magicFire = true;
						origin.weaponType = 1;
						shortData[30] = (short) player.x;
						shortData[31] = (short) player.y;
					} else if (origin.action[0] == 4) {
						setShake(0, 4);

						origin.magicFire = true;
						origin.weaponType = 2;
						clearBullet((Enemy) origin);

					} else if ((origin.action[0] == 5)) {

						setShake(0, 4);
						origin.magicFire = true;
						origin.weaponType = 3;
						clearBullet((Enemy) origin);

					} else if (origin.action[0] == 6) {

						setShake(0, 4);
						origin.magicFire = true;
						origin.weaponType = 4;
						clearBullet((Enemy) origin);

					} else if (origin.action[0] == 9) {
						setBossConjure((Enemy) origin);
					}
				} else if (origin.skinDataType == 16) {

					if (origin.action[0] == 5) {
						setBossConjure((Enemy) origin);
					} else if (origin.action[0] == 3) {
						setShake(0, 4);
					}

				} else if (origin.skinDataType == 18) {

					if (origin.action[0] == 6) {
						origin.magicFire = true;
						origin.weaponType = 0;
					} else if (origin.action[0] == 7) {
						origin.magicFire = true;
						origin.weaponType = 1;
					} else if (origin.action[0] == 14) {
						setAnotherBoss(enemy);
					} else if (origin.action[0] == 15) {
						setBossConjure((Enemy) origin);
					} else if (origin.action[0] == 16) {
						((Enemy) origin).enable = false;
					} else if (origin.action[0] == 5) {
						setShake(0, 4);
						origin.magicFire = true;
						origin.weaponType = 3;
					}
				} else if (origin.skinDataType == 21) {

					if (origin.action[0] == 14) {
						setBossConjure((Enemy) origin);
					} else if (origin.action[0] == 3) {
						setShake(0, 4);
					} else if (origin.action[0] == 6) {
						setShake(0, 4);
					}

				}
			} else if (origin.type == 37) {
				shortData[1] = 1;
			}

			else if (origin.type == 31) {

				if (origin.action[0] == 1) {
					updateActorAction(origin, 0, 0);
				}
			}

			// This runs after the type chain above and does not depend on it, so types 15, 19 and
			// 20 still get the shake and the drop on their listed actions.
			if (origin.type == 15 && origin.action[0] == 6
					|| origin.type == 19 && origin.action[0] == 11
					|| origin.type == 20 && origin.action[0] == 12) {
				// The flag and the 25 in slot 55 are set only while slot 55 is zero, so a repeat
				// within that window does not restart it.
				if (shortData[55] == 0) {
					shortData[1] = 1;
					shortData[55] = 25;
				}

				setShake(0, 4);
				setDropProp((Actor) origin, 0);
			}

		} else if (Actor.resoure[origin.type].actionData[origin.action[0]][origin.frame][0] == -1) {
			if (origin.type == 0) {

				if (origin.action[0] == 52 || origin.action[0] == 56
						|| origin.action[0] == 60 || origin.action[0] == 61) {
					shortData[119] = shortData[109] = needMagicCollingTime(
							weaponQuality[player.weaponType][0],
							player.weaponType);
					if (shortData[109] == 0)
						setActorEffect(menuEffect, 16, 113, 0, 0, 1,
								28, 1, 1, -1, 0, 1);

				} else if (origin.action[0] == 33 || origin.action[0] == 35
						|| (origin.action[0] >= 37 && origin.action[0] <= 47)
						|| origin.action[0] == 51) {

					if (origin.action[0] == 51) {

						// For action 51 the skill cooldown starts only when
						// weaponMomentMoveTimesTemp is 1. Other values leave the current cooldown
						// unchanged.
						if (weaponMomentMoveTimesTemp == 1) {
							shortData[118] = shortData[108] = needSkillCollingTime(
									player.weaponSkillType, player.weaponType);
							if (shortData[108] == 0)
								setActorEffect(menuEffect, 16, 113, 0, 0, 1,
										28, 1, 1, -1, 0, 1);
						}

					} else {
						shortData[118] = shortData[108] = needSkillCollingTime(
								player.weaponSkillType, player.weaponType);
						if (shortData[108] == 0)
							setActorEffect(menuEffect, 16, 113, 0, 0, 1,
									28, 1, 1, -1, 0, 1);
					}

				}
			}

			if (origin.type == 37) {

				updateActorAction(origin, 3, 0);

				// The mission for this quality type is marked open before the scene or event
				// branch is chosen.
				missionOpened[origin.qualityType][0] = 1;

				if (sceneId == 2 && origin.qualityType == 3) {
					shortData[127] = 1;

					updateActorAction(origin, 4, 0);

					setColorChange(2, 16, 0);
					shortData[126] = 12;
					loadRoleImages(57);
					loadRloeImage_validate();
					logicListener.validate_y = -180;
				} else {

					notControl = false;
					if (sceneId == 0) {

						setChangeScene();

					} else {

						if (origin.qualityType == 1) {

							setEvent(201);

						} else {

							if (pictureId[0] == 10 || pictureId[0] == 13
									|| pictureId[0] == 16 || pictureId[0] == 20
									|| pictureId[0] == 23 || pictureId[0] == 26
									|| pictureId[0] == 29) {

								if (pictureId[0] == 10) {
									// The reward is five times the level squared, so level 4 gives
									// 80.
									player.money[1] = player.level[0]
											* player.level[0] * 5;
									shortData[122] = -1;
								} else if (pictureId[0] == 13)
									shortData[122] = 0;
								else if (pictureId[0] == 16)
									shortData[122] = 1;
								else if (pictureId[0] == 20)
									shortData[122] = 2;
								else if (pictureId[0] == 23)
									shortData[122] = 3;
								else if (pictureId[0] == 26)
									shortData[122] = 4;
								else if (pictureId[0] == 29)
									shortData[122] = 5;

								setEvent(235);

							} else {

								setEvent(202);
							}
						}
					}
				}
			} else if (origin.type == 56) {

				openThrone(1, origin, roomPropData_1);

			}

		}

		else if (Actor.resoure[origin.type].actionData[origin.action[0]][origin.frame][0] == -2) {

			if (origin.type == 56) {

				openThrone(2, origin, roomPropData_1);
			}

		} else if (Actor.resoure[origin.type].actionData[origin.action[0]][origin.frame][0] == -5) {

			if (player.weaponSkillType == 2
					&& weaponMomentMoveTimesTemp != weaponMomentMoveTimes && player.action[0] <= 51) {

			} else {
				setActorEffect(player, 21, 73, 0, 0, player.face, 0, 1, 1, -1,
						1, 1);
				setActorEffect(player, 22, 74, 0, 330, player.face, 0, 1, 1,
						-1, 3, 1);
				isGameClsEffect = true;
				shortData[110] = 1;
				shortData[111] = 1;
			}

		} else if (Actor.resoure[origin.type].actionData[origin.action[0]][origin.frame][0] == -10) {
			setShake(1, 8);
		}


		if ((origin.skinDataType == 16)
				&& (origin.action[0] == 4)) {

			setShake(0, 4);
		}

		if ((origin.skinDataType == 21)
				&& (origin.action[0] == 16)) {

			setShake(0, 4);
		}

		// These boss actions fire on every frame, whatever the frame's sign value is.
		if (origin.skinDataType == 14) {

			if (origin.action[0] == 7) {
				origin.magicFire = true;
				origin.weaponType = 5;
			} else if (origin.action[0] == 8) {
				origin.magicFire = true;
				origin.weaponType = 6;
			}

		}

	}

	private void setActorEffect(Origin origin, int index, int id, int x, int y,
			int face, int skintype, int isloop, int speed, int delay,
			int anitime, int playtime) {

		// The effect is skipped when the skin resource is not loaded, so callers may pass skins
		// that are absent.
		if (Actor.resoure[skintype] != null) {
			setEffect(origin.effData[index], id, x, y, face, skintype, isloop,
					speed, delay, anitime, playtime);
		}

	}

	private void setActorGetDrugEffect(Actor actor, int drugType, int x, int y) {

		// Entries of -1 produce no effect. drugType must be between 0 and 24, or the lookup
		// throws.
		byte[] rateEF = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
				-1, -1, -1, 47, 48, 49, 50, 51, 46, 52, 54, 53 };

		if (rateEF[drugType] > 0) {

			// This effect uses five consecutive effect slots starting at the returned sign. All
			// five are reset without playing, then only the first is started.
			actor.shortCounter[6] = updateEffectSign(
					actor.shortCounter[6], 5, 4, 18);

			setActorEffect(actor, actor.shortCounter[6] + 0,
					rateEF[drugType], x, y, 1, 28, 1, 0, -1, 0, 1);
			setActorEffect(actor, actor.shortCounter[6] + 1,
					rateEF[drugType], x, y, 1, 28, 1, 0, -1, 0, 1);
			setActorEffect(actor, actor.shortCounter[6] + 2,
					rateEF[drugType], x, y, 1, 28, 1, 0, -1, 0, 1);
			setActorEffect(actor, actor.shortCounter[6] + 3,
					rateEF[drugType], x, y, 1, 28, 1, 0, -1, 0, 1);
			setActorEffect(actor, actor.shortCounter[6] + 4,
					rateEF[drugType], x, y, 1, 28, 1, 0, -1, 0, 1);

			setActorEffect(actor, actor.shortCounter[6], rateEF[drugType],
					x, y, 1, 28, 1, 1, -1, 0, 1);
		}

	}

	private void setActorGetMoneyAndExp(Actor actor, int type, int value, int x,
			int y) {
		actor.shortCounter[6] = updateEffectSign(
				actor.shortCounter[6], 5, 4, 18);

		if (type == 0) {
			// A type other than 0 or 1 keeps the base id from the previous call.
			tempIndexMoney = 20;
		} else if (type == 1) {
			tempIndexMoney = 31;
		}

		setActorEffect(actor, actor.shortCounter[6] + 0, tempIndexMoney,
				x, y, 1, 28, 1, 0, -1, 0, 1);
		setActorEffect(actor, actor.shortCounter[6] + 1, tempIndexMoney,
				x, y, 1, 28, 1, 0, -1, 0, 1);
		setActorEffect(actor, actor.shortCounter[6] + 2, tempIndexMoney,
				x, y, 1, 28, 1, 0, -1, 0, 1);
		setActorEffect(actor, actor.shortCounter[6] + 3, tempIndexMoney,
				x, y, 1, 28, 1, 0, -1, 0, 1);
		setActorEffect(actor, actor.shortCounter[6] + 4, tempIndexMoney,
				x, y, 1, 28, 1, 0, -1, 0, 1);

		// A negative value shows only effect 78, in the fifth slot, and draws no digits.
		if (value < 0) {
			setActorEffect(actor, actor.shortCounter[6] + 4,
					78, x, y, 1, 28, 1, 1, -1, 0, 1);
		} else {

			int intDigit = getIntDigit(value);

			// digits are 8 pixels wide and centred on x
			int xx = x - (intDigit * 8 >> 1);
			int digitsX = xx + 9;

			setActorEffect(actor, actor.shortCounter[6] + 4, tempIndexMoney,
					xx, y, 1, 28, 1, 1, -1, 0, 1);

			for (int i = 0; i < intDigit; i++) {
				// Digit effect ids start one above the base id, so the base id itself is never
				// used as a digit.
				int val = value % getLeastInt(intDigit + 1 - i)
						/ getLeastInt(intDigit - i) + 1;
				setActorEffect(actor, actor.shortCounter[6] + i,
						tempIndexMoney + val, digitsX + i * 8, y, 1,
						28, 1, 1, -1, 0, 1);
			}

		}

	}

	private void setActorLoseBlood(Actor actor, int index, int dvalue, int x, int y) {

		// Damage numbers always draw on the shared roleEffect, not on the actor that was hit,
		// using the rotating slot group in slot 81.
		shortData[81] = updateEffectSign(shortData[81], 5, 2, 22);

		setActorEffect(roleEffect, shortData[81] + 0, 0, x, y, 1, 28, 1,
				0, -1, 0, 1);
		setActorEffect(roleEffect, shortData[81] + 1, 0, x, y, 1, 28, 1,
				0, -1, 0, 1);
		setActorEffect(roleEffect, shortData[81] + 2, 0, x, y, 1, 28, 1,
				0, -1, 0, 1);
		setActorEffect(roleEffect, shortData[81] + 3, 0, x, y, 1, 28, 1,
				0, -1, 0, 1);
		setActorEffect(roleEffect, shortData[81] + 4, 0, x, y, 1, 28, 1,
				0, -1, 0, 1);

		int intDigit = getIntDigit(dvalue);
		// Style 0 puts small digits 7 pixels apart using ids 0 to 9. Style 1 puts large digits 20
		// pixels apart using ids from 10 upward.
		if (index == 0) {

			int xx = x - intDigit * 1;
			int dis = 7;
			for (int i = 0; i < intDigit; i++) {
				int val = dvalue % getLeastInt(intDigit + 1 - i)
						/ getLeastInt(intDigit - i);
				setActorEffect(roleEffect, shortData[81] + i, val + 0, xx + i
						* dis, y, 1, 28, 1, 1, -1, 0, 1);
			}
		}

		if (index == 1) {

			int xx = x - intDigit * 5;
			int dis = 20;
			for (int i = 0; i < intDigit; i++) {
				int val = dvalue % getLeastInt(intDigit + 1 - i)
						/ getLeastInt(intDigit - i);
				setActorEffect(roleEffect, shortData[81] + i, val + 10, xx + i
						* dis, y, 1, 28, 1, 1, -1, 0, 1);
			}
			return;
		}

	}

	/**
	 * The array must hold at least two enemies. The second one is revived on the first one's
	 * position.
	 */
	private void setAnotherBoss(Enemy[] bosses) {
		bosses[1].boolState[1] = false;
		bosses[1].actived = true;
		bosses[1].isAnotherBody = true;

		setCommanState(bosses[1].state, 0);
		bosses[1].enable = true;
		bosses[1].x = bosses[0].x;
		bosses[1].y = bosses[0].y;

		// The second body starts with 30% of the first body's current blood, so 1000 gives 300.
		bosses[1].blood[1] = bosses[1].blood[0] = bosses[0].blood[0] * 30 / 100;
	}

	/**
	 * Each limit is pulled 16 pixels inward unless it lies within 32 pixels of the map edge. For
	 * example, a left limit of 100 becomes 84, while 20 stays 20.
	 */
	private void setArea(int left, int right, int up, int down) {
		limitPlayer[0] = left > 32 ? left - 16 : left;
		limitPlayer[1] = right < mapWidths - 32 ? right + 16 : right;
		limitPlayer[2] = up < mapHeights - 32 ? up + 16 : up;
		limitPlayer[3] = down > 32 ? down - 16 : down;
	}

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
                    return;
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
                    for (int bossIndex = 0; bossIndex < this.enemy.length; bossIndex++) {
                        short enemyType = this.bossRoomState[sceneId][this.shortData[22]][bossIndex + 1][1];
                        loadAnimateData(enemyType);
                        loadRoleImages(enemyType);
                        this.enemy[bossIndex] = (Enemy) actorInitial(enemyType, player.x >= this.bossRoomState[sceneId][this.shortData[22]][bossIndex + 1][13] * gridW ? (byte) 1 : (byte) 2, this.bossRoomState[sceneId][this.shortData[22]][bossIndex + 1][13] * gridW, this.bossRoomState[sceneId][this.shortData[22]][bossIndex + 1][14] * gridH, this.area[0] + gridW, this.area[1] - gridH, this.area[2] - (gridW * 2), this.area[3] - (gridH * 2), this.bossRoomState[sceneId][this.shortData[22]][bossIndex + 1][15] - 5);
                        if (this.bossRoomState[sceneId][this.shortData[22]][bossIndex + 1][10] == 1) {
                            loadAnimateData(this.bossRoomState[sceneId][this.shortData[22]][bossIndex + 1][11]);
                            loadRoleImages(this.bossRoomState[sceneId][this.shortData[22]][bossIndex + 1][11]);
                            this.enemy[bossIndex].enemyChild = new Enemy[this.bossRoomState[sceneId][this.shortData[22]][bossIndex + 1][12]];
                            for (int childIndex = 0; childIndex < this.enemy[bossIndex].enemyChild.length; childIndex++) {
                                // Child enemies are created at the origin and disabled, ready to
                                // be enabled and positioned later.
                                this.enemy[bossIndex].enemyChild[childIndex] = (Enemy) actorInitial(this.bossRoomState[sceneId][this.shortData[22]][bossIndex + 1][11], player.x >= (gridW * 0) ? (byte) 1 : (byte) 2, (gridW * 0), (gridH * 0), 0, 0, 0, 0, 0);
                                this.enemy[bossIndex].enemyChild[childIndex].enable = false;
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
        setActorEffect(this.roleEffect, 41, 96, effectX, y, 1, 28, 1, 0, width, 3, 1);
        setActorEffect(this.roleEffect, 42, 96, effectX, y, 1, 28, 1, 0, width, 3, 1);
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
        setCommanState(gameState, GAME_RUN);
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
					int actorIndex = 0;
					for (int i = 1; i < propBlcokData[p].length; i++, actorIndex++) {
						actors[actorIndex] = new Actor();
						actors[actorIndex].effData = new int[1][12];
						actors[actorIndex].propType = propBlcokData[p][i][2];
						actors[actorIndex].type = 30;
						updateActorAction(
								actors[actorIndex],
								goodsIcoActionOrder[(actors[actorIndex].propType - 44)],
								0);
						Actor.setCoord(actors[actorIndex], propBlcokData[p][i][0] * gridW,
								propBlcokData[p][i][1] * gridH);
						actors[actorIndex].stopAnim = (byte) 1;
						actors[actorIndex].globalFrame[0] = Actor.resoure[actors[actorIndex].type].actionData[actors[actorIndex].action[0]][actors[actorIndex].frame][1];
						setActorEffect(actors[actorIndex], 0, 58, 0, 0, 1,
								28, 0, 1, -1, 1, 0);
						actors[actorIndex].setJump(roleJump, 0, 4, 0);
					}
					return actors;
				}
			}
		}

		return actors;
	}

	private void setTransfersDoor(int pictureIndex, int gridX, int gridY, int n) {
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
			picture[pictureIndex] = actorInitial(37, gridX * gridW, gridY * gridH,
					door, 0, 1);
			picture[pictureIndex].qualityType = (byte) (n + 2);
		}
	} // 自动发动强化标志

	private void updateActorQuality() { // 更新角色的一些质量属性
		// 强化涂装提升
		updateWeaponEnhance(); // 更新武器的强化装效果大小
		// 每次重新计算前清空强化数值

		for (int i = 0; i < weaponEnhanceData.length; i++) {
			for (int j = 0; j < weaponEnhanceData[i].length; j++) {
				weaponEnhanceData[i][j] = 0;
			}
		}

		for (int i = 0; i < activationEnhanceData.length; i++) {
			activationEnhanceData[i] = 0;
		}
		for (int i = 0; i < basicEnhanceSign.length; i++) {
			basicEnhanceSign[i] = -1;
		}

		activationEnhanceType = -1;

		// 强化类型涂装提升
		for (int i = 0; i < 3; i++) {
			if (weaponData[player.weaponIndex][(i * 2) + 3] > 0) {
				// Each of the three paint slots stores a flag at index 3 + 2i and an enhance id
				// right after it; id / 5 picks the bonus column, so ids 0 to 4 share column 0.
				weaponEnhanceData[0][weaponData[player.weaponIndex][((i * 2) + 3) + 1] / 5] += weaponEnhanceState[weaponData[player.weaponIndex][((i * 2) + 3) + 1]][1]; // 涂装类型攻击力强化
				// 增益
				weaponEnhanceData[1][weaponData[player.weaponIndex][((i * 2) + 3) + 1] / 5] += weaponEnhanceState[weaponData[player.weaponIndex][((i * 2) + 3) + 1]][2]; // 涂装类型防御力强化
				// 增益
				basicEnhanceSign[i] = getEnhanceColor(weaponData[player.weaponIndex][(i * 2) + 3 + 1]);// 基本基础强化
				// 涂装发动标志
			}
		}

		// The bonuses are rebuilt from zero every call, so a paint removed since the last update
		// stops counting.
		if (getActivationEnhanceAttribute(basicEnhanceSign) != - 1) {

			activationEnhanceType = getActivationEnhanceAttribute(basicEnhanceSign);
			activationEnhanceData[getActivationEnhanceAttribute(basicEnhanceSign)] = activationEnhanceState[getActivationEnhanceAttribute(basicEnhanceSign)][1];
		}

		// 强化提升血量上限
		if (activationEnhanceData[15] > 0 && shortRmsData[12] == 0) {

			player.blood[1] += activationEnhanceData[15];
			shortRmsData[12] = activationEnhanceData[15];
		}

		if (activationEnhanceData[15] <= 0 && shortRmsData[12] > 0) {
			player.blood[1] -= shortRmsData[12];
			// After the cap drops, current blood is clamped so it never exceeds the new maximum.
			if (player.blood[0] >= player.blood[1]) {

				player.blood[0] = player.blood[1];
			}
			shortRmsData[12] = 0;
		}

		// 强化提升魔法上限
		if (activationEnhanceData[16] > 0 && shortRmsData[13] == 0) {

			player.magic[1] += activationEnhanceData[16];
			shortRmsData[13] = activationEnhanceData[16];
		}
		if (activationEnhanceData[16] <= 0 && shortRmsData[13] > 0) {

			player.magic[1] -= shortRmsData[13];
			if (player.magic[0] >= player.magic[1]) {
				player.magic[0] = player.magic[1];
			}
			shortRmsData[13] = 0;
		}
		// 强化提升防御力
		if (activationEnhanceData[24] > 0 && shortRmsData[14] == 0) {

			// Percentage scaling, e.g. defence 200 with bonus 25 becomes 250; the reverse step
			// divides by the same factor, and integer rounding can leave it one off the value
			// before.
			player.defence[0] = player.defence[0] * (100 + activationEnhanceData[24]) / 100;
			shortRmsData[14] = activationEnhanceData[24];
		}
		if (activationEnhanceData[24] <= 0 && shortRmsData[14] > 0) {
			player.defence[0] = player.defence[0] * 100 / (100 + shortRmsData[14]);
			shortRmsData[14] = 0;
		}

		// 游戏进行中的计时处理

		if ((eventId[0] == 0 || ((eventId[0] > 0 && eventData[eventId[0]][3] >= 107))) && (!gamePause)) {
			if (sceneId == 10) {
				if (shortData[51] > 0) {
					shortData[51] --;

				} else if (shortData[51] == 0) {
					// Setting -1 makes the countdown end fire only once, since neither branch
					// matches a negative value.
					shortData[51] = -1;
					setCommanState(gameState, GAME_RUN);
					setCommanState(menuState, 0);
					gamePause = false;
					notControl = true;
					setKeyState(57, 0);

					setColorChange(2, 16, 2);
					newSceneId = 3;
				}
			} else if (sceneId == 13) {

				ghostSpeedTime[0]++;

			} else if (sceneId == 16) {
				// 该场景中玩家持续掉血
				if (player.blood[0] > 0) {

					playerBloodBackSmall[0] --;
					if (playerBloodBackSmall[0] <= 0) {

						playerBloodBackSmall[0] = playerBloodBackSmall[1];
						// Damage per tick is rattrapFrenzyKiller[0] / 50, with a floor of 1 so
						// blood always drains in this scene.
						if (rattrapFrenzyKiller[0] / 50 <= 0) {

							player.blood[0]--;
							if (player.blood[0] <= 0) {
								player.blood[0] = 0;
								// boolState[1] marks the actor as dead; blood is clamped to 0
								// first.
								player.boolState[1] = true;
							}
						} else {
							player.blood[0] -= rattrapFrenzyKiller[0] / 50;
							if (player.blood[0] <= 0) {

								player.blood[0] = 0;
								player.boolState[1] = true;
							}
						}
					}
				}
			} else if (sceneId == 20) {
				if (shortData[117] > 0) {

					shortData[117]--;
					if (shortData[112] > ghostInterlink[0]) {
						ghostInterlink[0] = shortData[112] - 1;
					}
				} else if (shortData[117] == 0) {
					shortData[117] = -1;
					setMenuEffect();
					resetMenu();
					gamePause = true;
					setCommanState(menuState, 32);
					tipsCount[0] = 0;

				}
			}

			if (shortData[114] > 0) {
				shortData[114]--;
			}

			// 连击计时结束时显示连击数和伤害加成
			if ((weaponEnhanceData[0][4] != - 1) && shortData[113] > 0) {
				shortData[113]--;
				if (shortData[113] <= 0) {

					if (shortData[112] > 0) {

						setDoubleHit(null, shortData[112] - 1, 520, 304, - 2, 0);
						setDamageMulpitle(null, needdoubleHitDamageAdd(shortData[112]), 530, 264, - 2, 0);
					}
					shortData[112] = 0;
				}
			}
			if (shortData[6] > 0) {

				shortData[6]--;
			}

			if (shortData[108] > 0) {
				shortData[108]--;
				if (shortData[108] == 0) {

					setActorEffect(menuEffect, 16, 113, 0, 0, 1, 28, 1, 1, - 1, 0, 1);
				}
			}

			if (shortData[109] > 0) {
				shortData[109]--;
				if (shortData[109] == 0) {

					setActorEffect(menuEffect, 17, 114, 0, 0, 1, 28, 1, 1, - 1, 0, 1);
				}
			}

			if (shortData[116] > 0) {

				shortData[116]--;
			}
			// 玩家复活计时
			if (reviveTime[0] > 0) {

				reviveTime[0]--;
				if (reviveTime[0] == 0) {

					// Revive effect plays exactly on the frame the timer reaches 0.
					setActorEffect(player, 19, 79, 0, 0, player.face, 28, 1, 0, - 1, 1, 0);
				}
			} else {

				if (player.shortCounter[0] < player.shortCounter[1]) {
					player.shortCounter[0]++;
				}
			}
			// 道具提示与自动回血
			if (player.blood[0] > 0) {

				// 血量过低时提示补血道具
				if ((player.blood[0] > 0) && (player.blood[0] <= player.blood[1] / 4)) {
					shortData[69] = (short) allowUseBlood();

					// shortData[61] and [76] keep the low-blood and low-magic hints from being
					// shown again each frame.
					if ((shortData[61] == 0) && (shortData[69] >= 0)) {
						setActorEffect(gameEffect, 6, ((shortData[69] - 16) + 35), 0, 0, 1, 30, 1, 1, - 1, 1, 1);
						shortData[61] = 1;
					}
				}
				// 魔法过低时提示补魔道具
				if ((player.blood[0] > 0) && (player.magic[0] <= player.magic[1] / 5)) {

					shortData[75] = (short) allowUseMagic();
					if ((shortData[76] == 0) && (shortData[75] >= 0)) {
						setActorEffect(gameEffect, 8, ((shortData[75] - 19) + 38), 0, 0, 1, 30, 1, 1, - 1, 1, 1);
						shortData[76] = 1;
					}
				}

				playerBloodBack[0]--;
				if (playerBloodBack[0] <= 0) {

					playerBloodBack[0] = playerBloodBack[1];
					// Regeneration is 1 point per tick plus 1 more for each full 100 of bonus,
					// e.g. bonus 150 gives 2.
					player.blood[0] += (activationEnhanceData[19] + 100) * 1 / 100;
					if (player.blood[0] >= player.blood[1]) {

						player.blood[0] = player.blood[1];
					}
				}
			}
			// Quality-2 weapons with the special active drain magic each tick while the cooldown
			// is 0, and the special stops once magic falls below one tick's cost.
			if (weaponQuality[player.weaponType][0] == 2 && player.bullets[player.weaponType][0][0] == 1) {

				// 武器特殊攻击持续消耗魔法，魔法不足时结束
				if (shortData[6] == 0 && sceneId != 0) {

					player.magic[0] -= needUseMagicLast(player.weaponMagicLevel - 1 + (weaponQuality[player.weaponType][0]) * 5);
				}
				if (player.magic[0] < needUseMagicLast(player.weaponMagicLevel - 1 + (weaponQuality[player.weaponType][0]) * 5)) {

					if (weaponQuality[player.weaponType][0] == 2) {

						setActorEffect(player, 21, 72, 0, 80, player.face, 0, 1, 1, - 1, 2, 1);
						// The same cooldown goes to both shortData[119] and [109]; a zero cooldown
						// plays the ready effect at once because the countdown above never reaches
						// it.
						shortData[119] = shortData[109] = needMagicCollingTime(weaponQuality[player.weaponType][0], player.weaponType);
						if (shortData[109] == 0) {

							setActorEffect(menuEffect, 16, 113, 0, 0, 1, 28, 1, 1, - 1, 0, 1);
						}
						isMagicSanguinaryFetch = false;
					}
					player.bullets[player.weaponType][0][0] = 0;
					player.bulletCounts[player.weaponType]--;
					setKeyState(57, 0);
				}
			} else {

				// 自动回复魔法
				if (--playerMagicBack[0] <= 0) {

					playerMagicBack[0] = playerMagicBack[1];
					player.magic[0] += ((activationEnhanceData[1] + 100) * 1 / 100);
					if (player.magic[0] >= player.magic[1]) {

						player.magic[0] = player.magic[1];
					}
				}
			}
		}

		if (tempIndex[sceneId] >= 0) {
			if (missionOpened[tempIndex[sceneId]][1] == 0 && roomId == tempRoomIndex[sceneId]) {
				setEvent(tempIndex[sceneId] + 159);
			}
		}
		if (missionOpened[sceneId][2] == 0 && roomId == sceneRoomLength[sceneId] - 1) {
			missionOpened[sceneId][2] = 1;
		}

		byte weaponIndex = player.weaponIndex;
		byte weaponTypeIndex = weaponData[weaponIndex][1];
		byte weaponQualityIndex = weaponData[weaponIndex][11];
		// Attack grows geometrically with weapon level: base times (growth * quality /
		// 100)^(level-1) over 100^(level-1). A negative result is treated as overflow and replaced
		// by a fixed table value for the highest qualities.
		int attack = weaponAttack[weaponIndex] * getnx(weaponLevelUpAttack[weaponTypeIndex] * weaponQualityData[1][weaponQualityIndex] / 100, weaponData[weaponIndex][2] - 1) / getnx(100, weaponData[weaponIndex][2] - 1);
		if (attack < 0) {
			if (weaponQualityIndex == 8) {

				attack = HighAttack[weaponTypeIndex];
			} else if (weaponQualityIndex == 6) {

				attack = HighAttack_seven[weaponTypeIndex];
			} else if (weaponQualityIndex == 7) {

				attack = HighAttack_eight[weaponTypeIndex];
			}
		}

		player.attack[1] = player.attack[0] + attack;
		// 累计攻击力到达一定程度，触发
		if (player.attack[1] >= 300) {
			setEvent(91);
		}

		if (player.attack[1] >= 1000) {
			setEvent(92);
		}

		if (player.attack[1] >= 2000) {
			setEvent(93);
		}

		// 开启任务数量成就
		if (getMissionOpened() >= 20) {
			setEvent(106);
		}

		if (getMissionOpened() >= 50) {
			setEvent(107);
		}

		if (getMissionOpened() >= 80) {
			setEvent(108);
		}

		// 强化涂装数值大小触发事件设置
		if (getWeaponEnhanceState() >= 30) {
			setEvent(185);
		}

		player.defence[1] = player.defence[0];

		// 等级影响进度成就设置

		if (player.level[0] >= 20) { // 20级
			setEvent(116);
			setEvent(169);
		}

		if (player.level[0] >= 50) { // 50级
			setEvent(117);
		}

		if (player.level[0] >= 80) { // 80级
			setEvent(118);
		}

		// 金钱影响进度成就设置

		if (player.money[0] >= 10000) { // 10000金钱
			setEvent(125);
		}

		if (player.money[0] >= 50000) { // 50000金钱
			setEvent(126);
		}

		if (player.money[0] >= 200000) { // 200000金钱
			setEvent(127);
		}

		// 强化装使用成就
		for (int i = 4; i < weaponEnhanceState.length;) {
			if (weaponEnhanceState[i][0] == 1) {
				setEvent(128);
			}

			i = i + 5;
		}

		if (ghostSpeedTime[1] <= 1250) {
			setEvent(109);
		}

		if (ghostSpeedTime[1] <= 7500) {
			setEvent(173);
		}

		if (tatePowerAttackTimer[1] <= 100) {
			setEvent(104);
		}

		if (tatePowerAttackTimer[1] <= 300) {
			setEvent(183);
		}

		if (perfectionLeastDamage[1] <= 500) {
			setEvent(119);
		}

		if (perfectionLeastDamage[1] <= 5000) {
			setEvent(186);
		}

		if (rattrapFrenzyKiller[1] >= 1000) {
			setEvent(94);
		}

		if (rattrapFrenzyKiller[1] >= 100) {
			setEvent(176);
		}

		if (infinityCloisterFightTimer[1] >= 100) {
			setEvent(129);
		}

		if (ghostInterlink[1] >= 1000) {
			setEvent(114);
		}

		if (ghostInterlink[1] >= 10) {
			setEvent(180);
		}

		if (NearDeathKillEnemyNum[0] >= 100) {
			setEvent(100);
		}

		if (NearDeathKillEnemyNum[0] >= 200) {
			setEvent(101);
		}

		if (NearDeathKillEnemyNum[0] >= 500) {
			setEvent(102);
		}

		if (getActivationEnhanceOpened() >= 3) {
			setEvent(110);
		}

		if (getActivationEnhanceOpened() >= 9) {
			setEvent(111);
		}

		if (getActivationEnhanceOpened() >= 27) {
			setEvent(112);
		}

		// isEnhance lets the activation screen open only once per trigger; menuState 33 is that
		// screen itself.
		if (getActivationEnhanceAttribute(basicEnhanceSign) != - 1 && menuState[0] != 33 && isEnhance) {
			isEnhance = false;
			gamePause = true;
			setMenuEffect();
			setActorEffect(menuEffect, 9, 9, shortData[13], shortData[14], 1, 29, 1, 1, - 1, 2, 1);
			setActorEffect(menuEffect, 19, 115, 272, 160, 1, 28, 1, 1, - 1, 3, 1);
			// 强化发动的音效
			MusicEffect.gameMusicEffSoundPlay(5, 1, 1);
			setCommanState(menuState, 33);
			logicListener.countActivatiionEnhanceTips = 0;
		}

		if (activationEnhanceData[25] > 0 && shortData[116] == 0) {
			// 定时攻击屏幕内所有敌人
			if (enemy != null && enemy.length > 0) {
				for (int i = 0; i < enemy.length; i++) {
					if (enemy[i] != null) {
						if (enemy[i].enable && (enemy[i].boolState[1] == false)) {
							// Only enemies inside the 640 x 324 view around the camera are hit.
							if (enemy[i].x - worldCameraCoord[0] >= 0 && enemy[i].x - worldCameraCoord[0] <= 640) { // 敌人X坐标在屏幕范围内
								if (enemy[i].y - worldCameraCoord[1] <= 324 && enemy[i].y - worldCameraCoord[1] >= 0) { // 敌人Y坐标在屏幕范围内
									getColliArea(enemy[i], area);

									shortData[5] = 1;
									// Damage is attack times bonus percent times combo percent
									// over 10000, e.g. 100 * 20 * 150 / 10000 = 30.
									checkBeHitted(enemy[i], area[0], area[1], area[2], area[3], ((player.attack[1] * activationEnhanceData[25]) * needdoubleHitDamageAdd(shortData[112])) / 10000, 1, 100, - 1);
									updateRoleBlood(player, enemy[i], enemy[i].type, false);
									shortData[112]++;
									if (shortData[112] - 1 >= 1) {
										setDoubleHit(player, shortData[112] - 1, 540, 299, - 2, 1);
									}
								}
							}
						}
					}
				}
			}
			// The screen-wide strike repeats every 15 ticks.
			shortData[116] = 15;
		}

		// Deferred menu requests open only when no menu is active; the flag is cleared first so
		// the menu opens once.
		if (menuState[0] == 0 && shortData[71] == 1) {
			shortData[71] = 0;
			setMenuEffect();
			resetMenu();
			gamePause = true;
			setCommanState(menuState, 25);

		}

		if (menuState[0] == 0 && shortData[121] == 1) {
			shortData[121] = 0;
			setMenuEffect();
			resetMenu();
			gamePause = true;
			setCommanState(menuState, 31);

		}

		if (shortData[55] > 0) {
			shortData[55]--;
		}
	}

	private void updateAllAttack(Actor role) {// 执行碰撞攻击处理方法
		if (role.type == 0) {
			if (enemy != null) {
				for (int i = 0; i < enemy.length; i++) {
					if (enemy[i] != null) {
						// Enemies in attack state 13 (types 1 to 13, 15, 19, 20) or 7 (other types
						// up to 27) neither deal nor take collision attacks; type 38 is always
						// checked.
						if ((enemy[i].type >= 1 && enemy[i].type <= 13 || enemy[i].type == 15 || enemy[i].type == 19 || enemy[i].type == 20) && enemy[i].AChain[0] != 13 || (enemy[i].type >= 14 && enemy[i].type <= 27 && enemy[i].type != 15 && enemy[i].type != 19 && enemy[i].type != 20) && enemy[i].AChain[0] != 7 || enemy[i].type == 38) {
							makeAttack(2, role, enemy[i]);// 执行远程攻击
							makeAttack(1, role, enemy[i]);// 执行近身攻击
						}
						if (enemy[i].enemyChild != null) {
							for (int j = 0; j < enemy[i].enemyChild.length; j++) {
								if (enemy[i].enemyChild[j].enable && (enemy[i].enemyChild[j].type >= 1 && enemy[i].enemyChild[j].type <= 13 && enemy[i].enemyChild[j].AChain[0] != 13 || enemy[i].enemyChild[j].type >= 14 && enemy[i].enemyChild[j].type <= 27 && enemy[i].enemyChild[j].AChain[0] != 7)) {
									makeAttack(2, role, enemy[i].enemyChild[j]);// 执行远程攻击
									makeAttack(1, role, enemy[i].enemyChild[j]);// 执行近身攻击
								}
							}
						}
					}
				}
			}
		} else if (role.type >= 1 && role.type <= 27 && player.AChain[0] != 12 && player.AChain[0] != 28 && player.AChain[0] != 29) {
			if ((role.type >= 1 && role.type <= 13 || role.type == 15 || role.type == 19 || role.type == 20) && role.AChain[0] != 13 || (role.type >= 14 && role.type <= 27 && role.type != 15 && role.type != 19 && role.type != 20) && role.AChain[0] != 7) {
				if (role.bullets != null) {
					makeAttack(2, role, player);// 执行远程攻击
				}
				makeAttack(1, role, player);// 执行近身攻击
			}

		}
	}

	private void updateAsideAni(int arrIndex) {
		// An index past the end just skips the show step; the respawn loop below still runs.
		if (arrIndex < asideAni.length) { // 判断索引是否在数组范围内
			for (int i = 0; i < asideAni[arrIndex].length; i++) {
				asideAni[arrIndex][i].isShow = true;
			}
		}

		for (int i = 0; i < asideAni.length; i++) {
			for (int j = 0; j < asideAni[i].length; j++) {
				if (asideAni[i][j].isFrameEnd) {
					// 播放结束的动画在随机位置重新生成
					asideAni[i][j] = actorInitial(41, getRandom(640), 0, j, 1, 0);
					asideAni[i][j].isShow = true;
					if (j == 0) {
						asideAni[i][j].step[1] = getRandom(3) + 1;
					} else if (j == 1) {
						asideAni[i][j].step[1] = getRandom(4) + 4;
					} else if (j == 2) {

						asideAni[i][j].step[1] = getRandom(5) + 8;
					}
					asideAni[i][j].step[0] = getUnsigRandom(3);
				}

			}
		}
	}

	/**
	 * Returns a new array with value removed (orderType 0) or inserted in getAddIndex order; the
	 * input is returned unchanged when the value to remove is absent or the value to insert is
	 * already present.
	 */
	private byte[] updateByteOrder(byte order[], int value, int orderType, int startNumber) {
		int i = order.length;

		int j = order.length;

		byte newOrder[];

		if (orderType == 0) { // 删除这个数字！
			for (int k = 0; k < order.length; k++) {
				if (order[k] == value) {
					j = k;
					break;
				}
			}
			// j still equal to the length means the value was not found, so nothing is removed.
			if (j == order.length) {
				return order;
			}
			newOrder = new byte[order.length - 1];
			for (int k = 0; k < j; k++) {
				newOrder[k] = order[k];
			}

			for (int k = j; k < newOrder.length; k++) {
				newOrder[k] = order[k + 1];
			}
			return newOrder;
		} else {
			// Insert path: j starts at the old length, so if no slot is chosen the value is
			// appended at the end.
			newOrder = new byte[order.length + 1];

			for (int k = 0; k < order.length; k++) {
				if (value == order[k]) { // 如果这个数字已经存在
					// 对应的数组里面，就退出，就是重复数字
					return order;
				} else {
					if (getAddIndex(value, startNumber) < getAddIndex(order[k], startNumber)) {
						j = k;
						break;
					} else {

						if (k == order.length - 1 && getAddIndex(value, startNumber) > getAddIndex(order[k], startNumber)) {

							j = k + 1;
							break;
						} else if (getAddIndex(value, startNumber) > getAddIndex(order[k], startNumber) && getAddIndex(value, startNumber) < getAddIndex(order[k + 1], startNumber)) {
							j = k + 1;
							break;
						}

					}
				}
			}

			// 符合排序位置以前的元素直接赋值！
			for (int k = 0; k < j; k++) {
				newOrder[k] = order[k];
			}
			// j位置之后的数据往后移动
			for (int k = i; k > j; k--) {
				newOrder[k] = order[k - 1];
			}
			// 最后j位置赋值
			newOrder[j] = (byte) value;

			return newOrder;
		}
	}

	/**
	 * Adds value to indexLength and wraps to length once the sum passes startNumber; any
	 * indexLength outside length..startNumber resets to length. With length 0, startNumber 5: 4 +
	 * 2 = 6 > 5 gives 0.
	 */
	private short updateEffectSign(short indexLength, int value, int length, int startNumber) {
		if (indexLength >= length && indexLength <= startNumber) {

			return (short) ((indexLength += (short) (value)) > startNumber ? length : indexLength);
		}

		return (short) length;
	}

	static {
		gameState = new int[] { GAME_LOGO_1, GAME_LOGO_2 };// 40 初始画面
	}

	/**
	 * Stage transitions for the challenge scenes: 0 entering, 1 re-arming enemies, 2 and 4 leaving
	 * with best-so-far checks, 3 leaving with a highest-value record. Other scenes are ignored.
	 */
	private void updateEnterDareTollgateData(int i) {
		if (sceneId == 13 || sceneId == 16 || sceneId == 20 || sceneId == 23
				|| sceneId == 26 || sceneId == 29) {// 闯关记录场景
			switch (i) {
			case 0:
				if (sceneId == 13) {
					ghostSpeedTime[0] = 0;
				} else if (sceneId == 16) {
					rattrapFrenzyKiller[0] = 0;
				} else if (sceneId == 20) {
					ghostInterlink[0] = 0;
					shortData[117] = 3750;
				} else if (sceneId == 23) {
					tatePowerAttackTimer[0] = 0;
				} else if (sceneId == 26) {
					perfectionLeastDamage[0] = 0;
				} else if (sceneId == 29) {
					// Re-entering scene 29 from itself keeps its running fight counter instead of
					// restarting it.
					if (lastSceneId != 29) {
						infinityCloisterFightTimer[0] = 0;
					}
				}
				// level[3] holds the level before the forced one, so cases 2 to 4 can restore it
				// after the fixed challenge level.
				player.level[3] = player.level[0];
				if (sceneId == 13) {
					forceChangeLevel(player, 35);
				} else if (sceneId == 16) {
					forceChangeLevel(player, 40);
				} else if (sceneId == 20) {
					forceChangeLevel(player, 45);
				} else if (sceneId == 23) {
					forceChangeLevel(player, 50);
				} else if (sceneId == 26) {
					forceChangeLevel(player, 55);
				} else if (sceneId == 29) {
					forceChangeLevel(player, 60);
				}
				if (enemy != null && enemy.length > 0) {
					shortData[4] = 1;
					if (sceneId == 16 && mapId == 98 || sceneId == 20
							&& mapId == 8) {
						shortData[53] = 0;
					} else {
						shortData[53] = 30;
					}
					setEnemyGuangzhu(shortData[4]);
				}
				shortData[121] = 1;
				break;
			case 1:
				if (enemy != null && enemy.length > 0) {
					shortData[4] = 1;
					if (sceneId == 16 && mapId == 98 || sceneId == 20
							&& mapId == 8) {
						shortData[53] = 0;
					} else {
						shortData[53] = 30;
					}
					setEnemyGuangzhu(shortData[4]);
				}
				break;
			case 2:
				if (sceneId == 13 && roomId != 0) {
					// Index 0 is the current run and 1 the record; lower is better for these
					// three, higher for the two in case 3.
					if (ghostSpeedTime[0] <= ghostSpeedTime[1]) {
						ghostSpeedTime[1] = ghostSpeedTime[0];
					}
				} else if (sceneId == 23 && roomId != 0) {
					if (tatePowerAttackTimer[0] <= tatePowerAttackTimer[1]) {
						tatePowerAttackTimer[1] = tatePowerAttackTimer[0];
					}
				} else if (sceneId == 26 && roomId != 0) {
					if (perfectionLeastDamage[0] <= perfectionLeastDamage[1]) {
						perfectionLeastDamage[1] = perfectionLeastDamage[0];
					}
				} else if (sceneId == 29 && roomId != 0) {
					infinityCloisterFightTimer[0]++;
				}
				// Health and magic are refilled before the saved level is restored on leaving.
				player.blood[0] = player.blood[1];
				player.magic[0] = player.magic[1];
				forceChangeLevel(player, player.level[3]);
				break;
			case 3:
				if (sceneId == 16) {
					if (rattrapFrenzyKiller[0] >= rattrapFrenzyKiller[1]) {
						rattrapFrenzyKiller[1] = rattrapFrenzyKiller[0];
					}
				} else if (sceneId == 29) {
					if (infinityCloisterFightTimer[0] >= infinityCloisterFightTimer[1]) {
						infinityCloisterFightTimer[1] = infinityCloisterFightTimer[0];
					}
				}
				player.blood[0] = player.blood[1];
				player.magic[0] = player.magic[1];
				forceChangeLevel(player, player.level[3]);
				break;
			case 4:
				if (sceneId == 20) {
					if (ghostInterlink[0] > ghostInterlink[1]) {
						ghostInterlink[1] = ghostInterlink[0];
					}
				}
				player.blood[0] = player.blood[1];
				player.magic[0] = player.magic[1];
				forceChangeLevel(player, player.level[3]);
				break;
			default:
				break;
			}
		}
	}

	private void updateFrameHeight(Origin origin) {// 动画高度
		int type = origin.type;
		byte action = origin.action[0];
		// i is the action's frame index into colliData; the height is only taken when it is in
		// range and the frame has a collision box.
		short i = Actor.resoure[type].actionData[action][origin.frame][1];
		int previousHeight = origin.frameHeight[0];
		if (i < Actor.resoure[type].colliData.length
				&& origin.colliFrame[0] != -1) {
			origin.frameHeight[0] = Actor.resoure[type].colliData[origin.colliFrame[0]][4];
		}
		// frameHeight[1] keeps the previous height, falling back to the new one when there was
		// none yet.
		if (previousHeight != 0) {
			origin.frameHeight[1] = previousHeight;
		} else {
			origin.frameHeight[1] = origin.frameHeight[0];
		}
	}

	private void updateGameActorEffect() {
		// Effects are only advanced once the actor's image set is loaded.
		if (player != null && image_role_all[picIndex[player.type][0]] != null) {
			for (int i = 0; i < player.effData.length; i++) {
				updateActorEffect(player.effData[i], player);
			}
		}
		if (enemy != null) {
			for (int i = 0; i < enemy.length; i++) {
				if (enemy[i] != null) {
					if (enemy[i].effData != null) {
						for (int k = 0; k < enemy[i].effData.length; k++) {
							updateActorEffect(enemy[i].effData[k], enemy[i]);
						}
					}
					if (enemy[i].enemyChild != null) {
						for (int j = 0; j < enemy[i].enemyChild.length; j++) {
							if (enemy[i].enemyChild[j].enable) {
								if (enemy[i].enemyChild[j].effData != null) {
									for (int k = 0; k < enemy[i].enemyChild[j].effData.length; k++) {
										updateActorEffect(
												enemy[i].enemyChild[j].effData[k],
												enemy[i].enemyChild[j]);
									}
								}
							}
						}
					}
					if (enemy[i].prop != null) {
						for (int j = 0; j < enemy[i].prop.length; j++) {
							if (enemy[i].prop[j] != null) {
								for (int l = 0; l < enemy[i].prop[j].length; l++) {
									if (enemy[i].prop[j][l] != null) {
										updateActorEffect(
												enemy[i].prop[j][l].effData[0],
												enemy[i].prop[j][l]);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Returns a new array with data removed (option 0) or inserted in ascending getAddIndex(..,
	 * index) order (any other option); returns order itself when data is absent on removal or
	 * already present on insertion, so callers must store the result.
	 */
	private int[] updateIntOrder(int[] order, int data, int option, int index) {
		int[] newOrder = null;
		int i = order.length;
		int j = order.length;
		if (option == 0) {
			for (int k = 0; k < order.length; k++) {
				if (order[k] == data) {
					i = k;
					break;
				}
			}
			if (i == order.length) {
				return order;
			}
			newOrder = new int[order.length - 1];
			for (int k = 0; k < i; k++) {
				newOrder[k] = order[k];
			}
			for (int k = i; k < newOrder.length; k++) {
				newOrder[k] = order[k + 1];
			}
		} else {
			newOrder = new int[order.length + 1];
			for (int k = 0; k < order.length; k++) {
				if (data == order[k]) {
					return order;
				}
				// Insertion stops at the first element whose key is larger, so an equal-key
				// element already present keeps its place ahead of data.
				if (getAddIndex(data, index) < getAddIndex(order[k], index)) {// 遇到第一个info&index较大的位置
																				// 找到插入位置
					i = k;
					break;
				} else if (k == order.length - 1
						&& getAddIndex(data, index) > getAddIndex(order[k],
								index)) {// 如果到最后一个object优先级&info都最小
					i = k + 1;
					break;
				} else {
					if (getAddIndex(data, index) > getAddIndex(order[k], index)// 优先级大于前一位
							&& getAddIndex(data, index) < getAddIndex(
									order[k + 1], index)) {
						i = k + 1;
						break;
					}
				}
			}

			for (int k = 0; k < i; k++) {
				newOrder[k] = order[k];
			}
			// Shifts from the end down to the insertion point; j equals the old length, which is
			// the last index of newOrder. With an empty order the loop above never runs, i stays 0 and
			// data becomes the only element.
			for (int k = j; k > i; k--) {
				newOrder[k] = order[k - 1];
			}
			newOrder[i] = data;
		}
		return newOrder;
	}

	private void updateMenuActorEffect() {
		if (gameState[0] == GAME_MENU && menuState[0] == 1 && preface != null) {
			for (int i = preface.effData.length - 1; i >= 0; i--) {
				updateActorEffect(preface.effData[i], preface);
			}
		}
		if (menuEffect != null && image_role_all[picIndex[29][0]] != null) {
			for (int i = 0; i < menuEffect.effData.length; i++) {
				updateActorEffect(menuEffect.effData[i], menuEffect);
			}
		}
		if (gameEffect != null && image_role_all[picIndex[28][0]] != null) {
			for (int i = 0; i < gameEffect.effData.length; i++) {
				updateActorEffect(gameEffect.effData[i], gameEffect);
			}
		}
		if (roleEffect != null) {
			for (int i = 0; i < roleEffect.effData.length; i++) {
				updateActorEffect(roleEffect.effData[i], roleEffect);
			}
		}
		if (npc != null) {
			for (int i = 0; i < npc.length; i++) {
				if (npc[i] != null && npc[i].enable) {
					for (int j = 0; j < npc[i].effData.length; j++) {
						updateActorEffect(npc[i].effData[j], npc[i]);
					}
				}
			}
		}
		if (picture != null) {
			for (int i = 0; i < picture.length; i++) {
				for (int j = 0; j < picture[i].effData.length; j++) {
					updateActorEffect(picture[i].effData[j], picture[i]);
				}
			}
		}
		if (roomProp != null) {
			for (int i = 0; i < roomProp.length; i++) {
				if (roomProp[i] != null) {
					updateActorEffect(roomProp[i].effData[0], roomProp[i]);
				}
			}
		}
	}

	private void updateMenuCoord() {
		// Menu anchor follows the camera plus the current shake offset; y is pushed 360 below it.
		shortData[13] = (short) (worldCameraCoord[0] + shortData[19]);// 记录x
		shortData[14] = (short) (worldCameraCoord[1] + shortData[20] + 360);// 记录y
	}

	/**
	 * Death runs as a staged sequence in shortData[58]: 1 waits shortData[59] frames (3), 2 fades
	 * out, 3 fades back and opens the load screen. Scenes 16 and 29 skip this and show the
	 * tombstone menu directly.
	 */
	private void updatePlayerDeadLogic() {
		if (player.boolState[1]) {
			player.boolState[1] = false;
			player.blood[0] = 0;
			shortData[58] = 1;
			shortData[59] = 3;// 1 为第一次黑屏 2 第二次
			gameSleepTime = 300;
			resetEvent();
		}
		if (shortData[58] != 0) {
			if (shortData[58] == 1) {// 死亡逻辑初始
				if ((sceneId == 16 || sceneId == 29)) {
					gameSleepTime = 80;
					shortData[58] = 0;
					setMenuEffect();
					resetMenu();
					gamePause = true;
					setCommanState(menuState, 32);// 32 墓碑
					tipsCount[0] = 0;
				} else {
					if (shortData[59] <= 0) {// 转向第二次黑屏颜色变化
						shortData[58] = 2;
						setColorChange(0, 4, 1);
					} else {
						shortData[59]--;
					}
				}
			} else if (shortData[58] == 2) {// 死亡事件1 解除变色
				if (updateColorChange() && colorChange[5] == 1) {
					shortData[58] = 3;// 转向动画结束处理
					gameSleepTime = 80;
					setColorChange(4, 5, 1);
				}
			} else if (shortData[58] == 3) {// 死亡事件2
				if (updateColorChange() && colorChange[5] == 1) {
					resetEvent();
					shortData[58] = 0;
					shortData[61] = 0;
					shortData[76] = 0;
					gameSleepTime = 80;
					if (sceneId == 13 || sceneId == 20 || sceneId == 23
							|| sceneId == 26) {
						shortData[123] = 1;
					} else {
						shortData[123] = 2;
					}
					setCommanState(gameState, GAME_RUN);
					setCommanState(menuState, 19);// 19 读取画面
					gamePause = true;
					// menuType: 0 for challenge scenes, otherwise 1 when goodsCounter[21] is
					// positive, else 2.
					if (goodsCounter[21] > 0) {
						if (sceneId == 13 || sceneId == 16 || sceneId == 20
								|| sceneId == 23 || sceneId == 26
								|| sceneId == 29) {
							menuType = 0;
						} else {
							menuType = 1;
						}
					} else if (sceneId == 13 || sceneId == 16 || sceneId == 20
							|| sceneId == 23 || sceneId == 26 || sceneId == 29) {
						menuType = 0;
					} else {
						menuType = 2;
					}
				}
			}
		}
		// Holds the player on the fallen pose, frame 0, for as long as the sequence runs.
		if (shortData[58] > 0) {
			player.action[0] = 5;// 角色倒地
			player.frame = 0;
		}
	}

	private short updateRoleBehit(int direction, Actor roleSrc,
			Actor shieldPlayer, int roleState, int roleLevel, int roleTimer,
			int roleMp, int skillInfo1, int skillInfo2, int skillType) {
		// 3000 is returned unchanged when the hit conditions fail; 1000 from checkBeHitted means a
		// hit that was not missed.
		short damage = 3000;// 普通攻击
		if ((roleState == 0
				|| (roleState >= 1 && roleState <= 13)
				|| (roleState >= 14 && roleState <= 27) || shieldPlayer.type == 38)
				&& (!shieldPlayer.isResistPhysicsAttack || skillType != 1 || activationEnhanceData[12] > 0)
				&& (!shieldPlayer.isResistMagicAttack || skillType != 2 || activationEnhanceData[13] > 0)
				&& roleSrc.boolState[11]) {// 判断拥有属性情况
			shieldPlayer.boolState[13] = true;
			shortData[5] = 0;// 物破
			damage = checkBeHitted(shieldPlayer, roleTimer, roleMp,
					skillInfo1, skillInfo2, roleSrc.attack[1], skillType,
					roleSrc.shortCounter[9], roleState);// 物破
			if (damage == 1000) {// 如果没有miss 检测物理反击效果
				// Counter-attack scales attack by activationEnhanceData[10] percent, e.g. 20 gives
				// attack * 120 / 100.
				if (shieldPlayer.type == 0 && skillType != 2// 检测钢铁野蛮人 普攻
						&& activationEnhanceData[10] > 0) {
					getColliArea(roleSrc, area);
					damage = checkBeHitted(roleSrc, roleTimer, roleMp,
							skillInfo1, skillInfo2, roleSrc.attack[1]
									* (activationEnhanceData[10] + 100) / 100,
							skillType, shieldPlayer.shortCounter[9],
							roleState);// 物破
					updateRoleBlood(shieldPlayer, roleSrc, roleSrc.type, false);// 扣血
				}
				if (roleLevel == 0 || (roleLevel >= 1 && roleLevel <= 13)// 检测魔破
						|| roleLevel == 15 || roleLevel == 19
						|| roleLevel == 20 || roleLevel == 21
						|| roleLevel == 26) {
					updateRoleBlood(roleSrc, shieldPlayer, roleLevel, true);// 扣血
				}
			}
		}
		return damage;
	}

	private void updateShake() {
		if (shortData[9] == 1) {// 画面震动
			shortData[19] = 0;
			// Vertical offset falls by 2 each frame until it reaches 0; it only stops if the start
			// value is even.
			shortData[20] -= 2;
			if (shortData[20] == 0) {
				shortData[9] = 0;
			}
		}
		if (shortData[21] > 0) {
			shortData[21]--;
			if (shortData[21] == 0) {// 初始化抖动
				shortData[19] = 0;
				shortData[20] = 0;
			} else {
				// Alternates -4 and 4 on odd and even counts, so the shake ends with the offsets
				// reset at 0.
				shortData[20] = (short) (shortData[21] % 2 == 1 ? -4 : 4);
			}
		}
	}

	private void updateUsableEnhance(int option) {
		int i = 0;
		switch (option) {
		/******** 手动动效技能 ********/
		case 0:
			for (i = 0; i < weaponEnhanceState.length; i++) {
				if (weaponEnhanceState[i][0] == 1) {
					// Each weapon state adds both i and i + 1; updateByteOrder ignores duplicates,
					// so shared ids appear once.
					EnhanceOrder = updateByteOrder(EnhanceOrder, i, 1, 2);
					EnhanceOrder = updateByteOrder(EnhanceOrder, i + 1, 1, 2);
				}
			}
			for (i = 0; i < activationEnhanceState.length; i++) {
				if (activationEnhanceState[i][0] == 1) {
					EnhanceOrder = updateByteOrder(EnhanceOrder, i + 40, 1, 2);
				}
			}
			// Each unlocked scroll adds its block of nine effects, ids 40-48, 49-57 and 58-66.
			if (activation_reel_sign[0] == 1) {
				for (i = 0; i < 9; i++) {
					EnhanceOrder = updateByteOrder(EnhanceOrder, i + 40, 1, 2);
				}
			}
			if (activation_reel_sign[1] == 1) {
				for (i = 9; i < 18; i++) {
					EnhanceOrder = updateByteOrder(EnhanceOrder, i + 40, 1, 2);
				}
			}
			if (activation_reel_sign[2] == 1) {
				for (i = 18; i < 27; i++) {
					EnhanceOrder = updateByteOrder(EnhanceOrder, i + 40, 1, 2);
				}
			}
			break;
		/******** 武器专用技能 ********/
		case 1:
			for (i = 0; i < weaponEnhanceState.length; i++) {
				if (weaponEnhanceState[i][0] == 1) {
					WeaponEnhanceOrder = updateByteOrder(WeaponEnhanceOrder, i,
							1, 2);
					WeaponEnhanceOrder = updateByteOrder(WeaponEnhanceOrder,
							i + 1, 1, 2);
				}
			}
			break;
		}
	}

	private void updateWeaponEnhance() {
		// 判断装备经验值 触发动画效果
		if (player.weaponLevel < 4) {
			if (weaponExp[player.weaponIndex] >= needWeaponExp(
					player.weaponType, player.weaponLevel)) {
				shortData[23] = player.weaponLevel;
				weaponData[player.weaponIndex][2]++;
				player.weaponLevel = weaponData[player.weaponIndex][2];
				if (player.weaponType == 0) {
					if (player.weaponLevel == 2) {
						setEvent(120);
					}
					if (player.weaponLevel == 3) {
						setEvent(90);
					}
				}
				if (player.weaponType == 1) {
					if (player.weaponLevel == 2) {
						setEvent(95);
					}
					if (player.weaponLevel == 3) {
						setEvent(105);
					}
				}
				if (player.weaponType == 2) {
					if (player.weaponLevel == 2) {
						setEvent(115);
					}
				}
				weaponExp[player.weaponIndex] = 0;
				setActorEffect(player, 0, 54, 0, 0, player.face, 28, 1, 1, -1,
						1, 1);
				setEvent(158);// 装备等级提升
				resetEvent();// 重置等级状态
			}
		}
	}

	/**
	 * Option 0 removes slot index from the ordered list and clears its data; option 1 takes the
	 * first free slot in data, fills it with weapon kind index and inserts it by getAddIndex(..,
	 * 3). The result is null for any other option.
	 */
	private byte[] updateWeaponOrder(byte[] order, byte[][] data, int option,
			int index) {
			int  i;
			byte[] newOrder = null;
			if (option == 0) {// 卸下 直接删除
				newOrder = new byte[order.length - 1];
				i = isByteInArray((byte) index, order);// 初始位置
				int copyEnd = order.length - 1;
				for (int j = 0; j < order.length; j++) {
					// Copying stops at the first listed slot marked empty, so entries after it are
					// not carried into the shorter array.
					if (data[order[j]][0] == 0) {// 找到下一个空位置
						copyEnd = j;
						break;
					}
				}
				for (int j = 0; j < i; j++) {
					newOrder[j] = order[j];
				}
				for (int j = i; j < copyEnd; j++) {
					newOrder[j] = order[j + 1];
				}
				resetWeaponData(index);
			} else if (option == 1) {// 取出 直接新增
				// Full inventory is reported through shortData[78] = -1 and the list is returned
				// unchanged.
				if (order.length >= weaponMax) {
					shortData[78] = -1;
					return order;
				}
				for (int j = 0; j < data.length; j++) {
					if (data[j][0] == 0) {// 空出的位置
						shortData[12] = (short) j;
						break;
					}
				}
				newOrder = new byte[order.length + 1];
				i = order.length;
				int k = order.length;
				for (int j = 0; j < order.length; j++) {
					// A smaller key than any listed weapon puts the new one at the front; if no
					// position matches, i stays at order.length and it is appended.
					if (getAddIndex(index, 3) < getAddIndex(data[order[j]][1],// 遇到第一个info较大的位置
																				// 找到插入位置
							3)) {
						i = 0;
						break;
					} else if (data[order[j]][0] == 1// 存在武器
							&& j != order.length - 1// 非最后武器
							&& getAddIndex(index, 3) >= getAddIndex(
									data[order[j]][1], 3)// 值大于前一位
							&& getAddIndex(index, 3) < getAddIndex(
									data[order[j + 1]][1], 3)) {// 值小于后一位
						i = j + 1;
						break;
					}
				}
				for (int j = 0; j < i; j++) {
					newOrder[j] = order[j];
				}
				for (int j = k; j > i; j--) {
					newOrder[j] = order[j - 1];
				}
				newOrder[i] = (byte) shortData[12];
				resetWeaponData(shortData[12]);
				data[shortData[12]][0] = 1;
				data[shortData[12]][1] = (byte) index;
				// k picks the quality-drop table by weapon kind: 1-2 use table 1, 3-5 table 2, 6-8
				// table 3, 9 table 4, anything else table 0.
				k = 0;
				switch (data[shortData[12]][1]) {
				case 1:
				case 2:
					k = 1;
					break;
				case 3:
				case 4:
				case 5:
					k = 2;
					break;
				case 6:
				case 7:
				case 8:
					k = 3;
					break;
				case 9:
					k = 4;
					break;
				}
				data[shortData[12]][9] = (byte) getRateChooser(WeaponRandomSkillType[data[shortData[12]][1]]);
				data[shortData[12]][11] = (byte) getRateChooser(weaponQualityDrop[k]);
				if (data[shortData[12]][1] != 0 && data[shortData[12]][1] != 1
						&& data[shortData[12]][1] != 9) {// 血刃 修罗
															// 附带魔法技能
					data[shortData[12]][10] = (byte) (getRateChooser(weaponMagicAndSkillLevelProbability) + 1);
				}
				if (data[shortData[12]][1] != 0 && data[shortData[12]][1] != 9) {// 血刃
																					// 修罗
																					// 附带辅助技能
					data[shortData[12]][12] = (byte) (getRateChooser(weaponMagicAndSkillLevelProbability) + 1);
				}
				if (data[shortData[12]][1] == 1 && sceneId == 1) {// 罪恶武器
																	// 第一场景
					data[shortData[12]][12] = 3;
				} else if (data[shortData[12]][1] == 2 && sceneId == 2) {// 圣战武器
																			// 第二场景
					data[shortData[12]][10] = 2;
				}
				// The new slot number is published in shortData[78] for the caller; it is never -1
				// here, which separates success from the full case.
				shortData[78] = shortData[12];
			}
		
		return newOrder;
	}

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
			if (colliMapResult >= COLLI_MASK_SPPOS && colliMapResult < COLLI_MASK_TOUCH)
				return colliMapResult;
		}
		return COLLI_MASK_NONE;
	}

	/**
	 * Offers the strongest healing item first: 18, then 17, then 16. Returns -1 when none is held.
	 */
	public int allowUseBlood() {
		int goodsId = -1;

		if (goodsCounter[18] > 0)
			goodsId = 18;
		else if (goodsCounter[17] > 0)
			goodsId = 17;
		else if (goodsCounter[16] > 0)
			goodsId = 16;
		return goodsId;
	}

	public int allowUseMagic() {
		int goodsId = -1;
		if (goodsCounter[19] > 0)
			goodsId = 19;
		else if (goodsCounter[20] > 0)
			goodsId = 20;
		return goodsId;
	}

	/**
	 * Per-frame game logic. gameState[0] selects the active screen; the staged states spread loading
	 * across frames using count[2] as a step counter and count[3] as the step on which the stage ends.
	 */
	
	/**
	 * Called once per frame. Every staged case increments count[2] by one per call, so each switch
	 * case in a stage runs on exactly one frame.
	 */
	public void buildCount() {
		updateMenuActorEffect();
		switch (gameState[0]) {
		case GAME_MENU:
			switch (menuState[0]) {
			case 11:
				updateActorQuality();
				break;
			case 30:
				// Counts shortData[39] down by one per frame while on this menu and holds it at
				// zero instead of going negative.
				this.shortData[39] = this.shortData[39]>0 ? --this.shortData[39]:0;
				break;

			}
			break;
		case GAME_RUN:
			// While the clear-screen effect runs, normal play, menus and input are skipped and
			// only the player's effects advance.
			if (!isGameClsEffect) {				
				if(!gamePause)
				{
					updateShake();
					updateGameActorEffect();					
					gameRunLogic();
				}
				// When a colour change with colorChange[5] == 0 completes, shortData[126] drops by
				// one; control returns and menu 34 opens only when it reaches zero.
				if (this.shortData[126]>0&&colorChange[0] >=0) {
					if (updateColorChange()) {
						if (colorChange[5] == 0) {
							this.shortData[126]--;
							if (this.shortData[126]==0) {
								notControl = false;
								setCommanState(gameState, GAME_RUN);
								setCommanState(menuState, 34);
							}
						}
					}
				}
				// A finished colour change with colorChange[5] == 2 switches to newSceneId and
				// always enters room 0 before the scene loader runs.
				if (this.shortData[58]==0&&colorChange[0] > 0) {
					if (updateColorChange()) {
						if(colorChange[5] == 2)
						{
							sceneId = newSceneId;
							roomId = 0;
							// Clears element [1][6] of every boss room in the new scene. Scenes
							// with no boss rooms have length 0 and are skipped.
							if (this.bossRoomState[sceneId].length>0) {//重置副本挑战状态
								for (int i = 0; i < this.bossRoomState[sceneId].length; i++) {
									this.bossRoomState[sceneId][i][1][6] = 0;
								}
							}
							setCommanState(gameState, GAME_LOAD_SCENE);
							// count[2] is reset here so the state-35 loader starts from step 1.
							count[2]=0;						
						}
					}
				}
				gameMenuLogic();
				// Direct input is handled only when no menu is open and control has not been taken
				// away.
				if (menuState[0] == 0 && !notControl) {
					controlevent();
				}
				break;
			}
			//清屏动画
			if(player != null&&image_role_all[picIndex[player.type][0]] != null)
			{
				for(int i = 0; i < player.effData.length; i++)
				{
					updateActorEffect(player.effData[i], player);
				}
			}
			break;
		case GAME_STORY_MOVIE://剧情动画
			if(this.shortData[44]>0){
				if(this.shortData[47]>0&&this.shortData[68]==0&&this.shortData[124]<=0){
					keyEvent(key);
					}
			}
			
			updateColorChange();//更新颜色变化效果
			// The loop runs backwards and stops once storyMovie becomes null, because an effect
			// update can clear the movie partway through the list.
			if(storyMovie != null&&eventId[0]>0&&eventData[eventId[0]][3]==1){				
				for(int i = storyMovie.effData.length - 1; i >= 0; i--)
				{
					updateActorEffect(storyMovie.effData[i], storyMovie);
					if (storyMovie == null) {
						break;
					}
				}
			}
			controlevent();		
			break;
			/** 转场初始化 **/
		case GAME_SWITCH_ROOM:
			// Room transition: six frames. Step 1 releases resources, step 2 loads the new room,
			// step 3 resets room state, step 4 applies combo bonuses, and steps 5–6 do nothing
			// before the switch to state 7.
			count[3] = 6;
			count[2]++;
			switch (count[2]) {
			case 1:				
				// Frees role images and animation data 1–27 along with the extra sets, then calls
				// gc so the next room's data has memory available.
				for(int i = 1; i <= 27; i++)
				{
					releaseRoleImage(i);
					releaseAnimateData(i);
				}				
				enemy = null;
				storyMovie = null;
				releaseRoleImage(31);
				releaseAnimateData(31);
				releaseRoleImage(32);
				releaseAnimateData(32);
				releaseRoleImage(37);
				releaseAnimateData(37);
				releaseRoleImage(42);
				releaseAnimateData(42);
				releaseAnimateData(35);
				releaseRoleImage(35);
				releaseAnimateData(39);
				releaseRoleImage(39);
				System.gc();
				
				resetEvent();
				break;
				
			case 2:
				roomProp = null;
				// Records the old room's cell position before roomId changes. roomsInfo holds 5
				// bytes per room: [map id, x, y, ...]. For example, camera x 650 gives 650/320 = 2
				// plus the room's x offset.
				this.shortData[17] = (short)(worldCameraCoord[0] / 320 + roomsInfo[roomId * 5 + 1]);//X坐标
				this.shortData[18] = (short)(worldCameraCoord[1] / 360 + roomsInfo[roomId * 5 + 2]);//Y坐标
				roomId = nextRoomId;
				mapId = roomsInfo[roomId * 5];				
				sceneImageId = getSceneImageId(sceneId);
				// The old map module is dropped before the new one is read, so both are never held
				// at once.
				mapModule[mapMoudleId] = null;
				mapMoudleId = getMapMoudleId(sceneImageId);		
				mapModule[mapMoudleId] = XUtils.getShort2DArray(this.getInputStream("/data/data/mapmodule_" + mapMoudleId + ".mid"));
				roomState[sceneId][roomId] = 1;
				int visitedRoomCount = 0;
				for(int j = 0; j < roomState[sceneId].length; j++)
				{
					if(roomState[sceneId][j] == 1)
					{
						visitedRoomCount++;
					}
				}
				// Percentage of rooms visited in this scene, rounded down by integer division. For
				// example, 3 of 8 rooms gives 300/8 = 37.
				roomOpened[sceneId] = (byte)(visitedRoomCount * 100 / roomState[sceneId].length);
				gameEffect = new Origin();
				gameEffect.effData = new int[12][12];
				roleEffect = new Origin();
				roleEffect.effData = new int[50][12];//显示角色外部识的特效	
				this.shortData[4] = 0;
				loadMapData(mapId);
				// The player's effect buffer is recreated for the new room, so effects running at
				// the time of the transition are dropped.
				player.effData = new int[46][12];
				setGuide();
				resetEvent();
				setArea(0, mapWidths, mapHeights, 0);
				Actor.setCoord(player, playerCoords[0], playerCoords[1]);
				break;
			case 3:
				worldCameraCoord = genCameraCoord(player);
				setBottomData();//im绘制数据加载
				if(sceneId == 29 && roomId == 2){
					// Scene 29, room 2 clears its boss-room list to an empty array, so setBoss
					// below finds no boss rooms there.
					bossRoomState[sceneId] = new short[0][][];
				}
				setBoss();	
				setSceneAni();
				setShake(0, 0);
				this.shortData[35] = 0;
				this.shortData[1] = 0;
				this.shortData[55] = 0;	
				this.shortData[24] = 0;
				this.shortData[61] = 0;
				this.shortData[76] = 0;
				this.shortData[49] = 0;
				this.shortData[33] = -1;
				this.shortData[93] = 0;
				this.shortData[96] = 0;
				this.shortData[62] = 5;
				this.shortData[15] = 0;
				killBossTime=0;
				teachProp = setTeachProp(roomId, teachPropData[sceneId]);
				if (sceneId == 3) {
					smsRoomProp = setSmsRoomProp(roomId, smsRoomPropData);
				} else {
					smsRoomProp = null;
				}
				// Re-entering the same scene sets shortData[87] to 3 instead of 0.
				if (lastSceneId != sceneId) {
					lastSceneId = sceneId;
					this.shortData[87] = (short) 0;
					this.shortData[88] = (short) 0;
				}else{
					this.shortData[87] = (short) 3;
					this.shortData[88] = (short) 0;
				}
				break;
			case 4:		
				// Applies combo power only when shortData[112] is at least 3. With
				// activationEnhanceData[14] == 9 and more than 10 hits, 10 is subtracted instead
				// of 1; for example, 15 hits gives 5 instead of 14.
				if (this.shortData[112] - 1>=2) {			//连击施加力量
					if (activationEnhanceData[14]==9&&this.shortData[112]>10) {
						setDoubleHit(player, this.shortData[112]-10, 520, 304, -2, 1);
					}else {
						setDoubleHit(player, this.shortData[112]-1, 520, 304, -2, 1);
					}					
				}
				if (needdoubleHitDamageAdd(this.shortData[112])>100) {			//连击施加伤害
					setDamageMulpitle(player, needdoubleHitDamageAdd(this.shortData[112]), 530, 264, -2, 1);
				}
				// Sets weapon experience to a fixed value in specific early rooms, depending on
				// the current weapon level.
				if(sceneId == 0 && roomId == 4 && player.weaponLevel == 1)
				{
					weaponExp[player.weaponIndex] = 149;
				}else if(sceneId == 0 && roomId == 7 && player.weaponLevel == 2)
				{
					weaponExp[player.weaponIndex] = 299;
				}else if(sceneId == 0 && roomId == 9 && player.weaponLevel == 3)
				{
					weaponExp[player.weaponIndex] = 590;
				}else if(sceneId == 2 && roomId == 0 && player.weaponLevel == 1)
				{
					weaponExp[player.weaponIndex] = 87;
				}else if(sceneId == 2 && roomId == 3 && player.weaponLevel == 2)
				{
					weaponExp[player.weaponIndex] = 177;
				}else if(sceneId == 2 && roomId == 6 && player.weaponLevel == 3)
				{
					weaponExp[player.weaponIndex] = 350;
				}
				updateEnterDareTollgateData(1);//进入场景地图，刷新一次数据
				System.gc();
				break;
			}
			// This check runs on every frame of the stage. The position is stored again because
			// roomId and the camera changed in steps 2–3.
			if(count[2] >= count[3])
			{
				count[2] = 0;
				this.shortData[17] = (short)(worldCameraCoord[0] / 320 + roomsInfo[roomId * 5 + 1]);//X坐标
				this.shortData[18] = (short)(worldCameraCoord[1] / 360 + roomsInfo[roomId * 5 + 2]);//Y坐标
				gamePause = false;
				setCommanState(gameState, GAME_RUN);
			}
			break;
		case GAME_LOAD_SCENE:
			// Two-step stage. Scene data loads on frame 1 and play resumes on frame 2.
			count[3] = 2;
			count[2]++;
			switch (count[2]) {			
			case 1:
				loadSceneData();
				break;
			}
			if(count[2] >= count[3])
			{
				count[2] = 0;
				gameSoundPlay();
				gamePause = false;
				setCommanState(gameState, GAME_RUN);
				setCommanState(menuState, 0);
				loadAnimateData(39);
				loadRoleImages(39);
				updateMenuCoord();
				setActorEffect(gameEffect, 9, 0, shortData[13], shortData[14], 1, 39, 1, 1, -1, 2, 1);
			}
			break;
		case GAME_STORY_MOVIE_RELEASE:
			count[3] = 10;
			count[2]++;
			switch (count[2]) {
			case 2:
				System.gc();
				break;
			case 8:
				gameSoundPlay();
				break;
			}
			if(count[2] >= count[3])
			{
				count[2] = 0;
				resetColorChange();
				// Movie type 54 returns to caption screen 9 instead of resuming play, so
				// storyMovie is kept.
				if (storyMovie.type == 54) {
					notControl = false;
					returnToGameCaption(9);
					break;
				}
				storyMovie = null;
				setCommanState(gameState, GAME_RUN);
				setCommanState(menuState, 0);
				gamePause = false;
				notControl = false;
			}
			break;
		case GAME_ILLUSTRATOR_CAPTION:	
			if (asideAni != null && asideAni.length > 0) {
				for(int i = 0; i < asideAni.length; i++)//执行动画列
				{					
					for(int j = 0; j < asideAni[i].length; j++)//执行每列内动画效果 
					{
						if(asideAni[i][j] != null)
						{
							if(asideAni[i][j].stopAnim == 0 && asideAni[i][j].isShow == true)
							{
								//位移计算
								asideAni[i][j].y += asideAni[i][j].step[1];
								asideAni[i][j].x += asideAni[i][j].step[0];
								playFrames(asideAni[i][j]);
							}
						}
					}				
				}
			}
			// Advances the aside animation by the canvas frame number. For captions 1, 6, 8 and 9,
			// moveSpeed[0] grows by 1 and moveSpeed[1] shrinks by 2 per frame until each reaches
			// ±MOVE_LENGTH.
			updateAsideAni(++logicListener.number);
			if (logicListener.captiontype == 1 || logicListener.captiontype == 6 || logicListener.captiontype == 8 || logicListener.captiontype == 9) {
				if (logicListener.moveSpeed[0] < MainCanvas.MOVE_LENGTH) {
					logicListener.moveSpeed[0]+=1;
				}
				if (logicListener.moveSpeed[1] > -MainCanvas.MOVE_LENGTH) {						
					logicListener.moveSpeed[1]-=2;
				}
			}
			break;
		case GAME_RETURN_MAIN:
			count[3] = 10;
			count[2]++;
			switch (count[2]) {
			case 2:
				storyMovie = null;
				releaseRoleImage(55);
				releaseAnimateData(55);
				break;
			case 4:
				this.preface = new Origin();
				this.preface.effData = new int[4][12];
				releaseAnimateData(28);
				releaseRoleImage(28);
				releaseAnimateData(0);
				releaseRoleImage(0);
				releaseAnimateData(33);
				releaseRoleImage(33);
				releaseAnimateData(37);
				releaseRoleImage(37);
				enemy = null;
				for(int i = 1; i <= 27; i++)
				{
					releaseRoleImage(i);
					releaseAnimateData(i);
				}
				loadAnimateData(35);
				loadRoleImages(35);
				loadAnimateData(39);
				loadRoleImages(39);
				loadAnimateData(29);
				loadRoleImages(29);
				System.gc();
				break;
			case 8:
				updateMenuCoord();
				setActorEffect(preface, 0, 0, shortData[13], shortData[14], 1, 35, 1, 1, -1, 2, 1);
				setActorEffect(preface, 1, 1, shortData[13], shortData[14], 1, 35, 1, 0, -1, 2, 0);
				resetMenu();
				if (this.shortData[34]>0) {
					buttonState[menuTable][menuLevel[menuTable]][0] = 1;
				}
				this.shortData[73] = 0;
				gameSoundPlay(4, -1);
				break;
			}
			if(count[2] >= count[3])
			{
				setCommanState(gameState, GAME_MENU);
				setCommanState(menuState, 1);
			}
			break;
		case GAME_STORY_MOVIE_LOAD:
			count[3] = 10;
			count[2]++;
			switch (count[2]) {
			case 2:
				loadAnimateData(28);
				loadRoleImages(28);
				loadAnimateData(33);
				loadRoleImages(33);
				break;
			case 8:
				
				// Uses shortData[16] as the movie id. Movies 51 and 53 also start a colour change
				// once the stage ends.
				setStoryMovie(this.shortData[16]);
				break;
			}
			if(count[2] >= count[3])
			{
				count[2] = 0;
				setCommanState(gameState, GAME_STORY_MOVIE);
				
				setCommanState(menuState, 0);
				gamePause = false;
				notControl = true;
				switch (this.shortData[16]) {
				case 51:
				case 53:
					setColorChange(1, 16, 0);
					break;
				}
			}
			break;
		case GAME_INIT:
			// Startup loader over 30 frames. Record 1 of the archive store supplies shortData[34],
			// or -1 when the store is empty; a negative value means no saved game.
			count[3]=30;
			count[2]++;
			switch (count[2]) {
			case 2:
				GameRms gameRms = new GameRms(archiveName);
				byte[] data=new byte[1];
				data[0]=-1;
				if(gameRms.getRecordNums()==0){
					data[0]=-1;
				}else{
					data = gameRms.getRecord(1);
				}
				this.shortData[34] = data[0];
				gameRms.close();

				break;
			case 4:
				
				for(int i=0;i<8;i++){
					this.shortData[100+i] = 0;
				}
				break;
			case 6:
				loadAnimateData(29);
				loadRoleImages(29);
				break;
			case 8:
				loadSnd();
				break;
			case 10:
				// Sound effects are initialised in groups of about ten, spread over several
				// frames.
				MusicEffect.initS(0, 9);
				break;
			case 12:
				MusicEffect.initS(10, 19);
				break;
			case 14:
				MusicEffect.initS(20, 29);
				break;
			case 16:
				MusicEffect.initS(30, 39);
				break;
			case 18:
				MusicEffect.initS(40, 50);
				break;
			case 20:
				mc.setDefaultVolume((byte) 1);
				break;
			case 22:
				loadShareImage();
				break;
			case 24:
				this.preface = new Origin();
				this.preface.effData = new int[4][12];
				loadAnimateData(35);
				loadRoleImages(35);
				break;
			case 26:
				loadAnimateData(39);
				loadRoleImages(39);
				break;
			case 28:
				updateMenuCoord();
				setActorEffect(preface, 0, 0, shortData[13], shortData[14], 1, 35, 1, 1, -1, 2, 1);
				setActorEffect(preface, 1, 1, shortData[13], shortData[14], 1, 35, 1, 0, -1, 2, 0);
				resetMenu();
				break;
			case 29:
				if (this.shortData[34]>0) {
					buttonState[menuTable][menuLevel[menuTable]][0] = 1;
				}
				this.shortData[73] = 0;
				gameSoundPlay(4, -1);
				break;
			}
			if (count[2]>=count[3]) {
				count[2]=0;
				// Leaves count[3] at 50 for the next stage. The tip index advances and wraps to 0
				// when it reaches the tip count.
				count[3]=50;
				shortRmsData[10]++;
				shortRmsData[10] = (short) (shortRmsData[10]>=tipsjieduanLength()?0:shortRmsData[10]);
				mc.setDefaultVolume((byte) 1);
				MediaControl.writeMediaState();
				gameSoundPlay(4, -1);
				setCommanState(gameState, GAME_MENU);
				setCommanState(menuState, 1);
			}
			break;
		case GAME_LOAD:
			// New or continued game loader. This stage ends only when count[2] > 30, so it takes
			// 31 frames, unlike the other stages that use >=.
			count[3] = 30;
			count[2]++;
			switch (count[2])
			{
			case 2:
				loadRoleImages(36);
				releaseRoleImage(35);
				releaseAnimateData(35);
				releaseRoleImage(39);
				releaseAnimateData(39);
				for(int i = 1; i <= 27; i++)
				{
					releaseRoleImage(i);
					releaseAnimateData(i);
				}
				releaseRoleImage(31);
				releaseAnimateData(31);
				releaseRoleImage(32);
				releaseAnimateData(32);
				releaseRoleImage(37);
				releaseAnimateData(37);
				releaseRoleImage(42);
				releaseAnimateData(42);
				
				
				loadAnimateData(29);
				loadRoleImages(29);
				loadAnimateData(28);
				loadRoleImages(28);
				
				loadAnimateData(56);
				loadRoleImages(56);
				loadAnimateData(0);
				loadRoleImages(0);
				break;
			case 4:
				loadAnimateData(33);
				loadRoleImages(33);
				break;
			case 6:
				loadRoleImages(34);
				break;
			case 8:
				loadAnimateData(30);
				loadAnimateData(31);
				loadAnimateData(32);
				loadAnimateData(34);
				loadAnimateData(37);
				break;
			case 12:				
				lastSceneId = sceneId;
				roomState = new byte[30][];
				for(int i = 0; i < roomState.length; i++)
				{
					roomState[i] = new byte[sceneRoomLength[i]];
				}
				// Creates a fresh shortData array, which discards all runtime flags. The
				// saved-game check that follows reads the new array, in which shortData[34] is 0
				// rather than negative, so at that point loadPlayerData runs.
				this.shortData = new short[this.shortData.length];
				
				EventOrder = new int[0];
				if(shortData[34] < 0){
					resetData();
				}else{
					loadPlayerData();					
					// resetData runs if loading the save leaves shortData[34] negative.
					if (this.shortData[34]<0) {
						resetData();
					}
				}
				player.jState = 0;
				player.jIndex = 2;
				player.jFrame = 0;
				break;
			case 16:
				enemyQuality = XUtils.getShort2DArray(this.getInputStream("/data/data/enemyQuality.mid"));
				doorsInfo = XUtils.getByte2DArray("/data/data/doorsInfo.mid");
				break;
			case 20:
				roomProp = null;
				shortData[35] = 0;
				this.shortData[86] = 0;
				// With a save present, every NPC of type 31 has action 0 reset. Each npc element
				// is assumed to be non-null.
				if (shortData[34]>=0) {
					shortData[35] = 0;
					this.shortData[86] = 1;
					if (npc!=null) {
						for (int i = 0; i <npc.length; i++) {
							if (npc[i].type==31) {
								updateActorAction(npc[i], 0, 0);
							}
						}	
					}					
				}
				roomsInfo = XUtils.getByteArray(this.getInputStream("/data/roominfo/scene_" + sceneId + "_roominfo.mid"));
				mapId = roomsInfo[roomId * 5];
				sceneImageId = getSceneImageId(sceneId);
				mapModule[mapMoudleId] = null;
				mapMoudleId = getMapMoudleId(sceneImageId);
				mapModule[mapMoudleId] = XUtils.getShort2DArray(this.getInputStream("/data/data/mapmodule_" + mapMoudleId + ".mid"));
				roomState[sceneId][roomId] = 1;
				loadSceneImages(sceneImageId);
				loadAnimateData(28);
				loadAnimateData(29);
				loadAnimateData(30);
				loadRoleImages(28);
				loadRoleImages(29);
				loadRoleImages(30);
				if(sceneId==3){
					updateActorAction(this.player, 15, 0);				
				}else{
					updateActorAction(this.player, 0, 0);					
				}
				int visitedRoomCount = 0;
				for(int j = 0; j < roomState[sceneId].length; j++)
				{
					if(roomState[sceneId][j] == 1)
					{
						visitedRoomCount++;
					}
				}
				roomOpened[sceneId] = (byte)(visitedRoomCount * 100 / roomState[sceneId].length);
				gameEffect = new Origin();
				gameEffect.effData = new int[12][12];
				roleEffect = new Origin();
				roleEffect.effData = new int[50][12];//显示角色外部识的特效	
				this.shortData[4] = 0;
				loadMapData(mapId);
				this.setGuide();
				// Scene 3 limits the horizontal area to move_area_grid * 20 instead of the full
				// map width.
				if(sceneId == 3)
				{
					setArea(0, this.move_area_grid * 20, mapHeights, 0);
				}else
				{
					setArea(0, mapWidths, mapHeights, 0);
				}
				this.shortData[87] =0;
				this.shortData[88] =0;
				break;
			case 22:
				setBoss();
				setBottomData();
				setSceneAni();
				updateSaleOrder();
				lastSceneId = sceneId;
				break;
			case 26:
				if(shortData[34] < 0)
				{
					setEvent(35);
				}
				break;
			case 28:				
				teachProp = setTeachProp(roomId, teachPropData[sceneId]);
				this.shortData[24] = 0;
				if (sceneId == 3) {
					smsRoomProp = setSmsRoomProp(roomId, smsRoomPropData);
				} else {
					smsRoomProp = null;
				}
				reviveTime[0] = 0;
				setActorEffect(player, 19, 79, 0, 0, player.face, 28, 1, 0, -1, 1, 0);
				break;
			case 30:
				loadTouchImage();
				break;
			}
			if(count[2] > count[3])
			{
				count[2] = 0;
				setCommanState(gameState, GAME_RUN);
				setCommanState(menuState, 0);
				gamePause = false;				
				gameSoundPlay();
				notControl = false;
			}
			break;
		case GAME_LOGO_1:
			// Splash screens 40 and 41 each last 30 frames and clear img on exit. State 41 sets up
			// count[2] and count[3] for startup state 33 and writes gameState[0] directly.
			count[0]++;
			count[1] = 30;
			if (count[0] >= count[1]) {
				count[0] = 0;
				for (int i = 0; i < img.length; i++) {
					img[i] = null;
				}
				setCommanState(gameState, GAME_LOGO_2);
			}
			break;
		case GAME_LOGO_2:
			count[0]++;
			count[1] = 30;
			if (count[0] >= count[1]) {
				count[0] = 0;
				for (int i = 0; i < img.length; i++) {
					img[i] = null;
				}
				count[2] = 0;
				count[3] = 30;
				loadRoleImages(36);
				shortRmsData[10] = (short) getRandom(6);
				gameState[0] = GAME_INIT;
			}
			break;
		}
		// Timers that run down once per frame in every state. shortData[68] counts down only while
		// shortData[47] == 1.
		if(shortData[47] == 1 && shortData[68] > 0)
		{
			shortData[68] -= 1;
		}
		if(shortData[74] > 0)
		{
			shortData[74]--;
		}

		logicListener.getCountTotal(count);
		// The advertisement shows only during the loading states 32, 33 and 38 and is stopped in
		// every other state.
		if(gameState[0] == GAME_INIT || gameState[0] == GAME_LOAD || gameState[0] == GAME_RETURN_MAIN )
		{
			if(!AvengerActivity.AdIsShow)
				AvengerActivity.AdShow(0);
		}else
		{
			if(AvengerActivity.AdIsShow)
				AvengerActivity.AdStop();
		}

	}

  	/**
  	 * 绘图
  	 */
  	public void buildGraphics() {
  		switch (gameState[0]) {
  		case GAME_EXIT:
  		{
  			gameExitData();
  		}
  		break;
  		case 7:{
  			gameRunToPaint();
  			switch (menuState[0]) {
  			case 2:// 暂停
  				logicListener.drawMenuPause(image_role_all, menuEffect,MenuPauseOrder, buttonState[menuTable][menuLevel[menuTable]]);
  				break;
  			case 13:{// 地图
  				// The player position is turned into a world position by adding the room's offset
  				// in 320x360 screen cells.
  				logicListener.drawMenuMap(image_role_all,0,menuEffect,roomsInfo,doorsInfo,roomState[sceneId],mapSize,player.x+roomsInfo[roomId*5+1]*320,
  						player.y+roomsInfo[roomId*5+2]*360,
  						shortData[17],shortData[18],
  						roomThrone,roomPropRmsData,1);
  			}
  				break;
  			case 14:{// 存储	
  				logicListener.drawMenuSaver(image_role_all,menuEffect,menuType,allString_tips);
  			}
  				break;
  			case 19:// 游戏结束
  				logicListener.drawMenuGameOver(image_role_all,menuType);
  				break;
  			case 22:// 通关成绩
  			{
  				logicListener.drawTimeResult(image_role_all,menuEffect,shortData[7],killBossTime,shortData[63]);
  			}
  			break;
  			case 23:// 升级菜单
  				logicListener.drawMenuLevelUp(image_role_all, menuEffect,player);
  				break;
  			case 24:// 武器升级
  				logicListener.drawMenuWeaponLevelUp(image_role_all, menuEffect,shortData[23],player,allString[1][0]);
  				break;
  			case 25:// Boss提示
  				logicListener.drawMenuBossTips(image_role_all, menuEffect,bossRoomState[sceneId][shortData[22]][1][1],enemyDropProp[bossRoomState[sceneId][shortData[22]][1][1]][0][3]-6);
  				break;
  			case 31:// 挑战tips
  				logicListener.drawMenuDareTips(image_role_all, menuEffect);
  				break;
  			case 32:// 挑战成功tips
  				logicListener.drawMenuDareSuccessTips(image_role_all, menuEffect);
  				break;
  			case 33:// 激活成功tips
  				logicListener.drawActivatiionEnhanceTips(image_role_all, menuEffect,weaponData);
  				if (roleEffect!=null) {
  					for (int i = 0; i < roleEffect.effData.length; i++) {
  						// Only effect 49 of roleEffect, and below only effect 19 of menuEffect,
  						// are drawn, and only in states 0 or 3.
  						if (i==49) {
  							if (roleEffect.effData[i][11]==0
  									||roleEffect.effData[i][11]==3) {
  								controlActorEffPaint(roleEffect.effData[i], 0, 0,28);
  							}
  						}
  					}
  				}
  				if (menuEffect!=null) {
  					for (int i = 0; i < menuEffect.effData.length; i++) {
  						if (i==19) {
  							if (menuEffect.effData[i][11]==0
  									||menuEffect.effData[i][11]==3) {
  								controlActorEffPaint(menuEffect.effData[i], 0, 0,28);
  							}
  						}
  					}
  				}
  				break;
  			case 34://验证
  				logicListener.drawValidate(image_role_all);
  				break;
  			}
  		}
  			break;
  		case GAME_MENU:
  			switch (menuState[0]) {
  			case 1:// 选择菜单
  				logicListener.drawMenuMain(MenuMainOrder,buttonState[menuTable],menuType,preface,image_role_all);
  				break;
  			case 3:// 二级菜单 设置
  				logicListener.drawMenuSettings(image_role_all,mc);
  				break;
  			case 4:
  				logicListener.drawMenuHelp(image_role_all,menuEffect, shortData[66], shortData[67]);
  				break;
  			case 5:
  				logicListener.drawMenuAbout(image_role_all);
  				break;
  			case 11:// 游戏系统 
  				switch (MenuGameSystemOrder[menuTable]) {
  				case 21:// 角色状态
  					logicListener.drawMenuState(image_role_all,weaponEnhanceData[0], weaponData, weaponExp, buttonState[menuTable],player,allString[1][0]);
  					break;
  				case 22:// 武器状态
  					logicListener.drawMenuWeapon(image_role_all,menuLevel[menuTable], menuType, menuEffect, weaponData, weaponExp, WeaponOrder, buttonState[menuTable],player,allString[1]);
  					break;
  				case 23:// 物品道具
  					logicListener.drawMenuGoods(image_role_all,menuLevel[menuTable],menuEffect, GoodsOrder, buttonState[menuTable],goodsCounter,allString[1][0]);
  					break;
  				case 24:// 升级激活
  					logicListener.drawMenuEnhance(image_role_all, menuEffect, EnhanceOrder, weaponEnhanceState, buttonState[menuTable],player,allString[1][0]);
  					break;
  				case 25:
  					logicListener.drawMenuCollect(image_role_all,menuEffect, CollectOrder, buttonState[menuTable],allString[1][0]);
  					break;
  				}
  				break;
  			case 12:
  				switch (BusinessmanOrder[menuTable]) {
  				case 27:
  					logicListener.drawBusinessmanShop(image_role_all,menuEffect,menuType, goodsCounter, BusinessmanShopOrder, menuLevel[menuTable], buttonState[menuTable],player,allString[1][0]);
  					break;
  				case 28:
  					logicListener.drawBusinessmanSale(image_role_all,menuEffect,menuType, goodsCounter, BusinessmanGoodsOrder, WeaponOrder, BusinessmanSaleOrder, weaponQuality, weaponData, menuLevel[menuTable], buttonState[menuTable],player,allString[1][0]);
  					break;
  				}
  				break;
  			case 28:// 武器升级
  				logicListener.drawMenuWeaponEnhance(image_role_all,weaponData, weaponExp, WeaponEnhanceOrder, menuEffect, weaponEnhanceState, menuLevel[menuTable], menuType, buttonState[menuTable],player,allString[1][0]);
  				break;
  			case 30:
  				logicListener.drawMenuPass(shortData[39]);
  				break;
  			case 40:
  				logicListener.drawMenuNoteShop(image_role_all,menuEffect,MenuPauseOrder,logicListener.MenuNoteIndex);
  				break;
  			case 41:
  				logicListener.drawMenuSmsEnhance(image_role_all,SmsEnhanceList,menuEffect,player,buttonState[menuTable][menuLevel[menuTable]]);
  				break;
  			case 42:// 支付二次确认菜单
  				logicListener.drawMenuSecondary(image_role_all);
  				break;
  			case 43:
  				logicListener.drawMenuSecondaryExit(image_role_all);
  				break;
  			case 44://评价窗口
  				logicListener.drawMenuPingjia(image_role_all);
  				break;
  			}
  			break;
  		case GAME_STORY_MOVIE:
  			if (storyMovie!=null) {
  				logicListener.fillRect(0, 0, 640, 360,gameStoryMovieColor[storyMovie.type-50][shortData[99]][0]);
  				controlActorEffPaint(storyMovie.effData[1], 320, -180,50);
  				controlActorEffPaint(storyMovie.effData[0], 320, -180,50);
  			}
  			// A set flag gives one white frame, then is cleared.
  			if (shortData[1]==1) {
  				logicListener.fillRect(0, 0, 640, 360,0xffffff);
  				shortData[1]=0;
  			}
  			// shortData[10] moves toward shortData[11] by 2 per frame and is clamped so it never
  			// passes it.
  			if (shortData[10]<shortData[11]) {
  				shortData[10]+=2;
  				if (shortData[10]>shortData[11]) {
  					shortData[10]=shortData[11];
  				}
  			}
  			logicListener.drawEvent(gameEffect, menuEffect,shortData[77],
  					shortData[78],shortData[79],
  					shortData[47],shortData[68],
  					eventId[0],eventData,allString,image_role_all);

  			drawColorChange();

  			if(storyMovie != null && storyMovie.type==55)
  			{
  				if( shortData[74]==0)
  				{
  					logicListener.drawPrefaceString();
  				}
  			}
  			break;
  		case GAME_LOAD:
  		case GAME_INIT:
  		case GAME_STORY_MOVIE_RELEASE:
  		case GAME_STORY_MOVIE_LOAD:
  		case GAME_RETURN_MAIN:
  			logicListener.fillRect(0, 0, 640, 360,0);
  			logicListener.drawProgressBar(image_role_all,count[2],count[3]);
  			logicListener.drawProgressBarString(allString_tips,shortRmsData[10]);
  			break;
  		case GAME_REQ_SND:
  			logicListener.drawMenuSoundReq(image_role_all);
  			break;
  		case GAME_PAUSE:
  			logicListener.drawGamePause(image_role_all);
  			break;
  		case GAME_SWITCH_ROOM:
  			logicListener.drawMenuMap(image_role_all,1,menuEffect,roomsInfo,doorsInfo,roomState[sceneId],mapSize,player.x+roomsInfo[roomId*5+1]*320,
  					player.y+roomsInfo[roomId*5+2]*360,
  					shortData[17],shortData[18],
  					roomThrone,roomPropRmsData,0);
  			break; 
  		case GAME_ILLUSTRATOR_CAPTION:
  			logicListener.drawIllustratorCaption(image_role_all, menuEffect,allString[4], 10, 20, 260);
  			break;
  		case GAME_LOAD_SCENE:
  			logicListener.fillRect(0, 0, 640, 360,0xffffff);
  			break;
  		case GAME_LOGO_2:
  			gameInitData();
  			break;
  		case GAME_LOGO_1:
  			img[1] = XUtils.createImage("/s60/01.png");
  			logicListener.paintSpLogo(img);
  			break;
  		case GAME_PPSSMS_SUCCESS:
  			logicListener.drawGamePPSsmsSuccess(image_role_all);
  			break;
  		}

  		// Events and the colour overlay are drawn last so they sit above the scene. The pause
  		// screen gets neither, and state 28 is left out because it already drew both above.
  		if (gameState[0]!=GAME_PAUSE) {
  			if (gameState[0]!=GAME_STORY_MOVIE&&gameState[0]!=GAME_OVER) {
  				logicListener.drawEvent(gameEffect, menuEffect,shortData[77],
  						shortData[78],shortData[79],
  						shortData[47],shortData[68],
  						eventId[0],eventData,allString,image_role_all);
  			}
  			if (gameState[0]!=GAME_STORY_MOVIE&&gameState[0]!=GAME_ILLUSTRATOR_CAPTION) {
  				drawColorChange();		
  			}
  		}
  	}

public void clearBullet(Enemy enemy) {
	if (enemy.bullets!=null&&enemy.bullets.length>0) {
		// Only the slots of the current weapon type are cleared.
		for (int i = 0; i < enemy.bullets[enemy.weaponType].length; i++) {
			enemy.bullets[enemy.weaponType][i][0]=0;
			enemy.bulletCounts[enemy.weaponType]--;
		}
	}
}

public void clearKeyCode(int keyCode){
	        	isKeyRepeat = false;
	        	key = 0;
}
    	
		public void controlActorEffPaint(int[] e, int x, int y
				,int depth) {
			// Effects with e[8] of 0 or less are not drawn.
			if (e[8]> 0) {
 			logicListener.drawEffection(e, x, y,1, image_role_all,
 					worldCameraCoord[0]+shortData[19],
 					worldCameraCoord[1]+shortData[20]
								);
  			}			 
  		}
    	
		public void createRMS() {
	
			GameRms gr = new GameRms(this.archiveName);

			byte[] record = { -1 };
			// An empty store gives 1; otherwise the first byte of record 1 is used.
			if (gr.getRecordNums() == 0) {
				record[0] = 1;
			} else {
				record = gr.getRecord(1);
			}
			shortData[34]=record[0];
			gr.close();
		}
		
		public void drawColorChange() {
			// The overlay covers the whole 640x360 screen and is drawn only while colorChange[0]
			// is above 0.
			if (colorChange[0] > 0) {
				logicListener.fillArgbRect(
 						colorChange[1],
						colorChange[3],
						0,0, 
						640,360, null);
		 	}
		}

		public void drawPingJia(Graphics g) {
			{
 				g.drawImage(imgShare[0], 640, 360,40);
			}
			{
				g.drawImage(imgShare[2], 20, 350,36);
				g.drawImage(imgShare[3], 20+60, 350,36);
 			}
 		}
 
		public void gameExitData() {
			// Cleanup runs only once count[0] has reached count[1].
			if (count[0] >= count[1]) {
				gameGC();
			}
		}
		public void gameGC() {
		}
 
		public void gameInitData() {
			if (img[0]==null) {
				for (int i = 1; i <=2; i++) {
					img[i]= createImage("/s60/0"+i+".png");
				}
			}
			logicListener.initDataToPaint(img,2);
		}
		public void gamePause(){

			resetKeyState();
			if (playSound>=0) {
				stopSound();	
			}
			// Loading, logo and sound-prompt states are not switched to the pause screen.
			switch (gameState[0]) {
			case GAME_LOAD_SCENE:
			case GAME_LOAD:
			case GAME_REQ_SND:
			case GAME_INIT:
			case GAME_SWITCH_ROOM:
			case GAME_LOGO_0:
			case GAME_STORY_MOVIE_RELEASE:
			case GAME_LOGO_1:
			case GAME_RETURN_MAIN:
			case GAME_STORY_MOVIE_LOAD:
			case GAME_LOGO_2:
				break;
				
			default:
				// Skipped when already paused so the saved state is not replaced by the pause
				// state itself.
				if (gameState[0]!=GAME_PAUSE) {
					gamePauseStateBack=gameState[0];
					gameState[0] =GAME_PAUSE;
					// The pause screen is painted right away, before the thread is stopped below.
					logicListener.repaint();
					logicListener.serviceRepaints();
				}
				break;
			}
			logicListener.threadPause=true;
		}
		public void gameReturn(){
			logicListener.threadPause=false;	
			System.gc();
		}
		public void gameSoundPlay(int id,int n){
 			// A count of 0 plays nothing and leaves the history unchanged.
 			if (n!=0) {
	 			stopAllSound();
				loadSnd(id);
 				// The previous sound moves to slot 1 before slot 0 is overwritten, so the last two
 				// requests are kept.
 				sndHistory[1][0]=sndHistory[0][0];
 				sndHistory[1][1]=sndHistory[0][1];
 				sndHistory[1][2]=sndHistory[0][2];
				sndHistory[0][0] = id;
				sndHistory[0][1] = n;
				sndHistory[0][2] =1;//是否启用
				mc.soundPlay(snd[id] , 1, 1, n, 1);
				// -1 表示循环播放，记录当前背景音乐
 				if (n==-1) {
					this.playSound=id;
				}
 			}
		}
		
	//获取碰撞区域
  	public void getBiHitArea(  
  			int x0, int y0,int width0,int height0,
  			int x1, int y1,int width1,int height1,
  			int[] hitArea){
 			// The result is the overlap of two boxes whose y is the top edge and whose bottom is y
 			// minus height, so the top is the lower of the two y values and the bottom is the
 			// higher of the two bottoms. Example: x0=0,w0=10 and x1=5,w1=10 give x=5 and width=5.
 			// Width or height comes out zero or negative when the boxes do not overlap.
 			hitArea[0]=(x0>x1)?x0:x1;
 			hitArea[1]=(y0<y1)?y0:y1;
 			int lowerBorder=(y0-height0>y1-height1)?y0-height0:y1-height1;
 			hitArea[2]=(x0+width0<x1+width1)?x0+width0:x1+width1;
 			hitArea[2]=hitArea[2]-hitArea[0];
 			hitArea[3]=hitArea[1]-lowerBorder;
		}
			
			public int getActivationEnhanceAttribute(int[] data) {
				// Each of the three entries must be 0, 1 or 2; all 27 combinations are listed, so
				// -1 comes back only when an entry is outside that range.
				if (data[0]==0&&data[1]==0&&data[2]==0) {
					 return 0;
				}
				if (data[0]==1&&data[1]==1&&data[2]==1) {
					 return 1;
				}
				if (data[0]==2&&data[1]==2&&data[2]==2) {
					return 2;
				}
				if (data[0]==0&&data[1]==1&&data[2]==1) {
					return 3;
				}
				if (data[0]==1&&data[1]==0&&data[2]==1) {
					return 4;
				}
				if (data[0]==1&&data[1]==1&&data[2]==0) {
					return 5;
				}
				if (data[0]==0&&data[1]==0&&data[2]==1) {
					return 6;
				}
				if (data[0]==0&&data[1]==1&&data[2]==0) {
					return 7;
				}
				if (data[0]==1&&data[1]==0&&data[2]==0) {
					return 8;
				}
				if (data[0]==0&&data[1]==2&&data[2]==2) {
					return 9;
				}
				if (data[0]==2&&data[1]==0&&data[2]==2) {
					return 10;
				}
				if (data[0]==2&&data[1]==2&&data[2]==0) {
					return 11;
				}
				if (data[0]==0&&data[1]==0&&data[2]==2) {
					return 12;
				}
				if (data[0]==0&&data[1]==2&&data[2]==0) {
					return 13;
				}
				if (data[0]==2&&data[1]==0&&data[2]==0) {
					return 14;
				}
				if (data[0]==2&&data[1]==1&&data[2]==1) {
					return 15;
				}
				if (data[0]==1&&data[1]==2&&data[2]==1) {
					return 16;
				}
				if (data[0]==1&&data[1]==1&&data[2]==2) {
					return 17;
				}
				if (data[0]==2&&data[1]==2&&data[2]==1) {
					return 18;
				}
				if (data[0]==2&&data[1]==1&&data[2]==2) {
					return 19;
				}
				if (data[0]==1&&data[1]==2&&data[2]==2) {
					return 20;
				}
				if (data[0]==0&&data[1]==1&&data[2]==2) {
					return 21;
				}
				if (data[0]==0&&data[1]==2&&data[2]==1) {
					return 22;
				}
				if (data[0]==1&&data[1]==0&&data[2]==2) {
					return 23;
				}
				if (data[0]==1&&data[1]==2&&data[2]==0) {
					return 24;
				}
				if (data[0]==2&&data[1]==0&&data[2]==1) {
					return 25;
				}
				if (data[0]==2&&data[1]==1&&data[2]==0) {
					return 26;
				}
				return -1;
			}

			public int getActivationEnhanceOpened() {
				int opened=0;
				for (int i = 0; i < activationEnhanceState.length; i++) {
					opened+=activationEnhanceState[i][0];
				}
				return opened;
			}

			public int getEnhanceColor(int level) {
				int c=0;
				// Groups levels in fives: 0-14 give 0, 15-29 give 1, 30-39 give 2. Levels of 40 or
				// more, or negative, fall through to 0.
				switch (level/5) {
				case 7:c=2;
					break;
				case 6:c=2;
					break;
				case 5:c=1;
					break;
				case 4:c=1;
					break;
				case 3:c=1;
					break;
				case 2:c=0;
					break;
				case 1:c=0;
					break;
				case 0:c=0;
					break;

				}
				return c;
			}

			public int getGameKey(int KEY) {
				return isIntegerInArray(KEY,  GameKeys);
			}

			public int getMapMoudleId(int worldLocation) {
				int ModuleId=-1;
				// Locations 0-11 repeat modules 0-3 in order; any other location returns -1.
				switch (worldLocation) {
				case 0:ModuleId=0;
					break;
				case 1:ModuleId=1;
					break;
				case 2:ModuleId=2;
					break;
				case 3:ModuleId=3;
					break;
				case 4:ModuleId=0;
					break;
				case 5:ModuleId=1;
					break;
				case 6:ModuleId=2;
					break;
				case 7:ModuleId=3;
					break;
				case 8:ModuleId=0;
					break;
				case 9:ModuleId=1;
					break;
				case 10:ModuleId=2;
					break;
				case 11:ModuleId=3;
					break;

				}
				return ModuleId;
			}

			public int getMissionOpened() {
				int a_missionOpened=0;
				for (int i = 0; i < missionOpened.length; i++) {
					a_missionOpened+=missionOpened[i][0];
				}
				// Gives a whole-number percentage of opened missions. An empty missionOpened array
				// divides by zero.
				a_missionOpened=100*a_missionOpened/missionOpened.length;
				return a_missionOpened;
			}

			public int getNeedExp(int level) {
				// Example: level 10 needs 250+10+900 = 1160.
				return 250+level+level*level*9;
			}

			public int getOriginalImageIndex(int id) {
				int index=0;
				// Ids not listed return 0, not the id itself.
				switch (id) {
					case 151: 
					case 152:index=150;
					break;				

					case 157: 
					case 158:index=156;
					break;				

					case 163:
					case 164:index=162;
					break;				

					case 166:
					case 167: index=165;
					break;				
				}
				return index;
			}

			public int getPlayerMoveSpeed() {
 				// Integer math truncates. Example: a bonus of 0 gives 10 and a bonus of 25 gives
 				// 12.
 				return  (100+activationEnhanceData[11])*10/100;
			}

			public int getRoomOpened() {
				int roomOpenedNum=0;
				for (int i = 0; i < roomOpened.length; i++) {
					roomOpenedNum+=roomOpened[i];
				}
				return roomOpenedNum;
			}

			public int getSceneImageId(int i) {
				return tempSceneImageId[i];
			}

			public int getWeaponEnhancePrice(int quality, int strip,
					int state) {
				int baserate=0;
				switch (quality) {
				case 1:baserate=1;
					
					break;
				case 2:baserate=2;
					
					break;
				case 3:baserate=3;
					
					break;
				case 4:baserate=5;
					
					break;
				}
				
				int colorRate=0;
				switch (strip) {
				case 0xffffff:colorRate=1;
					
					break;
				case 0xff6600:colorRate=16;
					
					break;
				case 0xb25ff9:colorRate=15;
					
					break;
				case 0x65d86d:colorRate=2;
					
					break;
				case 0x3db4eb:colorRate=8;
					
					break;
				}
				// An unknown quality or strip colour leaves a rate of 0 and so a price of 0.
				// Example: quality 2 with 0x3db4eb costs 2*8 times weaponEnhancePrice[state].
				return baserate*colorRate*weaponEnhancePrice[state];
			}

			public int getWeaponEnhanceState() {
				int states=0;
				for (int i = 0; i < weaponEnhanceState.length; i++) {
					states+=weaponEnhanceState[i][0];
				}
				// Percentage of enhance slots turned on, truncated; an empty array divides by
				// zero.
				return 100*states/weaponEnhanceState.length;
			}

			public int getWeaponGet() {
				int get=0;
				for (int i = 0; i < weaponGet.length; i++) {
					get+=weaponGet[i];
				}

				return get*10;
			}

			/**
			 * Opens the merchant (game state 4, menu 12) from the pause menu or the merchant NPC.
			 * The sale list is rebuilt from the goods and weapons held; the music stops and play
			 * waits until the shop is left.
			 */
			private void intoBusinessman() {
				resetKeyState();
				resetEvent();
				stopAllSound();
				resetMenu();
				setMenuEffect();
				updateSaleOrder();
				gamePause = true;
				setCommanState(gameState, GAME_MENU);
				setCommanState(menuState, 12);
			}

			public void initNoteShop() {
				// The current states are saved before the switch so they can be restored when the
				// shop closes.
				temporaryMenuState=menuState[0];
				temporaryGameState=gameState[0];

				setCommanState(gameState, GAME_MENU);
				setCommanState(menuState, 40);
				logicListener.MenuNoteIndex=0;
			}

			public boolean isAllEnemyDeath(Enemy[] enemy) {
				for (int i = 0; i < enemy.length; i++) {
					// Null slots count as dead, and an empty array returns true.
					if (enemy[i]!=null&&enemy[i].enable) {
						return false;
					}
				}
 				return true;
			}

			public boolean isDropProp(Actor monster) {
				// Only scenes past 3 cut the drop rate; earlier scenes, or a player below the
				// monster's level, always drop.
				if (sceneId>3) {//按玩家与怪物的等级差降低掉落率
					dropLimit=100;
					levelNum=player.level[0]-monster.level[0];
					if (levelNum>=0) {
						// Each level the player is above the monster costs 20 points. Example: a
						// gap of 3 leaves a limit of 40, so a random value above 40 means no drop;
						// a gap of 5 or more never drops.
						dropLimit=dropLimit-levelNum*20;
						if (dropLimit<=0) {
							return false;
						}else {
							if (getRandom(100)>dropLimit) {
								return false;
							}else {
								return true;
							}
						}
					}
				}
  				return true;
			}

	public void keyAutoCaption() {
		logicListener.color = 0;
		logicListener.stringIndex = 0;
		logicListener.moment = 0;
		logicListener.countStop[0] = logicListener.countStop[1] = 0;
		logicListener.moveSpeed[0] = logicListener.moveSpeed[1] = 0;
		logicListener.number = 0;
		switch (logicListener.captiontype) {
		case 0:
			logicListener.captiontype = 1;
			break;
		case 1:
			setCommanState(gameState, GAME_LOAD);
			releaseAnimateData(40);
			releaseRoleImage(40);
			break;
		case 2:
			logicListener.captiontype = 3;
			break;
		case 3:
			logicListener.captiontype = 4;
			break;
		case 4:
			logicListener.captiontype = 5;
			break;
		case 5:
			logicListener.captiontype = 6;
			break;
		case 6:
			logicListener.captiontype = 7;
			break;
		case 7:
			logicListener.captiontype = 8;
			break;
		case 8:
			updateActorAction(player, 0, 0);
			setCommanState(gameState, GAME_RUN);
			setCommanState(menuState, 0);
			sceneId = newSceneId = 1;
			roomId = 0;
			setCommanState(gameState, GAME_LOAD_SCENE);
			releaseAnimateData(40);
			releaseRoleImage(40);
			setColorChange(1, 16, 0);
			count[2] = 0;
			break;
		case 9:
			setColorChange(1, 8, 0);
			setCommanState(gameState, GAME_RUN);
			setEvent(242);
			releaseAnimateData(40);
			releaseRoleImage(40);
			break;
		case 10:
			// Captions 10, 11 and 12 all end the same way: game state 28, colour change (1, 8, 0),
			// then release of animation and role images slot 40.
			setCommanState(gameState, GAME_STORY_MOVIE);
			setColorChange(1, 8, 0);
			releaseAnimateData(40);
			releaseRoleImage(40);
			break;
		case 11:
			setCommanState(gameState, GAME_STORY_MOVIE);
			setColorChange(1, 8, 0);
			releaseAnimateData(40);
			releaseRoleImage(40);
			break;
		case 12:
			setCommanState(gameState, GAME_STORY_MOVIE);
			setColorChange(1, 8, 0);
			releaseAnimateData(40);
			releaseRoleImage(40);
			break;
		}
	}

	public void keyBusinessman(int keyTime) 
	{
		// adjust the purchase quantity
		if (BusinessmanOrder[menuTable] == 27 && menuLevel[menuTable] == 1
				&& menuType == 0) {
			if (getKeyState(-3) == 1 || getKeyState(52) == 1) {
				resetKeyState();
				if (shortData[8] > 1) {
					shortData[8] = (short) (shortData[8] - 1);
				}
			} else if (getKeyState(-4) == 1 || getKeyState(54) == 1) {
				resetKeyState();
				if (goodsCounter[BusinessmanShopOrder[buttonState[menuTable][0][0]]]
						+ shortData[8] < 999
						&& shortData[8] < 99)
					shortData[8]++;
			} else if (getKeyState(-1) == 1 || getKeyState(50) == 1) {
				resetKeyState();
				if (goodsCounter[BusinessmanShopOrder[buttonState[menuTable][0][0]]]
						+ shortData[8] < 999
						&& shortData[8] < 99) {
					int freight = 10;
					int stockRoom = 10;
					int countRoom = 10;
					// Quantity plus stock held is capped at 999, so near that cap the step of ten
					// shrinks. With 995 held and a quantity of 2, the room is 999 - 997 = 2.
					if (goodsCounter[BusinessmanShopOrder[buttonState[menuTable][0][0]]]
							+ shortData[8] < 999
							&& goodsCounter[BusinessmanShopOrder[buttonState[menuTable][0][0]]]
									+ shortData[8] + 10 > 999)
						stockRoom = 999
								- (goodsCounter[BusinessmanShopOrder[buttonState[menuTable][0][0]]] + shortData[8]);
					// The quantity is also capped at 99. With a quantity of 95, the room is 99 -
					// 95 = 4, so the step becomes 4 and the quantity lands on 99.
					if (shortData[8] < 99 && shortData[8] + 10 > 99)
						countRoom = 99 - shortData[8];
					// The step is the smallest of 10, the room left in stock and the room left
					// under 99.
					if (10 > stockRoom)
						freight = stockRoom;
					if (freight > countRoom)
						freight = countRoom;

					shortData[8] += freight;
				}
			} else if (getKeyState(-2) == 1 || getKeyState(56) == 1) {
				resetKeyState();
				if (shortData[8] > 1) {
					// Down by ten, but never below 1. With a quantity of 4, it drops to -6 and is
					// clamped to 1.
					shortData[8] = (short) (shortData[8] - 10);
					if (shortData[8] < 1)
						shortData[8] = 1;
				}
			}
		}
		// adjust the sale quantity
		if (BusinessmanOrder[menuTable] == 28 && menuLevel[menuTable] == 1
				&& menuType == 0) {
			if (getKeyState(-3) == 1 || getKeyState(52) == 1) {
				resetKeyState();
				if (shortData[8] > 1) {
					shortData[8] = (short) (shortData[8] - 1);
				}
			} else if (getKeyState(-4) == 1 || getKeyState(54) == 1) {
				resetKeyState();
				if (shortData[8] < goodsCounter[BusinessmanSaleOrder[buttonState[menuTable][0][0]]]) {
					shortData[8] = (short) (shortData[8] + 1);
				}
			} else if (getKeyState(-1) == 1 || getKeyState(50) == 1) {
				resetKeyState();
				// A sale quantity can never be more than the count held. Within ten of that count,
				// the quantity jumps straight to the full count.
				if (shortData[8] < goodsCounter[BusinessmanSaleOrder[buttonState[menuTable][0][0]]] - 10) {
					shortData[8] = (short) (shortData[8] + 10);
				} else {
					shortData[8] = (short) goodsCounter[BusinessmanSaleOrder[buttonState[menuTable][0][0]]];
				}
			} else if (getKeyState(-2) == 1 || getKeyState(56) == 1) {
				resetKeyState();
				// The quantity never goes below 1. At 10 or less it becomes 1.
				if (shortData[8] > 10) {
					shortData[8] = (short) (shortData[8] - 10);
				} else {
					shortData[8] = 1;
				}
			}
		}
		if (getKeyState(-6) == 1 || getKeyState(-5) == 1 || getKeyState(53) == 1) {
			resetKeyState();
			switch (BusinessmanOrder[menuTable]) {
			case 27:
				switch (menuLevel[menuTable]) {
				case 0:
					if (menuType == 0) {
						shortData[8] = 1;

						// Goods 3 to 5 and 33 to 64 can be held only once. If one is already held,
						// the confirm goes to a notice (level 3) before any money check.
						if (BusinessmanShopOrder[buttonState[menuTable][0][0]] >= 3
								&& BusinessmanShopOrder[buttonState[menuTable][0][0]] <= 5
								&& goodsCounter[BusinessmanShopOrder[buttonState[menuTable][0][0]]] > 0) {
							menuLevel[menuTable] = 3;
							menuType = 4;
							break;
						} else if (BusinessmanShopOrder[buttonState[menuTable][0][0]] >= 33
								&& BusinessmanShopOrder[buttonState[menuTable][0][0]] <= 64
								&& goodsCounter[BusinessmanShopOrder[buttonState[menuTable][0][0]]] > 0) {
							menuLevel[menuTable] = 3;
							menuType = 12;
							break;

						}
						if (player.money[0] >= needMoney(
								BusinessmanShopOrder[buttonState[menuTable][0][0]],
								shortData[8])) {

							// Goods up to 22 already at 999, or any item from 6 up once 30 weapons
							// are held, cannot be bought. The notice type is 2.
							if (((BusinessmanShopOrder[buttonState[menuTable][0][0]] <= 22
									&& goodsCounter[BusinessmanShopOrder[buttonState[menuTable][0][0]]] >= 999)
									|| (BusinessmanShopOrder[buttonState[menuTable][0][0]] >= 6 && WeaponOrder.length >= 30))) {
								menuLevel[menuTable] = 3;
								menuType = 2;
								break;
							} else if (BusinessmanShopOrder[buttonState[menuTable][0][0]] >= 27
									&& BusinessmanShopOrder[buttonState[menuTable][0][0]] <= 29) {
								// Item 27 needs a weapon skill (type not -1) below level 5. Item
								// 28 needs a weapon type other than 0 or 9 with magic below 5.
								// Item 29 needs a quality type below 6. Each failed rule shows its
								// own notice type.
								if (BusinessmanShopOrder[buttonState[menuTable][0][0]] == 27) {
									if (player.weaponSkillType != -1) {
										if (player.weaponSkillLevel >= 5) {
											menuLevel[menuTable] = 3;
											menuType = 6;
											break;
										}
										player.money[1] = needMoney(
												BusinessmanShopOrder[buttonState[menuTable][0][0]],
												shortData[8]);
										menuLevel[menuTable] = 2;
										menuType = 0;
										break;
									} else {
										menuLevel[menuTable] = 3;
										menuType = 10;
										break;
									}
								} else if (BusinessmanShopOrder[buttonState[menuTable][0][0]] == 28) {
									if (player.weaponType != 0 && player.weaponType != 9) {
										if (player.weaponMagicLevel >= 5) {
											menuLevel[menuTable] = 3;
											menuType = 7;
											break;
										}
										player.money[1] = needMoney(BusinessmanShopOrder[buttonState[menuTable][0][0]],shortData[8]);
										menuLevel[menuTable] = 2;
										menuType = 0;
										break;
									} else {
										menuLevel[menuTable] = 3;
										menuType = 9;
										break;
									}
								} else if (BusinessmanShopOrder[buttonState[menuTable][0][0]] == 29) {
									if (player.weaponQualityType >= 6) {
										menuLevel[menuTable] = 3;
										menuType = 8;
										break;
									}
									player.money[1] = needMoney(BusinessmanShopOrder[buttonState[menuTable][0][0]],shortData[8]);
									menuLevel[menuTable] = 2;
									menuType = 0;
									break;
								}
								break;
							} else if (BusinessmanShopOrder[buttonState[menuTable][0][0]] >= 30
									&& BusinessmanShopOrder[buttonState[menuTable][0][0]] <= 32) {
								// Items 30 to 32 are bought once. The first purchase unlocks nine
								// entries in EnhanceOrder at once: 40 to 48, 49 to 57 or 58 to 66.
								// It also sets the matching activation_reel_sign flag, and no
								// money is taken.
								if (goodsCounter[BusinessmanShopOrder[buttonState[menuTable][0][0]]] > 0) {
									menuLevel[menuTable] = 3;
									menuType = 4;
									break;
								}

								if (BusinessmanShopOrder[buttonState[menuTable][0][0]] == 30) {
									for (int i = 0; i < 9; i++) {
										EnhanceOrder = updateByteOrder(
												EnhanceOrder, i + 40, 1, 2);
									}
									activation_reel_sign[0] = 1;
									menuLevel[menuTable] = 3;
									menuType = 11;
									break;
								} else if (BusinessmanShopOrder[buttonState[menuTable][0][0]] == 31) {
									for (int i = 9; i < 18; i++) {
										EnhanceOrder = updateByteOrder(
												EnhanceOrder, i + 40, 1, 2);
									}
									activation_reel_sign[1] = 1;
									menuLevel[menuTable] = 3;
									menuType = 11;
									break;
								} else if (BusinessmanShopOrder[buttonState[menuTable][0][0]] == 32) {
									for (int i = 18; i < 27; i++) {
										EnhanceOrder = updateByteOrder(
												EnhanceOrder, i + 40, 1, 2);
									}
									activation_reel_sign[2] = 1;
									menuLevel[menuTable] = 3;
									menuType = 11;
								}
								break;

							} else if (BusinessmanShopOrder[buttonState[menuTable][0][0]] >= 16
									&& BusinessmanShopOrder[buttonState[menuTable][0][0]] <= 22) {
								// Goods 16 to 22 go to the quantity screen (level 1) before the
								// price is confirmed.
								menuLevel[menuTable] = 1;
								menuType = 0;
								break;
							}
							// player.money[1] holds the pending price that level 2 takes off
							// player.money[0].
							player.money[1] = needMoney(BusinessmanShopOrder[buttonState[menuTable][0][0]],shortData[8]);
							menuLevel[menuTable] = 2;
							menuType = 0;
						} else {
							menuLevel[menuTable] = 3;
							menuType = 1;
						}
					} else if (menuType == 1 || menuType == 2) {
						shortData[8] = 1;
						menuLevel[menuTable] = 2;
						menuType = 0;
					}
					break;
				case 1:
					if (menuType == 0) {
						player.money[1] = needMoney(BusinessmanShopOrder[buttonState[menuTable][0][0]],shortData[8]);
						menuLevel[menuTable] = 2;
						menuType = 0;
					}
					break;
				case 2:
					// Money is checked again here because the quantity may have changed since
					// money[1] was set.
					if (player.money[0] < needMoney(BusinessmanShopOrder[buttonState[menuTable][0][0]],
							shortData[8])) {
						menuLevel[menuTable] = 3;
						menuType = 1;
						break;
					}
					player.money[0] -= player.money[1];
					MusicEffect.gameMusicEffSoundPlay(9, 1, 1);

					// Only item 23 reaches this branch, so the index is always shortRmsData[11].
					// The inner test on 23 always holds.
					if (BusinessmanShopOrder[buttonState[menuTable][0][0]] == 23) {
						shortRmsData[BusinessmanShopOrder[buttonState[menuTable][0][0]]
								- 23 + 11]++;
						menuLevel[menuTable] = 3;
						menuType = 3;
						if (BusinessmanShopOrder[buttonState[menuTable][0][0]] == 23) {							
							setEvent(157);
						}

					} else if (BusinessmanShopOrder[buttonState[menuTable][0][0]] >= 24
							&& BusinessmanShopOrder[buttonState[menuTable][0][0]] <= 29) {
						menuLevel[menuTable] = 3;
						menuType = 5;
					} else {
						menuLevel[menuTable] = 3;
						menuType = 0;
					}
					addAllToOrder(
							BusinessmanShopOrder[buttonState[menuTable][0][0]],
							shortData[8], 0);

					// After a weapon (6 to 15) is bought, the attack of the weapon in slot
					// shortData[12] is read again from its type table.
					if (BusinessmanShopOrder[buttonState[menuTable][0][0]] >= 6
							&& BusinessmanShopOrder[buttonState[menuTable][0][0]] <= 15) {
						weaponAttack[shortData[12]] = weaponTypeData[weaponData[shortData[12]][1]][0];
					}
					break;
				case 3:
					if (menuType == 1) {
						initNoteShop();
					}
					if (BusinessmanShopOrder[buttonState[menuTable][0][0]] >= 33
							&& BusinessmanShopOrder[buttonState[menuTable][0][0]] <= 64) {
						menuLevel[menuTable] = 4;
					} else {
						menuType = 0;
						menuLevel[menuTable] = 0;
					}
					// After a purchase, its counter is set to 1 and the shop list may get shorter.
					// The cursor is reset if it now falls past the end.
					if (BusinessmanShopOrder[buttonState[menuTable][0][0]] >= 30
							&& BusinessmanShopOrder[buttonState[menuTable][0][0]] <= 32) {
						goodsCounter[BusinessmanShopOrder[buttonState[menuTable][0][0]]] = 1;
						if (buttonState[0][0][0] >= BusinessmanShopOrder.length) {
							buttonState[0][0][0] = buttonState[0][0][1] = buttonState[0][0][2] = 0;
						}
					}
					break;
				case 4:
					menuType = 0;
					menuLevel[menuTable] = 0;
					if (BusinessmanShopOrder[buttonState[menuTable][0][0]] >= 33
							&& BusinessmanShopOrder[buttonState[menuTable][0][0]] <= 64) {
						goodsCounter[BusinessmanShopOrder[buttonState[menuTable][0][0]]] = 1;
						if (buttonState[0][0][0] >= BusinessmanShopOrder.length) {
							buttonState[0][0][0] = buttonState[0][0][1] = buttonState[0][0][2] = 0;
						}
					}
					break;
				}
				break;
			case 28:
				switch (menuLevel[menuTable]) {
				case 0:
					shortData[8] = 1;
					// Cursor positions below BusinessmanGoodsOrder.length are goods. Positions
					// past it are weapons, sold one at a time with saleMoney mode 1.
					if (buttonState[menuTable][0][0] < BusinessmanGoodsOrder.length) {
						// A good held only once skips the quantity screen.
						if (goodsCounter[BusinessmanGoodsOrder[buttonState[menuTable][0][0]]] == 1) {
							player.money[1] = saleMoney(
									0,
									BusinessmanSaleOrder[buttonState[menuTable][0][0]],
									shortData[8]);
							menuLevel[menuTable] = 2;
							menuType = 0;
							break;
						}
						menuLevel[menuTable] = 1;
						menuType = 0;
					} else {

						// The weapon the player has equipped cannot be sold.
						if (player.weaponIndex == BusinessmanSaleOrder[buttonState[menuTable][0][0]]) {
							menuLevel[menuTable] = 3;
							menuType = 1;
							break;
						}
						player.money[1] = saleMoney(
								1,
								BusinessmanSaleOrder[buttonState[menuTable][0][0]],
								shortData[8]);
						menuLevel[menuTable] = 2;
						menuType = 0;
					}

					break;
				case 1:
					if (menuType == 0) {
						player.money[1] = saleMoney(
								0,
								BusinessmanSaleOrder[buttonState[menuTable][0][0]],
								shortData[8]);
						menuLevel[menuTable] = 2;
					}
					break;
				case 2:
					player.money[0] += player.money[1];
					MusicEffect.gameMusicEffSoundPlay(9, 1, 1);
					if (buttonState[menuTable][0][0] >= BusinessmanGoodsOrder.length) {

						WeaponOrder = updateWeaponOrder(
								WeaponOrder,
								weaponData,
								0,
								BusinessmanSaleOrder[buttonState[menuTable][0][0]]);
						// After a weapon is sold, counters 6 to 15 are rebuilt from WeaponOrder,
						// one count per weapon, by weapon type.
						for (int i = 6; i <= 15; i++) {
							goodsCounter[i] = 0;
						}
						for (int i = 0; i < WeaponOrder.length; i++) {
							goodsCounter[6 + weaponData[WeaponOrder[i]][1]]++;
						}
					} else {
						goodsCounter[BusinessmanSaleOrder[buttonState[menuTable][0][0]]] = goodsCounter[BusinessmanSaleOrder[buttonState[menuTable][0][0]]]
								- shortData[8];
						// A good whose count reaches zero is taken out of BusinessmanGoodsOrder
						// before the sale list is rebuilt.
						if (goodsCounter[BusinessmanSaleOrder[buttonState[menuTable][0][0]]] == 0) {

							BusinessmanGoodsOrder = updateByteOrder(
									BusinessmanGoodsOrder,
									BusinessmanSaleOrder[buttonState[menuTable][0][0]],
									0, 0);
						}
					}

					updateSaleOrder();

					// The sale list may have shrunk, so a cursor past its end is reset to the
					// first entry.
					if (buttonState[menuTable][0][0] >= BusinessmanSaleOrder.length) {
						buttonState[menuTable][0][0] = buttonState[menuTable][0][1] = buttonState[menuTable][0][2] = 0;
					}
					menuLevel[menuTable] = 3;
					menuType = 0;
					break;
				case 3:
					menuType = 0;
					menuLevel[menuTable] = 0;
					break;
				}
				break;
			}
		} else if (getKeyState(-7) == 1 || getKeyState(-11) == 1) {
			// Only the two back keys are cleared here, so other key states stay set for the checks
			// below.
			setKeyState(-7, 0);
			setKeyState(-11, 0);
			switch (menuLevel[menuTable]) {
			case 0:
				if (menuType == 0) {
					// On leaving the shop, every shop tool entry marked 2 is set back to 0.
					for (int i = 0; i < BusinessmanTool.length; i++) {
						if (BusinessmanTool[i] == 2) {
							BusinessmanTool[i] = 0;
						}
					}
					setCommanState(gameState, GAME_RUN);
					setCommanState(menuState, 0);

					// Leaving the shop resumes the track saved in sndHistory[0][0].
					gameSoundPlay(sndHistory[0][0], -1);
					this.gamePause = false;
				} else {
					menuType = 0;
					menuLevel[menuTable] = 0;
				}
				break;
			case 1:
				menuType = 0;
				menuLevel[menuTable] = 0;
				break;
			case 2:
				menuType = 0;
				menuLevel[menuTable] = 0;
				break;
			}
		}
		if (getKeyState(48) == 1) {
			setKeyState(48, 0);
			switch (menuLevel[menuTable]) {
			case 0:
				if (menuType == 0) {
					if (BusinessmanOrder[menuTable] == 27
							&& menuType == 0) {
						initNoteShop();
					}
				}
				break;
			}
		}

	}

	public void keyGameLustratorCaption(int keyTime) {
		if (getKeyState(-7) == 1) {
			setKeyState(-7, 0);
			keyAutoCaption();
		}
	}

	public void keyGameMap(int keyTime) {
		if (getKeyState(48) == 1) {
			setCommanState(gameState, GAME_RUN);
			setCommanState(menuState, 0);
			this.gamePause = false;
			resetKeyState();
		}
		// Map keys other than 48 work only while shortData[58] is 0.
		if (shortData[58] == 0) {

			if (getKeyState(-6) == 1) {
				setKeyState(-6, 0);
				resetEvent();
				gamePause = true;
				setCommanState(gameState, GAME_RUN);
				setCommanState(menuState, 2);
				setMenuEffect();
				resetMenu();
				stopAllSound();
				buttonState[0][0][0] = 4;
			}
			if (getKeyState(-7) == 1) {
				setKeyState(-7, 0);
				resetKeyState();
				resetEvent();
				this.stopAllSound();
				resetMenu();
				setMenuEffect();
				this.gamePause = true;
				setCommanState(gameState, GAME_MENU);
				updateUsableEnhance(0);
				setCommanState(menuState, 11);
				this.resetColorChange();
			}
		}
	}

	public void keyGameMenuAbout(int keyTime) {
		if (getKeyState(-7) == 1) {
			resetKeyState();
			// gameState[1] and menuState[1] hold the previous states, so this returns to the
			// screen that opened this one.
			setCommanState(gameState, gameState[1]);
			setCommanState(menuState, menuState[1]);

			// Music resumes only when the screen returned to has menu state 1.
			if (menuState[0] == 1)

				gameSoundPlay(sndHistory[0][0], -1);

		}
	}

	public void keyGameMenuHelp(int keyTime) {
		if (getKeyState(52) == 1 || getKeyState(-3) == 1) {
			resetKeyState();
			shortData[66] = (short) (shortData[66] - 1);
			// Help pages wrap around. Going back from page 0 goes to page shortData[67] - 1, and
			// going forward from the last page goes to page 0.
			if (shortData[66] < 0) {
				shortData[66] = (short) (shortData[67] - 1);
			}
		} else if (getKeyState(-4) == 1 || getKeyState(54) == 1) {
			resetKeyState();
			shortData[66] = (short) (shortData[66] + 1);
			if (shortData[66] > shortData[67] - 1) {
				shortData[66] = 0;
			}
		}
		if (getKeyState(-7) == 1 || getKeyState(-11) == 1) {
			resetKeyState();
			setCommanState(gameState, gameState[1]);
			setCommanState(menuState, menuState[1]);

			if (menuState[0] == 1)

				gameSoundPlay(sndHistory[0][0], -1);

		}

	}

	/**
	 * Menu and key handling for each game and menu state. Each keyGame* method reads the latched key
	 * states, then moves the state machine through setCommanState. gameState and menuState have two
	 * slots: slot 0 is read as the current state and slot 1 as the one to go back to.
	 */

    /**
     * Main menu. The entry list depends on whether shortData[34] is positive, so it is chosen
     * again on every call before any selection is read.
     */
    public void keyGameMenuMain(int keyCode) {
        if (shortData[34] > 0) {
            MenuMainOrder = MenuMainOrder1;
        } else {
            MenuMainOrder = MenuMainOrder2;
        }
        if (menuType == 1 && getKeyState(-6) == 1) {
            // Record 1 is overwritten with a buffer of its own length, with only byte 0 set to -1.
            // The stored size stays the same and every other byte becomes zero.
            GameRms gameRms = new GameRms(archiveName);
            byte[] record = new byte[gameRms.getRecord(1).length];
            record[0] = -1;
            gameRms.setRecord(1, record, 0, record.length);
            gameRms.close();
            // The in-memory flag is taken from the byte just written, so memory and storage agree.
            shortData[34] = record[0];
            shortRmsData[10] = (short) getRandom(6);
            this.preface = null;
            this.count[2] = 0;
            if (shortData[34] < 0) {
                returnToGameCaption(0);
            } else {
                stopAllSound();
                setCommanState(gameState, GAME_LOAD);
            }
        }
        // Confirm keys (-5, 53) fall through to the selection switch below. Every other key is
        // handled here and returns early.
        if (getKeyState(-5) != 1 && getKeyState(53) != 1) {
            if (getKeyState(-7) != 1 && getKeyState(-11) != 1) {
                if (getKeyState(49) != 1) {
                    if (getKeyState(50) == 1 && menuType != 1) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse("http://microblog.example/studio-page"));
                        AvengerActivity.getInstance().startActivity(intent);
                        // The key is cleared right away so the browser is not opened again on the
                        // next frame while it is still latched.
                        setKeyState(50, 0);
                        return;
                    }
                    return;
                } else if (menuType == 1) {
                    return;
                } else {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("http://social.example/studio-page"));
                    AvengerActivity.getInstance().startActivity(intent);
                    setKeyState(49, 0);
                    return;
                }
            }
            resetKeyState();
            // A back key with menuType 1 shown only closes that sub-prompt and stays on the main
            // menu.
            if (menuType == 1) {
                menuType = 0;
                gameSoundPlay(4, -1);
                return;
            }
            shareGames();
            return;
        }
        // The button's slot 0 is a position in the order table chosen above, not an action id. The
        // mapped value picks the case.
        switch (MenuMainOrder[this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][0]]) {
            case 0:
                if (menuType == 0) {
                    // With a positive flag, the first confirm only sets menuType to 1. The record
                    // is cleared only on a later -6 press.
                    if (shortData[34] > 0) {
                        menuType = 1;
                    } else {
                        shortRmsData[10] = (short) getRandom(6);
                        returnToGameCaption(0);
                        this.count[2] = 0;
                    }
                } else if (menuType == 1 && getKeyState(-6) == 1) {
                    GameRms gameRms = new GameRms(archiveName);
                    byte[] record = new byte[gameRms.getRecord(1).length];
                    record[0] = -1;
                    gameRms.setRecord(1, record, 0, record.length);
                    gameRms.close();
                    shortData[34] = record[0];
                    shortRmsData[10] = (short) getRandom(6);
                    this.preface = null;
                    this.count[2] = 0;
                    if (shortData[34] < 0) {
                        returnToGameCaption(0);
                    } else {
                        stopAllSound();
                        setCommanState(gameState, GAME_LOAD);
                    }
                }
                // baoxianIndex is reset to -1 after both start paths.
                this.baoxianIndex = -1;
                break;
            case 1:
                stopAllSound();
                if (shortData[34] > 0) {
                    shortRmsData[10] = (short) getRandom(6);
                    this.preface = null;
                    setCommanState(gameState, GAME_LOAD);
                    this.count[2] = 0;
                } else {
                    shortRmsData[10] = (short) getRandom(6);
                    setCommanState(gameState, GAME_LOAD);
                    this.count[2] = 0;
                }
                this.baoxianIndex = -1;
                break;
            case 2:
                stopAllSound();
                shortData[66] = 0;
                shortData[67] = 2;
                setMenuEffect();
                setCommanState(gameState, GAME_MENU);
                setCommanState(menuState, 4);
                break;
            case 3:
                stopAllSound();
                setCommanState(gameState, GAME_MENU);
                setCommanState(menuState, 5);
                break;
            case 6:
                stopAllSound();
                setCommanState(gameState, GAME_MENU);
                setCommanState(menuState, 3);
                break;
            case 7:
                setCommanState(gameState, GAME_MENU);
                setCommanState(menuState, 43);
                break;
        }
        // Confirm keys are cleared whichever branch ran, so one press triggers one action.
        setKeyState(-6, 0);
        setKeyState(-5, 0);
        setKeyState(53, 0);
    }

    /**
     * Only key 53 while menuType is 1 leaves the saver. It unpauses and returns to game state 7
     * with menu state 0.
     */
    public void keyGameSaver(int keyCode) {
        if (menuType == 1 && getKeyState(53) == 1) {
            resetKeyState();
            this.gamePause = false;
            setCommanState(gameState, GAME_RUN);
            setCommanState(menuState, 0);
        }
    }

    /**
     * Key 53 flips the touch control type between 0 and 1 and records the choice in
     * controlTouchType_temp.
     */
    public void keyGameMenuSettings(int keyCode) {
        if (getKeyState(53) == 1) {
            resetKeyState();
            if (controlTouchType == 0) {
                controlTouchType = 1;
            } else {
                controlTouchType = 0;
            }
            controlTouchType_temp = controlTouchType;
        }
        if (getKeyState(-7) == 1 || getKeyState(-11) == 1) {
            resetKeyState();
            // Back restores both machines from slot 1. The music resumes only when the restored
            // menu state is 1.
            setCommanState(gameState, gameState[1]);
            setCommanState(menuState, menuState[1]);
            if (menuState[0] == 1) {
                gameSoundPlay(this.sndHistory[0][0], -1);
            }
            // With touch type 1, the pending layouts in the _temp arrays are copied row by row
            // into the live arrays. Each row copies the live row's length, so a temp row must be
            // at least that long.
            if (controlTouchType == 1) {
                for (int i = 0; i < logicListener.touchData_run.length; i++) {
                    System.arraycopy(logicListener.touchData_run_temp[i], 0, logicListener.touchData_run[i], 0, logicListener.touchData_run[i].length);
                }
                for (int i = 0; i < MainCanvas.imgTouchPosition.length; i++) {
                    System.arraycopy(MainCanvas.imgTouchPosition_temp[i], 0, MainCanvas.imgTouchPosition[i], 0, MainCanvas.imgTouchPosition[i].length);
                }
            }
        }
    }

    /**
     * Vertical list navigation with wrap-around. buttonsShow is the window height. A null
     * buttonsEnable disables every key.
     */
    public void keyMenuButtonsProcessA(byte[] buttonsEnable, int buttonsNum, int buttonsShow) {
        if (buttonsEnable != null) {
            if (getKeyState(-1) == 1 || getKeyState(50) == 1) {
                if (this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][0] > 0) {
                    // Moving up lowers the selection. It moves the cursor within the window while
                    // it can, and scrolls the window once the cursor is on the top row.
                    this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][0]--;
                    if (this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][1] > 0) {
                        this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][1]--;
                    } else {
                        this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][2]--;
                    }
                } else {
                    // Wrapping from the first entry to the last also scrolls the window to the
                    // end. For example, 8 entries and 5 visible give selection 7, offset 3 and row
                    // 4. With fewer entries than rows, the offset is 0.
                    this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][0] = (byte) (buttonsEnable.length - 1);
                    this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][2] = (byte) (buttonsEnable.length < buttonsShow ? 0 : buttonsEnable.length - buttonsShow);
                    this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][1] = (byte) (this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][0] - this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][2]);
                }
                logicListener.setWorkStringStateAcross();
            }
            if (getKeyState(-2) == 1 || getKeyState(56) == 1) {
                if (this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][0] < buttonsEnable.length - 1) {
                    this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][0]++;
                    // Moving down moves the cursor until the last visible row, then scrolls. Going
                    // past the end resets all three slots to the top.
                    if (this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][1] < buttonsShow - 1) {
                        this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][1]++;
                    } else {
                        this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][2]++;
                    }
                } else {
                    this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][0] = 0;
                    this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][1] = 0;
                    this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][2] = 0;
                }
                logicListener.setWorkStringStateAcross();
            }
            // In menu state 12 with shop table 27, an item whose tool flag is 1 is set to 2 once
            // it becomes the selection.
            if (menuState[0] == 12 && BusinessmanOrder[this.menuTable] == 27 && BusinessmanTool[BusinessmanShopOrder[this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][0]]] == 1) {
                BusinessmanTool[BusinessmanShopOrder[this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][0]]] = 2;
            }
        }
    }

    public void keyGameMenuSmsEnhance(int keyCode) {
        // Each enhance option only differs in the index stored in shortData[128] before the same
        // setPPSsms(3) request.
        if (getKeyState(-6) == 1 || getKeyState(-5) == 1 || getKeyState(53) == 1) {
            switch (MenuSmsEnhance[this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][0]]) {
                case 56:
                    shortData[128] = 0;
                    setPPSsms(3);
                    break;
                case 57:
                    shortData[128] = 1;
                    setPPSsms(3);
                    break;
                case 58:
                    shortData[128] = 2;
                    setPPSsms(3);
                    break;
                case 59:
                    shortData[128] = 3;
                    setPPSsms(3);
                    break;
                case 60:
                    shortData[128] = 4;
                    setPPSsms(3);
                    break;
            }
            resetKeyState();
        }
        if (getKeyState(-7) == 1 || getKeyState(-11) == 1) {
            // When the return state is 4/35, back goes by shortData[131]: 1 reopens the note shop
            // (4/40) and 2 resumes play (7/0). Any other value leaves the state unchanged.
            if (gameState[1] == GAME_MENU && menuState[1] == 35) {
                if (shortData[131] == 1) {
                    setCommanState(gameState, GAME_MENU);
                    setCommanState(menuState, 40);
                    logicListener.MenuNoteIndex = 0;
                } else if (shortData[131] == 2) {
                    this.gamePause = false;
                    setCommanState(gameState, GAME_RUN);
                    setCommanState(menuState, 0);
                }
            } else {
                this.gamePause = false;
                setCommanState(gameState, gameState[1]);
                setCommanState(menuState, menuState[1]);
            }
        }
        resetKeyState();
    }

    /**
     * In-game system menu. menuLevel 0 is the list, 2 a confirmation step and 3 a result prompt.
     * menuType picks the prompt variant.
     */
    public void keyGameSystem(int keyCode) {
        if (getKeyState(-6) == 1 || getKeyState(-5) == 1 || getKeyState(53) == 1) {
            resetKeyState();
            switch (MenuGameSystemOrder[this.menuTable]) {
                case 22:
                    switch (this.menuLevel[this.menuTable]) {
                        case 0:
                            // A weapon can only be picked if its first weaponData entry is
                            // positive. Picking the one already held only shows prompt 1, without
                            // changing weapon.
                            if (weaponData[WeaponOrder[this.buttonState[this.menuTable][0][0]]][0] > 0) {
                                if (this.player.weaponIndex != WeaponOrder[this.buttonState[this.menuTable][0][0]]) {
                                    changeWeapon(WeaponOrder[this.buttonState[this.menuTable][0][0]]);
                                    this.menuLevel[this.menuTable] = 3;
                                    this.menuType = 0;
                                    break;
                                } else {
                                    this.menuLevel[this.menuTable] = 3;
                                    this.menuType = 1;
                                    break;
                                }
                            }
                            break;
                        case 3:
                            this.menuLevel[this.menuTable] = 0;
                            this.menuType = 0;
                            break;
                    }
                    break;
                case 23:
                    switch (this.menuLevel[this.menuTable]) {
                        case 0:
                            // Only goods 16–22 and 24–29 with a positive count react. Item 23 and
                            // empty stacks do nothing.
                            if (GoodsOrder[this.buttonState[this.menuTable][0][0]] >= 16
                                    && GoodsOrder[this.buttonState[this.menuTable][0][0]] <= 22
                                    && goodsCounter[GoodsOrder[this.buttonState[this.menuTable][0][0]]] > 0
                                    || GoodsOrder[this.buttonState[this.menuTable][0][0]] >= 24
                                    && GoodsOrder[this.buttonState[this.menuTable][0][0]] <= 29
                                    && goodsCounter[GoodsOrder[this.buttonState[this.menuTable][0][0]]] > 0) {
                                if (GoodsOrder[this.buttonState[this.menuTable][0][0]] >= 16 && GoodsOrder[this.buttonState[this.menuTable][0][0]] <= 18) {
                                    // Healing goods 16–18 go to confirmation only when blood is
                                    // below its maximum. Otherwise prompt 1 is shown. Item 19
                                    // checks magic the same way.
                                    if (this.player.blood[0] < this.player.blood[1]) {
                                        this.menuLevel[this.menuTable] = 2;
                                    } else {
                                        this.menuLevel[this.menuTable] = 3;
                                        this.menuType = 1;
                                    }
                                } else if (GoodsOrder[this.buttonState[this.menuTable][0][0]] == 19) {
                                    if (this.player.magic[0] < this.player.magic[1]) {
                                        this.menuLevel[this.menuTable] = 2;
                                    } else {
                                        this.menuLevel[this.menuTable] = 3;
                                        this.menuType = 1;
                                    }
                                } else if (GoodsOrder[this.buttonState[this.menuTable][0][0]] == 20) {
                                    this.menuLevel[this.menuTable] = 2;
                                } else if (GoodsOrder[this.buttonState[this.menuTable][0][0]] == 22) {
                                    // Item 22 cannot be used in scenes 0–3.
                                    if (sceneId != 0 && sceneId != 1 && sceneId != 2 && sceneId != 3) {
                                        this.menuLevel[this.menuTable] = 2;
                                    } else {
                                        this.menuLevel[this.menuTable] = 3;
                                        this.menuType = 1;
                                    }
                                } else if (GoodsOrder[this.buttonState[this.menuTable][0][0]] == 24) {
                                    this.menuLevel[this.menuTable] = 2;
                                } else if (GoodsOrder[this.buttonState[this.menuTable][0][0]] == 25) {
                                    this.menuLevel[this.menuTable] = 2;
                                } else if (GoodsOrder[this.buttonState[this.menuTable][0][0]] == 26) {
                                    this.menuLevel[this.menuTable] = 2;
                                } else if (GoodsOrder[this.buttonState[this.menuTable][0][0]] == 27) {
                                    // Item 27 needs a weapon skill (type not -1) below level 5.
                                    // Item 28 needs a weapon type other than 0 or 9 and a magic
                                    // level below 5. Item 29 needs a quality type below 6.
                                    if (this.player.weaponSkillType == -1) {
                                        this.menuLevel[this.menuTable] = 3;
                                        this.menuType = 2;
                                    } else if (this.player.weaponSkillLevel >= 5) {
                                        this.menuLevel[this.menuTable] = 3;
                                        this.menuType = 1;
                                    } else {
                                        this.menuLevel[this.menuTable] = 2;
                                    }
                                } else if (GoodsOrder[this.buttonState[this.menuTable][0][0]] == 28) {
                                    if (this.player.weaponType == 0 || this.player.weaponType == 9) {
                                        this.menuLevel[this.menuTable] = 3;
                                        this.menuType = 2;
                                    } else if (this.player.weaponMagicLevel >= 5) {
                                        this.menuLevel[this.menuTable] = 3;
                                        this.menuType = 1;
                                    } else {
                                        this.menuLevel[this.menuTable] = 2;
                                    }
                                } else if (GoodsOrder[this.buttonState[this.menuTable][0][0]] == 29) {
                                    if (this.player.weaponQualityType >= 6) {
                                        this.menuLevel[this.menuTable] = 3;
                                        this.menuType = 1;
                                    } else {
                                        this.menuLevel[this.menuTable] = 2;
                                    }
                                }
                            }
                            break;
                        case 2:
                            // The item is used before the scene checks below. Those checks then
                            // pick where item 22 sends the player.
                            useGoods(GoodsOrder[this.buttonState[this.menuTable][0][0]]);
                            if (GoodsOrder[this.buttonState[this.menuTable][0][0]] == 22) {
                                // In scenes 16, 20 and 29 item 22 opens paused menu state 32. In
                                // other scenes it closes the menu, locks control and starts a
                                // color fade toward scene 3.
                                if (sceneId == 16 || sceneId == 20 || sceneId == 29) {
                                    setMenuEffect();
                                    resetMenu();
                                    this.gamePause = true;
                                    setCommanState(gameState, GAME_RUN);
                                    setCommanState(menuState, 32);
                                    this.tipsCount[0] = 0;
                                } else {
                                    this.menuLevel[this.menuTable] = 0;
                                    this.menuType = 0;
                                    setCommanState(gameState, GAME_RUN);
                                    setCommanState(menuState, 0);
                                    this.gamePause = false;
                                    this.notControl = true;
                                    setColorChange(2, 16, 2);
                                    this.newSceneId = 3;
                                }
                                // In scenes 13, 23 and 26, blood and magic are also refilled and
                                // the level is forced to the player's level[3].
                                if (sceneId == 13 || sceneId == 23 || sceneId == 26) {
                                    this.player.blood[0] = this.player.blood[1];
                                    this.player.magic[0] = this.player.magic[1];
                                    forceChangeLevel(this.player, this.player.level[3]);
                                    break;
                                }
                            } else {
                                this.menuLevel[this.menuTable] = 3;
                                this.menuType = 0;
                                break;
                            }
                            break;
                        case 3:
                            this.menuLevel[this.menuTable] = 0;
                            this.menuType = 0;
                            break;
                    }
                    break;
            }
        }
        if (getKeyState(-7) == 1 || getKeyState(-11) == 1) {
            setKeyState(-7, 0);
            setKeyState(-11, 0);
            switch (this.menuLevel[this.menuTable]) {
                case 0:
                    setCommanState(gameState, GAME_RUN);
                    setCommanState(menuState, 0);
                    gameSoundPlay(this.sndHistory[0][0], -1);
                    this.gamePause = false;
                    // Leaving the system menu restores the weapon picture and effect color for the
                    // weapon type actually held, since browsing may have changed them.
                    picIndex[0][weaponModules[0]] = picIndex[0][transModules[this.player.weaponType]];
                    changeWeaponEffColor(this.player.weaponType);
                    return;
                case 1:
                    this.menuLevel[this.menuTable] = 0;
                    return;
                case 2:
                    if (MenuGameSystemOrder[this.menuTable] == 22) {
                        this.menuLevel[this.menuTable] = 1;
                    }
                    if (MenuGameSystemOrder[this.menuTable] == 23) {
                        this.menuLevel[this.menuTable] = 0;
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    public void keyGameMenuNoteShop(int keyCode) {
        if (getKeyState(-6) == 1 || getKeyState(-5) == 1 || getKeyState(53) == 1) {
            // The note shop index is held in logicListener, not in buttonState, so it has its own
            // wrap-around below.
            switch (MenuNoteShop[logicListener.MenuNoteIndex]) {
                case 52:
                    shortData[131] = 1;
                    resetMenu();
                    setMenuEffect();
                    logicListener.setWorkStringStateAcross();
                    setCommanState(gameState, GAME_MENU);
                    setCommanState(menuState, 41);
                    break;
                case 61:
                    setPPSsms(0);
                    break;
                case 62:
                    setPPSsms(1);
                    break;
                case 63:
                    setPPSsms(2);
                    break;
            }
            resetKeyState();
        }
        if (getKeyState(-7) == 1 || getKeyState(-11) == 1) {
            // When entered from 4/35, 4/41 or 60/0, back restores the saved temporary states
            // instead of slot 1.
            if ((gameState[1] == GAME_MENU && menuState[1] == 35) || ((gameState[1] == GAME_MENU && menuState[1] == 41) || (gameState[1] == GAME_PPSSMS_SUCCESS && menuState[1] == 0))) {
                setCommanState(gameState, this.temporaryGameState);
                setCommanState(menuState, this.temporaryMenuState);
            } else {
                setCommanState(gameState, gameState[1]);
                setCommanState(menuState, menuState[1]);
            }
        }
        if (getKeyState(-1) == 1 || getKeyState(50) == 1) {
            // A negative or zero index wraps to the last entry. Moving down past the last entry
            // wraps to 0.
            if (logicListener.MenuNoteIndex <= 0) {
                logicListener.MenuNoteIndex = MenuNoteShop.length - 1;
            } else {
                logicListener.MenuNoteIndex--;
            }
        }
        if (getKeyState(-2) == 1 || getKeyState(56) == 1) {
            if (logicListener.MenuNoteIndex >= MenuNoteShop.length - 1) {
                logicListener.MenuNoteIndex = 0;
            } else {
                logicListener.MenuNoteIndex++;
            }
        }
        resetKeyState();
    }

    public void keyGameMenuPause(int keyCode) {
        if (getKeyState(-6) == 1 || getKeyState(-5) == 1 || getKeyState(53) == 1) {
            switch (MenuPauseOrder[this.buttonState[this.menuTable][this.menuLevel[this.menuTable]][0]]) {
                case 2:
                    stopAllSound();
                    shortData[66] = 0;
                    shortData[67] = 2;
                    setMenuEffect();
                    setCommanState(gameState, GAME_MENU);
                    setCommanState(menuState, 4);
                    break;
                case 6:
                    stopAllSound();
                    setCommanState(gameState, GAME_MENU);
                    setCommanState(menuState, 3);
                    break;
                case 20:
                    setCommanState(gameState, GAME_MENU);
                    setCommanState(menuState, 42);
                    break;
                case 26:
                    setCommanState(menuState, 0);
                    gameSoundPlay(this.sndHistory[0][0], -1);
                    this.gamePause = false;
                    break;
                case 30:
                    gameSoundPlay(this.sndHistory[0][0], -1);
                    this.gamePause = true;
                    setCommanState(gameState, GAME_RUN);
                    setCommanState(menuState, 13);
                    setMenuEffect();
                    // The map cursor is the camera position in 320×360 screen units plus the
                    // room's origin. roomsInfo holds 5 values per room, with x at +1 and y at +2.
                    // For example, camera x 650 gives 2 plus the room's x origin.
                    shortData[17] = (short) ((this.worldCameraCoord[0] / 320) + roomsInfo[(roomId * 5) + 1]);
                    shortData[18] = (short) ((this.worldCameraCoord[1] / 360) + roomsInfo[(roomId * 5) + 2]);
                    break;
                case 31:
                    initNoteShop();
                    break;
                case 33:
                    // The merchant opens only when goodsCounter[3] is exactly 1 and the scene is
                    // not one of 13, 16, 20, 23, 26 or 29.
                    if (goodsCounter[3] == 1 && sceneId != 13 && sceneId != 16 && sceneId != 20 && sceneId != 23 && sceneId != 26 && sceneId != 29) {
                        intoBusinessman();
                        break;
                    }
                    break;
            }
            resetKeyState();
        }
        // Back from the pause menu changes only menuState, so the game state stays as it was.
        if (getKeyState(-7) == 1 || getKeyState(-11) == 1) {
            setCommanState(menuState, 0);
            gameSoundPlay(this.sndHistory[0][0], -1);
            this.gamePause = false;
            resetKeyState();
        }
    }

    /**
     * Both keys return to the state saved in pingjiaInState. Only key 53 applies the rating first.
     */
    public void keyGameMenuPingjia(int keyCode) {
        if (getKeyState(-7) == 1 || getKeyState(-11) == 1) {
            resetKeyState();
            setCommanState(gameState, this.pingjiaInState[0]);
            setCommanState(menuState, this.pingjiaInState[1]);
        } else if (getKeyState(53) == 1) {
            resetKeyState();
            resultPingJia();
            setCommanState(gameState, this.pingjiaInState[0]);
            setCommanState(menuState, this.pingjiaInState[1]);
        }
    }

    /**
     * Dialog keys: while a dialog box is up (shortData[44]), a confirm key (-6, -5 or 53) moves to
     * the next line of its text, and after the last line closes the box and lets play go on. Kinds
     * 1, 2 to 6 and 15 show texts of several lines (allString 2, 5 to 9 and 3); the other kinds show
     * one page. Kind 9 asks a question: -7 answers No and only closes it, a confirm key answers Yes.
     * Yes to 201 (back to the distorted space, picture 3), 202 (a level) or 235 (a challenge, or the
     * special experience level for its cost in coins) takes the player through the mirror in
     * pictureId[0]. The mirror's words (36 in scene 2, 43 at a level just unlocked) open the mirror
     * that was on its way open (action 1): it plays its opening, whose sign marks its mission open.
     */
    private void keyEvent(int keyCode) {
        int id = eventId[0];
        short[] event = eventData[id];
        boolean no = event[1] == 9 && getKeyState(-7) == 1;
        if (!no && getKeyState(-6) != 1 && getKeyState(-5) != 1 && getKeyState(53) != 1) {
            return;
        }
        resetKeyState();
        String[][][] texts = null;
        if (event[1] == 1) {
            texts = allString[2];
        } else if (event[1] >= 2 && event[1] <= 6) {
            texts = allString[event[1] - 2 + 5];
        } else if (event[1] == 15) {
            texts = allString[3];
        }
        if (texts != null && shortData[43] < texts[event[2]].length - 1) {
            shortData[43]++;
            return;
        }
        shortData[43] = 0;
        shortData[44] = 0;
        shortData[47] = 0;
        eventId[0] = 0;
        gamePause = false;
        setActorEffect(menuEffect, 9, 9, shortData[13], shortData[14], 1, 29, 1, 0, -1, 2, 0);
        if (no) {
            return;
        }
        if (id == 36 || id == 43) {
            for (int i = 0; i < picture.length; i++) {
                if (picture[i].action[0] == 1 && (id == 36 || i == shortData[48])) {
                    updateActorAction(picture[i], 2, 0);
                }
            }
        } else if (id == 201 || id == 202
                || id == 235 && (shortData[122] >= 0 || player.money[0] >= player.money[1])) {
            if (id == 235 && shortData[122] < 0) {
                player.money[0] -= player.money[1];
            }
            setChangeScene();
        }
    }

    public void keyGameStoryMovie(int keyCode) {
        // The story can be skipped only for movie type 55 while shortData[74] is 0.
        if (this.storyMovie.type == 55 && shortData[74] == 0 && getKeyState(-7) == 1) {
            setKeyState(-7, 0);
            returnToGameMain();
            this.eventId[0] = 0;
        }
    }

    public void keyGamePause(int keyCode) {
        if (getKeyState(-7) == 1) {
            setKeyState(-7, 0);
            // The game state is written directly instead of through setCommanState, so the return
            // slot is left unchanged. A negative playSound means no music to resume.
            gameState[0] = this.gamePauseStateBack;
            if (this.playSound >= 0) {
                gameSoundPlay(this.playSound, -1);
            }
        }
    }

    public void keyGamePPSsmsSuccess(int keyCode) {
        // Only a raw -6 key code confirms. The latched key states are ignored here except for the
        // reset.
        if (keyCode == -6) {
            resetKeyState();
            if (this.smsType != -1) {
                switch (this.smsType) {
                    case 0:
                    case 1:
                    case 2:
                        this.gamePause = false;
                        setCommanState(gameState, GAME_MENU);
                        setCommanState(menuState, 40);
                        return;
                    case 3:
                        this.isEnhance = true;
                        this.gamePause = false;
                        setCommanState(gameState, GAME_RUN);
                        setCommanState(menuState, 0);
                        return;
                    // Type 4 and unknown types leave the state unchanged. An smsType of -1 is
                    // skipped before the switch.
                    case 4:
                    default:
                        return;
                    case 5:
                        setCommanState(gameState, GAME_RUN);
                        setCommanState(menuState, 0);
                        gameSoundPlay(this.sndHistory[0][0], -1);
                        return;
                }
            }
        }
    }

	/**
	 * Handles in-game menu key input: moving the selection between menu entries and between items,
	 * and the shared menu-key dispatch.
	 */
    
    /**
     * Moves between menu tabs with left (-3 or 52) and right (-4 or 54); both checks run, so a
     * frame with both keys set moves back and forth again.
     */
    public void keyMenuButtonsProcessB(byte[] firstMenu,int keyCode,int linenum)
    {
        if (firstMenu != null)
        {
            if ((getKeyState(-3) == 1) || (getKeyState(52) == 1))
            {
                // Wraps around: moving left from the first tab jumps to the last, so firstMenu
                // must not be empty (keyMenuProcess checks this).
                if (menuTable > 0)
                    menuTable--;
                else
                    menuTable = (byte)(firstMenu.length - 1);

                //sync the shown weapon with the weapon list selection
                if ((menuState[0] == 11) && (MenuGameSystemOrder[menuTable] == 22))
                {
                    buttonState[menuTable][menuLevel[menuTable]][0] = (byte)isByteInArray(player.weaponIndex, WeaponOrder);
                    // Keeps the visible window start in range so the selection stays on screen:
                    // with 10 weapons, linenum 1 and selection 4 the start is 4; if fewer entries
                    // than linenum exist it is 0, and it is never above length - linenum.
                    buttonState[menuTable][menuLevel[menuTable]][2] = (byte)((WeaponOrder.length < linenum) ? 0 : ((buttonState[menuTable][menuLevel[menuTable]][0] < (WeaponOrder.length - linenum)) ? buttonState[menuTable][menuLevel[menuTable]][0] : (WeaponOrder.length - linenum)));
                    // Row 1 holds the selection's offset inside the visible window, so row 0
                    // always equals row 1 plus row 2.
                    buttonState[menuTable][menuLevel[menuTable]][1] = (byte)(buttonState[menuTable][menuLevel[menuTable]][0] - buttonState[menuTable][menuLevel[menuTable]][2]);

                    // Reads row 0 of level 0, not of menuLevel[menuTable]; this matches the
                    // selection just set only because this branch is reached through menu level 0.
                    shortData[46] = buttonState[menuTable][0][0];
                    // Swaps the shown weapon image to the module of the selected weapon's type, so
                    // the preview follows the list without confirming.
                    picIndex[0][weaponModules[0]] = picIndex[0][transModules[weaponData[WeaponOrder[shortData[46]]][1]]];
                    changeWeaponEffColor(weaponData[WeaponOrder[shortData[46]]][1]);
                }

                logicListener.setWorkStringStateAcross();
            }

            if ((getKeyState(-4) == 1) || (getKeyState(54) == 1))
            {
                // Moving right from the last tab wraps to the first.
                if (menuTable < (firstMenu.length - 1))
                    menuTable++;
                else
                    menuTable = 0;

                //sync the shown weapon with the weapon list selection
                if ((menuState[0] == 11) && (MenuGameSystemOrder[menuTable] == 22))
                {
                    // Re-derives the selection from the equipped weapon each time the tab is
                    // entered, dropping any earlier cursor position in that list.
                    buttonState[menuTable][menuLevel[menuTable]][0] = (byte)isByteInArray(player.weaponIndex, WeaponOrder);
                    buttonState[menuTable][menuLevel[menuTable]][2] = (byte)((WeaponOrder.length < linenum) ? 0 : ((buttonState[menuTable][menuLevel[menuTable]][0] < (WeaponOrder.length - linenum)) ? buttonState[menuTable][menuLevel[menuTable]][0] : (WeaponOrder.length - linenum)));
                    buttonState[menuTable][menuLevel[menuTable]][1] = (byte)(buttonState[menuTable][menuLevel[menuTable]][0] - buttonState[menuTable][menuLevel[menuTable]][2]);

                    shortData[46] = buttonState[menuTable][0][0];
                    picIndex[0][weaponModules[0]] = picIndex[0][transModules[weaponData[WeaponOrder[shortData[46]]][1]]];
                    changeWeaponEffColor(weaponData[WeaponOrder[shortData[46]]][1]);
                }

                logicListener.setWorkStringStateAcross();
            }
        }
    }

    /**
     * Moves a single selection through firstMenu with up/left and down/right keys, wrapping at
     * both ends.
     */
    public void keyMenuButtonsProcessC(byte[] firstMenu,int keyCode)
    {
        if (firstMenu != null)
        {
            if ((getKeyState(-1) == 1) || (getKeyState(50) == 1) || (getKeyState(-3) == 1) || (getKeyState(52) == 1))
            {
                if (buttonState[menuTable][menuLevel[menuTable]][0] > 0)
                    buttonState[menuTable][menuLevel[menuTable]][0]--;
                else
                    buttonState[menuTable][menuLevel[menuTable]][0] = (byte)(firstMenu.length - 1);
            }

            if ((getKeyState(-2) == 1) || (getKeyState(56) == 1) || (getKeyState(-4) == 1) || (getKeyState(54) == 1))
            {
                if (buttonState[menuTable][menuLevel[menuTable]][0] < (firstMenu.length - 1))
                    buttonState[menuTable][menuLevel[menuTable]][0]++;
                else
                    buttonState[menuTable][menuLevel[menuTable]][0] = 0;
            }

            // Row 2 keeps the previously selected entry value and row 1 the current one, so a
            // change can be detected by comparing them; this runs even when no key was pressed.
            buttonState[menuTable][menuLevel[menuTable]][2] = buttonState[menuTable][menuLevel[menuTable]][1];
            // Stores the menu entry value, not its index; it is cast to byte, so entry values must
            // fit a byte.
            buttonState[menuTable][menuLevel[menuTable]][1] = firstMenu[buttonState[menuTable][menuLevel[menuTable]][0]];
        }
    }


    /**
     * Chooses which list to navigate from the current menu state and tab, then passes it to the
     * handler for that kind of navigation; selection 0 uses list A, 1 list B, 2 both, 3 list C.
     */
    public void keyMenuProcess()
    {
        byte[] menuarrayA = null;
        byte[] menuarrayB = null;
        byte[] menuarrayC = null;
        int selection = -1;
        int linenum = 0;

        // Input is only taken on one frame out of four, which throttles repeats while a key is
        // held.
        if (keyDelay == 0)
        {
            //menu conversion
            switch (menuState[0])
            {
                case 1:
                    if ((menuType == 0) && (shortData[73] == 1))
                    {
                        menuarrayC = MenuMainOrder;
                        selection = 3;
                    }
                    break;

                case 2:
                    menuarrayA = MenuPauseOrder;
                    selection = 0;
                    break;

                case 11:
                    switch (MenuGameSystemOrder[menuTable])
                    {
                        case 21:
                            menuarrayB = MenuGameSystemOrder;
                            selection = 1;
                            break;

                        case 22:
                            // The weapon and goods lists are only navigated at the top level;
                            // deeper levels leave every list unset and ignore keys here.
                            if (menuLevel[menuTable] == 0)
                            {
                                menuarrayA = WeaponOrder;
                                menuarrayB = MenuGameSystemOrder;
                                selection = 2;
                                linenum = 1;
                            }
                            break;
                            
                        case 23:
                            if (menuLevel[menuTable] == 0)
                            {
                                menuarrayA = GoodsOrder;
                                menuarrayB = MenuGameSystemOrder;
                                selection = 2;
                                linenum = 3;
                            }
                            break;

                        case 24:
                            menuarrayA = EnhanceOrder;
                            menuarrayB = MenuGameSystemOrder;
                            selection = 2;
                            linenum = 3;
                            break;

                        case 25:
                            menuarrayA = CollectOrder;
                            menuarrayB = MenuGameSystemOrder;
                            selection = 2;
                            linenum = 3;
                            break;
                        default:;
                    }
                    break;

                case 12:
                    switch (BusinessmanOrder[menuTable])
                    {
                        case 27:
                            if ((menuLevel[menuTable] == 0) && (menuType == 0))
                            {
                                menuarrayA = BusinessmanShopOrder;
                                menuarrayB = BusinessmanOrder;
                                selection = 2;
                                linenum = 3;
                            }
                            break;

                        case 28:
                            if ((menuLevel[menuTable] == 0) && (menuType == 0))
                            {
                                menuarrayA = BusinessmanSaleOrder;
                                menuarrayB = BusinessmanOrder;
                                selection = 2;
                                linenum = 3;
                            }
                            break;
                        default:;
                    }
                    break;

                // In this state menuTable indexes menuLevel while no tab list is navigated, so the
                // current tab stays fixed.
                case 28:
                    if ((menuLevel[menuTable] == 0) && (menuType == 0))
                    {
                        menuarrayA = EnhancePosOrder;
                        selection = 0;
                        linenum = 3;
                    }
                    if (menuLevel[menuTable] == 1)
                    {
                        menuarrayA = WeaponEnhanceOrder;
                        selection = 0;
                        linenum = 3;
                    }
                    break;
                    
                case 41:
                    menuarrayA = MenuSmsEnhance;
                    selection = 0;
                    break;
                default:;
            }

            // A null array here cannot occur: each selection value is only set together with the
            // arrays it uses.
            if ((selection == 0) || (selection == 2))
                if (menuarrayA.length > 0)
                    keyMenuButtonsProcessA(menuarrayA, key, linenum);
            if ((selection == 1) || (selection == 2))
                if (menuarrayB.length > 0)
                    keyMenuButtonsProcessB(menuarrayB, key, linenum);
            if (selection == 3)
                if (menuarrayC.length > 0)
                    keyMenuButtonsProcessC(menuarrayC, key);
        }

        // Counts 0..3 and wraps, so keys are read again after four calls.
        if (++keyDelay >= 4)// press key delay
            keyDelay = 0;
    }

    /**
     * Confirm (-6, -5 or 53) returns to the game; -7 switches to game state 7 and menu state 2.
     */
    public void keyMenuSecondary(int keyCode)
    {
        if ((getKeyState(-6) == 1) || (getKeyState(-5) == 1) || (getKeyState(53) == 1))
        {
            //init key state
            resetKeyState();
            returnToGameMain();
        }

        if (getKeyState(-7) == 1)
        {
            resetKeyState();
            setCommanState(gameState, GAME_RUN);
            setCommanState(menuState, 2);
        }
    }

    /**
     * Confirm stops all sound before exiting; -7 goes back to game state 4 and menu state 1.
     */
    public void keyMenuSecondaryExit(int keyCode)
    {
        if ((getKeyState(-6) == 1) || (getKeyState(-5) == 1) || (getKeyState(53) == 1))
        {
            //init key state
            resetKeyState();
            stopAllSound();
            logicListener.exitGame();
        }

        if (getKeyState(-7) == 1)
        {
            resetKeyState();
            setCommanState(gameState, GAME_MENU);
            setCommanState(menuState, 1);
        }
    }
    
    /**
     * Both choices save the sound setting and then start the same story sequence; they differ only
     * in default volume versus mute.
     */
    public void keyMenuSoundReq(int keyCode)
    {
        if ((getKeyState(-6) == 1) || (getKeyState(-5) == 1) || (getKeyState(53) == 1))
        {
            //init key state
            resetKeyState();
            mc.setDefaultVolume(1);
            MediaControl.writeMediaState();
            // Resets count[0] to the value held in count[1] before the story starts.
            count[0] = count[1];
            releaseAnimateData(29);
            releaseRoleImage(29);
            gameSoundPlay(4, -1);
            setStoryMovie(55);

            setCommanState(gameState, GAME_STORY_MOVIE);
            setCommanState(menuState, 0);
            gamePause = false;
            
            // A negative shortData[34] sets the wait to 1000 instead of 25.
            if (shortData[34] < 0)
                shortData[74] = 1000;
            else 
                shortData[74] = 25;
        }

        if (getKeyState(-7) == 1)
        {   //sound off
            resetKeyState();
            MediaControl.setMute(1);
            MediaControl.writeMediaState();
            count[0] = count[1];
            releaseAnimateData(29);
            releaseRoleImage(29);
            gameSoundPlay(4, -1);
            setStoryMovie(55);

            setCommanState(gameState, GAME_STORY_MOVIE);
            setCommanState(menuState, 0);
            gamePause = false;
            
            if (shortData[34] < 0)
                shortData[74] = 1000;
            else 
                shortData[74] = 25;
        }
    }

	/**
	 * Per-frame input handling layered on GameData3: turns key states into player actions, menu
	 * openings and scene events, and routes keys to the handler for the current game and menu state.
	 */
	


	public void keyPlayerControl(int key) {
		// Key 55 fires the weapon skill only while the player's current action chain is one of the
		// listed idle, move, jump or attack chains; the skill chains themselves (30 to 38 range
		// entries not listed) cannot be re-triggered mid-use.
		if (getKeyState(55) == 1 && player.weaponSkillType != -1 && (player.AChain[0] == 0 || player.AChain[0] == 1 
		 || player.AChain[0] == 2 || player.AChain[0] == 3 || player.AChain[0] >= 7 && player.AChain[0] < 26 
		 || player.AChain[0] == 28 || player.AChain[0] == 29 || player.AChain[0] == 31 
		 || player.AChain[0] == 33 || player.AChain[0] == 35 || player.AChain[0] == 37
		 || player.AChain[0] == 43 || player.AChain[0] == 44)){

			// When magic is at least a fifth of the maximum but not above the skill cost, a
			// one-shot effect is shown; shortData[76] latches it so it is set up only once until
			// cleared elsewhere.
			if (player.magic[0] >= player.magic[1] / 5 && player.magic[0] <= needUseMagicSkill(player.weaponSkillType,
					player.weaponSkillLevel - 1)) {
				shortData[75] = (short) allowUseMagic();
				if (shortData[76] == 0 && shortData[75] >= 0) {
					setActorEffect(gameEffect, 8, shortData[75] - 19 + 38, 0, 0, 1,
							30, 1, 1, -1, 1, 1);
					shortData[76] = 1;
				}
			}
			// The skill starts only when shortData[108] is not positive and magic covers the cost.
			// Cost is looked up with level minus one, so levels are 1-based here.
			if (shortData[108] <= 0
					&& player.magic[0] >= needUseMagicSkill(player.weaponSkillType, player.weaponSkillLevel - 1))
			{
				// Magic is deducted only when shortData[6] is 0; otherwise the skill is used for
				// free.
				if (shortData[6] == 0) {
					player.magic[0] -= needUseMagicSkill(player.weaponSkillType, player.weaponSkillLevel - 1);
				}
				// Each skill type picks one of two chains depending on boolState[5], the first
				// being used when it is set.
				switch (player.weaponSkillType)
				{
				case 0: 
					MusicEffect.gameMusicEffSoundPlay(3, 1, 1);
					if (player.boolState[5]) {
						updateActorActionChain(player, 30, 0);
					} else {
						updateActorActionChain(player, 32, 0);
					}

					break;
				case 1:
					MusicEffect.gameMusicEffSoundPlay(3, 1, 1);
					if (player.boolState[5])
						updateActorActionChain(player, 34, 0);
					else
						updateActorActionChain(player, 36, 0);
					break;
				case 2:
					// Type 2 clears key 55 immediately so a held key does not start the move again
					// next frame.
					setKeyState(55, 0);
					MusicEffect.gameMusicEffSoundPlay(3, 1, 1);

					// Both counters start from the same value for the current level; the Temp copy
					// keeps the starting count.
					weaponMomentMoveTimes = weaponMomentMoveTimesTemp = needMomentMoveCutTimes(player.weaponSkillLevel - 1);

					updateActorActionChain(player, 38, 0);
					break;
				}
			}
		}
		// Key 57 casts the weapon's magic only if the weapon's quality entry 0 is not -1. Unlike
		// the skill check above, the chain range here includes 26 and excludes 43 and 44.
		if (getKeyState(57)==1 && weaponQuality[player.weaponType][0]!=-1 && (player.AChain[0] == 0
					||player.AChain[0] == 1 ||player.AChain[0] == 2 
					||player.AChain[0] == 3 ||(player.AChain[0] >= 7 &&player.AChain[0] <= 26)
				||player.AChain[0] == 28 || player.AChain[0] == 29 || player.AChain[0] == 31 
				||player.AChain[0] == 33 || player.AChain[0] == 35 || player.AChain[0] == 37) ){

			if (player.magic[0] >= player.magic[1] / 5
					&& player.magic[0] <= needUseMagicMagic(player.weaponMagicLevel - 1 + weaponQuality[player.weaponType][0] * 5)) {
				shortData[75] = (short) allowUseMagic();

				if (shortData[76] == 0 && shortData[75] >= 0) {
					setActorEffect(gameEffect, 8, shortData[75] - 19 + 38, 0, 0, 1,
							30, 1, 1, -1, 1, 1);
					shortData[76] = 1;
				}
			}
			if (shortData[109] <= 0 && player.magic[0] >= needUseMagicMagic(player.weaponMagicLevel - 1
					+ weaponQuality[player.weaponType][0] * 5)) {
				// No magic is spent in scene 0 or while shortData[6] is set. For quality 2,
				// isMagicSanguinaryFetch also skips the cost.
				if (shortData[6] == 0 && sceneId != 0) {

					if (weaponQuality[player.weaponType][0] == 2) {
						if (!isMagicSanguinaryFetch) {
							player.magic[0]-=needUseMagicMagic(player.weaponMagicLevel - 1 + weaponQuality[player.weaponType][0] * 5);
						}
					}else{
						player.magic[0]-=needUseMagicMagic(player.weaponMagicLevel - 1 + weaponQuality[player.weaponType][0] * 5);	
					}
				}

				switch (weaponQuality[player.weaponType][0]) {
				case 0:
					MusicEffect.gameMusicEffSoundPlay(3, 1, 1);
					// Quality 0 sets thunerCount to 1 before starting its chain.
					thunerCount = 1;
					if (player.boolState[5]) {
						updateActorActionChain(player, 41, 0);
					}
					else {
						updateActorActionChain(player, 42, 0);
					}
					break;
				case 1:
					MusicEffect.gameMusicEffSoundPlay(3, 1, 1);

					if (player.boolState[5]) {
						updateActorActionChain(player, 43, 0);
					} else {
						updateActorActionChain(player, 44, 0);
					}
					break;
				case 2:
					MusicEffect.gameMusicEffSoundPlay(3, 1, 1);
					
					if (player.boolState[5])
						updateActorActionChain(player, 45, 0);
					else {
						updateActorActionChain(player, 46, 0);
					}

					break;
				}
			}
		}
		// shortData[57] mirrors whether key 53 or -5 is held this frame, and the attack branch
		// below depends on it.
		if ( getKeyState(53) == 1
				|| getKeyState(-5) == 1) {
			shortData[57] = 1;
		} else {
			shortData[57] = 0;
		}


		
		// Only the first set interaction flag in this chain is served; each branch clears both
		// confirm keys so one press triggers one interaction.
		if (shortData[37] == 1) {
			if (getKeyState(53) == 1 || getKeyState(-5) == 1) {
				setKeyState(53, 0);
				setKeyState(-5, 0);
				intoBusinessman();


			}
		}  else if (shortData[28] == 1) {
			if (getKeyState(53) == 1
					|| getKeyState(-5) == 1) {
				setKeyState(53, 0);
				setKeyState(-5, 0);
				setEvent(41);

			}
		}  else if (shortData[49] == 1) {
			if (getKeyState(53) == 1 || getKeyState(-5) == 1) {
				setKeyState(53, 0);
				setKeyState(-5, 0);
				// missionOpened[id][0] == 0 means the point is not opened: its second entry
				// chooses between event 60 + id and event 43.
				if (missionOpened[pictureId[0]][0] == 0) {
					if (missionOpened[pictureId[0]][1] == 0)
					{
						setEvent(60 + pictureId[0]);
					} else {
						// For picture ids 4 to 29 the rating prompt is requested only while
						// isPingjiaSucc is still 0.
						if (isPingjiaSucc == 0 && pictureId[0] >= 4 && pictureId[0] <= 29)
						{
							setPingJia(1);
						}
						setEvent(43);
					}
				} else {

					if(pictureId[0] == 4 && shortData[97] ==1){
						shortData[97] =0;
					}
					
					if (pictureId[0] == 3) {
						// Picture 3 opens menu 32 in rooms other than 0 of scenes 13, 23 and 26;
						// anywhere else it raises event 201.
						if ((sceneId == 13 || sceneId == 23 || sceneId ==26) &&roomId != 0) 
						{
							setMenuEffect();
							resetMenu();
							gamePause = true;
							setCommanState(menuState, 32);
							tipsCount[0] = 0;
						}else
						{
							setEvent(201);
						}
					} else {
						if (isPingjiaSucc == 0 && pictureId[0] >= 4 && pictureId[0] <= 29)
						{
							setPingJia(1);
						}
						// These picture ids map in order to shortData[122] values -1 to 5 before
						// event 235. Id 10 also sets money[1] to level * (level + 100), e.g. level
						// 10 gives 1100.
						if (pictureId[0] == 10 || pictureId[0] == 13 || pictureId[0] == 16 || pictureId[0] == 20
								|| pictureId[0] == 23 || pictureId[0] == 26 || pictureId[0] == 29) {
							if (pictureId[0] == 10) {
								player.money[1] = player.level[0] * (player.level[0] + 100);
								shortData[122] = -1;								
							}else if (pictureId[0] == 13) {								
								shortData[122] = 0;
							}else if (pictureId[0] == 16) {								
								shortData[122] = 1;
							}  else if (pictureId[0] == 20) {
								shortData[122] = 2;
							} else if (pictureId[0] == 23) {
								shortData[122] = 3;
							} else if (pictureId[0] == 26) {
								shortData[122] = 4;
							} else if (pictureId[0] == 29) {
								shortData[122] = 5;
							}
							setEvent(235);
						} else {
							setEvent(202);
						}

					}
				}

			}
		}  else if (shortData[35] == 1) {
			if (getKeyState(53) == 1 || getKeyState(-5) == 1) {
				setKeyState(53, 0);
				setKeyState(-5, 0);
				
				setMenuEffect();
				resetMenu();
				resetEvent();
				gamePause = true;
				setCommanState(menuState, 14);
				menuType = 0;

				count[2] = 0;
				// The save prompt flag is cleared so the menu is not reopened on the next press.
				shortData[35] = 0;

				shortData[86] = 0;
			}
		} 
		 else if (shortData[129] == 1) {
			if (getKeyState(53) == 1 || getKeyState(-5) == 1) {
				setKeyState(53, 0);
				setKeyState(-5, 0);
				// Resets the highlighted button of the current menu level before switching to menu
				// 41.
				buttonState[menuTable][menuLevel[menuTable]][0] = 0;
				gamePause = true;
				setCommanState(gameState, GAME_MENU);
				setCommanState(menuState,41);
			}
		}
		else if ((getKeyState(53) == 1 || getKeyState(-5) == 1) && shortData[57] == 1) {		
			if (player.AChain[0] == 1 
						|| player.AChain[0] == 0
						|| player.AChain[0] == 2
						|| player.AChain[0] == 3
						|| player.AChain[0] == 7
						|| player.AChain[0] == 13
						||player.AChain[0] == 8
						||player.AChain[0] == 11
				      ||player.AChain[0] == 9
						||player.AChain[0] == 10
				    ) {
				// Weapon quality entry 13 picks the attack style: 1 gives chain 24, 2 gives chain
				// 26 only from a jump chain with boolState[18] set, and 3 gives chain 27.
				if (player.boolState[5])
					updateActorActionChain(player, 14, 0);
				else if (getKeyState(56) == 1 || getKeyState(-2)==1) {
					player.boolState[19] = true;
				} else {
					if (weaponQuality[player.weaponType][13]==1) {
						updateActorActionChain(player, 24, 0);
					}
					else if (weaponQuality[player.weaponType][13]==2) {
						player.move_old &= 3;// 清除原来的左右
						if ((player.AChain[0] == 8
									|| player.AChain[0] == 11
									|| player.AChain[0] == 9)
								&& player.boolState[18]) {
									updateActorActionChain(player, 26, 0);
								}
								
							} else if (weaponQuality[player.weaponType][13] == 3) {
								updateActorActionChain(player, 27, 0);
							}
					}
				player.forceAction = true;
				} else if (player.AChain[0] == 15) {
					if (player.boolState[5]) {
						if (weaponQuality[player.weaponType][13] == 1 || weaponQuality[player.weaponType][13] == 3) {
							updateActorActionChain(player, 16, 0);
						} else if (weaponQuality[player.weaponType][13] == 2) {
							updateActorActionChain(player, 18, 0);
						}
					}
				} else if (player.AChain[0] == 17) {
					if (player.boolState[5]) {
						if (weaponQuality[player.weaponType][13] == 1) {
							updateActorActionChain(player, 14, 0);
						} else if (weaponQuality[player.weaponType][13] == 2
								|| weaponQuality[player.weaponType][13] == 3) {
							updateActorActionChain(player, 18, 0);
						}
					}
				} else if (player.AChain[0] == 19) {
					updateActorActionChain(player, 20, 0);
				} else if (player.AChain[0] == 21) {
					updateActorActionChain(player, 14, 0);
			} else  if (player.AChain[0] == 23) {
				if (weaponQuality[player.weaponType][13] == 1) {
					updateActorActionChain(player, 24, 0);
				} else if (weaponQuality[player.weaponType][13] == 2) {
					if (player.boolState[18]) {
						updateActorActionChain(player, 26, 0);
					}
				} else if (weaponQuality[player.weaponType][13] == 3) {
					updateActorActionChain(player, 27, 0);
				}
			}			
		}
		// Keys 50 and -1 are consumed at once, so holding the key gives a single jump.
		if (getKeyState(50)==1 || getKeyState(-1)==1) {
		
			setKeyState(50, 0);
			setKeyState(-1,0);
			// Already jumping and no second jump yet: from chains 8, 9 or 11 a second jump starts
			// and boolState[6] blocks a third.
			if (player.boolState[4] && !player.boolState[6]) {
				if (player.AChain[0] == 8 || player.AChain[0] == 9
						|| player.AChain[0] == 11) {
					if (player.boolState[14]) {
						player.boolState[14] = false;
					}
					player.boolState[6] = true;
					player.setJump(roleJump, shortData[90],0,0);
					player.move |= 1;
					player.forceAction=true;
					player.boolState[18] = true;
					
					updateActorAction(player, 14, 0);
					updateActorActionChain(player, 11, 0);
					player.isMakeWeight=true;
				}
			} else {
				// A ground jump needs boolState[5] set with boolState[4] and boolState[9] clear,
				// and one of the listed chains. boolState[4] and boolState[5] are swapped so the
				// jump check above applies next.
				if ((player.boolState[5]) && !player.boolState[9]
					&& !player.boolState[4] && (player.AChain[0] == 0
								|| player.AChain[0] == 1|| player.AChain[0] == 3
								|| player.AChain[0] == 10
								|| player.AChain[0] == 12
								|| player.AChain[0] == 7 
								|| player.AChain[0] == 13
								|| player.AChain[0] == 2	)) {

					player.move |= 1;
					player.boolState[4]=true;
					player.boolState[5]=false;
					player.setJump(roleJump, shortData[90],0,0);


					player.boolState[18] = true;					
					player.forceAction=true;
					updateActorActionChain(player, 8, 0);
					updateActorAction(player, 9, 1);
				}
			}
		}

		// Key 42 interrupts any combo stage or its follow-up chain (14 to 21) with chain 22.
		if (getKeyState(42) == 1 && (player.AChain[0] == 15 || player.AChain[0] == 17 || player.AChain[0] == 19
				|| player.AChain[0] == 21 || player.AChain[0] == 14 || player.AChain[0] == 16
				|| player.AChain[0] == 18 || player.AChain[0] == 20)) {
			player.forceAction = true;
			updateActorActionChain(player, 22, 0);
		}

		// Keys 49 and 51 are diagonal jumps: same jump rules, plus a horizontal direction in
		// move_old.
		if (getKeyState(49) == 1 || getKeyState(51) == 1) {
			if (player.boolState[4] && !player.boolState[6]
					&& (player.AChain[0] == 8 || player.AChain[0] == 9)) {
				player.boolState[14] = true;
				player.boolState[6] = true;
				player.setJump(roleJump, shortData[90],0,0);
				player.boolState[18] = true;
				updateActorActionChain(player, 11, 0);
				updateActorAction(player, 14, 0);
				player.forceAction=true;
				player.isMakeWeight=true;
			}
			if (player.boolState[5] && !player.boolState[9]
					&& !player.boolState[4] && (player.AChain[0] == 0
								|| player.AChain[0] == 1 || player.AChain[0] == 3
								|| player.AChain[0] == 10
								|| player.AChain[0] == 15
								|| player.AChain[0] == 17
								|| player.AChain[0] == 19
								|| player.AChain[0] == 21
								|| player.AChain[0] == 12
								|| player.AChain[0] == 7
								|| player.AChain[0] == 13
								|| player.AChain[0] == 2
								|| player.AChain[0] == 14
								|| player.AChain[0] == 16
								|| player.AChain[0] == 18
								|| player.AChain[0] == 20
								|| player.AChain[0] == 22)) {
				player.move |= 1;
				player.boolState[4]=true;
				player.boolState[5]=false;
				player.boolState[14]=true;
				player.setJump(roleJump, shortData[90],0,0);
				updateActorActionChain(player, 8, 0);
				player.boolState[18] = true;
				updateActorAction(player, 9, 1);
				player.forceAction=true;
			}

			if(getKeyState(49)==1){
				// Bits 0-1 of move_old are kept; bit 0x04 or 0x08 holds the horizontal direction.
				player.move_old&=3;
				player.move_old |= 0x04;
				}
				if(getKeyState(51)==1){
					player.move_old&=3;
					player.move_old |= 0x08;
				}
			setKeyState(49, 0);
			setKeyState(51, 0);
		}

		// Down is ignored during actions 9, 10, 11, 14 and 26. Actions 30 and 36 are cancelled
		// into chain 13 instead of setting boolState[16].
		if ((getKeyState(-2) == 1
				|| getKeyState(56) == 1)
				&& player.action[0] != 9
				&& player.action[0] != 10
				&& player.action[0] != 11
				&& player.action[0] != 14
				&& player.action[0] != 26) {

			if (player.action[0] != 30
				&& player.action[0] != 36
				) {
				player.boolState[16] = true;

				setKeyState(-2, 0);		
				setKeyState(56, 0);

			}else {
				updateActorAction(player, 8, 0);
				player.boolState[19] = false;
				updateActorActionChain(player, 13, 0);
				updateActorAction(player, 7, 1);
				player.forceAction = true;
			}
		}

		// Horizontal movement is blocked during chains 24 to 27 and during chain 12 on the ground,
		// but allowed in chain 12 while airborne.
		if (player.AChain[0] != 12 && player.AChain[0] != 24
				&& player.AChain[0] != 25 && player.AChain[0] != 26
				&& player.AChain[0] != 27
				|| player.AChain[0] == 12 && !player.boolState[5]) {

			if (getKeyState(52) == 1
					|| getKeyState(-3) == 1) {
				
				// In these actions pressing the opposite direction only turns the player around;
				// face 1 and 2 are the two facings.
				if ((player.action[0] == 9 || player.action[0] == 10
						|| player.action[0] == 11 || player.action[0] == 14
						|| player.action[0] == 33
						|| player.action[0] == 37
						|| player.action[0] == 38
						|| player.action[0] == 39
						|| player.action[0] == 40
						|| player.action[0] == 41
					)
					&& player.face == 1) {
					player.face = 2;
				}
				// Actions 49 to 51 with no enemy coordinates also set MOVE_WIDTH to 40.
				if((player.action[0]==49||player.action[0]==50||player.action[0]==51)&&EnemyCoord==null)
				{
					if(player.face==1)
						player.face = 2;
					MOVE_WIDTH = 40;
				}

				// Bits 0-1 of move are kept; 4 and 8 are the two horizontal directions and replace
				// each other.
				player.move &= 3;
				player.move |= 4;
				if (player.boolState[14])
					player.boolState[14] = false;

			} else if (getKeyState(54)==1 || getKeyState(-4)==1) {
				
				if ((player.action[0] == 9 
					|| player.action[0] == 10
					|| player.action[0] == 11
					|| player.action[0] == 14
					|| player.action[0] == 33
					|| player.action[0] == 37
					|| player.action[0] == 38
					|| player.action[0] == 39
					|| player.action[0] == 40
					|| player.action[0] == 41
					)
					&& player.face == 2) 
				{
					player.face = 1;
				}
				if((player.action[0]==49||player.action[0]==50||player.action[0]==51)&&EnemyCoord==null)
				{
					if(player.face==2)
					{
						player.face = 1;
					}
					MOVE_WIDTH = 40;
				}
				player.move &= 3;
				player.move |= 8;
				if (player.boolState[14])
					player.boolState[14] = false;
			}
		}

	}

	
	public void keyProcess() {		
		if (!notControl) {
			// While shortData[44] is positive only keyEvent runs, and only when shortData[47] > 0,
			// shortData[68] == 0 and shortData[124] <= 0; menus and player control are skipped.
			if (shortData[44] > 0) {
				if (shortData[47] > 0 && shortData[68] == 0 && shortData[124] <= 0){
					keyEvent(key);
				}
			} else {
				switch (gameState[0]) {
				case GAME_MENU:
					keyMenuProcess();
					switch (menuState[0]) {
					case 1:
						if (shortData[73] == 1)
							keyGameMenuMain(key);
						break;
					case 3:
						keyGameMenuSettings(key);
						break;
					case 4:
						keyGameMenuHelp(key);
						break;
					case 5:
						keyGameMenuAbout(key);
						break;
					case 11:
						keyGameSystem(key);
						break;
					case 12:
						keyBusinessman(key);
						break;
					case 13:
						keyGameMap(key);
						break;
					case 28:
						keyMenuWeaponEnhance(key);
						break;
					case 30:
						keyGamePass(key);
						break;
					case 40:
						keyGameMenuNoteShop(key);
						break;
					case 41:
						keyGameMenuSmsEnhance(key);
						break;
					case 42:
						keyMenuSecondary(key);
						break;
					case 43:
						keyMenuSecondaryExit(key);
						break;
					case 44:
						keyGameMenuPingjia(key);
						break;
					}
					break;
				case GAME_RUN:
					switch (menuState[0]) {
					case 0:
						if (shortData[58] == 0) {
							if (getKeyState(48) == 1) {
								setKeyState(48, 0);
								resetKeyState();

								setMenuEffect();
								
								byte sceneMapLimit=mapLimit[sceneId][1];
								// Map view offset from the scene's map limit: with a limit of 30 this
								// gives 20 - (12 >> 1) = 14.
								shortData[17]=(short) (20-((42-sceneMapLimit)>>1));
								shortData[18]=0;

								resetEvent();
								gamePause = true;
								setCommanState(gameState, GAME_RUN);
								setCommanState(menuState, 13);

							}
							// Player input is processed only while the game is not paused and
							// boolState[9] is clear.
							if (!gamePause && !player.boolState[9]){
								keyPlayerControl(key);
							}
						}
						break;
					case 2:
						keyMenuProcess();
						keyGameMenuPause(key);
						break;
					case 13:
						keyGameMap(key);
						break;
					case 14:
						keyGameSaver(key);
						break;
					case 19:
						keyMenuGameOver(key);
						break;
					case 23:
						keyMenuLevelUp(key);
						break;
					case 24:
						keyMenuWeaponLevelUp(key);
						break;
					case 25:
						keyMenuBossTips(key);
						break;
					case 31:
						keyMenuDareTips(key);
						break;
					case 32:
						keyMenuDareSuccessTips(key);
						break;
					case 33:
						keyMenuActivationEnhanceTips(key);
						break;
					case 34:
						keyMenuValidate(key);
						break;
					}
					break;
				case GAME_ILLUSTRATOR_CAPTION:
					keyGameLustratorCaption(key);
					break;
				case GAME_STORY_MOVIE:
					keyGameStoryMovie(key);
					break;
				case GAME_REQ_SND:
					keyMenuSoundReq(key);
					break;
				case GAME_PPSSMS_SUCCESS:
					keyGamePPSsmsSuccess(key);
					break;
				}
			}
		}
	}
	
	
	public void keyRelease() {
	}

	public void loadAnimateData(int index) {
		// Loads each animation resource lazily and keeps it in the shared static table, so later
		// calls reuse it.
		if (Actor.resoure[index] == null)
			Actor.resoure[index] = new Resoure(index);
	}

	/**
	 * Parses one map file. The header is 6 skipped bytes, then a byte giving the width W of each
	 * number field, then the layer count, map columns and map rows, each W bytes long. Each layer
	 * follows as a type byte, a 4-byte count and a W-byte x; any negative x ends a layer's
	 * records, and a value below -1 marks the start of the next layer. All read errors are
	 * swallowed, so a short file leaves the arrays partly filled.
	 */
	protected void loadMapData(int mapId) {
		byte[] buf4 = new byte[4];
		byte worldDataIndex = -1, bottomDataIndex = -1, frontDataIndex = -1, bkgroundDataIndex = -1, organDataIndex = -1;
		try {
			int[] buf = new int[3];
			buf[0] = 1;
			InputStream mapIs = AndroidUtil.getResourceAsStream("/data/map/map_" + mapId + ".mid");
			// dis and mapIs read the same stream, so every read advances one shared position and
			// the order of reads must match the file exactly.
			DataInputStream dis = new DataInputStream(mapIs);
			dis.skip(6);
			byte[] mByte = new byte[dis.readByte()];
			dis.read(mByte);
			byte layerAmount = (byte) getNum(mByte);
			dis.read(mByte);
			buf[1] = (int) getNum(mByte);
			dis.read(mByte);
			buf[2] = (int) getNum(mByte);
			byte type;
			short x, y;
			int count;
			mapWidths = buf[1] * gridW;
			mapHeights = buf[2] * gridH;

			bottomData = new short[2][];
			bottomCameraCoord = new int[2][2];
			worldData = new short[1][buf[1]][buf[2]];
			frontData = new short[1][];
			frontCameraCoord = new int[1][2];
			bkgroundData = new short[3][];
			bkgroundCameraCoord = new int[3][2];
			organData = new short[1][];
			// Actor ids restart from zero for every map load.
			Actor.ID_MAKER = 0;

			// Runs after worldData is reallocated, so every cell starts at -1 and cells without a
			// record keep that value.
			mapReset();
			mapIs.read(mByte);
			x = (short) getNum(mByte);
			for (int i = 0, j; i < layerAmount; i++) {
				// only a layer marker (below -1) starts a new layer
				if (x >= -1) {
					continue;
				}
				type = dis.readByte();
				mapIs.read(buf4);
				count = (int) getNum(buf4);
				mapIs.read(mByte);
				x = (short) getNum(mByte);
				switch (type) {
					case 2:
						worldDataIndex++;
						break;
					case 5:
						roomThrone = new Actor[count];
						break;
					case 7:
						// roomsInfo holds 5 entries per room; entry 3 selects which of the enemy
						// layers 7, 8 or 9 is used, and the other two are read but skipped.
						if (roomsInfo[roomId * 5 + 3] == 0) {
							if ((sceneId == 8 && roomId == 5) || (sceneId == 9 && roomId == 6)) {
								// These two rooms get one enemy slot more than the map lists; the
								// record loop never fills it.
								enemy = new Enemy[count + 1];
							} else {
								enemy = new Enemy[count];
							}
						}
						break;
					case 8:
						if (roomsInfo[roomId * 5 + 3] == 1) {
							if ((sceneId == 8 && roomId == 5) || (sceneId == 9 && roomId == 6)) {
								enemy = new Enemy[count + 1];
							} else {
								enemy = new Enemy[count];
							}
						}
						break;
					case 9:
						if (roomsInfo[roomId * 5 + 3] == 2) {
							if ((sceneId == 8 && roomId == 5) || (sceneId == 9 && roomId == 6)) {
								enemy = new Enemy[count + 1];
							} else {
								enemy = new Enemy[count];
							}
						}
						break;
					case 6:
						npc = new Origin[count];
						break;
					case 10:
						picture = new Origin[count];
						break;
					case 0:
						bottomDataIndex++;
						// Tile layers are stored as flat triples (x, y, value), hence count * 3
						// shorts.
						bottomData[bottomDataIndex] = new short[count * 3];
						break;
					case 3:
						frontDataIndex++;
						frontData[frontDataIndex] = new short[count * 3];
						break;
					case 1:
						bkgroundDataIndex++;
						bkgroundData[bkgroundDataIndex] = new short[count * 3];
						break;
					case 4:
						organDataIndex++;
						organData[organDataIndex] = new short[count * 3];
						break;
					default:
						break;
				}

				// 读出信息的下一个X，判断是否读完结束
				for (j = 0; x >= 0;) {
					mapIs.read(mByte);
					y = (short) getNum(mByte);
					switch (type) {
						case 2:
							mapIs.read(buf4);
							worldData[0][x][y] = (short) getNum(buf4);
							break;
						case 5:
							mapIs.read(buf4);
							// A throne is created only when its saved slot is 0, while j still
							// advances, so skipped slots stay null in roomThrone.
							if (roomPropRmsData[sceneId][roomId].length != 0
									&& j < roomPropRmsData[sceneId][roomId].length
									&& roomPropRmsData[sceneId][roomId][j] == 0) {
								roomThrone[j] = new Actor();
								// The stored value carries the object id above 3 low bits; for
								// example a value of 80 gives 80 >> 3 = 10, minus 9, which is
								// throne 1.
								int throneNo = ((int) getNum(buf4) >> 3) - 9;
								if (throneNo == 0 || throneNo == 1 || throneNo == 2) {
									roomThrone[j].throneType = 0;
								} else if (throneNo == 3) {
									roomThrone[j].throneType = 1;
								}
								roomThrone[j].propType = throneNo;
								roomThrone[j].type = 56;
								updateActorAction(roomThrone[j], roomThrone[j].throneType, 0);
								Actor.setCoord(roomThrone[j], gridW * x, gridH * y);
								roomThrone[j].stopAnim = 0;
								roomThrone[j].globalFrame[0] = Actor.resoure[roomThrone[j].type].actionData[roomThrone[j].action[0]][roomThrone[j].frame][1];

							}
							j++;
							break;
						case 7:
							mapIs.read(buf4);
							if (roomsInfo[roomId * 5 + 3] == 0) {
								// The same scheme with base 16: for example a value of 136 gives
								// 136 >> 3 = 17, minus 16, which is enemy type 1.
								setEnemy(j, x, y, ((int) getNum(buf4) >> 3) - 17 + 1);
								j++;
							}
							break;
						case 8:
							mapIs.read(buf4);
							if (roomsInfo[roomId * 5 + 3] == 1) {
								setEnemy(j, x, y, ((int) getNum(buf4) >> 3) - 17 + 1);
								j++;
							}
							break;
						case 9:
							mapIs.read(buf4);
							if (roomsInfo[roomId * 5 + 3] == 2) {
								setEnemy(j, x, y, ((int) getNum(buf4) >> 3) - 17 + 1);
								j++;
							}
							break;
						case 6:
							mapIs.read(buf4);
							setNpc(j, x, y, ((int) getNum(buf4) >> 3) - 13);
							j++;
							break;
						case 10:
							mapIs.read(buf4);
							setTransfersDoor(j, x, y, ((int) getNum(buf4) >> 3) - 30 + 1);
							j++;
							break;
						case 0:
							bottomData[bottomDataIndex][j++] = x;
							bottomData[bottomDataIndex][j++] = y;
							mapIs.read(buf4);
							bottomData[bottomDataIndex][j++] = (short) getNum(buf4);
							break;
						case 3:
							mapIs.read(buf4);
							frontData[frontDataIndex][j++] = x;
							frontData[frontDataIndex][j++] = y;
							frontData[frontDataIndex][j++] = (short) getNum(buf4);
							break;
						case 1:
							bkgroundData[bkgroundDataIndex][j++] = x;
							bkgroundData[bkgroundDataIndex][j++] = y;
							mapIs.read(buf4);
							bkgroundData[bkgroundDataIndex][j++] = (short) getNum(buf4);
							break;
						case 4:
							mapIs.read(buf4);
							organData[organDataIndex][j++] = x;
							organData[organDataIndex][j++] = y;
							organData[organDataIndex][j++] = (short) getNum(buf4);
							break;
						default:
							mapIs.read(buf4);
							break;
					}
					mapIs.read(mByte);
					x = (short) getNum(mByte);
				}
			}
			mapIs.close();
		} catch (Exception e) {
		}
	}

	/*
	 * 读取场景相关初始化数据
	 */
	public void loadSceneData() {
		// Animation data of the previous scene is released and garbage collected before the new
		// room's data is loaded, which keeps peak memory down.
		for (int i = 1; i <= 27; i++) {
			releaseAnimateData(i);
		}
		enemy  = null;
		releaseAnimateData(31);
		releaseAnimateData(32);
		releaseAnimateData(37);
		releaseAnimateData(42);

		System.gc();
		roomsInfo = XUtils.getByteArray(getInputStream("/data/roominfo/scene_" + sceneId + "_roominfo.mid"));

		// 上一个Scene，读入的地图模块ID
		mapId = roomsInfo[roomId * 5];
		sceneImageId = getSceneImageId(sceneId);
		// The previous map module slot is cleared before the new one is loaded, so only one module
		// stays in memory.
		mapModule[mapMoudleId] = null;
		mapMoudleId = getMapMoudleId(sceneImageId);
		mapModule[mapMoudleId] = XUtils.getShort2DArray(getInputStream("/data/data/mapmodule_" + mapMoudleId + ".mid"));
		// 进房间打开房间状态
		roomState[sceneId][roomId] = 1;
		if (sceneId == 3) {
			updateActorAction(player, 15, 0);
		} else {
			updateActorAction(player, 0, 0);
		}
		int visitedRoomCount = 0;
		// 根据房间状态，更新场景探索度
		for (int j = 0; j < roomState[sceneId].length; j++) {
			if (roomState[sceneId][j] == 1) {
				visitedRoomCount++;
			}
		}
		// Exploration percentage uses integer division; for example 3 of 8 rooms opened gives 300
		// / 8 = 37.
		roomOpened[sceneId] = (byte) (visitedRoomCount * 100 / roomState[sceneId].length);

		gameEffect = new Origin();
		gameEffect.effData = new int[12][12];

		roleEffect = new Origin();
		roleEffect.effData = new int[50][12];

		shortData[4] = 0;
		// 读入场景和房间，对应的地图模块ID
		loadMapData(mapId);
		setBoss();
		// Scene images are reloaded only when the image set changes, so moving between rooms of
		// one scene keeps them loaded.
		if (getSceneImageId(lastSceneId) != sceneImageId) {
			releaseSceneImage(getSceneImageId(lastSceneId));
			loadSceneImages(sceneImageId);
		}
		player.effData = new int[46][12];
		// 基于 mapWidths动态设置，边界Area
		if (sceneId == 3) {
			setArea(0, 20 * move_area_grid, mapHeights, 0);
		} else {
			setArea(0, mapWidths, mapHeights, 0);
		}

		// 根据场景给人物坐标赋值
		if (sceneId == 7 || sceneId == 9 || sceneId == 11 || sceneId == 17) {
			// In these scenes the start column counts from the right edge of the map and the
			// player faces the other way.
			Actor.setCoord(player, mapWidths - gridW * roleInitPosition[sceneId][0], gridH * roleInitPosition[sceneId][1]);
			player.face = 2;
		} else if (sceneId == 3) {
			Actor.setCoord(player, gridW * roleInitPosition[sceneId][0], gridH * roleInitPosition[sceneId][1]);
			player.face = 1;
		} else {
			Actor.setCoord(player, gridW * roleInitPosition[sceneId][0], gridH * roleInitPosition[sceneId][1]);
			player.face = 1;

		}
		if (sceneId == 1 && roomId == 5) {
			Actor.setCoord(player, gridW * 2, gridH * roleInitPosition[sceneId][1]);
			player.face = 1;
		}

		worldCameraCoord = genCameraCoord(player);
		setBottomData();
		setGuide();

		setSceneAni();

		for (int i = 0; i < roomPropRmsData[sceneId].length; i++) {
			for (int j = 0; j < roomPropRmsData[sceneId][i].length; j++) {
				roomPropRmsData[sceneId][i][j] = 0;
			}
		}
		for (int i = 0; i < roomEnemyRmsData[sceneId].length; i++) {
			roomEnemyRmsData[sceneId][i] = 0;
		}
		teachProp = setTeachProp(roomId, teachPropData[sceneId]);
		if (sceneId == 3) {
			smsRoomProp = setSmsRoomProp(roomId, smsRoomPropData);
		} else {
			smsRoomProp = null;
		}

		setShake(0, 0);

		shortData[35] = 0;
		shortData[86] = 0;
		shortData[1] = 0;
		shortData[55] = 0;
		shortData[24] = 0;
		shortData[49] = 0;
		shortData[33] = -1;
		shortData[93] = 0;
		shortData[96] = 0;
		shortData[15] = 0;
		// Entering a new scene records it and sets shortData[87] to 0; re-entering the same scene
		// sets it to 3.
		if (lastSceneId != sceneId) {
			lastSceneId = sceneId;
			shortData[87] = 0;
			shortData[88] = 0;
		} else {
			shortData[87] = 3;
			shortData[88] = 0;
		}
		// 进入场景和房间，触发初始副本
		if (sceneId == 1 && roomId == 0) {
			setEvent(239);
		} else if (sceneId == 2 && roomId == 0) {
			setEvent(240);
		} else if (sceneId == 4 && roomId == 0 && shortRmsData[1] == 0) {
			setEvent(247);
			shortRmsData[1] = 1;
		} else if (sceneId == 7 && roomId == 0 && shortRmsData[2] == 0) {
			setEvent(248);
			shortRmsData[2] = 1;
		} else if (sceneId == 11 && roomId == 0 && shortRmsData[3] == 0) {
			setEvent(249);
			shortRmsData[3] = 1;
		} else if (sceneId == 14 && roomId == 0 && shortRmsData[4] == 0) {
			setEvent(250);
			shortRmsData[4] = 1;
		} else if (sceneId == 27 && roomId == 0 && shortRmsData[5] == 0) {
			setEvent(251);
			shortRmsData[5] = 1;
		}

		if (shortData[112] - 1 >= 2) {
			setDoubleHit(player, shortData[112] - 1, 520, 304, -2, 1);
		}
		if (needdoubleHitDamageAdd(shortData[112]) > 100) {
			setDamageMulpitle(player, needdoubleHitDamageAdd(shortData[112]), 530, 264, -2, 1);
		}
		updateEnterDareTollgateData(0);

	}

	public void loadShareImage() {
		for (int i = 0; i < imgShare.length; i++) {
			imgShare[i] = createImage("/data/img/share" + i + ".png");
		}
	}

	protected void loadSnd() {
		snd[4] = mc.soundInitial("/data/music/music_4.mid", 1);
	}

	/**
	 * Every other sound slot is cleared first, so only track i stays referenced.
	 */
	protected void loadSnd(int i) {
		for(int a = 0; a<snd.length;a++) {
			snd[a] = null;
		}
		snd[i] = mc.soundInitial("/data/music/music_" + i + ".mid", 1);

	}

	public void loadTouchImage() {
		for (int i = 0; i < imgTouch.length; i++) {
			imgTouch[i] = createImage("/data/img/" + i + ".png");
		}
	}

	protected void mapReset() {
		if (worldData != null) {
			for (int i = 0; i < worldData.length; i++) {
				for (int j = 0; j < worldData[i].length; j++) {
					for (int k = 0; k < worldData[i][j].length; k++) {
						worldData[i][j][k] = -1;
					}
				}
			}
		}
	}

	public void miji() {
	}

	/**
	 * Weapon-based goods (types 27 to 29) scale by the weapon's colour tier and its level, with a
	 * minimum level of 1. For example a price of 100, n = 2, level 3 and tempW 10 give 6000. An
	 * unlisted colour leaves tempW at 0, so these goods cost 0.
	 */
	public int needMoney(byte type, int n) {
		int tempW = 0;
		switch (logicListener.getWeaponNameColor(player.weaponType)) {
			case 4044011:
				tempW = 10;
				break;
			case 6674541:
				tempW = 5;
				break;
			case 16777215:
				tempW = 1;
				break;
			case 11689977:
				tempW = 25;
				break;
			case 16737792:
				tempW = 50;
				break;
			default:
				break;
		}
		int result;
		if (type == 23) {
			// Type 23 rises by 1000 for each count in shortRmsData[11].
			result = goodsPrice[type] + shortRmsData[11] * 1000;
		} else if (type == 27) {
			result = goodsPrice[type] * n;
			result = result * (player.weaponSkillLevel <= 0 ? (byte) 1 : player.weaponSkillLevel) * tempW;
		} else if (type == 28) {
			result = goodsPrice[type] * n;
			result = result * (player.weaponMagicLevel <= 0 ? (byte) 1 : player.weaponMagicLevel) * tempW;
		} else if (type == 29) {
			result = goodsPrice[type] * n;
			result = result * (player.weaponLevel <= 0 ? (byte) 1 : player.weaponLevel) * tempW;
		} else {
			result = goodsPrice[type] * n;
		}
		// Halves the result, rounding down, when goodsCounter[4] is 1.
		if (goodsCounter[4] == 1) {
			result = result / 2;
		}
		return result;
	}

	public int needWeaponExp(int weaponInd, int weaponLevel) {
		int tempW = 0;
		switch (logicListener.getWeaponNameColor(weaponInd)) {
			case 4044011:
				tempW = 3;
				break;
			case 6674541:
				tempW = 3;
				break;
			case 16777215:
				tempW = 5;
				break;
			case 11689977:
				tempW = 4;
				break;
			case 16737792:
				tempW = 5;
				break;
			default:
				break;
		}
		// Level 3 is charged as level 4; for example tempW 5 gives 30 * 5 * 4 = 600 rather than
		// 450.
		weaponLevel = weaponLevel == 3 ? 4 : weaponLevel;
		return 30 * tempW * weaponLevel;
	}

	public void resetColorChange() {
		colorChange[0] = 0;
	}

	public void resetKeyState() {
		// A fresh array clears every key to 0 and keeps the same length.
		GameKeyState = new int[GameKeyState.length];
	}

	public void resultPingJia() {
		isPingjiaSucc = 1;
		rmsWrite2();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=com.dalvobex"));
		CwaActivity.getInstance().startActivity(intent);
	}

	public int saleMoney(int payType, byte saleType, int n) {
		int money = 0;
		if (payType == 0) {
			// Divides before multiplying, so a price of 95 sells at 9 per unit.
			money = goodsPrice[saleType] / 10 * n;
		} else if (payType == 1) {
			// The weapon's sale value uses a goods price offset by 6 from the weapon's entry 1,
			// scaled by entry 2 and divided by 15.
			money = goodsPrice[weaponData[saleType][1] + 6] * weaponData[saleType][2] / 15;
		}
		return money;
	}

	/**
	 * 场景元素循环移动，移出镜头范围后从另一侧重新出现。
	 * 
	 * @param actor
	 *            对象
	 * @param addX
	 *            每帧移动像素x
	 * @param addY
	 *            每帧移动像素y
	 * @param addSizeX
	 *            镜头外横向余量
	 * @param addSizeY
	 *            镜头外纵向余量
	 * @param stopType
	 *            0 横纵方向移动，1 仅横向移动
	 */
	public void sceneAniMove(Origin actor, int addX, int addY, int addSizeX,
			int addSizeY, int stopType) {
		if (stopType == 0) {
			if (actor.stopAnim == 0) {
				actor.x = actor.x + addX;
				// Motion and wrap only run while stopAnim is 0, so a stopped actor neither moves
				// nor advances frames.
				actor.y = actor.y + addY;
				// The wrap window is the 640x324 camera view widened by addSizeX/addSizeY, so an
				// actor leaving one side reappears just outside the other.
				if (actor.x <= worldCameraCoord[0] - addSizeX) {
					actor.x = worldCameraCoord[0] + 640 + addSizeX;
				} else if (actor.x >= worldCameraCoord[0] + 640 + addSizeX) {
					actor.x = worldCameraCoord[0] - addSizeX;
				} else if (actor.y >= worldCameraCoord[1] + 324 + addSizeY) {
					actor.y = worldCameraCoord[1] - addSizeY;
				} else if (actor.y <= worldCameraCoord[1] - addSizeY) {
					actor.y = worldCameraCoord[1] + 324 + addSizeY;
				}
				playFrames(actor);
			}
		} else if (stopType == 1) {
			// Mode 1 ignores addY and addSizeY, so y never changes here.
			if (actor.stopAnim == 0) {
				actor.x = actor.x + addX;
				if (actor.x <= worldCameraCoord[0] - addSizeX) {
					actor.x = worldCameraCoord[0] + 640 + addSizeX;
				} else if (actor.x >= worldCameraCoord[0] + 640 + addSizeX) {
					actor.x = worldCameraCoord[0] - addSizeX;
				}
				playFrames(actor);
			}
		}
	}

	public void setBossConjure(Enemy boss) {
		// The loop count comes from shortData[24] + 1 minus enemy.length, so slot i in enemyChild
		// only refills while it is disabled.
		for (int i = 0; i < (shortData[24] + 1) - enemy.length; i++) {
			if (boss.enemyChild != null && !boss.enemyChild[i].enable) {
				if (boss.skinDataType == 14) {
					getColliArea(boss, area);
					int distance = getNumberChangeSize(40);
					// The spawn area is centred on the player: it starts 2*distance to the left
					// and is widened by 2*distance. With 40 scaled that is 80 units each way.
					area[0] = player.x - distance * 2;
					area[1] = player.y + getNumberChangeSize(50);
					area[2] = area[2] + distance * 2;
					// The height is padded by 1 so getRandomPoint always has a non-empty range,
					// even when the collision height is 0.
					area[3] = area[3] + 1;
					getRandomPoint(area, randomNum);
				} else if (boss.skinDataType == 16) {
					getColliArea(boss, area);
					int distance = getNumberChangeSize(40);
					area[0] = player.x - distance * 2;
					area[1] = player.y + getNumberChangeSize(50);
					area[2] = area[2] + distance * 2;
					area[3] = area[3] + 1;
					getRandomPoint(area, randomNum);
				} else if (boss.skinDataType == 18) {
					getColliArea(boss, area);
					int distance = getNumberChangeSize(80);
					area[0] = player.x - distance * 2;
					// Summon type 18 fixes the spawn y at 60 and uses a wider spread of 80 scaled,
					// instead of placing the summon below the player.
					area[1] = 60;
					area[2] = area[2] + distance * 2;
					area[3] = area[3] + 1;
					getRandomPoint(area, randomNum);
				} else if (boss.skinDataType == 21) {
					getColliArea(boss, area);
					int distance = getNumberChangeSize(40);
					area[0] = player.x - distance * 2;
					area[1] = player.y + getNumberChangeSize(50);
					area[2] = area[2] + distance * 2;
					area[3] = area[3] + 1;
					getRandomPoint(area, randomNum);
				}
				enemyRefrash(
						boss.enemyChild[i],
						boss.enemyChild[i].type,
						(player.x >= randomNum[0]) ? ((byte) 1)
								: ((byte) 2), randomNum[0], randomNum[1], 0,
						0, 0, 0, 0);
				updateActorAction(boss.enemyChild[i], 0, 0);
				// Counters, flags and blood are reset so a reused child starts like a fresh spawn.
				boss.enemyChild[i].shortCounter[6] = 0;
				boss.enemyChild[i].boolState[1] = false;
				boss.enemyChild[i].blood[0] = boss.enemyChild[i].blood[1];
				setCommanState(boss.enemyChild[i].state, 0);
				// actived is set before the first AI chain is chosen from aiChooserRate for its
				// type.
				boss.enemyChild[i].actived = true;
				updateActorActionChain(boss.enemyChild[i], getRateChooser(aiChooserRate[boss.enemyChild[i].type]),
						0);
				getColliArea(boss.enemyChild[i], area);
				// Type 18 spawns high at y = 60, so its appear effect is drawn 120 lower than for
				// the other summons.
				if (boss.skinDataType == 18) {
					setActorEffect(boss.enemyChild[i], 0, 65,
							boss.enemyChild[i].x, boss.enemyChild[i].y + 120
									+ area[3] / 2, 1, 28, 1, 1, -1, 0, 1);
				} else {
					// The appear effect uses action 65 of resource 28; when it ends,
					// setEffectSignEvent sets enable back to true.
					setActorEffect(boss.enemyChild[i], 0, 65,
							boss.enemyChild[i].x, boss.enemyChild[i].y
									+ area[3] / 2, 1, 28, 1, 1, -1, 0, 1);
				}
			}
		}
	}

	// ===================================================================================
	// 场景动画
	// ===================================================================================

	/**
	 * 创建过场动画角色
	 * 
	 * @param type
	 */
	public void setStoryMovie(int type) {
		loadAnimateData(type);
		loadRoleImages(type);
		storyMovie = new Origin();
		storyMovie.type = type;
		storyMovie.effData = new int[10][12];
		updateMenuCoord();
		switch (storyMovie.type) {
		case 50:
		case 52:
		case 53:
		case 54:
			// Movies 50, 52, 53 and 54 use two layers, slots 0 and 1; movies 51 and 55 use only
			// slot 0.
			setActorEffect(storyMovie, 0, 0, shortData[13], shortData[14], 1,
					type, 1, 1, -1, 2, 0);
			setActorEffect(storyMovie, 1, 1, shortData[13], shortData[14], 1,
					type, 1, 1, -1, 2, 0);
			break;
		case 51:
		case 55:
			setActorEffect(storyMovie, 0, 0, shortData[13], shortData[14], 1,
					type, 1, 1, -1, 2, 0);
			break;
		}

		// Movie 55 starts both shortData[10] and shortData[11] at 35; every other movie starts
		// [10] at 0.
		if (type == 55) {
			shortData[10] = 35;
			shortData[11] = 35;
		} else {
			shortData[10] = 0;
			shortData[11] = 35;
		}
		// shortData[99] tracks the movie sub-phase. It starts at 0, and the -7, -8 and -9 markers
		// set it to 1, 2 and 3.
		shortData[99] = 0;
		setEvent(234);
	}

	public void setColorChange(int ChangeType, int ChangeTime, int ChangeDelay) {
		if (ChangeTime > 0) {
			// The stored length is ChangeTime + 1, so the divisor below is at least 2 and never
			// zero.
			colorChange[0] = (short) (ChangeTime + 1);
			switch (ChangeType) {
			case 0:
				colorChange[1] = 0;
				colorChange[2] = 255;
				colorChange[3] = 0x000000;
				break;
			case 1:
				colorChange[1] = 255;
				colorChange[2] = 0;
				colorChange[3] = 0x000000;
				break;
			case 2:
				colorChange[1] = 0;
				colorChange[2] = 255;
				colorChange[3] = 0xffffff;
				break;
			case 3:
				colorChange[1] = 255;
				colorChange[2] = 0;
				colorChange[3] = 0xffffff;
				break;
			case 4:
				colorChange[1] = 255;
				colorChange[2] = 255;
				colorChange[3] = 0;
				break;
			}
			// Per-step change = (end - start) / length. For example, type 0 with time 8 gives (255
			// - 0) / 9 = 28 per step. Type 4 gives 0, a steady value.
			colorChange[4] = (short) ((colorChange[2] - colorChange[1]) / colorChange[0]);
			colorChange[5] = (short) ChangeDelay;
		}
	}

	/**
	 * 设置结束剧情..场景动画
	 */
	public void setEffectSignEvent(int[] effData, Origin actor) {
		/** 过场动画，场景动画播放结束 */
		if (Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == 0) {
			if (effData[0] == 28) {
				if (effData[1] == 65) {
					((Enemy) actor).enable = true;
				}
			} else if (effData[0] == 29) {
				if (effData[1] == 9) {
					shortData[47] = 1;
					shortData[68] = 4;
					setMenuEffect();
				}
			} else if (effData[0] == 30) {
				// Goods are consumed only outside menu 19 and while shortData[58] is 0. Actions
				// 35-37 use slot shortData[69], and actions 38-39 use slot shortData[75].
				if ((menuState[0] != 19)
						&& (shortData[58] == 0)
						&& (effData[1] >= 35 && effData[1] <= 37)) {
					useGoods(shortData[69]);
					shortData[79] = shortData[69];
					shortData[61] = 0;
					setActorEffect(gameEffect, 7, 64, 0, 0, 1, 28, 1, 1, -1, 1,
							1);
				} else if ((menuState[0] != 19)
						&& (shortData[58] == 0)
						&& (effData[1] >= 38 && effData[1] <= 39)) {
					useGoods(shortData[75]);
					shortData[79] = shortData[75];
					shortData[76] = 0;
					setActorEffect(gameEffect, 7, 64, 0, 0, 1, 28, 1, 1, -1, 1,
							1);
				}
			} else if (effData[0] == 39) {
				if (effData[1] == 0 && gameState[0] == GAME_RUN) {
					notControl = false;
					gamePause = false;
					setCommanState(gameState, GAME_RUN);
					if (menuState[0] != 31) {
						setCommanState(menuState, 0);
					}
					releaseRoleImage(39);
					releaseAnimateData(39);
					updateMenuCoord();
					setActorEffect(gameEffect, 9, 0, shortData[13],
							shortData[14], 1, 39, 1, 0, -1, 2, 0);
				}
			} else if (effData[0] == 35) {
				setActorEffect(preface, 2, 0, shortData[13], shortData[14], 1,
						39, 1, 1, -1, 2, 1);
			}
		} else if ((Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == -1)) {
			if (effData[0] == 35) {
				shortData[73] = 1;
				setActorEffect(preface, 0, 0, shortData[13], shortData[14], 1,
						35, 1, 0, -1, 2, 1);
				setActorEffect(preface, 1, 1, shortData[13], shortData[14], 1,
						35, 1, 1, -1, 2, 0);
			} else if (effData[0] == 0 && effData[1] == 74) {
				shortData[111] = 0;
				shortData[1] = 1;
				isGameClsEffect = false;
			}
		} // 过场动画

		// Movie resources 50-55 read extra negative cues from the same frame value.
		if ((effData[0] >= 50) && (effData[0] <= 55)) {
			if ((Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == 0)) {
				shortData[1] = 1;
			}
			/** 场景动画播放过程中遇到的特殊情况*/
			else if (Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == -1
					|| Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == -2) {
			} else if (Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == -3) {
				setColorChange(0, 8, 0);
			} else if (Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == -4) {
				setColorChange(1, 8, 0);
			} else if (Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == -5) {
				setColorChange(3, 4, 0);
			}

			/**场景动画播放结束之后需要完成的任务  */
			else if (Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == -6) {

				if (effData[0] == 50) {
					// The seen-flag is only raised from 0, so a value already set is kept.
					if (shortRmsData[17] == 0) {
						shortRmsData[17] = 1;
					}
					sceneId = 1;
					roomId = 4;
					storyMovie = null;
					loadSceneData();
					setCommanState(gameState, GAME_RUN);
					setCommanState(menuState, 0);
					gamePause = false;
					notControl = false;
					resetColorChange();
				} else if (effData[0] == 51) {
					if (shortRmsData[31] == 0) {
						shortRmsData[31] = 1;
					}
					sceneId = 1;
					storyMovie = null;
					loadSceneData();
					setCommanState(gameState, GAME_RUN);
					setCommanState(menuState, 0);
					gamePause = false;
					notControl = false;
					resetColorChange();
					setColorChange(1, 16, 0);
				} else if (effData[0] == 52) {
					sceneId = 2;
					roomId = 0;
					resetColorChange();
					setCommanState(gameState, GAME_LOAD_SCENE);
					storyMovie = null;
					gamePause = false;
					notControl = false;
					count[2] = 0;
				} else if (effData[0] == 53) {
					if (shortRmsData[32] == 0) {
						shortRmsData[32] = 1;
					}
					storyMovie = null;
					setCommanState(gameState, GAME_RUN);
					setCommanState(menuState, 0);
					gamePause = false;
					notControl = false;
					resetColorChange();
				} else if (effData[0] == 54) {
					if (shortRmsData[33] == 0) {
						shortRmsData[33] = 1;
					}
					setCommanState(gameState, GAME_STORY_MOVIE_RELEASE);
					count[2] = 0;
				} else if (effData[0] == 55) {
					// Movie 55 leaves to the main menu and does not load a scene.
					returnToGameMain(); // MAIN_MENU
				}
				// The event is cleared after every -6 ending, whichever movie it was.
				eventId[0] = 0;
			} else if (Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == -7) {
				shortData[99] = 1;
				if (effData[0] == 53) {
					setActorEffect(storyMovie, 1, 2, shortData[13],
							shortData[14], 1, effData[0], 1, 1, -1, 2, 0);
				}
				if (effData[0] == 55) {
					setActorEffect(storyMovie, 1, 1, shortData[13],
							shortData[14], 1, effData[0], 1, 1, -1, 2, 0);
				}
			} else if (Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == -8) {
				shortData[99] = 2;
				if (effData[0] == 53) {
					setActorEffect(storyMovie, 1, 3, shortData[13],
							shortData[14], 1, effData[0], 1, 1, -1, 2, 0);
				}
				if (effData[0] == 55) {
					setActorEffect(storyMovie, 1, 1, shortData[13],
							shortData[14], 1, effData[0], 1, 0, -1, 2, 0);
				}
			} else if (Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == -9) {
				shortData[99] = 3;
				if (effData[0] == 53) {
					setActorEffect(storyMovie, 1, 1, shortData[13],
							shortData[14], 1, effData[0], 1, 1, -1, 2, 0);
				}
				if (effData[0] == 55) {
					setActorEffect(storyMovie, 1, 3, shortData[13],
							shortData[14], 1, effData[0], 1, 1, -1, 2, 0);
				}
			} else if (Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == -10) {
				if (effData[0] == 55) {
					setActorEffect(storyMovie, 1, 3, shortData[13],
							shortData[14], 1, effData[0], 1, 0, -1, 2, 0);
				}
			} else if (Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == -11) {
				if (effData[0] == 55) {
					setActorEffect(storyMovie, 1, 5, shortData[13],
							shortData[14], 1, effData[0], 1, 1, -1, 2, 0);
				}
			} else if (Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == -12) {
				if (effData[0] == 55) {
					setActorEffect(storyMovie, 1, 5, shortData[13],
							shortData[14], 1, effData[0], 1, 0, -1, 2, 0);
				}
			} else if (Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == -13) {
			} else if (Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == -14) {
				notControl = false;
				returnToGameCaption(10);
			} else if (Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == -15) {
				notControl = false;
				returnToGameCaption(11);
			} else if (Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == -16) {
				notControl = false;
				returnToGameCaption(12);
			} else if (Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] == -17) {
				setColorChange(2, 8, 0);
			} else if (Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0] <= -40) {
				eventId[0] = 0;
				if (effData[0] == 50) {
					setEvent(204 + (-40 - Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0]));
				} else if (effData[0] == 51) {
					setEvent(211 + (-40 - Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0]));
				} else if (effData[0] == 52) {
					setEvent(214 + (-40 - Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0]));
				} else if (effData[0] == 53) {
					setEvent(219 + (-40 - Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0]));
				} else if (effData[0] == 54) {
					setEvent(226 + (-40 - Actor.resoure[effData[0]].actionData[effData[1]][effData[2]][0]));
				}
				setEvent(234);
			}
		}
	}

	public void setEnemyCommanState(Enemy attacker, int chain, int state) {
		// Movement is cleared and forceAction is set before the chain update, so the new chain
		// replaces the running action at once.
		attacker.move = 0;
		attacker.moveMode = -1;
		attacker.isFrameEnd = true;
		attacker.forceAction = true;
		updateActorActionChain(attacker, chain, 0);
		// AChainDelay is zeroed after the chain update, so that call cannot leave a pending delay.
		attacker.AChainDelay = 0;
		setCommanState(attacker.state, state);
	}

	public void setKeyCode(int code) {
		key = code;
		// Repeat starts with a zero delay, so a new press acts at once.
		isKeyRepeat = true;
		keyDelay = 0;
	}

	public void setKeyState(int state, int type) {
		int key = getGameKey(state);
		// A negative value from getGameKey means the code is not a game key, and the state is left
		// unchanged.
		if (key >= 0) {
			GameKeyState[key] = type;
		}
	}

	public void setMenuEffect() {
		updateMenuCoord();
		// Menu slots 0-7 show actions 0-7 of resource 29. The remaining slots map to fixed
		// actions.
		for (int i = 0; i < 8; i++) {
			setActorEffect(menuEffect, i, i, shortData[13],
					shortData[14], 1, 29, 1, 1, -1, 2, 0);
		}
		setActorEffect(menuEffect, 10, 41, shortData[13], shortData[14], 1, 30,
				1, 1, -1, 2, 0);
		setActorEffect(menuEffect, 12, 10, shortData[13], shortData[14], 1, 29,
				1, 1, -1, 2, 0);
		setActorEffect(menuEffect, 13, 11, shortData[13], shortData[14], 1, 29,
				1, 1, -1, 2, 0);
		setActorEffect(menuEffect, 14, 12, shortData[13], shortData[14], 1, 29,
				1, 1, -1, 2, 0);
		setActorEffect(menuEffect, 15, 13, shortData[13], shortData[14], 1, 29,
				1, 1, -1, 2, 0);
		setActorEffect(menuEffect, 18, 42, shortData[13], shortData[14], 1, 30,
				1, 1, -1, 2, 0);
	}

	// ====================================================================
	public void setPPSsms(int state) {
		// smsType is kept so shoppingSuccess knows which purchase to apply when it is reported.
		smsType = state;
		AvengerActivity.send(state);
	}

	/**
	 * 评价提示：记录进入前的状态，按提示计数决定是否切到评价菜单
	 * 
	 * @param type
	 */
	public void setPingJia(int type) {
		switch (type) {
		case 0:
			// Case 0 always records state 34 as the state to return to, rather than the current
			// game state.
			pingjiaInState[0] = 34;
			pingjiaInState[1] = menuState[0];
			// The rating menu (4/44) shows when the counter is 1 for case 0, or 3 for case 1.
			// Otherwise the saved states are restored.
			if (pingjiaTips == 1) {
				setCommanState(gameState, GAME_MENU);
				setCommanState(menuState, 44);
			} else {
				setCommanState(gameState, pingjiaInState[0]);
				setCommanState(menuState, pingjiaInState[1]);
			}
			// pingjiaTips counts down 3, 2, 1, 0, then wraps to 3, so each trigger recurs every
			// fourth call.
			pingjiaTips--;
			if (pingjiaTips < 0) {
				pingjiaTips = 3;
			}
			break;
		case 1:
			pingjiaInState[0] = gameState[0];
			pingjiaInState[1] = menuState[0];
			if (pingjiaTips == 3) {
				setCommanState(gameState, GAME_MENU);
				setCommanState(menuState, 44);
			} else {
				setCommanState(gameState, pingjiaInState[0]);
				setCommanState(menuState, pingjiaInState[1]);
			}
			pingjiaTips--;
			if (pingjiaTips < 0) {
				pingjiaTips = 3;
			}
			break;
		}
	}

	/**
	 * 分享游戏：把分享图片写入应用目录后调起系统分享
	 */
	public void shareGames() {
		Bitmap bitmap = null;
		try {
			InputStream stream = CwaActivity.getInstance().getAssets()
					.open("s60/share.png");
			bitmap = BitmapFactory.decodeStream(stream);
			stream.close();
		} catch (Exception e) {
		}
		try {
			FileOutputStream stream = CwaActivity.getContextInstance()
					.openFileOutput("share.png", 1);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// The stream extra points at the file written above in the app's files directory.
		Intent intent = new Intent("android.intent.action.SEND");
		intent.putExtra("android.intent.extra.SUBJECT",
				"Recommend you a wonderful game!");
		intent.putExtra("android.intent.extra.STREAM", Uri
				.fromFile(CwaActivity.getContextInstance().getFileStreamPath(
						"share.png")));
		intent.putExtra(
				"android.intent.extra.TEXT",
				"Recommend you a wonderful game Avenger, featuring powerful weapons, magnificent skills, smooth gameplay and awesome graphics.https://market.android.com/details?id=com.dalvobex.");
		intent.setType("image/*");
		CwaActivity.getInstance().startActivity(
				Intent.createChooser(intent, "\u6807\u9898"));
	}

	public void shoppingSuccess() {
		// -1 means no purchase is pending. Any other value saves through rmsWrite, even a type
		// that no case handles.
		if (smsType != -1) {
			switch (smsType) {
			case 0:
				player.money[0] += 10000;
				break;
			case 1:
				player.money[0] += 50000;
				break;
			case 2:
				player.money[0] += 200000;
				break;
			case 3:
				smsRoomPropData[0][1][3] = 0;
				weaponData[player.weaponIndex][2] = 4;
				player.weaponLevel = weaponData[player.weaponIndex][2];
				weaponExp[player.weaponIndex] = 0;
				weaponData[player.weaponIndex][3] = 1;
				// The purchased enhancement writes three effect ids from SmsEnhanceList, chosen by
				// shortData[128], into weapon columns 4, 6 and 8, with flag 1 in columns 3, 5 and
				// 7.
				weaponData[player.weaponIndex][4] = SmsEnhanceList[shortData[128]][0];
				weaponData[player.weaponIndex][5] = 1;
				weaponData[player.weaponIndex][6] = SmsEnhanceList[shortData[128]][1];
				weaponData[player.weaponIndex][7] = 1;
				weaponData[player.weaponIndex][8] = SmsEnhanceList[shortData[128]][2];
				break;
			case 5:
				// Type 5 refills blood and magic and clears state flag 1. The following steps
				// force action chain 0 and play effect 79 on the player.
				player.blood[0] = player.blood[1];
				player.magic[0] = player.magic[1];
				addAllToOrder(21, 5, 0);

				player.boolState[1] = false;
				updateActorActionChain(player, 0, 0);
				player.forceAction = true;
				setActorEffect(player, 19, 79, 0, 0, player.face, 28, 1, 1,
						-1, 1, 0);

				player.shortCounter[0] = 2;
				gamePause = false;
				// Sound resumes from the first entry of sndHistory; -1 is passed as the second
				// argument.
				gameSoundPlay(sndHistory[0][0], -1);
				break;
			}
			rmsWrite();
		}
	}

	public void stopAllSound() {
		// playSound is set to -1 before stopping, to record that no sound is selected.
		playSound = -1;
		stopSound();
	}

	public void stopMenuEffect() {
		// All slots 0 through 8 are reset except slot 5. The remaining slots use fixed pairs such
		// as 10 to 41.
		for (int i = 0; i <= 8; i++) {
			if (i != 5) {
				setActorEffect(menuEffect, i, i, shortData[13], shortData[14],
						1, 29, 1, 0, -1, 2, 0);
			}
		}
		setActorEffect(menuEffect, 10, 41, shortData[13], shortData[14], 1, 30,
				1, 0, -1, 2, 0);
		setActorEffect(menuEffect, 12, 10, shortData[13], shortData[14], 1, 29,
				1, 0, -1, 2, 0);
		setActorEffect(menuEffect, 13, 11, shortData[13], shortData[14], 1, 29,
				1, 0, -1, 2, 0);
		setActorEffect(menuEffect, 14, 12, shortData[13], shortData[14], 1, 29,
				1, 0, -1, 2, 0);
		setActorEffect(menuEffect, 15, 13, shortData[13], shortData[14], 1, 29,
				1, 0, -1, 2, 0);
		setActorEffect(menuEffect, 18, 42, shortData[13], shortData[14], 1, 30,
				1, 0, -1, 2, 0);
	}

	public void stopSound() { // 停止播放音乐
		for (int i = 0; i < snd.length; i++) {
			// Only the slot recorded in sndHistory[0][0] is closed. Its value [2] moves into
			// history row 1 before being zeroed, and the slot is set to null.
			if (sndHistory[0][0] == i) {
				MediaControl.soundClose(snd[i], 1);
				sndHistory[1][2] = sndHistory[0][2];
				sndHistory[0][2] = 0;
				snd[i] = null;
			}
		}
	}

	// 每帧更新：按键处理、小怪生成、计时与事件
	public void update() {
		// While paused (state 29) only pause keys are read, but the timers below keep running.
		if (gameState[0] == GAME_PAUSE) {

			this.keyGamePause(this.key);

		} else {
			this.keyProcess();
		}

		// A spawn attempt is made only once the cooldown reaches zero. It is retried every frame
		// until the cooldown is set again.
		if (shortData[3] > 0) {// 小怪冷却时间
			shortData[3]--;
		} else
			buildCount();// ----------小怪生成
		if (shortData[124] > 0) {
			shortData[124]--;
		}
		if (gameTime[0] < gameTime[2]) {
			gameTime[1]++;
			// gameTime[1] counts frames up to 45000 per unit. Units stop advancing at gameTime[2].
			// Events fire again on every later rollover past 2, 5 and 10.
			if (gameTime[1] >= 45000) {
				gameTime[0]++;
				gameTime[1] = 0;
				if (gameTime[0] >= 2)
					this.setEvent(121);
				if (gameTime[0] >= 5)
					this.setEvent(122);
				if (gameTime[0] >= 10)
					this.setEvent(123);
			}
		}
		if (XUtils.isChangeUi) {
			// The UI change sound plays once, and the flag is cleared so it does not repeat.
			MusicEffect.gameMusicEffSoundPlay(10, 1, 1);
			XUtils.isChangeUi = false;
		}

	}

	// 使颜色产生变化
	public boolean updateColorChange() {
		boolean result = false;
		// Each call adds the step [4] to [1] while frames remain. It returns true when [0] has run
		// out, including when it was already 0.
		if (colorChange[0] > 0) {
			colorChange[1] += colorChange[4];
			colorChange[0]--;
		}
		if (colorChange[0] <= 0)
			result = true;
		return result;
	}

	// 根据攻击类型更新主角或敌人的受击状态
	public void updateRoleBlood(Actor actor, Actor target, int attacktype,
			boolean isAlive) {
		int bloodPercent;
		if (attacktype == 0) {
			if (target.shortCounter[4] > 0 && target.blood[0] > 0) {
				// The ratio uses the player's counters even though the guard above checks
				// target's. Example: shortCounter[4] = 30 with blood[0] = 120 gives 25, so the
				// light-hit branch runs. If target is not player while player.blood[0] is 0, this
				// divides by zero.
				bloodPercent = (player.shortCounter[4] * 100 / player.blood[0]);
				if ((bloodPercent >= 1)) {
					if (player.boolState[13]) {
						// The player turns to face the attacker only when no enhancement timer
						// (21, 26, and 22 for actions 17..69) is active and the current action is
						// below 33.
						if ((player.action[0] < 17 || player.action[0] > 69 || activationEnhanceData[22] <= 0)
								&& activationEnhanceData[21] <= 0
								&& activationEnhanceData[26] <= 0
								&& player.action[0] < 33) {
							player.face = actor.x > player.x ? (byte) 1 : (byte) 2;
						}
					}
					if (player.action[0] < 33) {
						if ((bloodPercent >= 1) && (bloodPercent < 50)) {
							if (player.boolState[5]) {
								if (player.action[0] != 29
										&& activationEnhanceData[21] <= 0) {
									if (player.action[0] >= 17
											&& player.action[0] <= 69) {
										if (activationEnhanceData[22] <= 0) {
											player.forceAction = true;
											updateActorActionChain(player, 5, 0);
										}
									} else {
										player.forceAction = true;
										updateActorActionChain(player, 5, 0);
									}
								}
							} else {
								if (player.action[0] != 29
										&& player.action[0] != 33
										&& player.action[0] != 50
										&& player.action[0] != 51
										&& activationEnhanceData[21] <= 0) {
									if (player.action[0] >= 17
											&& player.action[0] <= 69) {
										if (activationEnhanceData[22] <= 0) {
											player.forceAction = true;
											updateActorActionChain(player, 6, 0);
											player.isMakeWeight = true;
										}
									} else {
										player.forceAction = true;
										updateActorActionChain(player, 6, 0);
										player.isMakeWeight = true;
									}

								}
							}
						} else if (bloodPercent >= 50
								&& activationEnhanceData[26] <= 0) {
							if (player.action[0] >= 17 && player.action[0] <= 69) {
								if (activationEnhanceData[22] <= 0) {
									player.forceAction = true;
									updateActorActionChain(player, 4, 0);
									// The hit counter resets before it is displayed, so
									// setDoubleHit receives -1 and the multiplier is computed for
									// a count of 0.
									shortData[112] = 0;
									this.setDoubleHit(null, shortData[112] - 1,
											520, 304, -2, 0); // 连击数显示
									this.setDamageMulpitle(player,
											this
													.needdoubleHitDamageAdd(shortData[112]),
											530, 264, -2, 0);
									player.isMakeWeight = true;
									// Keeping only the low two bits clears any earlier horizontal
									// direction before the push bit is set. Face 1 pushes with bit
									// 4, otherwise with bit 8.
									player.move &= 3;
									player.move_old &= 3;
									player.move |= ((player.face == 1) ? 4
											: 8); // 设置移动方向
									player.boolState[9] = true;
									player.boolState[4] = true;
									player.boolState[5] = false;
									player.setJump(roleJump,
											shortData[90], 3, 0);
								}

							} else {
								player.forceAction = true;
								updateActorActionChain(player, 4, 0);
								shortData[112] = 0;
								this.setDoubleHit(null, shortData[112] - 1, 520,
										304, -2, 0); // 连击数显示
								this.setDamageMulpitle(
										player,
										this.needdoubleHitDamageAdd(shortData[112]),
										530, 264, -2, 0);
								player.isMakeWeight = true;
								player.move &= 3;
								player.move_old &= 3;
								player.move |= ((player.face == 1) ? 4
										: 8); // 设置移动方向
								player.boolState[9] = true;
								player.boolState[4] = true;
								player.boolState[5] = false;
								player.setJump(roleJump,
										shortData[90], 3, 0);
							}
						}
					}
				}
			}
		} else if (((attacktype >= 1) && (attacktype <= 13))
				|| attacktype == 15
				|| attacktype == 19
				|| attacktype == 20) {
			if (target.boolState[1]) {
				switch (attacktype) {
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
				case 15:
				case 19:
				case 20:
					if (target.shortCounter[7] == 1) {
						// Each kill by an actor with shortCounter[7] == 1 is counted. Once a count
						// is passed, the event for that threshold fires again on every later kill.
						MagicKillEnemyNum[0]++;
						if (MagicKillEnemyNum[0] >= 200)
							this.setEvent(96);
						if (MagicKillEnemyNum[0] >= 500)
							this.setEvent(97);
						if (MagicKillEnemyNum[0] >= 1000)
							this.setEvent(98);
					}
					setCommanState(target.state, 4);
					break;
				default:
					break;
				}
				MusicEffect.gameMusicEffSoundPlay_EnemyDeath(attacktype);
			} else if (isAlive) {
				switch (attacktype) {
				case 1:
				case 2:
				case 4:
				case 6:
				case 9:
					if (target.AChain[0] != 10) {
						// bigFlyIndex is indexed by attacktype - 1. This case only reaches types
						// 1, 2, 4, 6 and 9, so the array needs at least 9 entries.
						if (target.action[0] == bigFlyIndex[attacktype - 1]) {

							// Frame data value -10 on the attacker's current frame selects the
							// heavier reaction (state 10, otherwise 9). Elsewhere -11 maps to 6,
							// -12 to 7 and -10 to 8 or 12.
							if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][0] == -10)
								setCommanState(target.state, 10);
							else
								setCommanState(target.state, 9);
						} else if (target.AChain[0] == 9) {
							if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][0] == -10)
								setCommanState(target.state, 10);
							else
								setCommanState(target.state, 9);
						} else {
							if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][0] == -11)
								setCommanState(target.state, 6);
							else if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][0] == -12)
								setCommanState(target.state, 7);
							else if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][0] == -10)
								setCommanState(target.state, 8);
							else if (target.AChain[0] != 11)
								setCommanState(target.state, 3);
						}
						// A weapon of quality 1 whose first bullet has id 67 breaks an existing
						// magic freeze and switches the target to state 11. This runs after the
						// hit reaction, so state 11 is set last.
						if (weaponQuality[actor.weaponType][0] == 1
								&& actor.bullets[actor.weaponType][0][7] == 67
								&& target.isMagicFreeze) {
							target.isMagicFreeze = false;
							setCommanState(target.state, 11);
						}

					}
					break;

				case 3:
					if (weaponQuality[actor.weaponType][0] == 1
							&& actor.bullets[actor.weaponType][0][7] == 67
							&& target.isMagicFreeze) {
						target.isMagicFreeze = false;
						setCommanState(target.state, 11);
					}
					break;
				case 15:
				case 5:

					if (target.action[0] != 2 && target.action[0] != 4) {
						if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][0] == -11)
							setCommanState(target.state, 6);
						else if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][0] == -12)
							setCommanState(target.state, 7);
						else if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][0] == -10)
							setCommanState(target.state, 12);
						else
							setCommanState(target.state, 3);
					}
					break;
				case 8:
					if (target.action[0] != 5 && target.action[0] != 6
							&& target.action[0] != 7) {
						if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][0] == -11)
							setCommanState(target.state, 6);
						else if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][0] == -12)
							setCommanState(target.state, 7);
						else if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][0] == -10)
							setCommanState(target.state, 8);
						else
							setCommanState(target.state, 3);
					}
					break;
				case 10:
				case 19:
					if (target.action[0] != 4) {
						// A target with shortCounter[7] == 0 gets no hit reaction here. Type 10
						// also skips it while AChain[0] is 11.
						if (target.shortCounter[7] != 0
								&& (attacktype != 10 || target.AChain[0] != 11))
							setCommanState(target.state, 3);
						if (weaponQuality[actor.weaponType][0] == 1
								&& actor.bullets[actor.weaponType][0][7] == 67
								&& target.isMagicFreeze) {
							target.isMagicFreeze = false;
							setCommanState(target.state, 11);
						}
					}
					break;

				case 12:
					if (target.action[0] != 2) {
						if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][0] == -11)
							setCommanState(target.state, 6);
						else if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][0] == -12)
							setCommanState(target.state, 7);
						else if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][0] == -10)
							setCommanState(target.state, 8);
						else if (target.AChain[0] != 11)
							setCommanState(target.state, 3);
						if (weaponQuality[actor.weaponType][0] == 1
								&& actor.bullets[actor.weaponType][0][7] == 67
								&& target.isMagicFreeze) {
							target.isMagicFreeze = false;
							setCommanState(target.state, 11);
						}
					}
					break;

				case 11:
				case 20:
					if (target.AChain[0] != 10&&target.action[0]!=1&&target.action[0]!=2&&target.action[0]!=3) {
						if (target.shortCounter[7] != 1) {
							if (target.action[0] == 8) {
								if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][0] == -10)
									setCommanState(target.state, 10);
								else
									setCommanState(target.state, 9);
							} else if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][0] == -11)
								setCommanState(target.state, 6);
							else if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][0] == -12)
								setCommanState(target.state, 7);
							else if (Actor.resoure[actor.type].actionData[actor.action[0]][actor.frame][0] == -10)
								setCommanState(target.state, 8);
							else if (!(attacktype == 11 && target.AChain[0] == 11))
								setCommanState(target.state, 3);
						}
						if (weaponQuality[actor.weaponType][0] == 1
								&& actor.bullets[actor.weaponType][0][7] == 67
								&& target.isMagicFreeze) {
							target.isMagicFreeze = false;
							setCommanState(target.state, 11);
						}
					}

					break;
				default:
					break;
				}
			}
		} else if (attacktype >= 14
				&& attacktype <= 27) {
			if (target.boolState[1]) {
				// Boss death depends on the room config. When flag [5] is 1 the boss must reach 0
				// blood. When it is 0, it is enough for the blood percentage to reach threshold
				// [4], for example 30/200 = 15 <= 20. blood[1] must be non-zero.
				if ((bossRoomState[sceneId][shortData[22]][1][5] == 1 && target.blood[0] == 0)
						|| (bossRoomState[sceneId][shortData[22]][1][5] == 0 && (target.blood[0] * 100 / target.blood[1]) <= bossRoomState[sceneId][shortData[22]][1][4])) {
					if (target.shortCounter[7] == 1) {
						MagicKillEnemyNum[0]++;
						if (MagicKillEnemyNum[0] >= 200)
							this.setEvent(96);
						if (MagicKillEnemyNum[0] >= 500)
							this.setEvent(97);
						if (MagicKillEnemyNum[0] >= 1000)
							this.setEvent(98);
					}
					// actived is cleared so the defeated boss takes no further part in the fight.
					shortData[62] = 20;
					setCommanState(target.state, 4);
					target.actived = false;
				}

			} else {
				switch (attacktype) {
				case 21:
				case 26:

					if ((target.action[0] == 0 || target.action[0] == 1)
							&& weaponQuality[actor.weaponType][0] == 1
							&& actor.bullets[actor.weaponType][0][7] == 67
							&& target.isMagicFreeze) {
						setCommanState(target.state, 7);
					}
					break;
				default:
					break;
				}
			}

		}
	}

	public void updateSaleOrder() {
		// The sale list is rebuilt as goods followed by weapons. For example, 3 goods and 2
		// weapons give indices 0 to 2 from the goods and 3 to 4 from WeaponOrder[0..1].
		BusinessmanSaleOrder = new byte[BusinessmanGoodsOrder.length
				+ WeaponOrder.length];
		for (int i = 0; i < BusinessmanSaleOrder.length; i++) {
			if (i < BusinessmanGoodsOrder.length) {
				BusinessmanSaleOrder[i] = BusinessmanGoodsOrder[i];
			} else {
				BusinessmanSaleOrder[i] = WeaponOrder[i
						- BusinessmanGoodsOrder.length];
			}
		}
	}
}
