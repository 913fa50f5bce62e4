package org.andengine.engine.camera;

/** Stand-in for AndEngine's camera: the size of the visible scene. */
public class Camera {
	private final float mWidth, mHeight;

	public Camera(float x, float y, float width, float height) {
		mWidth = width;
		mHeight = height;
	}

	public float getWidth() { return mWidth; }

	public float getHeight() { return mHeight; }
}
