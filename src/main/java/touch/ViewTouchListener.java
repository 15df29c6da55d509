/*
 * Handles a text sticker's touches in the editor. On ACTION_DOWN the sticker becomes the only
 * selected one and every image sticker leaves edit mode. On ACTION_MOVE the sticker is dragged by
 * the raw screen distance the finger has moved since the previous event. lastX and lastY carry
 * that position between events, so each MOVE relies on an earlier DOWN on the same listener. Every
 * touch is consumed, so the view's own touch handling never receives it.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui.DisplayActivity;

import app.editor.DecorationAdapter;
import app.editor.EmojiAdapter;
import app.editor.StickerAdapter;
import app.sticker.StickerView;

/**
 * Set on each text sticker. A touch makes the sticker the editor's selectedView, gives it the
 * selection border and its delete icon while the other text stickers lose theirs, takes the image
 * stickers out of edit mode, and then drags the sticker with the finger.
 */
public final class ViewTouchListener implements View.OnTouchListener {
  /**
   * The editor whose shared state this listener writes: selectedView, stickerFrame and
   * stickerEdit.
   */
  public final DisplayActivity activity;
  /**
   * The tag given to the sticker when it was created (the time in tenths of a second).
   */
  public final String tag;
  /**
   * Raw screen position of the finger at the previous event, set on DOWN and again after each
   * MOVE.
   */
  public float lastX;
  public float lastY;

  public ViewTouchListener(DisplayActivity activity, String tag) {
    this.activity = activity;
    this.tag = tag;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        activity.selectedView = view;
        // Clears the border and hides the delete icon on every child of stickerFrame, this view
        // included, before they are restored on this view below. Each child must contain ll_view1
        // and delete_text.
        for (int i = 0; i < activity.stickerFrame.getChildCount(); i++) {
          activity.stickerFrame.getChildAt(i).findViewById(R.id.ll_view1).setBackground(null);
          ((ImageView) activity.stickerFrame.getChildAt(i).findViewById(R.id.delete_text)).setVisibility(View.INVISIBLE);
        }
        view.findViewById(R.id.ll_view1).setBackgroundResource(R.drawable.bg_selected);
        ((ImageView) view.findViewById(R.id.delete_text)).setVisibility(View.VISIBLE);
        // Only one thing is edited at a time: every image sticker leaves edit mode.
        StickerView[] stickers = {activity.stickerEdit, StickerAdapter.selectedSticker,
            DecorationAdapter.selectedSticker, EmojiAdapter.selectedStickerView};
        // Entries are null when no sticker of that kind has been selected yet, so those are
        // skipped.
        for (StickerView sticker : stickers) {
          if (sticker != null) {
            sticker.setInEdit(false);
          }
        }
        // Raw coordinates do not move with the view while it is dragged.
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
      case MotionEvent.ACTION_MOVE:
        // For example, a view at x 100 whose finger moves from raw 300 to raw 320 goes to x 120,
        // and lastX becomes 320 so the next step is measured from there.
        view.setX(view.getX() + event.getRawX() - lastX);
        view.setY(view.getY() + event.getRawY() - lastY);
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
      // UP, CANCEL and all other actions are consumed but change nothing, so the selection stays
      // after the finger lifts.
      default:
        return true;
    }
  }
}
