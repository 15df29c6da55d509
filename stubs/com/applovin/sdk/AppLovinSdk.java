// Stand-in for AppLovin's AppLovinSdk (the real SDK is not used in this build): initializeSdk marks the
// SDK initialized and calls the listener on the main thread; no network, no ads.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    private boolean initialized;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public static void initializeSdk(Context context, final SdkInitializationListener listener) {
        INSTANCE.initialized = true;
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration() {
        }));
    }

    /**
     * Drops the provider, which the SDK stores for mediation.
     */
    public void setMediationProvider(String provider) {
    }

    public boolean isInitialized() {
        return initialized;
    }
}
