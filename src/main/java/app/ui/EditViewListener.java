package app.ui;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui.DisplayActivity;

import sticker.StickerView;

import app.editor.LineDecor;

/**
 * Keeps the static editViews list and stickerContainer in step with sticker actions.
 */
public final class EditViewListener implements StickerView.StickerViewListener {
  public final DisplayActivity activity;
  public final StickerView view;

  public EditViewListener(DisplayActivity activity, StickerView view) {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public final void onStickerDeleted() {
    // The sticker is removed from both places, so it is neither tracked nor shown.
    DisplayActivity.editViews.remove(view);
    DisplayActivity.stickerContainer.removeView(view);
  }

  @Override
  public final void onStickerBringToFront(StickerView stickerView) {
    int index = DisplayActivity.editViews.indexOf(stickerView);
    // The last entry in editViews is the front sticker; a sticker that is already last is not
    // moved.
    if (index != DisplayActivity.editViews.size() - 1) {
      DisplayActivity.editViews.add(DisplayActivity.editViews.size(), (StickerView) DisplayActivity.editViews.remove(index));
    }
  }

  @SuppressLint("WrongConstant")
  @Override
  public final void onStickerSelected(StickerView stickerView) {
    // The old selection leaves edit mode before the new one enters it, so only one is in edit
    // mode.
    activity.currentTextView.setInEdit(false);
    activity.currentTextView = stickerView;
    stickerView.setInEdit(true);
    activity.showSelectedRecycle(null);
    activity.getClass();
    // Every child of stickerFrame loses its highlight, and its delete icon is hidden (4 is
    // View.INVISIBLE).
    for (int i = 0; i < activity.stickerFrame.getChildCount(); i++) {
      activity.stickerFrame.getChildAt(i).findViewById(R.id.ll_view1).setBackground(null);
      ((ImageView) activity.stickerFrame.getChildAt(i).findViewById(R.id.delete_text)).setVisibility(4);
      activity.getClass();
    }
    // The line decoration sticker, if one exists, also leaves edit mode.
    StickerView stickerView2 = LineDecor.lineDecoreIcon;
    if (stickerView2 != null) {
      stickerView2.setInEdit(false);
    }
  }
}
