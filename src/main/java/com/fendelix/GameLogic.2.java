package com.fendelix;
import com.fendelix.game.Actor;
import com.fendelix.game.Enemy;
import com.fendelix.game.GameCons;
import com.fendelix.game.Origin;
import com.fendelix.game.Player;

public class GameLogic extends GameData3 implements GameCons{
	public static int gameState[]={40,41};
	public static byte[] menuState=new byte[2];
	public Player player;	
	public  boolean gamePause=false;
	public  int[] count;
	Enemy[] enemy;
	Origin[][] asideAni;
	public int[] worldCameraCoord;
	public int[] beHitArea;
	int[] area, area1;
	 /**是否魔法吸血*/
	 boolean isMagicSanguinaryFetch;
	 boolean isRedLrish;
	byte[][] LevelLimit;	
	public int[] moneyxiuzheng;
	public int [][] transWeaponEffModules;
	public  int isPingjiaSucc;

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
		shortData[118]=shortData[108]=(short) needSkillCollingTime((short)player.weaponSkillType,player.weaponType);			
		//护身需要时间
		if(weaponQuality[player.weaponType][0]!=-1)shortData[119]=shortData
		[109]= (short) needMagicCollingTime((short)weaponQuality[player.weaponType][0],player.weaponType);
			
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
		
		short sd=3000;
		short[] d;
		boolean flag = false;
		int type=_actor.type;
		d=(short[])null;
		// A dead target returns 3000, meaning no hit, and d stays null.
		if(_actor.blood[0]==0)sd=3000;
		else{	
			if(type==0)//主角玩家
				d=((Player)_actor).shortCounter;
			else if(type>=1)
				d=((Enemy)_actor).shortCounter;			
			// A hit needs d[0] to have reached d[1], the target to be alive, and the player not to
			// be in action 49.
			if(player.action[0]!=49	
					&&d[0]>=d[1]//累计攻	
					&&_actor.blood[0]>0)	
				flag=true;	
			if(flag&&_actor.actived){			
				getColliArea(_actor,area);	
				
				if(isRedLrish){
				sd=(short) checkRectCollision(
						x,y,w,h,
					area1[0],area1[1],area1[2],area1[3],
					0x004);
				}else{
				sd=(short) checkRectCollision(
						x,y,w,h,
						area[0],area[1],area[2],area[3],
						0x004);				
				}
			}			
			// A result of 1000 from checkRectCollision counts as a hit; any other value causes no
			// damage.
			if(sd==1000&&_actor.actived){		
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
			testDoor)<3000){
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
			setCommanState(gameState,37);
			count[2]=0;
		}		
		else if(sceneId==1
				&&ccscene==4
				&&shortRmsData[31]==0){
		roomId=nextRoomId;				
		shortData[16]=51;
		setCommanState(gameState,37);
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
		setCommanState(gameState,37);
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
		setCommanState(gameState,34);
		return;
			}
						
			}				
			}
			}		
		}
		}
		}
	}
	/**碰撞行走*/

	private int checkHorizontalCollision(Actor aobj){
		int flag=3000;
		// Moves in steps of 10 and is clamped so x never passes x1; it stops at the first
		// collision result other than 3000, and x1 is then set to where x stopped.
		while(flag==3000&&aobj.x!=aobj.x1){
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
		int flag=3000;
		if(aobj.v<=0){//向上
			// Moving up, the actor rises 2 at a time, at most 20 above y1; moving down, it falls
			// only as far as y1. Both stop early on a collision.
			while(flag==3000&&aobj.y>aobj.y1-20){
				aobj.y-=2;//速度
				flag=actorOnMap(aobj,2,true);
				// Only the horizontal move bits (mask 12) are kept after each vertical step.
				aobj.move&=12;
			}			
		}else if(aobj.v>0){
			while(flag==3000&&aobj.y<aobj.y1){
				aobj.y+=2;//速度
				flag=actorOnMap(aobj,1,true);
				aobj.move&=12;
				}			
			}
		return flag;
		}}
