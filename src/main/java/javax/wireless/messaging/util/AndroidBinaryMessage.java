/*
 * Holds a binary message's address and payload exactly as they are set, with no checks; both stay
 * null until set.
 */
package javax.wireless.messaging.util;

import javax.wireless.messaging.BinaryMessage;

/** A binary message of AndroidMessageConnection */
public class AndroidBinaryMessage implements BinaryMessage {

    private String address;
    private byte[] payloadData;

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public byte[] getPayloadData() {
        return payloadData;
    }

    @Override
    public void setPayloadData(byte[] data) {
        // The array is kept by reference, so a caller's later changes to it show in the message.
        payloadData = data;
    }
}
