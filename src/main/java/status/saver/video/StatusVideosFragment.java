/*
 * Shows the .mp4 entries of a status list in a two-column grid and lets each one be opened or
 * saved. The list comes from the constructor or, after a system restore, from the host's
 * loadStatuses. onCreateView filters that list and hands the matches to VideoAdapter. Each bound
 * cell loads its thumbnail with Glide and routes a tap to performAction with action 0, and the
 * download button with action 1. Saving copies through a content uri from API 30 on; below that it
 * copies into the save folder, renames the copy, asks the media scanner to index it and shows the
 * saved path.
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.statusSaver.Activity.WhatzVIdeoViewerActivity;
import fileio.FileCopier;
import host.HostActivity;
import media.MediaFileHelper;
import model.AppConstants;
import model.StatusItem;
import storage.ContentUriHelper;
import text.format.StringFormatter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class StatusVideosFragment extends SavedMediaFragmentBase {
    public HostActivity activity;
    /**
     * Holds StatusItem objects; onCreateView and the adapter cast each one.
     */
    public ArrayList<Object> items;
    public ImageView noStatusView;
    public RecyclerView recyclerView;

    /**
     * The save folder's path with a trailing slash; the pre-API-30 save copies into it and renames
     * within it.
     */
    public String folderPath = AppConstants.saveFolder + "/";

    /**
     * Binds StatusItem videos into grid cells and sends clicks back to the fragment's
     * performAction.
     */
    public final class VideoAdapter extends BaseRecyclerAdapter {
        public HostActivity activity;
        public ArrayList<Object> items;

        public final class VideoViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout downloadButton;
            public ImageView playIcon;
            public ImageView thumbnail;

            public VideoViewHolder(View view) {
                super(view);
                this.thumbnail = (ImageView) view.findViewById(R.id.img_thumb);
                this.playIcon = (ImageView) view.findViewById(R.id.img_play_video);
                this.downloadButton = (RelativeLayout) view.findViewById(R.id.downloadID);
            }
        }

        @Override
        @SuppressLint("WrongConstant")
        public final void onBindItem(RecyclerView.ViewHolder viewHolder, int index) {
            final VideoViewHolder videoHolder = (VideoViewHolder) viewHolder;
            final StatusItem statusItem = (StatusItem) this.items.get(index);
            // Glide loads an image for the item's uri and crops it to fill the thumbnail.
            RequestBuilder request = Glide.with(activity).load(statusItem.uri);
            ((RequestBuilder) request.centerCrop()).into(videoHolder.thumbnail);
            // 0 is View.VISIBLE, so the play icon shows on every cell.
            videoHolder.playIcon.setVisibility(0);
            // Both listeners capture this position's item, so rebinding the holder replaces them
            // with the new item's listeners.
            videoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    performAction(statusItem, 0);
                }
            });
            videoHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    performAction(statusItem, 1);
                }
            });
        }

        @Override
        public final RecyclerView.ViewHolder onCreateItemHolder(ViewGroup viewGroup) {
            return new VideoViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_video, viewGroup, false));
        }

        public VideoAdapter(HostActivity mainActivity, ArrayList<Object> arrayList) {
            // The base class gets a shallow copy of the list, while items keeps the caller's list,
            // which onBindItem indexes; adding or removing entries in one is not seen in the
            // other.
            super(mainActivity, new ArrayList(arrayList));
            activity = mainActivity;
            items = arrayList;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.status_main, viewGroup, false);
        recyclerView = inflate.findViewById(R.id.recycler_view);
        noStatusView = inflate.findViewById(R.id.no_status);
        ArrayList<Object> videos = new ArrayList();
        // A tab the system restored has no list yet; it takes the host's statuses again.
        if (this.items == null) {
            activity = (HostActivity) getActivity();
            items = activity.loadStatuses();
        }
        for (int i = 0; i < this.items.size(); i++) {
            StatusItem statusItem = (StatusItem) this.items.get(i);
            // Only statuses whose uri ends in .mp4 are kept, in their original order; the suffix
            // check is case-sensitive.
            if (statusItem.uri.toString().endsWith(".mp4")) {
                videos.add(statusItem);
            }
        }
        // With no matches no adapter is set, so the grid stays empty and only the no-status image
        // shows.
        if (videos.isEmpty()) {
            noStatusView.setVisibility(View.VISIBLE);
        } else {
            noStatusView.setVisibility(View.GONE);
            final VideoAdapter videoAdapter = new VideoAdapter(activity, videos);
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
            // The span lookup is given this adapter directly rather than reaching it through the
            // fragment.
            layoutManager.setSpanSizeLookup(new StatusVideoSpanSizeLookup(videoAdapter));
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(videoAdapter);
        }
        return inflate;
    }

    /**
     * The given list is kept as is, not copied; onCreateView filters it each time the view is
     * made.
     */
    public StatusVideosFragment(HostActivity mainActivity, ArrayList<Object> arrayList) {
        activity = mainActivity;
        items = arrayList;
    }

    /** Used by the system when it restores the tab; onCreateView then fills the fields. */
    public StatusVideosFragment() {
    }

    /** Action 0 opens the video viewer, action 1 saves the video. */
    @SuppressLint({"WrongConstant"})
    public final void performAction(StatusItem statusItem, int i) {
        if (i == 0) {
            // The viewer gets the uri as a string, the fixed type "video" and the item's package
            // name.
            Intent intent = new Intent(activity, WhatzVIdeoViewerActivity.class);
            intent.putExtra("video", statusItem.uri.toString());
            intent.putExtra("type", "video");
            intent.putExtra("pack", statusItem.packageName);
            activity.startActivity(intent);
        } else if (i == 1) {
            String savedText = "Saved...";
            // From API 30 on, the file is copied through its content uri; a copy error is
            // printed, and no save or toast follows.
            if (Build.VERSION.SDK_INT >= 30) {
                MediaFileHelper.prepare();
                try {
                    ContentUriHelper.copyFromUri(activity, Uri.parse(statusItem.path).toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                MediaFileHelper.saveByName(activity, statusItem.name);
                Toast.makeText(activity, savedText, Toast.LENGTH_SHORT).show();
                return;
            }
            // mkdirs also creates any missing parent folders.
            if (!AppConstants.saveFolder.exists()) {
                AppConstants.saveFolder.mkdirs();
            }
            String sourcePath = statusItem.path;
            // The name is the part after the last slash; with no slash, lastIndexOf gives -1 and
            // the whole path is kept.
            String fileName = sourcePath.substring(sourcePath.lastIndexOf("/") + 1);
            try {
                // A failed copy is printed and ends the save, so no rename, scan or toast follows.
                FileCopier.copyToDirectory(new File(sourcePath), new File(folderPath));
            } catch (IOException e2) {
                e2.printStackTrace();
                return;
            }
            // The saved name drops the first twelve characters of the file name, so a 20-character
            // name keeps its last 8.
            String savedName = fileName.substring(12);
            // The scanner gets the path the file will have after the rename below, not the path
            // the copy was written to.
            String[] paths = {new File(StringFormatter.appendStrings(new StringBuilder(), folderPath, savedName)).getAbsolutePath()};
            String[] mimeTypes = new String[1];
            String mimeType;
            if (statusItem.uri.toString().endsWith(".mp4")) {
                mimeType = "video/*";
            } else {
                mimeType = "image/*";
            }
            mimeTypes[0] = mimeType;
            // The copy made under the original name is renamed to savedName in the same folder
            // before the scanner is given that path.
            new File(folderPath, fileName).renameTo(new File(folderPath, savedName));
            // MediaScanListener ignores both callbacks, so the toast below shows at once instead
            // of waiting for the scan to finish.
            MediaScannerConnection.scanFile(activity, paths, mimeTypes, new MediaScanListener());
            StringBuilder message = new StringBuilder();
            // The toast text is the saved_to string followed by the folder path and the saved
            // name.
            message.append(activity.getResources().getString(R.string.saved_to));
            message.append(folderPath);
            message.append(savedName);
            Toast.makeText(activity, message.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
