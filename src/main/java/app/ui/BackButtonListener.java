/*
 * Forwards any click on its view to the activity's onBackPressed, whatever view was clicked.
 */
package app.ui;

import android.view.View;

public final class BackButtonListener implements View.OnClickListener {
  public final BaseActivity activity;

  public BackButtonListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.onBackPressed();
  }
}
