package com.fendelix;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class SMSSender {

    private static SMSSender smsSender = null;
    GameLogic logic;
    String sms = "101889";
    String address = "5550000000";
    String smsM[] = {"01", "06", "06", "02", "02", "04", "04","11"};

    public static SMSSender getInstance() {
        if (smsSender == null) {
            smsSender = new SMSSender();
        }
        return smsSender;
    }

    /**
     * The constructor stores itself in the static field, so constructing an instance directly
     * replaces the one getInstance returns.
     */
    public SMSSender() {
        smsSender = this;
    }

    // Builds the message text; the arguments are not used.
    private String messageText(String mid, int phonenum) {
        return "5550000000";
    }

    public boolean send(String mid, int phonenum) {
        boolean sent;
        MessageConnection messageconnection = null;
        try {
            String url = "sms://" + address;
            messageconnection = (MessageConnection) Connector.open(url);
            TextMessage textmessage = (TextMessage) messageconnection.newMessage("text");
            textmessage.setAddress(url);
            textmessage.setPayloadText(messageText(mid, phonenum));
            messageconnection.send(textmessage);
            messageconnection.close();
            sent = true;
        } catch (Exception exception) {
            if (messageconnection != null) {
                try {
                    messageconnection.close();
                } catch (Exception exception1) {
                }
            }
            sent = false;
        }
        return sent;
    }

    public boolean send(String number, String text) {
        boolean sent;
        MessageConnection messageconnection = null;
        try {
            String url = "sms://" + number;
            messageconnection = (MessageConnection) Connector.open(url);
            TextMessage textmessage = (TextMessage) messageconnection.newMessage("text");
            textmessage.setAddress(url);
            textmessage.setPayloadText(text);
            messageconnection.send(textmessage);
            messageconnection.close();
            sent = true;
        } catch (Exception exception) {
            if (messageconnection != null) {
                try {
                    messageconnection.close();
                } catch (Exception exception1) {
                }
            }
            sent = false;
        }
        return sent;
    }
}
