package x.GLsupport;

/**
 * A colour tint, each channel 0..1.
 */
public class Color {
	public float R, G, B, A;
}
