package javax.wireless.messaging.util;

import android.telephony.SmsMessage;

/** Gets each incoming SMS; MIDletManager holds the one listener */
public interface SMSReceiverListener {

    /**
     * Called with the platform's SmsMessage for each one received.
     */
    void recv(SmsMessage smsMessage);
}
