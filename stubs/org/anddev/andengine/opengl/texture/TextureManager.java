// Stand-in for AndEngine's TextureManager.
package org.anddev.andengine.opengl.texture;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {
	/**
	 * Empty here, while AndEngine's manager queues the atlases for loading into OpenGL.
	 */
	public void loadTextures(BitmapTextureAtlas... pTextures) {}
}
