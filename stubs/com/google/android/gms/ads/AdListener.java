// Stand-in for Google Mobile Ads (an ad service, not served by any registry): ad events.
package com.google.android.gms.ads;

/**
 * This stub lacks the library's other events, such as onAdFailedToLoad.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
