package com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui;

import f7.b_2;

/**
 * Passes a consent-finished callback on to MainActivity, which then continues start-up.
 */
public final class ConsentCallback implements b_2 {
    public final MainActivity.ConsentListener listener;

    public ConsentCallback(MainActivity.ConsentListener listener) {
        this.listener = listener;
    }

    @Override // f7.b_2
    public final void a() {
        // The stored status is read but not used, so proceedAfterConsent runs whatever consent was
        // given.
        this.listener.activity.consentManager.a.b.getInt("consent_status", 0);
        MainActivity.ConsentListener consentListener = this.listener;
        consentListener.activity.proceedAfterConsent();
    }
}
