// Stand-in for AndEngine's SpriteBackground.
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.entity.sprite.Sprite;

public class SpriteBackground {
	/**
	 * Keeps no sprite; AndEngine draws it as the backdrop.
	 */
	public SpriteBackground(Sprite pSprite) {}
}
