package x.ninjafish;

import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import x.stub.RecordingGL;

/**
 * Launches GameActivity and plays the GL thread's part with the GL stand-in: surface created,
 * surface changed to 480 x 800, then frames 16 ms apart. Touches and the back key go to the
 * activity as the device would send them; each is followed by a frame.
 */
public class GameDriver {
	public final RecordingGL gl = new RecordingGL();
	public final GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup()
			.get();
	private long downTime;

	public GameDriver() {
		activity.game.onSurfaceCreated(gl.gl, null);
		activity.game.onSurfaceChanged(gl.gl, 480, 800);
	}

	/** Runs one frame; the stand-in then holds that frame's calls only. */
	public void Frame() {
		ShadowSystemClock.advanceBy(Duration.ofMillis(16));
		gl.calls.clear();
		activity.game.onDrawFrame(gl.gl);
	}

	public void Frames(int count) {
		for (int i = 0; i < count; i++)
			Frame();
	}

	public void Touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN)
			downTime = now;
		MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
		Frame();
	}

	public void Tap(float x, float y) {
		Touch(MotionEvent.ACTION_DOWN, x, y);
		Touch(MotionEvent.ACTION_UP, x, y);
	}

	public void Back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Frame();
	}

	public FishingScreen.PlayState State() {
		return activity.game.fishingScreen.playState;
	}

	/** Sprites drawn in the last frame. */
	public int Sprites() {
		int sprites = 0;
		for (RecordingGL.Call call : gl.named("glDrawArrays"))
			if (call.i(0) == GL10.GL_TRIANGLE_FAN)
				sprites++;
		return sprites;
	}
}
