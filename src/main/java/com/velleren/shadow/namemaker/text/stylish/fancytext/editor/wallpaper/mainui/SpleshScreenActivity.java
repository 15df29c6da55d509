/*
 * Start screen that prepares ads and then hands off to a timer. onCreate points the shared
 * AdManager at this activity, initializes Audience Network, creates an AppLovin MAX interstitial,
 * stores it in AdManager's static field with an InterstitialListener, and starts loading it.
 */
package com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxInterstitialAd;
import ads.InterstitialListener;
import com.facebook.ads.AudienceNetworkAds;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;

import app.ui.SplashTimer;

import ads.AdManager;

public class SpleshScreenActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splesh_screen);

        AdManager adManager = AdManager.instance;
        adManager.activity = this;
        AudienceNetworkAds.initialize(this);
        adManager.activity = this;

        // Uses AdManager.instance.activity, so that field has to be set first, as it is above.
        MaxInterstitialAd maxInterstitialAd = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", AdManager.instance.activity);
        AdManager.interstitialAd = maxInterstitialAd;
        maxInterstitialAd.setListener(new InterstitialListener());
        AdManager.interstitialAd.loadAd();

        // The timer starts last, after the ad load has already been requested.
        new SplashTimer(this, 5000L).start();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }
}
