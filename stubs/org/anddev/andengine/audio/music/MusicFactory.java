// Stand-in for AndEngine's MusicFactory: a missing asset throws IOException.
package org.anddev.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pPath) { sAssetBasePath = pPath; }

	public static Music createMusicFromAsset(MusicManager pManager, Context pContext, String pPath)
			throws IOException {
		// Checks only that the asset opens.
		pContext.getAssets().open(sAssetBasePath + pPath).close();
		return new Music();
	}
}
