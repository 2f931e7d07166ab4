// Stand-in for AndEngine's StrokeFont.
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

public class StrokeFont {
	/**
	 * The typeface is dropped here, while AndEngine's font keeps it to draw glyphs.
	 */
	public StrokeFont(Typeface pTypeface) {}
}
