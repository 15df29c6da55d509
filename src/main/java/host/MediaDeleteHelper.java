/*
 * Deletes the file of every given item, shows one toast for the whole batch, and then tells each
 * of the host's fragments that handles swipe refresh to reload.
 */
package host;

import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.util.List;

import model.MediaItem;

/**
 * Deletes saved statuses from the save folder (API 30 and above), then has the host's lists
 * reload, so the deleted rows leave them.
 */
public final class MediaDeleteHelper {

    public static void requestDelete(List<MediaItem> items, HostActivity host, Intent extras) {
        // Starts true and is ANDed with each result, so one failed delete makes the toast say
        // failure. &= does not short-circuit, so every file is still tried, and an empty list
        // reports success.
        boolean deleted = true;
        for (MediaItem item : items) {
            deleted &= new File(item.path).delete();
        }
        Toast.makeText(host, deleted ? "Delete Success" : "Delete Failed", Toast.LENGTH_SHORT).show();
        // The refresh runs even after a failure, so the lists match whatever is left on disk;
        // fragments without the refresh listener are skipped.
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SwipeRefreshLayout.OnRefreshListener) {
                ((SwipeRefreshLayout.OnRefreshListener) fragment).onRefresh();
            }
        }
    }
}
