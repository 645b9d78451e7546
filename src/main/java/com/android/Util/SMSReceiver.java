package com.android.Util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

import javax.microedition.midlet.MIDletManager;
import javax.wireless.messaging.util.SMSReceiverListener;

/**
 * Receives the incoming SMS broadcast (declared in the manifest) and hands each message to the
 * listener MIDletManager holds, the AndroidMessageConnection opened last. It stands outside
 * javax.* because Robolectric, which registers the manifest's receivers for every test, loads
 * no javax.* class into its sandbox.
 */
public class SMSReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		SMSReceiverListener listener = MIDletManager.getInstance().getSmsReceiveListener();
		// A long message can arrive as several PDUs. Each one reaches the listener as a message of
		// its own.
		Object[] pdus = (Object[]) intent.getExtras().get("pdus");
		// With no open connection there is nobody to deliver to, so the broadcast is dropped.
		if (listener == null || pdus == null) {
			return;
		}
		for (Object pdu : pdus) {
			listener.recv(SmsMessage.createFromPdu((byte[]) pdu));
		}
	}
}
