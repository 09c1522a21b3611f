/*
 * Opens the trophy room from the results screen with chosen saved fish and money and scrolls its
 * list with flicks and drags. It then checks the hidden money sequence, the brightness of caught
 * trophies and the enlarged item under a touch. Rows are tapped at y 50 + 200 * row, that is 250,
 * 450 and 650 for rows 1 to 3.
 */
package x.ninjafish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.MotionEvent;
import x.tex.Texture2D;
import x.util.Font;

@RunWith(RobolectricTestRunner.class)
public class TrophyRoomTest {
	/**
	 * Starts the game with the saved values given as name, value pairs, opens the trophy room and
	 * flicks its list to the top, where a room left by an earlier test may not be.
	 */
	private static GameDriver Room(Object... saved) {
		GameDriver game = new GameDriver(saved);
		game.Tap(340, 720);
		Flick(game, 300, 700);
		return game;
	}

	/**
	 * A down, a move and an up, then 400 frames for the list to come to rest.
	 */
	private static void Flick(GameDriver game, float fromY, float toY) {
		game.Touch(MotionEvent.ACTION_DOWN, 240, fromY);
		game.Touch(MotionEvent.ACTION_MOVE, 240, toY);
		game.Touch(MotionEvent.ACTION_UP, 240, toY);
		game.Frames(400);
	}

	/** Scrolls rows 1 to 3 into view, then taps row 2 four times, which starts any sequence over. */
	private static void RowsOneToThree(GameDriver game) {
		game.Drag(240, 700, 400, 60);
		for (int i = 0; i < 4; i++)
			TapRow(game, 2);
	}

	private static void TapRow(GameDriver game, int row) {
		game.Tap(240, 50 + 200 * row);
	}

	@Test
	public void theHiddenSequenceAddsTenThousandThenCloseReturns() {
		GameDriver game = Room("Money", 500, "MoneyCareer", 700);
		assertEquals(FishingScreen.PlayState.TrophyUI, game.State());
		assertEquals(1, game.Drawn(Font.coin[7]).size());
		RowsOneToThree(game);
		// This twelve-tap sequence adds 10000 to both Money and MoneyCareer; close at (450, 210)
		// then returns to the results screen.
		for (int row : new int[] { 1, 1, 1, 2, 2, 2, 3, 3, 3, 2, 3, 1 })
			TapRow(game, row);
		assertEquals(10500, PreferencesStaticContent.Money);
		assertEquals(10700, PreferencesStaticContent.MoneyCareer);
		game.Tap(450, 210);
		assertEquals(FishingScreen.PlayState.SecondUI, game.State());
		game.Tap(140, 720);
		assertEquals(FishingScreen.PlayState.ItemUI, game.State());
	}

	@Test
	public void aWrongTapStartsTheSequenceOver() {
		GameDriver game = Room("Money", 500);
		RowsOneToThree(game);
		// The twelfth tap lands on row 2 instead of row 3, which breaks the sequence, so Money
		// stays 500.
		for (int row : new int[] { 1, 1, 1, 2, 2, 2, 3, 3, 3, 2, 3, 2, 1 })
			TapRow(game, row);
		assertEquals(500, PreferencesStaticContent.Money);
	}

	@Test
	public void caughtTrophiesAreBrightAndTheTouchedOneSwims() {
		GameDriver game = Room("fish5", true);
		game.Frame();
		// The red channel is 1 for caught fish 5 and 0 for uncaught fish 1.
		assertEquals(1f, game.Drawn(FishingScreen.fishes[5]).get(0).color[0], 0);
		assertEquals(0f, game.Drawn(FishingScreen.fishes[1]).get(0).color[0], 0);
		game.Touch(MotionEvent.ACTION_DOWN, 240, 560);
		// The touch at y 560 enlarges the second fish background to 1.06 times its source width.
		assertEquals(2 * FishingScreen.fish_bg.SrcRect.Width * 1.06f / 480,
				game.Drawn(FishingScreen.fish_bg).get(1).scale[0], 1e-5);
		HashSet<Texture2D> frames = new HashSet<Texture2D>();
		for (int i = 0; i < 200; i++) {
			game.Frame();
			for (Texture2D frame : new Texture2D[] { FishingScreen.fishes[5], FishingScreen.fishes2[5],
					FishingScreen.fishes3[5], FishingScreen.fishesc[5] })
				if (!game.Drawn(frame).isEmpty())
					frames.add(frame);
		}
		// Over 200 frames, each of fish 5's four frames is drawn at least once.
		assertEquals(4, frames.size());
	}

	@Test
	public void aTouchOnAGroupedRowEnlargesTheCaughtItemUnderIt() {
		GameDriver game = Room("fish23", true, "fish24", true, "fish25", true, "fish26", true,
				"fish27", true);
		Flick(game, 700, 400);
		// Untouched, fish 24 is drawn at 0.75 * 2 * 64 / 480 = 0.2. A touch at y 430 raises it to
		// 0.8 * 2 * 64 / 480, about 0.2133, while uncaught fish 30 stays dark.
		assertEquals(0.75f * 2 * 64 / 480, game.Drawn(FishingScreen.fishes[24]).get(0).scale[0],
				1e-5);
		assertEquals(0f, game.Drawn(FishingScreen.fishes[30]).get(0).color[0], 0);
		game.Touch(MotionEvent.ACTION_DOWN, 240, 430);
		assertEquals(0.8f * 2 * 64 / 480, game.Drawn(FishingScreen.fishes[24]).get(0).scale[0],
				1e-5);
		assertTrue(game.Drawn(Font.c['L']).size() > 0);
	}
}
