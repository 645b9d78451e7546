package com.fendelix;
import com.dalvobex.AvengerActivity;
import com.fendelix.game.Actor;
import com.fendelix.game.Enemy;
import com.fendelix.game.GameCons;
import com.fendelix.game.GameRms;
import com.fendelix.game.MediaControl;
import com.fendelix.game.Origin;
import com.fendelix.game.Player;
import com.fendelix.game.XUtils;
import javax.microedition.lcdui.Image;

/**
 * Per-frame game logic. gameState[0] selects the active screen; the staged states spread loading
 * across frames using count[2] as a step counter and count[3] as the step on which the stage ends.
 */
public class GameLogic extends GameData3 implements GameCons{
	public static MainCanvas logicListener;   	
	protected static int[] playerCoords = new int[2];
	public static MediaControl mc = new MediaControl();		//角色声音
	public static int[] gameState = {40, 41};
	public static byte[] menuState = new byte[2];
	public Image[] img=new Image[10];
	public Player player;
	Origin storyMovie;
	public int killBossTime=0;//杀死boss的时间
	public int[] colorChange=new int[6];
	public boolean gamePause = false;//控制游戏暂停
	public boolean isGameClsEffect=false;
	public byte[] menuLevel=new byte[5];
	public byte menuTable=0;
	public byte[][][] buttonState;
	public int[] count;
	Enemy[] enemy;
	Origin[] npc;
	Origin[][] asideAni;
	Origin gameEffect;
	Actor[] roomProp;//房间道具显示
	Actor[] teachProp; //教学道具显示
	Origin roleEffect;
	Actor[] smsRoomProp;

	Origin preface;//序曲画面呈现
	
	public int[] worldCameraCoord;
	int key = 0;
	Image[] image_role_all;
	
	/**
	 * Called once per frame. Every staged case increments count[2] by one per call, so each switch
	 * case in a stage runs on exactly one frame.
	 */
	public void buildCount() {
		updateMenuActorEffect();
		switch (gameState[0]) {
		case 4:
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
		case 7:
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
								setCommanState(gameState, 7);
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
							setCommanState(gameState, 35);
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
		case 28://剧情动画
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
		case 34:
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
				int i = 0;
				for(int j = 0; j < roomState[sceneId].length; j++)
				{
					if(roomState[sceneId][j] == 1)
					{
						i++;
					}
				}
				// Percentage of rooms visited in this scene, rounded down by integer division. For
				// example, 3 of 8 rooms gives 300/8 = 37.
				roomOpened[sceneId] = (byte)(i * 100 / roomState[sceneId].length);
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
				setCommanState(gameState, 7);
			}
			break;
		case 35:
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
				setCommanState(gameState, 7);
				setCommanState(menuState, 0);
				loadAnimateData(39);
				loadRoleImages(39);
				updateMenuCoord();
				setActorEffect(gameEffect, 9, 0, shortData[13], shortData[14], 1, 39, 1, 1, -1, 2, 1);
			}
			break;
		case 36:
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
				setCommanState(gameState, 7);
				setCommanState(menuState, 0);
				gamePause = false;
				notControl = false;
			}
			break;
		case 27:	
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
		case 38:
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
				setCommanState(gameState, 4);
				setCommanState(menuState, 1);
			}
			break;
		case 37:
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
				setCommanState(gameState, 28);
				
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
		case 33:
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
				setCommanState(gameState, 4);
				setCommanState(menuState, 1);
			}
			break;
		case 32:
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
				int i = 0;
				for(int j = 0; j < roomState[sceneId].length; j++)
				{
					if(roomState[sceneId][j] == 1)
					{
						i++;
					}
				}
				roomOpened[sceneId] = (byte)(i * 100 / roomState[sceneId].length);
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
				setCommanState(gameState, 7);
				setCommanState(menuState, 0);
				gamePause = false;				
				gameSoundPlay();
				notControl = false;
			}
			break;
		case 40:
			// Splash screens 40 and 41 each last 30 frames and clear img on exit. State 41 sets up
			// count[2] and count[3] for startup state 33 and writes gameState[0] directly.
			count[0]++;
			count[1] = 30;
			if (count[0] >= count[1]) {
				count[0] = 0;
				for (int i = 0; i < img.length; i++) {
					img[i] = null;
				}
				setCommanState(gameState, 41);
			}
			break;
		case 41:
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
				gameState[0] = 33;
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
		if(gameState[0] == 33 || gameState[0] == 32 || gameState[0] == 38 )
		{
			if(!AvengerActivity.AdIsShow)
				AvengerActivity.AdShow(0);
		}else
		{
			if(AvengerActivity.AdIsShow)
				AvengerActivity.AdStop();
		}

	}
}
