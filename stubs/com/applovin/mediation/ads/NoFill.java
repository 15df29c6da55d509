// Part of the AppLovin MAX stand-in (not an SDK class): what its full-screen ads share. Ads never fill:
// never ready, and every load ends in onAdLoadFailed on the main thread, as the real SDK reports a no-fill.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

abstract class NoFill {
    /**
     * One shared error without a code or message, unlike the SDK's MaxError.
     */
    private static final MaxError ERROR = new MaxError() { };
    private final String adUnitId;
    private MaxAdListener listener;

    NoFill(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final MaxAdListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onAdLoadFailed(adUnitId, ERROR));
        }
    }

    public boolean isReady() {
        return false;
    }
}
