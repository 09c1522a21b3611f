/*
 * Runs a scrollable upgrade shop entirely through static state. LoadTexture fetches the textures,
 * creates one Item per type in raw_items, derives each item's status from PreferencesStaticContent
 * and sorts the items into items, the display list. Each frame DoInput moves a small state machine
 * (list, not-enough-money dialog, purchase confirmation) and edits the shared scroll fields depth,
 * slide and quickSlide, which Logic then animates and Draw renders. A confirmed purchase changes
 * PreferencesStaticContent, saves it, then recomputes statuses and re-sorts, so the list follows
 * the saved progress. UnloadTexture drops the textures and the list, after which LoadTexture must
 * run again.
 */
package x.ninjafish;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.microedition.khronos.opengles.GL10;

import x.GLsupport.ViewPort;
import x.sound.SoundEffectManager;
import x.tex.GameStaticContent;
import x.tex.Rect;
import x.tex.Texture2D;
import x.tex.Vector2;
import x.util.Font;
import x.util.Motion;

/**
 * Shop screen listing the purchasable upgrades.
 * 
 * Item status values: -1 already bought, 0 can be bought, 1 not yet
 * available.
 */
public class ItemUIScreen {
	// screen that owns this shop
	public static FishingScreen gameScreen;

	public static void ResetRaw() {
	}

	/**
	 * Stops any running slide of the item list.
	 */
	public static void Reset() {
		// Only the fling and spring-back flags are cleared; depth is kept, so the list keeps its
		// scroll position.
		slide = false;
		quickSlide = 0;
	}

	// position in the sorted item list that was last touched
	private static int index;

	/**
	 * Shop sheet id from the caller; shared pieces such as the title, buttons and dialogs come
	 * from SecondaryUIScreen.textureID1 instead.
	 */
	private static int textureID;

	/**
	 * Loads the shop textures and builds the item list.
	 * 
	 * @param textureID
	 *            id of the shop texture sheet
	 * @throws GameStaticContent.NoneBitmapException
	 */
	public static void LoadTexture(int textureID)
			throws GameStaticContent.NoneBitmapException {
		// This must run before DoInput or Draw, which use items, raw_items and touchMotion created
		// here. Statuses must be set before the sort, because the sort reads them.
		ItemUIScreen.textureID = textureID;
		// Only the shop sheet is loaded here; the getTexture calls on SecondaryUIScreen.textureID1
		// are made without loading that sheet first.
		GameStaticContent.LoadBitmap(textureID);
		title = GameStaticContent.getTexture(SecondaryUIScreen.textureID1, "title3");
		yourCoin = GameStaticContent.getTexture(SecondaryUIScreen.textureID1, "bg_yourcoin");
		lockedRow = GameStaticContent.getTexture(textureID, "bg_shop");
		buyableRow = GameStaticContent.getTexture(textureID, "bg_shop2");
		boughtRow = GameStaticContent.getTexture(textureID, "bg_shop3");
		scroll = GameStaticContent.getTexture(SecondaryUIScreen.textureID1, "scroll");
		iconBox = GameStaticContent.getTexture(textureID, "bg_shop (2)");
		button_ok = GameStaticContent.getTexture(SecondaryUIScreen.textureID1, "button_ok");
		button_cancel = GameStaticContent
				.getTexture(SecondaryUIScreen.textureID1, "button_cancel");
		conch = GameStaticContent.getTexture(SecondaryUIScreen.textureID1, "conch");
		button_close = GameStaticContent.getTexture(SecondaryUIScreen.textureID1, "button_close");
		noMoney = GameStaticContent.getTexture(SecondaryUIScreen.textureID1, "notenoughcash");
		lock = GameStaticContent.getTexture(SecondaryUIScreen.textureID1, "shop_lock");
		sold = GameStaticContent.getTexture(SecondaryUIScreen.textureID1, "shop_sold");

		// One icon per item type, shown by DrawChoose in the purchase dialog.
		tLineUpgrade125 = GameStaticContent.getTexture(textureID, "shop_line_125m");
		tLineUpgrade200 = GameStaticContent.getTexture(textureID, "shop_line_200m");
		tLineUpgrade300 = GameStaticContent.getTexture(textureID, "shop_line_300m");
		tLineUpgrade400 = GameStaticContent.getTexture(textureID, "shop_line_400m");
		tLineUpgrade500 = GameStaticContent.getTexture(textureID, "shop_line_500m");
		tLineUpgrade600 = GameStaticContent.getTexture(textureID, "shop_line_600m");
		tLineUpgrade800 = GameStaticContent.getTexture(textureID, "shop_line_800m");
		tBlade1 = GameStaticContent.getTexture(textureID, "shop_blade");
		tBlade2 = GameStaticContent.getTexture(textureID, "shop_blade2");
		tBlade3 = GameStaticContent.getTexture(textureID, "shop_blade3");
		tFuelUpgrade100 = GameStaticContent.getTexture(textureID, "shop_fuel_100");
		tFuelUpgrade125 = GameStaticContent.getTexture(textureID, "shop_fuel_125");
		tFuelUpgrade150 = GameStaticContent.getTexture(textureID, "shop_fuel_150");
		tFuelUpgrade200 = GameStaticContent.getTexture(textureID, "shop_fuel_200");
		tSpeedUpgrade = GameStaticContent.getTexture(textureID, "shop_haste");
		tSalesGuide10 = GameStaticContent.getTexture(textureID, "shop_sales_guide");
		tSalesGuide50 = GameStaticContent.getTexture(textureID, "shop_mba_diploma");
		tDeepSeaLantern = GameStaticContent.getTexture(textureID, "shop_light");
		tHookUpgrade35 = GameStaticContent.getTexture(textureID, "shop_hook_35");
		tHookUpgrade50 = GameStaticContent.getTexture(textureID, "shop_hook_50");
		tWeightUpgrade30 = GameStaticContent.getTexture(textureID, "shop_weight_direct_30m");
		tWeightUpgrade90 = GameStaticContent.getTexture(textureID, "shop_weight_direct_90m");
		tWeightUpgrade190 = GameStaticContent.getTexture(textureID, "shop_weight_direct_190m");
		tWeightUpgrade290 = GameStaticContent.getTexture(textureID, "shop_weight_direct_290m");
		tWeightUpgrade390 = GameStaticContent.getTexture(textureID, "shop_weight_direct_390m");
		tWeightUpgrade490 = GameStaticContent.getTexture(textureID, "shop_weight_direct_490m");
		tWeightUpgrade590 = GameStaticContent.getTexture(textureID, "shop_weight_direct_590m");
		tbox = GameStaticContent.getTexture(textureID, "box");
		// touchMotion is recreated on every load because UnloadTexture nulls it; CheckSlide checks
		// it for null.
		touchMotion = new Motion();
		items = new ArrayList<Item>();
		// Array positions 0 to 27 match the type constants, and DrawChoose indexes raw_items by an
		// item's type, so the two must stay in step. The same Item objects are later placed in
		// items.
		raw_items = new Item[maxItems];
		for (int i = 0; i < maxItems; i++)
			raw_items[i] = new Item(i);

		SetRawbyPreferences();
		ReSortArrayList();
	}

	/**
	 * Equals Treasury + 1; every loop, the row bound in DoInput and the clamp in DrawItems use it,
	 * so it must grow with any new type.
	 */
	private static final int maxItems = 28;

	public static final int LineUpgrade125 = 0;
	public static final int LineUpgrade200 = 1;
	public static final int LineUpgrade300 = 2;
	public static final int LineUpgrade400 = 3;
	public static final int LineUpgrade500 = 4;
	public static final int LineUpgrade600 = 5;
	public static final int LineUpgrade800 = 6;
	public static final int Blade1 = 7;
	public static final int Blade2 = 8;
	public static final int Blade3 = 9;
	public static final int FuelUpgrade100 = 10;
	public static final int FuelUpgrade125 = 11;
	public static final int FuelUpgrade150 = 12;
	public static final int FuelUpgrade200 = 13;
	public static final int SpeedUpgrade = 14;
	public static final int SalesGuide10 = 15;
	/**
	 * Has the same value as SalesGuide50, so both names refer to one item; a switch can use only
	 * one of them as a case label.
	 */
	public static final int xForSales2 = 16;
	public static final int SalesGuide50 = 16;
	public static final int DeepSeaLantern = 17;
	public static final int HookUpgrade35 = 18;
	public static final int HookUpgrade50 = 19;
	public static final int WeightUpgrade30 = 20;
	public static final int WeightUpgrade90 = 21;
	public static final int WeightUpgrade190 = 22;
	public static final int WeightUpgrade290 = 23;
	public static final int WeightUpgrade390 = 24;
	public static final int WeightUpgrade490 = 25;
	public static final int WeightUpgrade590 = 26;
	public static final int Treasury = 27;

	/**
	 * Items in display order.
	 */
	public static ArrayList<Item> items;

	/**
	 * Items indexed by their type.
	 */
	public static Item[] raw_items;

	/**
	 * Rebuilds the display list: unavailable items go last, the rest are
	 * ordered by type.
	 */
	public static void ReSortArrayList() {
		try {
			// The list is refilled with the same Item objects held in raw_items, so a status
			// change made through items.get(i) is seen in raw_items too.
			items.clear();
			for (int i = 0; i < maxItems; i++)
				items.add(raw_items[i]);

			// Example: with type 3 locked (1) and type 20 buyable (0), compare returns 1 - 0 = 1,
			// so the line upgrade is listed after the weight upgrade.
			Collections.sort(items, new Comparator<Item>() {

				public int compare(Item o1, Item o2) {
					// Unavailable items (status 1) sort after the rest, since 1 minus -1 or 0 is
					// positive. Two unavailable items compare equal, and Collections.sort is
					// stable, so they keep the type order they were added in.
					if (o1.status != 1
							&& o2.status != 1)
						return o1.type - o2.type;
					else
						return o1.status - o2.status;
				}
			});
		} catch (Exception ex) {
			// Before LoadTexture has run, items is null, and the NullPointerException from clear
			// ends up here, leaving nothing changed.
			ex.printStackTrace();
		}
	}

	/**
	 * Sets the status of every item from the saved preferences.
	 */
	public static void SetRawbyPreferences() {
		try {
			// Each tiered group follows one rule from its saved level n: tiers below n get -1
			// (bought), tier n gets 0 (buyable), tiers above get 1 (locked). Example: LineLength 2
			// makes types 0 and 1 bought, 2 buyable and 3 to 6 locked; LineLength 7 marks all
			// seven bought.
			for (int i = 0; i < maxItems; i++) {
				if (i < 7) {
					raw_items[i].status = -1;
					if (i == PreferencesStaticContent.LineLength)
						raw_items[i].status = 0;
					else if (i > PreferencesStaticContent.LineLength)
						raw_items[i].status = 1;
				} else if (6 < i && i < 10) {
					raw_items[i].status = -1;
					if (i == 7 + PreferencesStaticContent.Blade)
						raw_items[i].status = 0;
					else if (i > 7 + PreferencesStaticContent.Blade)
						raw_items[i].status = 1;
				} else if (9 < i && i < 14) {
					raw_items[i].status = -1;
					if (i == 10 + PreferencesStaticContent.FuelUpgrade)
						raw_items[i].status = 0;
					else if (i > 10 + PreferencesStaticContent.FuelUpgrade)
						raw_items[i].status = 1;
				} else if (i == SpeedUpgrade) {
					// Single-purchase items are never locked: they are bought or buyable depending
					// on the saved flag.
					if (PreferencesStaticContent.SpeedUpgrade)
						raw_items[i].status = -1;
					else
						raw_items[i].status = 0;
				} else if (i > SpeedUpgrade && i < DeepSeaLantern) {
					raw_items[i].status = -1;
					if (i == 15 + PreferencesStaticContent.Sales)
						raw_items[i].status = 0;
					else if (i > 15 + PreferencesStaticContent.Sales)
						raw_items[i].status = 1;
				} else if (i == DeepSeaLantern) {
					if (PreferencesStaticContent.LightTorch)
						raw_items[i].status = -1;
					else
						raw_items[i].status = 0;
				} else if (i > DeepSeaLantern && i < WeightUpgrade30) {
					raw_items[i].status = -1;
					if (i == 18 + PreferencesStaticContent.HookUpgrade)
						raw_items[i].status = 0;
					else if (i > 18 + PreferencesStaticContent.HookUpgrade)
						raw_items[i].status = 1;
				} else if (i > HookUpgrade50 && i < Treasury) {
					// Example: with WeightUpgrade 2, type 22 is the next weight tier; it stays
					// locked while LineLength is 2 and becomes buyable once LineLength reaches 3.
					raw_items[i].status = -1;
					if (i == 20 + PreferencesStaticContent.WeightUpgrade) {
						// a weight upgrade needs a longer line first
						if (PreferencesStaticContent.LineLength > PreferencesStaticContent.WeightUpgrade)
							raw_items[i].status = 0;
						else
							raw_items[i].status = 1;
					} else if (i > 20 + PreferencesStaticContent.WeightUpgrade)
						raw_items[i].status = 1;
				} else if (i == Treasury) {
					// The treasure item becomes buyable only when LineLength is 7, and it is never
					// given -1 here, so after each purchase the recomputation leaves it buyable
					// again.
					raw_items[i].status = 1;
					if (PreferencesStaticContent.LineLength == 7)
						raw_items[i].status = 0;
				}

			}
		} catch (Exception ex) {
			// A failure part way through keeps the statuses already assigned and leaves the rest
			// at their old values.
			ex.printStackTrace();
		}

	}

	/**
	 * Row backgrounds chosen in DrawItem by item status: lockedRow for 1, buyableRow for 0,
	 * boughtRow for -1.
	 */
	private static Texture2D title, yourCoin, lockedRow, buyableRow, boughtRow,
			scroll, iconBox;
	public static Texture2D button_ok, button_cancel, conch, button_close,
			noMoney, lock, sold;

	public static Texture2D tLineUpgrade125, tLineUpgrade200, tLineUpgrade300,
			tLineUpgrade400, tLineUpgrade500, tLineUpgrade600, tLineUpgrade800,
			tBlade1, tBlade2, tBlade3, tFuelUpgrade100, tFuelUpgrade125,
			tFuelUpgrade150, tFuelUpgrade200, tSpeedUpgrade, tSalesGuide10,
			tSalesGuide50, tDeepSeaLantern, tHookUpgrade35, tHookUpgrade50,
			tWeightUpgrade30, tWeightUpgrade90, tWeightUpgrade190,
			tWeightUpgrade290, tWeightUpgrade390, tWeightUpgrade490,
			tWeightUpgrade590, tbox;

	/**
	 * Releases the shop textures.
	 */
	public static void UnloadTexture() {
		// raw_items is kept, but items is emptied and touchMotion and the textures are nulled, so
		// DoInput and Draw cannot run again until LoadTexture rebuilds them.
		gameScreen = null;
		items.clear();
		title = null;
		yourCoin = null;
		lockedRow = null;
		buyableRow = null;
		boughtRow = null;
		iconBox = null;
		scroll = null;
		button_ok = null;
		button_cancel = null;
		conch = null;
		button_close = null;
		noMoney = null;
		lock = null;
		sold = null;
		touchMotion = null;

		tLineUpgrade125 = null;
		tLineUpgrade200 = null;
		tLineUpgrade300 = null;
		tLineUpgrade400 = null;
		tLineUpgrade500 = null;
		tLineUpgrade600 = null;
		tLineUpgrade800 = null;
		tBlade1 = null;
		tBlade2 = null;
		tBlade3 = null;
		tFuelUpgrade100 = null;
		tFuelUpgrade125 = null;
		tFuelUpgrade150 = null;
		tFuelUpgrade200 = null;
		tSpeedUpgrade = null;
		tSalesGuide10 = null;
		tSalesGuide50 = null;
		tDeepSeaLantern = null;
		tHookUpgrade35 = null;
		tHookUpgrade50 = null;
		tWeightUpgrade30 = null;
		tWeightUpgrade90 = null;
		tWeightUpgrade190 = null;
		tWeightUpgrade290 = null;
		tWeightUpgrade390 = null;
		tWeightUpgrade490 = null;
		tWeightUpgrade590 = null;
		tbox = null;
	}

	/**
	 * Screen states read by DoInput, Draw and DoOnBack; they are separate from the item status
	 * values -1, 0 and 1.
	 */
	private static final int Status_Normal = 0, Status_NoMoney = 1,
			Status_Choose = 2;
	private static int status = Status_Normal;
	/**
	 * Type of the item shown in the purchase dialog; set when a buyable row is pressed with enough
	 * money.
	 */
	private static int ChooseType = 0;

	/**
	 * Copy of the touch-down event; CheckSlide measures the swipe speed from it.
	 */
	private static Motion touchMotion;

	/**
	 * Display-list row under the finger at touch-down; DrawItem enlarges that row when it is
	 * buyable. -1 means no row.
	 */
	public static int indexForBig = -1;

	/**
	 * Handles the touch input of the shop.
	 * 
	 * @param touchTrace
	 *            touches recorded since the last frame
	 */
	public static void DoInput(ArrayList<Motion> touchTrace) {

		// Actions as this method treats them: 0 starts a touch, 2 drags the list, 1 ends the touch
		// and may press a row or the close button, and 4 is assigned here to touches above the
		// list.
		for (Motion motion : touchTrace) {
			int action = motion.getAction();
			switch (status) {
			case Status_Normal: {
				// touches above the list only keep the slide going or close the shop
				if (motion.getY() < 200)
					action = 4;
				switch (action) {
				case 0: {
					quickSlide = 0;
					slide = false;
					stickDepth = motion.getY();
					stickDepth2 = motion.getY();
					touchMotion.Set(motion);
					// Row from the touch y, inverting DrawItem's row top 220 + depth + 110 * row.
					// Example: depth -330 and y 300 give (330 + 300 - 220) / 110 = 410 / 110 = 3.
					// Integer division truncates toward zero, so with depth 0 a y of 200 to 219
					// also gives row 0.
					indexForBig = (int) (-depth + motion.getY() - 220) / 110;
					break;
				}
				case 1: {

					// slide lets Logic spring the list back once the finger is up; dragging
					// (action 2) clears it.
					slide = true;
					depth += motion.getY() - stickDepth;
					// a touch that barely moved counts as a press
					boolean press = false;
					// The press test uses stickDepth2, the touch-down y, so a touch that drifted
					// more than 5 units in total counts as a drag even though stickDepth followed
					// it.
					if (-5 < motion.getY() - stickDepth2
							&& 5 > motion.getY() - stickDepth2)
						press = true;
					stickDepth = motion.getY();

					// Speed is measured from touch-down to release; a fast release starts a fling
					// and, through the quickSlide checks below, cancels the press.
					CheckSlide(motion);

					// Row under the release point, kept for EnoughMoney and for the purchase made
					// later in Status_Choose.
					index = (int) (-depth + motion.getY() - 220) / 110;
					if (motion.action == 1
							&& CloseTouched(motion)) {
						FishingScreen.playButtonSound();
						gameScreen
								.ChangePlayState(FishingScreen.PlayState.SecondUI);
						break;
					}
					// A purchase needs a still touch, no fling, a row inside the list, the list
					// not pulled past its top (depth > 0) and a buyable item; locked and bought
					// rows do nothing.
					if (press
							&& quickSlide != 1
							&& quickSlide != 2
							&& quickSlide != 3
							&& quickSlide != 4
							&& index >= 0
							&& index < maxItems
							&& depth <= 0
							&& items.get(index).status == 0) {
						FishingScreen.playButtonSound();
						Reset();
						// Reset comes first, so the list stops moving while a dialog is open.
						if (EnoughMoney()) {
							ChooseType = items.get(index).type;
							status = Status_Choose;
						} else
							status = Status_NoMoney;
					}
					break;
				}
				case 2: {
					quickSlide = 0;
					slide = false;
					// Moves the list by the change since the last event; slide and quickSlide are
					// cleared so neither the spring-back nor a fling fights the finger.
					depth += motion.getY() - stickDepth;
					stickDepth = motion.getY();
					break;
				}
				case 4: {
					// a release on the close button leaves the shop without starting a slide
					if (motion.action == 1 && CloseTouched(motion)) {
						FishingScreen.playButtonSound();
						gameScreen
								.ChangePlayState(FishingScreen.PlayState.SecondUI);
						break;
					}
					// Touches above the list never move depth, but ending one here still sets
					// slide and checks speed, so a drag carried above the list still springs back
					// or flings.
					slide = true;
					CheckSlide(motion);
					break;
				}
				}
				break;
			}
			// Only a release on the dialog's close button leaves this state; other touches are
			// ignored.
			case Status_NoMoney: {
				if (motion.action == 1 && NoMoneyCloseTouched(motion)) {
					FishingScreen.playButtonSound();
					status = Status_Normal;
				}
				break;
			}
			case Status_Choose: {
				// Cancel accepts both the top close button and the cancel button, matching
				// ChooseCancelTouched.
				if (motion.action == 1 && ChooseCancelTouched(motion)) {
					status = Status_Normal;
					FishingScreen.playButtonSound();
					break;
				}
				if (motion.action == 1 && OKTouched(motion)) {
					// index is not updated while in Status_Choose, so it still points at the row
					// pressed in Status_Normal. The purchase must finish before ReSortArrayList
					// reorders the list.
					PreferencesStaticContent.Money -= items.get(index).value;
					items.get(index).status = -1;
					ChangeItemPreferenceByType(ChooseType);
					// Only money is saved here; ChangeItemPreferenceByType has already saved the
					// items.
					PreferencesStaticContent.SaveOnlyMoney(gameScreen.game.context);
					// Statuses come from the preferences, so they must be recomputed after
					// ChangeItemPreferenceByType, and only then re-sorted.
					SetRawbyPreferences();
					ReSortArrayList();
					status = Status_Normal;
					// The purchase sound is queued only after everything is saved and re-sorted.
					GameActivity.SEManager.Register(SoundEffectManager.buyupdate);
				}
				break;
			}

			}
		}
	}

	/**
	 * Applies a bought item to the preferences and saves them.
	 * 
	 * @param chooseType
	 *            type of the bought item
	 */
	private static void ChangeItemPreferenceByType(int chooseType) {
		// Every tier in a group advances the same counter by one, so the group's next tier becomes
		// buyable on the recomputation; this relies on only the tier at the saved level being
		// buyable. Example: buying FuelUpgrade125 with FuelUpgrade 1 sets it to 2, making
		// FuelUpgrade150 the buyable one.
		switch (chooseType) {
		case LineUpgrade125:
		case LineUpgrade200:
		case LineUpgrade300:
		case LineUpgrade400:
		case LineUpgrade500:
		case LineUpgrade600:
		case LineUpgrade800:
			PreferencesStaticContent.LineLength++;
			break;
		case Blade1:
		case Blade2:
		case Blade3:
			PreferencesStaticContent.Blade++;
			break;
		case FuelUpgrade100:
		case FuelUpgrade125:
		case FuelUpgrade150:
		case FuelUpgrade200:
			PreferencesStaticContent.FuelUpgrade++;
			break;
		case SpeedUpgrade:
			PreferencesStaticContent.SpeedUpgrade = true;
			break;
		case SalesGuide10:
		case SalesGuide50:
			PreferencesStaticContent.Sales++;
			break;
		case DeepSeaLantern:
			PreferencesStaticContent.LightTorch = true;
			break;
		case HookUpgrade35:
		case HookUpgrade50:
			PreferencesStaticContent.HookUpgrade++;
			break;
		case WeightUpgrade30:
		case WeightUpgrade90:
		case WeightUpgrade190:
		case WeightUpgrade290:
		case WeightUpgrade390:
		case WeightUpgrade490:
		case WeightUpgrade590:
			PreferencesStaticContent.WeightUpgrade++;
			break;
		case Treasury:
			items.get(chooseType).status = 0;
			gameScreen.BoughtATreasureBox();
			break;
		}
		// Saved for every type, including the treasure, after the counter or flag has changed.
		PreferencesStaticContent.SaveItemsAndTrophies(gameScreen.game.context);
	}

	/**
	 * Hit boxes use the same layout coordinates as the drawn buttons: button_ok at (100, 650) is
	 * covered by 100 < x < 177 and 650 < y < 727.
	 */
	private static boolean OKTouched(Motion motion) {
		return motion.x > 100 && motion.x < 177 && motion.y > 650
				&& motion.y < 727;
	}

	/**
	 * Matches the close button DrawNoMoney draws at (397, 272); there is no right-hand x limit.
	 */
	private static boolean NoMoneyCloseTouched(Motion motion) {
		return motion.x > 397 && motion.y > 272 && motion.y < 340;
	}

	/**
	 * Either the close button at (420, 175) or the cancel area at the bottom, in the same y band
	 * as the OK button.
	 */
	private static boolean ChooseCancelTouched(Motion motion) {
		return (motion.x > 420 && motion.y > 175 && motion.y < 240)
				|| (motion.x > 294 && motion.x < 410 && motion.y > 650 && motion.y < 727);
	}

	private static boolean CloseTouched(Motion motion) {
		return motion.x > 420 && motion.y > 175 && motion.y < 240;
	}

	/**
	 * Uses index, the row of the last release, so it must be called while index still points at
	 * the pressed row; an exact balance counts as enough.
	 */
	private static boolean EnoughMoney() {
		return PreferencesStaticContent.Money >= items.get(index).value;
	}
	/**
	 * Fling state set by CheckSlide: 1 fast and 2 slower toward positive depth (finger moved
	 * down), 3 fast and 4 slower toward negative depth, 0 none.
	 */
	private static int quickSlide;

	/**
	 * Starts a quick slide when the touch moved fast enough since it began.
	 */
	private static void CheckSlide(Motion motion) {
		if (motion != null && touchMotion != null) {
			// Speed is y distance over the time difference divided by 1000. Example: 300 units
			// over a difference of 150 gives 300 / 0.15 = 2000 > 1500, so quickSlide 1. A zero
			// difference with movement gives an infinite float speed and the fast fling; with no
			// movement it is NaN and nothing changes. Speeds between -600 and 600 leave quickSlide
			// as it was.
			float time = (int) (motion.time - touchMotion.time) / 1000f;
			float v = (motion.getY() - touchMotion.getY()) / time;
			if (v > 1500)
				quickSlide = 1;
			else if (v > 600)
				quickSlide = 2;
			else if (v < -1500)
				quickSlide = 3;
			else if (v < -600)
				quickSlide = 4;
		}
	}
	/**
	 * stickDepth is the y of the previous event, used for drag deltas; stickDepth2 is the
	 * touch-down y, used for the press test.
	 */
	private static float stickDepth, stickDepth2;
	/**
	 * Scroll offset added to every row top: 0 shows row 0 at y 220, and at -2530 the last row's
	 * top is 220 - 2530 + 27 * 110 = 660, so it ends at 770, the bottom of the clip area set in
	 * Draw.
	 */
	private static float depth = 0f;
	private static boolean slide = false;

	/**
	 * Updates the scrolling of the item list.
	 * 
	 * @param gameTime
	 *            game time
	 */
	public static void Logic(GameTime gameTime) {
		// spring back when scrolled past either end
		if (depth > 0 && slide)
			depth -= gameTime.ElapsedTime * 200 * (depth / 100 + 0.6f);
		else if (depth < -2530 && slide)
			depth += gameTime.ElapsedTime * 200 * ((-2530 - depth) / 100 + 0.6f);
		// Fling speed is 1000 per unit of ElapsedTime for quickSlide 1 and 3 and 500 for 2 and 4;
		// the spring-back above grows with the overshoot, e.g. 100 past the top gives 200 * (1 +
		// 0.6) = 320 per unit.
		if (quickSlide == 1)
			depth += gameTime.ElapsedTime * 1000;
		else if (quickSlide == 3)
			depth -= gameTime.ElapsedTime * 1000;
		if (quickSlide == 2)
			depth += gameTime.ElapsedTime * 500;
		else if (quickSlide == 4)
			depth -= gameTime.ElapsedTime * 500;
		// A fling stops once it runs 50 past either end, and the spring-back then pulls the list
		// back, since slide is always true when a fling was started.
		if (depth > 50 || depth < -2580)
			quickSlide = 0;

	}

	/**
	 * Draws the shop.
	 * 
	 * @param viewport
	 *            target viewport
	 * @param gameTime
	 *            game time
	 */
	public static void Draw(ViewPort viewport, GameTime gameTime) {
		DrawStatic(viewport);
		DrawMoney(viewport);
		// In Status_Choose the list, scroll bar and close button are hidden, and only the dialog
		// is drawn over the background.
		if (status != Status_Choose) {
			// glScissor takes window pixels with the origin at the bottom-left, so the band 31 to
			// 600 of an 800-tall layout, counted from the bottom, is y 200 to 769 from the top;
			// rows are cut off under the header. The values are scaled to the real ClientHeight.
			viewport.gl.glScissor(0,
					(int) (31f * viewport.ClientHeight / 800f),
					(int) viewport.ClientWidth,
					(int) (569f * viewport.ClientHeight / 800f));
			viewport.gl.glEnable(GL10.GL_SCISSOR_TEST);
			DrawItems(viewport, depth);
			viewport.gl.glDisable(GL10.GL_SCISSOR_TEST);
			DrawScroll(viewport, depth);
			// The close button is drawn after the scissor test is disabled so it is not clipped.
			viewport.Draw(button_close, null, v1.Set(420, 175));
		}
		if (status == Status_NoMoney) {
			DrawNoMoney(viewport);
		} else if (status == Status_Choose) {
			DrawChoose(viewport);
		}
		
	}

	private static Vector2 tempVector = new Vector2(), tempVector2 = new Vector2();

	private static void DrawMoney(ViewPort viewport) {
		// The balance is turned into decimal digits and drawn with the coin font at (240, 122).
		DrawStringCoins(PreferencesStaticContent.Money + "", tempVector.Set(
				240, 122), viewport);
	}
	/**
	 * Digits are drawn one after another, each advancing x by its glyph width; any other character
	 * leaves a gap of 20. After the text, the Font.c glyph at '`' is drawn 2 to the right and 2
	 * higher.
	 */
	public static void DrawStringCoins(String text, Vector2 position, ViewPort viewport) {
		Vector2 pos = tempVector2.Set (position.X, position.Y);
		for (char c:text.toCharArray()) {
			if (c >= '0' && c <= '9') {
				viewport.Draw(Font.coin[c - '0'], null, pos, null, 0f, 1f,
						ViewPort.SpriteEffects.None);
				pos.X = pos.X + Font.coin[c - '0'].SrcRect.Width;
			} else {
				pos.X += 20;
			}
		}
		pos.Y -= 2f;
		pos.X += 2;
		viewport.Draw(Font.c['`'], null, pos, null, 0f, 1f,
				ViewPort.SpriteEffects.None);
	}

	/**
	 * Scratch vectors reused by the draw calls in this class instead of allocating each frame;
	 * each is set right before the call that uses it.
	 */
	public static Vector2 v1 = new Vector2(), v2 = new Vector2();
	private static Rect r1 = new Rect();

	private static void DrawChoose(ViewPort viewport) {
		viewport.Draw(button_close, null, v1.Set(420, 175));
		viewport.Draw(conch, null, v1.Set(120, 400));
		viewport.Draw(button_ok, null, v1.Set(100, 650));
		viewport.Draw(button_cancel, null, v1.Set(303, 650));
		// The description comes from raw_items by type; the icon switch below draws at (200, 450),
		// with SalesGuide50 at x 184.
		raw_items[ChooseType].DrawChooseDescription(viewport);
		switch (ChooseType) {
		case LineUpgrade125:
			viewport.Draw(tLineUpgrade125, null, v1.Set(200, 450));
			break;
		case LineUpgrade200:
			viewport.Draw(tLineUpgrade200, null, v1.Set(200, 450));
			break;
		case LineUpgrade300:
			viewport.Draw(tLineUpgrade300, null, v1.Set(200, 450));
			break;
		case LineUpgrade400:
			viewport.Draw(tLineUpgrade400, null, v1.Set(200, 450));
			break;
		case LineUpgrade500:
			viewport.Draw(tLineUpgrade500, null, v1.Set(200, 450));
			break;
		case LineUpgrade600:
			viewport.Draw(tLineUpgrade600, null, v1.Set(200, 450));
			break;
		case LineUpgrade800:
			viewport.Draw(tLineUpgrade800, null, v1.Set(200, 450));
			break;
		case Blade1:
			viewport.Draw(tBlade1, null, v1.Set(200, 450));
			break;
		case Blade2:
			viewport.Draw(tBlade2, null, v1.Set(200, 450));
			break;
		case Blade3:
			viewport.Draw(tBlade3, null, v1.Set(200, 450));
			break;
		case FuelUpgrade100:
			viewport.Draw(tFuelUpgrade100, null, v1.Set(200, 450));
			break;
		case FuelUpgrade125:
			viewport.Draw(tFuelUpgrade125, null, v1.Set(200, 450));
			break;
		case FuelUpgrade150:
			viewport.Draw(tFuelUpgrade150, null, v1.Set(200, 450));
			break;
		case FuelUpgrade200:
			viewport.Draw(tFuelUpgrade200, null, v1.Set(200, 450));
			break;
		case SpeedUpgrade:
			viewport.Draw(tSpeedUpgrade, null, v1.Set(200, 450));
			break;
		case SalesGuide10:
			viewport.Draw(tSalesGuide10, null, v1.Set(200, 450));
			break;
		case SalesGuide50:
			viewport.Draw(tSalesGuide50, null, v1.Set(184, 450));
			break;
		case DeepSeaLantern:
			viewport.Draw(tDeepSeaLantern, null, v1.Set(200, 450));
			break;
		case HookUpgrade35:
			viewport.Draw(tHookUpgrade35, null, v1.Set(200, 450));
			break;
		case HookUpgrade50:
			viewport.Draw(tHookUpgrade50, null, v1.Set(200, 450));
			break;
		case WeightUpgrade30:
			viewport.Draw(tWeightUpgrade30, null, v1.Set(200, 450));
			break;
		case WeightUpgrade90:
			viewport.Draw(tWeightUpgrade90, null, v1.Set(200, 450));
			break;
		case WeightUpgrade190:
			viewport.Draw(tWeightUpgrade190, null, v1.Set(200, 450));
			break;
		case WeightUpgrade290:
			viewport.Draw(tWeightUpgrade290, null, v1.Set(200, 450));
			break;
		case WeightUpgrade390:
			viewport.Draw(tWeightUpgrade390, null, v1.Set(200, 450));
			break;
		case WeightUpgrade490:
			viewport.Draw(tWeightUpgrade490, null, v1.Set(200, 450));
			break;
		case WeightUpgrade590:
			viewport.Draw(tWeightUpgrade590, null, v1.Set(200, 450));
			break;
		case Treasury:
			viewport.Draw(tbox, null, v1.Set(200, 450));
			break;
		}
	}

	private static void DrawNoMoney(ViewPort viewport) {
		viewport.Draw(noMoney, null, v1.Set(52, 300));
		viewport.Draw(button_close, null, v1.Set(397, 272));
	}

	private static void DrawStatic(ViewPort viewport) {
		// GL_BLEND is turned on after the background and left on for the rest of the frame.
		viewport.Draw(SecondaryUIScreen.bg, null, v1.Set(0, 0));
		viewport.gl.glEnable(GL10.GL_BLEND);
		viewport.Draw(title, null, v1.Set(155, 30));
		viewport.Draw(yourCoin, null, v1.Set(39, 110));
		viewport.Draw(FishingScreen.box, null, v1.Set(21, 200));
	}

	private static void DrawItems(ViewPort viewport, float depth) {

		// only the rows that can be visible are drawn
		int begin = (int) (-depth / 110f);
		// When the list is pulled past the top, depth is positive and begin negative, so it is
		// clamped to row 0.
		if (begin < 0)
			begin = 0;
		// Six rows cover the 550-high visible list even when partly scrolled. Example: depth -330
		// draws rows 3 to 8; depth -2530 gives begin 23 and end 29, clamped to 28.
		int end = begin + 6;
		if (end >= maxItems)
			end = maxItems;
		for (int i = begin; i < end; i++)
			DrawItem(viewport, depth, i);
	}

	private static void DrawScroll(ViewPort viewport, float depth) {
		// The thumb is 249 long and its top moves from 222 at depth 0 to 502 at -2530. Example:
		// depth -1265 gives top 222 + 280 * 0.5 = 362 and bottom 611.
		float min = 222;
		float max = 0;
		float minDepth = -2530;
		float length = 249;
		if (depth <= 0 && depth >= minDepth) {
			min = 222 + 280 * depth / minDepth;
			max = min + length;
		} else if (depth > 0) {
			// Past the top, the thumb keeps its top and shrinks by the overshoot, but never below
			// 10.
			max = 222 + length - depth;
			if (max < min + 10)
				max = min + 10;
		} else if (depth < minDepth) {
			// Past the bottom, the top moves down by the overshoot while the bottom stays at 751,
			// again at least 10 long.
			min = 222 + 280 + (minDepth - depth);
			max = 222 + 280 + length;
			if (min + 10 > max)
				min = max - 10;
		}
		// The thumb is drawn in two halves, the top half from the top of the texture and the
		// bottom half from its bottom, so both ends of the image appear at any length.
		viewport.Draw(scroll,
				r1.Set(0, 0, scroll.SrcRect.Width, (max - min) / 2), v1
						.Set(433, min));
		viewport.Draw(scroll,
				r1.Set(0, scroll.SrcRect.Height - (max - min) / 2,
						scroll.SrcRect.Width, (max - min) / 2), v1.Set(433, min
						+ (max - min) / 2));
	}

	private static void DrawItem(ViewPort viewport, float depth, int index) {
		// Row top in layout coordinates; the inverse of the row formula in DoInput.
		float h = 220 + depth + index * 110;
		switch (items.get(index).status) {
		case 0:
			// The pressed buyable row is drawn at 1.05 scale and raised by 2.5% of lockedRow's
			// height.
			if (index == indexForBig)
				viewport.Draw(
						buyableRow,
						null,
						v1.Set(140, h - lockedRow.SrcRect.Height * 0.025f), v2
								.Set(1.05f, 1.05f), 0, 1, ViewPort.SpriteEffects.None);
			else
				viewport.Draw(buyableRow, null, v1.Set(140, h));
			break;
		case -1:
			viewport.Draw(boughtRow, null, v1.Set(140, h));
			// Bought rows also get iconBox at x 38, left of the row background.
			viewport.Draw(iconBox, null, v1.Set(38, h));
			break;
		case 1:
			viewport.Draw(lockedRow, null, v1.Set(140, h));
			break;
		}
		// The item draws its own content over the background at the same row top.
		items.get(index).Draw(viewport, h);
	}

	public static void ReAssignItems() {
	}

	/**
	 * Handles the back key.
	 */
	public static void DoOnBack() {
		// Back closes an open dialog, or leaves the shop from the list; each case first stops any
		// fling or spring-back.
		switch (status) {
		case Status_Normal: {
			Reset();
			gameScreen.ChangePlayState(FishingScreen.PlayState.SecondUI);
			break;
		}
		case Status_NoMoney: {
			Reset();
			status = Status_Normal;
			break;
		}
		case Status_Choose: {
			Reset();
			status = Status_Normal;
			break;
		}
		}
	}
}
