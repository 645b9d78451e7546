package com.fendelix;

import static org.junit.Assert.assertEquals;

import com.android.Util.J2meTestRunner;
import com.fendelix.game.MediaControl;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.LcduiTest;
import javax.microedition.media.SoundP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(J2meTestRunner.class)
public class MusicEffectTest {

	/**
	 * Effects reach SoundP at the SFX setting's volume, an action sounds once as it starts, and
	 * nothing plays while SFX is off
	 */
	@Test
	public void effectsFollowTheSfxSetting() throws Exception {
		Robolectric.buildActivity(LcduiTest.TestActivity.class).setup();
		// Effect 20 is not among the effects this loads.
		MusicEffect.initS(0, 12);
		final List<String> played = new ArrayList<String>();
		// Records each effect and volume instead of playing it.
		MusicEffect.soundP = new SoundP(8) {
			public void playSoundPools(int type, int volume) {
				played.add(type + "@" + volume);
			}
		};
		// SFX setting 2 plays at volume 40, as the expected list shows.
		MediaControl.mediaData[0][MediaControl.MEDIA_SFX] = 2;
		MusicEffect.gameMusicEffSoundPlay(8, 1, 1);
		MusicEffect.gameMusicEffSoundPlay_PlayerFrame(17, 0, 0);
		// Action 17 sounds effect 11 only as it starts. Frame 1, and action 17 starting again, add
		// nothing. Action 33 then sounds effect 12.
		MusicEffect.gameMusicEffSoundPlay_PlayerFrame(17, 1, 0);
		MusicEffect.gameMusicEffSoundPlay_PlayerFrame(17, 0, 0);
		MusicEffect.gameMusicEffSoundPlay_PlayerFrame(33, 0, 0);
		MusicEffect.gameMusicEffSoundPlay(20, 1, 1); // never loaded
		assertEquals("[8@40, 11@40, 12@40]", played.toString());

		MediaControl.mediaData[0][MediaControl.MEDIA_SFX] = 0;
		MusicEffect.gameMusicEffSoundPlay(8, 1, 1);
		assertEquals(3, played.size());
		MediaControl.mediaData[0][MediaControl.MEDIA_SFX] = 2;
		// The statics go back to the setting and player the other tests expect.
		MusicEffect.soundP = null;

		// SoundPool takes a volume of 0.0 to 1.0: the setting's 40 is 0.4 of the stream
		Method level = SoundP.class.getDeclaredMethod("setSoundPoolLevel", int.class);
		level.setAccessible(true);
		assertEquals(0.4f, (Float) level.invoke(new SoundP(8), 40), 0.001f);
	}
}
