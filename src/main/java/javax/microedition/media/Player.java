package javax.microedition.media;

/**
 * Plays a sound. A player goes UNREALIZED, REALIZED (its media found), PREFETCHED (ready to
 * play), STARTED, and back to PREFETCHED when it stops or its loops end; CLOSED for good.
 */
public interface Player {
	/**
	 * These are MIDP's own state values, so a game comparing getState to numbers still matches.
	 */
	int UNREALIZED = 100;
	int REALIZED = 200;
	int PREFETCHED = 300;
	int STARTED = 400;
	int CLOSED = 0;

	void realize() throws MediaException;

	void prefetch() throws MediaException;

	/** Plays from the media time, prefetching first if needed */
	void start() throws MediaException;

	/**
	 * Pauses at the current media time; start goes on from there.
	 */
	void stop() throws MediaException;

	/** Frees what prefetch took, back to REALIZED */
	void deallocate();

	/**
	 * Frees the player's resources. A closed player cannot be started again.
	 */
	void close();

	int getState();

	/** How many times start plays the media: -1 for ever, by default 1 */
	void setLoopCount(int count);

	/** Moves to a time in microseconds; returns the time set */
	long setMediaTime(long now) throws MediaException;

	/** The control of that name ("VolumeControl", with or without its package); null if none */
	Control getControl(String controlType);
}
