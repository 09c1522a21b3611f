/*
 * Keeps the saved game in static fields. Load fills every field from the private preferences file
 * "game", using zero, false, or true for sound, where a key is missing. The two save methods write
 * separate parts: money alone, or the upgrades and trophies, each with a synchronous commit.
 */
package x.ninjafish;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved game: money, upgrades and the trophies caught (fish[id] for ids 1 to 32), kept in
 * SharedPreferences.
 */
public class PreferencesStaticContent {
	private static final String file = "game";

	public static int Money, MoneyCareer, LineLength, Blade, FuelUpgrade, Sales, HookUpgrade,
			WeightUpgrade;
	public static boolean SpeedUpgrade, LightTorch, sound = true;
	/**
	 * Index 0 stays unused; the trophy keys run from fish1 to fish32.
	 */
	public static boolean[] fish = new boolean[33];

	public static void Load(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
		Money = preferences.getInt("Money", 0);
		MoneyCareer = preferences.getInt("MoneyCareer", 0);
		LineLength = preferences.getInt("LineLength", 0);
		Blade = preferences.getInt("Blade", 0);
		FuelUpgrade = preferences.getInt("FuelUpgrade", 0);
		Sales = preferences.getInt("Sales", 0);
		HookUpgrade = preferences.getInt("HookUpgrade", 0);
		WeightUpgrade = preferences.getInt("WeightUpgrade", 0);
		SpeedUpgrade = preferences.getBoolean("SpeedUpgrade", false);
		LightTorch = preferences.getBoolean("LightTorch", false);
		sound = preferences.getBoolean("sound", true);
		for (int i = 1; i < fish.length; i++)
			fish[i] = preferences.getBoolean("fish" + i, false);
	}

	public static void SaveOnlyMoney(Context context) {
		// Only the two money values are written; the other keys keep what they held.
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit()
				.putInt("Money", Money).putInt("MoneyCareer", MoneyCareer).commit();
	}

	public static void SaveItemsAndTrophies(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(file,
				Context.MODE_PRIVATE).edit();
		// The money keys are left untouched here, so a change to money needs SaveOnlyMoney as
		// well.
		editor.putInt("LineLength", LineLength).putInt("Blade", Blade)
				.putInt("FuelUpgrade", FuelUpgrade).putInt("Sales", Sales)
				.putInt("HookUpgrade", HookUpgrade).putInt("WeightUpgrade", WeightUpgrade)
				.putBoolean("SpeedUpgrade", SpeedUpgrade).putBoolean("LightTorch", LightTorch);
		for (int i = 1; i < fish.length; i++)
			editor.putBoolean("fish" + i, fish[i]);
		editor.commit();
	}
}
