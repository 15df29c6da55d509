package app.ui;

import android.annotation.SuppressLint;
import android.view.View;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui.DisplayActivity;

import app.sticker.StickerView;

import app.editor.DecorationAdapter;

/**
 * Keeps the static stickerViews list and main_layout_call in step with sticker actions.
 */
public final class EditViewListener implements StickerView.StickerViewListener {
  public final DisplayActivity activity;
  public final StickerView view;

  public EditViewListener(DisplayActivity activity, StickerView view) {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public final void onDelete() {
    // The sticker is removed from both places, so it is neither tracked nor shown.
    DisplayActivity.stickerViews.remove(view);
    DisplayActivity.main_layout_call.removeView(view);
  }

  @Override
  public final void onBringToFront(StickerView stickerView) {
    int index = DisplayActivity.stickerViews.indexOf(stickerView);
    // The last entry in stickerViews is the front sticker; a sticker that is already last is not
    // moved.
    if (index != DisplayActivity.stickerViews.size() - 1) {
      StickerView moved = (StickerView) DisplayActivity.stickerViews.remove(index);
      DisplayActivity.stickerViews.add(DisplayActivity.stickerViews.size(), moved);
    }
  }

  @SuppressLint("WrongConstant")
  @Override
  public final void onEdit(StickerView stickerView) {
    // The old selection leaves edit mode before the new one enters it, so only one is in edit
    // mode.
    activity.stickerEdit.setInEdit(false);
    activity.stickerEdit = stickerView;
    stickerView.setInEdit(true);
    activity.showSelectedRecycle(null);
    // Every child of stickerFrame loses its highlight, and its delete icon is hidden.
    for (int i = 0; i < activity.stickerFrame.getChildCount(); i++) {
      activity.stickerFrame.getChildAt(i).findViewById(R.id.ll_view1).setBackground(null);
      activity.stickerFrame.getChildAt(i).findViewById(R.id.delete_text).setVisibility(View.INVISIBLE);
    }
    // The line decoration sticker, if one exists, also leaves edit mode.
    if (DecorationAdapter.selectedSticker != null) {
      DecorationAdapter.selectedSticker.setInEdit(false);
    }
  }
}
