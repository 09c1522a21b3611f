package x.ninjafish;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.MotionEvent;
import x.GLsupport.ViewPort;
import x.tex.GameStaticContent;
import x.util.Font;
import x.util.Motion;

/**
 * The renderer: loads the sheets on each new surface and runs a frame of the game on each GL
 * frame. Touches and the back key come from the UI thread and are taken by the next frame.
 */
public class Game implements GLSurfaceView.Renderer {
	public Context context;
	public int mWidth, mHeight;
	public FishingScreen fishingScreen;
	public ViewPort viewPort = new ViewPort();

	private GameTime gameTime = new GameTime();
	private long lastTime;
	private ArrayList<Motion> pending = new ArrayList<Motion>(), touches = new ArrayList<Motion>();
	private boolean backPressed;

	public Game(Context context) {
		this.context = context;
		fishingScreen = new FishingScreen(this);
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		GameStaticContent.Init(gl, context.getResources());
		try {
			Font.LoadTexture(R.drawable.font);
			fishingScreen.LoadTexture();
		} catch (GameStaticContent.NoneBitmapException e) {
			throw new RuntimeException(e);
		}
		lastTime = SystemClock.uptimeMillis();
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		mWidth = width;
		mHeight = height;
		gl.glViewport(0, 0, width, height);
		viewPort.ClientWidth = width;
		viewPort.ClientHeight = height;
	}

	public void onDrawFrame(GL10 gl) {
		long now = SystemClock.uptimeMillis();
		gameTime.ElapsedTime = (now - lastTime) / 1000f;
		lastTime = now;
		boolean back;
		synchronized (pending) {
			touches.clear();
			touches.addAll(pending);
			pending.clear();
			back = backPressed;
			backPressed = false;
		}
		if (back)
			fishingScreen.DoOnBack();
		fishingScreen.DoInput(touches);
		fishingScreen.Logic(gameTime);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		viewPort.Begin((GL11) gl);
		fishingScreen.Draw(viewPort, gameTime);
		viewPort.End();
	}

	/** Takes a touch in screen pixels and keeps it in 480 x 800 game coordinates. */
	public void AddTouch(MotionEvent event) {
		Motion motion = new Motion();
		motion.x = event.getX() * 480f / mWidth;
		motion.y = event.getY() * 800f / mHeight;
		motion.action = event.getActionMasked();
		motion.time = event.getEventTime();
		synchronized (pending) {
			pending.add(motion);
		}
	}

	/** Takes the back key where the game uses it; elsewhere it is left to Android. */
	public boolean Back() {
		if (!fishingScreen.TakesBack())
			return false;
		synchronized (pending) {
			backPressed = true;
		}
		return true;
	}
}
