/*
 * Shows the .jpg statuses from a list of StatusItem objects in a two-column grid. The list comes
 * from the constructor, or from the host activity when the tab is restored. onCreateView filters
 * the list and builds a StatusAdapter. The adapter binds each thumbnail with Glide and routes
 * badge taps and row taps to handleItemAction. Action 0 saves the status: through ContentUriHelper
 * and MediaFileHelper on API 30 and above, or below that by copying the file into saveDirectory,
 * shortening its name, scanning it and showing the saved path. Action 1 opens the image viewer
 * activity.
 */
package status.saver.video;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.statussaver.ui.BaseRecyclerAdapter;
import storage.ContentUriHelper;
import fileio.FileCopier;
import text.format.StringFormatter;
import host.HostActivity;
import model.AppConstants;
import model.StatusItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import media.MediaFileHelper;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.statusSaver.Activity.WhatzImageViewerActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class StatusViewerFragment extends SavedMediaFragmentBase {
    /**
     * Each element is cast to StatusItem in onCreateView, so an element of any other type throws
     * ClassCastException there.
     */
    public ArrayList<Object> mediaList;
    public HostActivity activity;
    public RecyclerView recyclerView;
    public ImageView noStatusView;
    /**
     * The save folder with a trailing slash. It is the copy target and the path prefix below API
     * 30.
     */
    public String saveDirectory = AppConstants.saveFolder + "/";

    /**
     * Keeps the host activity and the status list that onCreateView filters.
     */
    public StatusViewerFragment(HostActivity activity,
                                ArrayList<Object> mediaList) {
        this.activity = activity;
        this.mediaList = mediaList;
    }

    /** Used by the system when it restores the tab; onCreateView then fills the fields. */
    public StatusViewerFragment() {
    }

    // Action 0 saves the status, action 1 opens it in the viewer.
    @SuppressLint("WrongConstant")
    public final void handleItemAction(StatusItem file, int actionType) {
        // Any actionType other than 0 or 1 does nothing.
        if (actionType == 0) {
            if (Build.VERSION.SDK_INT >= 30) {
                MediaFileHelper.prepare();
                try {
                    // A failed URI save is logged, and no save call or "Saved..." toast follows.
                    ContentUriHelper.copyFromUri(activity,
                        Uri.parse(file.path)
                            .toString());
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
                // This is reached only after the URI copy above succeeds.
                MediaFileHelper.saveByName(activity, file.name);
                Toast.makeText(activity, "Saved...", Toast.LENGTH_SHORT).show();
            } else {
                // Creates the save folder and any missing parents before the copy.
                if (!AppConstants.saveFolder.exists()) {
                    AppConstants.saveFolder.mkdirs();
                }
                String sourcePath = file.path;
                // Takes the text after the last slash. For example, "/a/b/c.jpg" gives "c.jpg",
                // and a path with no slash keeps the whole string.
                String fileName = sourcePath.substring(sourcePath.lastIndexOf("/") + 1);
                File source = new File(sourcePath);
                File destinationDirectory = new File(saveDirectory);
                try {
                    // A failed copy is logged, and no scan, rename or toast follows.
                    FileCopier.copyToDirectory(source, destinationDirectory);
                } catch (IOException iOException) {
                    iOException.printStackTrace();
                    return;
                }
                // Drops the first 12 characters of the copied name. For example,
                // "ABCDEFGHIJKLphoto.jpg" becomes "photo.jpg".
                String newFileName = fileName.substring(12);
                String savedPath = StringFormatter.appendStrings(new StringBuilder(), saveDirectory, newFileName);
                // The copy lands under the original name; this renames it to the shortened name
                // that is scanned and reported in the toast.
                new File(saveDirectory, fileName).renameTo(
                    new File(saveDirectory, newFileName));
                MediaScannerConnection.scanFile(
                    activity, new String[]{
                        new File(savedPath)
                            .getAbsolutePath()
                    }, new String[]{
                        file.uri.toString()
                            .endsWith(".mp4") ? "video/*" : "image/*"},
                    new MediaScanListener());
                // The toast shows the saved_to string followed by the full path under the
                // shortened name.
                Toast.makeText(activity, activity.getResources().getString(
                    R.string.saved_to) + saveDirectory + newFileName, Toast.LENGTH_SHORT).show();
            }
        } else if (actionType == 1) {
            // The viewer receives the URI string, the type "image" and the item's package name.
            Intent intent = new Intent(activity, WhatzImageViewerActivity.class);
            intent.putExtra("image", file.uri.toString());
            intent.putExtra("type", "image");
            intent.putExtra("pack", file.packageName);
            activity.startActivity(intent);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.status_main, container, false);

        recyclerView = view.findViewById(R.id.recycler_view);
        noStatusView = view.findViewById(R.id.no_status);

        // A tab the system restored has no list yet; it takes the host's statuses again.
        if (mediaList == null) {
            activity = (HostActivity) getActivity();
            mediaList = activity.loadStatuses();
        }
        // Only items whose URI ends in ".jpg" are shown here; ".mp4" and other items are left out.
        ArrayList<Object> imageItems = new ArrayList<>();
        for (int i = 0; i < mediaList.size(); i++) {
            StatusItem item = (StatusItem) mediaList.get(i);
            if (item.uri.toString()
                .endsWith(".jpg")) {
                imageItems.add(item);
            }
        }

        // With no images, only the no-status view shows and no adapter or layout manager is set.
        if (imageItems.isEmpty()) {
            noStatusView.setVisibility(View.VISIBLE);
        } else {
            noStatusView.setVisibility(View.GONE);

            StatusAdapter adapter = new StatusAdapter(activity, imageItems);
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
            layoutManager.setSpanSizeLookup(new StatusSpanSizeLookup(adapter));
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }

        return view;
    }

    /**
     * Binds StatusItem thumbnails into a grid and routes taps back to the enclosing fragment's
     * handleItemAction.
     */
    public final class StatusAdapter extends BaseRecyclerAdapter {
        public HostActivity activity;
        public ArrayList<Object> items;

        public StatusAdapter(HostActivity activity,
                             ArrayList<Object> items) {
            // The base class gets a copy of the list, while onBindItem reads the list kept in
            // this.items. The two can differ if the original list changes later.
            super(activity, new ArrayList<>(items));
            this.activity = activity;
            this.items = items;
        }

        public final class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;

            public RelativeLayout downloadBadge;

            public ImageViewHolder(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.img_image);
                downloadBadge = itemView.findViewById(R.id.downloadID);
            }
        }

        @Override
        public final void onBindItem(RecyclerView.ViewHolder holder,
                                     int position) {
            // The cast holds because onCreateItemHolder only creates ImageViewHolder instances.
            ImageViewHolder imageHolder = (ImageViewHolder) holder;
            StatusItem imageItem = (StatusItem) items.get(
                position);
            // Glide loads the item's URI center-cropped into the thumbnail.
            RequestBuilder requestBuilder = Glide.with(activity)
                .load(imageItem.uri);
            ((RequestBuilder) requestBuilder.centerCrop())
                .into(imageHolder.thumbnail);

            // Both listeners capture the item bound at this position: the badge saves it and the
            // row opens it.
            imageHolder.downloadBadge.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    handleItemAction(imageItem, 0);
                }
            });

            imageHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    handleItemAction(imageItem, 1);
                }
            });
        }

        @Override
        public final RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent) {
            View view = LayoutInflater.from(activity)
                .inflate(R.layout.item_image_wa, parent, false);
            return new ImageViewHolder(view);
        }
    }

    /**
     * Receives media scanner callbacks; both methods are empty, so scan results are not used.
     */
    private final class MediaScanListener
        implements MediaScannerConnection.MediaScannerConnectionClient {
        @Override
        public final void onMediaScannerConnected() {
        }

        @Override
        public final void onScanCompleted(String str,
                                   Uri uri) {
        }
    }
}
