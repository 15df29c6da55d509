/*
 * Ties a MyCreationActivity to ImageAdapter.PickListener. It declares no methods of its own, so
 * only the members the interface itself supplies apply.
 */
package app.ui;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui.MyCreationActivity;

import app.editor.ImageAdapter;

public final class MyCreationCallback implements ImageAdapter.PickListener {
  public final MyCreationActivity activity;

  public MyCreationCallback(MyCreationActivity activity) {
    this.activity = activity;
  }
}
