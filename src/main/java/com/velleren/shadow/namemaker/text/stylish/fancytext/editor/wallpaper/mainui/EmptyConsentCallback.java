/*
 * Consent-form load-failure listener that ignores the error, so a failed load shows nothing and
 * reports nothing.
 */
package com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class EmptyConsentCallback implements UserMessagingPlatform.OnConsentFormLoadFailureListener {

    @Override
    public final void onConsentFormLoadFailure(FormError formError) {
    }
}
