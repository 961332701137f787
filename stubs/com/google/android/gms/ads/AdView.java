// Stand-in for the ad banner of Google's ads SDK, which is not served here: a view that shows
// no ad. Only the members that the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Empty here, so no ad is requested or shown, unlike the SDK's AdView, which loads an ad into
	 * the banner.
	 */
	public void loadAd(AdRequest request) {
	}
}
