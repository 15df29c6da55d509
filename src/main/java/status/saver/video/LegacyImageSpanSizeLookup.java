/*
 * Tells a two-column GridLayoutManager how wide each position is. It reaches the adapter through
 * the load task's fragment on every call, so an adapter swapped on that fragment is still the one
 * read.
 */
package status.saver.video;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Reads the fragment's adapter on every call; type 0 spans both columns, other types take one.
 */
public final class LegacyImageSpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{
    public final SavedImagesFragment.LegacyLoadTask task;

    public LegacyImageSpanSizeLookup(SavedImagesFragment.LegacyLoadTask legacyLoadTask) {
        this.task = legacyLoadTask;
    }

    @Override
    public final int getSpanSize(int i) {
        SavedImagesFragment.LegacyLoadTask legacyLoadTask = this.task;
        // For example, a position of view type 0 returns 2 and takes a whole row, while type 1
        // returns 1 and shares its row with one other item.
        return legacyLoadTask.fragment.adapter.getItemViewType(i) == 0 ? 2 : 1;
    }
}
