package x.tex;

/**
 * A rectangle in pixels: top-left corner and size.
 */
public class Rect {
	public float X, Y, Width, Height;

	public Rect() {
	}

	public Rect Set(float x, float y, float width, float height) {
		X = x;
		Y = y;
		Width = width;
		Height = height;
		return this;
	}
}
