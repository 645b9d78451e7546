/*
 * Plays a MIDI track through MediaControl under Robolectric's MediaPlayer shadow. Each source is
 * made to last 1000 ms, which lets the test step the main looper through a counted loop, an
 * endless loop, stop and close, checking the MIDP Player state at each point. It also checks the
 * volume that results from the stored BGM level. mediaData is static, so the level set here stays
 * set for any later test.
 */
package javax.microedition.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.Util.J2meTestRunner;
import com.fendelix.game.MediaControl;

import java.time.Duration;

import javax.microedition.lcdui.LcduiTest;
import javax.microedition.media.control.VolumeControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(J2meTestRunner.class)
public class PlayerTest {

	@Test
	public void musicPlaysThroughMediaControlAndReportsItsStates() throws Exception {
		Robolectric.buildActivity(LcduiTest.TestActivity.class).setup();
		// Robolectric's MediaPlayer plays any source for a second
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		MediaControl mc = new MediaControl();
		// With level 2 stored in row 0, the player's volume reads 40 after soundPlay.
		MediaControl.mediaData[0][MediaControl.MEDIA_BGM] = 2;
		Player player = (Player) mc.soundInitial("/data/music/music_4.mid", MediaControl.FM_MIDI);
		assertEquals(Player.UNREALIZED, player.getState());

		// A loop count of 2 with a 1000 ms source means the player is still STARTED at 1100 ms and
		// has ended by 2100 ms.
		mc.soundPlay(player, MediaControl.FM_MIDI, MediaControl.MEDIA_BGM, 2, 1);
		assertEquals(Player.STARTED, player.getState());
		assertEquals(40, ((VolumeControl) player.getControl(VolumeControl.class.getName())).getLevel());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertEquals(Player.STARTED, player.getState());
		// the second of its two plays ends
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		// When the plays are done the state falls back to PREFETCHED, and isStoped reports the
		// player as stopped.
		assertEquals(Player.PREFETCHED, player.getState());
		assertTrue(MediaControl.isStoped(player));

		// A count of -1 loops without end, so the player is still STARTED after five more seconds.
		mc.soundPlay(player, MediaControl.FM_MIDI, MediaControl.MEDIA_BGM, -1, 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		assertEquals(Player.STARTED, player.getState());
		mc.soundStop(player, MediaControl.FM_MIDI);
		// Stop leaves the player PREFETCHED, ready to start again. Only close moves it to CLOSED.
		assertEquals(Player.PREFETCHED, player.getState());
		MediaControl.soundClose(player, MediaControl.FM_MIDI);
		assertEquals(Player.CLOSED, player.getState());
	}
}
