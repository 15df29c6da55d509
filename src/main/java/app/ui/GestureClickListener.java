/*
 * Click handler for the "gesture" emoji category: it installs a new EmojiAdapter on the shared
 * DisplayActivity.RecycleFont list, then passes gestureCategory to selectedViewEmojiBackground. If
 * the adapter throws IOException, the trace is printed and both steps are skipped.
 */
package app.ui;

import android.view.View;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui.DisplayActivity;

import app.editor.EmojiAdapter;

import java.io.IOException;

public final class GestureClickListener implements View.OnClickListener {
  public final DisplayActivity activity;

  public GestureClickListener(DisplayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    try {
      DisplayActivity.RecycleFont.setAdapter(new EmojiAdapter(activity, "gesture"));
      activity.selectedViewEmojiBackground(activity.gestureCategory);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
