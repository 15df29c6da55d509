/*
 * Dialog button listener that finishes the given DisplayActivity. The which argument is ignored,
 * so every button it is attached to closes the activity.
 */
package app.ui;

import android.content.DialogInterface;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui.DisplayActivity;

public final class FinishClickListener implements DialogInterface.OnClickListener {
  public final DisplayActivity activity;

  public FinishClickListener(DisplayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    activity.finish();
  }
}
