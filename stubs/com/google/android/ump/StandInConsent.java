// Test hook of the User Messaging Platform stand-in (not part of the real SDK): what a test calls to
// make a consent form required and available, and to see how often a form was loaded.
package com.google.android.ump;

import android.content.Context;

public final class StandInConsent {
    private StandInConsent() {
    }

    public static void requireForm(Context context) {
        UserMessagingPlatform.prefs(context).edit()
                .putInt("consent_status", ConsentInformation.ConsentStatus.REQUIRED)
                .putBoolean("form_available", true).apply();
    }

    public static int formLoads(Context context) {
        return UserMessagingPlatform.prefs(context).getInt("form_loads", 0);
    }
}
