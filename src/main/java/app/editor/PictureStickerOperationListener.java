/*
 * Keeps the editor's shared sticker list and sticker container in step with what one StickerView
 * reports. StickerView calls onDelete, onBringToFront and onEdit from its touch handling. The
 * listener then updates the static DisplayActivity.stickerViews list and the static
 * StickerAdapter.selectedSticker, and tells owner when the selection moves.
 */
package app.editor;

import android.view.View;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui.DisplayActivity;

import java.util.ArrayList;

import app.sticker.StickerView;

/**
 * Callbacks for one sticker. The sticker field is the view this listener was created for, and it
 * is the one onDelete removes.
 */
public final class PictureStickerOperationListener implements StickerView.StickerViewListener {
    /**
     * The adapter that is told through onSelectionChanged once a tap has moved the selection.
     */
    public final StickerAdapter owner;
    public final StickerView sticker;

    public PictureStickerOperationListener(StickerAdapter owner, StickerView sticker) {
        this.owner = owner;
        this.sticker = sticker;
    }

    @Override
    public final void onBringToFront(StickerView stickerView) {
        int indexOf = DisplayActivity.stickerViews.indexOf(stickerView);
        // Nothing is reordered when the sticker is already last in stickerViews.
        if (indexOf != DisplayActivity.stickerViews.size() - 1) {
            ArrayList<View> arrayList = DisplayActivity.stickerViews;
            // size() - 1 is evaluated before remove runs. For [a, b, c] with a at index 0, the
            // target index is 2, the list shrinks to [b, c], and a lands at index 2, the end.
            arrayList.add(arrayList.size() - 1, DisplayActivity.stickerViews.remove(indexOf));
        }
    }

    @Override
    public final void onDelete() {
        // The sticker is removed from both the list and the container so the two stay in step.
        DisplayActivity.stickerViews.remove(this.sticker);
        DisplayActivity.main_layout_call.removeView(this.sticker);
    }

    @Override
    public final void onEdit(StickerView stickerView) {
        // The current sticker leaves edit mode before the tapped sticker becomes the selected one.
        StickerAdapter.selectedSticker.setInEdit(false);
        StickerAdapter.selectedSticker = stickerView;
        stickerView.setInEdit(true);
        // Called only after selectedSticker already holds the tapped sticker.
        this.owner.onSelectionChanged();
    }
}
