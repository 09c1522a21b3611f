/*
 * Starts the game and checks several things in turn: the first results screen, the texture reload
 * after a new GL surface, the back key, and the errors for a missing sheet or region.
 */
package x.ninjafish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import x.tex.GameStaticContent;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startsWithTheSavedGameOnTheResultsScreenAndDrawsAFrame() {
		GameDriver game = new GameDriver("Money", 1234, "fish3", true);
		assertEquals(5, game.gl.named("glGenTextures").size());
		game.Frame();
		assertEquals(FishingScreen.PlayState.SecondUI, game.State());
		assertEquals(1234, PreferencesStaticContent.Money);
		assertTrue(PreferencesStaticContent.fish[3]);
		// Sound is on even though no value for it was saved.
		assertTrue(PreferencesStaticContent.sound);
		assertEquals(1, game.Drawn(SecondaryUIScreen.bg).size());
		assertEquals(1, game.Drawn(SecondaryUIScreen.noFishFound).size());
	}

	@Test
	public void aNewSurfaceGetsTheShownScreensTexturesBack() {
		GameDriver game = new GameDriver();
		game.Tap(140, 720);
		// RecordingGL hands out ever-growing texture names, so the reload on onSurfaceCreated
		// gives the close button a new TextureID, and the next frame draws with it.
		int before = ItemUIScreen.button_close.TextureID;
		game.activity.game.onSurfaceCreated(game.gl.gl, null);
		game.Frame();
		assertNotEquals(before, ItemUIScreen.button_close.TextureID);
		assertEquals(1, game.Drawn(ItemUIScreen.button_close).size());
	}

	@Test
	public void theBackKeyIsTheGamesOnlyInTheShopAndTheTrophyRoom() {
		GameDriver game = new GameDriver();
		// Back in the trophy room returns to the results screen; back there finishes the activity.
		game.Tap(340, 720);
		game.Back();
		assertEquals(FishingScreen.PlayState.SecondUI, game.State());
		assertFalse(game.activity.isFinishing());
		game.Back();
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void aSheetOrRegionThatIsNotThereThrows() {
		new GameDriver();
		try {
			GameStaticContent.getTexture(SecondaryUIScreen.textureID1, "no such region");
			fail();
		} catch (GameStaticContent.NoneBitmapException expected) {
		}
		try {
			// A string resource is not a bitmap, so loading it throws the same exception as a
			// missing region.
			GameStaticContent.LoadBitmap(R.string.app_name);
			fail();
		} catch (GameStaticContent.NoneBitmapException expected) {
		}
	}
}
