/*
 * Draws 2D sprites, lines, slash ribbons and batched quads with fixed-function OpenGL ES 1.x.
 * Positions are pixels on a logical screen of Width by Height with y pointing down, and each is
 * mapped to device coordinates as x' = 2x/Width - 1 and y' = 1 - 2y/Height. Begin must run first
 * each frame because it stores the GL11 handle every other method uses, and End resets the cached
 * texture binding. Every textured path turns the texture's SrcRect, plus an optional
 * sub-rectangle, into 0..1 texture coordinates, loads them into the one shared SpriteQuad, places
 * the vertices through the matrix stack or by converting corners directly, and draws. The
 * DrawQuantum methods instead collect up to 1999 quads between DrawQuantumBegin and DrawQuantumEnd
 * and draw them together.
 */
package x.GLsupport;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import x.ninjafish.FishingScreen;
import x.ninjafish.ItemUIScreen;
import x.tex.Quad;
import x.tex.Rect;
import x.tex.Texture2D;
import x.tex.Vector2;

public class ViewPort {
	/**
	 * Set by Begin and null until then, so calling any draw method before Begin dereferences a
	 * null field.
	 */
	public GL11 gl;

	/**
	 * Logical screen size in pixels that every pixel-to-device conversion divides by; with a width
	 * of 480, x = 240 maps to 0, the horizontal centre.
	 */
	public float Width = 480;
	public float Height = 800;

	public float ClientWidth, ClientHeight;

	/**
	 * Flips are done only by swapping the texture-coordinate corners handed to SpriteQuad; the
	 * geometry itself is never mirrored.
	 */
	public enum SpriteEffects {
		None, FlipHorizontally, FlipVertically
	};

	/**
	 * Single quad shared by every draw call; each call overwrites its texture and vertex
	 * coordinates before drawing.
	 */
	SpriteQuad spriteQuad = new SpriteQuad();

	/**
	 * Only width and height are kept; they change the mapping for all later draws.
	 */
	public void setCurrentView(float x, float y, float width, float height) {
		this.Width = width;
		this.Height = height;
	}

	public void Begin(GL11 gl) {
		this.gl = gl;
		gl.glShadeModel(GL11.GL_FLAT);
		gl.glDisable(GL11.GL_BLEND);
		gl.glEnable(GL11.GL_DITHER);
		gl.glDisable(GL11.GL_DEPTH_TEST);
		// GL_ONE with GL_ONE_MINUS_SRC_ALPHA is the premultiplied-alpha equation, matching Draw's
		// colour of (alpha, alpha, alpha, alpha); it takes effect only while blending is enabled,
		// and this method leaves blending off.
		gl.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE_MINUS_SRC_ALPHA);
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
	}

	public void End() {
		gl.glDisable(GL11.GL_BLEND);
		gl.glEnable(GL11.GL_DEPTH_TEST);
		// Resetting to 0 makes the next cached-bind check rebind, since texture names from GL are
		// nonzero.
		boundTextureID = 0;
	}

	public void DrawLine(Vector2 v1, Vector2 v2) {
		DrawLine(v1, v2, false);
	}

	public void DrawLine(Vector2 v1, Vector2 v2, boolean highlight) {
		this.DrawLine1(tempVector1.Set(v1.X, v1.Y),
				this.tempVector2.Set(v2.X, v2.Y), highlight);
	}

	private Vector2 tempVector1 = new Vector2();

	private Vector2 tempVector2 = new Vector2();
	private Vector2 pos = new Vector2();

	/**
	 * Draws an untextured line; texturing is switched off for the draw and back on at the end, and
	 * the colour set here stays current afterwards.
	 */
	public void DrawLine1(Vector2 v1, Vector2 v2, boolean highlight) {
		gl.glDisable(GL11.GL_TEXTURE_2D);
		gl.glPushMatrix();
		// Line color: red when highlighted, black otherwise
		if (highlight) {
			gl.glColor4f(1.0f, 0.0f, 0.0f, 1.0f);
		} else {
			gl.glColor4f(0.0f, 0.0f, 0.0f, 1.0f);
		}

		// The buffer holds exactly two 3D vertices (six floats); clear resets the position before
		// writing, and position(0) below rewinds it so GL reads from the start.
		mVertexBufferForLine.clear();
		mVertexBufferForLine.put(2 * v1.X / Width - 1);
		mVertexBufferForLine.put(-2 * v1.Y / Height + 1);
		mVertexBufferForLine.put(0.0f);
		mVertexBufferForLine.put(2 * v2.X / Width - 1);
		mVertexBufferForLine.put(-2 * v2.Y / Height + 1);
		mVertexBufferForLine.put(0.0f);

		mVertexBufferForLine.position(0);
		gl.glVertexPointer(3, GL11.GL_FLOAT, 0, mVertexBufferForLine);

		// Line width scales with the game's width relative to 240 and is clamped to 1..2, so
		// mWidth 360 gives 1.5, 720 gives 3 and is cut to 2, and a missing screen or a zero width
		// keeps 1.
		float scaleD = 1;
		if (ItemUIScreen.gameScreen != null
				&& ItemUIScreen.gameScreen.game.mWidth != 0) {
			scaleD = ItemUIScreen.gameScreen.game.mWidth / 240f;
		}

		if (scaleD < 1) {
			scaleD = 1;
		} else if (scaleD > 2) {
			scaleD = 2;
		}
		gl.glLineWidth(scaleD);
		gl.glDrawArrays(GL11.GL_LINES, 0, 2);
		gl.glPopMatrix();
		gl.glEnable(GL11.GL_TEXTURE_2D);
	}

	// ///////////////////////////////////////////////////////////////////

	/**
	 * Draws a sprite.
	 * 
	 * 
	 * @param texture
	 *            A texture.
	 * @param position
	 *            The drawing location on screen.
	 * @param sourceRectangle
	 *            An optional region on the texture which will be rendered. If
	 *            null, draws full texture.
	 */
	final public void Draw(Texture2D texture, Rect sourceRectangle,
			Vector2 position, Vector2 scale, float rotation) {
		Draw(texture, sourceRectangle, position, scale, rotation,
				SpriteEffects.None);
	}

	/**
	 * Draws a sprite.
	 * 
	 * @param texture
	 *            A texture.
	 * @param position
	 *            The drawing location on screen.
	 */
	final public void Draw(Texture2D texture, Vector2 position) {

		Draw(texture, null, position, null, 0.0f, SpriteEffects.None);
	}

	/**
	 * Draws a sprite at the top-left corner of a rectangle.
	 * 
	 * @param texture
	 *            A texture.
	 * @param destinationRectangle
	 *            The drawing bounds on screen.
	 */
	final public void Draw(Texture2D texture, Rect destinationRectangle) {

		// pos is a reused field, so the position it holds is only meaningful for the duration of
		// this call.
		Draw(texture, null, pos.Set(destinationRectangle.X,
				destinationRectangle.Y), null, 0.0f, SpriteEffects.None);
	}

	final public void Draw(Texture2D texture, Rect destinationRectangle,
			SpriteEffects effects) {

		Draw(texture, null, pos.Set(destinationRectangle.X,
				destinationRectangle.Y), null, 0.0f, effects);
	}

	/**
	 * Draws a sprite.
	 * 
	 * @param texture
	 *            A texture.
	 * @param position
	 *            The drawing location on screen.
	 */
	final public void Draw(Texture2D texture, Vector2 position,
			SpriteEffects effects) {

		Draw(texture, null, position, null, 0.0f, effects);
	}

	/**
	 * Draws a sprite.
	 * 
	 * @param texture
	 *            A texture.
	 * @param position
	 *            The drawing location on screen.
	 * @param sourceRectangle
	 *            An optional region on the texture which will be rendered. If
	 *            null, draws full texture.
	 */
	final public void Draw(Texture2D texture, Rect sourceRectangle,
			Vector2 position) {

		Draw(texture, sourceRectangle, position, null, 0.0f, SpriteEffects.None);
	}

	public void Draw(Texture2D texture, Rect sourceRectangle,
			Vector2 position, Vector2 scale, float rotation,
			float alpha, SpriteEffects effects, boolean setBlack) {
		Draw(texture, sourceRectangle, position, scale, rotation, null, alpha,
				effects, setBlack);
	}

	public void Draw(Texture2D texture, Rect sourceRectangle,
			Vector2 position, Vector2 scale, float rotation,
			float alpha, SpriteEffects effects) {
		Draw(texture, sourceRectangle, position, scale, rotation, alpha,
				effects, false);
	}

	/**
	 * Draws a sprite.
	 * 
	 * @param texture
	 *            A texture.
	 * @param position
	 *            The drawing location on screen.
	 * @param sourceRectangle
	 *            An optional region on the texture which will be rendered. If
	 *            null, draws full texture.
	 * @param rotation
	 *            A rotation of this sprite in degrees.
	 * @param rotatePos
	 *            Center of the rotation. The sprite center if null.
	 * @param scale
	 *            A scaling of this sprite.
	 * @param effects
	 *            Flipping applied when drawing.
	 */

	public void Draw(Texture2D texture, Rect sourceRectangle,
			Vector2 position, Vector2 scale, float rotation,
			Vector2 rotatePos, float alpha, SpriteEffects effects) {
		Draw(texture, sourceRectangle, position, scale, rotation, rotatePos,
				alpha, effects, false);
	}

	public void Draw(Texture2D texture, Rect sourceRectangle,
			Vector2 position, Vector2 scale, float rotation,
			Vector2 rotatePos, float alpha, SpriteEffects effects,
			boolean setBlack) {
		float x = 0, y = 0, w = 0, h = 0;
		float scaleX = 1, scaleY = 1;
		// Texture coordinates are fractions of the whole texture, where SrcRect locates the image
		// inside it and sourceRectangle is offset from SrcRect's corner; for example, SrcRect.X 64
		// plus sourceRectangle.X 32 on a 256-wide texture gives x = 0.375.
		if (sourceRectangle == null) {
			x = texture.SrcRect.X / texture.TexWidth;
			y = texture.SrcRect.Y / texture.TexHeight;
			w = (texture.SrcRect.Width) / texture.TexWidth;
			h = (texture.SrcRect.Height) / texture.TexHeight;
		} else {
			x = (texture.SrcRect.X + sourceRectangle.X) / texture.TexWidth;
			y = (texture.SrcRect.Y + sourceRectangle.Y) / texture.TexHeight;
			w = (sourceRectangle.Width) / texture.TexWidth;
			h = (sourceRectangle.Height) / texture.TexHeight;
		}

		if (scale != null) {
			scaleX = scale.X;
			scaleY = scale.Y;
		}

		// Horizontal flipping swaps the left and right u values, and vertical flipping swaps the
		// top and bottom v values.
		if (effects == SpriteEffects.None) {
			spriteQuad.SetTextureCoord(x, y, x + w, y + h);
		} else if (effects == SpriteEffects.FlipHorizontally) {
			spriteQuad.SetTextureCoord(x + w, y, x, y + h);
		} else if (effects == SpriteEffects.FlipVertically) {
			spriteQuad.SetTextureCoord(x, y + h, x + w, y);
		}

		// This path always rebinds instead of checking boundTextureID, but it still updates the
		// cache so the quad paths can skip a repeated bind.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.TextureID);

		boundTextureID = texture.TextureID;

		// The colour multiplies the texture: (alpha, alpha, alpha, alpha) fades all channels
		// together as premultiplied alpha expects, while setBlack draws a black silhouette at the
		// given alpha.
		if (setBlack) {
			gl.glColor4f(0.0f, 0.0f, 0.0f, alpha);
		} else {
			gl.glColor4f(alpha, alpha, alpha, alpha);
		}
		gl.glPushMatrix();

		// Moves the origin to position in device coordinates; the matrix calls below apply to
		// vertices in reverse order, so the last call listed acts first.
		gl.glTranslatef(-1.0f + 2 * position.X / this.Width, 1.0f - 2
				* position.Y / this.Height, 0.0f);

		if (rotation != 0) {
			if (rotatePos == null) {
				// Rotation about the centre: shift by half the sprite's size in device units to
				// reach the centre, switch to pixel units, rotate, scale to the sprite's size,
				// then move the quad back by half so its centre sits on the pivot.
				gl.glTranslatef(texture.TexWidth * w * scaleX / this.Width,
						-h * texture.TexHeight * scaleY / this.Height, 0.0f);

				// Rotating in pixel units instead of device units keeps the sprite from shearing,
				// since device x and y span different pixel counts (480 against 800 by default).
				gl.glScalef(2.0f / this.Width, 2.0f / this.Height, 1.0f);

				// The angle is negated because GL's y axis points opposite to screen y, so a
				// positive rotation turns clockwise as seen on screen.
				gl.glRotatef(-rotation, 0.0f, 0.0f, 1.0f);

				gl.glScalef(texture.TexWidth * w * scaleX, texture.TexHeight
						* h * scaleY, 1.0f);

				gl.glTranslatef(-0.5f, 0.5f, 0.0f);

			} else {

				// rotatePos is in pixels from the image's top-left and is measured against
				// SrcRect's size; it becomes the pivot's offset from the centre as a fraction, so
				// width 100 and rotatePos.X 25 give (50 - 25)/100 = 0.25.
				float rotatePosX = rotatePos.X, rotatePosY = rotatePos.Y;

				rotatePosX = texture.SrcRect.Width / 2 - rotatePosX;
				rotatePosY = texture.SrcRect.Height / 2 - rotatePosY;

				rotatePosX /= texture.SrcRect.Width;

				rotatePosY /= texture.SrcRect.Height;

				// Moves from the top-left corner to the pivot; in the 0.25 example this is a
				// quarter of the scaled width to the right, and the final translate by -0.5 + 0.25
				// brings that point of the quad back onto the pivot.
				gl.glTranslatef(-(-0.5f + rotatePosX) * w * texture.TexWidth
						* scaleX * 2 / this.Width, -(0.5f - rotatePosY) * h
						* texture.TexHeight * scaleY * 2 / this.Height, 0.0f);

				gl.glScalef(2.0f / this.Width, 2.0f / this.Height, 1.0f);

				gl.glRotatef(-rotation, 0.0f, 0.0f, 1.0f);

				gl.glScalef(texture.TexWidth * w * scaleX, texture.TexHeight
						* h * scaleY, 1.0f);

				gl.glTranslatef(-0.5f + rotatePosX, 0.5f - rotatePosY, 0.0f);

			}
		} else {
			// Without rotation, one scale sizes the quad to the sprite's pixel size in device
			// units, so a 64-pixel-wide region at scale 1 with Width 480 becomes 2*64/480 ≈ 0.267
			// wide, and position stays at its corner.
			gl.glScalef(2 * texture.TexWidth * w * scaleX / this.Width, 2
					* texture.TexHeight * h * scaleY / this.Height, 1.0f);
		}

		// Vertex coordinates are reset to the unit quad because the quad paths leave converted
		// corners in spriteQuad.
		spriteQuad.SetVertexCoordNormal();
		spriteQuad.draw(gl);

		gl.glPopMatrix();
	}

	public void Draw(Texture2D texture, Rect sourceRectangle,
			Vector2 position, Vector2 scale, float rotation,
			SpriteEffects effects) {

		Draw(texture, sourceRectangle, position, scale, rotation, 1,
				effects);
	}

	// ///////////////////////////////////////////////////////////////////

	public void Draw(Texture2D texture, Quad q) {
		Draw(texture, q, SpriteEffects.None);
	}

	public void Draw(Texture2D texture, Rect sourceRectangle, Quad q,
			SpriteEffects effects) {

		// sourceRectangle is dereferenced without a null check; DrawQuad routes here only when
		// rect is non-null.
		float x = (texture.SrcRect.X + sourceRectangle.X) / texture.TexWidth;
		float y = (texture.SrcRect.Y + sourceRectangle.Y) / texture.TexHeight;
		float w = (sourceRectangle.Width) / texture.TexWidth;
		float h = (sourceRectangle.Height) / texture.TexHeight;

		if (effects == SpriteEffects.None) {
			spriteQuad.SetTextureCoord(x, y, x + w, y + h);
		} else if (effects == SpriteEffects.FlipHorizontally) {
			spriteQuad.SetTextureCoord(x + w, y, x, y + h);
		} else if (effects == SpriteEffects.FlipVertically) {
			spriteQuad.SetTextureCoord(x, y + h, x + w, y);
		}

		// The texture is bound only when it changes; this relies on boundTextureID matching the
		// real GL binding, which is why End resets it.
		if (texture.TextureID != boundTextureID) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.TextureID);
			boundTextureID = texture.TextureID;
		}

		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		gl.glPushMatrix();

		// Converts the caller's quad in place to device coordinates, so q no longer holds pixels
		// afterwards and must be refilled before it is drawn again.
		q.x1 = -1.0f + 2.0f * q.x1 / this.Width;
		q.y1 = 1.0f - 2.0f * q.y1 / this.Height;

		q.x2 = -1.0f + 2.0f * q.x2 / this.Width;
		q.y2 = 1.0f - 2.0f * q.y2 / this.Height;

		q.x3 = -1.0f + 2.0f * q.x3 / this.Width;
		q.y3 = 1.0f - 2.0f * q.y3 / this.Height;

		q.x4 = -1.0f + 2.0f * q.x4 / this.Width;
		q.y4 = 1.0f - 2.0f * q.y4 / this.Height;

		spriteQuad.SetVertexCoord(q);
		spriteQuad.draw(gl);

		gl.glPopMatrix();
	}

	public void Draw(Texture2D texture, Quad q, SpriteEffects effects) {
		// Uses the texture's whole SrcRect region; the in-place conversion of q below applies here
		// as well.
		float x = texture.SrcRect.X / texture.TexWidth;
		float y = texture.SrcRect.Y / texture.TexHeight;
		float w = (texture.SrcRect.Width) / texture.TexWidth;
		float h = (texture.SrcRect.Height) / texture.TexHeight;

		if (effects == SpriteEffects.None) {
			spriteQuad.SetTextureCoord(x, y, x + w, y + h);
		} else if (effects == SpriteEffects.FlipHorizontally) {
			spriteQuad.SetTextureCoord(x + w, y, x, y + h);
		} else if (effects == SpriteEffects.FlipVertically) {
			spriteQuad.SetTextureCoord(x, y + h, x + w, y);
		}

		if (texture.TextureID != boundTextureID) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.TextureID);
			boundTextureID = texture.TextureID;
		}

		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		gl.glPushMatrix();

		q.x1 = -1.0f + 2.0f * q.x1 / this.Width;
		q.y1 = 1.0f - 2.0f * q.y1 / this.Height;

		q.x2 = -1.0f + 2.0f * q.x2 / this.Width;
		q.y2 = 1.0f - 2.0f * q.y2 / this.Height;

		q.x3 = -1.0f + 2.0f * q.x3 / this.Width;
		q.y3 = 1.0f - 2.0f * q.y3 / this.Height;

		q.x4 = -1.0f + 2.0f * q.x4 / this.Width;
		q.y4 = 1.0f - 2.0f * q.y4 / this.Height;

		spriteQuad.SetVertexCoord(q);
		spriteQuad.draw(gl);

		gl.glPopMatrix();
	}

	/**
	 * Scratch quad shared by DrawQuad and DrawQuantum and overwritten on every call.
	 */
	private Quad quad = new Quad();

	public void DrawQuad(Texture2D qTexture, Rect rect, Color color,
			FishingScreen.Trace slash, FishingScreen.Trace lastSlash,
			SpriteEffects effect) {

		// Builds a textured ribbon from one slash trace to the next; thickness is a fraction of
		// half the screen, so thickness 0.01 offsets 2.4 pixels horizontally and 4 vertically on a
		// 480 by 800 screen.
		float halfWidth = Width / 2f;
		float halfHeight = Height / 2f;

		// Each end is pushed one pixel outward along its own angle, backwards for the start and
		// forwards for the far end.
		float extralen = 1f;
		float x1 = slash.position.X - (float) Math.cos(slash.angle)
				* extralen;
		float y1 = slash.position.Y - (float) Math.sin(slash.angle)
				* extralen;
		// Without a following trace, the far end is projected length pixels along the slash angle.
		// tempTrace is shared and overwritten on every such call.
		if (lastSlash == null) {
			tempTrace.position.X = (float) (slash.position.X + slash.length
					* Math.cos(slash.angle));
			tempTrace.position.Y = (float) (slash.position.Y + slash.length
					* Math.sin(slash.angle));
			tempTrace.angle = slash.angle;
			tempTrace.thickness = slash.thickness;

			lastSlash = tempTrace;
		}
		float x2 = lastSlash.position.X + (float) Math.cos(lastSlash.angle)
				* extralen;
		float y2 = lastSlash.position.Y + (float) Math.sin(lastSlash.angle)
				* extralen;

		// The start corners sit on either side of the centre line, along the perpendicular (-sin,
		// cos) scaled by thickness.
		float X1 = x1
				- (float) (Math.sin(slash.angle) * slash.thickness)
				* halfWidth;
		float Y1 = y1
				+ (float) (Math.cos(slash.angle) * slash.thickness)
				* halfHeight;

		float X4 = x1
				+ (float) (Math.sin(slash.angle) * slash.thickness)
				* halfWidth;
		float Y4 = y1
				- (float) (Math.cos(slash.angle) * slash.thickness)
				* halfHeight;

		// angle between the two ends
		float diff = Math.abs(slash.angle - lastSlash.angle);
		// Folds the difference into 0..π, so ends 350° apart count as 10° apart.
		if (diff > (float) Math.PI) {
			diff = (float) (2 * Math.PI) - diff;
		}

		float X2, Y2, X3, Y3;
		// When the ends point more than 90° apart, the far end's perpendicular is reversed, so its
		// two corners are swapped to keep the four corners going round the quad without crossing.
		if (diff > Math.PI / 2) {
			X3 = x2
					- (float) (Math.sin(lastSlash.angle) * lastSlash.thickness)
					* halfWidth;
			Y3 = y2
					+ (float) (Math.cos(lastSlash.angle) * lastSlash.thickness)
					* halfHeight;

			X2 = x2
					+ (float) (Math.sin(lastSlash.angle) * lastSlash.thickness)
					* halfWidth;
			Y2 = y2
					- (float) (Math.cos(lastSlash.angle) * lastSlash.thickness)
					* halfHeight;
		} else {
			X2 = x2
					- (float) (Math.sin(lastSlash.angle) * lastSlash.thickness)
					* halfWidth;
			Y2 = y2
					+ (float) (Math.cos(lastSlash.angle) * lastSlash.thickness)
					* halfHeight;

			X3 = x2
					+ (float) (Math.sin(lastSlash.angle) * lastSlash.thickness)
					* halfWidth;
			Y3 = y2
					- (float) (Math.cos(lastSlash.angle) * lastSlash.thickness)
					* halfHeight;
		}

		// draw
		quad.Set(X1, Y1, X4, Y4, X3, Y3, X2, Y2);
		// A null rect uses the texture's full SrcRect; either way, quad is converted to device
		// coordinates in place.
		if (rect == null) {
			Draw(qTexture, quad, effect);
		} else {
			Draw(qTexture, rect, quad, effect);
		}

	}

	/**
	 * Selects spriteQuad.draw or drawLowDetail in DrawFrame.
	 */
	public boolean HighDetail = true;

	public void DrawFrame(Texture2D texture, Vector2 position, Color colorTint) {
		// ResetTextureCoord also sets the w and h fields that the second glScalef below reads, so
		// it must run first.
		ResetTextureCoord(texture);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.TextureID);
		// Copies a fixed 480 by 800 area of the current framebuffer, starting at its lower-left
		// corner, into the bound texture as RGB; this size does not follow Width and Height.
		gl.glCopyTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGB, 0, 0, 480, 800,
				0);

		if (colorTint == null) {
			gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		} else {
			gl.glColor4f(colorTint.R, colorTint.G, colorTint.B, colorTint.A);
		}
		gl.glPushMatrix();

		// This path uses a scale of 4/Height on both axes, so the x offset is (4·pos.X/Width -
		// 2)·Width/Height and the y offset is 2 - 4·pos.Y/Height; pos (0, 0) on 480 by 800 gives
		// (-1.2, 2).
		gl.glTranslatef(-2.0f * this.Width / this.Height + position.X
				/ this.Width * 4.0f * this.Width / this.Height, 2.0f
				- position.Y / this.Height * 4.0f, 0.0f);
		gl.glScalef(texture.TexWidth * 4 / this.Height, texture.TexHeight * 4
				/ this.Height, 1);

		gl.glScalef(w, h, 1);

		if (HighDetail) {
			spriteQuad.draw(gl);

		} else {
			spriteQuad.drawLowDetail(gl);
		}
		gl.glPopMatrix();
	}

	/**
	 * Shared results of ResetTextureCoord; each overload overwrites all four fields, and DrawFrame
	 * reads w and h after calling it.
	 */
	float x = 0, y = 0, w = 0, h = 0;

	private void ResetTextureCoord(Texture2D texture2D) {
		x = texture2D.SrcRect.X / texture2D.TexWidth;
		y = texture2D.SrcRect.Y / texture2D.TexHeight;
		w = (texture2D.SrcRect.Width) / texture2D.TexWidth;
		h = (texture2D.SrcRect.Height) / texture2D.TexHeight;

		spriteQuad.SetTextureCoord(x, y, x + w, y + h);
	}

	private void ResetTextureCoord(Texture2D texture, SpriteEffects effects) {
		x = texture.SrcRect.X / texture.TexWidth;
		y = texture.SrcRect.Y / texture.TexHeight;
		w = (texture.SrcRect.Width) / texture.TexWidth;
		h = (texture.SrcRect.Height) / texture.TexHeight;

		if (effects == SpriteEffects.None) {
			spriteQuad.SetTextureCoord(x, y, x + w, y + h);
		} else if (effects == SpriteEffects.FlipHorizontally) {
			spriteQuad.SetTextureCoord(x + w, y, x, y + h);
		} else if (effects == SpriteEffects.FlipVertically) {
			spriteQuad.SetTextureCoord(x, y + h, x + w, y);
		}
	}

	private void ResetTextureCoord(Texture2D texture, Rect sourceRectangle) {
		x = (texture.SrcRect.X + sourceRectangle.X) / texture.TexWidth;
		y = (texture.SrcRect.Y + sourceRectangle.Y) / texture.TexHeight;
		w = (sourceRectangle.Width) / texture.TexWidth;
		h = (sourceRectangle.Height) / texture.TexHeight;

		spriteQuad.SetTextureCoord(x, y, x + w, y + h);
	}

	private void ResetTextureCoord(Texture2D texture, Rect sourceRectangle,
			SpriteEffects effects) {
		x = (texture.SrcRect.X + sourceRectangle.X) / texture.TexWidth;
		y = (texture.SrcRect.Y + sourceRectangle.Y) / texture.TexHeight;
		w = (sourceRectangle.Width) / texture.TexWidth;
		h = (sourceRectangle.Height) / texture.TexHeight;

		if (effects == SpriteEffects.None) {
			spriteQuad.SetTextureCoord(x, y, x + w, y + h);
		} else if (effects == SpriteEffects.FlipHorizontally) {
			spriteQuad.SetTextureCoord(x + w, y, x, y + h);
		} else if (effects == SpriteEffects.FlipVertically) {
			spriteQuad.SetTextureCoord(x, y + h, x + w, y);
		}

	}

	/** The batch: rectangles added as quads and drawn together by DrawQuantumEnd. */

	public void DrawQuantum(Texture2D texture, Vector2 position) {
		DrawQuantum(texture, null, position);
	}

	public void DrawQuantum(Texture2D texture, Rect sourceRectangle,
			Vector2 position) {
		DrawQuantum(texture, sourceRectangle, position, null, 0,
				1, SpriteEffects.None);
	}

	public void DrawQuantum(Texture2D texture, Rect sourceRectangle,
			Vector2 position, Vector2 scale) {
		DrawQuantum(texture, sourceRectangle, position, scale, 0,
				1, SpriteEffects.None);
	}

	/*
	 * Adds a quad to the batch; rotation is around the quad center.
	 */
	public void DrawQuantum(Texture2D texture, Rect sourceRectangle,
			Vector2 position, Vector2 scale, float rotation, float alpha,
			SpriteEffects effects) {
		// Caps a batch at 1999 quads, since num values 0 to 1998 are accepted; further calls are
		// dropped until DrawQuantumBegin resets num.
		if (num > 1998)
			return;

		float x1 = 0, y = 0, w = 0, h = 0;

		if (sourceRectangle == null) {
			x1 = texture.SrcRect.X / texture.TexWidth;
			y = texture.SrcRect.Y / texture.TexHeight;
			w = (texture.SrcRect.Width) / texture.TexWidth;
			h = (texture.SrcRect.Height) / texture.TexHeight;
		} else {
			x1 = (texture.SrcRect.X + sourceRectangle.X) / texture.TexWidth;
			y = (texture.SrcRect.Y + sourceRectangle.Y) / texture.TexHeight;
			w = (sourceRectangle.Width) / texture.TexWidth;
			h = (sourceRectangle.Height) / texture.TexHeight;
		}

		// drawQuantum receives no texture, so the whole batch draws with the texture bound at
		// DrawQuantumEnd, and quads in one batch need to share it.
		if (texture.TextureID != boundTextureID) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.TextureID);
			boundTextureID = texture.TextureID;
		}

		// Pixel size: the sourceRectangle size replaces SrcRect's, then scale multiplies it, so
		// SrcRect 64 by 32 at scale (2, 2) gives 128 by 64.
		float cWidth = texture.SrcRect.Width;
		float cHeight = texture.SrcRect.Height;

		if (scale != null) {
			cWidth = texture.SrcRect.Width * scale.X;
			cHeight = texture.SrcRect.Height * scale.Y;
		}

		if (sourceRectangle != null) {
			cWidth = sourceRectangle.Width;
			cHeight = sourceRectangle.Height;

			if (scale != null) {
				cWidth = sourceRectangle.Width * scale.X;
				cHeight = sourceRectangle.Height * scale.Y;
			}
		}

		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

		if (effects == SpriteEffects.None) {
			spriteQuad.SetTextureCoord4q(x1, y, x1 + w, y + h);
		} else if (effects == SpriteEffects.FlipHorizontally) {
			spriteQuad.SetTextureCoord4q(x1 + w, y, x1, y + h);
		} else if (effects == SpriteEffects.FlipVertically) {
			spriteQuad.SetTextureCoord4q(x1, y + h, x1 + w, y);
		}

		// Unrotated corners run top-left, bottom-left, bottom-right, top-right from position in
		// pixels, and each is then mapped to device coordinates.
		if (rotation == 0) {
			quad.Set(position.X, position.Y, position.X, position.Y + cHeight,
					position.X + cWidth, position.Y + cHeight, position.X
							+ cWidth, position.Y);

			quad.x1 = -1.0f + 2.0f * (quad.x1) / this.Width;
			quad.y1 = 1.0f - 2.0f * (quad.y1) / this.Height;

			quad.x2 = -1.0f + 2.0f * (quad.x2) / this.Width;
			quad.y2 = 1.0f - 2.0f * (quad.y2) / this.Height;

			quad.x3 = -1.0f + 2.0f * (quad.x3) / this.Width;
			quad.y3 = 1.0f - 2.0f * (quad.y3) / this.Height;

			quad.x4 = -1.0f + 2.0f * (quad.x4) / this.Width;
			quad.y4 = 1.0f - 2.0f * (quad.y4) / this.Height;
		} else {
			// Rotated corners lie on a circle of half the diagonal around the centre; for a 100 by
			// 100 sprite, angle is π/4 and the radius is about 70.7, and at rotation 0 the angles
			// 225°, 135°, 45° and -45° give offsets (-50,-50), (-50,50), (50,50), (50,-50), the
			// same corner order as the unrotated case.
			double angle = Math.atan(cHeight / cWidth);
			float height = (float) Math.sqrt(cHeight * cHeight + cWidth
					* cWidth) / 2;
			quad.Set(position.X + cWidth / 2
					+ (float) Math.cos(Math.PI * (180 + rotation) / 180 + angle)
					* height,
					position.Y
							+ cHeight
							/ 2
							+ (float) Math.sin(Math.PI * (180 + rotation) / 180
									+ angle) * height, position.X + cWidth / 2
							+ (float) Math.cos(Math.PI * (180 + rotation) / 180
									- angle) * height, position.Y + cHeight / 2
							+ (float) Math.sin(Math.PI * (180 + rotation) / 180
									- angle) * height, position.X + cWidth / 2
							+ (float) Math.cos(Math.PI * (360 + rotation) / 180
									+ angle) * height, position.Y + cHeight / 2
							+ (float) Math.sin(Math.PI * (360 + rotation) / 180
									+ angle) * height, position.X + cWidth / 2
							+ (float) Math.cos(Math.PI * (rotation) / 180
									- angle) * height, position.Y + cHeight / 2
							+ (float) Math.sin(Math.PI * (rotation) / 180
									- angle) * height);

			quad.x1 = -1.0f + 2.0f * (quad.x1) / this.Width;
			quad.y1 = 1.0f - 2.0f * (quad.y1) / this.Height;

			quad.x2 = -1.0f + 2.0f * (quad.x2) / this.Width;
			quad.y2 = 1.0f - 2.0f * (quad.y2) / this.Height;

			quad.x3 = -1.0f + 2.0f * (quad.x3) / this.Width;
			quad.y3 = 1.0f - 2.0f * (quad.y3) / this.Height;

			quad.x4 = -1.0f + 2.0f * (quad.x4) / this.Width;
			quad.y4 = 1.0f - 2.0f * (quad.y4) / this.Height;
		}

		// Appends this quad's vertices to spriteQuad's batch, and num counts the quads added.
		spriteQuad.SetVertexCoord4q(quad);

		num++;
	}

	/**
	 * Static, so one count is shared by all ViewPort instances, while spriteQuad belongs to each
	 * instance.
	 */
	public static int num = 0;

	/**
	 * Must run before the first DrawQuantum of a batch to reset spriteQuad's batch state and the
	 * count.
	 */
	public void DrawQuantumBegin() {
		spriteQuad.Set4qBegin();
		num = 0;
	}

	/**
	 * Calls Set4qBegin again, then draws the num quads collected since DrawQuantumBegin.
	 */
	public void DrawQuantumEnd(int count) {
		spriteQuad.Set4qBegin();
		spriteQuad.drawQuantum(gl, num);
	}

	/**
	 * ID of the texture this class last bound, used to skip repeated binds; it is 0 after
	 * construction and after End.
	 */
	private int boundTextureID;

	/**
	 * Direct, native-order buffer of six floats for DrawLine1's two vertices, as GL ES vertex
	 * pointers need direct buffers.
	 */
	private FloatBuffer mVertexBufferForLine;

	/**
	 * Scratch far end for DrawQuad when no following trace is given.
	 */
	FishingScreen.Trace tempTrace = new FishingScreen.Trace();

	public ViewPort() {
		ByteBuffer vbb1 = ByteBuffer.allocateDirect(6 * 4); // A float is
															// four
															// bytes.
		vbb1.order(ByteOrder.nativeOrder());
		mVertexBufferForLine = vbb1.asFloatBuffer();
	}
}
