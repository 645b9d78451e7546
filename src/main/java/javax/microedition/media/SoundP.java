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
        // Integer division: with a maximum of 15 this gives 6, not 6.67, and a maximum above 100
        // gives 0, making later division by percent fail.
        percent = 100 / maxVolume;
    }

    // clamps the volume to 0..100 and scales it by the stream's maximum volume
    private int setSoundPoolLevel(int volume) {
        int temp = 0;
        if (volume < 0)
            temp = 0;
        else if (volume > 100)
            temp = 100;
        else
            temp = volume;

        // Example with maxVolume 15: percent 6, divisor 15/7 = 2, so volume 60 gives 60/6/2 = 5.0
        // and returns 5. SoundPool volumes expect 0.0 to 1.0.
        return (int) (temp / percent / (maxVolume / 7));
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
        // The sound must have been loaded under this type first; an unknown type makes spMap.get
        // return null, which fails when unboxed.
        sp.play(spMap.get(type), setSoundPoolLevel(volume),
                setSoundPoolLevel(volume), 1, 0, 1f);
    }

}
