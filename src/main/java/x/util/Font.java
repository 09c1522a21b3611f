package x.util;

import x.tex.GameStaticContent;
import x.tex.Texture2D;

/**
 * Glyphs of the font sheet: c by character ('`' is the coin sign), the coin digits, and the depth
 * digits with dis[11], the unit drawn after a depth.
 */
public class Font {
	public static Texture2D[] c = new Texture2D[128];
	public static Texture2D[] coin = new Texture2D[10];
	public static Texture2D[] dis = new Texture2D[12];

	public static void LoadTexture(int sheetID) throws GameStaticContent.NoneBitmapException {
		GameStaticContent.LoadBitmap(sheetID);
		for (int i = '!'; i <= '~'; i++)
			c[i] = GameStaticContent.getTexture(sheetID, "c" + i);
		for (int i = 0; i < 10; i++) {
			coin[i] = GameStaticContent.getTexture(sheetID, "coin" + i);
			dis[i] = GameStaticContent.getTexture(sheetID, "dis" + i);
		}
		dis[11] = GameStaticContent.getTexture(sheetID, "dis11");
	}
}
