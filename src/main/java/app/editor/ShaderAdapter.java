package app.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
public final class ShaderAdapter extends RecyclerView.Adapter<ShaderAdapter.ShaderViewHolder> {
    /**
     * -1 means no row is highlighted.
     */
    public int selectedIndex = -1;
    public Context context;
    public List<String> items = new ArrayList<>();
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
    public final void onBindViewHolder(ShaderViewHolder holder, int position) {
        try {
            Glide.with(context).load(Uri.parse("file:///android_asset/imageshader/" + items.get(position))).into(holder.image);
            holder.image.setOnClickListener(new ShaderItemClickListener(this, position));
            if (selectedIndex == position) {
                holder.row.setBackgroundResource(R.drawable.bg_selected);
            } else {
                holder.row.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final ShaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShaderViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_color_adapter, parent, false));
    }

    public static final class ShaderViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout row;
        public ImageView image;

        public ShaderViewHolder(View itemView) {
            super(itemView);
            row = itemView.findViewById(R.id.row_bg);
            image = itemView.findViewById(R.id.color_img_row);
        }
    }
}
