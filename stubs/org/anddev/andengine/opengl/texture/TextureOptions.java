// Stand-in for AndEngine's TextureOptions.
package org.anddev.andengine.opengl.texture;

public enum TextureOptions {
	DEFAULT, NEAREST_PREMULTIPLYALPHA, BILINEAR_PREMULTIPLYALPHA
}
