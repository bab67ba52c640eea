/*
 * Keeps one interstitial per activity, which starts loading as soon as it is built. Every request
 * ends in that activity's adCompleteListener with the caller's tag, either right away or after the
 * ad closes. A closed ad starts loading the next one.
 */
package com.garnera.ads;

import com.garnera.constants.Constants;
import com.garnera.syfyb.BaseActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows an interstitial between screens and hands the caller's tag back to the screen's
 * adCompleteListener once it is closed, or at once when no ad is loaded or ads are purchased.
 */
public class InterStitialAds {

	private static InterStitialAds instance;
	private final BaseActivity activity;
	private final InterstitialAd interstitialAd;

	private InterStitialAds(BaseActivity activity) {
		this.activity = activity;
		interstitialAd = new InterstitialAd(activity);
		interstitialAd.setAdUnitId(Constants.Google_InterstitialAdId);
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	public static InterStitialAds getInstance(BaseActivity activity) {
		// A different activity replaces the instance, so the tag always goes to the screen that
		// asked.
		if (instance == null || instance.activity != activity) {
			instance = new InterStitialAds(activity);
		}
		return instance;
	}

	public void showInterstitialAd(final String tag) {
		if (Constants.isAdPurchased || !interstitialAd.isLoaded()) {
			activity.adCompleteListener(tag);
			return;
		}
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				activity.adCompleteListener(tag);
				// Loads the next ad so a later call can show one; until it has loaded, calls go
				// straight to the listener.
				interstitialAd.loadAd(new AdRequest.Builder().build());
			}
		});
		interstitialAd.show();
	}
}
