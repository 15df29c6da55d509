// Stand-in for AppLovin MAX's MaxInterstitialAd (the real SDK is not used in this build): never ready;
// loadAd reports a no-fill to the listener.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        NoFill.report(listener, adUnitId);
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }
}
