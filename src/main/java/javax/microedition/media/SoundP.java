package javax.microedition.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.android.Util.AndroidUtil;

import java.util.HashMap;

import javax.microedition.lcdui.CwaActivity;

/**
 * 声音播放
 */
public class SoundP {

    private SoundPool sp;
    private HashMap<Integer, Integer> spMap;
    private AudioManager audioManager;
    private int maxVolume;
    private float percent;

    public SoundP(int maxStreams) {
        initVolume();
        sp = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
        spMap = new HashMap<Integer, Integer>();
    }

    private void initVolume() {
        audioManager = (AudioManager) CwaActivity.getContextInstance()
                .getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The share of 100 one stream step takes: 6.67 with a maximum of 15.
        percent = 100f / maxVolume;
    }

    // clamps the volume to 0..100 and gives it as SoundPool's 0.0 to 1.0 of the stream's maximum
    private float setSoundPoolLevel(int volume) {
        int level = 0;
        if (volume < 0)
            level = 0;
        else if (volume > 100)
            level = 100;
        else
            level = volume;

        // Example with maxVolume 15: volume 60 is 60/6.67 = 9 steps of 15, and returns 0.6.
        return level / percent / maxVolume;
    }

    public void initSoundPools(String path, int type) {
        try {
            // A leading slash is stripped because asset paths are relative to the assets root.
            if (path.indexOf('/') == 0) {
                spMap.put(type, sp.load(
                        AndroidUtil.am.openFd(path.substring(1, path.length())),
                        1));
            } else {
                spMap.put(type, sp.load(AndroidUtil.am.openFd(path), 1));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playSoundPools(int type, int volume) {
        // A type whose sound could not be loaded plays nothing.
        Integer soundId = spMap.get(type);
        if (soundId != null)
            sp.play(soundId, setSoundPoolLevel(volume),
                    setSoundPoolLevel(volume), 1, 0, 1f);
    }

}
