package javax.microedition.media;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.android.Util.AndroidUtil;

import java.io.IOException;

import javax.microedition.media.control.VolumeControl;

/**
 * A Player of an asset through Android's MediaPlayer: prefetch prepares a MediaPlayer on the
 * asset, deallocate and close release it. The player is its own VolumeControl.
 */
class AndroidPlayer implements Player, VolumeControl, MediaPlayer.OnCompletionListener {
	private final String path;
	private MediaPlayer mp;
	private int state = UNREALIZED;
	private int loopCount = 1;
	// plays still to come, counting the current one; -1 for ever
	private int loopsLeft = 1;
	private int level = 100;

	/** The asset must be stored uncompressed, as aapt stores .mid, .wav and .mp3 */
	AndroidPlayer(String path) throws IOException {
		// Asset paths have no leading slash: "/data/music/music_4.mid" becomes
		// "data/music/music_4.mid".
		this.path = path.startsWith("/") ? path.substring(1) : path;
		// This is the same open that prefetch does. It is tried once here, so a bad path fails at
		// creation with IOException rather than later with MediaException.
		AndroidUtil.am.openFd(this.path).close();
	}

	public void realize() {
		if (state == UNREALIZED) {
			state = REALIZED;
		}
	}

	public void prefetch() throws MediaException {
		realize();
		// Already prefetched, started or closed: nothing to do, so a closed player is never
		// prepared again.
		if (state != REALIZED) {
			return;
		}
		mp = new MediaPlayer();
		try {
			AssetFileDescriptor afd = AndroidUtil.am.openFd(path);
			try {
				mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			} finally {
				afd.close();
			}
			mp.prepare();
		} catch (IOException e) {
			// Releases the half-set-up MediaPlayer, so a later prefetch starts afresh.
			deallocate();
			throw new MediaException(e.toString());
		}
		mp.setOnCompletionListener(this);
		// Applies a level that was set before prefetch.
		setLevel(level);
		state = PREFETCHED;
	}

	public void start() throws MediaException {
		prefetch();
		if (state == PREFETCHED) {
			// With -1, MediaPlayer loops by itself and onCompletion is not called; counted loops
			// are restarted in onCompletion.
			mp.setLooping(loopsLeft == -1);
			mp.start();
			state = STARTED;
		}
	}

	/** At the end of the media: the next loop, or PREFETCHED when the loops are done */
	public void onCompletion(MediaPlayer player) {
		// With a loop count of 3, the plays run with loopsLeft 3, 2 and 1, and loopsLeft then goes
		// back to 3 for the next start.
		if (loopsLeft > 1) {
			loopsLeft--;
			mp.start();
		} else {
			loopsLeft = loopCount;
			state = PREFETCHED;
		}
	}

	public void stop() {
		if (state == STARTED) {
			// Pause keeps the position, so the next start goes on from there.
			mp.pause();
			state = PREFETCHED;
		}
	}

	public void deallocate() {
		if (mp != null) {
			mp.release();
			mp = null;
			state = REALIZED;
		}
	}

	public void close() {
		deallocate();
		state = CLOSED;
	}

	public int getState() {
		return state;
	}

	public void setLoopCount(int count) {
		// Also resets the loops left of a player that is playing.
		loopCount = loopsLeft = count;
	}

	/** Takes effect once prefetched; before that the media starts from its beginning */
	public long setMediaTime(long now) {
		if (mp != null) {
			// Converts microseconds to MediaPlayer's milliseconds: 2500000 becomes 2500.
			mp.seekTo((int) (now / 1000));
		}
		return now;
	}

	public Control getControl(String controlType) {
		if (controlType.equals("VolumeControl")
				|| controlType.equals(VolumeControl.class.getName())) {
			return this;
		}
		return null;
	}

	public int setLevel(int level) {
		// Kept within 0..100 (150 becomes 100), then scaled to MediaPlayer's 0.0..1.0 per channel.
		this.level = Math.max(0, Math.min(100, level));
		if (mp != null) {
			mp.setVolume(this.level / 100f, this.level / 100f);
		}
		return this.level;
	}

	public int getLevel() {
		return level;
	}
}
