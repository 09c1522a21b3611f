/*
 * Checks the clip-space numbers ViewPort hands to a GL recorder for a 480 x 800 game screen:
 * sprite translate, scale and texture coordinates, flipping, lines, batch size limits, line width,
 * slash and rotated batch corners, and the low-detail frame copy.
 */
package x.GLsupport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;

import x.ninjafish.FishingScreen;
import x.ninjafish.Game;
import x.ninjafish.ItemUIScreen;
import x.stub.RecordingGL;
import x.tex.Rect;
import x.tex.Texture2D;
import x.tex.Vector2;

public class ViewPortTest {
	private RecordingGL recorder = new RecordingGL();
	private ViewPort viewport = new ViewPort();
	private Texture2D texture = new Texture2D(7, 512, 256, new Rect().Set(64, 32, 120, 80));

	@Before
	public void begin() {
		// Begin is run and its calls dropped, so each test sees only the calls it causes.
		viewport.Begin(recorder.gl);
		recorder.calls.clear();
	}

	/**
	 * When the chosen argument is a float array it is returned as recorded; otherwise every
	 * argument of the last such call is returned as floats, whatever arg says.
	 */
	private float[] Last(String name, int arg) {
		java.util.ArrayList<RecordingGL.Call> calls = recorder.named(name);
		RecordingGL.Call call = calls.get(calls.size() - 1);
		if (call.args[arg] instanceof float[])
			return (float[]) call.args[arg];
		float[] values = new float[call.args.length];
		for (int i = 0; i < values.length; i++)
			values[i] = call.f(i);
		return values;
	}

	@Test
	public void spritesLinesAndBatchesReachGlInClipSpace() {
		viewport.Draw(texture, new Vector2().Set(120, 200));
		// A 120 x 80 region at (120, 200): x 120 / 480 * 2 - 1 = -0.5, y 1 - 200 / 800 * 2 = 0.5,
		// and scale 120 / 480 * 2 = 0.5 by 80 / 800 * 2 = 0.2.
		assertArrayEquals(new float[] { -0.5f, 0.5f, 0 }, Last("glTranslatef", 0), 1e-6f);
		assertArrayEquals(new float[] { 0.5f, 0.2f, 1 }, Last("glScalef", 0), 1e-6f);
		assertArrayEquals(new float[] { GL10.GL_TEXTURE_2D, 7 }, Last("glBindTexture", 0), 0);
		// The region's edges over the 512 x 256 sheet: 64 + 120 = 184 and 32 + 80 = 112.
		float l = 64 / 512f, t = 32 / 256f, r = 184 / 512f, b = 112 / 256f;
		assertArrayEquals(new float[] { l, t, l, b, r, b, r, t }, Last("glTexCoordPointer", 3), 1e-6f);
		viewport.Draw(texture, new Vector2().Set(0, 0), ViewPort.SpriteEffects.FlipHorizontally);
		assertArrayEquals(new float[] { r, t, r, b, l, b, l, t }, Last("glTexCoordPointer", 3), 1e-6f);

		// The corner (0, 0) maps to (-1, 1) and (480, 800) to (1, -1); the last call must enable
		// GL_TEXTURE_2D again after the line.
		viewport.DrawLine(new Vector2().Set(0, 0), new Vector2().Set(480, 800), true);
		assertArrayEquals(new float[] { -1, 1, 0, 1, -1, 0 }, Last("glVertexPointer", 3), 1e-6f);
		assertArrayEquals(new float[] { 1, 0, 0, 1 }, Last("glColor4f", 0), 0);
		assertEquals(1, Last("glLineWidth", 0)[0], 0);
		RecordingGL.Call after = recorder.calls.get(recorder.calls.size() - 1);
		assertEquals("glEnable [" + GL10.GL_TEXTURE_2D + "]",
				after.name + " " + java.util.Arrays.toString(after.args));

		viewport.DrawQuantumBegin();
		for (int i = 0; i < 2; i++)
			viewport.DrawQuantum(texture, new Vector2().Set(10 * i, 0));
		viewport.DrawQuantumEnd(2);
		// Two quads make 12 vertices; 2100 quads are held to the batch limit of 1999, or 11994
		// vertices.
		assertArrayEquals(new float[] { GL10.GL_TRIANGLES, 0, 12 }, Last("glDrawArrays", 0), 0);
		viewport.DrawQuantumBegin();
		for (int i = 0; i < 2100; i++)
			viewport.DrawQuantum(texture, new Vector2().Set(0, 0));
		viewport.DrawQuantumEnd(2100);
		assertArrayEquals(new float[] { GL10.GL_TRIANGLES, 0, 1999 * 6 }, Last("glDrawArrays", 0), 0);
	}

	@Test
	public void lineWidthFollowsTheGameWidthWithinOneToTwo() {
		Game game = new Game(null);
		// The field is static, so it is set back to null when the test ends.
		ItemUIScreen.gameScreen = game.fishingScreen;
		int[] widths = { 360, 960, 120 };
		// The width rises with mWidth and is held between 1 and 2: 960 gives 2 and 120 gives 1.
		float[] expected = { 1.5f, 2, 1 };
		for (int i = 0; i < widths.length; i++) {
			game.mWidth = widths[i];
			viewport.DrawLine(new Vector2(), new Vector2());
			assertEquals(expected[i], Last("glLineWidth", 0)[0], 0);
		}
		ItemUIScreen.gameScreen = null;
	}

	@Test
	public void aSlashQuadKeepsItsCornersUncrossedWhenTheTraceTurnsBack() {
		FishingScreen.Trace slash = new FishingScreen.Trace(), next = new FishingScreen.Trace();
		slash.position.Set(240, 400);
		next.position.Set(360, 400);
		slash.thickness = next.thickness = 0.05f;
		next.angle = (float) Math.PI;
		viewport.DrawQuad(texture, null, null, slash, next, ViewPort.SpriteEffects.None);
		float[] v = Last("glVertexPointer", 3);
		// corners: start below, start above, end above, end below (y up in clip space)
		assertEquals(v[1], v[7], 1e-5f);
		assertEquals(v[3], v[5], 1e-5f);
		// The y of 400 maps to clip 0, so the corners sit at plus and minus the 0.05 thickness
		// even though the next trace points back along pi.
		assertEquals(-0.05f, v[1], 1e-5f);
		assertEquals(0.05f, v[3], 1e-5f);
	}

	@Test
	public void aRotatedBatchQuadKeepsTheCornerOrderOfAnUnrotatedOne() {
		float[][] corners = new float[2][];
		for (int turn = 0; turn < 2; turn++) {
			viewport.DrawQuantumBegin();
			// A turn of 0 and of 360 must give the same 12 floats: six vertices of two coordinates
			// each.
			viewport.DrawQuantum(texture, null, new Vector2().Set(100, 200), null, 360 * turn, 1,
					ViewPort.SpriteEffects.None);
			viewport.DrawQuantumEnd(1);
			corners[turn] = java.util.Arrays.copyOf(Last("glVertexPointer", 3), 12);
		}
		assertArrayEquals(corners[0], corners[1], 1e-5f);
	}

	@Test
	public void theFrameCopyDrawsAtItsTextureSizeWithNearestSamplingInLowDetail() {
		viewport.HighDetail = false;
		viewport.DrawFrame(texture, new Vector2(), null);
		RecordingGL.Call size = recorder.named("glScalef").get(0);
		// The first scale expected is 512 * 4 / 800 = 2.56 by 256 * 4 / 800 = 1.28; the copy takes
		// the whole 480 x 800 screen as RGB at level 0.
		assertArrayEquals(new float[] { 512 * 4 / 800f, 256 * 4 / 800f },
				new float[] { size.f(0), size.f(1) }, 1e-6f);
		assertArrayEquals(new float[] { GL10.GL_TEXTURE_2D, 0, GL10.GL_RGB, 0, 0, 480, 800, 0 },
				Last("glCopyTexImage2D", 0), 0);
		assertEquals(GL10.GL_NEAREST, recorder.named("glTexParameterf").get(0).f(2), 0);
		assertEquals(1, recorder.named("glDrawArrays").size());
	}
}
