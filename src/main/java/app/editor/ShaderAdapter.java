/*
 * Shows each file in assets/imageshader as a thumbnail row and highlights the row at
 * selectedIndex. The constructor reads the asset names once; if listing fails, the list stays
 * empty and no rows show. Each bind loads the thumbnail with Glide from its android_asset URI and
 * attaches a ShaderItemClickListener built from this adapter and the row's position. Rows reuse
 * ColorAdapter's holder and row layout.
 */
package app.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the pattern images in assets/imageshader; a tap hands the image to the host, which fills
 * the text with it.
 */
public final class ShaderAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
    /**
     * -1 means no row is highlighted.
     */
    public int selectedIndex = -1;
    public Context context;
    public List<String> items = new ArrayList<>();
    /**
     * The host that receives the chosen pattern as a Bitmap through setImage.
     */
    public ShaderHost listener;

    public interface ShaderHost {
        void setImage(Bitmap bitmap);
    }

    public ShaderAdapter(Context context, ShaderHost listener) {
        this.context = context;
        this.listener = listener;
        try {
            this.items.addAll(Arrays.asList(context.getAssets().list("imageshader")));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(ColorAdapter.ColorViewHolder holder, int position) {
        // A failure while binding is printed and the row is left as it stood, with no new click
        // listener if the image load threw first.
        try {
            Glide.with(context).load(Uri.parse("file:///android_asset/imageshader/" + items.get(position))).into(holder.color_img1);
            holder.color_img1.setOnClickListener(new ShaderItemClickListener(this, position));
            if (selectedIndex == position) {
                holder.row_bg.setBackgroundResource(R.drawable.bg_selected);
            } else {
                // Holders are recycled, so a row once bound as selected would keep its highlight
                // unless it is reset here; selectedIndex -1 matches no position, so every row is
                // cleared.
                holder.row_bg.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final ColorAdapter.ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorAdapter.ColorViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_color_adapter, parent, false));
    }
}
