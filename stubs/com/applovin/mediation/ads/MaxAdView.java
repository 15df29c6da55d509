// Stand-in for AppLovin MAX's MaxAdView (the real SDK is not used in this build): an empty view that
// never fills (the app sets no listener on it, so there is nobody to tell).
package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAdFormat;

public class MaxAdView extends RelativeLayout {
    /**
     * Constructors drop adUnitId and format, unlike the SDK.
     */
    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
    }

    public MaxAdView(String adUnitId, MaxAdFormat adFormat, Activity activity) {
        super(activity);
    }

    public void loadAd() {
    }
}
