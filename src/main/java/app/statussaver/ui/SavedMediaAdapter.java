/*
 * Shows saved statuses in a list and acts on each row. Binding loads the item's path into the
 * image with Glide, shows the delete button, and shows the play icon only for ".mp4" paths. A row
 * tap opens WhatzSavedViewer with the path, type and pack. Share sends the file through a
 * FileProvider chooser. On API 30 and above, delete is passed to the listener; below that, the
 * adapter deletes the file itself. The items list is the one read by every click handler.
 * deleteMedia removes entries from it and hands a fresh copy to the base class.
 */
package app.statussaver.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.statusSaver.Activity.WhatzSavedViewer;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;

import host.HostActivity;
import model.MediaItem;

/**
 * Lists saved statuses and handles opening, sharing and deleting them.
 */
public final class SavedMediaAdapter extends BaseRecyclerAdapter {

    /**
     * Gets the position and path of an item whose deletion the adapter passes on, on API 30 and
     * above.
     */
    public interface MediaActionListener {

        void onMediaAction(int position, String path);
    }

    public ArrayList<MediaItem> items;
    public HostActivity context;

    public MediaActionListener listener;

    public SavedMediaAdapter(HostActivity context, ArrayList<MediaItem> items, MediaActionListener listener) {
        // The base class gets a copy, so removals from items reach it only through updateItems.
        super(context, new ArrayList<>(items));
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent) {
        return new MediaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saved_pictures_s, parent, false));
    }

    @Override
    @SuppressLint("WrongConstant")
    public final void onBindItem(RecyclerView.ViewHolder viewHolder, int position) {
        MediaViewHolder mediaViewHolder = (MediaViewHolder) viewHolder;
        MediaItem mediaItem = items.get(position);
        RequestManager requestManager = Glide.with(context);
        String path = mediaItem.path;
        requestManager.load(path).into(mediaViewHolder.image);
        // The constants 0 (View.VISIBLE) and 8 (View.GONE) are passed as raw ints, which is why
        // WrongConstant is suppressed.
        mediaViewHolder.deleteButton.setVisibility(0);
        // The suffix check is case-sensitive: "a.MP4" shows no play icon.
        if (mediaItem.path.endsWith(".mp4")) {
            mediaViewHolder.playIcon.setVisibility(0);
        } else {
            mediaViewHolder.playIcon.setVisibility(8);
        }
        // Each listener keeps the position from this bind and looks the item up in items again at
        // click time.
        mediaViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // From Android 11 on, deletion is handed over to the listener.
                if (Build.VERSION.SDK_INT >= 30) {
                    MediaActionListener mediaActionListener = listener;
                    mediaActionListener.onMediaAction(position, items.get(position).path);
                    return;
                }
                // Below API 30 the file is deleted here; the list is refreshed before deleteMedia
                // changes it.
                try {
                    notifyDataSetChanged();
                    deleteMedia(position, items.get(position).path);
                } catch (ArrayIndexOutOfBoundsException ignored) {
                }
            }
        });
        mediaViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MediaItem mediaItem = items.get(position);
                // Paths with any other suffix are ignored and nothing is shared.
                if (mediaItem.path.endsWith(".jpg") || mediaItem.path.endsWith(".mp4")) {
                    shareMedia(mediaItem.path);
                }
            }
        });
        mediaViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MediaItem mediaItem = items.get(position);
                // Only ".jpg" is opened as an image; any other path, such as "x.png", is sent with
                // type "video".
                if (mediaItem.path.endsWith(".jpg")) {
                    Intent intent = new Intent(context, WhatzSavedViewer.class);
                    intent.putExtra("path", mediaItem.path);
                    intent.putExtra("type", "image");
                    intent.putExtra("pack", mediaItem.pack);
                    context.startActivity(intent);
                    return;
                }
                Intent videoIntent = new Intent(context, WhatzSavedViewer.class);
                videoIntent.putExtra("path", mediaItem.path);
                videoIntent.putExtra("type", "video");
                videoIntent.putExtra("pack", mediaItem.pack);
                context.startActivity(videoIntent);
            }
        });
    }

    /**
     * Holds the image, play icon, delete and share views looked up once from
     * item_saved_pictures_s.
     */
    public final class MediaViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView deleteButton;
        public ImageView playIcon;
        public ImageView shareButton;

        public MediaViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.saved_image);
            playIcon = (ImageView) view.findViewById(R.id.saved_play);
            deleteButton = (ImageView) view.findViewById(R.id.saved_delete);
            shareButton = (ImageView) view.findViewById(R.id.saved_share);
        }
    }

    @SuppressLint("WrongConstant")
    public final void deleteMedia(int position, String path) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        if (file.delete()) {
            items.remove(position);
            updateItems(new ArrayList<>(items));
            Toast.makeText(context, "Delete Success", Toast.LENGTH_SHORT).show();
            PrintStream printStream = System.out;
            printStream.println("file Deleted :" + path);
            return;
        }
        Toast.makeText(context, "Delete Failed", Toast.LENGTH_SHORT).show();
        PrintStream printStream = System.out;
        printStream.println("file not Deleted :" + path);
    }

    public final void shareMedia(String path) {
        // The authority is the package name plus ".provider"; getUriForFile throws
        // IllegalArgumentException if no provider with that authority covers the file.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.STREAM", uri);
        // Lets the receiving app read the content URI without storage access of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType(path.endsWith(".jpg") ? "image/*" : "video/*");
        context.startActivity(Intent.createChooser(intent, "Share Image"));
    }
}
