/*
 * Shows each path string in items as a clickable thumbnail in a RecyclerView list. Each row
 * inflates a layout, Glide loads the row's path into its ivThumb view, and a ThumbClickListener
 * bound to that row's position is attached. The click handler reads the public listener field when
 * the click happens.
 */
package app.editor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;

import java.util.ArrayList;

public final class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ThumbViewHolder> {
    /**
     * May be null. It is read at click time, so setting it after rows are bound still applies to
     * them.
     */
    public PickListener listener;
    public final Context context;
    /**
     * The constructor keeps the caller's list itself, so getItemCount always reflects that list's
     * current size.
     */
    public final ArrayList<String> items;

    public interface PickListener {
    }

    public ImageAdapter(Context context, ArrayList<String> arrayList) {
        this.context = context;
        this.items = arrayList;
    }

    @Override
    public final ThumbViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Passing false for attachToRoot leaves attaching the view to the RecyclerView.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.activity_meaning_theme_child_item, parent, false);
        return new ThumbViewHolder(inflate);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(ThumbViewHolder holder, int position) {
        RequestManager requestManager = Glide.with(this.context);
        String path = items.get(position);
        RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable().load(path);
        View view = holder.itemView;
        requestBuilder.into((ImageView) view.findViewById(R.id.ivThumb));
        Log.d("robin", "loadtoimg::" + requestBuilder);
        // A new listener is made on every bind and keeps the position from that bind.
        holder.itemView.setOnClickListener(new ThumbClickListener(this, position));
    }

    public static final class ThumbViewHolder extends RecyclerView.ViewHolder {

        public ThumbViewHolder(View view) {
            super(view);
        }
    }
}
