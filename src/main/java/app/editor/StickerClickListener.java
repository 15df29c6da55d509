/*
 * Handles a tap on an EmojiAdapter entry. It moves the selection highlight and takes the edit
 * state away from every text item and from the activity's stickerEdit. It then decodes the tapped
 * asset into a Bitmap and adds it as a new full-size StickerView on
 * DisplayActivity.main_layout_call. The sticker is also appended to DisplayActivity.stickerViews,
 * whose order StickerOperationListener keeps, and becomes EmojiAdapter.selectedStickerView, the
 * shared selection that onEdit swaps.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui.DisplayActivity;

import java.io.IOException;
import java.io.InputStream;

import app.sticker.StickerView;

public final class StickerClickListener implements View.OnClickListener {
    public final EmojiAdapter adapter;
    public final int position;

    public StickerClickListener(EmojiAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.selectedIndex = this.position;
        this.adapter.notifyDataSetChanged();

        // clear the edit state of every text item
        int index;
        for (index = 0; index < ((DisplayActivity) this.adapter.context).stickerFrame.getChildCount(); ++index) {
            ((DisplayActivity) this.adapter.context).stickerFrame.getChildAt(index).findViewById(R.id.ll_view1).setBackground(null);
            ((ImageView) ((DisplayActivity) this.adapter.context).stickerFrame.getChildAt(index).findViewById(R.id.delete_text)).setVisibility(View.INVISIBLE);
        }

        StickerView currentSticker = ((DisplayActivity) this.adapter.context).stickerEdit;
        // stickerEdit is null until a photo sticker exists, hence the check.
        if (currentSticker != null) {
            currentSticker.setInEdit(false);
        }

        // stream stays null if open fails. That failure is only printed, and decodeStream then
        // receives null.
        InputStream stream = null;

        try {
            // The path is the folder name held in category, then "/", then the file name. It
            // matches the URI EmojiAdapter binds with.
            stream = this.adapter.context.getAssets().open(this.adapter.category + "/" + this.adapter.items.get(this.position));
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        try {
            // The stream is closed right after decoding, since the Bitmap no longer needs it.
            if (stream != null) stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        StickerView sticker = new StickerView(this.adapter.context);
        sticker.setBitmap(bitmap);
        // Each sticker gets its own listener bound to that sticker, so onDelete knows which view
        // to remove.
        sticker.setOperationListener(new StickerOperationListener(sticker));
        // -1 for both sizes is MATCH_PARENT, so the sticker view covers the whole layout.
        DisplayActivity.main_layout_call.addView(sticker, new RelativeLayout.LayoutParams(-1, -1));
        DisplayActivity.stickerViews.add(sticker);
        StickerView previous = EmojiAdapter.selectedStickerView;
        // The previous selection leaves edit mode before the new sticker replaces it in the shared
        // field.
        if (previous != null) {
            previous.setInEdit(false);
        }

        EmojiAdapter.selectedStickerView = sticker;
        // The new sticker starts outside edit mode, which it enters through its listener's onEdit.
        sticker.setInEdit(false);
    }
}
