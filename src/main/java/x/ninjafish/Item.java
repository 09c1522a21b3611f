/*
 * Describes one shop upgrade by its type, an index into three parallel tables of names,
 * descriptions and prices, 28 entries each, and into the icon table Draw builds. The status picks
 * the mark drawn over the row. Draw and DrawChooseDescription lay out their text through
 * DrawStringM, which centres a line of font glyphs. The three Vector2 fields are scratch values
 * shared by every item and overwritten on each call.
 */
package x.ninjafish;

import x.GLsupport.ViewPort;
import x.tex.Texture2D;
import x.tex.Vector2;
import x.util.Font;

/**
 * An upgrade of the shop: its type (ItemUIScreen's constants), status (-1 bought, 0 buyable,
 * 1 locked) and price.
 */
public class Item {
	private static final String[] names = { "Line 125 m", "Line 200 m", "Line 300 m",
			"Line 400 m", "Line 500 m", "Line 600 m", "Line 800 m", "Blade", "Blade II",
			"Blade III", "Fuel 100", "Fuel 125", "Fuel 150", "Fuel 200", "Haste", "Sales Guide",
			"MBA Diploma", "Deep Sea Lantern", "Hook 35", "Hook 50", "Weight 30 m",
			"Weight 90 m", "Weight 190 m", "Weight 290 m", "Weight 390 m", "Weight 490 m",
			"Weight 590 m", "Treasury" };
	private static final String[] descriptions = { "The line reaches 125 m",
			"The line reaches 200 m", "The line reaches 300 m", "The line reaches 400 m",
			"The line reaches 500 m", "The line reaches 600 m", "The line reaches 800 m",
			"A sharper blade", "A still sharper blade", "The sharpest blade", "Fuel for 100",
			"Fuel for 125", "Fuel for 150", "Fuel for 200", "The hook moves faster",
			"Fish sell for 10% more", "Fish sell for 50% more", "Lights up the deep sea",
			"The hook holds 35 fish", "The hook holds 50 fish", "Sinks straight to 30 m",
			"Sinks straight to 90 m", "Sinks straight to 190 m", "Sinks straight to 290 m",
			"Sinks straight to 390 m", "Sinks straight to 490 m", "Sinks straight to 590 m",
			"A box with a treasure" };
	private static final int[] prices = { 150, 400, 900, 1600, 2500, 4000, 6000, 300, 1200,
			3500, 200, 600, 1500, 3000, 800, 500, 2500, 1000, 700, 2000, 100, 300, 700, 1200,
			2000, 3000, 4500, 5000 };

	public int type, status, value;

	private static Vector2 pos = new Vector2(), scale = new Vector2(), glyphPos = new Vector2();

	public Item(int type) {
		this.type = type;
		// The price is copied once from the table; a type outside 0 to 27 throws here. The status
		// starts at 0, buyable.
		value = prices[type];
	}

	/**
	 * Draws the row whose top is at rowY: the icon, name and price, and the lock or sold mark.
	 */
	public void Draw(ViewPort viewport, float rowY) {
		// Built on each call, so it holds whatever the static ItemUIScreen fields refer to at the
		// time of drawing.
		Texture2D[] icons = { ItemUIScreen.tLineUpgrade125, ItemUIScreen.tLineUpgrade200,
				ItemUIScreen.tLineUpgrade300, ItemUIScreen.tLineUpgrade400,
				ItemUIScreen.tLineUpgrade500, ItemUIScreen.tLineUpgrade600,
				ItemUIScreen.tLineUpgrade800, ItemUIScreen.tBlade1, ItemUIScreen.tBlade2,
				ItemUIScreen.tBlade3, ItemUIScreen.tFuelUpgrade100, ItemUIScreen.tFuelUpgrade125,
				ItemUIScreen.tFuelUpgrade150, ItemUIScreen.tFuelUpgrade200,
				ItemUIScreen.tSpeedUpgrade, ItemUIScreen.tSalesGuide10, ItemUIScreen.tSalesGuide50,
				ItemUIScreen.tDeepSeaLantern, ItemUIScreen.tHookUpgrade35,
				ItemUIScreen.tHookUpgrade50, ItemUIScreen.tWeightUpgrade30,
				ItemUIScreen.tWeightUpgrade90, ItemUIScreen.tWeightUpgrade190,
				ItemUIScreen.tWeightUpgrade290, ItemUIScreen.tWeightUpgrade390,
				ItemUIScreen.tWeightUpgrade490, ItemUIScreen.tWeightUpgrade590, ItemUIScreen.tbox };
		// The icon is drawn at 0.8 scale at (56, rowY + 18), and the name and price are centred at
		// x 280, 35 and 72 pixels below the row top.
		viewport.Draw(icons[type], null, pos.Set(56, rowY + 18), scale.Set(0.8f, 0.8f), 0, 1,
				ViewPort.SpriteEffects.None);
		scale.Set(0.7f, 0.7f);
		DrawStringM(names[type], viewport, pos.Set(280, rowY + 35), scale);
		DrawStringM(value + " `", viewport, pos.Set(280, rowY + 72), scale);
		// A status of 0 draws neither mark.
		if (status == 1)
			viewport.Draw(ItemUIScreen.lock, null, pos.Set(90, rowY + 55));
		else if (status == -1)
			viewport.Draw(ItemUIScreen.sold, null, pos.Set(90, rowY + 55));
	}

	/**
	 * Draws the text of the buy dialog: name, description and price.
	 */
	public void DrawChooseDescription(ViewPort viewport) {
		DrawStringM(names[type], viewport, pos.Set(240, 270), scale.Set(1, 1));
		DrawStringM(descriptions[type], viewport, pos.Set(240, 330), scale.Set(0.65f, 0.65f));
		DrawStringM("Price " + value + " `", viewport, pos.Set(240, 605), scale.Set(0.8f, 0.8f));
	}

	/**
	 * Draws a line of Font.c glyphs centred on centre at the given scale; a character with no
	 * glyph leaves a 20 px gap.
	 */
	public static void DrawStringM(String text, ViewPort viewport, Vector2 centre, Vector2 scale) {
		// The first pass sums the unscaled glyph widths; Font.c has 128 entries, so the text must
		// hold only characters below 128, and a space, which has no glyph, counts 20.
		float width = 0;
		for (char c : text.toCharArray())
			width += Font.c[c] != null ? Font.c[c].SrcRect.Width : 20;
		// Example: glyphs 20 and 30 wide at scale 0.5 centred at x 240 give a width of 50 and a
		// start at 240 - 12.5 = 227.5.
		float x = centre.X - width * scale.X / 2;
		for (char c : text.toCharArray()) {
			Texture2D glyph = Font.c[c];
			if (glyph != null) {
				// A separate glyphPos is needed because callers pass pos as centre, and
				// overwriting it would move the centre mid-line; each glyph is centred on its own
				// height.
				viewport.Draw(glyph, null, glyphPos.Set(x, centre.Y - glyph.SrcRect.Height
						* scale.Y / 2), scale, 0, 1, ViewPort.SpriteEffects.None);
				x += glyph.SrcRect.Width * scale.X;
			} else
				x += 20 * scale.X;
		}
	}
}
