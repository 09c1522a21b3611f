package x.util;

/**
 * A touch in 480 x 800 game coordinates, with MotionEvent's action code and its time in ms.
 */
public class Motion {
	public float x, y;
	public int action;
	public long time;

	public Motion() {
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public int getAction() {
		return action;
	}

	public void Set(Motion motion) {
		x = motion.x;
		y = motion.y;
		action = motion.action;
		time = motion.time;
	}
}
