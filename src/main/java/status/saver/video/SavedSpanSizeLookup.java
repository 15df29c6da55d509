/*
 * Gives grid span sizes for the image list. A view type of 0 from the fragment's adapter, reached
 * through the task, takes two spans; any other type takes one.
 */
package status.saver.video;

import androidx.recyclerview.widget.GridLayoutManager;

public final class SavedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{
    public final SavedImagesFragment.ScopedLoadTask task;

    public SavedSpanSizeLookup(SavedImagesFragment.ScopedLoadTask scopedLoadTask) {
        this.task = scopedLoadTask;
    }

    @Override
    public final int getSpanSize(int i) {
        SavedImagesFragment.ScopedLoadTask scopedLoadTask = this.task;
        return scopedLoadTask.fragment.adapter.getItemViewType(i) == 0 ? 2 : 1;
    }
}
