/*
 * Wired to one sticker, it mirrors that sticker's gestures into the activity's static stickerViews
 * list and its container. It also moves edit mode to the tapped sticker through
 * DecorationAdapter.selectedSticker.
 */
package app.editor;

import android.view.View;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui.DisplayActivity;

import java.util.ArrayList;

import app.sticker.StickerView;

/**
 * Keeps the shared sticker list and the container in step with one sticker's remove, reorder and
 * select events.
 */
public final class DecorationStickerOperationListener implements StickerView.StickerViewListener {
    public final StickerView sticker;

    public DecorationStickerOperationListener(StickerView stickerView) {
        this.sticker = stickerView;
    }

    @Override
    public final void onDelete() {
      // Removed from both, so the list never keeps a sticker that is no longer shown.
      DisplayActivity.stickerViews.remove(this.sticker);
       DisplayActivity.main_layout_call.removeView(this.sticker);
    }

    @Override
    public final void onBringToFront(StickerView stickerView) {
        // The sticker must be in the list: otherwise indexOf returns -1 and remove(-1) throws.
        // Example: [a, b, c] with a raised becomes [b, c, a].
        int position = DisplayActivity.stickerViews.indexOf(stickerView);
        // Moves the sticker to the end of the list; only list order changes, not the child order
        // in the container. If it is already last, nothing happens.
        if (position != DisplayActivity.stickerViews.size() - 1) {
            ArrayList<View> views = DisplayActivity.stickerViews;
            View moved = DisplayActivity.stickerViews.remove(position);
            views.add(views.size(), moved);
        }

    }

    @Override
    public final void onEdit(StickerView currentSticker) {
        // DecorationAdapter.selectedSticker must already be set; a null value throws here before
        // the new sticker is selected.
        DecorationAdapter.selectedSticker.setInEdit(false);

        DecorationAdapter.selectedSticker = currentSticker;
        currentSticker.setInEdit(true);
    }
}
