/*
 * Reloads the shared interstitial once a show ends, whether the ad was closed or failed to
 * display; the other callbacks do nothing.
 */
package ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/** Listener of AdManager.interstitialAd: once an ad is closed or fails to show, the next one loads. */
public class InterstitialListener implements MaxAdListener {
    @Override
    public void onAdLoaded(MaxAd ad) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        AdManager.interstitialAd.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    /**
     * A failed load is not retried here, so the next load waits for another loadAd call.
     */
    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        AdManager.interstitialAd.loadAd();
    }
}
