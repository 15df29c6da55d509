// Stand-in for AppLovin MAX's MaxInterstitialAd (the real SDK is not used in this build): never ready;
// loadAd reports a no-fill to the listener.
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxInterstitialAd extends NoFill {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId);
    }

    /**
     * Empty, where the SDK shows a ready ad.
     */
    public void showAd() {
    }
}
