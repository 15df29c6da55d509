/*
 * Lists saved .mp4 and .gif files from a folder in a two-column grid, and reloads them on resume
 * and on swipe-to-refresh. loadVideos picks the folder by API level and starts a VideoLoadTask
 * that builds MediaItems on a worker thread. In onPostExecute the task swaps its list into
 * videoList and builds a new adapter and grid layout. The delete listener and span lookup get the
 * task and reach this fragment through its fragment field, so they read videoList and videoAdapter
 * as they are at the moment they are called. onCreateView must bind the views before loadVideos,
 * which uses them.
 */
package status.saver.video;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.statussaver.ui.SavedMediaAdapter;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;
import host.HostActivity;
import model.AppConstants;
import model.MediaItem;

import java.io.File;
import java.util.ArrayList;

public final class SavedVideosFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Replaced by each finished load; listeners read it through the task when they run.
     */
    public SavedMediaAdapter videoAdapter;
    public ImageView emptyView;
    /**
     * The save folder's path with a trailing slash; the pre-API-30 branch appends bare file names
     * to it.
     */
    public String folderPath;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Built fresh for each load and empty until that load's task finishes.
     */
    public ArrayList<MediaItem> videoList;

    public SavedVideosFragment() {
        folderPath = AppConstants.saveFolder + "/";
    }

    @SuppressLint({"WrongConstant"})
    public final void loadVideos() {
        // A fresh list is made before the task is created because the task's items field takes
        // whatever videoList holds at that moment; without it the task would append to the
        // previous load's entries.
        videoList = new ArrayList<>();
        // The empty image is hidden up front and shown again only if the folder is missing or the
        // finished load found no matches.
        emptyView.setVisibility(View.GONE);
        // From API 30 on, a fixed Download subfolder is scanned and item paths are built from the
        // same literal; below that, folderPath is used.
        if (Build.VERSION.SDK_INT >= 30) {
            final File file = new File("/storage/emulated/0/Download/WhatsappSaver/");
            if (file.exists()) {
                File[] listed = file.listFiles();
                // listFiles gives null when the path is not a readable directory; an empty array
                // then makes the loop add nothing, so the empty image shows after the task.
                final File[] files = listed != null ? listed : new File[0];
                StringBuilder sizeLog = new StringBuilder("Size: ");
                sizeLog.append(files.length);
                Log.d("Files", sizeLog.toString());
                for (String str : new String[]{""}) {
                }
                new VideoLoadTask() {
                    @Override
                    public Void doInBackground(Void... params) {
                        // Runs on a worker thread and only fills items; views are touched in
                        // onPostExecute on the main thread.
                        for (int i = 0; i < files.length; i++) {
                            StringBuilder nameLog = new StringBuilder("FileName:");
                            nameLog.append(files[i].getName());
                            Log.d("Files", nameLog.toString());
                            StringBuilder baseNameLog = new StringBuilder();
                            baseNameLog.append("FileName:");
                            // The logged base name drops the last four characters, so clip.mp4
                            // logs as clip.
                            baseNameLog.append(files[i].getName().substring(0, files[i].getName().length() - 4));
                            Log.d("Files", baseNameLog.toString());
                            // The match is on the exact lower-case suffix, so clip.MP4 or
                            // clip.webm is skipped.
                            if (files[i].getName().endsWith(".mp4") || files[i].getName().endsWith(".gif")) {
                                // items is the list this task captured when it was created, not
                                // whatever videoList holds now.
                                ArrayList<MediaItem> list = this.items;
                                StringBuilder path = new StringBuilder("/storage/emulated/0/Download/WhatsappSaver/");
                                path.append(files[i].getName());
                                files[i].getName().substring(0, files[i].getName().length() - 4);
                                list.add(new MediaItem(path.toString()));
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onPostExecute(Void result) {
                        super.onPostExecute(result);
                        // Whichever task finishes last decides the shown list, since each one
                        // assigns its own.
                        SavedVideosFragment.this.videoList = this.items;
                        // A length of zero or less can only mean no file matched.
                        if (SavedVideosFragment.this.videoList.toArray().length <= 0) {
                            SavedVideosFragment.this.emptyView.setVisibility(View.VISIBLE);
                        }
                        SavedVideosFragment fragment = SavedVideosFragment.this;
                        // A new adapter is built on every load, and the listener is given this
                        // task rather than the fragment.
                        fragment.videoAdapter = new SavedMediaAdapter((HostActivity) fragment.getActivity(), fragment.videoList, new LegacyDeleteListener(this));
                        // Two columns; the span lookup decides which rows take both.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                        gridLayoutManager.setSpanSizeLookup(new LegacySpanSizeLookup(this));
                        SavedVideosFragment.this.recyclerView.setLayoutManager(gridLayoutManager);
                        SavedVideosFragment adapterOwner = SavedVideosFragment.this;
                        adapterOwner.recyclerView.setAdapter(adapterOwner.videoAdapter);
                    }
                }.execute(new Void[0]);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            final File folder = new File(folderPath);
            if (folder.exists()) {
                File[] listed = folder.listFiles();
                final File[] files = listed != null ? listed : new File[0];
                StringBuilder sizeLog = new StringBuilder("Size: ");
                sizeLog.append(files.length);
                Log.d("Files", sizeLog.toString());
                // A one-element array lets the anonymous task write a captured value, since Java
                // only lets it capture effectively final locals; it ends up holding the last
                // matched path.
                final String[] currentPath = {""};
                new VideoLoadTask() {
                    @Override
                    public Void doInBackground(Void... params) {
                        for (int i = 0; i < files.length; i++) {
                            StringBuilder nameLog = new StringBuilder("FileName:");
                            nameLog.append(files[i].getName());
                            Log.d("Files", nameLog.toString());
                            StringBuilder baseNameLog = new StringBuilder();
                            baseNameLog.append("FileName:");
                            baseNameLog.append(files[i].getName().substring(0, files[i].getName().length() - 4));
                            Log.d("Files", baseNameLog.toString());
                            if (files[i].getName().endsWith(".mp4") || files[i].getName().endsWith(".gif")) {
                                // Paths here are folderPath plus the name, so the save folder's
                                // own path decides where each item points.
                                currentPath[0] = SavedVideosFragment.this.folderPath + files[i].getName();
                                files[i].getName().substring(0, files[i].getName().length() - 4);
                                this.items.add(new MediaItem(currentPath[0]));
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onPostExecute(Void result) {
                        super.onPostExecute(result);
                        SavedVideosFragment.this.videoList = this.items;
                        if (SavedVideosFragment.this.videoList.toArray().length <= 0) {
                            SavedVideosFragment.this.emptyView.setVisibility(View.VISIBLE);
                        }
                        SavedVideosFragment owner = SavedVideosFragment.this;
                        // VideoDeleteListener reads videoList through this task's fragment field
                        // when a delete fires, so it acts on whatever list is current then.
                        owner.videoAdapter = new SavedMediaAdapter((HostActivity) owner.getActivity(), owner.videoList, new VideoDeleteListener(this));
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                        // VideoSpanSizeLookup asks the fragment's current adapter for each
                        // position's view type.
                        gridLayoutManager.setSpanSizeLookup(new VideoSpanSizeLookup(this));
                        SavedVideosFragment.this.recyclerView.setLayoutManager(gridLayoutManager);
                        SavedVideosFragment adapterOwner = SavedVideosFragment.this;
                        adapterOwner.recyclerView.setAdapter(adapterOwner.videoAdapter);
                    }
                }.execute(new Void[0]);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        // This runs right after the task is started, not after it ends, so the spinner can stop
        // while the list is still loading; on the missing-folder paths it stops at once.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public final void onRefresh() {
        // A swipe runs the full load again, which replaces both the list and the adapter.
        loadVideos();
    }

    @Override
    public final void onResume() {
        // Reloads each time the page is shown.
        super.onResume();
        loadVideos();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_saved_video, viewGroup, false);
        // The views are bound here; loadVideos, which uses them, runs in onResume.
        recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_status);
        refreshLayout = (SwipeRefreshLayout) inflate.findViewById(R.id.contentView);
        refreshLayout.setOnRefreshListener(this);
        emptyView = (ImageView) inflate.findViewById(R.id.textView);
        // Tells the RecyclerView that adapter changes do not resize the view itself.
        recyclerView.setHasFixedSize(true);
        return inflate;
    }

    /** Load task whose listeners reach the fragment through it. */
    public abstract class VideoLoadTask extends AsyncTask<Void, Void, Void> {
        /**
         * Captures the enclosing fragment so listeners that are given only the task can reach its
         * fields.
         */
        public final SavedVideosFragment fragment = SavedVideosFragment.this;
        /** The list of the load that started this task; a later load's task fills its own. */
        public final ArrayList<MediaItem> items = SavedVideosFragment.this.videoList;
    }
}
