package com.fendelix;

import com.fendelix.game.PhyCollision;
import com.fendelix.game.Resoure;

/**
 * The game's base tables and running state, under GameData2 and GameData3. It extends
 * PhyCollision, so GameLogic reaches the collision and XUtils helpers without a prefix. Tables
 * indexed by scene have 30 rows, like GameData2's. The arrays that savePlayerData writes are sized
 * to the fixed offsets rmsWrite uses: 2 + 2 * 19 bossRoomState entries put weaponData at 40, its
 * 30 * 13 bytes put weaponExp at 430, and the blocks from weaponExp to goodsCounter put the money
 * at 798.
 */
public class GameData extends PhyCollision {

	// 运行时标志，全部从 0 开始；场景载入时整个数组重新建立
	protected short[] shortData = new short[132];

	/**
	 * Saved flags and records. 1 to 5 story flags, 6 to 9 the best kill times of boss types 24 to
	 * 27 (type - 18), 10 the tip stage, 11 the experience potions bought, 12 to 14 the bonus taken
	 * off on the next load, 17 to 35 one-shot story flags. 90 slots: the length that puts the money
	 * at save offset 798.
	 */
	protected int[] shortRmsData = new int[90];

	// 动作链，从 /data/data/ActionChain.mid 读入
	protected short[][][] ActionChain;
	// 怪物品质 [type]{roleData 行, 物理伤害%, 雷/冰/血 魔法伤害%}，从 /data/data/enemyQuality.mid 读入
	protected short[][] enemyQuality;

	/**
	 * Per scene, the boss rooms. Each room is {{roomId}, boss row, ...}; a boss row holds 17
	 * shorts: [0] first-meeting events done, [1] boss type, [2] action-chain wait, [3] wait taken
	 * off per rage step, [4] blood percent that ends the fight when [5] is 0, [5] 1 = must be
	 * killed, [6] beaten, [8] face of a fleeing boss, [10] has children, [11] child type, [12]
	 * child count, [13]/[14] grid position, [15] level, [16] the portrait that setEnemy pairs with
	 * the skin (18 = 112, 21 = 114, 16 = 115, 22 = 116). 19 boss rows in all, which the save
	 * layout counts on. Scene 29 starts empty: setEnemy builds its room every tenth fight.
	 */
	protected short[][][][] bossRoomState = {
			{},
			{{{6},{0,15,25,2,0,1,0,0,0,0,0,0,0,10,3,5,117}}},
			{{{9},{0,16,25,2,0,1,0,0,0,0,0,0,0,10,3,7,115}}},
			{},
			{{{5},{0,14,25,2,0,1,0,0,0,0,0,0,0,10,3,10,113}}},
			{},
			{{{3},{0,18,25,2,0,1,0,0,0,0,0,0,0,10,3,14,112},{0,18,25,2,0,1,0,0,0,0,0,0,0,10,3,14,112}}},
			{},
			{{{4},{0,19,25,2,0,1,0,0,0,0,0,0,0,10,3,20,110}}},
			{{{7},{0,20,25,2,0,1,0,0,0,0,0,0,0,10,3,20,111}}},
			{},
			{},
			{{{5},{0,21,25,2,0,1,0,0,0,0,0,0,0,10,3,27,114}}},
			{{{9},{0,21,25,2,0,1,0,0,0,0,0,0,0,10,3,27,114}}},
			{},
			{{{12},{0,22,25,2,0,1,0,0,0,0,1,4,6,10,3,32,116}}},
			{},
			{{{7},{0,22,25,2,0,1,0,0,0,0,0,0,0,10,3,34,116}}},
			{},
			{{{7},{0,24,25,2,0,1,0,0,0,0,1,6,6,10,3,40,115}}},
			{},
			{},
			{{{8},{0,25,25,2,0,1,0,0,0,0,1,8,6,10,3,45,112},{0,18,25,2,0,1,0,0,0,0,0,0,0,10,3,45,112}}},
			{{{6},{0,24,25,2,0,1,0,0,0,0,1,6,6,10,3,45,115}}},
			{},
			{{{8},{0,26,25,2,0,1,0,0,0,0,1,6,6,10,3,52,114}}},
			{{{9},{0,26,25,2,0,1,0,0,0,0,1,6,6,10,3,52,114}}},
			{},
			{{{6},{0,27,25,2,0,1,0,0,0,0,0,0,0,10,3,58,113},{0,22,25,2,0,1,0,0,0,0,0,0,0,20,3,58,116}}},
			{},
	};

	/**
	 * One row of 13 bytes per weapon slot: [0] slot used, [1] weapon kind 0-9, [2] level 1-4,
	 * [3]/[5]/[7] enhance slot state (-1 locked, 0 open, 1 set) with the enhance id after each,
	 * [9] battle skill type, [10] battle skill level, [11] quality 0-8, [12] magic skill level.
	 */
	protected byte[][] weaponData = new byte[30][13];
	/**
	 * weaponExp and weaponAttack have one entry per weaponData row, and their 30 matches
	 * weaponMax. Changing any of these counts moves every save offset after weaponData. Its 30
	 * rows of 13 bytes fill offsets 40 to 429.
	 */
	protected int[] weaponExp = new int[30];// 每个武器槽的熟练度
	protected int[] weaponAttack = new int[30];// 每个武器槽的基础攻击
	/**
	 * The slot limit of the weapon list. The weapon arrays above hold exactly this many slots.
	 */
	protected int weaponMax = 30;// 武器上限

	// 以下为顺序数组，保存时按上限写入，-1 结束
	protected byte[] WeaponOrder = new byte[0];
	/**
	 * Rebuilt to hold the goods on hand. The 48 of GoodsMax are the 3 + 7 + 6 + 32 ids of the four
	 * ranges below.
	 */
	protected byte[] GoodsOrder = new byte[0];
	// 物品 3-5、16-22、24-29、33-64 共 48 种
	protected int GoodsMax = 48;
	protected byte[] BusinessmanGoodsOrder = new byte[0];
	// 可卖的药品 16-22
	protected int BusinessmanGoodsMax = 7;
	protected byte[] BusinessmanShopOrder = new byte[0];
	// 商店开始的 4 种加上 LevelLimit 的 19 种
	protected int BusinessmanShopMax = 23;
	/**
	 * Goods ids come first, then weapon slot indexes. drawBusinessmanSale treats entries past the
	 * length of the goods order as weapons, so both parts must keep this order.
	 */
	protected byte[] BusinessmanSaleOrder = new byte[0];
	// 商店物品 0-32 的新品标记：1 新品，2 已看过
	protected int[] BusinessmanTool = new int[33];
	// 物品 0-64 的数量
	protected int[] goodsCounter = new int[65];
	protected int[] EventOrder = new int[0];
	/**
	 * Enchant ids. 0 to 39 are the ordinary ones, in groups of five. The special ones start at 40.
	 */
	protected byte[] EnhanceOrder = new byte[0];
	protected byte[] WeaponEnhanceOrder = new byte[0];

	// 菜单顺序
	// 主菜单：0 新游戏 1 继续 6 设置 2 帮助 3 关于 7 退出；没有存档时没有继续
	protected byte[] MenuMainOrder1 = {BUTTON_CONTINUE, BUTTON_START, BUTTON_SETTINGS, BUTTON_HELP,
			BUTTON_ABOUT, BUTTON_EXIT};
	protected byte[] MenuMainOrder2 = {BUTTON_START, BUTTON_SETTINGS, BUTTON_HELP, BUTTON_ABOUT,
			BUTTON_EXIT};
	/**
	 * Without a save the main menu has no Continue. MenuMainOrder1 is the list with it, placed
	 * first.
	 */
	protected byte[] MenuMainOrder = MenuMainOrder2;
	// 暂停：30 地图 31 商城 33 随身商店 6 设置 26 继续 2 帮助 20 回主菜单；打开时选中第 4 项
	protected byte[] MenuPauseOrder = {BUTTON_PAUSE_MAP, BUTTON_NOTE_SHOP, BUTTON_PAUSE_SHOP,
			BUTTON_SETTINGS, BUTTON_RETURN, BUTTON_HELP, BUTTON_MAIN_MENU};
	// 系统：21 状态 22 武器 23 物品 24 强化 25 收集
	protected byte[] MenuGameSystemOrder = {BUTTON_MENU_STATE, BUTTON_MENU_WEAPON, BUTTON_MENU_GOODS,
			BUTTON_MENU_ENHANCE, BUTTON_MENU_COLLECT};
	// 商人：27 买 28 卖
	protected byte[] BusinessmanOrder = {BUTTON_SHOP, BUTTON_SALE};
	// 收集：allString[1][0][8] 的 17 项记录
	protected byte[] CollectOrder = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
	// 强化位置：武器的三个强化槽
	protected byte[] EnhancePosOrder = {0, 1, 2};
	// 商城：61-63 金币包 52 强化包
	protected byte[] MenuNoteShop = {BUTTON_NOTE_SHOP_PPS1, BUTTON_NOTE_SHOP_PPS2, BUTTON_NOTE_SHOP_PPS3,
			BUTTON_NOTE_SHOP_DINNER};
	// 强化包 56-60，分别是 shortData[128] 的 0-4
	protected byte[] MenuSmsEnhance = {BUTTON_SMS_ENHANCE_0, BUTTON_SMS_ENHANCE_1, BUTTON_SMS_ENHANCE_2,
			BUTTON_SMS_ENHANCE_3, BUTTON_SMS_ENHANCE_4};
	// 每个强化包写进武器的三个强化，颜色顺序对应 SmsActivationEnhance 的激化属性
	protected byte[][] SmsEnhanceList = {{0, 5, 10}, {15, 20, 25}, {30, 35, 30}, {0, 15, 15}, {15, 0, 15}};
	/**
	 * Entry k goes with SmsEnhanceList row k and with MenuSmsEnhance entry k.
	 */
	protected int[] SmsActivationEnhance = {0, 1, 2, 3, 4};

	/**
	 * The J2ME key codes, one per GameKeyState slot: the digits 0-9, up, down, left, right, fire,
	 * the two soft keys, #, *, clear and -11, the back key.
	 */
	protected int[] GameKeys = {KEY_NUM0, KEY_NUM1, KEY_NUM2, KEY_NUM3, KEY_NUM4, KEY_NUM5, KEY_NUM6,
			KEY_NUM7, KEY_NUM8, KEY_NUM9, KEY_UP_ARROW, KEY_DOWN_ARROW, KEY_LEFT_ARROW, KEY_RIGHT_ARROW, -5,
			KEY_SOFTKEY1, KEY_SOFTKEY2, KEY_POUND, KEY_STAR, -8, KEY_RETURN};

	/**
	 * Jump speeds per frame, y upward; the last value repeats until the state changes. Only state 0
	 * (shortData[90]) and state 3 are read. State 0: 0 jump, 1 fall, 2 on the ground, 3 knock-back,
	 * 4 teach prop, 6 thrown into the air with an enemy, 7 thrown, 8 the enemy's high jump (row 5
	 * is not read). A fall reaches 24, above 10/7 of the jump's 16, so a long fall lands hard.
	 * State 3: the bounces of a dropped prop, picked at random.
	 */
	protected byte[][][] roleJump = {
			{
				{16, 14, 12, 10, 8, 6, 4, 2, 0, -2, -4, -6, -8, -10, -12, -14, -16},
				{0, -2, -4, -6, -8, -10, -12, -14, -16, -18, -20, -22, -24},
				{0},
				{8, 6, 4, 2, 0, -2, -4, -6, -8, -10, -12, -14, -16},
				{6, 4, 2, 0, -2, -4, -6, -8},
				{0},
				{20, 18, 16, 14, 12, 10, 8, 6, 4, 2, 0, -2, -4, -6, -8, -10, -12, -14, -16},
				{12, 10, 8, 6, 4, 2, 0, -2, -4, -6, -8, -10, -12, -14, -16},
				{24, 22, 20, 18, 16, 14, 12, 10, 8, 6, 4, 2, 0, -2, -4, -6, -8, -10, -12, -14, -16},
			},
			{},
			{},
			{
				{10, 8, 6, 4, 2, 0, -2, -4, -6, -8, -10, -12},
				{14, 12, 10, 8, 6, 4, 2, 0, -2, -4, -6, -8, -10, -12},
				{18, 16, 14, 12, 10, 8, 6, 4, 2, 0, -2, -4, -6, -8, -10, -12},
			},
	};

	/**
	 * Monster growth by the roleData row that enemyQuality names: blood, attack, defence and
	 * experience, each as base, per level and per level squared in hundredths (getRoleData). Row
	 * 0 weak, 1 normal, 2 the bosses (types 14 to 27), who also take their attack base from it.
	 * The bosses' defence lets a player at the level their card recommends, with the first
	 * weapon, take tens of blood a strike or more.
	 */
	protected int[][] roleData = {
			{50, 15, 100, 20, 5, 4, 8, 2, 2, 20, 5, 20},
			{80, 25, 150, 25, 7, 5, 10, 3, 3, 30, 8, 30},
			{150, 40, 250, 40, 6, 10, 15, 1, 15, 50, 12, 50},
	};
	// BOSS 血量，类型 14-27
	protected int[] bossBlood = {3000, 5000, 8000, 10000, 12000, 15000, 15000, 20000, 30000, 35000, 45000, 55000, 65000, 80000};
	// 每个场景小怪的等级；场景 10 用主角等级，场景 29 再加上挑战层数
	protected int[] enemyLevel = {1, 3, 5, 5, 8, 10, 12, 15, 18, 18, 1, 22, 25, 25, 28, 30, 30, 32, 35, 38, 35, 40, 43, 43, 46, 50, 50,
			53, 56, 30};
	// 到达 tempRoomIndex 房间时开启的任务（事件 159 + 任务），-1 为没有
	protected int[] tempIndex = {-1, -1, 4, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
			-1, -1, -1, -1};
	/**
	 * Read together with tempIndex at the same scene. In scene 2, reaching room 9 starts task 4,
	 * which is event 163.
	 */
	protected int[] tempRoomIndex = {-1, -1, 9, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
			-1, -1, -1, -1, -1};

	/**
	 * The role images to load per role: row 0 is the player, whose slots 11/12 (effect colour),
	 * 21 (weapon) are swapped from slots 22-31 and 33-40; every other role has one image, id 40 +
	 * role.
	 */
	protected short[][] picIndex = {
			{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30,
				31, 32, 33, 34, 35, 36, 37, 38, 39, 40},
			{41}, {42}, {43}, {44}, {45}, {46}, {47}, {48}, {49}, {50}, {51}, {52}, {53}, {54}, {55}, {56}, {57}, {58}, {59}, {60},
			{61}, {62}, {63}, {64}, {65}, {66}, {67}, {68}, {69}, {70}, {71}, {72}, {73}, {74}, {75}, {76}, {77}, {78}, {79},
			{80}, {81}, {82}, {83}, {84}, {85}, {86}, {87}, {88}, {89}, {90}, {91}, {92}, {93}, {94}, {95}, {96}, {97}, {98},
			{99}, {100},
	};
	// 每个场景图的背景动画角色（按地图模块 0-3），-1 为没有
	protected int[] sceneAniId = {43, 44, 45, 46, 43, 44, 45, 46, 43, 44, 45, 46};

	// 场景 3 的收费道具：{{房间}, {x, y, 物品, 已拿, 0, 动作}}
	protected byte[][][] smsRoomPropData = {{{0}, {16, 3, 21, 0, 0, 21}}};
	// 物品价格 0-32；6-15 的武器价格也用于出售
	protected int[] goodsPrice = {0, 0, 0, 5000, 10000, 20000, 500, 1000, 2000, 4000, 6000, 9000, 13000, 18000, 25000, 35000, 50, 150,
			300, 50, 300, 500, 100, 1000, 2000, 2000, 2000, 100, 100, 100, 10000, 10000, 10000};

	/**
	 * Per weapon kind: base attack, crit chance in percent (the "Crit N%" texts) and crit damage in
	 * percent.
	 */
	protected int[][] weaponTypeData = {
			{10, 16, 200}, {18, 8, 200}, {28, 4, 200}, {40, 16, 200}, {55, 12, 200},
			{72, 4, 200}, {92, 20, 200}, {115, 16, 200}, {140, 4, 200}, {170, 14, 200},
	};
	// 每级攻击成长%，按武器种类
	protected int[] weaponLevelUpAttack = {130, 130, 130, 130, 130, 130, 130, 130, 130, 130};
	// 品质 0-8（+1 到 +9）的攻击成长%；第 0 行不读
	protected int[][] weaponQualityData = {
			{0, 0, 0, 0, 0, 0, 0, 0, 0},
			{100, 105, 110, 115, 120, 125, 130, 135, 140},
	};
	// 4 级武器的攻击，品质 +9、+7、+8，乘法溢出时用
	protected int[] HighAttack = {60, 108, 168, 241, 331, 434, 554, 693, 843, 1024};
	/**
	 * Indexed by weapon kind 0 to 9, as HighAttack is. A level-4 kind-9 weapon has 820 at +7,
	 * against 1024 at +9.
	 */
	protected int[] HighAttack_seven = {48, 86, 135, 193, 265, 347, 444, 555, 675, 820};
	protected int[] HighAttack_eight = {53, 96, 150, 214, 294, 385, 493, 616, 750, 911};
	// 新武器的技能类型概率，按种类
	protected byte[][] WeaponRandomSkillType = {
			{34, 33, 33}, {34, 33, 33}, {34, 33, 33}, {34, 33, 33}, {34, 33, 33},
			{34, 33, 33}, {34, 33, 33}, {34, 33, 33}, {34, 33, 33}, {34, 33, 33},
	};
	// 新武器的品质概率：0 种类 0，1 种类 1-2，2 种类 3-5，3 种类 6-8，4 种类 9
	protected byte[][] weaponQualityDrop = {
			{60, 25, 10, 5, 0, 0, 0, 0, 0},
			{40, 30, 15, 10, 5, 0, 0, 0, 0},
			{30, 25, 20, 10, 8, 5, 2, 0, 0},
			{20, 20, 20, 15, 10, 7, 5, 2, 1},
			{10, 15, 20, 20, 15, 10, 5, 3, 2},
	};
	// 新武器的技能/魔法等级 1-5 的概率
	protected byte[] weaponMagicAndSkillLevelProbability = {50, 25, 15, 7, 3};
	// 名字颜色：白 绿 蓝 紫 橙；升到 4 级的价格按颜色
	protected int[] weaponColor = {COLOR_WHITE, COLOR_DEEP_GREEN, COLOR_BLUE, COLOR_PURPLE, COLOR_ORANGE};
	/**
	 * Indexed by the place of the weapon's colour in weaponColor. A blue weapon (place 2) costs
	 * 5000 to reach level 4.
	 */
	protected int[] weaponLeaveUpMoney = {1000, 2000, 5000, 10000, 20000};
	// 强化 0-39 的基础价格，每组 5 级
	protected int[] weaponEnhancePrice = {100, 200, 400, 700, 1000, 100, 200, 400, 700, 1000, 100, 200, 400, 700, 1000, 100, 200, 400,
			700, 1000, 100, 200, 400, 700, 1000, 100, 200, 400, 700, 1000, 100, 200, 400, 700, 1000, 100, 200, 400, 700, 1000};

	// 魔法（元素 0 雷 1 冰 2 血）与技能（0-2）的数值，下标为 元素*5 + 等级-1 或 [类型][等级-1]
	protected int[] weaponMagicBase = {150, 180, 210, 250, 300, 150, 180, 210, 250, 300, 150, 180, 210, 250, 300};// 魔法伤害%
	/**
	 * Indexed [skill type][level - 1]. A level-3 skill of any type deals 280%.
	 */
	protected int[][] weaponSkillBase = {{200, 240, 280, 330, 400}, {200, 240, 280, 330, 400}, {200, 240, 280, 330, 400}};// 技能伤害%
	// 连击动作 17-32 的伤害%
	protected int[] playerAchainBase = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 100, 100, 100, 100, 100, 100, 100, 100, 100,
			100, 100, 100, 100, 100, 100, 100};
	// 血魂：第 1 行技能冷却减少%，第 2 行每击吸血；第 0 行不读
	protected int[][] sanguinaryFetch = {{0, 0, 0, 0, 0}, {10, 15, 20, 25, 30}, {5, 10, 15, 20, 30}};
	// 冷却（秒），按技能类型和魔法元素
	protected int[] needSkillCollingTimeNumber = {10, 8, 6};
	/**
	 * By element: thunder 12 s, ice 10 s, blood 15 s.
	 */
	protected int[] needMagicCollingTimeNumber = {12, 10, 15};
	// 瞬移斩的次数，按技能等级
	protected int[] needMomentMoveCutTimesNumber = {1, 2, 3, 4, 5};
	// 魔法消耗：固定值加最大魔法的百分比；持续消耗为最大魔法的千分比
	protected int[] needUseMagicMagicNumber = {20, 25, 30, 35, 40, 20, 25, 30, 35, 40, 30, 35, 40, 45, 50};
	/**
	 * Same element * 5 + level - 1 index as needUseMagicMagicNumber. A level-2 ice magic (index 6)
	 * costs 25 plus 5% of maximum magic, so 25 + 20 with a maximum of 400.
	 */
	protected int[] needUseMagicMagicNumberNumberPercent = {5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5};
	/**
	 * While the magic lasts, it costs 5 per mille of maximum magic: 2 from a pool of 400.
	 */
	protected int[] needUseMagicLastNumber = {5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5};
	/**
	 * Indexed [skill type][level - 1], like weaponSkillBase. A level-5 skill costs 18 plus 3% of
	 * maximum magic.
	 */
	protected int[][] needUseMagicSkillNumber = {{10, 12, 14, 16, 18}, {10, 12, 14, 16, 18}, {10, 12, 14, 16, 18}};
	protected int[][] needUseMagicSkillNumberPercent = {{3, 3, 3, 3, 3}, {3, 3, 3, 3, 3}, {3, 3, 3, 3, 3}};

	/**
	 * Direction pairs of the spread bullets of skin 14, groups 2 to 4: ten bullets share each pair,
	 * so the groups of 200, 400 and 800 bullets need 20, 40 and 80 pairs. Groups 0 and 1 aim by
	 * angle and have none.
	 */
	protected byte[][] degreeValue = {
			{},
			{},
			{1, 0, 1, 1, 0, 1, -1, 1, -1, 0, -1, -1, 0, -1, 1, -1, 1, 0, 1, 1, 0, 1, -1, 1, -1, 0, -1, -1, 0, -1, 1, -1, 1, 0, 1, 1,
				0, 1, -1, 1},
			{1, 0, 1, 1, 0, 1, -1, 1, -1, 0, -1, -1, 0, -1, 1, -1, 1, 0, 1, 1, 0, 1, -1, 1, -1, 0, -1, -1, 0, -1, 1, -1, 1, 0, 1, 1,
				0, 1, -1, 1, -1, 0, -1, -1, 0, -1, 1, -1, 1, 0, 1, 1, 0, 1, -1, 1, -1, 0, -1, -1, 0, -1, 1, -1, 1, 0, 1, 1, 0, 1,
				-1, 1, -1, 0, -1, -1, 0, -1, 1, -1},
			{1, 0, 1, 1, 0, 1, -1, 1, -1, 0, -1, -1, 0, -1, 1, -1, 1, 0, 1, 1, 0, 1, -1, 1, -1, 0, -1, -1, 0, -1, 1, -1, 1, 0, 1, 1,
				0, 1, -1, 1, -1, 0, -1, -1, 0, -1, 1, -1, 1, 0, 1, 1, 0, 1, -1, 1, -1, 0, -1, -1, 0, -1, 1, -1, 1, 0, 1, 1, 0, 1,
				-1, 1, -1, 0, -1, -1, 0, -1, 1, -1, 1, 0, 1, 1, 0, 1, -1, 1, -1, 0, -1, -1, 0, -1, 1, -1, 1, 0, 1, 1, 0, 1, -1, 1,
				-1, 0, -1, -1, 0, -1, 1, -1, 1, 0, 1, 1, 0, 1, -1, 1, -1, 0, -1, -1, 0, -1, 1, -1, 1, 0, 1, 1, 0, 1, -1, 1, -1, 0,
				-1, -1, 0, -1, 1, -1, 1, 0, 1, 1, 0, 1, -1, 1, -1, 0, -1, -1, 0, -1, 1, -1},
	};

	// 复活计时
	protected int[] reviveTime = new int[1];
	// 自动回血、回魔和场景 16 掉血的间隔：{计数, 间隔帧数}
	protected int[] playerBloodBack = {12, 12};
	protected int[] playerMagicBack = {12, 12};
	protected int[] playerBloodBackSmall = {12, 12};
	// 每帧的等待毫秒，死亡时加长
	public int gameSleepTime = PER_FRAME_TIME;

	/**
	 * The same table as Resoure's: the data skin each role type loads, so that several types share
	 * one animation and bullet set.
	 */
	protected int[] skinDataTypeData = Resoure.skinDataTypeData;
}
