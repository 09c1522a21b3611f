/*
 * Runs the results screen shown after a fishing run, with all of its state held in static fields.
 * LoadTexture1, LoadTexture2 and LoadTexture3 pull named regions out of three bitmaps, and Draw
 * dereferences several of them, so they must run first. Each frame, Logic moves the displayed
 * depth, profit, kill and money figures toward their targets in FishingScreen and
 * PreferencesStaticContent. Draw renders the background, the statistics and a browsable list of
 * newly found fish selected by trophyIndex. DoInput ignores touches until the depth counter has
 * caught up, then highlights buttons while a finger is down and changes the play state of
 * gameScreen on release.
 */
package x.ninjafish;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL11;

import android.view.MotionEvent;

import x.GLsupport.ViewPort;
import x.sound.SoundEffectManager;
import x.tex.GameStaticContent;
import x.tex.Texture2D;
import x.tex.Vector2;
import x.util.Font;
import x.util.Motion;

public class SecondaryUIScreen {
	public static Texture2D titleMain, play, play_pressed, setting,
			setting_pressed, bg, main, newFishFound, noFishFound, button_new;
	private static Texture2D button_again, button_shop, button_trophy, depthBackdrop,
			text, recordBanner, title, left, youKilled, youEarned;
	public static FishingScreen gameScreen;
	private static Vector2 tempVector = new Vector2();
	private static Vector2 tempVector2 = new Vector2();

	/**
	 * Set while a finger is down or moving over a button and cleared by falseAll; DrawBackground
	 * enlarges the pressed button and DrawTrophies nudges the pressed arrow outward by 5 px.
	 */
	private static boolean leftArrowPressed, rightArrowPressed,
	trophyPressed, shopPressed, againPressed;
	
	/**
	 * Displayed values that Logic steps toward their targets each frame; the two money fields
	 * count only the amount above FishingScreen.lastMoney and FishingScreen.lastCareerMoney.
	 */
	private static int moneyShow=0, moneyCareerShow=0, depthShow=0, profitShow=0, fishKilledShow=0;
	/**
	 * X position of the sliding record banner; iniAll sets it to -400, which DrawBackground treats
	 * as "not yet moving", and Logic moves it right to 40.
	 */
	private static float newDepthX;

	public static int textureID1;
	private static int textureIDMain, textureIDBg;
	/**
	 * new_item and new_record only make sure the new-item and coin sounds are registered once;
	 * newDepth chooses the record banner over the plain depth backdrop.
	 */
	public static boolean  new_item=false,new_record=false, soundPlayed=false, newDepth;
	
	/**
	 * Subtracted from the fish sprite's y so it sits inside the panel: its centre lands at 570 -
	 * 112 = 458.
	 */
	static final int trophyOffset=112;
	/**
	 * Index into Fish.newFishList; DoInput may push it to -1 or to the list size, and DrawTrophies
	 * wraps it back into range before using it.
	 */
	static int trophyIndex;

	public static void Reset() {
	}

	/**
	 * Loads the bitmap for texID, fetches the results-screen regions by name from it and clears
	 * any leftover pressed flags; a failed load throws NoneBitmapException before any field is
	 * assigned.
	 */
	public static void LoadTexture1(int texID) throws GameStaticContent.NoneBitmapException {
		textureID1 = texID;
		GameStaticContent.LoadBitmap(textureID1);
		button_again = GameStaticContent.getTexture(textureID1,
				"button_fishagain");
		button_shop = GameStaticContent.getTexture(textureID1,
				"button_shop");
		button_trophy = GameStaticContent.getTexture(textureID1,
				"button_trhopies");
		depthBackdrop = GameStaticContent.getTexture(textureID1, "bg_depth");
		text = GameStaticContent.getTexture(textureID1, "text");
		recordBanner = GameStaticContent.getTexture(textureID1,
				"bg_newrecord");
		title = GameStaticContent.getTexture(textureID1, "title");
		left = GameStaticContent.getTexture(textureID1, "button_left");
		newFishFound = GameStaticContent.getTexture(textureID1,
				"text_newfishfound");
		noFishFound = GameStaticContent.getTexture(textureID1,
				"text_nonewfishfound");
		youKilled = GameStaticContent.getTexture(textureID1,
				"bg_fishkilled");
		youEarned = GameStaticContent.getTexture(textureID1,
				"bg_yourearned");
		falseAll();
	}

	public static void LoadTexture2(int texID) throws GameStaticContent.NoneBitmapException {
		textureIDMain = texID;
		GameStaticContent.LoadBitmap(textureIDMain);
		main = GameStaticContent.getTexture(textureIDMain, "bg_main");
		titleMain = GameStaticContent.getTexture(textureIDMain, "title");
		setting = GameStaticContent.getTexture(textureIDMain, "button_option");
		setting_pressed = GameStaticContent.getTexture(textureIDMain,
				"button_option_relase");
		button_new = GameStaticContent.getTexture(textureIDMain, "button_new");

	}
	public static void LoadTexture3(int texID) throws GameStaticContent.NoneBitmapException {
		textureIDBg = texID;
		GameStaticContent.LoadBitmap(textureIDBg);
		bg = GameStaticContent.getTexture(textureIDBg, "bg_ui");
		// Both the normal and the pressed play button point at the same region.
		play = play_pressed = GameStaticContent.getTexture(textureIDBg, "button_play");

	}

	/**
	 * Releases the bitmaps for textureID1 and textureIDMain and drops every texture reference, so
	 * Draw cannot run again until the load methods have been called.
	 */
	public static void UnloadTexture() {
		GameStaticContent.UnloadBitmap(textureID1);
		GameStaticContent.UnloadBitmap(textureIDMain);
		bg = null;
		main = null;
		titleMain = null;
		play = null;
		play_pressed = null;
		setting = null;
		setting_pressed = null;
		newFishFound = null;
		noFishFound = null;
		button_new = null;
		button_again = null;
		button_shop = null;
		button_trophy = null;
		depthBackdrop = null;
		text = null;
		recordBanner = null;
		title = null;
		left = null;
		youKilled = null;
		youEarned = null;
		
	}

	public static void falseAll() {
		rightArrowPressed = leftArrowPressed = trophyPressed = shopPressed = againPressed = false;
	}
	/**
	 * Hides the record banner off screen and clears newDepth; Logic later slides the banner in
	 * only if newDepth is set to true after this.
	 */
	public static void iniAll() {
		newDepthX=-400;
		newDepth=false;
	}

	/**
	 * Hit zones use exclusive bounds in screen pixels: shop x 60–220 and trophies x 260–420 on the
	 * band y 680–760, again x 80–400 on y 580–660, and the arrows x 50–130 and 380–460 on y
	 * 430–510. Down and move events only highlight a button, while up events act on it.
	 */
	public static void DoInput(ArrayList<Motion> touchTrace) {

		for (int i = 0; i < touchTrace.size(); i++) {
			Motion t = touchTrace.get(i);
			// input is only accepted once the depth counter has finished
			if(depthShow==FishingScreen.depthReached)
			{
			if (t.getAction() == MotionEvent.ACTION_DOWN
					|| t.getAction() == MotionEvent.ACTION_MOVE) {
				// Clearing every flag first means only the button under the finger stays
				// highlighted, and dragging off a button drops its highlight.
				falseAll();
				float x = t.getX();
				float y = t.getY();
				if (y > 680 && y < 760) {
					if (x > 60 && x < 220) {
						shopPressed = true;

					} else if (x > 260 && x < 420) {
						trophyPressed = true;
					}
				} else if (y > 580 && y < 660) {
					if (x > 80 && x < 400) {
						againPressed = true;
					}
				} else if (y > 430 && y < 510) {
					// The index steps only on ACTION_DOWN; otherwise every ACTION_MOVE event of a
					// held finger would step it again.
					if (t.getAction() == MotionEvent.ACTION_DOWN) {
						if (x > 50 && x < 130) {
							leftArrowPressed = true;
							trophyIndex--;

						} else if (x > 380 && x < 460) {
							rightArrowPressed = true;
							trophyIndex++;

						}
					}

				}

			} else if (t.getAction() == MotionEvent.ACTION_UP) {
				// A release triggers a button only if the finger is still inside that zone;
				// gameScreen must be set, or ChangePlayState throws.
				float x = t.getX();
				float y = t.getY();
				falseAll();
				if (y > 680 && y < 760) {
					if (x > 60 && x < 220) {
						FishingScreen.playButtonSound();
						gameScreen.ChangePlayState(FishingScreen.PlayState.ItemUI);

					} else if (x > 260 && x < 420) {
						FishingScreen.playButtonSound();
						gameScreen.ChangePlayState(FishingScreen.PlayState.TrophyUI);
					}
				} else if (y > 580 && y < 660) {
					if (x > 80 && x < 400) {
						FishingScreen.playButtonSound();
						gameScreen.ChangePlayState(FishingScreen.PlayState.preReady);
					}
				} else if (y > 430 && y < 510) {
					// Releasing over an arrow only clears its flag, which falseAll has already
					// done; the index changed on the down event.
					if (x > 50 && x < 130) {
						leftArrowPressed = false;

					} else if (x > 380 && x < 460) {
						rightArrowPressed = false;

					}

				}
			}}
		}

	}

	/**
	 * Each counter eases toward its target with integer steps. While more than a set margin
	 * behind, it gains gap/20 (depth) or gap/10 (the others). That step is at least 1, since the
	 * gap is over the margin. Within the margin it gains 1 per frame, and at or above the target
	 * it snaps to the target.
	 */
	public static void Logic(GameTime gameTime) {
		if(!soundPlayed)
		{soundPlayed=true;
			
		}
		// Example: depthReached 1000 and depthShow 0 gives +50, then +47 (950/20), and so on; once
		// within 20 it climbs by 1 per frame.
		if(depthShow<FishingScreen.depthReached-20)
		{
			depthShow+=(FishingScreen.depthReached-depthShow)/20;
		}
		else if(depthShow<FishingScreen.depthReached)
		{
			depthShow++;
		}
		else
		{
			// Depth has finished counting, which also unlocks DoInput; the record banner then
			// slides by ElapsedTime * 1000 per frame until it is clamped at x = 40.
			depthShow=FishingScreen.depthReached;
			if(newDepth)
			{
				if(newDepthX<40)
				{
					newDepthX+=gameTime.ElapsedTime*1000;
				}
				else
				{
					newDepthX=40;
					// The coin sound is registered once, and only when sound is enabled; with
					// sound off new_record stays false.
					if(PreferencesStaticContent.sound && !new_record)
					{
						new_record=true;
						GameActivity.SEManager.Register(SoundEffectManager.collectcoin);
						}
					
					}
			}
			}
		if(profitShow<FishingScreen.profit-10)
		{
			profitShow+=(FishingScreen.profit-profitShow)/10;
		}
		else if(profitShow<FishingScreen.profit)
		{
			profitShow++;
		}
		else
			profitShow=FishingScreen.profit;

		if(fishKilledShow<FishingScreen.fishKilled-10)
		{
			fishKilledShow+=(FishingScreen.fishKilled-fishKilledShow)/10;
		}
		else if(fishKilledShow<FishingScreen.fishKilled)
		{
			fishKilledShow++;
		}
		else
			fishKilledShow=FishingScreen.fishKilled;
		// The target is the money gained since lastMoney: Money 500 and lastMoney 300 give a
		// target of 200, reached by +20, +18, ... and then single steps.
		if(moneyShow+FishingScreen.lastMoney<PreferencesStaticContent.Money-10)
		{	
			moneyShow+=(PreferencesStaticContent.Money-FishingScreen.lastMoney-moneyShow)/10;
		}
		else if(moneyShow+FishingScreen.lastMoney<PreferencesStaticContent.Money){
			moneyShow++;
		}
		else
			moneyShow=PreferencesStaticContent.Money-FishingScreen.lastMoney;
		// Same easing as the money counter, applied to career money above lastCareerMoney.
		if(moneyCareerShow+FishingScreen.lastCareerMoney<PreferencesStaticContent.MoneyCareer-10)
		{	
			moneyCareerShow+=(PreferencesStaticContent.MoneyCareer-FishingScreen.lastCareerMoney-moneyCareerShow)/10;
		}
		else if(moneyCareerShow+FishingScreen.lastCareerMoney<PreferencesStaticContent.MoneyCareer){
			moneyCareerShow++;
		}
		else
			moneyCareerShow=PreferencesStaticContent.MoneyCareer-FishingScreen.lastCareerMoney;
	}

	/**
	 * The order sets layering: the background and buttons go first, and the numbers and fish panel
	 * are drawn on top.
	 */
	public static void Draw(ViewPort viewport, GameTime gameTime) {
		DrawBackground(viewport, gameTime);
		DrawStatistics(viewport, gameTime);
		DrawTrophies(viewport, gameTime);
		
	}

	private static void DrawTrophies(ViewPort viewport, GameTime gameTime) {

		// Vertical scale of the fish panel; the panel is centred on x 240 and, after scaling its
		// height by 0.8, on y 453.
		float f=0.8f;
		viewport.Draw(FishingScreen.fish_bg, null,
				tempVector.Set(240-FishingScreen.fish_bg.SrcRect.Width/2f, 453-FishingScreen.fish_bg.SrcRect.Height*f/2),Fish.tempVector.Set(1, f), 0, 1,
				ViewPort.SpriteEffects.None);
		if(Fish.newFishList.isEmpty())
		{
			viewport.Draw(noFishFound, null,
					Fish.tempVector.Set(240-noFishFound.SrcRect.Width/2f, 438));
		}
		else
			  {viewport.Draw(newFishFound, null,
					Fish.tempVector.Set(240-newFishFound.SrcRect.Width/2f, 374));
			  }
		// The new-item sound is registered only the first time a non-empty list is drawn with
		// sound on. The index then wraps: past the end goes to 0, and below 0 goes to the last
		// entry.
		if(!Fish.newFishList.isEmpty())
		{if(PreferencesStaticContent.sound && !new_item)
			{
			
			GameActivity.SEManager.Register(SoundEffectManager.new_item);
			new_item=true;
			}
				// wrap the selection around the list of new fish
				if (trophyIndex > Fish.newFishList.size()-1)
					trophyIndex = 0;
				else if (trophyIndex < 0)
					trophyIndex = Fish.newFishList.size()-1;
			// Each entry of newFishList is an id used both to index FishingScreen.fishes and to
			// pick the label in DrawTrophyName.
			Texture2D tex=FishingScreen.fishes[Fish.newFishList.get(trophyIndex)];
			// Drawn at 0.8 scale, so subtracting 2/5 of the width centres the sprite on x 240.
			viewport.Draw(tex, null,
					tempVector.Set(240-tex.SrcRect.Width*2f/5f, 570- tex.SrcRect.Height*2f/5f-trophyOffset), tempVector2.Set(0.8f, 0.8f), 0, 1,
					ViewPort.SpriteEffects.None);
			// Arrows appear only when there is more than one fish to browse.
			if (Fish.newFishList.size() > 1) {
				float x = 0;
				float x2 = 0;
				if (leftArrowPressed)
					x = 5;
				if (rightArrowPressed)
					x2 = 5;
				viewport.Draw(left, tempVector.Set(60-x, 430));
				// The right arrow reuses the left arrow texture, mirrored horizontally.
				viewport.Draw(left, null, tempVector.Set(380+x2, 430), null, 0,
						1, ViewPort.SpriteEffects.FlipHorizontally);
			}

			DrawTrophyName(viewport,Fish.newFishList.get(trophyIndex),518);
		}
	}
	
	private static void DrawStatistics(ViewPort viewport, GameTime gameTime)
	{
		// The three figures sit to the right of the backdrops that DrawBackground places at y 115,
		// 188 and 263.
		DrawStringDepth(depthShow+"",tempVector.Set(300,127),viewport);
		DrawStringCoinFirst(profitShow+"",tempVector.Set(300,205),viewport);
		DrawStringPlain(fishKilledShow+"",tempVector.Set(330,280),viewport);
	}
	
	private static void DrawBackground(ViewPort viewport, GameTime gameTime)
	{
		// The full-screen background is drawn before blending is enabled; every later sprite, here
		// and in the other draw methods, is alpha-blended.
		viewport.Draw(bg, null, tempVector2.Set(0,0));
		viewport.gl.glEnable(GL11.GL_BLEND);
		viewport.Draw(title, null, Fish.tempVector.Set(40,30));
		// The sliding banner replaces the depth backdrop only once newDepth is set and iniAll's
		// -400 has been changed by Logic.
		if(newDepth && newDepthX!=-400)
		viewport.Draw(recordBanner, null, Fish.tempVector.Set(newDepthX,115));
		else
		viewport.Draw(depthBackdrop, null, Fish.tempVector.Set(40,115));
		viewport.Draw(youEarned, null, Fish.tempVector.Set(40,188));
		viewport.Draw(youKilled, null, Fish.tempVector.Set(40,263));
		
		// pressed buttons are drawn enlarged around the same centre
		if (againPressed) {
			viewport.Draw(button_again, null,
					Fish.tempVector.Set(240-button_again.SrcRect.Width*1.25f/2,620-button_again.SrcRect.Height*1.25f/2),
					Fish.tempVector1.Set(1.25f, 1.25f), 0, 1,
					ViewPort.SpriteEffects.None);
		} else
			viewport.Draw(button_again, null,
					Fish.tempVector.Set(240-button_again.SrcRect.Width/2f,620-button_again.SrcRect.Height/2f));
		if (shopPressed) {
			viewport.Draw(button_shop, null,
					Fish.tempVector.Set(140-button_shop.SrcRect.Width*1.25f/2,720-button_shop.SrcRect.Height*1.25f/2),
					Fish.tempVector1.Set(1.25f, 1.25f), 0, 1,
					ViewPort.SpriteEffects.None);
		} else
			viewport.Draw(button_shop, null,
					Fish.tempVector.Set(140-button_shop.SrcRect.Width/2f,720-button_shop.SrcRect.Height/2f));
		if (trophyPressed) {
			viewport.Draw(button_trophy, null,
					Fish.tempVector.Set(340-button_trophy.SrcRect.Width*1.25f/2,720-button_trophy.SrcRect.Height*1.25f/2),
					Fish.tempVector1.Set(1.25f, 1.25f), 0, 1,
					ViewPort.SpriteEffects.None);
		} else
			viewport.Draw(button_trophy, null,
					Fish.tempVector.Set(340-button_trophy.SrcRect.Width/2f,720-button_trophy.SrcRect.Height/2f));
		// The badge for new finds is drawn over the trophy button, offset by a quarter of its size
		// from (250, 680).
		if(!Fish.newFishList.isEmpty())
			viewport.Draw(button_new, null,
					Fish.tempVector.Set(250-button_new.SrcRect.Width/4f,680- button_new.SrcRect.Height/4f));
	}

	/**
	 * Maps ids 1 to 32 to a label drawn at 0.75 scale, 13 px above desY at x 240; any other id
	 * draws nothing.
	 */
	public static void DrawTrophyName(ViewPort viewport, int index, float desY) {
		switch (index) {
		case 1:
			Item.DrawStringM("Tapperd Toby ", viewport,
					tempVector.Set(240, desY- 13), tempVector2.Set(0.75f, 0.75f));
			break;
		case 2:
			Item.DrawStringM("Clow Fish ", viewport,
					tempVector.Set(240, desY- 13), tempVector2.Set(0.75f, 0.75f));
			break;
		case 3:
			Item.DrawStringM("Surgeonfish ", viewport,
					tempVector.Set(240, desY- 13), tempVector2.Set(0.75f, 0.75f));

			break;
		case 4:
			Item.DrawStringM("Bull Conch ", viewport,
					tempVector.Set(240, desY- 13), tempVector2.Set(0.75f, 0.75f));
			break;
		case 5:
			Item.DrawStringM("Spotted Cardinal ", viewport,
					tempVector.Set(240, desY- 13), tempVector2.Set(0.75f, 0.75f));
			break;
		case 6:
			Item.DrawStringM("Long Rope ", viewport,
					tempVector.Set(240, desY- 13), tempVector2.Set(0.75f, 0.75f));
			break;
		case 7:
			Item.DrawStringM("Pie fish ", viewport,
					tempVector.Set(240, desY- 13), tempVector2.Set(0.75f, 0.75f));
			break;		
		case 8:
			Item.DrawStringM("Crab ", viewport,
					tempVector.Set(240, desY- 13), tempVector2.Set(0.75f, 0.75f));
			break;
		case 9:
			Item.DrawStringM("Turtle ", viewport,
					tempVector.Set(240, desY- 13), tempVector2.Set(0.75f, 0.75f));
			break;
		case 10:
			Item.DrawStringM("Hippocampus ", viewport,
					tempVector.Set(240, desY- 13), tempVector2.Set(0.75f, 0.75f));
			break;
		case 11:
			Item.DrawStringM("Little Fly ", viewport,
					tempVector.Set(240, desY- 13), tempVector2.Set(0.75f, 0.75f));
			break;
		case 12:
			Item.DrawStringM("Bannerfish ", viewport,
					tempVector.Set(240, desY- 13), tempVector2.Set(0.75f, 0.75f));
			break;
		case 13:
			Item.DrawStringM("Angler ", viewport,
					tempVector.Set(240, desY- 13), tempVector2.Set(0.75f, 0.75f));
			break;
		case 14:
			Item.DrawStringM("Pride Nose ", viewport,
					tempVector.Set(240, desY- 13), tempVector2.Set(0.75f, 0.75f));
			break;
		case 15:
			Item.DrawStringM("Baby Whale ", viewport,
					tempVector.Set(240, desY- 13), tempVector2.Set(0.75f, 0.75f));
			break;
		case 16:
			Item.DrawStringM("Bubblegum ", viewport,
					tempVector.Set(240, desY- 13), tempVector2.Set(0.75f, 0.75f));
			break;
		case 17:
			Item.DrawStringM("Obsidian Damsel ", viewport,
					tempVector.Set(240, desY- 13), tempVector2.Set(0.75f, 0.75f));
			break;
		case 18:
			Item.DrawStringM("Frog Fish ", viewport,
					tempVector.Set(240, desY- 13), tempVector2.Set(0.75f, 0.75f));
			break;
		case 19:
			Item.DrawStringM("Pink Chick ", viewport,
					tempVector.Set(240, desY- 13), tempVector2.Set(0.75f, 0.75f));
			break;
		case 20:
			Item.DrawStringM("Killer Whale ", viewport,
					tempVector.Set(240, desY- 13), tempVector2.Set(0.75f, 0.75f));
			break;
		case 21:
			Item.DrawStringM("Lazy Bug ", viewport,
					tempVector.Set(240, desY- 13), tempVector2.Set(0.75f, 0.75f));
			break;
		case 22:
			Item.DrawStringM("Deep Angler ", viewport,
					tempVector.Set(240, desY- 13), tempVector2.Set(0.75f, 0.75f));
			break;
		case 23:
			Item.DrawStringM("Empty Can", viewport,
					tempVector.Set(240, desY- 13), tempVector2.Set(0.75f, 0.75f));
			break;
		case 24:
			Item.DrawStringM("Leftover", viewport,
					tempVector.Set(240, desY- 13), tempVector2.Set(0.75f, 0.75f));
			break;
		case 25:
			Item.DrawStringM("Stylish Camera", viewport,
					tempVector.Set(240, desY- 13), tempVector2.Set(0.75f, 0.75f));
			break;
		case 26:
			Item.DrawStringM("Delicious Apple", viewport,
					tempVector.Set(240, desY- 13), tempVector2.Set(0.75f, 0.75f));
			break;
		case 27:
			Item.DrawStringM("Lovely Doll", viewport,
					tempVector.Set(240, desY- 13), tempVector2.Set(0.75f, 0.75f));
			break;
		case 28:
			Item.DrawStringM("Sweet Candy ", viewport,
					tempVector.Set(240, desY- 13), tempVector2.Set(0.75f, 0.75f));
			break;
		case 29:
			Item.DrawStringM("Shinny Coin ", viewport,
					tempVector.Set(240, desY- 13), tempVector2.Set(0.75f, 0.75f));
			break;
		case 30:
			Item.DrawStringM("Blood Diamond ", viewport,
					tempVector.Set(240, desY- 13), tempVector2.Set(0.75f, 0.75f));
			break;
		case 31:
			Item.DrawStringM("Golden Crown ", viewport,
					tempVector.Set(240, desY- 13), tempVector2.Set(0.75f, 0.75f));
			break;
		case 32:
			Item.DrawStringM("Champion Cup ", viewport,
					tempVector.Set(240, desY- 13), tempVector2.Set(0.75f, 0.75f));
			break;
		default: 
		}
	}

	public static void DrawStringCoinFirst(String word, Vector2 pos, ViewPort Viewport) {
		// The position is copied into tempVector so the caller's vector stays untouched;
		// DrawStatistics already passes tempVector, so there the copy rewrites the same values.
		pos = tempVector.Set(pos.X, pos.Y);
		// The '`' glyph is drawn 2 px higher than the text, and the text then starts after its
		// full width.
		pos.Y-=2;
		Viewport.Draw(Font.c['`'], null, pos, null, 0, 1,
				ViewPort.SpriteEffects.None);
		pos.Y+=2;
		pos.X+=Font.c['`'].SrcRect.Width;
		
		// Glyphs come from Font.c indexed by character and overlap by 2 px; a character with no
		// glyph leaves a 20 px gap.
		for (char c : word.toCharArray()) {
			if (Font.c[c] != null) {
				Viewport.Draw(Font.c[c], null, pos, null, 0, 1,
						ViewPort.SpriteEffects.None);
				pos.X += Font.c[c].SrcRect.Width - 2;
			} else
				pos.X += 20;
		}
	}
	/**
	 * Same spacing as DrawStringCoinFirst, but the '`' glyph is drawn after the text, raised 2 px.
	 */
	public static void DrawStringCoinLast(String word, Vector2 pos, ViewPort Viewport) {
		pos = tempVector.Set(pos.X, pos.Y);
		
		for (char c : word.toCharArray()) {
			if (Font.c[c] != null) {
				Viewport.Draw(Font.c[c], null, pos, null, 0, 1,
						ViewPort.SpriteEffects.None);
				pos.X += Font.c[c].SrcRect.Width - 2;
			} else
				pos.X += 20;
		}
		pos.Y-=2;
		
		Viewport.Draw(Font.c['`'], null, pos, null, 0, 1,
				ViewPort.SpriteEffects.None);
	}

	/**
	 * Only the digits 0–9 are drawn, from Font.dis, with a 5 px overlap; any other character
	 * advances 20 px. Font.dis[11] is then appended, so "120" draws three digits followed by that
	 * glyph.
	 */
	public static void DrawStringDepth(String word, Vector2 pos, ViewPort Viewport) {
		pos = tempVector.Set(pos.X, pos.Y);
		for (char c : word.toCharArray()) {

			if (c >= '0' && c <= '9') {
				Viewport.Draw(Font.dis[c - '0'], null, pos, null, 0, 1,
						ViewPort.SpriteEffects.None);
				pos.X += Font.dis[c - '0'].SrcRect.Width - 5;
			} else
				pos.X += 20;
		}
		Viewport.Draw(Font.dis[11], null, pos, null, 0, 1,
				ViewPort.SpriteEffects.None);
	}

	/**
	 * Draws a string with the same 2 px overlap and 20 px gap for missing glyphs as the coin
	 * variants, but with no coin glyph; used for the fish-killed count.
	 */
	public static void DrawStringPlain(String word, Vector2 pos, ViewPort Viewport) {
		pos = tempVector.Set(pos.X, pos.Y);
		char[] cs = word.toCharArray();
		for (char c : cs) {

			if (Font.c[c] != null) {
				Viewport.Draw(Font.c[c], null, pos, null, 0, 1,
						ViewPort.SpriteEffects.None);
				pos.X += Font.c[c].SrcRect.Width - 2;
			} else
				pos.X += 20;
		}
	}

	
}
