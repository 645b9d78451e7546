package com.fendelix;
import com.fendelix.game.Actor;
import com.fendelix.game.Enemy;
import com.fendelix.game.GameCons;
import com.fendelix.game.Origin;
import com.fendelix.game.Player;

public class GameLogic extends GameData3 implements GameCons{

	public Player player;

	Enemy[] enemy;
	Origin roleEffect;


	public int[] beHitArea;
	int[] randomNum;

	boolean isMagicSanguinaryFetch;
	boolean isRedLrish;

	int damageNum;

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

			shortData[80] = (short) updateEffectSign(shortData[80], 1, 0, 1);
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
					int  girl=(int)demage*100/himself.blood[0];
					if(girl<1)
			    		setActorEffect(roleEffect, shortData[80], 57, randomNum[0],randomNum[1], himself.face, 28, 1, 1, -1, 0, 1);
					else if(girl>=1)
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
					int exp=0;
					exp = himself.exp[1];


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
			actor.frame == this.roleJump[actor.jState][actor.jIndex].length-1	){
			actor.boolState[9] = false;
		}

		if(actor.jFrame < roleJump[actor.jState][actor.jIndex].length-1){
			actor.jFrame++;
		}

	}
	private void moveBottomData(int xi,int yi,int wt,int ht)
	{		setBottomData();
	}

}
