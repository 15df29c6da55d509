/*
 * loadFiles picks a folder by API level: a fixed download path on 30 and above, or saveDirectory
 * below that. It lists the folder and starts a load task with the files. The task's doInBackground
 * collects the .jpg entries into the list it captured when it was created. Its onPostExecute then
 * publishes that list as savedFiles and builds a new adapter and a two-column grid. The delete
 * listener and span lookup each hold the task, and reach savedFiles and adapter back through its
 * fragment field. The two task classes differ only in the path prefix and in which listener and
 * lookup they attach.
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
import host.HostActivity;
import model.AppConstants;
import model.MediaItem;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists saved .jpg files in a two-column grid and reloads them on swipe refresh and in onResume().
 */
public final class SavedImagesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public ImageView emptyView;
    /**
     * The save folder's path with a trailing slash. It is used as the folder to list below API 30
     * and as the path prefix in LegacyLoadTask.
     */
    public String saveDirectory = AppConstants.saveFolder + "/";
    public ArrayList<MediaItem> savedFiles;
    public SavedMediaAdapter adapter;

    @Override
    public final void onRefresh() {
        loadFiles();
    }

    @SuppressLint("WrongConstant")
    public final void loadFiles() {
        // Each load starts from a new empty list, which the task created below captures.
        savedFiles = new ArrayList<>();
        // The empty view is hidden at the start of every load. It is shown again if the folder is
        // missing or the result is empty.
        emptyView.setVisibility(View.GONE);

        if (Build.VERSION.SDK_INT >= 30) {
            File dir = new File("/storage/emulated/0/Download/WhatsappSaver/");
            if (dir.exists()) {
                // listFiles returns null when the path is not a listable directory; that folder
                // then lists as empty.
                File[] listed = dir.listFiles();
                final File[] files = listed != null ? listed : new File[0];
                Log.d("Files", "Size: " + files.length);
                // A one-element array that the task overwrites with each path it builds.
                final String[] title = {""};
                new ScopedLoadTask(files, title).execute(new Void[0]);
            } else {
                // A missing folder shows the empty view; the next load hides it again.
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            File dir = new File(saveDirectory);
            if (dir.exists()) {
                File[] listed = dir.listFiles();
                final File[] files = listed != null ? listed : new File[0];
                Log.d("Files", "Size: " + files.length);
                final String[] title = {""};
                new LegacyLoadTask(files, title).execute(new Void[0]);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        // The refresh spinner stops as soon as the task is started, not when it finishes.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadFiles();
    }

    @SuppressLint("WrongViewCast")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_saved_images, container, false);
        recyclerView = root.findViewById(R.id.rv_status);
        refreshLayout = root.findViewById(R.id.contentView);
        // A swipe gesture calls onRefresh, which runs loadFiles.
        refreshLayout.setOnRefreshListener(this);
        emptyView = root.findViewById(R.id.textView);
        recyclerView.setHasFixedSize(true);
        // The list is loaded in onResume, which follows each time the page is shown.
        return root;
    }

    /**
     * The load task used below API 30. It builds each path from saveDirectory.
     */
    public class LegacyLoadTask extends AsyncTask {
        final SavedImagesFragment fragment = SavedImagesFragment.this;
        /** The list of the load that started this task; a later load's task fills its own. */
        final ArrayList<MediaItem> items = savedFiles;
        final File[] files;
        final String[] title;

        LegacyLoadTask(File[] fileArr, String[] strArr) {
            this.files = fileArr;
            this.title = strArr;
        }

        @SuppressLint("StaticFieldLeak")
        @Override
        public void onPostExecute(Object obj) {
            super.onPostExecute((Void) obj);
            // Points savedFiles at the list this task filled, so the adapter and delete listener
            // use the same list.
            savedFiles = items;
            // An empty result shows the empty view, but the grid is still set up with an empty
            // adapter.
            if (savedFiles.toArray().length <= 0) {
                emptyView.setVisibility(View.VISIBLE);
            }
            // A new adapter is built on every load. Its delete listener holds this task so it can
            // reach the fragment.
            adapter = new SavedMediaAdapter(
                (HostActivity) getActivity(), savedFiles,
                new StatusDeleteListener(this));

            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            layoutManager.setSpanSizeLookup(new LegacyImageSpanSizeLookup(this));
            recyclerView.setLayoutManager(layoutManager);

            recyclerView.setAdapter(adapter);
        }

        @SuppressLint("StaticFieldLeak")
        @Override
        public Object doInBackground(Object... objects) {
            // Every file is logged twice, the second time with its name minus its last four
            // characters.
            for (int i = 0; i < files.length; i++) {
                Log.d(
                    "Files", "FileName:" + files[i].getName());
                Log.d(
                    "Files", "FileName:" + files[i].getName()
                        .substring(0, files[i].getName()
                        .length() - 4));
                // The match is case-sensitive: "a.jpg" is kept, while "a.JPG" and "a.mp4" are
                // skipped.
                if (files[i].getName()
                    .endsWith(".jpg")) {
                    // With saveDirectory "X/" and file "IMG1.jpg", the item path is "X/IMG1.jpg".
                    // After the loop, title[0] holds the last path built.
                    title[0] = saveDirectory + files[i].getName();
                    MediaItem mediaItem = new MediaItem(title[0]);
                    items.add(mediaItem);
                    files[i].getName()
                        .substring(0, files[i].getName()
                            .length() - 4);
                }
            }
            return null;
        }
    }

    /**
     * The load task used on API 30 and above. It builds each path from the same fixed download
     * folder that loadFiles lists.
     */
    public class ScopedLoadTask extends AsyncTask {
        final SavedImagesFragment fragment = SavedImagesFragment.this;
        /** The list of the load that started this task; a later load's task fills its own. */
        final ArrayList<MediaItem> items = savedFiles;
        final File[] files;

        final String[] title;

        ScopedLoadTask(File[] fileArr, String[] strArr) {
            this.files = fileArr;
            this.title = strArr;
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(Object obj) {
            super.onPostExecute((Void) obj);
            // Points savedFiles at this task's list before the adapter and delete listener are
            // built on it.
            savedFiles = items;
            if (savedFiles.toArray().length <= 0) {
                emptyView.setVisibility(View.VISIBLE);
            }
            adapter = new SavedMediaAdapter(
                (HostActivity) getActivity(), savedFiles,
                new SavedDeleteListener(this));

            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            // SavedSpanSizeLookup reads fragment.adapter, so the adapter must be assigned above
            // before the grid lays out.
            layoutManager.setSpanSizeLookup(new SavedSpanSizeLookup(this));
            recyclerView.setLayoutManager(layoutManager);

            recyclerView.setAdapter(adapter);

        }

        @Override
        public Object doInBackground(Object... objects) {
            // Fills items off the main thread; the adapter reads it only after onPostExecute.
            for (int i = 0; i < files.length; i++) {
                Log.d("Files", "FileName:" + files[i].getName());
                Log.d(
                    "Files", "FileName:" + files[i].getName()
                        .substring(0, files[i].getName()
                            .length() - 4));
                if (files[i].getName()
                    .endsWith(".jpg")) {
                    // This prefix matches the folder that loadFiles lists on API 30 and above.
                    title[0] = "/storage/emulated/0/Download/WhatsappSaver/" + files[i].getName();
                    MediaItem mediaItem = new MediaItem(title[0]);
                    items.add(mediaItem);
                    files[i].getName()
                        .substring(0, files[i].getName()
                            .length() - 4);
                }
            }
            return null;
        }
    }
}
