/*
 * Any view this listener is set on finishes the activity it was built with when clicked, with no
 * further checks.
 */
package listeners;

import android.app.Activity;
import android.view.View;

/**
 * A click finishes the activity.
 */
public final class FinishOnClickListener implements View.OnClickListener {
  public final Activity activity;

  public FinishOnClickListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.finish();
  }
}
