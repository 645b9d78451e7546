package javax.wireless.messaging;

/** A message carrying text */
public interface TextMessage extends Message {

    String getPayloadText();

    /**
     * AndroidTextMessage keeps the string as given.
     */
    void setPayloadText(String data);
}
