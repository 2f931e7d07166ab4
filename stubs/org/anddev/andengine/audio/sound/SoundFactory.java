// Stand-in for AndEngine's SoundFactory: a missing asset throws IOException.
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pPath) { sAssetBasePath = pPath; }

	public static Sound createSoundFromAsset(SoundManager pManager, Context pContext, String pPath)
			throws IOException {
		// Checks only that the asset opens.
		pContext.getAssets().open(sAssetBasePath + pPath).close();
		return new Sound();
	}
}
