package javax.microedition.media;

/** A control of a player, got through Player.getControl */
public interface Control {
}
