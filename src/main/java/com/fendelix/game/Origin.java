/*
 * Holds the public state of one game object: position and offsets, display and activation flags,
 * animation action, frame and frequency indices, facing and movement direction with their previous
 * values, a queued two-slot action chain, weapon attributes and immunity to physical or magic
 * attacks. It has no behavior of its own; other code reads and writes these fields directly.
 */
package com.fendelix.game;

public class Origin implements PhyCons, GameCons {
    //偏移
    public int ox, oy;
    public short[] shortCounter;
    public int x, y;
    public int x0, y0, x1, y1;

    public boolean isShow = false; //是否显示
    public boolean enable = false; //该对象是否激活
    public int type = 0;
    public int skinPicType = 0;
    public int skinDataType = 0;
    public byte qualityType = 0;
    public int[] step = { 4, 4 };//x方向步长，y方向步长
    public int throneType = -1; // -1代表没有王座；
    public int propType = -1; // -1代表没有道具
    public int times = 0;
    public int actionT = 0;// 每种动作的改变时间，0代表不改变
    // 贴图帧索引
    public short[] globalFrame = new short[2];
    public int[] colliFrame = new int[2];
    public short[] attackGlobalFrame = new short[2];
    public boolean isFrameEnd = false;// 动作帧是否经历完一遍
	public byte[] action = new byte[2]; //当前动作
    public int frame = 0; // 当前动作的帧索引
    public byte cycles = 0; // 播放周期索引
    public byte[] freq = new byte[2]; // 动作频率

    public boolean isPlayOver = false;// 动作帧是否结束
    public boolean magicFire = false;

    public int dyingFrame = -1;
	public int[] frameHeight = new int[2];
	// face 是方向，move是移动方向，colliDirect是碰撞方向
	public byte face = 1; // -1代表向左边；1表示向右边
    public short move = 0; // <0 左移动，=0不移动，>0右移动
	public short colliDirect = 0; //碰撞方向，0代表没有碰撞
	public byte face_old = 1; // -1代表向左边；1表示向右边
    public short move_old = 0; // <0 左移动，=0不移动，>0右移动

    public int[][] effData = null;
    //武器类型
    public byte weaponType = -1;
    public byte weaponSkillType = -1, weaponQualityType = -1, weaponMagicLevel = -1, weaponSkillLevel = -1;

    public boolean forceAction = false;
    /**
     * Position within AChain; an action chain holds at most two actions.
     */
    public int AChainIndex = 0; //动作链索引
    public byte[] AChain = { -1, -1 };    //存储单个动作链， -1代表链中无动作
    public int AChainDelay = 0;
    public int attAiNum = 0;
    public byte stopAnim = 0;

    //免疫物理和魔法攻击
    public boolean isResistPhysicsAttack = false;
    public boolean isResistMagicAttack = false;
}
