/*
 * Receives callbacks from one StickerView and keeps DisplayActivity.stickerViews and
 * EmojiAdapter.selectedStickerView in step. Delete removes the sticker from the list and from
 * main_layout_call, bring-to-front moves it to the end of the list, and edit hands the edit state
 * to it.
 */
package app.editor;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui.DisplayActivity;

import app.sticker.StickerView;

public final class StickerOperationListener implements StickerView.StickerViewListener {
    public final StickerView sticker;

    public StickerOperationListener(StickerView sticker) {
        this.sticker = sticker;
    }

    @Override
    public final void onDelete() {
        DisplayActivity.stickerViews.remove(this.sticker);
        DisplayActivity.main_layout_call.removeView(this.sticker);
    }

    @Override
    public final void onBringToFront(StickerView view) {
        int index = DisplayActivity.stickerViews.indexOf(view);
        // With three stickers and index 0, the sticker is removed and re-added at index 2, while
        // the last one stays in place. Only the list order changes here.
        if (index != DisplayActivity.stickerViews.size() - 1) {
            StickerView moved = (StickerView) DisplayActivity.stickerViews.remove(index);
            DisplayActivity.stickerViews.add(DisplayActivity.stickerViews.size(), moved);
        }

    }

    @Override
    public final void onEdit(StickerView view) {
        // This requires selectedStickerView to be set, which StickerClickListener does whenever it
        // adds a sticker.
        EmojiAdapter.selectedStickerView.setInEdit(false);
        EmojiAdapter.selectedStickerView = view;
        view.setInEdit(true);
    }
}
