// Stand-in for AppLovin MAX's MaxAppOpenAd (the real SDK is not used in this build): never ready;
// loadAd reports a no-fill to the listener.
package com.applovin.mediation.ads;

import android.content.Context;

public class MaxAppOpenAd extends NoFill {
    public MaxAppOpenAd(String adUnitId, Context context) {
        super(adUnitId);
    }

    /**
     * Empty, where the SDK shows a ready ad.
     */
    public void showAd(String placement) {
    }
}
