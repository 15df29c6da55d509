/*
 * Supplies the text-color swatches for a RecyclerView, one row per entry of the allcolors integer
 * array resource. Each bound row paints its image with its color and gets a TextColorClickListener
 * for its position. That listener sets selectedPosition and rebinds the list, which moves the
 * bg_selected highlight.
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
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui.DisplayActivity.TextColorCallback;

public final class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
    /**
     * -1 matches no position, so no row is highlighted until the first tap.
     */
    public int selectedPosition = -1;
    /**
     * The constructor stores a TextColorCallback here, and TextColorClickListener casts it back to
     * reach the activity.
     */
    public ColorAdapterListener listener;
    public int[] colors;

    public interface ColorAdapterListener {
    }

    public ColorAdapter(Context context, TextColorCallback colorAdapterListener) {
        this.listener = colorAdapterListener;
        this.colors = context.getResources().getIntArray(R.array.allcolors);
    }

    @Override
    public final int getItemCount() {
        return colors.length;
    }

    @Override
    public final void onBindViewHolder(ColorViewHolder holder, int position) {
        try {
            // Removing the drawable leaves only the background color visible in the swatch.
            holder.color_img1.setImageDrawable(null);
            holder.color_img1.setBackgroundColor(colors[position]);
            holder.color_img1.setOnClickListener(new TextColorClickListener(this, position));

            // Both branches set the background, so a recycled row never keeps a highlight that
            // belonged to another position.
            if (selectedPosition == position) {
                holder.row_bg.setBackgroundResource(R.drawable.bg_selected);
            } else {
                holder.row_bg.setBackgroundColor(Color.TRANSPARENT);
            }

        } catch (Exception e) {
            // A failure while binding is only printed, and the row keeps whatever state was set
            // before it.
            e.printStackTrace();
        }
    }

    @Override
    public final ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ColorViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_color_adapter, parent, false));
    }

    public static final class ColorViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout row_bg;
        public ImageView color_img1;

        public ColorViewHolder(View itemView) {
            super(itemView);
            color_img1 = itemView.findViewById(R.id.color_img_row);
            row_bg = itemView.findViewById(R.id.row_bg);
        }
    }
}
