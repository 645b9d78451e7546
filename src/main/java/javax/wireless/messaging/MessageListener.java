package javax.wireless.messaging;

/** Told when a message arrives at a connection; receive then gets it */
public interface MessageListener {

    /**
     * conn is the connection with the message waiting; receive on it gets the message.
     */
    void notifyIncomingMessage(MessageConnection conn);
}
