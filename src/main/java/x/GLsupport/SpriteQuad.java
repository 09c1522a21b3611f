package x.GLsupport;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import x.tex.Quad;

/**
 * The quad that ViewPort draws, its corners in the order top-left, bottom-left, bottom-right,
 * top-right, drawn as a triangle fan; and the batch of up to 1999 quads, six vertices each (two
 * triangles), drawn in one call.
 */
public class SpriteQuad {
	private static final int maxQuads = 1999;

	private FloatBuffer vertices = NewBuffer(8), texCoords = NewBuffer(8);
	private FloatBuffer quantumVertices = NewBuffer(maxQuads * 12),
			quantumTexCoords = NewBuffer(maxQuads * 12);

	private static FloatBuffer NewBuffer(int floats) {
		return ByteBuffer.allocateDirect(floats * 4).order(ByteOrder.nativeOrder())
				.asFloatBuffer();
	}

	private static void PutQuad(FloatBuffer buffer, float x1, float y1, float x2, float y2,
			float x3, float y3, float x4, float y4) {
		buffer.clear();
		buffer.put(x1).put(y1).put(x2).put(y2).put(x3).put(y3).put(x4).put(y4);
		buffer.position(0);
	}

	/** Appends the quad to a batch buffer as the triangles 1-2-3 and 1-3-4. */
	private static void PutTriangles(FloatBuffer buffer, float x1, float y1, float x2,
			float y2, float x3, float y3, float x4, float y4) {
		buffer.put(x1).put(y1).put(x2).put(y2).put(x3).put(y3);
		buffer.put(x1).put(y1).put(x3).put(y3).put(x4).put(y4);
	}

	public void SetTextureCoord(float left, float top, float right, float bottom) {
		PutQuad(texCoords, left, top, left, bottom, right, bottom, right, top);
	}

	/** The unit quad: x from 0 to 1 rightwards and y from 0 to -1 downwards. */
	public void SetVertexCoordNormal() {
		PutQuad(vertices, 0, 0, 0, -1, 1, -1, 1, 0);
	}

	public void SetVertexCoord(Quad q) {
		PutQuad(vertices, q.x1, q.y1, q.x2, q.y2, q.x3, q.y3, q.x4, q.y4);
	}

	public void draw(GL10 gl) {
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
		gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 4);
	}

	/** Draws with nearest-pixel sampling instead of smoothing. */
	public void drawLowDetail(GL10 gl) {
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
		draw(gl);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
	}

	public void Set4qBegin() {
		quantumVertices.position(0);
		quantumTexCoords.position(0);
	}

	public void SetTextureCoord4q(float left, float top, float right, float bottom) {
		PutTriangles(quantumTexCoords, left, top, left, bottom, right, bottom, right, top);
	}

	public void SetVertexCoord4q(Quad q) {
		PutTriangles(quantumVertices, q.x1, q.y1, q.x2, q.y2, q.x3, q.y3, q.x4, q.y4);
	}

	/** Draws the first count quads of the batch. */
	public void drawQuantum(GL10 gl, int count) {
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, quantumVertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, quantumTexCoords);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, count * 6);
	}
}
