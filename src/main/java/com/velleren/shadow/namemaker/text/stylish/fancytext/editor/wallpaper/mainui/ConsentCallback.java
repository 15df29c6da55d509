package com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Passes a consent-finished callback on to MainActivity, which then continues start-up.
 */
public final class ConsentCallback implements ConsentForm.OnConsentFormDismissedListener {
    public final MainActivity.ConsentListener listener;

    public ConsentCallback(MainActivity.ConsentListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        // The status is read but not used, so loadConsentForm runs whatever consent was given.
        this.listener.activity.consentInfo.getConsentStatus();
        this.listener.activity.loadConsentForm();
    }
}
