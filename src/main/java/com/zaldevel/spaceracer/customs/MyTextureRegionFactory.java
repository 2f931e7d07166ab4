/*
 * Sizes texture regions from the image files themselves: createFromAsset reads just the header of
 * the asset under the shared base path and places a region of that size at the given atlas
 * position.
 */
package com.zaldevel.spaceracer.customs;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.Debug;

public class MyTextureRegionFactory {
	/**
	 * Prepended as is, so it needs its own trailing slash: "gfx/" plus "car.png" gives
	 * "gfx/car.png".
	 */
	private static String assetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		assetBasePath = pAssetBasePath;
	}

	/**
	 * A region of the image's own size at pX, pY of the atlas. A missing image is logged and
	 * gives an empty region.
	 */
	public static TextureRegion createFromAsset(BitmapTextureAtlas pTexture, Context pContext,
			String pAssetPath, int pX, int pY) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// decodeStream then allocates no bitmap; it only fills outWidth and outHeight.
		options.inJustDecodeBounds = true;
		try {
			InputStream in = pContext.getAssets().open(assetBasePath + pAssetPath);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
		} catch (final IOException e) {
			Debug.e(e);
		}
		return new TextureRegion(pTexture, pX, pY, options.outWidth, options.outHeight);
	}
}
