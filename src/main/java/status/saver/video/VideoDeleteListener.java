/*
 * Handles a delete request from the saved-videos adapter for a list position and file path,
 * reaching the fragment through the load task. From API 30 on, it passes the item at that
 * position, together with an intent carrying the position and a true flag, to
 * MediaDeleteHelper.requestDelete. Below API 30 it deletes the file directly and, on success,
 * removes the row from the fragment's list and adapter.
 */
package status.saver.video;

import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import app.statussaver.ui.SavedMediaAdapter;
import host.HostActivity;
import host.MediaDeleteHelper;
import model.MediaItem;

import java.io.File;
import java.io.PrintStream;
import java.util.Collections;

public final class VideoDeleteListener implements SavedMediaAdapter.MediaActionListener {
    public final SavedVideosFragment.VideoLoadTask owner;

    public VideoDeleteListener(SavedVideosFragment.VideoLoadTask videoLoadTask) {
        this.owner = videoLoadTask;
    }

    @Override
    public final void onMediaAction(int i, String str) {
        if (Build.VERSION.SDK_INT >= 30) {
            Intent intent = new Intent();
            intent.putExtra("pos", i);
            intent.putExtra("flag", true);
            // The item comes from the fragment's current videoList at position i, not from the
            // path argument.
            MediaDeleteHelper.requestDelete(Collections.singletonList((MediaItem) this.owner.fragment.videoList.get(i)), (HostActivity) this.owner.fragment.getActivity(), intent);
        } else {
            File file = new File(str);
            // A missing file ends the call with no toast and no list change.
            if (file.exists()) {
                if (file.delete()) {
                    SavedVideosFragment fragment = this.owner.fragment;
                    // The entry is removed from the list before the adapter is told, so the
                    // adapter sees the shorter list when it rebinds.
                    fragment.videoList.remove(i);
                    fragment.videoAdapter.notifyItemRemoved(i);
                    // Rows from i on are rebound so each row that shifted down gets its new
                    // position.
                    fragment.videoAdapter.notifyItemRangeChanged(i, fragment.videoList.size());
                    Toast.makeText(this.owner.fragment.getActivity(), "Delete Success", Toast.LENGTH_SHORT).show();
                    PrintStream printStream = System.out;
                    StringBuilder sb = new StringBuilder();
                    sb.append("file Deleted :");
                    sb.append(str);
                    printStream.println(sb.toString());
                    return;
                }
                Toast.makeText(this.owner.fragment.getActivity(), "Delete Failed", Toast.LENGTH_SHORT).show();
                PrintStream printStream2 = System.out;
                StringBuilder sb2 = new StringBuilder();
                sb2.append("file not Deleted :");
                sb2.append(str);
                printStream2.println(sb2.toString());
            }
        }
    }
}
