/*
 * Handles a tap on a decoration item by adding that image as a new sticker on the display screen.
 * It records the selection, clears the frame and hides the delete button of each child in the
 * activity's sticker frame, and takes the activity's current edit sticker out of edit mode. It
 * then decodes the asset from the adapter's folder into a StickerView, which it adds to the shared
 * main layout and sticker list and stores as the static selectedSticker. The adapter's context
 * must be a DisplayActivity, or the casts throw ClassCastException.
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

public final class StickerItemClickListener implements View.OnClickListener {
    public final DecorationAdapter adapter;
    public final int position;

    public StickerItemClickListener(DecorationAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.selectedIndex = this.position;
        this.adapter.notifyDataSetChanged();
        DecorationAdapter adapter = this.adapter;

        // Clear the selection frame and hide the delete button of every child in the frame
        for(int i = 0; i < ((DisplayActivity)adapter.context).stickerFrame.getChildCount(); ++i) {
           ((DisplayActivity)adapter.context).stickerFrame
                    .getChildAt(i).findViewById(R.id.ll_view1).setBackground(null);
           ((ImageView) ((DisplayActivity)adapter.context).stickerFrame
                    .getChildAt(i).findViewById(R.id.delete_text)).setVisibility(4);
        }

        if (((DisplayActivity)adapter.context).stickerEdit != null) {
            ((DisplayActivity)adapter.context).stickerEdit.setInEdit(false);
        }


        InputStream imageIS = null;
        try {

                // The path is the adapter's asset folder, a slash and the item name at this
                // position, so folder "x" with item "y.png" gives "x/y.png".
                imageIS = this.adapter.context.getAssets().open(this.adapter.assetFolder + "/" + this.adapter.items.get(this.position));


        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(imageIS);
        try {
            if (imageIS != null) imageIS.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        final StickerView st = new StickerView(this.adapter.context);
        st.setBitmap(bitmap);
        st.setOperationListener(new DecorationStickerOperationListener(st));

        // Both sizes of -1 are MATCH_PARENT, so the sticker view fills the whole layout.
        DisplayActivity.main_layout_call.addView(st, new RelativeLayout.LayoutParams(-1, -1));
        DisplayActivity.stickerViews.add(st);
        // The previously selected sticker leaves edit mode before the new one replaces it in the
        // static field, and the new sticker also starts out of edit mode.
        StickerView prevSticker = DecorationAdapter.selectedSticker;
        if (prevSticker != null) {
            prevSticker.setInEdit(false);
        }
        DecorationAdapter.selectedSticker = st;
        st.setInEdit(false);


    }
}
