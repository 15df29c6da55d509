/*
 * Shows one row per entry of three parallel colour lists and draws sampleText with a vertical
 * gradient built from that entry. Rows reuse FontAdapter's holder and layout. A tap goes to a
 * GradientClickListener holding the adapter and the row's position.
 */
package app.editor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;

import java.util.Arrays;
import java.util.List;

/**
 * Lists the text gradients, each row showing the sample text filled with it. An empty middle
 * colour means a two-stop gradient.
 */
public final class GradientAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {
    /**
     * -1 means no row is highlighted.
     */
    public int selectedPosition = -1;
    public GradientListener listener;
    public Context context;
    public String sampleText;
    /**
     * The three lists are read by the same index, so they must stay the same length; the row count
     * comes from startColors.
     */
    public List<String> startColors = Arrays.asList("#FF512F", "#2193B0", "#F7971E", "#8E2DE2", "#11998E", "#FC466B");
    /**
     * Example: entry 0 has an empty middle, so its gradient runs straight from #FF512F to #DD2476;
     * entry 1 has three stops.
     */
    public List<String> middleColors = Arrays.asList("", "#6DD5ED", "#FFD200", "", "#38EF7D", "#9D50BB");
    public List<String> endColors = Arrays.asList("#DD2476", "#1A2980", "#F44336", "#4A00E0", "#0B486B", "#3F5EFB");

    public interface GradientListener {
    }

    public GradientAdapter(Context context, String sampleText, GradientListener listener) {
        this.context = context;
        this.sampleText = sampleText;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return startColors.size();
    }

    @Override
    public final void onBindViewHolder(FontAdapter.FontViewHolder holder, int position) {
        try {
            holder.text.setText(sampleText);
            // Color.parseColor throws on a malformed string; the catch below only logs it, and the
            // row keeps its earlier look.
            int[] colors = middleColors.get(position).equals("")
                    ? new int[]{Color.parseColor(startColors.get(position)), Color.parseColor(endColors.get(position))}
                    : new int[]{Color.parseColor(startColors.get(position)), Color.parseColor(middleColors.get(position)), Color.parseColor(endColors.get(position))};
            // Runs from y 0 to y equal to the text size. Null positions spread the colours evenly,
            // and CLAMP extends the end colours past that height. Each bind replaces the shader a
            // recycled row carried.
            holder.text.getPaint().setShader(new LinearGradient(0.0F, 0.0F, 0.0F, holder.text.getTextSize(), colors, null, Shader.TileMode.CLAMP));
            holder.row.setOnClickListener(new GradientClickListener(this, position));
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
    public final FontAdapter.FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontAdapter.FontViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_font_adapter, parent, false));
    }
}
