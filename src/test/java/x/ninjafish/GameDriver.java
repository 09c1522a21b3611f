package x.ninjafish;

import java.time.Duration;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import x.stub.RecordingGL;
import x.tex.Texture2D;

/**
 * Launches GameActivity and plays the GL thread's part with the GL stand-in: surface created,
 * surface changed to 480 x 800, then frames 16 ms apart. Touches and the back key go to the
 * activity as the device would send them; each is followed by a frame.
 */
public class GameDriver {
	public final RecordingGL gl = new RecordingGL();
	public final GameActivity activity;
	private long downTime;

	/** A sprite drawn: its sheet, texture coordinates, and the colour, translate and scale in force. */
	public static class Sprite {
		public int texture;
		public float[] texCoords, color, translate, scale;
	}

	public static SharedPreferences Saved() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("game", 0);
	}

	/**
	 * Starts the game afresh with the saved game given as name, value pairs; the last run's
	 * figures, which stay between tests, are cleared.
	 */
	public GameDriver(Object... saved) {
		SharedPreferences.Editor editor = Saved().edit();
		for (int i = 0; i < saved.length; i += 2)
			if (saved[i + 1] instanceof Boolean)
				editor.putBoolean((String) saved[i], (Boolean) saved[i + 1]);
			else
				editor.putInt((String) saved[i], (Integer) saved[i + 1]);
		editor.commit();
		FishingScreen.depthReached = FishingScreen.profit = FishingScreen.fishKilled = 0;
		FishingScreen.lastMoney = FishingScreen.lastCareerMoney = 0;
		Fish.newFishList.clear();
		SecondaryUIScreen.new_item = SecondaryUIScreen.new_record = false;
		SecondaryUIScreen.iniAll();
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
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

	/** A drag from fromY to toY, held for the given frames so that it is no flick. */
	public void Drag(float x, float fromY, float toY, int frames) {
		Touch(MotionEvent.ACTION_DOWN, x, fromY);
		Frames(frames);
		Touch(MotionEvent.ACTION_MOVE, x, toY);
		Touch(MotionEvent.ACTION_UP, x, toY);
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
	public ArrayList<Sprite> Sprites() {
		ArrayList<Sprite> sprites = new ArrayList<Sprite>();
		Sprite state = new Sprite();
		for (RecordingGL.Call call : gl.calls) {
			if (call.name.equals("glBindTexture"))
				state.texture = call.i(1);
			else if (call.name.equals("glColor4f"))
				state.color = new float[] { call.f(0), call.f(1), call.f(2), call.f(3) };
			else if (call.name.equals("glTranslatef"))
				state.translate = new float[] { call.f(0), call.f(1) };
			else if (call.name.equals("glScalef"))
				state.scale = new float[] { call.f(0), call.f(1) };
			else if (call.name.equals("glTexCoordPointer"))
				state.texCoords = (float[]) call.args[3];
			else if (call.name.equals("glDrawArrays") && call.i(0) == GL10.GL_TRIANGLE_FAN) {
				Sprite sprite = new Sprite();
				sprite.texture = state.texture;
				sprite.texCoords = state.texCoords;
				sprite.color = state.color;
				sprite.translate = state.translate;
				sprite.scale = state.scale;
				sprites.add(sprite);
			}
		}
		return sprites;
	}

	/** The sprites of the last frame that show the region of texture (flipped or not). */
	public ArrayList<Sprite> Drawn(Texture2D texture) {
		ArrayList<Sprite> found = new ArrayList<Sprite>();
		for (Sprite sprite : Sprites())
			if (sprite.texture == texture.TextureID
					&& Math.abs(Math.min(sprite.texCoords[0], sprite.texCoords[4])
							- texture.SrcRect.X / texture.TexWidth) < 1e-6
					&& Math.abs(Math.min(sprite.texCoords[1], sprite.texCoords[3])
							- texture.SrcRect.Y / texture.TexHeight) < 1e-6)
				found.add(sprite);
		return found;
	}
}
