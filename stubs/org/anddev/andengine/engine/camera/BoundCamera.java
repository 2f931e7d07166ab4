// Stand-in for AndEngine's BoundCamera.
package org.anddev.andengine.engine.camera;

public class BoundCamera {
	private final float mWidth, mHeight;

	/**
	 * Position pX, pY is dropped.
	 */
	public BoundCamera(float pX, float pY, float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
}
