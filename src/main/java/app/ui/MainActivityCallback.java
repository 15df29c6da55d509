package app.ui;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui.MainActivity;

import callback.MainActivityCallbackInterface;

/**
 * Only holds the activity; it declares no methods of its own.
 */
public final class MainActivityCallback implements MainActivityCallbackInterface {
  public final MainActivity activity;

  public MainActivityCallback(MainActivity activity) {
    this.activity = activity;
  }
}
