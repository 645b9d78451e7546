package javax.wireless.messaging;

/** A message carrying bytes */
public interface BinaryMessage extends Message {

    /**
     * AndroidBinaryMessage returns the array as it was set, not a copy.
     */
    byte[] getPayloadData();

    void setPayloadData(byte[] data);
}
