// Stand-in for AndEngine's FontManager.
package org.anddev.andengine.opengl.font;

public class FontManager {
	/**
	 * Empty here, while AndEngine's manager queues the font for loading into OpenGL.
	 */
	public void loadFont(StrokeFont pFont) {}
}
