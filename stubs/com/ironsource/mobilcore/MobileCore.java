// Stand-in for the MobileCore SDK: it logs what it is asked to do.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;

public class MobileCore {
	public enum LOG_TYPE { DEBUG }

	public static void init(Activity activity, String devHash, LOG_TYPE logType) {
		Log.i("MobileCore", "init " + devHash);
	}

	/**
	 * Logs only; no offer wall opens.
	 */
	public static void showOfferWall(Activity activity, Object callback) {
		Log.i("MobileCore", "showOfferWall");
	}
}
