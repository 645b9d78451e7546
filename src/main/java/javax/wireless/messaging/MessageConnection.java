package javax.wireless.messaging;

import java.io.IOException;
import java.io.InterruptedIOException;

import javax.microedition.io.Connection;

/** Sends and receives SMS messages */
public interface MessageConnection extends Connection {
    String TEXT_MESSAGE = "text";
    String BINARY_MESSAGE = "binary";

    /** A new message of type TEXT_MESSAGE or BINARY_MESSAGE */
    Message newMessage(String type);

    Message newMessage(String type, String address);

    /** Returns once the message is sent; InterruptedIOException when sending failed */
    void send(Message msg) throws IOException, InterruptedIOException;

    /**
     * Waits for the next message; a MessageListener is told when one is waiting.
     */
    Message receive() throws IOException, InterruptedIOException;

    void setMessageListener(MessageListener listener) throws IOException;

    /**
     * How many SMS segments sending msg takes.
     */
    int numberOfSegments(Message msg);
}
