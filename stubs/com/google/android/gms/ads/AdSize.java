// Stand-in for Google Mobile Ads (an ad service, not served by any registry): banner sizes in dp.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Always 50 dp high here, while the library's smart banner height varies with the screen.
     */
    public static final AdSize SMART_BANNER = new AdSize(50);

    final int heightDp;

    AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
