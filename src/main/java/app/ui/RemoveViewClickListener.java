/*
 * On click, removes the view given at construction from the activity's stickerFrame, not the view
 * that was clicked. Any exception thrown by the removal is printed and otherwise ignored.
 */
package app.ui;

import android.view.View;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui.DisplayActivity;

public final class RemoveViewClickListener implements View.OnClickListener {
  public final DisplayActivity activity;
  public final View view;

  public RemoveViewClickListener(DisplayActivity activity, View view) {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public final void onClick(View v) {
    try {
      activity.stickerFrame.removeView(view);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
