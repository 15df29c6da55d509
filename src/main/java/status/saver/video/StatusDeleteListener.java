/*
 * Handles a delete action for the image list that a LegacyLoadTask published in
 * SavedImagesFragment. It reaches savedFiles and the adapter through the task's fragment field. On
 * API 30 and above the item goes to MediaDeleteHelper.requestDelete with the position in an
 * Intent. Below that the file at the given path is deleted directly, and on success the list and
 * adapter are updated.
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

public final class StatusDeleteListener implements MediaActionListener
{
    public final SavedImagesFragment.LegacyLoadTask task;

    public StatusDeleteListener(SavedImagesFragment.LegacyLoadTask legacyLoadTask) {
        this.task = legacyLoadTask;
    }

    @Override
    public final void onMediaAction(int position, String filePath) {
        SavedImagesFragment.LegacyLoadTask legacyLoadTask = this.task;
        // The list and adapter stay unchanged on this path; the "pos" and "flag" extras go with
        // the delete request.
        if (Build.VERSION.SDK_INT >= 30) {
            Intent intent = new Intent();
            intent.putExtra("pos", position);
            intent.putExtra("flag", true);
            MediaDeleteHelper.requestDelete(
                Collections.singletonList(
                    legacyLoadTask.fragment.savedFiles.get(position)),
                (HostActivity) legacyLoadTask.fragment.getActivity(), intent);
            return;
        }
        File file = new File(filePath);
        // A path that no longer exists returns with no list change and no toast.
        if (!file.exists()) {
            return;
        }
        if (file.delete()) {
            // The item is removed before notifying, so the adapter already sees the new size.
            legacyLoadTask.fragment.savedFiles.remove(position);
            legacyLoadTask.fragment.adapter.notifyItemRemoved(position);
            // This rebinds the rows from the removed position onward. For example, removing
            // position 1 from four items gives (1, 3).
            legacyLoadTask.fragment.adapter.notifyItemRangeChanged(position, legacyLoadTask.fragment.savedFiles.size());
            Toast.makeText(
                legacyLoadTask.fragment.getActivity(),
                "Delete Success",
                Toast.LENGTH_SHORT).show();
            System.out.println("file Deleted :" + filePath);
        } else {
            Toast.makeText(
                legacyLoadTask.fragment.getActivity(),
                "Delete Failed",
                Toast.LENGTH_SHORT).show();
            System.out.println("file not Deleted :" + filePath);
        }
    }
}
