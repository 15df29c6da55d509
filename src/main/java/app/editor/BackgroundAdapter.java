/*
 * Reads category on every call to choose its data: the item count and each bind use the matching
 * array. Each bound row gets a fresh BackgroundColorClickListener that holds the adapter and that
 * row's position, so a tap is tied to the row it was bound for. selectedIndex decides which row
 * carries the highlight.
 */
package app.editor;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;

/**
 * Lists the backgrounds of one category: "color" (plain colours from R.array.allcolors), "bg"
 * (template pictures) or "fire" (fire pictures); the pictures are drawable resource ids. A tap
 * applies the entry through BackgroundColorClickListener.
 */
public final class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {
    /**
     * -1 means no row is highlighted; each bind compares it with the row's position.
     */
    public int selectedIndex = -1;
    /**
     * Must be non-null, because every lookup calls category.equals. Any value other than "bg" or
     * "fire" uses the colour list.
     */
    public String category;
    public int[] colors;
    public int[] bgImages = {R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3};
    public int[] fireImages = {R.drawable.fire_1, R.drawable.fire_2, R.drawable.fire_3};
    public BackgroundListener listener;

    public interface BackgroundListener {
    }

    public BackgroundAdapter(Context context, String category, BackgroundListener listener) {
        this.category = category;
        this.listener = listener;
        // Colours are read once here even for picture categories, so the resource array must exist
        // for every adapter.
        this.colors = context.getResources().getIntArray(R.array.allcolors);
    }

    @Override
    public final int getItemCount() {
        if (category.equals("bg")) {
            return bgImages.length;
        } else if (category.equals("fire")) {
            return fireImages.length;
        }
        return colors.length;
    }

    @Override
    public final void onBindViewHolder(BackgroundViewHolder holder, int position) {
        if (category.equals("bg")) {
            holder.color_img1.setImageResource(bgImages[position]);
        } else if (category.equals("fire")) {
            holder.color_img1.setImageResource(fireImages[position]);
        } else {
            // Clears any picture first so the background colour can show, since a drawable set
            // earlier would draw over it.
            holder.color_img1.setImageDrawable(null);
            holder.color_img1.setBackgroundColor(colors[position]);
        }
        // A new listener per bind captures the position this holder now shows.
        holder.color_img1.setOnClickListener(new BackgroundColorClickListener(this, position));
        // Set in both branches; without the else, a reused row would keep the highlight of the row
        // it showed before.
        if (selectedIndex == position) {
            holder.row_bg.setBackgroundResource(R.drawable.bg_selected);
        } else {
            holder.row_bg.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public final BackgroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each row itself.
        return new BackgroundViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_color_adapter, parent, false));
    }

    public static final class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout row_bg;
        public ImageView color_img1;

        public BackgroundViewHolder(View itemView) {
            super(itemView);
            color_img1 = itemView.findViewById(R.id.color_img_row);
            row_bg = itemView.findViewById(R.id.row_bg);
        }
    }
}
