/*
 * Handles a tap on one entry of BackgroundAdapter's list. It marks that entry as selected, picks
 * the value array that matches the adapter's category, and applies the value to the
 * DisplayActivity held by the adapter's ColorPickerCallback. A plain color paints the background
 * view and tints the shadow image of each child of stickerFrame. An image entry is loaded into the
 * background view with Glide, and every shadow layout is hidden.
 */
package app.editor;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui.DisplayActivity;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui.DisplayActivity.ColorPickerCallback;

public final class BackgroundColorClickListener implements View.OnClickListener {
    public final BackgroundAdapter adapter;
    public final int position;

    public BackgroundColorClickListener(BackgroundAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.selectedIndex = position;
        // Rebinding the whole list moves the bg_selected highlight from the old entry to this one.
        adapter.notifyDataSetChanged();

        int[] colors = new int[0];
        // The category picks the array and position indexes it, so the chosen array must hold at
        // least as many entries as the list shows.
        if (adapter.category.equals("color")) {
            colors = adapter.colors;
        } else if (adapter.category.equals("bg")) {
            colors = adapter.bgImages;
        } else if (adapter.category.equals("fire")) {
            colors = adapter.fireImages;
        }
        int color = colors[position];
        // The branch below tests callback.type, not adapter.category, so the two must agree or an
        // image resource id would be painted as a color.
        ColorPickerCallback callback = (ColorPickerCallback) adapter.listener;
        DisplayActivity activity = callback.activity;
        // "bg" and "fire" entries are loaded as images, the others are plain colors
        if (!callback.type.equalsIgnoreCase("bg") && !callback.type.equalsIgnoreCase("fire")) {
            // shadowHidden is false on the color path and true on the image path, and the shadow
            // layouts are shown or hidden to match.
            activity.shadowHidden = false;
            activity.shadowContent.setVisibility(View.GONE);
            activity.backgroundImage.setImageDrawable(null);
            activity.backgroundImage.setBackgroundColor(color);
            for (int i = 0; i < activity.stickerFrame.getChildCount(); i++) {
                ((ImageView) activity.stickerFrame.getChildAt(i).findViewById(R.id.shadow_img)).setColorFilter(color);
                activity.stickerFrame.getChildAt(i).findViewById(R.id.shadowlayout1).setVisibility(View.VISIBLE);
            }
        } else {
            activity.shadowContent.setVisibility(View.GONE);
            for (int i = 0; i < activity.stickerFrame.getChildCount(); i++) {
                activity.stickerFrame.getChildAt(i).findViewById(R.id.shadowlayout1).setVisibility(View.GONE);
            }
            activity.shadowHidden = true;
            for (int i = 0; i < activity.stickerFrame.getChildCount(); i++) {
                activity.stickerFrame.getChildAt(i).findViewById(R.id.shadowlayout1).setVisibility(View.GONE);
            }
            // Here color holds a drawable resource id, so Glide loads it as a resource instead of
            // painting it as a color.
            Glide.with(activity).load(Integer.valueOf(color)).into(activity.backgroundImage);
        }
    }
}
