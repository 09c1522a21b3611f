/*
 * Starts the game: sets up the sound effects and the saved game, then shows a GLSurfaceView whose
 * renderer is Game, and passes touches and the back key to Game; pause and resume go to the view
 * so its GL thread stops and restarts with the activity.
 */
package x.ninjafish;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import x.sound.SoundEffectManager;

/**
 * The start: loads the saved game and the sounds and shows the game in a GLSurfaceView.
 */
public class GameActivity extends Activity {
	public static SoundEffectManager SEManager;
	public Game game;
	private GLSurfaceView view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SEManager = new SoundEffectManager(this);
		PreferencesStaticContent.Load(this);
		game = new Game(this);
		view = new GLSurfaceView(this);
		view.setRenderer(game);
		setContentView(view);
	}

	@Override
	protected void onPause() {
		super.onPause();
		view.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		view.onResume();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		game.AddTouch(event);
		// Returning true keeps the rest of the gesture coming to this activity.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a back key that Game takes is consumed; elsewhere back gets the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && game.Back())
			return true;
		return super.onKeyDown(keyCode, event);
	}
}
