/*
 * Sizes cells in the saved-videos grid by reading each position's view type from the fragment's
 * current adapter through the load task; only type 0 differs, and every other type takes one of
 * the two columns.
 */
package status.saver.video;

import androidx.recyclerview.widget.GridLayoutManager;

public final class VideoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final SavedVideosFragment.VideoLoadTask owner;

    public VideoSpanSizeLookup(SavedVideosFragment.VideoLoadTask videoLoadTask) {
        this.owner = videoLoadTask;
    }

    // View type 0 spans both columns.
    @Override
    public final int getSpanSize(int i) {
        if (this.owner.fragment.videoAdapter.getItemViewType(i) == 0) {
            return 2;
        }
        return 1;
    }
}
