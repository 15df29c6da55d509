// Stand-in for the User Messaging Platform's ConsentInformation (the real SDK is not served to this build).
package com.google.android.ump;

import android.app.Activity;

public interface ConsentInformation {
    /**
     * Lacks UNKNOWN, which the SDK's ConsentStatus defines as 0.
     */
    interface ConsentStatus {
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure);

    int getConsentStatus();

    boolean isConsentFormAvailable();
}
