/*
 * Loads four sound effects into a SoundPool when constructed and plays one by its constant, which
 * indexes both the resource table and the ids that load returned.
 */
package x.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import x.ninjafish.R;

/**
 * The game's sound effects, loaded into a SoundPool; Register plays one.
 */
public class SoundEffectManager {
	public static final int button = 0, buyupdate = 1, collectcoin = 2, new_item = 3;
	private static final int[] resources = { R.raw.button, R.raw.buyupdate, R.raw.collectcoin,
			R.raw.new_item };

	/**
	 * At most four sounds play at once.
	 */
	public SoundPool soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	private int[] sounds = new int[resources.length];

	public SoundEffectManager(Context context) {
		for (int i = 0; i < resources.length; i++)
			sounds[i] = soundPool.load(context, resources[i], 1);
	}

	public void Register(int sound) {
		// Plays at full volume on both sides, once, at normal speed.
		soundPool.play(sounds[sound], 1f, 1f, 0, 0, 1f);
	}
}
