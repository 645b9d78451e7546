package javax.microedition.media;

import java.io.IOException;

/** Makes the players of the game's sounds */
public final class Manager {

	/**
	 * A player of the asset at a J2ME path ("/data/music/music_4.mid"); Android's MediaPlayer
	 * reads the content type from the file itself, so type only names it.
	 */
	public static Player createPlayer(String path, String type) throws IOException, MediaException {
		// Fails with IOException at once when the asset cannot be opened.
		return new AndroidPlayer(path);
	}
}
