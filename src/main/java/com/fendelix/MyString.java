/*
 * Keeps the game's English display text in public static arrays, along with matchString, which
 * fills '#' markers in a template with up to three values. Many rows are parallel lists whose
 * meaning comes only from position, so inserting or removing an entry shifts every later index.
 * Several entries carry '#' markers in the form matchString fills. The arrays are not final, so
 * any code can replace or edit them.
 */
package com.fendelix;

public class MyString {

    // Replaces the first three '#' markers in matchStr with str1, str2 and str3 in turn;
    // further markers are dropped.
    public static String matchString(String matchStr, String str1, String str2, String str3) {
        // The buffer collects the text between markers plus the substituted values. indexBefore
        // marks where the next uncopied literal text begins, and times counts the markers already
        // replaced.
        StringBuffer match = new StringBuffer();
        int indexBefore = 0;
        int times = 0;
        // Worked example: "HP:#/#" with "50" and "80". The '#' at 3 appends "HP:" then "50", and
        // the '#' at 5 appends "/" then "80", giving "HP:50/80". str3 is never used because there
        // are only two markers.
        for (int i = 0; i < matchStr.length(); i++) {
            if (matchStr.charAt(i) == '#') {
                // Text before each marker is copied whether or not a value follows, so markers
                // past the third vanish while the text around them stays.
                match.append(matchStr.substring(indexBefore, i));
                indexBefore = i + 1;
                switch (times) {
                    case 0:
                        // Inserting at i is the same as appending here, because before the first
                        // marker the buffer holds exactly the first i characters of matchStr. For
                        // "#hr#min#sec" with "1", "2" and "3", i is 0 and nothing is copied first,
                        // and the result ends as "1hr2min3sec".
                        match.insert(i, str1);
                        times = 1;
                        break;
                    case 1:
                        match.insert(match.length(), str2);
                        times = 2;
                        break;
                    case 2:
                        match.insert(match.length(), str3);
                        times = 3;
                        break;
                }
            }
        }
        // matchStr must be non-empty, because its last character is read here; an empty template
        // throws StringIndexOutOfBoundsException. When the template ends in '#', indexBefore
        // already equals the length, so nothing is lost by skipping the copy. Otherwise the tail
        // is copied, such as "sec" in "Time: #min#sec".
        if (matchStr.charAt(matchStr.length() - 1) != '#') {
            match.append(matchStr.substring(indexBefore, matchStr.length()));
        }
        // trim strips leading and trailing whitespace, including any at the outer ends of the
        // substituted values.
        return match.toString().trim();
    }

    /**
     * Eleven entries; indices 7, 9 and 10 are empty strings, which hold no text but still count
     * toward later indices.
     */
    public static String[] teachLetterInScreen = new String[]{
        "Weapon attack", "Weapon skill", "Magic skill", "[Back] when attacking = dodge", "Check the map", "Jump", "[Up + Attack]", "", "[Down + Attack] in the air", "", ""};
    /**
     * Six rows of six strings each: a heading, four description lines and a closing "Enter now?".
     * The rows follow the same challenge order as the headings in matchStr row 9.
     */
    public static String[][] draeTipsString = {
        {"Challenge:Devil speed", "All the monsters must be killed", "to move forward!", "The shorter time you use,", "the better result you will get!", "Enter now?"},
        {"Challenge: Battle in desperation", "You will be bleeding in desperation.", "Battle is the only thing you can do!", "The more monsters you kill,", "the better result you will get!", "Enter now?"},
        {"Challenge: Ghost combo Use", "your weapons to make your most", "combo in the limited time.", "The morer combo you make,", "the better result you will get!", "Enter now?"},
        {"Challenge: Titan's power", "Use your power of determination", "to face to all of the enemies!", "The less hits you use,", "the better result you will get!", "Enter now?"},
        {"Challenge: Perfect combat", "Make a perfect combat to", "prove your perfectionism!", "The less injure you have,", "the better result you will get!", "Enter now?"},
        {"Challenge: Echochrome", "Use the endless adventure", "to temper your brave soul!", "The more layers you finish,", "the better result you will get!", "Enter now?"}
    };
    /**
     * Row 0 holds five names and row 1 their descriptions. Column k of one row pairs with column k
     * of the other, so both rows must change together.
     */
    public static String[][] StrSmsEnhanceList = {
        {"Rage", "Swift", "Faith", "Repent", "Curse"},
        {"200% increase the damage of crit attack.", "50% increase the move speed of Montano.", "Never be shaked by the medium attack.", "Any magic attack can drain 10 MP.", "Cause 10% damage of normal attack to all the enemies close every seconds."}
    };
    public static String s1[] = {
        "Minor", "Lesser", "Greater"
    };
    public static String[] s2 = {
        "IAP Store", "Map", "Portable Shop", "Back to game", "Help", "Options", "Return to the main menu"
    };
    public static String weaponSkill[] = {
        "Colossus's Power", "Phantom Attack", "Teleport Slash"
    };
    /**
     * Each row is one message of one or two lines. Rows 3, 5 and 11 carry a second line, so code
     * reading a row should use its length rather than assume a single line.
     */
    public static String[][] sResult = {
        {"Success!"}, {"Not enough coin."}, {"You can't carry anymore."}, {"Success!", "Automatically used"}, {"Unlocked!"}, {"Success!", "Property has been changed."}, {"Weapon skill LV max"}, {"Magic skill LV max"}, {"Quality can't be higher."}, {"No magic skill"}, {"No weapon skill"}, {"Success!", "Check it in the enchant menu."}, {"Sold out"}
    };
    public static String[][] sResult2 = {
        {"Success!"}, {"Equipmenting", "You can't do that."}
    };
    public static String[] s_menu1 = {
        "New game", "Continue", "Options", "Help", "Quit"
    };
    /**
     * This is s_menu1 without "Continue", so each later item sits one index lower here; for
     * example, "Options" is index 2 in s_menu1 and index 1 here.
     */
    public static String[] s_menu2 = {
        "New game", "Options", "Help", "Quit"
    };
    /**
     * Fourteen rows indexed by position. Rows 0, 3, 5, 6 and 9 are empty, and the rest hold three
     * lines each: boss name, recommended level and base attack. Reading an entry of an empty row
     * throws ArrayIndexOutOfBoundsException, so check the row's length first.
     */
    public static String[][] s1Tips = {
        {}, {"Boss:Ice Warrior", "Recommended LV: 7", "Base Attack: 90"},
        {"Boss: Cerberus", "Recommended LV: 10", "Base Attack: 180"}, {}, {"Boss: Succubus", "Recommended LV: 15", "Base Attack: 250"}, {}, {}, {"Boss: Sisyphus", "Recommended LV: 35", "Base Attack: 340"},
        {"Boss: Devil Queen", "Recommended LV: 45", "Base Attack: 400"}, {}, {"Boss: Hell Cerberus", "Recommended LV: 63", "Base Attack: 450"},
        {"Boss: Hell Succubus", "Recommended LV: 72", "Base Attack: 550"}, {"Boss: Hell Sisyphus", "Recommended LV: 100", "Base Attack: 500"},
        {"Boss: Hell Emilia", "Recommended LV: 150", "Base Attack: 250"}
    };
    public static String[] sArchives = {
        "New game will erase the old savedata.", "Sure to start a new game?"
    };
    public static String[] sDareDeath = {
        "Challenge failed", "Return to distort space."
    };
    public static String[] sNoteshop = {
        "$0.99=10,000 coins", "$2.99=50,000 coins", "$9.99=200,000 coins", "$0.99=Enchanting Package"
    };
    /**
     * Each entry is one line, not one topic. An entry ending in " - " is continued by the next
     * entry, as "Package icon - " is by "Check the map and your package".
     */
    public static String[] sHelp = {
        "Stick - Move the character", "Attack - Normal attack",
        "Jump - Jump", "Your character can jump twice in the air",
        "Stickup+Attack - Air attack", "Stickdown+Attack when jumping - ",
        "Ground attack", "Weapon skill icon - Weapon skill attack",
        "Magic skill icon - Magic skill attack", "Package icon - ",
        "Check the map and your package"
    };
    /**
     * One string joined at compile time, with no line breaks of its own.
     */
    public static String sHelp2 = "After the end of war, devils built a castle to dominate "
            + "mankind. They want to wage war again! A hero is born to save the world. Redemption "
            + "or doom, it's all in your hands! Find adventure in the Castle of Shadows!";
    public static String[] sAbout = {
        "Castle of shadows", "Publisher: Example Publisher", "Developer: Example Studio", "Service Tel: (86)010-55500000", "Service Email: support@publisher.example"
    };
    public static String[][] otherStr = {
        {"Save", "A powerful weapon", "Enchant Package", "It's locked", "You can't use it right now."}
    };
    /**
     * Eighteen rows of loosely grouped labels. Entries containing '#' follow matchString's marker
     * rule, which treats every '#' alike and keeps the letters after it, so "LV:#" with "7" gives
     * "LV:7". In row 13 the last entry finishes the sentence begun at index 5. The last entry of
     * row 14 is two literals joined into a single element.
     */
    public static String[][] matchStr = {
        {"Time: #min#sec", "Time: #min#sec", "Kills:", "Time: #min#sec", "Layers:", "Time: #min#sec"},
        {"LV:#", "HP:#/#", "MP:#/#", "ATK:", "DEF:", "EXP:", "Weapon power:", "Magic power:"},
        {"ATK:", "LV:", "PFC:", "MAX ATK", "Crit", "No weapon skill", "Locked", "No enchant", "Equiped!", "Equiped already!"},
        {"Use it?", "HP restore to", "MP restore to", "Unlimited mana in 30 seconds", "Property has been changed.", "HP is full", "MP is full", "You can't use", "it right now.", "Weapon skill LV max", "Magic skill LV max", "Quality can't be higher.", "You can't use", "it right now.", "No magic skill", "No weapon skill"},
        {"Total game time:", "Level unlocked:", "Map explored:", "Weapon collected:", "Enchant collected:", "Go to enchant menu to check", "the detailed informations.", "Kill hell Cerberus", "Fastest time:", "Reach 30 seconds for:", "Superior Combo enchant", "Kill hell Succubus", "Fastest time:", "Reach 30 seconds for:", "Superior Fury enchant", "Kill hell Sisyphus", "Fastest time:", "Reach 30 seconds for:", "Major Spiritual enchant", "Save hell Emilia", "Fastest Time:", "Reach 30 seconds for:", "Major Experience enchant", "The shortest time:", "The most kills:", "The most combo:", "The least hits:", "The least injure:", "The most layers:"},
        {"Owned", "Locked", "Condition:", "It's unlocked.", "Attack:", "Battle in desperation:", "Magic kills:", "Dying kills:", "Titan's power:",
            "Level unlocked:", "Devil speed:", "seconds", "Special enchant collected:", "Ghost combo:", "combo",
            "Character LV", "Perfect combat:", "injure", "Current time:", "Current coins:",
            "It's locked.", "Echochrome:", "layers", "Current time:"},
        {"Price", "Owned:", "Base attack", "No weapon skill, no magic skill.", "The weakness of monsters.", "The technique of this game.", "want all the props of the number #n maximum amount of up to 999 do?", "you are about to reach the level #n limit, increasing the ceiling it?",
            "Buy coins", "Numbel select:", "Total price:", "Owned:", "You have bought: ", "Total price:",
            "Are you sure?", "No weapon skill", "Number selected:", "Total price:", "Owned:", "You have sold:",
            "", "Total price:", "Are you sure?"},
        {"Checkpoint", "Mirror", "Map explored:", "Press 0 key to check the map."},
        {"Saving...", "Game saved!", "HP and MP restored.", "Character LV up!", "LV:", "#n#0 HP:", "#n#0 MP:",
            "#n#0 ATK:", "#n#0 DEF:", "Weapon LV up!", "LV:", "#1(max LV)", "#n#0 ATK:",
            "Congratulations! Your have got a chance to enchant your weapon!"},
        {"Challenge:Devil speed", "Result:", "Best result:", "New records!", "Reach 100 seconds for:",
            "Major Haste enchant", "Challenge: Battle in desperation", "kills", "Reach 1000 kills for:",
            "Major Violent enchant", "Challenge: Ghost combo", "combo",
            "Reach 1000 combo for:", "Major Combo enchant",
            "Challenge:Titan's power", "Reach 100 hits for:", "Major Fury enchant",
            "Challenge: Perfect combat", "injure",
            "Reach 500 injure for:", "Major Soul enchant",
            "Challenge:Echochrome", "layers",
            "Reach 100 layers for:", "Major Luck enchant",
            "Challenge Success", "Hits"},
        {"In challenge levels, your", "character will become LV", "After you leave, it will",
            "be automatically restored."},
        {"Boss drop:", "Killed time:", "New record!", "#hr#min#sec", "Skip", "Yes", "No", "Back"},
        {"Activate a special enchant:#n", "Enter the Distorted Space?",
            "The challenge will be discontinued", "without save anything!",
            "Continue the challenge? ", "Special experience level provides triple experience!",
            "Each entry you have", "3 minutes to farm.", "Cost coins:", "Enter now?", "Got a new weapon:",
            "Quality+", "Crit", "No weapon skill", "MAX ATK:", "Equip it now?"},
        {"Sound on?", "Yes", "No", "Turn off the sound will run more smoothly", "Return to the main menu?",
            "Save your game before returning to the main", "OK", "Back", "Quit the game?",
            "D-pad:", "Options", "IAP Store", "This game only supports horizontal screen.", "Skip", "menu or you may lost everything not saved."},
        {"Pause", "Back", "[Portable Shop] in the pause menu can open the shop at anytime.",
            "Superior enchant combination:", "This function will make your weapon LV MAX immediately,"
            + " and enchant it with these enchants."},
        {"demon best weapons", "full of attack : 2021", "full level of your weapon attack :", "crit rate: 25%",//4
            "weapons technology: Teleport cut +5", "magic skills: Crystal Ray +5", "buy this special props,", "pay only for information costs #yuan,",//8
            "to be sent #text messages,", "Yuan / Article ( excluding communication costs ),", "You need to send #section , whether to send ?",
            "whether to send ?", "Enchant level combination study :", "buy this special props,",
            "information costs only pay 2 yuan,", "need to send an SMS,",
            "2 yuan / articles ( excluding communication costs ) ,", "whether to send ?", "discount spree includes:",//19
            "game money, 10 million;", "strengthen the quality of 3 months;", "Magic and technology to strengthen the 3 months;", "martial art strengthen 3 months;"},
        {"Sending ...", "buy success , please archive!", "new game, this", "feature no longer required to pay !",
            "buy success , please archive!", "Failure to buy", "buy success", "You need to send the #message", "whether to send?"},
        {"ATK:", "Locked", "No enchant", "Erase", "Cost coins:", "Owned coins:", "Condition:",
            "Current ATK:", "Battle in desperation:", "Magic kills:", "Dying kills:", "Titan's power:", "Level unlocked:", "Devil speed:", "seconds",
            "Special enchant collected:", "Ghost combo:", "combo", "Character LV:", "Perfect combat:", "injuries", "Current time:", "Current coins:",
            "It's locked.", "Echochrome:", "layers", "The Blue Crystal can help you", "to enchant weapons anytime.", "You have enchanted this weapon with:",
            "It will cost:", "Weapon will lose all", "the enchant, sure?", "Enchant success!", "Not enough coins!", "Erase success!", "It has been enchanted.", "Erase this enchant for a", "newe one?",
            "Requierd higher level.", "Cost", "coins", "to make this weapon?", "It's locked!", "LV MAX immediately"
        }
    };
    /**
     * Three rows of unlock conditions. Row 0 is three threshold and reward pairs, so its rewards
     * sit at indices 1, 3 and 5. Rows 1 and 2 open with a heading before three such pairs, so
     * their rewards sit at indices 2, 4 and 6.
     */
    public static String[][] addStr = {
        {"Play time up to 2 hours:", "Intermediate experience enchant", "Play time up to 5 hours:",
            "Advanced experience enchant", "Play time up to 10 hours:", "Research-level experience enchant"},
        {"Kill enemies with low-HP", "The amount up to 100:", "Primary anger enchant",
            "The amount up to 200:", "Intermediate anger enchant", "The amount up to 500:", "Advanced anger enchant"},
        {"Kill enemies by magic", "The amount up to 200:", "Intermediate magic efficiency enchant",
            "The amount up to 500:", "Advanced magic efficiency enchant", "The amount up to 1000:",
            "Research-level magic efficiency enchant"}
    };
}
