/*
 * Stand-in for the ad service's banner view: a plain empty View that a layout can inflate. It
 * fetches and shows no ads.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Takes the request; the stand-in has no ad service to send it to. */
	public void loadAd(AdRequest request) {
	}
}
