// Stand-in for AndEngine's FontFactory.
package org.anddev.andengine.opengl.font;

import android.content.Context;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontFactory {
	public static StrokeFont createStrokeFromAsset(BitmapTextureAtlas pTexture, Context pContext,
			String pAssetPath, float pSize, boolean pAntiAlias, int pColor, float pStrokeWidth,
			int pStrokeColor) {
		// Size, antialiasing, colors, stroke width and atlas are ignored here, while AndEngine's
		// factory uses them to draw the glyphs.
		return new StrokeFont(Typeface.createFromAsset(pContext.getAssets(), pAssetPath));
	}
}
