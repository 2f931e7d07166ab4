// Stand-in for AndEngine's ChangeableText.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.font.StrokeFont;

public class ChangeableText extends Entity {
	public ChangeableText(float pX, float pY, StrokeFont pFont, String pText) { super(pX, pY); }

	/**
	 * The text is dropped here.
	 */
	public void setText(String pText) {}
}
