/*
 * Gives each position of the status-videos grid its column span by asking the adapter it was built
 * with for that item's view type.
 */
package status.saver.video;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span sizes for the status-videos grid, bound to one adapter.
 */
public final class StatusVideoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    /**
     * Held directly, unlike the legacy lookup, which goes through its task, so a new adapter needs
     * a new lookup.
     */
    public final StatusVideosFragment.VideoAdapter adapter;

    public StatusVideoSpanSizeLookup(StatusVideosFragment.VideoAdapter videoAdapter) {
        this.adapter = videoAdapter;
    }

    // View type 0 spans both columns.
    @Override
    public final int getSpanSize(int i) {
        // The grid has two columns, so a span of 2 fills a whole row.
        if (this.adapter.getItemViewType(i) == 0) {
            return 2;
        }
        return 1;
    }
}
