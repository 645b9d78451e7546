package com.fendelix;
import com.fendelix.game.Actor;
import com.fendelix.game.Enemy;
import com.fendelix.game.GameCons;
import com.fendelix.game.GameRms;
import com.fendelix.game.MediaControl;
import com.fendelix.game.Origin;
import com.fendelix.game.Player;
import com.fendelix.game.XUtils;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameLogic extends GameData3 implements GameCons{
	//逻辑监听器
	public  static MainCanvas logicListener;
	public  static MediaControl mc=new MediaControl();
	public static int[] gameState=new int[]{40,41};//游戏状态
	public static  byte[] menuState=new byte[2];//菜单状态
	
	public  Player player;
	Origin storyMovie;
 	public Image[] img=new Image[10];
	public int killBossTime=0;
	public	int[] colorChange = new int[6];
 	public boolean gamePause=false;
 	
	public  byte[] menuLevel=new byte[5];//菜单层级
	public byte menuTable=0;//菜单页
	public byte menuType=0;//菜单类型
	public  byte[][][] buttonState;//按钮状态
	public  int[] count;//计数器
	Origin menuEffect;
	Origin gameEffect;
 
	Actor[] roomThrone;
	 
	Origin roleEffect;
  
	Origin preface;
	
 	public int[] worldCameraCoord;

    int key;
    
    boolean isKeyRepeat;
 
  	public	Object[] snd;
  	int gamePauseStateBack;
  	Image[] image_role_all;
  	int[] tempSceneImageId;
  	public int dropLimit;
  	public int levelNum;
  	int[][] sndHistory;
  	int playSound;
  	int temporaryMenuState;
  	int temporaryGameState;

  	public Image[] imgShare;

  	/**
  	 * 绘图
  	 */
  	public void buildGraphics() {
  		switch (gameState[0]) {
  		case -1:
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
  		case 4:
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
  		case 28:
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

  			if(storyMovie.type==55)
  			{
  				if( shortData[74]==0)
  				{
  					logicListener.drawPrefaceString();
  				}
  			}
  			break;
  		case 32:
  		case 33:
  		case 36:
  		case 37:
  		case 38:
  			logicListener.fillRect(0, 0, 640, 360,0);
  			logicListener.drawProgressBar(image_role_all,count[2],count[3]);
  			logicListener.drawProgressBarString(allString_tips,shortRmsData[10]);
  			break;
  		case 42:
  			logicListener.drawMenuSoundReq(image_role_all);
  			break;
  		case 29:
  			logicListener.drawGamePause(image_role_all);
  			break;
  		case 34:
  			logicListener.drawMenuMap(image_role_all,1,menuEffect,roomsInfo,doorsInfo,roomState[sceneId],mapSize,player.x+roomsInfo[roomId*5+1]*320,
  					player.y+roomsInfo[roomId*5+2]*360,
  					shortData[17],shortData[18],
  					roomThrone,roomPropRmsData,0);
  			break; 
  		case 27:
  			logicListener.drawIllustratorCaption(image_role_all, menuEffect,allString[4], 10, 20, 260);
  			break;
  		case 35:
  			logicListener.fillRect(0, 0, 640, 360,0xffffff);
  			break;
  		case 41:
  			gameInitData();
  			break;
  		case 40:
  			img[1] = XUtils.createImage("/s60/01.png");
  			logicListener.paintSpLogo(img);
  			break;
  		case 60:
  			logicListener.drawGamePPSsmsSuccess(image_role_all);
  			break;
  		}

  		// Events and the colour overlay are drawn last so they sit above the scene. The pause
  		// screen gets neither, and state 28 is left out because it already drew both above.
  		if (gameState[0]!=29) {
  			if (gameState[0]!=28&&gameState[0]!=14) {
  				logicListener.drawEvent(gameEffect, menuEffect,shortData[77],
  						shortData[78],shortData[79],
  						shortData[47],shortData[68],
  						eventId[0],eventData,allString,image_role_all);
  			}
  			if (gameState[0]!=28&&gameState[0]!=27) {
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

			byte[] rd = { -1 };
			// An empty store gives 1; otherwise the first byte of record 1 is used.
			if (gr.getRecordNums() == 0) {
				rd[0] = 1;
			} else {
				rd = gr.getRecord(1);
			}
			shortData[34]=rd[0];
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
			case 35:
			case 32:
			case 42:
			case 33:
			case 34:
			case 39:
			case 36:
			case 40:
			case 38:
			case 37:
			case 41:
				break;
				
			default:
				// Skipped when already paused so the saved state is not replaced by the pause
				// state itself.
				if (gameState[0]!=29) {
					gamePauseStateBack=gameState[0];
					gameState[0] =29;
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

			public void initNoteShop() {
				// The current states are saved before the switch so they can be restored when the
				// shop closes.
				temporaryMenuState=menuState[0];
				temporaryGameState=gameState[0];

				setCommanState(gameState, 4);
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

			public boolean isDropProp(Actor a) {
				// Only scenes past 3 cut the drop rate; earlier scenes, or a player below the
				// monster's level, always drop.
				if (sceneId>3) {//按玩家与怪物的等级差降低掉落率
					dropLimit=100;
					levelNum=player.level[0]-a.level[0];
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

 }
