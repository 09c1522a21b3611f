package x.tex;

/**
 * A point or size in screen pixels.
 */
public class Vector2 {
	public float X, Y;

	public Vector2() {
	}

	/**
	 * Sets both values and returns this vector, so it can be passed on in the same call.
	 */
	public Vector2 Set(float x, float y) {
		X = x;
		Y = y;
		return this;
	}
}
