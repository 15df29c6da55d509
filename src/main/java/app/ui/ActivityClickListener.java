/*
 * Click handler for the "activity" emoji category: it installs a new EmojiAdapter on the shared
 * DisplayActivity.RecycleFont list, then passes activityCategory to selectedViewEmojiBackground.
 * If the adapter throws IOException, the trace is printed and both steps are skipped.
 */
package app.ui;

import android.view.View;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui.DisplayActivity;

import app.editor.EmojiAdapter;

import java.io.IOException;

public final class ActivityClickListener implements View.OnClickListener {
  public final DisplayActivity activity;

  public ActivityClickListener(DisplayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    try {
      DisplayActivity.RecycleFont.setAdapter(new EmojiAdapter(activity, "activity"));
      activity.selectedViewEmojiBackground(activity.activityCategory);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
