/*
 * Handles a delete action from the saved-media adapter for the video list of SavedVideosFragment,
 * reached through the task's fragment field. On API 30 and above it passes the list item to
 * MediaDeleteHelper.requestDelete, with the position in an Intent, and leaves the list alone.
 * Below that it deletes the file at the given path itself. On success it removes the item from the
 * fragment's list and notifies the adapter.
 */
package status.saver.video;

import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import app.statussaver.ui.SavedMediaAdapter.MediaActionListener;
import host.HostActivity;
import host.MediaDeleteHelper;

import java.io.File;
import java.util.Collections;

public final class LegacyDeleteListener implements MediaActionListener {
    public final SavedVideosFragment.VideoLoadTask task;

    public LegacyDeleteListener(SavedVideosFragment.VideoLoadTask statusLoadTask) {
        this.task = statusLoadTask;
    }

    @Override
    public final void onMediaAction(int i, String str) {
        SavedVideosFragment.VideoLoadTask statusLoadTask = this.task;
        // Here only the item at position i is sent; the "pos" and "flag" extras travel with the
        // request.
        if (Build.VERSION.SDK_INT >= 30) {
            Intent intent = new Intent();
            intent.putExtra("pos", i);
            intent.putExtra("flag", true);
            MediaDeleteHelper.requestDelete(
                Collections.singletonList(statusLoadTask.fragment.videoList.get(i)),
                (HostActivity) statusLoadTask.fragment.getActivity(), intent);
            return;
        }
        File file = new File(str);
        // A path that no longer exists ends the call with no list change and no toast.
        if (!file.exists()) {
            return;
        }
        if (file.delete()) {
            // The item leaves the list before the adapter is notified, so the adapter already sees
            // the new size.
            statusLoadTask.fragment.videoList.remove(i);
            statusLoadTask.fragment.videoAdapter.notifyItemRemoved(i);
            // This rebinds the rows from i onward, using the new size as the count. For example,
            // deleting position 2 from five items gives the range (2, 4).
            statusLoadTask.fragment.videoAdapter.notifyItemRangeChanged(i, statusLoadTask.fragment.videoList.size());
            Toast.makeText(statusLoadTask.fragment.getActivity(), "Delete Success", Toast.LENGTH_SHORT).show();
            System.out.println("file Deleted :" + str);
            return;
        }
        Toast.makeText(statusLoadTask.fragment.getActivity(), "Delete Failed", Toast.LENGTH_SHORT).show();
        System.out.println("file not Deleted :" + str);
    }
}
