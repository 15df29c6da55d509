package com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui;

import f7.f_2;
import f7.g_2;

/**
 * Consent form errors passed here are ignored. The method body is empty.
 */
public final class EmptyConsentCallback implements g_2 {

    @Override
    public final void b(f_2 formError) {
    }
}
