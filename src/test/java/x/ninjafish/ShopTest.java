/*
 * Opens the shop from the results screen with chosen saved values, then buys, cancels or is
 * refused through touches and checks Money, the upgrade levels, the saved preferences and the row
 * statuses. In these assertions a status of -1 marks a bought row, 0 an open one and 1 a locked
 * one. SetRawbyPreferences recomputes the raw statuses from PreferencesStaticContent. A drawn y
 * position reads as 1 - 2y/800.
 */
package x.ninjafish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.MotionEvent;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	/** Starts the game with the saved values given as name, value pairs and opens the shop. */
	private static GameDriver Shop(Object... saved) {
		GameDriver game = new GameDriver(saved);
		game.Tap(140, 720);
		return game;
	}

	/**
	 * Counts the playbacks of one sound resource recorded by the SoundPool shadow.
	 */
	private static int Played(int sound) {
		return shadowOf(GameActivity.SEManager.soundPool).getResourcePlaybacks(sound).size();
	}

	@Test
	public void buysTheFirstLineByTouchesAndKeepsItAfterARestart() {
		GameDriver game = Shop("Money", 1000);
		assertEquals(FishingScreen.PlayState.ItemUI, game.State());
		game.Tap(280, 270);
		assertEquals(1, game.Drawn(ItemUIScreen.button_ok).size());
		// The OK at (130, 690) pays 150 of the 1000 and writes both Money and LineLength to the
		// saved preferences.
		game.Tap(130, 690);
		assertEquals(850, PreferencesStaticContent.Money);
		assertEquals(1, PreferencesStaticContent.LineLength);
		assertEquals(850, GameDriver.Saved().getInt("Money", 0));
		assertEquals(1, GameDriver.Saved().getInt("LineLength", 0));
		assertEquals(1, Played(R.raw.buyupdate));
		assertEquals(-1, ItemUIScreen.items.get(0).status);
		assertEquals(ItemUIScreen.LineUpgrade200, ItemUIScreen.items.get(1).type);
		assertEquals(0, ItemUIScreen.items.get(1).status);
		// A fresh driver reloads the saved values, so the bought line length survives the restart.
		new GameDriver();
		assertEquals(1, PreferencesStaticContent.LineLength);
	}

	@Test
	public void statusesFollowTheSavedUpgradesAndTheOpenOnesComeFirst() {
		// LineLength 2 and WeightUpgrade 2 leave the first two line rows bought, the third open
		// and the fourth locked.
		Shop("LineLength", 2, "WeightUpgrade", 2);
		int[] statuses = { -1, -1, 0, 1 };
		for (int i = 0; i < statuses.length; i++)
			assertEquals(statuses[i], ItemUIScreen.raw_items[i].status);
		assertEquals(-1, ItemUIScreen.raw_items[ItemUIScreen.WeightUpgrade90].status);
		assertEquals(1, ItemUIScreen.raw_items[ItemUIScreen.WeightUpgrade190].status);
		assertEquals(1, ItemUIScreen.raw_items[ItemUIScreen.Treasury].status);
		// Types 3, 4, 5, 6, 8, 9 and 11 follow after the rest, and each group keeps type order.
		int[] order = { 0, 1, 2, 7, 10, 14, 15, 17, 18, 20, 21, 3, 4, 5, 6, 8, 9, 11 };
		for (int i = 0; i < order.length; i++)
			assertEquals(order[i], ItemUIScreen.items.get(i).type);

		// Raising LineLength to 3 opens WeightUpgrade190 while Treasury stays locked; it opens
		// only at 7.
		PreferencesStaticContent.LineLength = 3;
		ItemUIScreen.SetRawbyPreferences();
		assertEquals(0, ItemUIScreen.raw_items[ItemUIScreen.WeightUpgrade190].status);
		assertEquals(1, ItemUIScreen.raw_items[ItemUIScreen.Treasury].status);
		PreferencesStaticContent.LineLength = 7;
		ItemUIScreen.SetRawbyPreferences();
		assertEquals(0, ItemUIScreen.raw_items[ItemUIScreen.Treasury].status);
	}

	@Test
	public void withoutEnoughMoneyTheNoCashDialogOpensAndItsCloseReturns() {
		GameDriver game = Shop("Money", 100);
		game.Tap(280, 270);
		// With 100 money the row opens the no-cash dialog instead of the confirm one, and its
		// close at (430, 300) pays nothing.
		assertEquals(1, game.Drawn(ItemUIScreen.noMoney).size());
		assertEquals(0, game.Drawn(ItemUIScreen.button_ok).size());
		game.Tap(430, 300);
		assertEquals(0, game.Drawn(ItemUIScreen.noMoney).size());
		assertEquals(100, PreferencesStaticContent.Money);
		assertEquals(FishingScreen.PlayState.ItemUI, game.State());
	}

	@Test
	public void aBoughtOrLockedRowDoesNothing() {
		GameDriver game = Shop("Money", 100000, "LineLength", 1);
		game.Tap(280, 270);
		// Two drags scroll the list by 450 and 400 pixels to bring the locked tenth row into
		// reach.
		game.Drag(280, 700, 250, 60);
		game.Drag(280, 700, 300, 60);
		assertEquals(1, ItemUIScreen.items.get(9).status);
		game.Tap(280, 400);
		assertEquals(0, game.Drawn(ItemUIScreen.button_ok).size());
		// The single button sound belongs to the shop button, so neither the bought row nor the
		// locked one played one.
		assertEquals("the Shop button only", 1, Played(R.raw.button));
		// Drags back down so the list is not left scrolled.
		game.Drag(280, 250, 700, 60);
		game.Drag(280, 300, 700, 60);
	}

	@Test
	public void theTreasuryUnlocksOneTreasureForGood() {
		GameDriver game = Shop("Money", 10000, "LineLength", 7, "Blade", 3, "FuelUpgrade", 4,
				"SpeedUpgrade", true, "Sales", 2, "LightTorch", true, "HookUpgrade", 2,
				"WeightUpgrade", 7);
		// The flick and 300 frames let the list settle before the row at y 710 is bought for 5000
		// of the 10000.
		game.Touch(MotionEvent.ACTION_DOWN, 280, 700);
		game.Touch(MotionEvent.ACTION_MOVE, 280, 400);
		game.Touch(MotionEvent.ACTION_UP, 280, 400);
		game.Frames(300);
		game.Tap(280, 710);
		game.Tap(130, 690);
		assertEquals(5000, PreferencesStaticContent.Money);
		// Any fish flag saved true must be 23 or above; the last one found is the unlocked
		// treasure.
		int unlocked = 0;
		for (int id = 1; id <= 32; id++)
			if (GameDriver.Saved().getBoolean("fish" + id, false)) {
				assertTrue(id >= 23);
				unlocked = id;
			}
		assertTrue(PreferencesStaticContent.fish[unlocked]);
		// Treasury returns to open, so it can be bought again, while the unlocked fish stays
		// saved.
		assertEquals(0, ItemUIScreen.raw_items[ItemUIScreen.Treasury].status);

		game.Touch(MotionEvent.ACTION_DOWN, 280, 300);
		game.Touch(MotionEvent.ACTION_MOVE, 280, 700);
		game.Touch(MotionEvent.ACTION_UP, 280, 700);
		game.Frames(300);
		// After flicking back, the sold marker is drawn at y 275: 1 - 2 * 275 / 800 = 0.3125.
		assertEquals(1 - 2 * (220 + 55) / 800f, game.Drawn(ItemUIScreen.sold).get(0).translate[1],
				0.01);
		new GameDriver();
		assertTrue(PreferencesStaticContent.fish[unlocked]);
	}

	@Test
	public void cancelPaysNothingAndBackClosesTheDialogBeforeTheShop() {
		GameDriver game = Shop("Money", 1000);
		game.Tap(280, 270);
		game.Tap(350, 690);
		assertEquals(0, game.Drawn(ItemUIScreen.button_ok).size());
		assertEquals(1000, PreferencesStaticContent.Money);
		game.Tap(280, 270);
		// The first back closes the reopened dialog and stays in the shop; the second leaves for
		// the results screen.
		game.Back();
		assertEquals(FishingScreen.PlayState.ItemUI, game.State());
		assertEquals(0, game.Drawn(ItemUIScreen.button_ok).size());
		game.Back();
		assertEquals(FishingScreen.PlayState.SecondUI, game.State());
		assertEquals(1000, PreferencesStaticContent.Money);
	}
}
