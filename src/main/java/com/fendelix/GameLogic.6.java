package com.fendelix;
import com.fendelix.game.Actor;
import com.fendelix.game.Enemy;
import com.fendelix.game.GameCons;
import com.fendelix.game.Origin;
import javax.microedition.lcdui.Image;

public class GameLogic extends GameData3 implements GameCons{
	
	public static MainCanvas logicListener;
	
	//世界摄像机坐标
	public int[] worldCameraCoord;
	
	int[] randomNum;//通用随机坐标
	int[] area;
	
	// 场景特效动画
	Origin[] sceneAni;
	
	Image[] image_role_all;

	/**画子弹*/
	private void drawBullet(Actor actorNew){
		if(actorNew.bullets != null && actorNew.bullets.length > 0){
			for(int i = 0; i < actorNew.bullets.length; i++){
				for(int j = 0; j < actorNew.bullets[i].length; j++){
					short[] s = actorNew.bullets[i][j]; 
					// Only bullets whose flag s[0] is 1 are drawn. s[11] selects the resource,
					// s[7] the action, s[6] its frame, and s[3], s[4] give the position.
					if(s[0] == 1 && s[0] == 1){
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
				// The loop runs once over the last slot, but it always draws slot 2, so this case
				// assumes sceneAni has at least three entries.
				for(int i = sceneAni.length-1; i < sceneAni.length; i++){
					if(sceneAni[2] != null&&!sceneAni[2].isFrameEnd){
						logicListener.actorPaint(sceneAni[2], image_role_all, worldCameraCoord[0] + shortData[19], worldCameraCoord[1] + shortData[20]);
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
	private void enemyRefrash(Enemy enemy,int dropId,byte way,int x,int y,int enegeRandom,
			int potionRandom,int potionHpPr,int potionSpdPr,int dropGoldPr){
		// Ids outside 1 to 13 leave the enemy unchanged, and it stays disabled. Cases 7 and 13 do
		// not set attackRange, so it keeps whatever value it had before.
		switch(dropId){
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
}
