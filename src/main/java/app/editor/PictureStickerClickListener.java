/*
 * Handles a tap on a picture sticker. It marks the row selected in the StickerAdapter, decodes the
 * picture from assets into a new StickerView, and adds that view to the activity's shared
 * container and list. It then moves edit mode to the new sticker through
 * StickerAdapter.selectedSticker.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.RelativeLayout;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui.DisplayActivity;

import java.io.IOException;
import java.io.InputStream;

import app.sticker.StickerView;

/**
 * One instance per bound row, holding the adapter and the position the row was bound for.
 */
public final class PictureStickerClickListener implements View.OnClickListener {
    public final StickerAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        // The selection is set before notifying, so rows rebound by the notify see the new
        // highlight.
        this.adapter.selectedPosition = this.position;
        this.adapter.notifyDataSetChanged();
        // Called after the refresh, so it already sees the updated selectedPosition.
        this.adapter.onSelectionChanged();
        InputStream inputStream = null;
        try {
            // Sticker pictures are read from assets at folder/name and decoded into the sticker's
            // bitmap.
            inputStream = this.adapter.context.getAssets().open(this.adapter.folder + "/" + this.adapter.stickers.get(this.position));
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap decodeStream = BitmapFactory.decodeStream(inputStream);
        try {
            // Closed right after decoding, since the stream is not needed after that; the null
            // check covers a failed open.
            if (inputStream != null) inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        StickerView stickerView = new StickerView(this.adapter.context);
        stickerView.setBitmap(decodeStream);
        stickerView.setOperationListener(new PictureStickerOperationListener(this.adapter, stickerView));
        // -1 is MATCH_PARENT for both sides, so each sticker covers the whole container. The view
        // goes into the container and into stickerViews together, and onDelete removes it from
        // both.
        DisplayActivity.main_layout_call.addView(stickerView, new RelativeLayout.LayoutParams(-1, -1));
        DisplayActivity.stickerViews.add(stickerView);
        // The previous sticker leaves edit mode before the new one enters it, so at most one
        // sticker is in edit mode.
        StickerView previousSticker = StickerAdapter.selectedSticker;
        // The null check lets the first sticker be placed when none was selected yet.
        if (previousSticker != null) {
            previousSticker.setInEdit(false);
        }
        StickerAdapter.selectedSticker = stickerView;
        stickerView.setInEdit(true);
    }

    public PictureStickerClickListener(StickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
