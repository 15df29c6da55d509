/*
 * Gives grid span sizes for the video list. A view type of 0 from the fragment's video adapter
 * takes two spans; any other type takes one.
 */
package status.saver.video;

import androidx.recyclerview.widget.GridLayoutManager;

public final class LegacySpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{
    public final SavedVideosFragment.VideoLoadTask task;

    public LegacySpanSizeLookup(SavedVideosFragment.VideoLoadTask statusLoadTask) {
        this.task = statusLoadTask;
    }

    @Override
    public final int getSpanSize(int i) {
        SavedVideosFragment.VideoLoadTask statusLoadTask = this.task;
        return statusLoadTask.fragment.videoAdapter.getItemViewType(i) == 0 ? 2 : 1;
    }
}
