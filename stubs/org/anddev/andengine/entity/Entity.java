// Stand-in for AndEngine's Entity.
package org.anddev.andengine.entity;

public class Entity {
	protected float mX, mY;
	private boolean mVisible = true;

	public Entity(float pX, float pY) { setPosition(pX, pY); }

	public float getX() { return mX; }
	public float getY() { return mY; }
	public boolean isVisible() { return mVisible; }
	public void setVisible(boolean pVisible) { mVisible = pVisible; }
	/**
	 * Keeps no child, unlike AndEngine, which adds it.
	 */
	public void attachChild(Entity pEntity) {}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}
}
