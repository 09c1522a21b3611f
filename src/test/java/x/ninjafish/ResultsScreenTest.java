/*
 * Drives the results screen shown after a run, setting the FishingScreen totals, the new-fish list
 * or the new-record flag once the driver is built and before the first frame. It then reads back
 * the drawn textures, the play state and the sounds played. Drawn x positions are in clip space,
 * where a pixel x becomes -1 + 2x/480.
 */
package x.ninjafish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import android.view.MotionEvent;
import x.tex.GameStaticContent;
import x.tex.Texture2D;
import x.util.Font;

@RunWith(RobolectricTestRunner.class)
public class ResultsScreenTest {
	/**
	 * Counts sounds through the shadow of the game's SoundPool, which records each playback by
	 * resource id.
	 */
	private static ShadowSoundPool Sounds() {
		return shadowOf(GameActivity.SEManager.soundPool);
	}

	@Test
	public void countsUpTheRunThenItsButtonsLeadToTheShopAndTheTrophyRoom() throws Exception {
		GameDriver game = new GameDriver();
		FishingScreen.depthReached = 300;
		FishingScreen.profit = 150;
		FishingScreen.fishKilled = 7;
		game.Frame();
		// One frame in, the count-up has not yet drawn Font.dis[3]; after 120 more frames the
		// totals have settled.
		assertEquals(0, game.Drawn(Font.dis[3]).size());
		game.Frames(120);
		assertEquals(1, game.Drawn(Font.dis[3]).size());
		assertEquals(2, game.Drawn(Font.dis[0]).size());
		assertEquals(1, game.Drawn(Font.dis[11]).size());
		assertEquals(1, game.Drawn(Font.c['5']).size());
		assertEquals(1, game.Drawn(Font.c['7']).size());

		Texture2D shop = GameStaticContent.getTexture(SecondaryUIScreen.textureID1, "button_shop");
		game.Touch(MotionEvent.ACTION_DOWN, 140, 720);
		// Holding a touch on the shop button enlarges it before release: 2 * 160 * 1.25 / 480 ≈
		// 0.8333.
		assertEquals(2 * 160 * 1.25f / 480, game.Drawn(shop).get(0).scale[0], 1e-5);
		game.Touch(MotionEvent.ACTION_UP, 140, 720);
		assertEquals(FishingScreen.PlayState.ItemUI, game.State());
		assertEquals(1, Sounds().getResourcePlaybacks(R.raw.button).size());
		game.Back();
		game.Tap(340, 720);
		assertEquals(FishingScreen.PlayState.TrophyUI, game.State());
	}

	@Test
	public void touchesWaitForTheDepthCounterThenFishAgainStartsTheRun() {
		GameDriver game = new GameDriver();
		FishingScreen.depthReached = 1000;
		// A tap while the 1000 depth is still counting leaves the state unchanged; after 200
		// frames the same tap starts the run with no sprites left.
		game.Tap(240, 620);
		assertEquals(FishingScreen.PlayState.SecondUI, game.State());
		game.Frames(200);
		game.Tap(240, 620);
		assertEquals(FishingScreen.PlayState.preReady, game.State());
		assertEquals(0, game.Sprites().size());
	}

	@Test
	public void theArrowsStepThroughTheNewFishAndWrapAtBothEnds() {
		GameDriver game = new GameDriver();
		Fish.newFishList.add(3);
		Fish.newFishList.add(25);
		Fish.newFishList.add(7);
		game.Frames(3);
		assertEquals(1, game.Drawn(SecondaryUIScreen.newFishFound).size());
		assertEquals(1, game.Drawn(SecondaryUIScreen.button_new).size());
		assertEquals(1, game.Drawn(FishingScreen.fishes[3]).size());
		// The right arrow at x 420 steps 3, 25, 7 and wraps back to 3; the left arrow at x 90 then
		// wraps from 3 to 7.
		for (int id : new int[] { 25, 7, 3 }) {
			game.Tap(420, 470);
			assertEquals(1, game.Drawn(FishingScreen.fishes[id]).size());
		}
		game.Tap(90, 470);
		assertEquals(1, game.Drawn(FishingScreen.fishes[7]).size());
		assertEquals(1, Sounds().getResourcePlaybacks(R.raw.new_item).size());
	}

	@Test
	public void theNewRecordBannerSlidesInWithOneCoinSound() throws Exception {
		GameDriver game = new GameDriver();
		SecondaryUIScreen.newDepth = true;
		Texture2D banner = GameStaticContent.getTexture(SecondaryUIScreen.textureID1, "bg_newrecord");
		game.Frame();
		// The banner starts at x -384, which gives -1 + 2 * -384 / 480 = -2.6, off the left edge,
		// with no coin sound yet. After 60 frames it rests at x 40 (-0.8333) and the coin sound
		// has played once.
		assertEquals(-1 + 2 * (-400 + 16) / 480f, game.Drawn(banner).get(0).translate[0], 1e-4);
		assertTrue(Sounds().getResourcePlaybacks(R.raw.collectcoin).isEmpty());
		game.Frames(60);
		assertEquals(-1 + 2 * 40 / 480f, game.Drawn(banner).get(0).translate[0], 1e-4);
		assertEquals(1, Sounds().getResourcePlaybacks(R.raw.collectcoin).size());
	}
}
