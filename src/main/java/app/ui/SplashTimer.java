/*
 * Countdown that runs for the given time in milliseconds, then opens MainActivity and finishes the
 * splash activity so that it leaves the back stack. Ticks arrive once a second and do nothing.
 * Like any CountDownTimer, it runs only after start is called.
 */
package app.ui;

import android.content.Intent;
import android.os.CountDownTimer;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui.MainActivity;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui.SpleshScreenActivity;

public final class SplashTimer extends CountDownTimer {
  public final SpleshScreenActivity activity;

  public SplashTimer(SpleshScreenActivity activity, long time) {
    super(time, 1000L);
    this.activity = activity;
  }

  @Override
  public final void onFinish() {
    activity.startActivity(new Intent(activity, MainActivity.class));
    activity.finish();
  }

  @Override
  public final void onTick(long millisUntilFinished) {
  }
}
