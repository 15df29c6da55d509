/*
 * Lists every file in the fonts asset folder once, at construction, and binds each row to show
 * sampleText in that file's typeface. A tap anywhere on the row goes to a FontClickListener
 * holding the adapter and the row's position. selectedPosition decides which row is highlighted.
 */
package app.editor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the fonts in assets/fonts, each row showing the sample text in that typeface.
 */
public final class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {
    /**
     * -1 means no row is highlighted.
     */
    public int selectedPosition = -1;
    public FontListener listener;
    /**
     * Plain file names from the asset listing; each bind rebuilds the asset path as fonts/name.
     */
    public List<String> fonts = new ArrayList<>();
    public Context context;
    public String sampleText;

    public interface FontListener {
    }

    public FontAdapter(Context context, String sampleText, FontListener listener) {
        this.context = context;
        this.sampleText = sampleText;
        this.listener = listener;
        try {
            // If the listing throws, nothing is added, and the adapter shows zero rows instead of
            // failing.
            this.fonts.addAll(Arrays.asList(context.getAssets().list("fonts")));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getItemCount() {
        return fonts.size();
    }

    @Override
    public final void onBindViewHolder(FontViewHolder holder, int position) {
        try {
            // Text is set before the typeface, so if the font step throws, the row still shows the
            // text in its current face.
            holder.text.setText(sampleText);
            // A new Typeface is built from the asset on every bind; if creating it throws, the
            // error is only logged.
            holder.text.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fonts.get(position)));
            // The whole row takes the click, with the position captured at this bind.
            holder.row.setOnClickListener(new FontClickListener(this, position));
            if (selectedPosition == position) {
                holder.row.setBackgroundResource(R.drawable.bg_selected);
            } else {
                holder.row.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_font_adapter, parent, false));
    }

    public static final class FontViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout row;
        public TextView text;

        public FontViewHolder(View itemView) {
            super(itemView);
            // GradientAdapter reuses this holder, so these ids serve both lists.
            row = itemView.findViewById(R.id.row_font);
            text = itemView.findViewById(R.id.font_txt);
        }
    }
}
