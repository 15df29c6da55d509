/*
 * Click handler for the "animal" emoji category: it puts a new EmojiAdapter on the shared
 * DisplayActivity.RecycleFont list, then passes animalCategory to selectedViewEmojiBackground. If
 * the adapter throws IOException, the trace is printed and neither step happens.
 */
package app.ui;

import android.view.View;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui.DisplayActivity;

import app.editor.EmojiAdapter;

import java.io.IOException;

public final class AnimalClickListener implements View.OnClickListener {
  public final DisplayActivity activity;

  public AnimalClickListener(DisplayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    try {
      DisplayActivity.RecycleFont.setAdapter(new EmojiAdapter(activity, "animal"));
      activity.selectedViewEmojiBackground(activity.animalCategory);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
