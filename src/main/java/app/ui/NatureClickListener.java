/*
 * Click handler for the "nature" emoji category: it sets a new EmojiAdapter on the shared
 * DisplayActivity.RecycleFont list, then passes natureCategory to selectedViewEmojiBackground. If
 * the adapter throws IOException, the trace is printed and both steps are skipped.
 */
package app.ui;

import android.view.View;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui.DisplayActivity;

import app.editor.EmojiAdapter;

import java.io.IOException;

public final class NatureClickListener implements View.OnClickListener {
  public final DisplayActivity activity;

  public NatureClickListener(DisplayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    try {
      DisplayActivity.RecycleFont.setAdapter(new EmojiAdapter(activity, "nature"));
      activity.selectedViewEmojiBackground(activity.natureCategory);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
