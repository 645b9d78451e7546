package javax.wireless.messaging;

/** A message sent or received through a MessageConnection */
public interface Message {

    /** The address, "sms://" and the number */
    String getAddress();

    void setAddress(String address);
}
