/*
 * Runs a vertically scrolling trophy list whose state is held entirely in static fields shared by
 * input, logic and drawing. DoInput turns touches inside the list band into a scroll offset, a
 * selected row, a fling code and a hidden tap-sequence counter, and handles the close button.
 * Logic then moves the offset each tick, by the fling speed and by a spring that pulls it back
 * within its scroll range. Draw paints the background, the rows clipped to the list band, a scroll
 * thumb, the close button and the career earnings. LoadTexture must run before input or drawing
 * because it creates touchMotion, and gameScreen must be set before a close or back action.
 */
package x.ninjafish;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import x.GLsupport.ViewPort;
import x.tex.GameStaticContent;
import x.tex.Rect;
import x.tex.Texture2D;
import x.tex.Vector2;
import x.util.Font;
import x.util.Motion;

public class TrophyUIScreen
{
	/**
	 * depth is the list's scroll offset: 0 shows the first row at the top, and it grows more
	 * negative as the list scrolls down. stickDepth holds the finger's previous y, so each move
	 * adds only the new delta.
	 */
	private static float depth = 0,  stickDepth=0 ;
	static final float topLimit = 50 ;
	private static boolean slide = false;
	private static int secret = 0;
	/**
	 * Fling code set by CheckSlide and consumed by Logic: 1 is fast down, 2 is slow down, 3 is
	 * fast up, 4 is slow up, and 0 is none.
	 */
	private static int quickSlide=0;
	/**
	 * Number of rows; with eachHeight 200 the lowest rest offset is 500 - 200*24 = -4300.
	 */
	private static int maxItems = 24;
	private static Texture2D bg, title, smallBox, scroll,button_close,earning;
	private static Vector2 tempPos1 = new Vector2(), tempPos2 = new Vector2(),
			tempScale = new Vector2();
	private static Rect tempRect = new Rect();
	/**
	 * Row under the last press, computed in DoInput. DrawDeadFish enlarges and animates this row.
	 */
	public static int indexForBig = 0;
	private static Motion touchMotion;
	static FishingScreen gameScreen;
	private static int textureID,itemTouched1,itemTouched2;
	/**
	 * Stops any fling and spring-back but keeps depth, so the list reopens at the same scroll
	 * position.
	 */
	public static void Reset()
	{
		slide = false;
		quickSlide = 0;
	}
	
	/**
	 * Animation clock that Draw wraps into [0, 3) and turns into a frame number from 0 to 29.
	 */
	private static float TimeForSwim = 0;
	/**
	 * The small box texture comes from SecondaryUIScreen's sheet, not from screenID. A fresh
	 * touchMotion is created here, which case 0 of DoInput writes into.
	 */
	public static void LoadTexture(int screenID) throws GameStaticContent.NoneBitmapException
	{
		textureID = screenID;
		title = GameStaticContent.getTexture(screenID, "title2");
		smallBox = GameStaticContent.getTexture(SecondaryUIScreen.textureID1, "bg_shop(2)");

		scroll = GameStaticContent.getTexture(screenID, "scroll");
		button_close = GameStaticContent.getTexture(screenID, "button_close");
		earning = GameStaticContent.getTexture(screenID, "bg_careerearning");

		touchMotion = new Motion();
	}

	public static void DoInput(ArrayList<Motion> touchTrace)
	{
		for(Motion motion : touchTrace)
		{
			int action = motion.getAction();
			// Touches outside the list band (y below 195 or above 770) are handled as case 4: a
			// release that checks for a fling and the close button. Taps and drags there never
			// select a row or move the list.
			if(motion.getY() < topLimit+145|| motion.getY() > 770)
				action = 4;
			switch(action)
			{
				case 0: 
					quickSlide = 0;
					slide = false;
					stickDepth = motion.getY();
					touchMotion.Set(motion);
					// The row's top is drawn at depth + 270 + 200*row, so this inverts that. At
					// depth 0, a press at y 480 gives (480-270)/200 = 1.05, which is row 1. The
					// int cast truncates toward zero, so a press up to 200 above row 0 also gives
					// 0.
					indexForBig = (int)((-(depth) + motion.getY() - topLimit-200-20)/eachHeight);
					
					itemTouched1 = itemTouched2 = 0;
					// The last two rows each hold five small items, so a press there also records
					// which item, 1 to 5, or 0 for none.
					if(indexForBig == 22)
						itemTouched1 = CalItemPos1(motion);
					else if(indexForBig == 23)
						itemTouched2 = CalItemPos2(motion);					
					// Runs on every in-band press, including one that starts a drag, so each press
					// counts toward the hidden sequence.
					Secret();
					break;
				case 1: //up
					// Setting slide lets Logic spring the list back; it stays false during drags,
					// so the finger can pull past the ends.
					slide = true;
					depth += motion.getY() - stickDepth;
					stickDepth = motion.getY();
					CheckSlide(motion);
					
					if(motion.action == 1)
					{
						if(CloseTouched(motion))
						{
							FishingScreen.playButtonSound();
							gameScreen.ChangePlayState(FishingScreen.PlayState.SecondUI);
						}
					}
					
					break;
				// A drag clears any fling, so the list follows the finger only.
				case 2: //Drag
				{	
					quickSlide = 0;
					slide = false;
					depth += motion.getY() - stickDepth;
					stickDepth = motion.getY();
					break;
				}
				case 4:{// out of screen
					// The close button spans y 175 to 240, so a release between 175 and 195
					// reaches it here, and one from 195 on reaches it through case 1.
					if(motion.action == 1 && CloseTouched(motion))
					{
						FishingScreen.playButtonSound();
						gameScreen.ChangePlayState(FishingScreen.PlayState.SecondUI);
						break;
					}
					slide = true;
					CheckSlide(motion);
					break;
				}
				default:
					break;
			}
		}
	}
	
	/**
	 * The hit box is x beyond 420 and y between 175 and 240, the area where Draw places
	 * button_close.
	 */
	private static boolean CloseTouched(Motion motion)
	{
		return motion.x > 420 && motion.y > 125 + topLimit && motion.y < 240 ;
	}
	// hidden tap sequence on rows 1-3 grants bonus money
	private static void Secret()
	{
		// Rows 1, 2 and 3 move a counter from 0 to 12. Each row advances it only at certain states
		// and resets it at the others, while presses on other rows leave it as is. Tracing the
		// cases, the only path to 12 is rows 1,1,1,2,2,2,3,3,3,2,3,1.
		if(indexForBig == 1)
		{
			switch (secret)
			{
			case 0:
				secret++;
				break;
			case 1:
				secret++;
				break;
			case 2:
				secret++;
				break;
			case 3:
				secret = 0;
				break;
			case 4:
				secret = 0;
				break;
			case 5:
				secret = 0;
				break;
			case 6:
				secret = 0;
				break;
			case 7:
				secret = 0;
				break;
			case 8:
				secret = 0;
				break;
			case 9:
				secret = 0;
				break;
			case 10:
				secret = 0;
				break;
			case 11:
				secret++;
				break;
			default:
				break;
			}
		}
		else if(indexForBig == 2)
		{
			switch (secret)
			{
			case 0:
				secret = 0;
				break;
			case 1:
				secret = 0;
				break;
			case 2:
				secret = 0;
				break;
			case 3:
				secret++;
				break;
			case 4:
				secret++;
				break;
			case 5:
				secret++;
				break;
			case 6:
				secret = 0;
				break;
			case 7:
				secret = 0;
				break;
			case 8:
				secret = 0;
				break;
			case 9:
				secret++;
				break;
			case 10:
				secret = 0;
				break;
			case 11:
				secret = 0;
				break;
			default:
				break;
			}
		}
		else if(indexForBig == 3)
		{
			switch (secret)
			{
			case 0:
				secret = 0;
				break;
			case 1:
				secret = 0;
				break;
			case 2:
				secret = 0;
				break;
			case 3:
				secret = 0;
				break;
			case 4:
				secret = 0;
				break;
			case 5:
				secret = 0;
				break;
			case 6:
				secret++;
				break;
			case 7:
				secret++;
				break;
			case 8:
				secret++;
				break;
			case 9:
				secret = 0;
				break;
			case 10:
				secret++;
				break;
			case 11:
				secret = 0;
				break;
			default:
				break;
			}
		}
		
		// On the twelfth correct press the counter restarts and 10000 is added to both the
		// spendable and the career totals.
		if(secret == 12)
		{
			secret = 0;
			PreferencesStaticContent.Money += 10000;
			PreferencesStaticContent.MoneyCareer += 10000;
		}
	
	}
	/**
	 * Measures the average speed from the press stored in touchMotion to this release, not the
	 * last segment. A speed of 600 or less either way leaves quickSlide as it was; the press and
	 * drag cases have already reset it to 0.
	 */
	private static void CheckSlide(Motion motion)
	{
		if (motion != null&& touchMotion!=null)
		{
			// The time difference is divided by 1000. If it is zero, float division gives an
			// infinite speed, which selects a fast fling, or NaN when y is unchanged, which
			// matches no branch.
			float time = (int) (motion.time - touchMotion.time) / 1000.0f;
			float speed = (motion.getY() - touchMotion.getY()) / time;
			if (speed > 1500)
			{
				quickSlide = 1;
			}
			else if (speed > 600)
			{
				quickSlide = 2;
			}
			else if (speed < -1500)
			{
				quickSlide = 3;
			}
			else if (speed < -600)
			{
				quickSlide = 4;
			}
		}
		
	}
	/**
	 * Spring-back acts only after a release, and its pull grows with the overshoot. The fling then
	 * adds a fixed speed, 1000 or 500 per unit of ElapsedTime, until the offset passes 50 or
	 * -4300.
	 */
	public static void Logic(GameTime gameTime)
	{		
		
		if (depth > 0 && slide)
		{
			// For example, at depth 100 the list returns at 200*(100/100 + 0.6) = 320 per unit of
			// ElapsedTime, slowing to 120 as depth nears 0.
			depth -= gameTime.ElapsedTime * 200 * (depth / 100 + 0.6f);
		}
		else if (depth < (500 - eachHeight*maxItems) && slide)
		{
			depth += gameTime.ElapsedTime * 200 * ((500 - eachHeight*maxItems - depth) / 100 + 0.6f);
		}
		
		// fast slide
		if (quickSlide == 1)
		{
			depth += gameTime.ElapsedTime * 1000;
		}
		else if (quickSlide == 3)
		{
			depth -= gameTime.ElapsedTime * 1000;
		}
		// slow slide
		if (quickSlide == 2)
		{
			depth += gameTime.ElapsedTime * 500;
		}
		else if (quickSlide == 4)
		{
			depth -= gameTime.ElapsedTime * 500;
		}
		
		// The fling stops at 50, not 0, so a fling to the top overshoots slightly and the spring
		// then settles it.
		if (depth > topLimit || depth < (500 - eachHeight*maxItems))
		{
			quickSlide = 0;
		}
	}

	public static void Draw(ViewPort viewport, GameTime gameTime)
	{
		// (int)(TimeForSwim/0.1) steps the frame every 0.1 units, so the 3-unit wrap gives a
		// 30-frame cycle.
		TimeForSwim += gameTime.ElapsedTime;
		if(TimeForSwim > 3)
			TimeForSwim -= 3;
		viewport.Draw(SecondaryUIScreen.bg, null, tempPos1.Set(0, 0));
		
		viewport.gl.glEnable(GL10.GL_BLEND);
		viewport.Draw(title, null, tempPos1.Set(44, 15));
		viewport.Draw(FishingScreen.box, null,
				tempPos1.Set(21, 200));
		// GL scissor coordinates start at the window's bottom. This box covers 30 to 600 of 800
		// scaled units from the bottom, which is 200 to 770 from the top, the same band DoInput
		// accepts.
		viewport.gl.glScissor(0, (int) (30* viewport.ClientHeight/800.0f), (int) viewport.ClientWidth,
				(int) (570* viewport.ClientHeight/800.0f));
        viewport.gl.glEnable(GL10.GL_SCISSOR_TEST);
		// The rows are offset by an extra topLimit. The scroll thumb below gets the raw depth.
		DrawTrophies(viewport, depth+topLimit ,(int)(TimeForSwim/0.1f));
        viewport.gl.glDisable(GL10.GL_SCISSOR_TEST );
		
		DrawScroll(viewport, depth);
		viewport.Draw(button_close, null,
				tempPos1.Set(420,125+topLimit));
		DrawMoney(viewport);	
	}
	private static void DrawMoney(ViewPort viewport)
	{
		viewport.Draw(earning,tempPos1.Set(39,117));
		DrawStringCoins(""+PreferencesStaticContent.MoneyCareer, tempPos1.Set(298,135), viewport);
	}
	
	/**
	 * Draws each digit at 0.7 scale, advancing by the digit's scaled width, then appends the glyph
	 * Font.c['`']. The caller's position is copied into tempPos2 first, so pos itself is not
	 * moved.
	 */
	public static void DrawStringCoins(String text, Vector2 pos, ViewPort vp)
	{
		Vector2 startPos = tempPos2.Set(pos.X,pos.Y);
		for(char c : text.toCharArray())
		{
			// A character other than a digit leaves a 14-unit gap (20 * 0.7).
			if(c >= '0' && c <= '9')
			{
				vp.Draw(Font.coin[c - '0'], null, startPos,
						tempScale.Set(0.7f, 0.7f), 0f, 1, ViewPort.SpriteEffects.None);
				startPos.X += Font.coin[c-'0'].SrcRect.Width*tempScale.X;
			}
			else
				startPos.X += 20*tempScale.X; 
		}
		startPos.Y -= 3; 
		startPos.X += 2; 
		// The trailing glyph sits 3 units higher and 2 units further right than where the last
		// digit ended.
		vp.Draw(Font.c['`'], null, startPos, null, 0, 1, ViewPort.SpriteEffects.None);

	}
	private static void DrawTrophies(ViewPort viewport, float depth, int frame)
	{// should be from 0 to max trophy

		// Only rows that can intersect the visible band are drawn. For example, depth -1000 gives
		// begin 5 and end 11; six 200-unit rows cover the band, and end is capped at maxItems.
		int begin = ((int) (-depth / eachHeight));
		if (begin < 0)
			begin = 0;

		int end = begin + 6;

		if (end >= maxItems)
			end = maxItems;

		for (int i = begin; i < end; i++)
		{
			DrawDeadFish(viewport, depth, i, frame);
		}
	}
	
	/**
	 * Row height. The input, hit-test, culling and scroll-range formulas all assume this value.
	 */
	private static int eachHeight = 200;
	/**
	 * Row r shows trophy indexTrophy[r + 1], so rows 0 to 21 list trophies 1 to 22 in this
	 * reordered sequence. Rows 22 and 23 are drawn as groups of items 23 to 27 and 28 to 32.
	 */
	public static final int []indexTrophy = {
		0,1,5,9,13,17,
		2,6,10,14,18,
		3,7,11,15,19,
		4,8,12,16,20,
		21,22,23,24,25,26,27,28,29,30,31,32
	};
	
	private static void DrawDeadFish(ViewPort viewport, float depth, int order, int frame)
	{
		// With depth already including topLimit, the row's top is depth + 270 + 200*order,
		// matching the inverse in DoInput.
		float h = depth + topLimit+170 + eachHeight*order;
		
		boolean drawBright = PreferencesStaticContent.fish[indexTrophy[order+1]];
		
		if(order == indexForBig && drawBright)
		{
			// At 1.06 scale the image grows by 6%, so shifting it by 3% of its width and height
			// keeps it centred on the normal slot.
			viewport.Draw(FishingScreen.fish_bg, null,
					tempPos1.Set(240-FishingScreen.fish_bg.SrcRect.Width/2f-FishingScreen.fish_bg.SrcRect.Width*0.03f, h-25-0.03f*FishingScreen.fish_bg.SrcRect.Height),
						tempPos2.Set(1.06f,1.06f), 0, 1,ViewPort.SpriteEffects.None);
		}
		else
			viewport.Draw(FishingScreen.fish_bg, null,
					tempPos1.Set(240-FishingScreen.fish_bg.SrcRect.Width/2f, h-25));
		
		Texture2D tex =  FishingScreen.fishes[indexTrophy[order+1]];
		
		if(order == indexForBig && drawBright && indexTrophy[order+1] < 23)
		{
				// A trophy only animates when it is selected, unlocked and numbered below 23.
				// Frames 1, 2, 16 and 17 use fishes3; 12, 13, 27 and 28 use fishes2; 22 and 23 use
				// fishesc when present; every other frame uses fishes. Each pose therefore lasts
				// 0.2 time units.
				switch(frame)
				{
				case 7:
				case 8:
					tex = FishingScreen.fishes[indexTrophy[order+1]];
					break;
				case 12:
				case 13:
				case 27:
				case 28:
					tex = FishingScreen.fishes2[indexTrophy[order+1]];
					break;
				case 22:
				case 23:
					if(FishingScreen.fishesc[indexTrophy[order+1]] != null)
						tex = FishingScreen.fishesc[indexTrophy[order+1]];
					else tex = FishingScreen.fishes[indexTrophy[order+1]];
					break;
				case 1:
				case 2:
				case 16:
				case 17:
					tex = FishingScreen.fishes3[indexTrophy[order+1]];
					break;
				default:
					tex = FishingScreen.fishes[indexTrophy[order+1]];
					break;

				}
		}
		// The two group rows ignore tex and drawBright as computed above. Each item gets its own
		// slot and rotation from the pos and rot tables, and null textures are skipped.
		if(order == 22)
		{
			// Items are drawn from index 4 down to 0, so item 0 ends up on top where they overlap.
			for(int i = 4; i >= 0; i--)
			{
			
				tex = FishingScreen.fishes[i+23];
				if(tex != null)
				{
					if(PreferencesStaticContent.fish[i+23])
					{
						if(indexForBig == 22 && itemTouched1 == i+1)
						{
							viewport.Draw(tex, null,
									tempPos1.Set(pos1x[i]-tex.SrcRect.Width/2f,	pos1y[i]+h-tex.SrcRect.Height/2f),
										tempPos2.Set(0.8f,0.8f), rot1[i], 1, ViewPort.SpriteEffects.None);
							
							DrawTrophyName(viewport, i + 23, h - 10);
						}
						else viewport.Draw(tex, null,
								tempPos1.Set(pos1x[i]-tex.SrcRect.Width/2f,	pos1y[i]+h-tex.SrcRect.Height/2f),
									tempPos2.Set(0.75f,0.75f), rot1[i], 1, ViewPort.SpriteEffects.None);
					}
					else
					{
						viewport.Draw(tex, null,
								tempPos1.Set(pos1x[i]-tex.SrcRect.Width/2f,	pos1y[i]+h-tex.SrcRect.Height/2f),
									tempPos2.Set(0.75f,0.75f), rot1[i], 1, ViewPort.SpriteEffects.None, true);
					}
				}
			}
		}
		else if(order == 23)
		{
			for(int i = 4; i >= 0; i--)
			{
				tex = FishingScreen.fishes[i+28];
				if(tex != null)
				{
					if(PreferencesStaticContent.fish[i+28])
					{
						if(indexForBig == 23 && itemTouched2 == i+1)
						{
							viewport.Draw(tex, null,
									tempPos1.Set(pos2x[i]-tex.SrcRect.Width/2f,	pos2y[i]+h-tex.SrcRect.Height/2f),
										tempPos2.Set(0.75f,0.75f), rot2[i], 1, ViewPort.SpriteEffects.None);					
							
							DrawTrophyName(viewport, i + 28, h - 10);
						}
						else 
							viewport.Draw(tex, null,
									tempPos1.Set(pos2x[i]-tex.SrcRect.Width/2f,	pos2y[i]+h-tex.SrcRect.Height/2f),
										tempPos2.Set(0.7f,0.7f), rot2[i], 1, ViewPort.SpriteEffects.None);
					}						
					else
					{
						viewport.Draw(tex, null,
								tempPos1.Set(pos2x[i]-tex.SrcRect.Width/2f,	pos2y[i]+h-tex.SrcRect.Height/2f),
									tempPos2.Set(0.7f,0.7f), rot2[i], 1, ViewPort.SpriteEffects.None, true);
					}
				}
			}
		}
		else if(drawBright)
		{		
			viewport.Draw(tex, null,tempPos1.Set(240-FishingScreen.fishes[indexTrophy[order+1]].SrcRect.Width/2f,
					60+h-FishingScreen.fishes[indexTrophy[order+1]].SrcRect.Height/2f));
			
			DrawTrophyName(viewport, indexTrophy[order+1], h - 10);
		}
		else
		{
				viewport.Draw(tex, null,tempPos1.Set(240-FishingScreen.fishes[indexTrophy[order+1]].SrcRect.Width/2f,
					60+h-FishingScreen.fishes[indexTrophy[order+1]].SrcRect.Height/2f), null, 0, 1, ViewPort.SpriteEffects.None, true);
		}
	}
	
	/**
	 * Per-item centre offsets and rotations for the two group rows. The y values are added to the
	 * row's h, both when drawing and in CalItemPos1 and CalItemPos2.
	 */
	private static final float pos1x[] = {160,240,150,360,300};
	private static final float pos1y[] = {110,60,40,50,100};
	private static final float rot1[] = {50,0,-20,20,-10};
	
	private static final float pos2x[] = {330,170,350,140,260};
	private static final float pos2y[] = {110,40,50,100,100};
	private static final float rot2[] = {0,10,0,-25,0};

	/**
	 * Returns 1 to 5 for the unlocked item whose centre lies within a circle of the press, or 0
	 * for none. Indices are checked from 4 down, so where circles overlap the higher index wins.
	 */
	private static int CalItemPos2(Motion motion)
	{
		// The rows are drawn from depth + topLimit (see Draw), so the items are hit where drawn.
		float h = depth + topLimit + topLimit+170 + eachHeight*23;
		
		for(int i = 4; i >= 0; i--)
		{
			float x =  pos2x[i] - motion.x;
			x *= x;
			float y =  pos2y[i] - motion.y + h;
			y *= y;
			// 3000 is a squared distance, about a 55-unit radius. Row 22 uses 4000, about 63
			// units.
			if(x + y < 3000 && PreferencesStaticContent.fish[i+28]) return i+1;
		}
		return 0;
	}

	private static int CalItemPos1(Motion motion)
	{
		float h = depth + topLimit + topLimit+170 + eachHeight*22;
		
		for(int i = 4; i >= 0; i--)
		{
			float x =  pos1x[i] - motion.x;
			x *= x;
			float y =  pos1y[i] - motion.y + h;
			y *= y;
			if(x + y < 4000 && PreferencesStaticContent.fish[i+23]) return i+1;
		}
		return 0;
	}
	
	/**
	 * The parameter is a trophy number from 1 to 32, not a row, and any other value draws nothing.
	 * Callers pass h - 10, so the text lands 23 units above the row top, at 0.75 scale.
	 */
	public static void DrawTrophyName(ViewPort viewport, int indexForBig, float posY)
	{
		
		switch(indexForBig)
		{
		case 1:			
			Item.DrawStringM("Tapperd Toby - 7 `", viewport,tempPos1.Set(240,posY-13), tempPos2.Set(0.75f,0.75f));
			break;
		case 2:			
			Item.DrawStringM("Clow Fish - 24 `", viewport,tempPos1.Set(240,posY-13), tempPos2.Set(0.75f,0.75f));
			break;
		case 3:			
			Item.DrawStringM("Surgeonfish - 37 `", viewport,tempPos1.Set(240,posY-13), tempPos2.Set(0.75f,0.75f));
			break;
		case 4:			
			Item.DrawStringM("Bull Conch - 33 `", viewport,tempPos1.Set(240,posY-13), tempPos2.Set(0.75f,0.75f));
			break;
		case 5:			
			Item.DrawStringM("Spotted Cardinal - 6 `", viewport,tempPos1.Set(240,posY-13), tempPos2.Set(0.75f,0.75f));
			break;
		case 6:			
			Item.DrawStringM("Long Rope - 19 `", viewport,tempPos1.Set(240,posY-13), tempPos2.Set(0.75f,0.75f));
			break;
		case 7:			
			Item.DrawStringM("Pie fish - 45 `", viewport,tempPos1.Set(240,posY-13), tempPos2.Set(0.75f,0.75f));
			break;
		case 8:			
			Item.DrawStringM("Crab - 39 `", viewport,tempPos1.Set(240,posY-13), tempPos2.Set(0.75f,0.75f));
			break;
		case 9:			
			Item.DrawStringM("Turtle - 15 `", viewport,tempPos1.Set(240,posY-13), tempPos2.Set(0.75f,0.75f));
			break;
		case 10:			
			Item.DrawStringM("Hippocampus - 30 `", viewport,tempPos1.Set(240,posY-13), tempPos2.Set(0.75f,0.75f));
			break;
		case 11:			
			Item.DrawStringM("Little Fly - 72 `", viewport,tempPos1.Set(240,posY-13), tempPos2.Set(0.75f,0.75f));
			break;
		case 12:			
			Item.DrawStringM("Bannerfish - 54 `", viewport,tempPos1.Set(240,posY-13), tempPos2.Set(0.75f,0.75f));
			break;
		case 13:			
			Item.DrawStringM("Angler - 18 `", viewport,tempPos1.Set(240,posY-13), tempPos2.Set(0.75f,0.75f));
			break;
		case 14:			
			Item.DrawStringM("Pride Nose - 27 `", viewport,tempPos1.Set(240,posY-13), tempPos2.Set(0.75f,0.75f));
			break;
		case 15:			
			Item.DrawStringM("Baby Whale - 67 `", viewport,tempPos1.Set(240,posY-13), tempPos2.Set(0.75f,0.75f));
			break;
		case 16:			
			Item.DrawStringM("Bubblegum - 75 `", viewport,tempPos1.Set(240,posY-13), tempPos2.Set(0.75f,0.75f));
			break;
		case 17:			
			Item.DrawStringM("Obsidian Damsel - 21 `", viewport,tempPos1.Set(240,posY-13), tempPos2.Set(0.75f,0.75f));
			break;
		case 18:			
			Item.DrawStringM("Frog Fish - 42 `", viewport,tempPos1.Set(240,posY-13), tempPos2.Set(0.75f,0.75f));
			break;
		case 19:			
			Item.DrawStringM("Pink Chick - 60 `", viewport,tempPos1.Set(240,posY-13), tempPos2.Set(0.75f,0.75f));
			break;
		case 20:			
			Item.DrawStringM("Killer Whale - 82 `", viewport,tempPos1.Set(240,posY-13), tempPos2.Set(0.75f,0.75f));
			break;
		case 21:			
			Item.DrawStringM("Lazy Bug - 120 `", viewport,tempPos1.Set(240,posY-13), tempPos2.Set(0.75f,0.75f));
			break;
		case 22:			
			Item.DrawStringM("Deep Angler - 150 `", viewport,tempPos1.Set(240,posY-13), tempPos2.Set(0.75f,0.75f));
			break;
		case 23:			
			Item.DrawStringM("Empty Can", viewport,tempPos1.Set(240,posY-13), tempPos2.Set(0.75f,0.75f));
			break;			
		case 24:			
			Item.DrawStringM("Leftover", viewport,tempPos1.Set(240,posY-13), tempPos2.Set(0.75f,0.75f));
			break;
		case 25:
			Item.DrawStringM("Stylish Camera", viewport,tempPos1.Set(240,posY-13), tempPos2.Set(0.75f,0.75f));
			break;			
		case 26:
			Item.DrawStringM("Delicious Apple", viewport,tempPos1.Set(240,posY-13), tempPos2.Set(0.75f,0.75f));
			break;			
		case 27:
			Item.DrawStringM("Lovely Doll", viewport,tempPos1.Set(240,posY-13), tempPos2.Set(0.75f,0.75f));
			break;			
		case 28:		
			Item.DrawStringM("Sweet Candy - 15 `", viewport,tempPos1.Set(240,posY-13), tempPos2.Set(0.75f,0.75f));
			break;			
		case 29:			
			Item.DrawStringM("Shinny Coin - 75 `", viewport,tempPos1.Set(240,posY-13), tempPos2.Set(0.75f,0.75f));
			break;
		case 30:			
			Item.DrawStringM("Blood Diamond - 150 `", viewport,tempPos1.Set(240,posY-13), tempPos2.Set(0.75f,0.75f));
			break;
		case 31:			
			Item.DrawStringM("Golden Crown - 750 `", viewport,tempPos1.Set(240,posY-13), tempPos2.Set(0.75f,0.75f));
			break;
		case 32:			
			Item.DrawStringM("Champion Cup - 1500 `", viewport,tempPos1.Set(240,posY-13), tempPos2.Set(0.75f,0.75f));
			break;
		}
	}
	/**
	 * Maps depth to a thumb spanning min to max. Within the range 0 to -4300 the thumb keeps a
	 * length of 249 and its top moves from 172 to 452. When the list is pulled past either end,
	 * the thumb shrinks by the overshoot, but never below 10.
	 */
	private static void DrawScroll(ViewPort viewport, float depth)
	{
		float min = 172;
		float max = 0;
		float maxDepth = 500 - eachHeight*maxItems;
		
		float length = 249;
		if (depth <= 0 && depth >= maxDepth)
		{
			// For example, depth -2150 is half of -4300, so min = 172 + 140 = 312 and max = 561.
			min += 280 * depth / maxDepth;
			max = min + length;
		}
		else if (depth > 0)
		{
			max = min + length - depth;
			if (max < min + 10)
				max = min + 10;
		}
		else if (depth < maxDepth)
		{
			min = 452 + (maxDepth - depth);
			max = 452 + length;
			if(min+10 > max)
				min = max-10;
		}
		
		
		// The thumb is drawn as the top half and the bottom half of the scroll texture, each
		// (max-min)/2 tall, so both end caps survive when it shrinks. It is drawn 50 units below
		// min.
		viewport.Draw(scroll, tempRect.Set(0, 0,
				scroll.SrcRect.Width, (max - min)/2),
				tempPos1.Set(433,min+50));
		viewport.Draw(scroll, tempRect.Set(0, scroll.SrcRect.Height-(max-min)/2,
				scroll.SrcRect.Width, (max - min)/2),
				tempPos1.Set(433,(max - min)/2+min+50));
	}
	
	/**
	 * Clears gameScreen and touchMotion as well as the textures. After this, a press reaching case
	 * 0 of DoInput, or a close or back action, needs LoadTexture and gameScreen to be set again
	 * first.
	 */
	public static void UnloadTexture()
	{
		gameScreen = null;
		bg = null; 
		title = null; 
		smallBox = null; 
		scroll = null;
		button_close = null;
		earning = null;
		
		touchMotion = null;
	}
	
	/**
	 * Unlike the close button, the back action clears any fling before leaving.
	 */
	public static void DoOnBack()	
	{
		Reset();
		gameScreen.ChangePlayState(FishingScreen.PlayState.SecondUI);
	}
}
