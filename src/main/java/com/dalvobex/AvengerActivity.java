package com.dalvobex;

import android.content.Intent;

import com.billing.BillingService;
import com.fendelix.GameLogic;
import com.fendelix.GameMIDlet;
import com.jalvedex.cross.internal.FullADActivity;

import javax.microedition.lcdui.CwaActivity;
import javax.microedition.midlet.MIDlet;

/**
 * The app's start: hosts the game's MIDlet, hands its purchases to the billing service and shows
 * the full-screen ad while the game is loading.
 */
public class AvengerActivity extends CwaActivity {
	/**
	 * finishActivity closes only an activity started with this request code, so AdShow and AdStop
	 * must share it.
	 */
	private static final int AD_REQUEST = 1;
	/** Whether the ad has been put up for the current loading stretch */
	public static boolean AdIsShow = false;

	public static AvengerActivity getInstance() {
		return (AvengerActivity) CwaActivity.getInstance();
	}

	protected MIDlet createMIDlet() {
		return new GameMIDlet();
	}

	/** Shows the full-screen ad; called from the game thread */
	public static void AdShow(int type) {
		AdIsShow = true;
		final AvengerActivity activity = getInstance();
		// startActivityForResult has to run on the UI thread. The game thread only queues it.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.startActivityForResult(new Intent(activity, FullADActivity.class), AD_REQUEST);
			}
		});
	}

	/** Takes the ad down if it is still up; called from the game thread */
	public static void AdStop() {
		// The flag drops at once, before the UI thread has taken the ad down.
		AdIsShow = false;
		final AvengerActivity activity = getInstance();
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.finishActivity(AD_REQUEST);
			}
		});
	}

	/** The purchase of item state; a paid one is applied by the game */
	public static void send(int state) {
		// Only a paid result changes the game. A failed or cancelled order leaves it as it was.
		BillingService.order(getInstance(), state, new BillingService.PayListener() {
			public void onPayResult(int item, boolean paid) {
				if (paid) {
					GameLogic.payReturnTure();
				}
			}
		});
	}
}
