/*
 * Application class that applies a saved locale, starts Firebase and AppLovin, and runs an
 * app-open ad. Only once the AppLovin SDK reports that it is initialized does the class register
 * itself as a process lifecycle observer, create the MaxAppOpenAd, listen to its events and load
 * it. On each process ON_START, onMoveToForeground shows the ad if it is ready and loads one
 * otherwise. A new load also starts whenever the ad is hidden or fails to display. The constructor
 * sets the static instance.
 */
package com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.other;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Locale;

public final class MyApplication extends MultiDexApplication implements LifecycleObserver, MaxAdListener {
    public static MyApplication instance;

    public MaxAppOpenAd appOpenAd;
    /**
     * Set only in the SDK callback, just before appOpenAd, so a non-null appOpenAd means this is
     * set too.
     */
    public Context context;

    public MyApplication() {
        instance = this;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // The null check short-circuits, so the SDK lookup never runs before the callback has
        // created the ad.
        if (this.appOpenAd != null && AppLovinSdk.getInstance(context).isInitialized()) {
            if (this.appOpenAd.isReady()) {
                this.appOpenAd.showAd("YOUR_APP_OPEN_AD_UNIT_ID");
            } else {
                this.appOpenAd.loadAd();
            }
        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs right after the base context is attached, before onCreate.
        MultiDex.install(this);
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Reads the key "en" from "AppLangPref"; a stored "fr" gives Locale("fr"), and an empty or
        // absent value falls back to "en".
        final SharedPreferences langPrefs = getApplicationContext().getSharedPreferences("AppLangPref", MODE_PRIVATE);
        String language = langPrefs.getString("en", "");
        if (language.equals("")) {
            language = "en";
        }
        Locale locale = new Locale(language);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        conf.locale = locale;
        resources.updateConfiguration(conf, dm);


        FirebaseApp.initializeApp(getApplicationContext());
        // Collection is enabled and persisted as true.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        // Called only for its side effect of creating the analytics instance; the result is
        // discarded.
        FirebaseAnalytics.getInstance(this);

        // The mediation provider is set before initializeSdk is called.
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public final void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // AppLovin SDK is initialized, start loading ads
                ProcessLifecycleOwner.get().getLifecycle().addObserver(MyApplication.this);
                // Assigned before appOpenAd because onMoveToForeground passes this context to
                // AppLovinSdk.getInstance.
                context = MyApplication.this;
                appOpenAd = new MaxAppOpenAd("YOUR_APP_OPEN_AD_UNIT_ID", MyApplication.this);
                appOpenAd.setListener(MyApplication.this);
                appOpenAd.loadAd();

            }
        });
    }


    @Override
    public final void onAdLoaded(final MaxAd ad) {

    }

    @Override
    public final void onAdClicked(final MaxAd ad) {
        // Ad click
    }

    @Override
    public final void onAdDisplayed(final MaxAd ad) {
        // Ad impression tracked
    }

    /**
     * Reloading after the ad closes keeps an ad ready for the next foreground.
     */
    @Override
    public final void onAdHidden(final MaxAd ad) {
        // Ad closed, load the next one
        appOpenAd.loadAd();
    }

    @Override
    public final void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // App open ad failed to load
    }

    /**
     * A failed display also triggers a fresh load, so the next ON_START can try again.
     */
    @Override
    public final void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        // Ad failed to display, load the next one
        appOpenAd.loadAd();
    }


}
