package app.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.RelativeLayout;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui.DisplayActivity;

import java.io.IOException;
import java.io.InputStream;

import app.sticker.StickerView;

public final class FontClickListener2 implements View.OnClickListener {
    public final StickerAdapter adapter;
    public final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StickerAdapter fontAdapter = this.adapter;
        // The selection is set before notifying, so rows rebound by the notify see the new
        // highlight.
        fontAdapter.selectedPosition = this.position;
        fontAdapter.notifyDataSetChanged();
        this.adapter.onSelectionChanged();
        InputStream inputStream = null;
        try {
            // Font pictures are read from assets at fontFolder/name and decoded into the sticker's
            // bitmap.
            inputStream = this.adapter.context.getAssets().open(this.adapter.fontFolder + "/" + this.adapter.fonts.get(this.position));
        } catch (IOException e) {
            e.printStackTrace();
        }
        StickerAdapter fontAdapter2 = this.adapter;
        Bitmap decodeStream = BitmapFactory.decodeStream(inputStream);
        try {
            if (inputStream != null) inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        StickerView stickerView = new StickerView(fontAdapter2.context);
        stickerView.setBitmap(decodeStream);
        stickerView.setOperationListener(new StickerOperationListener2(fontAdapter2, stickerView));
        // -1 is MATCH_PARENT for both sides, so each sticker covers the whole container. The view
        // goes into the container and into stickerViews together, and onDelete removes it from
        // both.
        DisplayActivity.main_layout_call.addView(stickerView, new RelativeLayout.LayoutParams(-1, -1));
        DisplayActivity.stickerViews.add(stickerView);
        // The previous sticker leaves edit mode before the new one enters it, so at most one
        // sticker is in edit mode.
        StickerView previousSticker = StickerAdapter.selectedSticker;
        if (previousSticker != null) {
            previousSticker.setInEdit(false);
        }
        StickerAdapter.selectedSticker = stickerView;
        stickerView.setInEdit(true);
    }

    public FontClickListener2(StickerAdapter fontAdapter, int i) {
        this.adapter = fontAdapter;
        this.position = i;
    }
}
