package x.tex;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

/**
 * Texture sheets: each sheet id is a drawable resource, uploaded as one GL texture, and its atlas
 * is the raw resource of the same name, one region a line: "x y width height name".
 */
public class GameStaticContent {
	public static class NoneBitmapException extends Exception {
		public NoneBitmapException(String message) {
			super(message);
		}
	}

	private static class Sheet {
		int textureID;
		float width, height;
		HashMap<String, Rect> regions = new HashMap<String, Rect>();
	}

	private static GL10 gl;
	private static Resources resources;
	private static HashMap<Integer, Sheet> sheets = new HashMap<Integer, Sheet>();

	/**
	 * Called for each new GL surface. The textures of an earlier surface are gone with it, so every
	 * sheet is uploaded again by its next LoadBitmap.
	 */
	public static void Init(GL10 gl, Resources resources) {
		GameStaticContent.gl = gl;
		GameStaticContent.resources = resources;
		sheets.clear();
	}

	/**
	 * Uploads the sheet and reads its atlas; a sheet already loaded is kept as it is.
	 */
	public static void LoadBitmap(int sheetID) throws NoneBitmapException {
		if (sheets.containsKey(sheetID))
			return;
		Sheet sheet = new Sheet();
		Bitmap bitmap;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inScaled = false;
			bitmap = BitmapFactory.decodeResource(resources, sheetID, options);
			int atlasID = resources.getIdentifier(resources.getResourceEntryName(sheetID), "raw",
					resources.getResourcePackageName(sheetID));
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					resources.openRawResource(atlasID), "UTF-8"));
			for (String line; (line = reader.readLine()) != null;) {
				String[] parts = line.trim().split("\\s+", 5);
				if (parts.length == 5)
					sheet.regions.put(parts[4], new Rect().Set(Float.parseFloat(parts[0]),
							Float.parseFloat(parts[1]), Float.parseFloat(parts[2]),
							Float.parseFloat(parts[3])));
			}
			reader.close();
		} catch (Resources.NotFoundException e) {
			throw new NoneBitmapException("no sheet or atlas for " + sheetID);
		} catch (IOException e) {
			throw new NoneBitmapException("atlas of " + sheetID + ": " + e);
		}
		if (bitmap == null)
			throw new NoneBitmapException("sheet " + sheetID + " is no bitmap");
		int[] ids = new int[1];
		gl.glGenTextures(1, ids, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, ids[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		sheet.textureID = ids[0];
		sheet.width = bitmap.getWidth();
		sheet.height = bitmap.getHeight();
		bitmap.recycle();
		sheets.put(sheetID, sheet);
	}

	public static Texture2D getTexture(int sheetID, String name) throws NoneBitmapException {
		Sheet sheet = sheets.get(sheetID);
		if (sheet == null)
			throw new NoneBitmapException("sheet " + sheetID + " is not loaded");
		Rect region = sheet.regions.get(name);
		if (region == null)
			throw new NoneBitmapException("no \"" + name + "\" on sheet " + sheetID);
		return new Texture2D(sheet.textureID, sheet.width, sheet.height, region);
	}

	public static void UnloadBitmap(int sheetID) {
		Sheet sheet = sheets.remove(sheetID);
		if (sheet != null)
			gl.glDeleteTextures(1, new int[] { sheet.textureID }, 0);
	}
}
