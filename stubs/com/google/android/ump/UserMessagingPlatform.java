// Stand-in for the User Messaging Platform (the real SDK is not served to this build). No server and no
// web form: the consent state lives in the app's SharedPreferences ("ump_stand_in"). By default the status is
// NOT_REQUIRED and no form is available; only StandInConsent.requireForm (a test's own call) makes a
// form required and available. Showing the form sets OBTAINED and calls the dismissed listener.
// Results are delivered on the main thread, as the real SDK does.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("ump_stand_in", Context.MODE_PRIVATE);
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        final SharedPreferences prefs = prefs(context);
        return new ConsentInformation() {
            @Override
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                    OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
                // Always succeeds and ignores activity and params, so onFailure is never called.
                // The SDK asks its server and can fail.
                post(onSuccess::onConsentInfoUpdateSuccess);
            }

            @Override
            public int getConsentStatus() {
                return prefs.getInt("consent_status", ConsentStatus.NOT_REQUIRED);
            }

            @Override
            public boolean isConsentFormAvailable() {
                return prefs.getBoolean("form_available", false);
            }
        };
    }

    public static void loadConsentForm(Context context, final OnConsentFormLoadSuccessListener onSuccess,
            final OnConsentFormLoadFailureListener onFailure) {
        final SharedPreferences prefs = prefs(context);
        // Counts every load, failed ones included, for StandInConsent.formLoads; the SDK keeps no
        // such count.
        prefs.edit().putInt("form_loads", prefs.getInt("form_loads", 0) + 1).apply();
        if (!prefs.getBoolean("form_available", false)) {
            post(() -> onFailure.onConsentFormLoadFailure(new FormError(3, "No available form can be built.")));
            return;
        }
        post(() -> onSuccess.onConsentFormLoadSuccess((activity, onDismissed) -> {
            prefs.edit().putInt("consent_status", ConsentInformation.ConsentStatus.OBTAINED).apply();
            post(() -> onDismissed.onConsentFormDismissed(null));
        }));
    }
}
