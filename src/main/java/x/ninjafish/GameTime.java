package x.ninjafish;

/**
 * Time of the current frame.
 */
public class GameTime {
	/** Seconds since the last frame. */
	public float ElapsedTime;
}
