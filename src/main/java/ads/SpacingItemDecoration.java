/*
 * Gives every grid cell the same padding, in pixels derived from screen density.
 */
package ads;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing around the cells of a grid: each cell gets half the gap on every side, so
 * neighbouring cells are a full gap apart.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Four dp converted to pixels and rounded. Density 2.75 gives 11 px a side, so neighbours
        // sit 22 px apart and edge cells keep 11 px.
        int half = Math.round(4 * view.getResources().getDisplayMetrics().density);
        outRect.set(half, half, half, half);
    }
}
