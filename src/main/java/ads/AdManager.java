/*
 * Puts ads into containers that screens pass in. Each banner or native call builds a fresh
 * MaxAdView, and the shared show helper clears the container, adds the view and starts its load.
 * The interstitial and the native helper sit in static fields, so every screen reaches the same
 * objects.
 */
package ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * The app's ads in one place: the interstitial built by the splash, and the banner and native slots
 * that each screen hands in as a FrameLayout container.
 */
public class AdManager {
    public static AdManager instance = new AdManager();
    /**
     * This field has no initializer and the code here never assigns it. InterstitialListener calls
     * loadAd through it, so it must be set before that listener fires.
     */
    public static MaxInterstitialAd interstitialAd;
    public static NativeAds nativeAds = new NativeAds();

    public Activity activity;

    public void loadBanner(Activity activity, FrameLayout container) {
        showBanner(activity, container);
    }

    public void showBanner(Activity activity, FrameLayout container) {
        show(container, new MaxAdView("YOUR_BANNER_AD_UNIT_ID", activity));
    }

    public void loadNativeAd(Activity activity, FrameLayout container) {
        nativeAds.showNative(activity, container);
    }

    /**
     * Each call replaces whatever the container held, so repeated calls leave only the newest ad
     * view. A null container returns early, but the caller has already built the MaxAdView by
     * then.
     */
    static void show(FrameLayout container, MaxAdView adView) {
        if (container == null) {
            return;
        }
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd();
    }

    /** Native slots: a medium rectangle, or a banner-sized one for the compact slot. */
    public static class NativeAds {
        public void showNative(Activity activity, FrameLayout container) {
            show(container, new MaxAdView("YOUR_NATIVE_AD_UNIT_ID", MaxAdFormat.MREC, activity));
        }

        public void showCompactNative(Activity activity, FrameLayout container) {
            show(container, new MaxAdView("YOUR_COMPACT_NATIVE_AD_UNIT_ID", activity));
        }
    }
}
