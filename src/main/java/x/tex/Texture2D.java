package x.tex;

/**
 * A named region of a texture sheet.
 */
public class Texture2D {
	/** GL texture name of the sheet. */
	public int TextureID;
	/** Size of the whole sheet in pixels. */
	public float TexWidth, TexHeight;
	/** The region on the sheet, in pixels. */
	public Rect SrcRect;

	public Texture2D(int textureID, float texWidth, float texHeight, Rect srcRect) {
		TextureID = textureID;
		TexWidth = texWidth;
		TexHeight = texHeight;
		SrcRect = srcRect;
	}
}
