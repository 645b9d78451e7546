package javax.microedition.media.control;

import javax.microedition.media.Control;

/** A player's volume, 0 to 100 */
public interface VolumeControl extends Control {

	/** Sets the level, kept within 0..100; returns the level set */
	int setLevel(int level);

	/**
	 * The level last set, always within 0..100.
	 */
	int getLevel();
}
