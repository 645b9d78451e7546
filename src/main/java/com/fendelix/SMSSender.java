package com.fendelix;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Singleton-style holder for sending text messages over the wireless messaging API.
 */
public class SMSSender {

    /**
     * The constructor also assigns this, so the last SMSSender built replaces whatever getInstance
     * returned before.
     */
    private static SMSSender smsSender = null;
    GameLogic logic;
    String sms = "101889";
    String address = "5550000000";
    /**
     * Indexed by the caller's item position, so the order of the codes matters.
     */
    String smsM[] = {"01", "06", "06", "02", "02", "04", "04","11"};

    public static SMSSender getInstance() {
        if (smsSender == null) {
            smsSender = new SMSSender();
        }
        return smsSender;
    }

    public SMSSender() {
        smsSender = this;
    }

    // Builds the message text; the arguments are not used.
    private String smsSend(String mid, int phonenum) {
        String sendinfo = "5550000000";
        return sendinfo;
    }

    /**
     * Sends to the fixed address field. Returns true only when send completes without an
     * exception, and false on any failure.
     */
    public boolean send(String mid, int phonenum) {
        boolean flag;
        MessageConnection messageconnection = null;
        try {
            String s = "sms://" + address;
            messageconnection = (MessageConnection) Connector.open(s);
            TextMessage textmessage = (TextMessage) messageconnection.newMessage("text");
            textmessage.setAddress(s);
            textmessage.setPayloadText(smsSend(mid, phonenum));
            messageconnection.send(textmessage);
            // Closed inside the try, so a failure while closing also reports false.
            messageconnection.close();
            flag = true;
        } catch (Exception exception) {
            // The connection stays null if Connector.open itself failed, so only a connection that
            // was opened is closed here. Errors from closing are ignored.
            if (messageconnection != null) {
                try {
                    messageconnection.close();
                } catch (Exception exception1) {
                }
            }
            flag = false;
        }
        return flag;
    }

    /**
     * Same flow as the other overload, but the destination and the body come straight from the
     * caller.
     */
    public boolean send(String s, String s1) {
        boolean flag;
        MessageConnection messageconnection = null;
        try {
            String s2 = "sms://" + s;
            messageconnection = (MessageConnection) Connector.open(s2);
            TextMessage textmessage = (TextMessage) messageconnection.newMessage("text");
            textmessage.setAddress(s2);
            textmessage.setPayloadText(s1);
            messageconnection.send(textmessage);
            messageconnection.close();
            flag = true;
        } catch (Exception exception) {
            if (messageconnection != null) {
                try {
                    messageconnection.close();
                } catch (Exception exception1) {
                }
            }
            flag = false;
        }
        return flag;
    }
}
