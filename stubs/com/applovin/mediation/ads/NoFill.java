// Part of the AppLovin MAX stand-in (not an SDK class): ads never fill, so every load ends in
// onAdLoadFailed on the main thread, as the real SDK reports a no-fill.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

final class NoFill implements MaxError {
    static final NoFill ERROR = new NoFill();

    static void report(final MaxAdListener listener, final String adUnitId) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoadFailed(adUnitId, ERROR));
        }
    }
}
