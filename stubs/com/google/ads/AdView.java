// Stand-in for AdMob's AdView: it logs what it is asked to do.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) { super(context, attrs); }

	/**
	 * Logs instead of fetching an ad.
	 */
	public void loadAd(AdRequest request) { Log.i("AdView", "loadAd"); }
}
