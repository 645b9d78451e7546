/*
 * Holds the game's fixed data as field initializers and has no methods. The data covers English
 * text tables for tutorials, enchants, shop items, level names and story dialogue, along with
 * zero-filled byte buffers per room, placement tuples for tutorial rows, a list of map numbers and
 * colour pairs. Every table is built when an instance is constructed, so no call order is needed
 * before the fields are read. Most tables are nested arrays addressed purely by position. Several
 * are laid out side by side with equal counts, such as the three 30-row room tables and the
 * 67-entry enchant lists, so adding or removing an entry in one breaks its position match with the
 * others.
 */
package com.fendelix;

import com.fendelix.game.GameCons;

/**
 * Every table here is an instance field, not a static one, so each object of this class or a
 * subclass allocates its own copy of every array. Writing an element through one object leaves
 * other objects untouched, except for the two fields taken from MyString, which share MyString's
 * arrays. GameCons is implemented, but none of its members is used in this class, so any constants
 * it declares are simply reachable by simple name here and in subclasses.
 */
public class GameData3 extends GameData2 implements GameCons{

	/**
	 * Declared without an initializer, so it stays null until other code assigns it, and indexing
	 * it before then throws NullPointerException. Only its type fixes its shape, four levels of
	 * byte arrays, so nothing in this class limits the sizes used at any level.
	 */
	protected byte[][][][] arrow;

	/**
	 * Thirty rows, indexes 0 to 29, the same count as roomEnemyRmsData and teachPropData. Each
	 * element is created with new byte[n], so every byte starts at zero and only the lengths, 0 to
	 * 3, are set here. For example, row 3 holds a single empty array, and row 5 holds 15 arrays
	 * with lengths 0,0,0,0,3,2,2,0,1,3,1,2,1,1,0. Every row begins and ends with a zero-length
	 * array. Row sizes range from 1 (row 3) to 46 (row 27), so any loop must take its bound from
	 * the row's own length.
	 */
	protected byte[][][] roomPropRmsData = {
			{new byte[0],new byte[1],new byte[2],new byte[0],new byte[1],new byte[2],new byte[2],new byte[2],new byte[1],new byte[0]},
			{new byte[0],new byte[2],new byte[1],new byte[2],new byte[0],new byte[0],new byte[0]},
			{new byte[0],new byte[1],new byte[2],new byte[2],new byte[2],new byte[1],new byte[0],new byte[1],new byte[0],new byte[0]},
			{new byte[0]},
			{new byte[0],new byte[0],new byte[0],new byte[1],new byte[0],new byte[0]},
			{new byte[0],new byte[0],new byte[0],new byte[0],new byte[3],new byte[2],new byte[2],new byte[0],
					new byte[1],new byte[3],new byte[1],new byte[2],new byte[1],new byte[1],new byte[0]},
			{new byte[0],new byte[0],new byte[0],new byte[0]},
			{new byte[0],new byte[0],new byte[0],new byte[0],new byte[1],new byte[1],new byte[1],new byte[0],
					new byte[2],new byte[2],new byte[2],new byte[1],new byte[2],new byte[2],new byte[2],new byte[2],
					new byte[2],new byte[0]},
			{new byte[0],new byte[0],new byte[0],new byte[0],new byte[0]},
			{new byte[0],new byte[3],new byte[0],new byte[0],new byte[0],new byte[2],new byte[0],new byte[0]},
			{new byte[0],new byte[0],new byte[0],new byte[0]},
			{new byte[0],new byte[0],new byte[3],new byte[0],new byte[2],new byte[2],new byte[2],new byte[2],
					new byte[1],new byte[0],new byte[2],new byte[0],new byte[1],new byte[1],new byte[2],new byte[2],
					new byte[2],new byte[1],new byte[2],new byte[2],new byte[1],new byte[2],new byte[0]},
			{new byte[0],new byte[0],new byte[0],new byte[2],new byte[0],new byte[0]},
			{new byte[0],new byte[0],new byte[0],new byte[0],new byte[0],new byte[0],new byte[0],new byte[0],
					new byte[0],new byte[0]},
			{new byte[0],new byte[0],new byte[0],new byte[0],new byte[1],new byte[2],new byte[1],new byte[1],
					new byte[1],new byte[2],new byte[1],new byte[2],new byte[2],new byte[0],new byte[1],new byte[2],
					new byte[1],new byte[1],new byte[2],new byte[1],new byte[1],new byte[1],new byte[1],new byte[0]},
			{new byte[0],new byte[0],new byte[0],new byte[0],new byte[2],new byte[1],new byte[1],new byte[2],
					new byte[2],new byte[2],new byte[1],new byte[0],new byte[0]},
			{new byte[0],new byte[0]},
			{new byte[0],new byte[0],new byte[0],new byte[1],new byte[1],new byte[2],new byte[0],new byte[0]},
			{new byte[0],new byte[0],new byte[0],new byte[2],new byte[0],new byte[1],new byte[2],new byte[2],
					new byte[1],new byte[2],new byte[1],new byte[1],new byte[2],new byte[2],new byte[3],new byte[2],
					new byte[2],new byte[1],new byte[1],new byte[2],new byte[2],new byte[2],new byte[1],new byte[2],
					new byte[1],new byte[2],new byte[1],new byte[1],new byte[1],new byte[0]},
			{new byte[0],new byte[0],new byte[0],new byte[0],new byte[1],new byte[2],new byte[0],new byte[0]},
			{new byte[0],new byte[0]},
			{new byte[0],new byte[0],new byte[0],new byte[0],new byte[2],new byte[2],new byte[2],new byte[1],
					new byte[1],new byte[2],new byte[1],new byte[1],new byte[1],new byte[2],new byte[0],new byte[1],
					new byte[2],new byte[3],new byte[1],new byte[1],new byte[2],new byte[1],new byte[1],new byte[2],
					new byte[0],new byte[2],new byte[3],new byte[1],new byte[2],new byte[0],new byte[0]},
			{new byte[0],new byte[1],new byte[1],new byte[3],new byte[1],new byte[2],new byte[1],new byte[0],new byte[0]},
			{new byte[0],new byte[0],new byte[0],new byte[0],new byte[0],new byte[0],new byte[0]},
			{new byte[0],new byte[0],new byte[0],new byte[2],new byte[1],new byte[1],new byte[2],new byte[2],
					new byte[1],new byte[3],new byte[2],new byte[2],new byte[1],new byte[2],new byte[0],new byte[1],
					new byte[1],new byte[2],new byte[1],new byte[2],new byte[1],new byte[1],new byte[3],new byte[1],
					new byte[2],new byte[1],new byte[2],new byte[3],new byte[0]},
			{new byte[0],new byte[1],new byte[2],new byte[1],new byte[1],new byte[2],new byte[1],new byte[0],new byte[0]},
			{new byte[0],new byte[0],new byte[0],new byte[0],new byte[0],new byte[0],new byte[0],new byte[0],
					new byte[0],new byte[0]},
			{new byte[0],new byte[2],new byte[1],new byte[2],new byte[1],new byte[2],new byte[2],new byte[1],
					new byte[2],new byte[1],new byte[1],new byte[1],new byte[2],new byte[2],new byte[2],new byte[1],
					new byte[3],new byte[1],new byte[1],new byte[3],new byte[1],new byte[1],new byte[1],new byte[3],
					new byte[1],new byte[2],new byte[1],new byte[2],new byte[1],new byte[2],new byte[1],new byte[2],
					new byte[1],new byte[1],new byte[1],new byte[3],new byte[1],new byte[2],new byte[1],new byte[3],
					new byte[1],new byte[1],new byte[1],new byte[2],new byte[2],new byte[0]},
			{new byte[0],new byte[0],new byte[0],new byte[2],new byte[1],new byte[0],new byte[0]},
			{new byte[0],new byte[0],new byte[0]},
	};

	/**
	 * Ten top-level blocks, read as allString[block][group][item], in three item shapes. Block 0
	 * group 0 holds one-string items: 0–12 tutorial hints, 13–52 enchant-unlock messages, 53–79
	 * the 27 labels ending in "+", 80–84 empty arrays, 85–109 level-unlock notices and 110–115
	 * shop and chest messages. Block 1 group 0 holds flat lists, and its enchant effect, name,
	 * description and requirement lists each hold 67 entries. Blocks 2 to 9 hold dialogue lines
	 * made of a numeric tag from -1 to 9 followed by the text, except block 3 group 11, which is a
	 * lone empty string. Block 2 groups 19 and 20 repeat groups 10 and 11 word for word.
	 */
	public String[][][][] allString = {
			//------------------------------对话0
			{{{""},
				{"You can use BATTLE SKILL with the new weapon![Tap the left skill icon]" },
				{"You can use MAGIC SKILL with the new weapon![Tap the right skill icon]"},
				{"Move [BACK] when attacking,You are able to dodge enemy's attacks!Have a try!"},
				{"[Map] key = Check the map There are many points of information"},
				{""},
				//Weapon skill and enchant
				{"[UP + attack]You can make the enemy into air for a complete air combo!"},
				{"The abyss eye It can revive the dead monsters.Destroy it as soon as possible!"},
				{"[Down + attack] in the air.You can make a special attack.It's very practical!"},
				{"White mage It can cast physical defense shield,use magic skills!"},
				{"Attack when dodging to make a super counter attack.It can make the Ice Warrior into weak state."},
				{"Black mage It can cast magic defense shield,#nuse physical attacks!"},
				{"Black mage must be killed to move on!"},
				{"Knight Sword reach LV3, Minor Violent enchant unlocked."},
				{"Attack reach 300, Lesser Violent enchant unlocked."},
				{"Attack reach 1000, Greater Violent enchant unlocked."}, 				
				{"Attack reach 2000, Superior Violent enchant unlocked."}, 				
				{"Challenge [Battle in desperation] over 1000 kills, Major Violent enchant unlocked."}, 	
				{"Ice Spiked reach LV2, Minor Spiritual enchant unlocked."},
				{"Magic kills reach 200, Lesser Spiritual enchant unlocked."},
				{"Magic kills reach 500, Greater Spiritual enchant unlocked."},
				{"Magic kills reach 1000, Superior Spiritual enchant unlocked."},
				{"Kill hell Sisyphus in 30 seconds, Major Spiritual enchant unlocked."},			
				{"Dying Kills reach 100, Minor Fury enchant unlocked."},
				{"Dying Kills reach 200, Lesser Fury enchant unlocked."},
				{"Dying Kills reach 500, Greater Fury enchant unlocked."},
				{"Kill hell Succubus in 30 seconds, Superior Fury enchant unlocked."},
				{"Challenge [Titan's power] in 100 hits, Major Fury enchant unlocked."}, 			
				{"Ice Spiked reach LV3, Minor Haste enchant unlocked."},
				{"Level unlocked reach 20%, Lesser Haste enchant unlocked."},
				{"Level unlocked reach 50%, Greater Haste enchant unlocked."},
				{"Level unlocked reach 80%, Superior Haste enchant unlocked."},
				{"Challenge [Devil speed] in 100 seconds, Major Haste enchant unlocked."}, 				
				{"Collect 3 types of special enchant, Minor Combo enchant unlocked."}, 
				{"Collect 9 types of special enchant, Lesser Combo enchant unlocked."},
				{"Collect 27 types of special enchant, Greater Combo enchant unlocked."},
				{"Kill hell Cerberus in 30 seconds, Superior Combo enchant unlocked."},
				{"Challenge [Ghost combo] over 1000 combos, Major Combo enchant unlocked."}, 			
				{"Devil Tomahawk reach LV2, Minor Soul enchant unlocked."},
				{"Montano reach 20, Lesser Soul enchant unlocked."},
				{"Montano reach 50, Greater Soul enchant unlocked."},
				{"Montano reach 80, Superior Soul enchant unlocked."},
				{"Challenge [Perfect combat] in 500 injury, Major Soul enchant unlocked."}, 			
				{"Knight Sword reach LV2, Minor Experience enchant unlocked."},
				{"Game time reach 2 hours, Lesser Experience enchant unlocked."},
				{"Game time reach 5 hours, Greater Experience enchant unlocked."},
				{"Game time reach 10 hours, Superior Experience enchant unlocked."},
				{"Save Emilia in 30 seconds, Major Experience enchant unlocked."}, 	
				{"Get 10,000 coins, Minor Luck enchant unlocked."},
				{"Get 50,000 coins, Lesser Luck enchant unlocked."},
				{"Get 200,000 coins, Greater Luck enchant unlocked."},
				{"Get any major enchant, Superior Luck enchant unlocked."},
				{"Challenge [Echochrome] over 100 layers, Major Luck enchant unlocked."},  
				
				//enchant
				{"Savage: All skills CD +"},
				{"Meditation: MP recovery +"},
				{"Greed: HP drain +"},
				{"Fearless: Full HP power +"},
				{"Destruction: Combo bonus +"},
				{"Redeemed: MP kill drain +"},
				{"Disaster: After loading power +"},
				{"Persistent: Dying injuries +"},
				{"Rage: Crit attack +"},
				{"Treacherous: Coins +"},
				{"Thorns: Backfire damage +"},
				{"Swift: Move speed +"},
				{"Sanctions: Physical shield +"},
				{"Trial: Magic shield +"},
				{"Fanaticism: Combo numbers +"},
				{"Blessing: MAX HP +"},
				{"Devout: MAX MP +"},
				{"Asylum: Injuries +"},
				{"Save: HP kill drain +"},
				{"Prayer: HP recovery +"},
				{"Purification: Coins into Potions +"},
				{"Faith: Never be shaked +"},
				{"Focus: Uninterruptable attack +"},
				{"Repent: MP magic drain +"},
				{"Against: Defense +"},
				{"Curse: Curse damage +"},
				{"Dignity: Never knocked down +"},
					{},
					{},
					{},
					{},
					{},
					
				//地图开启提示
				{"[Boss:The Abyss eye] defeated, [Chapter III:World in the mirror] has been unlocked!"},
				{"[Chapter III:World in the mirror] finished, [Boss:Succubus] has been unlocked!"},
				{"[Boss:Succubus] defeated, [Chapter IV:Darkness fell] has been unlocked!"},
				{"[Chapter IV:Darkness fell] finished, has been unlocked! "}, 			
				{"Get weapons:Lightning Slayer, [Guardian:The black devil] has been unlocked!"},
				{"Montano reach LV20, [Special experience level] has been unlocked!"},
				{"[Guardian: The black devil] defeated, [Chapter V:Dying land] has been unlocked!"},
				{"[Chapter V:Dying land] finished, [Boss:Sisyphus] has been unlocked!"},
				{"[Boss:Sisyphus] defeated, [Challenge:Devil speed] has been unlocked!"},
				{"Challenge [Devil speed] in 600 seconds, [Chapter VI:Castle of Darkness] has been unlocked!"}, 				
				{"[Chapter VI:Castle of Darkness] finished, [Boss:Devil Queen] has been unlocked!"},
				{"[Boss:Devil Queen] defeated, [Challenge:Battle in desperation] has been unlocked!"},
				{"Challenge [Battle in desperation] over 100 kills, [Boss:The Devil eye] has been unlocked!"},
				{"[Boss:The Devil eye] defeated, [Chapter VII:The desperate tower] has been unlocked!"},
				{"[Chapter VII:The desperate tower] finished, [Boss:Hell Cerberus] has been unlocked!"},
				{"[Boss:Hell Cerberus] defeated, [Challenge:Ghost combo] has been unlocked!"},
				{"Challenge [Ghost combo] over 10 combos, [Chapter VIII:The dark color] has been unlocked!"},			
				{"[Chapter VIII:The dark color] finished, [Boss:Hell Succubus] has been unlocked!"},
				{"[Boss:Hell Succubus] defeated, [Challenge:Titan's power] has been unlocked!"},
				{"Challenge [Titan's power] in 300 hits, [Chapter IX:Fleeting dream] has been unlocked!"},
				{"[Chapter IX:Fleeting dream] finished, [Boss:Hell Sisyphus] has been unlocked!"},
				{"Enchant collection degrees to 30%, [Challenge:Perfect combat] has been unlocked!"}, 				
				{"Challenge [Perfect combat] in 5000 injuries, [The final chapter:The Dawn] has been unlocked!"},
				{"[The final chapter:The Dawn] finished, [Boss:Hell Emilia] has been unlocked!"},
				{"[Boss:Hell Emilia] saved,[Challenge:Echochrome] has been unlocked!"}, 				

				//横版特殊对话
				{"You can't carry any more weapons, sell some."},
				{"The weapon this boss drop, can unlock the next level."},
				{"Not enough coins! Special experience level can help you LV up much faster."},
				{"You opened up a precious chest! quickly see what harvest! there 2 times a free chance."},
				{"You opened up a precious chest! quickly see what harvest! have a second chance for free."},
				{"You opened up a precious chest! quickly see what harvest!"},
			},
			
			//weapon name
			{{"[Knight Sword]"},
			{"[Ice Spiked]"},
			{"[Devil Tomahawk]"},
			{"[Lightning Slayer]"},
			{"[Frost adjudication]"},
			{"[Blood Sacrifice]"},
			{"[Thunder Hell]"},
			{"[Destruction Prophet]"},
			{"[Doom of Gods]"},
			{"[Injury of Ocean]"},
			{"Return to the distorted space?"},
			{"Level unlocked","Enter now?"},
			{}
			},
			},
			
		//------------------------------------------------------------------------------------------------------------------enchant
			{
			{	
				//weapon enchant per lv
				{"Weapon power +10%","Weapon power +20%","Weapon power +40%","Weapon power +70%","Weapon power +100%",
						"Magic power +20%","Magic power +40%","Magic power +70%", "Magic power +100% ","Magic power +150%", 
						"Dying power +30%","Dying power +60%","Dying power +100%","Dying power 150%","Dying power +220%", 
						"Magic CD -10%","Magic CD -20%","Magic CD -40%","Magic CD -70%","Magic CD -100%",
						"Combo time +50%","Combo time +100%","Combo time +250%","Combo time +500%","Unlimited combo time",
						"Drain MP +5","Drain MP +10","Drain MP +30","Drain MP +50","Drain MP +100",
						"Experience +30%","Experience +50%","Experience +80%","Experience +120%","Experience +200%",
						"Items drop +20%","Items drop +50%","Items drop +80%","Items drop +120%","Items drop +200%",
						"All skills CD -30%","MP recovery +900%","HP drain +10","Full HP power +50%","Combo bonus +200%",
						"MP kill drain +50","After loading power +200%","Dying injuries -50%","Crit attack +200%","Coins +200%",
						"Backfire damage +1000%","Move speed +50%","Physical shield useless","Magic shield useless","Combo numbers x10",
						"MAX HP +3000","MAX MP +2000","Injuries -30%","HP kill drain +50","HP recovery +900%",
						"Coins into Healing Potion","Never be shaked","Uninterruptable attack","MP magic drain +10","Defense +200%",
						"Curse damage +10%","Never be knocked down."},
				//weapon name
				{"Knight Sword","Ice Spiked","Devil Tomahawk","Lightning Slayer","Frost adjudication",
						"Blood Sacrifice","Thunder Hell","Destruction Prophet","Doom of Gods","Injury of Ocean"},
				{"%","%","","%","%",
					"","%","%","%","%",
					"%","%","%","%","",
					"","","%","","%",
					"%","%","%","",
					"%","%","%"},
				{"Crit 16%","Crit 8%","Crit 4%","Crit 16%","Crit 12%",
					"Crit 4%","Crit 20%","Crit 16%","Crit 4%","Crit 14%"},
				//商店买的特殊属性
				{"","","","Portable Store","50% discount","Double Experience",
						"Knight Sword","Ice Spiked","Devil Tomahawk","Lightning Slayer","Frost adjudication",
						"Blood Sacrifice","Thunder Hell","Destruction Prophet","Doom of Gods","Injury of Ocean",
						//药和技能
						"Healing Potion","Greater Healing Potion","Superior Healing Potion",
						"Mana Potion","Superior Mana Potion","Revive Potion","Transfer Scroll","Experience Potion"
						,"Scroll of Colossus's Power","Scroll of Phantom Attack","Scroll of Teleport Slash","Battle Skill LV up",
						"Magic Skill LV up","Weapon Quality LV up",	"Scroll of Special Enchant 1","Scroll of Special Enchant 2",
						"Scroll of Special Enchant 3",
						"Monster Information 1","Monster Information 2","Monster Information 3","Monster Information 4",
						"Monster Information 5","Monster Information 6","Monster Information 7","Monster Information 8",
						"Monster Information 9","Monster Information 10","Monster Information 11","Monster Information 12",
						"Monster Information 13","Monster Information 14","Monster Information 15","Monster Information 16",
						"Technique 1","Technique 2","Technique 3","Technique 4","Technique 5","Technique 6","Technique 7","Technique 8",
						"Technique 9","Technique 10","Technique 11","Technique 12","Technique 13","Technique 14","Technique 15","Technique 16"},
				{"","","","Function: You can open the Portable Shop#nin the pause menu at anytime.","Function: You can get 50% discount#nin the store.",
						"Function: You can get 200% experience#nall the time!","Max attack NNNN, crit NN% #nWeapons Skill +N, Thunder Crystal +N"
							,"","","","","","","","","","HP+100, It will be automatically#nused when HP is below 20%.",
							"HP+300, It will be automatically#nused when HP is below 20%.",
							"HP+600, It will be automatically#nused when HP is below 20%.",
							"MP+100, It will be automatically#nused when MP is below 20%.",
							"MP+100% and it won't#nreduce in 30 seconds.",
							"It will be automatically used to resurrect#nyour character when he is dying.",
							"Use it, you can return to the#nDistorted Space at anywhere.",
							"Make your character LV up.#nIt will be automatically used after transaction.",
							"Make the battle skill of the weapon#nyou're equiping be Colossus's Power.",
							"Make the battle skill of the weapon#nyou're equiping be Phantom Attack.",
							"Make the battle skill of the weapon#nyou're equiping be Teleport Slash.",
							"Make the battle skill of the weapon#nyou're equiping LV up.",
							"Make the magic skill of the weapon#nyou're equiping LV up.",
							"Make the quality of the weapon you're#nequiping LV up, it only can be up to LV7.",


							"Unlock 9 special enchant immediately,#nyou can see them in the enchant menu.",
							"Unlock 9 special enchant immediately,#nyou can see them in the enchant menu.",
							"Unlock 9 special enchant immediately,#nyou can see them in the enchant menu.",

				//地图与怪物信息
					"Blue lizard: Use tongue to attack#nWeakness: everywhere.","Devil fish: Live in the space seam#nWeaknesses: low HP.","Stone giant: Own very hard body#nWeakness: fear of ice magic.",
					"Ghost sword: Attack from the dark#nWeaknesses: body fragile.","Ice Warrior: Strong defense#nWeaknesses: fear of thunder magic.","Goblin: Long-range attack#nWeakness: low defense.",
					"The abyss eye: Revive the dead monsters#nWeakness: can not attack.","Snow banshee: Use picks to attack#nWeakness: low defense.","Flame lizard: fire ball attack#nWeaknesses: fear of ice magic.",
					"White mage: Immune weapon attack#nWeakness: fear of magic.","Black mage: Immune magic attack#nWeakness: low defense.","Fire wizard: Covered with flames#nWeaknesses: fear of ice magic.",
					"The devil eye: Revive the dead monsters#nWeakness: can't move.","Cerberus: Guardian of the hell gate#nWeakness: fear of ice magic.","Succubus: The former devil queen#nWeaknesses: fear of thunder magic.",
					"Sisyphus: Fulosa's servant#nWeaknesses: easily frozen.",
				//skill TIPS
					"Attack when you are dodging,#nto make a counter attack!","You can got more money when selling#na higher level weapon.","A weapon with higher quality,#nwill be more powerfull when LV max."
					,"The different order of enchant, will#nactivate different special enchant.","Don't like the battle skill?#nChange it in the shop!","You can make battle skill level up#nin the shop.","You can make magic skill level up#nin the shop.",
					"The ice cross can forzen enemies#nto make them unmovable.","The thunder crystal can bring lots of combo,#nand cause much damage.","The bloody soul can drain HP, 100% cause crit#nand make the battle skill CD faster."
						,"Attack the frozen enemy, you can 100% cause crit attack!","The bloody soul with max-level can make#nyour battle skill never CD!","The enchant of Haste with max-level can#nmake your magic skill never CD!",
						"The enchant of Combo with max-level can#ngive you a unlimited combo time!","Want the most powerful attack?#nTry the enchant of Fury!","The highest quality of weapons is +9,#nwhich only can be droped from bosses."},
				 {"Minor Violent","Lesser Violent","Greater Violent","Superior Violent","Major Violent",
						"Minor Spiritual","Lesser Spiritual","Greater Spiritual","Superior Spiritual","Major Spiritual",
						"Minor Fury","Lesser Fury","Greater Fury","Superior Fury","Major Fury",
						"Minor Haste","Lesser Haste","Greater Haste","Superior Haste","Major Haste",
						"Minor Combo","Lesser Combo","Greater Combo","Superior Combo","Major Combo",
						"Minor Soul"," Lesser Soul","Greater Soul","Superior Soul","Major Soul",
						"Minor Experience","Lesser Experience","Greater Experience","Superior Experience","Major Experience",
						"Minor Luck","Lesser Luck","Greater Luck","Superior Luck","Major Luck",
						"Savage","Meditation","Greed","Fearless","Destruction","Redeemed","Disaster","Persistent",
						"Rage","Treacherous","Thorns","Swift","Sanctions","Trial","Fanaticism","Blessing",
						"Devout","Asylum","Save","Prayer","Purification","Faith","Focus","Repent","Against","Curse","Dignity"	},
				//每个special属性的说明
					{"Increase the power of weapons and battle skills. Red enchant.","Increase the power of magic skills. Red enchant.","Increase all the power of Montano when his HP is below 20%. Red enchant.",
						"Make the magic skills CD faster,so you can use them more often! Blue enchant.","Make the combo time longer, and the combo bonus time longer too! Blue enchant.",
						"Drain MP when attacking with your weapon! Blue enchant.","Gain experience faster! With it you can LV up quickly and easily. Golden enchant.",
						"Make the monsters drop more items! It's incredible. Golden enchant.",
						"","","","","","","","","",			"","","","","","","","","",
						"","","","","","","","","",				"","","","","",
						"30% increase the CD speed of all skills.","900% increase the recovery rate of MP.","Any magic attack can drain 10 HP.","50% increase all the power of Montano when his HP is full.","200% increase the effect of combo bonus.",
						"Kill any enemy can drain 50 MP.","200% increase the power of the first three attacks after any loading.","50% reduce the injuries when Montano's HP is below 40%.","200% increase the damage of crit attack.","200% increase the coins you got.",
						"Make a 1000% backfire damage to the melee enemies.","50% increase the move speed of Montano.","Make the White mage's physical defense shield useless.","Make the Black mage's magic defense shield useless.","Any attack will cause 10 combo numbers.",
						"Increase the MAX HP by 3000.","Increase the MAX MP by 2000.","30% reduce all the injuries.","Kill any enemy can drain 50 HP.","900% increase the recovery rate of HP.",
						"The droped coins will 50% change into Healing Potion.","Never be shaked by the medium attack.","Never be shaked or knocked down when attacking.","Any magic attack can drain 10 MP.","200% increase the defense of Montano.",
						"Cause 10% damage of normal attack to all the enemies close every seconds.","Never be knocked down."},
				//challenges
					{"Game Time","Dying kills","Magic kills","Level unlocked",
						"Map explored","Weapon collected","Enchant collected",
						"Kill hell Cerberus","Kill hell Succubus","Kill hell Sisyphus",
						"Save hell Emilia",
						"Challenge:Devil speed","Challenge:Battle in desperation",
						"Challenges: Ghost combo","Challenge:Titan's power",
						"Challenges: Perfect combat","Challenge:Echochrome"},
				{"Knight Sword reach LV3.","Attack reach 300.", "Attack reach 1000.", "Attack reach 2000.", "Challenge [ Battle in desperation] over 1000 kills.",
						"Ice Spiked reach LV2.","Magic kills reach 200.","Magic kills reach 500.","Magic kills reach 1000.","Kill hell Sisyphus in 30 seconds.",
						"Dying Kills reach 100.","Dying Kills reach 200.","Dying Kills reach 500.","Kill hell Succubus in 30 seconds.","Challenge [ Titan's power] in 100 hits.",
						"Ice Spiked reach LV3.","Level unlocked reach 20%.","Level unlocked reach 50%.","Level unlocked reach 80%.","Challenge [ Devil speed] in 100 seconds.",
						"Collect 3 types of special enchant.","Collect 9 types of special enchant.","Collect 27 types of special enchant.","Kill hell Cerberus in 30 seconds.","Challenge [ Ghost combo] over 1000 combos.",
						"Devil Tomahawk reach LV2.","Montano reach LV20.","Montano reach LV50.","Montano reach LV80.","Challenge [ Perfect combat] in 500 injuries.",
						"Knight Sword reach LV2.","Game time reach 2 hours.","Game time reach 5 hours.","Game time reach 10 hours.","Save Emilia in 30 seconds.","Get 10,000 coins.","Get 50,000 coins.","Get 200,000 coins.","Get any major enchant.","Challenge [ Echochrome] over 100 layers.",
						"Activated order: Red Red Red","Activated order: Blue Blue Blue","Activated order: Golden Golden Golden","Activated order: Red Blue Blue","Activated order: Blue Red Blue","Activated order: Blue Blue Red","Activated order: Red Red blue","Activated order: Red Blue Red","Activated order: Blue Red Red","Activated order: Red Golden Golden","Activated order: Golden Red Golden","Activated order: Golden Golden Red","Activated order: Red Red Golden","Activated order: Red Golden Red","Activated order: Golden Red Red","Activated order: Golden Blue Blue","Activated order: Blue Golden Blue","Activated order: Blue Blue Golden","Activated Order: Golden Golden Blue","Activated order: Golden Blue Golden","Activated order: Blue Golden Golden",
						"Activated order: Red Blue Golden","Activated order: Red Golden Blue","Activated order: Blue Red Golden","Activated order: Blue Golden Red","Activated order: Golden Red Blue","Activated order: Golden Blue Red"},
				{"Knight Sword: In store","Ice Spiked: Ice Warrior drop","Devil Tomahawk: Cerberus drop","Lightning Slayer: Succubus drop","Frost adjudication: Sisyphus drop","Blood Sacrifice: Devil Queen drop","Thunder Hell: Hell Cerberus drop",
						"Destruction Prophet: Hell Succubus drop","Doom of Gods: Hell Sisyphus Drop","Injury of Ocean: Hell Emilia drop"},
				{"Prologue: Redemption","Chapter I: Missing","Chapter II: Lost in the space","Distorted Space","Boss:The abyss eye",
						"Chapter III: World in the mirror","Boss:Succubus","Chapter IV: Darkness fell","Guardian: The white ghost","Guardian: The black devil","Special experience level",
						"Chapter V: Dying land","Boss:Sisyphus","Challenge: Devil speed","Chapter VI: Castle of Darkness","Boss:Devil Queen",
						"Challenge: Battle in desperation","Boss:The Devil eye","Chapter VII: The desperate tower","Boss:Hell Cerberus","Challenge: Ghost combo",
						"Chapter VIII: The dark color","Boss:Hell Succubus","Challenge: Titan's power","Chapter IX: Fleeting dream","Boss:Hell Sisyphus",
						"Challenge: Perfect combat","The final chapter: The Dawn","Boss:Emilia","Challenge: Echochrome"
				},
				{"Never locked","Never locked","Never locked","Never locked","Special plot","Special plot","[Chapter III: World in the mirror] finished","[Boss:Succubus] defeated",
						"[Chapter IV: Darkness fell] finished","Get weapons: Lightning Slayer","Montano reach LV20","Special plot","[Chapter V: Dying land] finished","[Boss:Sisyphus] defeated",
						"Challenge [ Devil speed] in 600 seconds","[Chapter VI: Castle of Darkness] finished","[Boss:Devil Queen] defeated",
						"Challenge [ Battle in desperation] over 100 kills","[Boss:The Devil eye] defeated","[Chapter VII: The desperate tower] finished","[Boss:Hell Cerberus] defeated",
						"Challenge [ Ghost combo] over 10 combos","[Chapter VIII: The dark color] finished","[Boss:Hell Succubus] defeated","Challenge [ Titan's power] in 300 hits",
						"[Chapter IX: Fleeting dream] finished","Enchant collection degrees to 30%","Challenge [ Perfect combat] in 5000 injuries","[The final chapter: The Dawn] finished","[Boss:Hell Emilia] saved"},
				//技能图标
				{"No magic skill","Ice Cross","Bloody Soul","Thunder Crystal","Ice Cross","Bloody Soul","Thunder Crystal","Ice Cross","Bloody Soul","No magic skill"},

			}
			},
		//------------------------------------------------------------------------------------------------------------------对话2
			//内心独白
			{
				{{"0","I swear with the sword in my hands."},
						{"0","Devils in the Castle of Darkness...taste human's avengement!"},
				},
				{{"0","A mirror, full of strange magic..."},
					{"-1","A face suddenly appears in the mirror."},
				},
				{{"-1","The abyss eye indicated the new way ..."}},
				{{"-1","The barriers of day and night were destroyed."},
					{"-1","Here is the new way!"},
				},
				{{"0","Emilia! Is that you?"},
					{"8","Calm down. I'm just a phantom in the mirror.."},
					{"8","Enter the distorted space in the mirror, then you will know the truth!"},
					{"0","...What?"},
					{"8","Calm down. I'm just a phantom in the mirror.."},
					{"0","Emilia?"},
					{"-1","She repeats the same words again and again."},
					{"0","Emilia wants me enter the distorted space in the mirror! It must be!"},
					{"0","But...why is Emilia's phantom here in a mirror?"},
					{"0","I have to enter to find out the truth!"},
				},
				{{"9","New items here, Take a look!"}},
				{{"-1","The Blue Crystal can help you to enchant weapons anytime."}},
				{{"0","It's incredible..."},
					{"0","The Devil Queen is Emilia!"},
					{"0","Crystal, tell me how to enter the Castle of Darkness!."},
					{"8","The devil eye will indicate the way..."},
				},
				{{"8","This level is unlocked."}},
				{{"-1","The devil eye indicated the new way ..."},
					{"-1","Final, the truth is in front of you!"},
				},
				{{"0","Devil Queen! I finally find you!"},
					{"5","HaHaHaHa!"},
					{"5","Who help me to grow stronger? It's human!"},
					{"5","You human are lazy, greedy and shameless! You desire me to rule!"},
					{"0","That is only your pretense!"},
					{"0","We human are united for our common ideals, we can progress together!"},
					{"5","Ignorant! The desire and greed of you ...are endless expansion..."},
					{"5","Ideals? That only can be jokes!"},
					{"0","Human can't be ruled by power!"},
					{"0","Only the sincere, respect and love are the truth!"},
					{"5","You'll know the truth...after dead!"},
					},
				{{"5","What? It can't be!"},
					{"-1","She suddenly puts hands on her head, as it's paining."},
					{"-1","Suddenly the Devil Queen Looks like a different person."},
					{"4","Montano...do you remember me?"},
					{"-1","She is looking at Montano with her affectionate eyes."},
					{"0","Impossible! Absolutely impossible!"},
					{"4","Montano...I waited for you for a long time..."},
					{"4","Do you forget the oath we took?"},
					{"0","Emilia...is that you ... "},
					{"-1","She puts hands on her head, seems to be paining again."},
					{"5","Ju...just a human...offensive..."},
					{"4","Montano! You should not come...Leave!...Now!"},
					{"5","Guards! Guards! Kill this offensive...human..."},
					{"4","Leave! Leave me...the devil..."},
					{"-1","The Devil Queen seems to be crazy."},
					{"5","AAAAaaahhhhhhh!"},
					{"0","What's going on?"},},
				{{"0","She claimed to be devil queen...the DEVIL QUEEN of the Castle of Darkness?"},
					{"0","I have to follow her!"},
				},	
				{{"1","How could a human come here..."},
					{"0","Guard of the Hell Gate - Cerberus!"},
					{"1","No fresh meat for a long time!"},
				},
				{{"1","Tell me your name, human!"},
					{"0","Montano Cyprus."},
					{"1","The man who defeated Fulosa...Why did you come here?"},
					{"0","Looking for the Castle of Darkness! And destroy it!"},
					{"1","What a naive ..."},
					{"1","Fulosa is a strong devil…he can't be killed so easily..."},
					{"1","We will meet again!"},
					{"0","Cerberus...a legendary devil..."},
					{"0","Things become more interesting."},
				},
				{{"2","Ah! A handsome boy..."},
					{"-1","This devil is looking at Montano, very seductively."},
					{"0","Tell me, how to enter the Castle of Darkness?"},
					{"2","Oh...Oh...Such a cute boy!"},
					{"2","My name is Succubus, The former queen of..."},
					{"2","Well..."},
					{"-1","Succubus seems to be sad, more seductively."},
					{"0","Answer my question!"},
					{"2","Castle of Darkness...If you want to kill the current queen, I think..."},
					{"2","We can make a deal."},
					{"-1","Succubus licks her tender lips, watching Montano."},
					{"0","Even if I wanna kill her, I won't make deals with a devil!"},
					{"2","As you wish, let's have a fun time!"},
				},
				{{"2","I lost, kill me. Killed by good man's hands is enjoyable."},
					{"0","I won't kill you, but you have to tell me how to enter the Castle of Darkness."},
					{"2","You are so persistent...well..."},
					{"-1","Succubus seems to be disappointing."},
					{"2","First, you must defeat the White Ghost and the Black Devil."},
					{"0","Who are they?"},
					{"2","The mages guarding the barriers of day and night."},
					{"0","How do you know so much?"},
					{"2","I was the former queen of the Castle of Darkness...but three years ago..."},
					{"0","Three years ago? What happened?"},
					{"2","You already know too much..."},
					{"0","I won't kill you. Now, go away!"},
					{"0","I don't want to see you again in my way!"},
					{"2","Believe me, we will meet again!"},
					{"2","Ha...Ha...Ha..."},
					{"-1","Succubus, but her seductive voice still echoes."},
				},
				{{"3","Montano, we met again!"},
					{"0","It's you! Sisyphus - the servant of Fulosa!"},
					{"3","It's honor to meet you again."},
					{"0","You are not dead...could...Fulosa is the same?"},
					{"3","Sorry, no comment."},
				},
				{{"3","Montano...your became stonger."},
					{"0","Tell me, Fulosa is revived?"},
					{"3","No,it's different...but..."},
					{"0","What does it mean?"},
					{"3","You are still a respectable opponent!"},
					{"3","But you know too much, this is just the beginning..."},
					{"0","Don't leave..."},
					{"-1","Sisyphus disappeared in flames."},},
				{{"0","Devil Queen! I finally find you!"},
					{"5","HaHaHaHa!"},
					{"5","Who help me to grow stronger? It's human!"},
					{"5","You human are lazy, greedy and shameless! You desire me to rule!"},
					{"0","That is only your pretense!"},
					{"0","We human are united for our common ideals, we can progress together!"},
					{"5","Ignorant! The desire and greed of you ...are endless expansion..."},
					{"5","Ideals? That only can be jokes!"},
					{"0","Human can't be ruled by power!"},
					{"0","Only the sincere, respect and love are the truth!"},
					{"5","You'll know the truth...after dead!"},
					},
				{{"5","What? It can't be!"},
					{"-1","She suddenly puts hands on her head, as it's paining."},
					{"-1","Suddenly the Devil Queen Looks like a different person."},
					{"4","Montano...do you remember me?"},
					{"-1","She is looking at Montano with her affectionate eyes."},
					{"0","Impossible! Absolutely impossible!"},
					{"4","Montano...I waited for you for a long time..."},
					{"4","Do you forget the oath we took?"},
					{"0","Emilia...is that you ... "},
					{"-1","She puts hands on her head, seems to be paining again."},
					{"5","Ju...just a human...offensive..."},
					{"4","Montano! You should not come...Leave!...Now!"},
					{"5","Guards! Guards! Kill this offensive...human..."},
					{"4","Leave! Leave me...the devil..."},
					{"-1","The Devil Queen seems to be crazy."},
					{"5","AAAAaaahhhhhhh!"},
					{"0","What's going on?"},},
				{{"1","Montano Cyprus, we met again!"},
					{"1","Cerberus is excitly watching Montano, as wanted to eat him immediately."},
					{"1","This time, fell my ture power!"},
				},	
				{{"1","You...impossble..."},
					{"1","How could such a human..."},
					{"1","Could it be...the legend..."},
					{"1","A human who's protecting his love, will have...god..."},
					{"1","God...the god's power!"},
				},	
				{{"2","As I said, we met again!"},
					{"2","If you help me to recapture my Castle of Darkness..."},
					{"0","Shut up!"},
					{"0","Shameless devil! It seems I have to use my sword again!"},
				},
				{{"2","Finally, it's over..."},
					{"2","But I don't regret dying in your hands!"},
					{"2","You are a ture human, don't like the others..."},
					{"0","What do you want to say?"},
					{"2","Well..."},
					{"2","Arrogance, jealousy, laziness, greed, lust, fury..."},
					{"2","It's the human's desire what made the devil more and more stronger."},
					{"2","Human with integrity like you, almost extinct."},
					{"-1","Succubus begin to looks into the distance..."},
					{"2","Just like you, I'm different from most the others..."},
					{"2","I just want to take back what belonged to me."},
					{"2","I was a human..."},
					{"2","The Castle of Darkness was called Paradise Castle."},
					{"2","I was the queen of it."},
					{"2","And then I fell in love with a devil, he...owned me, owned everything."},
					{"2","But he changed everything! Paradise Castle...Castle of Darkness..."},
					{"2","I paid a lot for him, but I got what?"},
					{"2","Betrayal!"},
					{"-1","Succubus verbal anger, but there is more sad expression."},
					{"2","Very ironic, right?"},
					{"2","He covet another woman's beauty, then abandon me...ruthlessly!"},
					{"2","It's not over, he changed me into a devil and banish me here!"},
					{"2","Curse! Never-ending curse!"},
					{"2","Human, kill me! I hate this world more than everyone!"},
					{"-1","Succubus in watching Montano."},
					{"0","This is the enmity between me and Fulosa, you are just a innocent..."},
					{"0","I won't kill you. You can leave..."},
					{"-1","Succubus in watching Montano."},
					{"0","It's a unexpected ending..."},
					{"-1","Succubus disappeared in the rose petals, leaving tears."},
				},
				{{"8","Montano..."},
					{"8","I'm a phantom stored in the crystal with magic power."},
					{"8","As you see, here is distorted space in a mirror, independent out of the reality."},
					{"8","You can move to many places through the mirrors here."},
					{"0","Such as the Castle of Darkness?"},
					{"8","The Castle of Darkness has strong barriers, I'm afraid you have to break the barriers first."},
					{"0","How can I do that?"},
					{"8","Here is a mirror, leading to the abyss eye."},
					{"8","Defeat the abyss eye, you'll know the way."},
				},
				{{"3","Human is really a strange creature..."},
					{"3","Sometimes weak and unbearable, sometimes they can own the god's power."},
					{"0","You don't understand us..."},
					{"3","Maybe...in the devil world, power is everything!"},
				},
				{{"3","Montano Cyprus."},
					{"3","Tell me, why are you humans so strong?"},
					{"0","Because we understand what is love!"},
					{"3","Love..."},
				},
				{{"5","HaHaHaHaHa!You are too late!"},
					{"0","What?"},
					{"5","Her personality has been completely eroded by me!"},
					{"5","Power! I'm gaining unlimited power!"},
				},	
				{{"0","An unusual red crystal!"},
					{"0","It must be the key to break the curse!"},
					{"5","So you already know everything...But it's useless!"},
					{"5","Death is the only outcome for you!"},
				},	
				{{"0","Another abandoned village..."},
					{"0","Unlimited devil...how can I end this?"},
					{"0","I must find the devil leader!"},
				},	
				{{"0","Transfer magic? Where am I ?"},
					{"0","Emilia...what happened..."},
					{"0","Sent me here, she must have special reasons! Let me find out!"},
				},	
				{{"0","This is a distorted space..."},
					{"0","Why am I feeling so familiar?"},
					{"-1","Look around first."},
				},	
				{{"0","Congratulations! You've finished the story!"},
					{"0","But there are many more challenges waiting for you!"},
					{"0","Thank you for your support and love!"},
				},	
				{{"0","So you can move on your way."},
					{"8","You may encounter many difficulties and obstacles..."},
					{"8","The only thing you can depend is your weapon!"},
					{"0","How can I get a stronger weapon?"},
					{"8","Defeat the bosses..."},
					{"8","The weapons in this world have different levels..."},
					{"8","You can distinguish them from their color of name."},
					{"8","Black, green, blue and purple. Black means for ordinary, green for exquisite;"},
					{"8","Blue for heroic, purple for legendary..."},
					{"0","Thank you."},
					{"8","Gods blessing you."},
					},
				{{"8","You can find the Castle of Darkness at the way end!"},
					{"8","Brave will always accompany you, my warrior."},	
					{"0","I have a quesion..."},
					{"0","The weapons bosses droped have different quality."},
					{"0","Which shall I choose?"},
					{"8","Watch the numbers after their names."},
					{"8","+1 is the lowest quality, the larger the number is, the better quality the weapon got."},
					{"8","In the shop, you can improve the quality up to +7."},
					{"8","But the +8 an +9 weapons...Only can be droped by bosses."},
					{"0","I see."},
					{"-1","Montano is touching his sword."},
					{"0","Thank you for help."},
					{"8","Gods blessing you."},
					},

				{{"8","Gods blessing you."}},	
				{{"8","The devil eye shows the way to the depths of the Castle of Darkness."},
					{"8","Young warrior, it's time to face to your fate!"},
					{"0","But...I really don't know how to deal with all this..."},
					{"0","If things don't like Emilia's thought..."},
					{"0","If I can't break the curse of Fulosa..."},
					{"-1","Montano is watching blue crystal."},
					{"0","Is it...must I kill her?"},
					{"-1","Blue crystal didn't say anything, with the light Flickering."},
					{"0","So you don't know..."},
					{"8","The fate of human should be decided by himself."},
					{"8","Perhaps that's the fate..."},
					{"0","Fate! Fate! Fate! "},
					{"-1","Montano bows his head sighing."},
					{"0","I really hate this rhetoric!"},
					{"-1","Montano's eyes start to become firm."},
					{"0","That's just an pretense for cowards!"},
					{"-1","I will never give up!"},
					},	

				{{"0","The magic mirror is so miraculous..."},
					{"0","It really can move me to a different space."},
					{"0","I must find the way to the Castle of Darkness!"},
					},	
				{{"0","Use the space magic more often...I really notice discomfort."},
					{"-1","Montano closes his eyes for a little rest."},
					{"0","Why am I feeling so fear..."},
					{"0","Perhaps because there is devil's breath everywherehe."},
				},
				{{"0","This place is creepy..."},
					{"0","Silence as the death, none lifes."},
					{"0","This feeling..."},
					{"-1","It's the feeling of Sisyphus!"},
					{"0","No...It can't be!"},
					{"-1","Montano efforts to calm down."},
					{"0","Let me check it!"},
				},	
				{{"0","Castle of Darkness!"},
					{"0","I swear with the sword in my hands."},
					{"0","Devils in the Castle of Darkness...taste human's fury!"},
				},	
				{{"0","Emilia...Devil Queen..."},
					{"0","This will be the final battle!"},
					{"-1","Montano's sword is shaking just like to resonates with him."},
					{"0","Even the dawn sky is gray..."},
					{"0","Sun of hopeness will rise up after all!"},
				},	
				{{"0","I met a devil named Succubus..."},
					{"8","She used to be a human, like you..."},
					{"0","Then what happened?"},
					{"8","I am afraid that except herself, no one in this world could know it."},
					{"0","She said that I need to break the barriers of day and night."},
					{"0","Two mages are guarding."},
					{"8","Mirrors will show the way to your goal."},
					{"8","My warrior, before that, let me check your weapon."},
					{"8","Your weapon already has a additional magic, which is called ENCHANT."},
					{"-1", "Montano nodds his head."},
					{"0","I enchant it after its leveling up."},
					{"8","If you forget to enchant it, I can help you at anytime."},
					{"8","The thing I need most is changing those enchants I don't satisfied."},
					{"8","I can help you to erase them, so you can enchant again."},
					{"0","Will I need to upgrade the weapon again?"},
					{"8","Do not worry, erasing enchants won't change the weapon's level."},
					{"0","Errr...that..."},
					{"-1","Montano suddenly seems to be hesitant."},
					{"8", "Any questions?"},
					{"0", "Is...it..."},
					{"-1", "Blue crystal turns a bit, understanding something."},
					{"8","HaHaHa, my warrior, so you have a embarrassed question."},
					{"8","Do not worry, erasing enchants don't need any coins."},
					{"-1", "Montano sighs of relief."},
					{"8", "Then have a try."},
					},	
				{{"0","Sisyphus...she is the servant of Fulosa."},
					{"0","Three years ago, I obviously killed her..."},
					{"0", "But she actually revived!"},
					{"8","Useing the power of hell, it's not impossible..."},
					{"0","That means...Fulosa was also revived?"},
					{"8","As the envoy of hell, just once failed will make him be thrown into a hopeless abyss."},
					{"0","Then why is Sisyphus here?"},
					{"-1","Light of the blue crystal keeps turning, thinking something."},
					{"8","Maybe teh Devil Queen revive her?"},
					{"0","Devil Queen again...what does she want?"},
					{"8","Control all the humans, lead their evil power will to hell..."},
					{"8","Make the army of hell own the power to declaration war to the army of heaven again."},
					{"0","Humans are...just their tools?"},
					{"0","I have to kill her to stop all this!"},
					{"8","Gods blessing you."},
					
				},	
				{{"0","No! I will never give up!"},
					{"-1","Montano is watching the phantom of Emilia."},
					},	
				{{"0","Emilia must guide the way forward for me!"},
					{"0","Castle of Shaows...Devil Queen..."},				
					{"0","Montano's eyes become firm."},					
					{"0","The fate of human should be decided by himself."},					
					},	
			},
					
			//------------------------------------------------------------------------------------------------------------------对话3
			//独立的特殊提示
			{
				{
					{"8","..."},
				},
				{
					{"8","..."},
				},
				{
					{"8","..."},
				},
				{
					
				},
				{
					{"8","In order to unlock this level, you have to talk to the Blue Crystal first."},
				},
				{
					{"8","In order to unlock this level, you have to defeat [#1Boss: The abyss eye#0] first."},
				},
				
				{
					{"8","In order to unlock this level, you have to finish [#1Chapter III: World in the mirror#0] first."},
				},
				{
					{"8","In order to unlock this level, you have to defeat [#1Boss: Succubus#0] first."},
				},
				
				{
					{"8","In order to unlock this level, you have to finish [#1Chapter IV: Darkness fell#0] first."},
				},
				
				{
					{"8","In order to unlock this level, you have to get [#1Lightning Slayer#0] first."},
					{"8","[#1Guardian: The white ghost#0] can drop it."},
				},
				{
					{"8","In order to unlock this level, you have to reach LV20."},
				},
				{
					{""},
				},	
				{
					{"8","In order to unlock this level, you have to finish [#1Chapter V: Dying land#0] first."},
				},	
				{
					{"8","In order to unlock this level, you have to defeat [#1Boss: Sisyphus#0] first."},
				},	
				{
					{"8","In order to unlock this level,you have to finish [#1Challenge: Devil speed#0] in 600 seconds."},
				},	
				{
					{"8","In order to unlock this level, you have to finish [#1Chapter VI: Castle of Darkness#0] first."},
				},	
				{
					{"8","In order to unlock this level, you have to defeat [#1Boss: Devil Queen#0] first."},
				},	
				{
					{"8","In order to unlock this level,you have to finish [#1Challenge: Battle in desperation#0] over 100 kills."},
				},	
				{
					{"8","In order to unlock this level, you have to defeat [#1Boss: The Devil eye#0] first."},
				},	
				{
					{"8","In order to unlock this level, you have to finish [#1Chapter VII: The desperate tower#0] first."},
				},
				{
					{"8","In order to unlock this level, you have to defeat [#1Boss: Hell Cerberus#0] first."},
				},	
				{
					{"8","In order to unlock this level,you have to finish [#1Challenge: Ghost combo#0] over 10 combos."},
				},	
				{
					{"8","In order to unlock this level, you have to finish [#1Chapter VIII: The dark color#0] first."},
				},	
				{
					{"8","In order to unlock this level, you have to defeat [#1Boss: Hell Succubus#0] first."},
				},	
				{
					{"8","In order to unlock this level,you have to finish [#1Challenge: Titan's power#0] in 300 hits."},
				},		

				{
					{"8","In order to unlock this level, you have to finish [#1Chapter IX: Fleeting dream#0] first."},
				},		

				{
					{"8","In order to unlock this level, you have collect 30% enchant."},
					{"8","You can check them in the enchant menu."},
					{"8","Collect those locked enchants!"},

				},
				{
					{"8","In order to unlock this level,you have to finish [#1Challenge: Perfect combat#0] in 5000 injures."},
				},	
				
				{
					{"8","In order to unlock this level, you have to finish [#1The final chapter: The Dawn#0] first."},
				},	
				
				{
					{"8","In order to unlock this level, you have to save [#1Boss: Emilia#0] first."},
				},	

			},

			//地图结束,左侧旁白
			{
				{
					{"0","Devils, who wanted to rule the humans."},
				},
				{
					{"0","They built a fortress named Castle of Darkness."},
					{"0","Humans will face the fate of being destroyed!"},
					{"0","But...A hero, is born to save the world!"},
					{"0","Montano Cyprus."},
				},
				{
					{"0","The story begins three years ago..."},
					{"0","There was a strong devil who used to rule the world of human."},
					{"0","Hell Envoy: Fulosa"},
				},
				{
					{"0","However, a young man end his reign, and killed him."},
					{"0","Montano Cyprus."},
				},
				{
					{"0","But the story does not end."},
				},
				{
					{"0","Even though Fulosa fell."},
				},
				{
					{"0","But the most love of Montano was missed."},
					{"0","Her name is...Emilia."},
				},
				{
					{"0","Devil's plan doesn't stop after the failure of Fulosa."},
					{"0","And the human's evil desires are even stronger."},
				},
				{
					{"0","Since then..."},
					{"0","Montano embarked on a journey to beat devils."},
				},
				{
					{"0","The curse of Emilia was disapeared."},
					{"0","But..."},
					{"0","Jealousy, greed, pride, fury..."},
					{"0","As long as humans doesn't stop their evil desires..."},
					{"0","The devil will never give up!"},
					{"0","Finally..."},
					{"0","The fate of humans should be decided by themselves."},
					{"0","It's just the begining..."},
				},
				{
					{"0","NNNNnnnooooo!"},
					{"0","The Emilia in the mirror..."},
					{"0","Old!"},
					{"0","Ugly!"},
					{"0","The beautiful face was doomed..."},
					{"0","...Montano, would you still love me?"},
				},
				{
					{"0","Humans really are inferior biological, so easily deceived."},
					{"0","Haaa Haaa Haaa!"},
				},
				{
					{"0","Then...A new devil was born in this world."},
					{"0","She has a beautiful face of human..."},
					{"0","and a cruel heart of devil."},
					{"0","But..."},
					{"0","Sometimes, she would show a good side..."},
				},
			},
			//右侧旁白，相当于路人的惊呆
			{
				{
					{"4","Little human, you will regret to bother Devil Queen!"},
					{"5","Guards! Guards!"},
				},
				{
					{"5","Let this offensive guy get out of Devil Queen's zone!"},
				},
				{
					{"0","Devil Queen?"},
				},
			},
			{
				{
					{"4","Montano...you didn't recognize me..."},
				},
			},
			{
				{
					{"0","Devil Queen!"},
					{"4","..."},
					{"0","Where is the Castle of Darkness? What you devils plan to do?"},
				},
				{
					{"0","What are you doing?"},
				},
				{
					{"4","Montano...go to face your fate..."},
				},
			},
				
			//特殊烟雾操作
			{
				//Devil Queen 右
				{
					{"4","Montano...my love, you became so strong...I'm so glad."},
					{"-1","The Devil Queen is speaking with a gentle smile."},
					{"0","Emilia, it is you? "},
					{"0","Why...you are...a devil?"},
					{"4","It is time to tell you the truth."},
				},
				//Fulosa 左
				{
					{"6","Is it you, who that old man Dexter wanted to marry?"},
					{"-1","This devil is looking at Emilia with her greedy eyes."},
					{"7","I don't know what are you talking about...I'm not Emilia."},
					{"6","You can never deceive me! I am the Hell envoy!"},
					{"7","..."},
					{"6","So beautiful..."},
					{"6","Look in your beauty's sake, I will meet you one wish."},
					{"7","I want go back to accompany Montano!"},
					{"6","Montano...that little human can't bring you anything!"},
					{"6","Only I, Hell envoy Fulosa, can meet your every desire."},
					{"7","The only thing I want is Montano's happiness!"},
					{"6","Is that true? Let's see what's your choice!"},
					{"-1","Fulosa revealed extremely distorted smile."},
				},
				
				//Emilia 右
				{
					{"7","What have you done?"},
					{"6","Look at yourself in the mirror..."},
				},
				{
					{"6","Montano...his power is too..."},
					{"6","When I'm dead, the curse on you will be lifted."},
					{"6","Let me lift the curse, then go to see your Montano..."},
					{"-1","Even dying, Fulosa is smiling twistly."},
				},
				{
					{"4","Fulosa! What have you done to me!"},
					{"-1","Emilia found herself changed into another women..."},
					{"4","AAAaaaahhhh! My head..."},
					{"-1","Emilia's face suddenly became grim, just like a devil."},
					{"5","Kill! Kill everyone!"},
					{"-1","She is growling."},
					{"4","Why? There is another voice? I can't control it..."},
					{"-1","Emilia's consciousness begins blur..."},
					{"-1","And another voice becomes clear!"},
					{"5","All of the humans must die!"},
				},	
				//Devil Queen 右
				{
					{"0","So..."},
					{"4","I had left a lot of magic, to help you come here."},
					{"0","But...I...I can't kill you!"},
					{"4","You can break the curse, then I can change back, maybe."},
					{"0","Break the curse? How to do?"},
					{"4","I'm sorry...I don't know..."},
					{"0","How could it be..."},
					{"4","I used the mirror to protect the my personality..."},
					{"4","That devil me, she must use a same fuction."},
					{"0","Distorted space..."},
					{"0","There is an unusual blue crystal!"},
					{"4","If the other me have the same thing..."},
					{"0","Destroy it, you may break the curse!"},
					{"-1","Emilia suddenly becomes painful."},
					{"5","Stupid human! You..."},
					{"4","Ah! The other is begining ...to..."},
					{"5","You are so...lucky...this time..."},
					{"4","I have to leave. Montano, I...love..."},
					{"5","AAAAaaahhhhhhh!"},
					
				},	
				//Emilia 右
				{
					{"0","Emilia!"},	
				},	
			},
			{
				{
					{"5","Why...the power...is dissapearing..."},	

				},
				{
					{"5","Why...Why...my power is invincible!"},	
					{"0","The final seal has been broken! The curse will disappear..."},	
					{"5","No...Nnnoooo!!!"},	
					{"5","It's not over yet! Come with me, Emilia!"},	
					{"-1","She seems to be dying with Emilia."},	
					{"4","AAAaaaahhhh!"},	
					{"0","You can't!"},	
					{"5","Haa Haa Haa! Montano, live in the endless pain!"},	
					
				},	
				{
					{"5","Hate me, curse me! Then you'll be another devil!"},	
					{"0","It can't be..."},	
					
				},	
				
				{
					{"2","Young human! Don't worry!"},	
					{"0","Succubus? Why are you here?"},	
					{"2","To repay a kindness!"},	
					
				},	
				{
					{"8","Montano..."},	
					{"0","Em...Emilia!"},	
					{"8","Montano!"},	
					{"0","Emilia!"},	
					
				},	
			},
				
	};
		
	/**
	 * Copies the array reference that MyString holds at the moment this object's initializers run.
	 * Java assigns arrays by reference, so both names point at the same array, and an element
	 * written through either is seen through the other. A later reassignment of MyString's field
	 * to a new array is not seen here, because this field keeps the old reference.
	 */
	protected String[] teachLetterInScreen = MyString.teachLetterInScreen;  //学习移动指令
	
	/**
	 * Shares MyString's two-level array in the same way as teachLetterInScreen. The rows and
	 * strings are MyString's own objects, taken at construction time, and are not copied.
	 */
	protected  String[][] draeTipsString = MyString.draeTipsString;
	
	/**
	 * Fifty-three rows of one string each; the trailing numbers give the index. Rows 0–15 are
	 * movement and potion hints and rows 16–31 are weapon and enchant hints. Rows 32–39 cover one
	 * enchant family each, in the same order as allString: Violent, Spiritual, Fury, Haste, Combo,
	 * Soul, Experience, Luck. Rows 40–52 are combat and farming hints. Rows 1, 2, 5 and 6 appear
	 * again word for word as rows 14, 15, 10 and 11, so changing one copy leaves the other as it
	 * was. With no access modifier, the field is visible only inside the com.fendelix package.
	 */
	String[][] allString_tips = {
			//0
			{"Tips: Lost your way? Check the map!"},//0
			{"Tips: [Down + attack] in the air, you can make a special attack."},//1
			{"Tips: [UP + attack] You can make the enemy into air for a complete air combo!"},//2
			{"Tips: If your weapon has a weapon skill, tap the left skiil icon to use it!"},//3
			{"Tips: If your weapon has a magic skill, tap the right skiil icon to use it!"},//4
			{"Tips: Healing potions will be automatically used, when your HP is below 30%."},//5
			{"Tips: Mana potions will be automatically used, when your MP is below 30%."},//6
			{"Tips: Montano's LV is higher, there will be more items on sale."},//7
			
			{"Tips: [Down + Jump] will make you jump down if you can."},//8
			{"Tips: You can use weapon skills and magic skills in the air."},//9
			{"Tips: Healing potions will be automatically used, when your HP is below 30%."},//10
			{"Tips: Mana potions will be automatically used, when your MP is below 30%."},//11
			{"Tips: Move [BACK] when attacking,You are able to dodge enemy's attacks!"},//12
			{"Tips: You can jump twice in the air!"},//13
			{"Tips: [Down + attack] in the air, you can make a special attack."},//14
			{"Tips: [UP + attack] You can make the enemy into air for a complete air combo!"},//15
		
			//weapon enchant16
			{"Tips: A weapons will get a special enchant after 3 normal enchants."},
			{"Tips: The higher quality a weapon has, the more value to use it."},
			{"Tips: You can use Transfer Scroll anywhere to return to the distort space."},
			{"Tips: More combos, more damage!"},
			{"Tips: Need more coins? Then sell something to the shop."},
			{"Tips: You only can enchant a weapon after its upgrade."},
			{"Tips: With better quality, a weapon will have higher attack after LV MAX."},
			{"Tips: Attack when dodging to make a super counter attack!"},
			{"Tips: The Blue Crystal can help you to enchant weapons anytime."},
			{"Tips: Want to enchant a weapons? Then use it more often for proficiency."},
			{"Tips: You can see some useful informations in the collection menu."},
			{"Tips: You can see all the enchant's informantions in the enchant menu."},
			{"Tips: Higher level enchant will bring much more power!"},
			{"Tips: Every time a weapon upgrades, it will get a enchant chance."},
			{"Tips: The different order of enchant, will activate different special enchant."},
			{"Tips: Special enchants have no LV."},
			
			{"Tips: Violent enchant increases the power of weapons and weapon skills."},//32
			{"Tips: Spiritual enchant increases the power of magic skills."},
			{"Tips: Fury enchant will increases all the power of Montano when his HP is below 20%."},
			{"Tips: The enchant of Haste with max-level can make your magic skill never CD!"},
			{"Tips: The enchant of Combo with max-level can give you a unlimited combo time!"},
			{"Tips: Soul enchant can drain MP when you're attacking with your weapon!"},
			{"Tips: Experience enchant can make you LV up faster."},
			{"Tips: Luck enchant can make monsters drop more items."},
			
			{"Tips: Ice Corss can make enemies be frozen."},
			{"Tips: Attack the frozen enemy, you can 100% cause crit attack!"},
			{"Tips: The thunder crystal can bring lots of combo, and cause much damage."},
			{"Tips: The bloody soul can drain HP, 100% cause crit and make the weapon skill CD faster."},
			{"Tips: Both the abyss eye and the devil eye can revive the dead monsters."},
			{"Tips: Snow banshee fears of weapon attacks."},
			{"Tips: Farm the bosses, you will get a chance for higher quality weapons."},
			{"Tips: You can upgrade weapons in the shop, but it's only up to +7 ."},
			{"Tips: Want +8 and +9 weapons? Then go to farm the bosses!"},
			{"Tips: There are many special enchants, most of them are very useful!"},
			{"Tips: Use a weapon with luck enchant to kill bosses, you may have a surprise."},
			{"Tips: You can lock D-pad in the options menu.."},
			{"Tips: You won't get anything after killing a too weak monster."},
	};
	/**
	 * Thirty arrays, the same count as roomPropRmsData. Each is one level shallower than a
	 * roomPropRmsData row: it is a plain byte array rather than a list of small arrays. Each is
	 * sized by hand, for example row 0 with 11 bytes, row 3 with just 1 and row 24, the largest,
	 * with 49. Java fills new byte[n] with zeros, so no slot holds data until code writes to it.
	 * Changing a size here changes how many slots that row offers, and indexing past it throws
	 * ArrayIndexOutOfBoundsException.
	 */
	protected 	byte[][] roomEnemyRmsData = {new byte[11],new byte[16],new byte[28],new byte[1],new byte[8],new byte[20],new byte[4],
			new byte[29],new byte[7],new byte[8],new byte[4],
			new byte[29],new byte[6],new byte[10],new byte[31],
			new byte[13],new byte[2],
			new byte[8],new byte[44],new byte[8],new byte[2],
			new byte[35],new byte[9],new byte[7],new byte[49],
			new byte[9],new byte[10],new byte[46],new byte[7],new byte[3]
	};
	
	/**
	 * Thirty rows, matching the count of the two room tables. Only rows 0, 1, 2, 4, 8 and 9 have
	 * content; the others are empty arrays, so any loop over a row must accept length 0. Each
	 * entry in a row is a list made of a one-byte array followed by one or more three-byte arrays.
	 * Row 1, for instance, has the entry {4} followed by the two triples {12,9,76} and {15,6,83},
	 * so the number of triples varies per entry. Every literal is at most 84, so it fits in a byte
	 * without a cast.
	 */
	protected byte[][][][] teachPropData = {
			{{{2},{5,6,79}},{{8},{3,6, 81}}},
			{{{1},{14,6,76}},{{4},{12,9,76},{15,6,83}},{{5},{4,6, 75}}},
			{{{1},{6,5,75}},{{7},{42, 6, 74}}},
			{},//3
			{{{4},{4,6, 80}}},
			
			{},//5
			{},//6
			{},//7
			{{{3},{4,6, 82}}},
			
			{{{6},{28, 6, 84}}},//9
			{},//10
			{},//11
			{},//12
			{},//13
			{},//14
			{},//15
			{},//16
			{},//17
			{},//18
			{},//19
			{},//20
			{},//21
			{},//22
			{},//23
			{},//24
			{},//25
			{},
			{},
			{},
			{},//29
	};
	
	/**
	 * Seventy-two strictly ascending map numbers used as a position-to-number lookup. Positions 0
	 * to 32 hold their own value. After that the list skips 33, 34, 53, 54, 72–74 and 76–96, so
	 * mapIndex[33] is 35, mapIndex[51] is 55 and the last entry, mapIndex[71], is 99. Finding the
	 * position of a given map number takes a search, and because the values rise strictly, a
	 * binary search works. Inserting or removing a number shifts every later position by one. The
	 * array is public and non-final, so outside code can overwrite its elements.
	 */
	public int[] mapIndex = {//72
			0,1,2,3,4,5,6,7,8,9,10,
			11,12,13,14,15,16,17,18,19,20,
			21,22,23,24,25,26,27,28,29,30,
			31,32,35,36,37,38,39,40,41,42,
			43,44,45,46,47,48,49,50,51,52,55,
			56,57,58,59,60,61,62,63,64,65,
			66,67,68,69,70,71,75,97,98,99,

			};
	
	/**
	 * Six rows of int pairs, holding 1, 1, 5, 4, 5 and 6 pairs in turn. The second value of every
	 * pair is 0 or 1. The first value is either a hex literal such as 0x414A5C or zero, and rows 3
	 * and 5 hold only zero there. Because the rows differ in length, any loop over a row must take
	 * its bound from that row's own length.
	 */
	public int[][][] gameStoryMovieColor = {
		{{0x0B0B0B,0},},{{0x0B0B0B,0},},{{0x1F0A01,0},{0x414A5C,1},{0x1F0A01,1},{0x414A5C,1},{0x1F0A01,0},},
		{{0,0},{0,1},{0,1},{0,0},},
		{{0x414A5C,0},{0x414A5C,1},{0x414A5C,1},{0x414A5C,1},{0x414A5C,0},},{{0,0},{0,0},{0,0},{0,0},{0,0},{0,0},},
	};
	
}
