// Stand-in for AndEngine's Sprite.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Sprite extends Entity {
	private final TextureRegion mTextureRegion;

	public Sprite(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY);
		mTextureRegion = pTextureRegion;
	}

	public float getWidth() { return mTextureRegion.getWidth(); }
	public float getHeight() { return mTextureRegion.getHeight(); }

	public boolean contains(float pX, float pY) {
		return pX >= mX && pX < mX + getWidth() && pY >= mY && pY < mY + getHeight();
	}

	/**
	 * Plain rectangles; AndEngine's check also applies rotation and scale.
	 */
	public boolean collidesWith(Sprite pOther) {
		return mX < pOther.mX + pOther.getWidth() && pOther.mX < mX + getWidth()
				&& mY < pOther.mY + pOther.getHeight() && pOther.mY < mY + getHeight();
	}

	public boolean onAreaTouched(TouchEvent pEvent, float pLocalX, float pLocalY) {
		return false;
	}
}
