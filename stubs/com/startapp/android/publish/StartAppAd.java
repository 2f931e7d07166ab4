// Stand-in for StartApp's StartAppAd: it logs what it is asked to do.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
	public StartAppAd(Context context) {}

	/**
	 * Logs only; no ad appears.
	 */
	public void showAd() { Log.i("StartAppAd", "showAd"); }
	public void loadAd() { Log.i("StartAppAd", "loadAd"); }
}
