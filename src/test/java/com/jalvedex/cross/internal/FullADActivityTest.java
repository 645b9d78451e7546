/*
 * Runs FullADActivity under Robolectric against a loopback HTTP server that serves only the close
 * image. The first test checks that the root stays hidden until the activity is resumed, the order
 * of the root's children, that the served bytes reach both the view and FileCache, and that back
 * presses finish the activity with a single close callback. Config.HOST and the close delegate are
 * static, so the first test swaps the host in and restores it in finally. The second test builds
 * the activity again after an earlier instance was destroyed.
 */
package com.jalvedex.cross.internal;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalvedex.cross.cache.FileCache;
import com.jalvedex.cross.promotion.BannerAdView;
import com.jalvedex.cross.promotion.CrossPromotion;
import com.jalvedex.cross.view.CloseRingView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class FullADActivityTest {
    /**
     * The server answers only this context. The test then reads FileCache back under the same
     * path.
     */
    private static final String CLOSE_IMAGE = "/images/xpromt/images/closeBanner.png";

    @Test
    public void showsTheAdWithItsFetchedCloseImageAndClosesOnBack() throws Exception {
        // Any PNG will do as the close image. The path is relative, so the test has to run from
        // the module's folder.
        final byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/icon.png"));
        // Port 0 lets the system pick a free port. The port actually bound is read back from
        // getAddress when HOST is built.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(CLOSE_IMAGE, exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
        });
        server.start();
        // The counter is an array so the anonymous delegate can change it. Exactly one call is
        // expected after both back presses.
        final int[] closed = {0};
        String host = Config.HOST;
        try {
            // HOST is set before the activity is built, so the activity's requests go to the local
            // server.
            Config.HOST = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
            FullADActivity.setCloseDelegate(new CrossPromotion.CloseDelegate() {
                public void closed() {
                    closed[0]++;
                }
            });
            ActivityController<FullADActivity> controller = Robolectric.buildActivity(FullADActivity.class).create();
            FullADActivity activity = controller.get();
            RelativeLayout root = FullADActivity.getRootLayout(activity);
            assertEquals(View.INVISIBLE, root.getVisibility());
            controller.start().resume().visible();
            shadowOf(getMainLooper()).idle();
            assertEquals(View.VISIBLE, root.getVisibility());
            assertTrue(root.getChildAt(0) instanceof BannerAdView);
            assertTrue(root.getChildAt(2) instanceof CloseRingView);

            // The children are ordered 0 banner, 1 close image, 2 close ring, as the checks above
            // and below expect.
            ImageView closeImage = (ImageView) root.getChildAt(1);
            // The image arrives over a real socket, not through the looper, so the loop polls up
            // to 250 times at 20 ms, about 5 seconds. It idles the main looper each round so
            // results posted there reach the view.
            for (int i = 0; i < 250 && closeImage.getDrawable() == null; i++) {
                Thread.sleep(20);
                shadowOf(getMainLooper()).idle();
            }
            assertNotNull(closeImage.getDrawable());
            // The cache must hold exactly the bytes the server sent.
            assertArrayEquals(png, FileCache.getInstance().read(CLOSE_IMAGE));

            KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
            // Back is pressed twice. Afterwards the activity is finishing and the delegate has run
            // only once.
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertTrue(activity.isFinishing());
            assertEquals(1, closed[0]);
        } finally {
            // Restored even when an assertion fails, so later tests see the original host.
            Config.HOST = host;
            server.stop(0);
        }
    }

    @Test
    public void opensAgainAfterTheSystemEndedItWithoutClose() {
        // setup runs create through visible. destroy then ends the activity without going through
        // the close path.
        Robolectric.buildActivity(FullADActivity.class).setup().destroy();
        FullADActivity again = Robolectric.buildActivity(FullADActivity.class).setup().get();
        // bannerAd is static and outlives the destroyed instance. The check is that the new root's
        // first child is that same object.
        assertTrue(FullADActivity.getRootLayout(again).getChildAt(0) == FullADActivity.bannerAd);
    }
}
