/*
 * Gives grid span sizes from a StatusAdapter it holds directly, rather than through a fragment or
 * task.
 */
package status.saver.video;

import androidx.recyclerview.widget.GridLayoutManager;

public final class StatusSpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{
    public final StatusViewerFragment.StatusAdapter adapter;

    public StatusSpanSizeLookup(StatusViewerFragment.StatusAdapter statusAdapter) {
        this.adapter = statusAdapter;
    }

    // Items of view type 0 span both grid columns.
    @Override
    public final int getSpanSize(int i) {
        StatusViewerFragment.StatusAdapter statusAdapter = this.adapter;
        // In the two-column grid used with this lookup, a span of 2 fills a whole row and a span
        // of 1 fills half.
        return statusAdapter.getItemViewType(i) == 0 ? 2 : 1;
    }
}
