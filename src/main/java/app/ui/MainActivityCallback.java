package app.ui;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui.MainActivity;

import callback.MainActivityCallbackInterface;

/**
 * Loads the consent form once the consent information is updated, when a form is available.
 */
public final class MainActivityCallback implements MainActivityCallbackInterface {
  public final MainActivity activity;

  public MainActivityCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onConsentInfoUpdateSuccess() {
    if (activity.consentInfo.isConsentFormAvailable()) {
      activity.loadConsentForm();
    }
  }
}
