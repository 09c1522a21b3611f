package x.ninjafish;

import java.util.ArrayList;
import java.util.Random;

import x.GLsupport.ViewPort;
import x.sound.SoundEffectManager;
import x.tex.GameStaticContent;
import x.tex.Texture2D;
import x.tex.Vector2;
import x.util.Motion;

/**
 * Holds the play state and hands input, logic, drawing and the back key to the screen of that
 * state. The fishing run itself (preReady) is not among these sources and draws nothing here.
 */
public class FishingScreen {
	public enum PlayState {
		preReady, SecondUI, ItemUI, TrophyUI
	}

	/**
	 * A piece of a slash: its start, direction in radians, length in pixels and thickness.
	 */
	public static class Trace {
		public Vector2 position = new Vector2();
		public float angle, length, thickness;
	}

	/** Figures of the last run, and the money before it, for the results screen. */
	public static int depthReached, profit, fishKilled, lastMoney, lastCareerMoney;

	public static Texture2D box, fish_bg;
	/** Trophies by id (1 to 32), and the animation frames of ids 1 to 22. */
	public static Texture2D[] fishes = new Texture2D[33], fishes2 = new Texture2D[33],
			fishes3 = new Texture2D[33], fishesc = new Texture2D[33];

	private static Random random = new Random();

	public Game game;
	public PlayState playState = PlayState.SecondUI;
	private ArrayList<Motion> oneTouch = new ArrayList<Motion>();

	public FishingScreen(Game game) {
		this.game = game;
		SecondaryUIScreen.gameScreen = this;
	}

	/**
	 * Loads this screen's sheet, the results screen's three and those of the screen shown.
	 */
	public void LoadTexture() throws GameStaticContent.NoneBitmapException {
		int sheet = R.drawable.fishing;
		GameStaticContent.LoadBitmap(sheet);
		box = GameStaticContent.getTexture(sheet, "box");
		fish_bg = GameStaticContent.getTexture(sheet, "fish_bg");
		for (int i = 1; i < fishes.length; i++) {
			fishes[i] = GameStaticContent.getTexture(sheet, "fish" + i);
			if (i < 23) {
				fishes2[i] = GameStaticContent.getTexture(sheet, "fish" + i + "_2");
				fishes3[i] = GameStaticContent.getTexture(sheet, "fish" + i + "_3");
				fishesc[i] = GameStaticContent.getTexture(sheet, "fish" + i + "_c");
			}
		}
		SecondaryUIScreen.LoadTexture1(R.drawable.results);
		SecondaryUIScreen.LoadTexture2(R.drawable.menu);
		SecondaryUIScreen.LoadTexture3(R.drawable.background);
		LoadState();
	}

	private void LoadState() throws GameStaticContent.NoneBitmapException {
		if (playState == PlayState.ItemUI) {
			ItemUIScreen.gameScreen = this;
			ItemUIScreen.LoadTexture(R.drawable.shop);
		} else if (playState == PlayState.TrophyUI) {
			TrophyUIScreen.gameScreen = this;
			TrophyUIScreen.LoadTexture(SecondaryUIScreen.textureID1);
		} else if (playState == PlayState.SecondUI)
			SecondaryUIScreen.gameScreen = this;
	}

	public void ChangePlayState(PlayState state) {
		if (playState == PlayState.ItemUI)
			ItemUIScreen.UnloadTexture();
		else if (playState == PlayState.TrophyUI)
			TrophyUIScreen.UnloadTexture();
		playState = state;
		try {
			LoadState();
		} catch (GameStaticContent.NoneBitmapException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Hands the touches on one by one, each to the screen shown when it comes, so a screen that
	 * a touch has left gets none of the rest.
	 */
	public void DoInput(ArrayList<Motion> touches) {
		for (Motion motion : touches) {
			oneTouch.clear();
			oneTouch.add(motion);
			if (playState == PlayState.SecondUI)
				SecondaryUIScreen.DoInput(oneTouch);
			else if (playState == PlayState.ItemUI)
				ItemUIScreen.DoInput(oneTouch);
			else if (playState == PlayState.TrophyUI)
				TrophyUIScreen.DoInput(oneTouch);
		}
	}

	public void Logic(GameTime gameTime) {
		if (playState == PlayState.SecondUI)
			SecondaryUIScreen.Logic(gameTime);
		else if (playState == PlayState.ItemUI)
			ItemUIScreen.Logic(gameTime);
		else if (playState == PlayState.TrophyUI)
			TrophyUIScreen.Logic(gameTime);
	}

	public void Draw(ViewPort viewport, GameTime gameTime) {
		if (playState == PlayState.SecondUI)
			SecondaryUIScreen.Draw(viewport, gameTime);
		else if (playState == PlayState.ItemUI)
			ItemUIScreen.Draw(viewport, gameTime);
		else if (playState == PlayState.TrophyUI)
			TrophyUIScreen.Draw(viewport, gameTime);
	}

	/** Whether the back key is the game's: in the shop and the trophy room. */
	public boolean TakesBack() {
		return playState == PlayState.ItemUI || playState == PlayState.TrophyUI;
	}

	public void DoOnBack() {
		if (playState == PlayState.ItemUI)
			ItemUIScreen.DoOnBack();
		else if (playState == PlayState.TrophyUI)
			TrophyUIScreen.DoOnBack();
	}

	public static void playButtonSound() {
		if (PreferencesStaticContent.sound)
			GameActivity.SEManager.Register(SoundEffectManager.button);
	}

	/** Unlocks one trophy among ids 23 to 32 (the two grouped rows of the trophy room). */
	public void BoughtATreasureBox() {
		PreferencesStaticContent.fish[23 + random.nextInt(10)] = true;
	}
}
