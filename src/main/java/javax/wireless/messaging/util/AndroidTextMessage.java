/*
 * Holds a text message's address and payload exactly as they are set, with no checks; both stay
 * null until set.
 */
package javax.wireless.messaging.util;

import javax.wireless.messaging.TextMessage;

/** A text message of AndroidMessageConnection */
public class AndroidTextMessage implements TextMessage {

    private String address;
    private String payloadText;

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String getPayloadText() {
        return payloadText;
    }

    @Override
    public void setPayloadText(String data) {
        // The text is stored as given, with no length check, so null or empty text is accepted.
        payloadText = data;
    }
}
