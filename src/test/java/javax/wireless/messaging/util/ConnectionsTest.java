package javax.wireless.messaging.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.SmsManager;

import com.android.Util.J2meTestRunner;
import com.fendelix.SMSSender;
import com.sun.net.httpserver.HttpServer;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.CwaActivity;
import javax.microedition.lcdui.LcduiTest;
import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSmsManager;

@RunWith(J2meTestRunner.class)
@Config(shadows = ConnectionsTest.OneSimSmsManager.class)
public class ConnectionsTest {

	/**
	 * Robolectric's SmsManager on a phone with one SIM: its default manager is that SIM's, so
	 * splitting a text asks no SMS service for the subscription.
	 */
	@Implements(SmsManager.class)
	public static class OneSimSmsManager extends ShadowSmsManager {
		@Implementation
		protected static SmsManager getDefault() {
			return SmsManager.getSmsManagerForSubscriptionId(1);
		}
	}

	@Before
	public void startActivity() {
		Robolectric.buildActivity(LcduiTest.TestActivity.class).setup();
	}

	/**
	 * SMSSender.send(address, text) on another thread, since send waits for the radio's result,
	 * which this delivers; what send returned.
	 */
	private static boolean send(String text, int radioResult) throws Exception {
		final boolean[] sent = new boolean[1];
		// send blocks, so it runs on its own thread. Its result goes into an array because a
		// lambda can only assign through an effectively final reference.
		Thread sender = new Thread(() -> sent[0] = SMSSender.getInstance().send("5551234", text));
		sender.start();
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		// Polls until the shadow has recorded a message or the sender thread has ended. If the
		// thread ended first, the next line reads from null and the test fails.
		while (sms.getLastSentTextMessageParams() == null && sender.isAlive()) {
			Thread.sleep(10);
		}
		assertEquals("5551234", sms.getLastSentTextMessageParams().getDestinationAddress());
		assertEquals(text, sms.getLastSentTextMessageParams().getText());
		// Sending the PendingIntent with this code delivers the sent broadcast with that result.
		// Idling the main looper then runs the receiver that wakes the sender.
		sms.getLastSentTextMessageParams().getSentIntent().send(radioResult);
		// Cleared so the next call polls for a fresh message instead of finding this one.
		sms.clearLastSentTextMessageParams();
		shadowOf(Looper.getMainLooper()).idle();
		// The 5-second bound makes a sender that never wakes fail the assertion below rather than
		// hang the test.
		sender.join(5000);
		assertFalse("send still waits", sender.isAlive());
		return sent[0];
	}

	@Test
	public void smsSendReturnsOnceTheRadioReportsItsResult() throws Exception {
		// RESULT_OK gives true, and the generic failure code gives false.
		assertTrue(send("101889", Activity.RESULT_OK));
		assertFalse(send("101889", SmsManager.RESULT_ERROR_GENERIC_FAILURE));

		// a binary message goes to the number before the port, on that port
		MessageConnection conn = (MessageConnection) Connector.open("sms://5551234:5000");
		BinaryMessage message = (BinaryMessage) conn.newMessage(MessageConnection.BINARY_MESSAGE);
		message.setPayloadData(new byte[] { 7 });
		Thread sender = new Thread(() -> {
			try {
				conn.send(message);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		});
		sender.start();
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		while (sms.getLastSentDataMessageParams() == null && sender.isAlive()) {
			Thread.sleep(10);
		}
		assertEquals("5551234", sms.getLastSentDataMessageParams().getDestinationAddress());
		// The data message must carry the port from the URL, 5000, and the number before it as its
		// address.
		assertEquals(5000, sms.getLastSentDataMessageParams().getDestinationPort());
		sms.getLastSentDataMessageParams().getSentIntent().send(Activity.RESULT_OK);
		shadowOf(Looper.getMainLooper()).idle();
		sender.join(5000);
		assertFalse("send still waits", sender.isAlive());
	}

	@Test
	public void incomingSmsReachesTheConnectionOpenedLast() throws Exception {
		MessageConnection conn = (MessageConnection) Connector.open("sms://5551234");
		final List<TextMessage> told = new ArrayList<TextMessage>();
		// The listener is handed the connection. Its receive must return the message the broadcast
		// just queued, without blocking.
		conn.setMessageListener(c -> {
			try {
				told.add((TextMessage) c.receive());
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		});
		// an SMS-DELIVER from 5551234 saying "hi"
		String hex = "00040781551532F400004210213100000002E834";
		// Each pair of hex digits becomes one byte. A pair such as FF parses to 255, which the
		// cast stores as -1.
		byte[] pdu = new byte[hex.length() / 2];
		for (int i = 0; i < pdu.length; i++) {
			pdu[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		// The same action and "pdus" extra, an array of byte-array PDUs, that the platform's
		// SMS-received broadcast uses. The activity delivers it, and idling the looper runs the
		// receiver.
		Intent received = new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] { pdu });
		CwaActivity.getInstance().sendBroadcast(received);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, told.size());
		assertEquals("5551234", told.get(0).getAddress());
		assertEquals("hi", told.get(0).getPayloadText());

		// without a listener, receive waits for the next message and takes it once
		conn.setMessageListener(null);
		Thread receiver = new Thread(() -> {
			try {
				told.add((TextMessage) conn.receive());
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		});
		receiver.start();
		// After 300 ms receive must still be blocked, because the first message, already taken by
		// the listener, is not handed out again.
		receiver.join(300);
		assertTrue("receive returned with no new message", receiver.isAlive());
		CwaActivity.getInstance().sendBroadcast(received);
		shadowOf(Looper.getMainLooper()).idle();
		receiver.join(5000);
		// The second broadcast is the only new message, so the list grows to exactly two.
		assertEquals(2, told.size());
		assertEquals("hi", told.get(1).getPayloadText());
	}

	@Test
	public void httpConnectionReadsTheServersReply() throws Exception {
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/score", exchange -> {
			// The server echoes the query string, so "n=7" comes back as "got n=7".
			byte[] body = ("got " + exchange.getRequestURI().getQuery()).getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			ConnectivityManager cm = CwaActivity.getInstance().getConnectivityManager();
			String url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/score?n=7";
			// With no active network, Connector.open throws an IOException before any request is
			// made.
			shadowOf(cm).setActiveNetworkInfo(null);
			try {
				Connector.open(url);
				fail("opened with no network");
			} catch (IOException expected) {
			}
			shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
					NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
					NetworkInfo.State.CONNECTED));
			HttpConnection conn = (HttpConnection) Connector.open(url);
			assertEquals(200, conn.getResponseCode());
			DataInputStream in = conn.openDataInputStream();
			// getLength is the 7-byte Content-Length the server sent, so readFully fills the array
			// exactly.
			byte[] reply = new byte[(int) conn.getLength()];
			in.readFully(reply);
			in.close();
			conn.close();
			assertEquals("got n=7", new String(reply, "UTF-8"));
		} finally {
			server.stop(0);
		}
	}
}
