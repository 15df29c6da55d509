// Stand-in for the User Messaging Platform's ConsentForm (the real SDK is not served to this build).
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    void show(Activity activity, OnConsentFormDismissedListener onDismissed);
}
