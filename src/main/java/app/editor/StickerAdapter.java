package app.editor;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui.DisplayActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.sticker.StickerView;

/**
 * Lists the picture stickers of one of the 17 categories (diwali, king, ... city) from the asset
 * folder stickers/<category>. A tap adds the picture as a new sticker in edit mode.
 */
public final class StickerAdapter extends RecyclerView.Adapter<EmojiAdapter.StickerViewHolder> {
    public int selectedPosition = -1;
    public Context context;
    public String folder;
    public List<String> stickers;

    /**
     * Static, so one picture sticker is the selected one across all category adapters.
     */
    public static StickerView selectedSticker;

    public StickerAdapter(Context context, String category) throws IOException {
        this.context = context;
        this.folder = "stickers/" + category;
        this.stickers = new ArrayList<>(Arrays.asList(context.getAssets().list(this.folder)));
    }

    /**
     * A picture sticker took the selection: the text stickers lose their border and delete icon,
     * and the photo sticker leaves edit mode.
     */
    public final void onSelectionChanged() {
        DisplayActivity activity = (DisplayActivity) this.context;
        for (int i = 0; i < activity.stickerFrame.getChildCount(); ++i) {
            activity.stickerFrame.getChildAt(i).findViewById(R.id.ll_view1).setBackground(null);
            activity.stickerFrame.getChildAt(i).findViewById(R.id.delete_text).setVisibility(View.INVISIBLE);
        }
        if (activity.stickerEdit != null) {
            activity.stickerEdit.setInEdit(false);
        }
    }

    @Override
    public final int getItemCount() {
        return this.stickers.size();
    }

    @Override
    public final void onBindViewHolder(EmojiAdapter.StickerViewHolder holder, int position) {
        Glide.with(this.context).load(Uri.parse("file:///android_asset/" + this.folder + "/" + this.stickers.get(position))).into(holder.sticker_img);
        holder.sticker_img.setOnClickListener(new PictureStickerClickListener(this, position));
        if (this.selectedPosition == position) {
            holder.row_sticker.setBackgroundResource(R.drawable.bg_selected);
        } else {
            holder.row_sticker.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public final EmojiAdapter.StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EmojiAdapter.StickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sticker_adapter, parent, false));
    }
}
