/*
 * Adds nothing to Sprite; the scenes build all their sprites from it, buttons included.
 */
package com.zaldevel.spaceracer.customs;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class MySprite extends Sprite {
	public MySprite(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}
}
