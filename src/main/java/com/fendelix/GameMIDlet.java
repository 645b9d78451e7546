/*
 * Starts the game by building the main canvas, copying five application properties into public
 * static fields and making the canvas the current screen. The platform's pause and start calls are
 * passed on to the canvas's hideNotify and showNotify.
 */
package com.fendelix;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMIDlet extends MIDlet {

    public static String GameCenterName = "";
    public static String GameCenterUrl = "";
    public static String Tj1Url = "";
    public static String Tj2Url = "";
    public static String Tj3Url = "";

    MainCanvas canvas;

    public GameMIDlet() {
        canvas = new MainCanvas(this);

        // getAppProperty returns null for a key the descriptor lacks, and that null replaces the
        // empty-string default.
        GameMIDlet.GameCenterName = getAppProperty("GameCenterName");
        GameMIDlet.GameCenterUrl = getAppProperty("GameCenterUrl");
        GameMIDlet.Tj1Url = getAppProperty("Tj1Ur1");
        GameMIDlet.Tj2Url = getAppProperty("Tj1Ur2");
        GameMIDlet.Tj3Url = getAppProperty("Tj1Ur3");

        Display.getDisplay(this).setCurrent(canvas);
    }

    public void destroyApp(boolean unconditional) {
    }

    public void pauseApp() {
        canvas.hideNotify();
    }

    public void startApp() {
        canvas.showNotify();
    }
}
