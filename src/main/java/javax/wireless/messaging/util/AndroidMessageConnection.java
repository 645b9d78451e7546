/*
 * Provides an SMS MessageConnection on top of Android's SmsManager. Incoming messages arrive
 * through recv, which the MIDletManager calls once this object is registered as its listener. Each
 * message is held in a single slot guarded by inbox until a blocking receive takes it, and a later
 * arrival replaces one not yet taken. Sending works as a round trip: send registers this object as
 * a broadcast receiver for "SMS_SENT", hands the message to SmsManager, and polls send_state until
 * onReceive records the result. After that it unregisters itself. Calling close wakes any thread
 * waiting in receive.
 */
package javax.wireless.messaging.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.util.Log;

import java.io.IOException;
import java.io.InterruptedIOException;

import javax.microedition.lcdui.CwaActivity;
import javax.microedition.midlet.MIDletManager;
import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

public class AndroidMessageConnection extends BroadcastReceiver implements
        MessageConnection, SMSReceiverListener {

    private static final String LOG_TAG = "AndroidMessageConnection";

    private SmsMessage smsMessage; // the message that arrived and no receive has taken yet
    /**
     * Lock and wait/notify monitor for smsMessage and closed, shared by receive, recv and close.
     */
    private final Object inbox = new Object();
    private boolean closed;
    private MessageListener messageListener;
    private String address;
    
    private PendingIntent sendPending;
    
    private static final int NOT_SENT = 0;
    private static final int SENT_OK = 1;
    private static final int SENT_FAIL = 2;
    
    /**
     * Written by onReceive on the main thread and polled by the sending thread. It is volatile so
     * that the poll loop sees the new value.
     */
    private volatile int send_state = NOT_SENT;
    

    public AndroidMessageConnection(String address) {
        // Registers for incoming SMS as soon as the connection exists. Until then, recv is not
        // called for it.
        MIDletManager.getInstance().setSmsReceiveListener(this);
        this.address = address;
    }

    @Override
    public void close() throws IOException {
        synchronized (inbox) {
            closed = true;
            inbox.notifyAll();
        }
    }

    @Override
    public Message newMessage(String msgType) {
        return newMessage(msgType, null);
    }

    @Override
    public Message newMessage(String msgType, String address) {
        Message msg = null;
        if (msgType.equals(MessageConnection.TEXT_MESSAGE)) {
            msg = new AndroidTextMessage();
        } else if (msgType.equals(MessageConnection.BINARY_MESSAGE)) {
            msg = new AndroidBinaryMessage();
        } else {
            throw new IllegalArgumentException(msgType);
        }

        if (address != null) {
            msg.setAddress(address);
        }

        if (this.address != null) {
            msg.setAddress(this.address);
        }

        return msg;
    }

    @Override
    public int numberOfSegments(Message arg0) {
        // Always reports one segment, even though sendTextMsg may split long text into several
        // parts.
        return 1;
    }

    @Override
    public Message receive() throws IOException, InterruptedIOException {
        SmsMessage arrived;
        // Waits until a message arrives or the connection closes; each message is taken once.
        synchronized (inbox) {
            // The loop guards against spurious wakeups. When close wakes it and the slot is empty,
            // an IOException follows, but a message already waiting is still returned.
            while (this.smsMessage == null && !closed) {
                try {
                    inbox.wait();
                } catch (InterruptedException e) {
                    throw new InterruptedIOException();
                }
            }
            if (this.smsMessage == null) {
                throw new IOException("connection closed");
            }
            arrived = this.smsMessage;
            this.smsMessage = null;
        }
        // The result is always a text message built from the SMS's display address and body,
        // whatever kind of message was sent.
        AndroidTextMessage textMessage = new AndroidTextMessage();
        textMessage.setAddress(arrived.getDisplayOriginatingAddress());
        textMessage.setPayloadText(arrived.getDisplayMessageBody());
        return textMessage;
    }

    @Override
    public void send(Message msg) throws IOException, InterruptedIOException {
        Activity cwaActivity = CwaActivity.getInstance();

        
        send_state = NOT_SENT;
        // The intent carries action "SMS_SENT", which matches the filter registered just below, so
        // onReceive gets the send result.
        sendPending = PendingIntent.getBroadcast(cwaActivity, 0, new Intent("SMS_SENT"), 0);
        // Registered for this send, and unregistered once its result is in.
        cwaActivity.registerReceiver(this, new IntentFilter("SMS_SENT"));
        if (msg !=null && msg.getAddress().startsWith("sms://")) {
            msg.setAddress(msg.getAddress().substring(6));
        } else {
            Log.e(LOG_TAG, "send invalid sms " + msg.getAddress() + ".");
        }
        if (msg instanceof AndroidTextMessage) {
            TextMessage textMsg = (TextMessage) msg;
            sendTextMsg(textMsg.getAddress(), textMsg.getPayloadText(), sendPending);
        } else if(msg instanceof AndroidBinaryMessage){
            BinaryMessage binMsg = (BinaryMessage)msg;
            String address = binMsg.getAddress();
            short port = 0;
            // Continuing the example, "12345:16001" gives destination "12345" and port 16001. A
            // port above 32767 does not fit in a short and throws. Without a colon, the port stays
            // 0.
            int pos = address.indexOf(":");
            if (pos != -1){
                // Everything after the first colon must parse as a short, or NumberFormatException
                // is thrown. The number before it is the destination.
                port = Short.parseShort(address.substring(pos + 1));
                address = address.substring(0, pos);
            }
            sendBinaryMsg(address, port, binMsg.getPayloadData(), sendPending);
        }
        
        //  wait here until the send result arrives
        synchronized(this) {
            // Blocks the caller until onReceive, on the main thread, sets a result, or until the
            // caller is interrupted.
            while (send_state == NOT_SENT) {
                try {
                    // Polls every 200 ms. An interrupt restores the thread's interrupt flag and
                    // ends the send with InterruptedIOException, without unregistering the
                    // receiver.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                    throw new InterruptedIOException();
                }
            }
        }
        // Unregistered only after a result is in. The next send registers the receiver again.
        cwaActivity.unregisterReceiver(this);
        if (send_state == SENT_FAIL) {
            throw new InterruptedIOException();
        }
    }

    @Override
    public void setMessageListener(MessageListener messageListener)
            throws IOException {
        this.messageListener = messageListener;
    }

    private void sendBinaryMsg(String address, short port,byte[] data,
            PendingIntent sentIntent) {
        SmsManager smsManager = SmsManager.getDefault();
        smsManager.sendDataMessage(address, null, port, data, sentIntent, null);
        Log.d(LOG_TAG,"send "+data+" to "+address);

    }
    
    private void sendTextMsg(String address, String message, PendingIntent sendPending) {
        SmsManager smsManager = SmsManager.getDefault();

        // divideMessage splits text that is too long for one SMS into parts, and each part is sent
        // with the same PendingIntent. The first sent result that arrives ends the wait in send.
        for (String singleMessage : smsManager.divideMessage(message)) {
            smsManager.sendTextMessage(address, null, singleMessage, sendPending, null);
            Log.d(LOG_TAG,"send "+singleMessage+" to "+address);
        }
    }

    @Override
    public void recv(SmsMessage smsMessage) {
        synchronized (inbox) {
            this.smsMessage = smsMessage;
            inbox.notifyAll();
        }
        // The listener is notified outside the lock, so it can call receive, which then takes this
        // message at once.
        if (messageListener != null) {
            messageListener.notifyIncomingMessage(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("SMS_SENT")) {
            // Any result code other than RESULT_OK counts as a failure, and send then throws
            // InterruptedIOException.
            if (getResultCode() == Activity.RESULT_OK) {
                send_state = SENT_OK;
            } else {
                send_state = SENT_FAIL;
            }
        }
        
    }
}
