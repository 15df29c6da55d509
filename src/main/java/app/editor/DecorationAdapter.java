/*
 * Builds the sticker grid for one decoration tab. The constructor lists all four decoration asset
 * folders, then showTab copies the chosen folder's names into items and sets assetFolder. Each
 * bind loads that file through Glide and attaches a StickerItemClickListener for the row's
 * position, and selectedIndex decides the highlight. selectedSticker is static, so it is shared
 * with DecorationStickerOperationListener, which swaps it when a sticker is edited.
 */
package app.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import app.sticker.StickerView;

/**
 * Lists sticker images from one asset folder per tab, and holds the single active sticker shared
 * by every tab.
 */
public final class DecorationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * -1 means no row is highlighted.
     */
    public int selectedIndex = -1;
    /**
     * A raw list of file names only; paths are built by joining each name to assetFolder. It is
     * never null after the constructor, which starts it empty.
     */
    public ArrayList items;
    public Context context;
    public String[] borderFiles;
    public String[] lineFiles;
    public String[] typoFiles;
    public String[] artFiles;
    /**
     * Holds the same resource string the constructor listed, so bound paths point into the folder
     * the names came from.
     */
    public String assetFolder;

    /**
     * Static, so both click listeners and the operation listener see the same active sticker
     * across adapters.
     */
    public static StickerView selectedSticker;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }



    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder,
                                       @SuppressLint("RecyclerView") int position) {

        // The cast always holds, because onCreateViewHolder only ever creates StickerViewHolder.
        StickerViewHolder holder1 = (StickerViewHolder)holder;
        try {
            // Loads assetFolder/file through the asset URI; the click listener opens the same path
            // with AssetManager.
            Glide.with(context).load(Uri.parse("file:///android_asset/" + assetFolder + "/" + items.get(position))).into(holder1.image);


            // The listener keeps this position. When items change, notifyDataSetChanged rebinds,
            // so each listener gets the current position.
            holder1.image.setOnClickListener(  new StickerItemClickListener(this, position));
            // Both branches set the background, because a recycled row may still carry the
            // highlight.
            if (selectedIndex == position) {
                holder1.row.setBackgroundResource(R.drawable.bg_selected);
            } else {
                holder1.row.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            // A bind failure is only logged, and the row keeps whatever it showed before.
            e.printStackTrace();
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares row_sticker_adapter with EmojiAdapter, so both holders look up the same ids.
        return new DecorationAdapter.StickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sticker_adapter, parent, false));
    }

    /**
     * IOException is declared even though listing errors are caught inside, so callers must still
     * handle it.
     */
    public DecorationAdapter(Context context,String assetFolder) throws IOException {


        this.items = new ArrayList();
        this.context = context;

        try {
            // All four folders are listed up front so any tab can be filled. If one listing fails,
            // that array and any listed after it stay null.
            this.borderFiles = context.getAssets().list(this.context.getString(R.string.deco_boarder));
            this.lineFiles = context.getAssets().list(this.context.getString(R.string.deco_line));
            this.typoFiles = context.getAssets().list(this.context.getString(R.string.deco_typo));
            this.artFiles = context.getAssets().list(this.context.getString(R.string.deco_art));

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Only these four values fill the list. Any other value leaves items empty and assetFolder
        // null.
        switch (assetFolder) {
            // The argument must be non-null; switching on a null string throws
            // NullPointerException before any case runs.
            case "border":
                if (assetFolder.equals("border"))
                    showTab(assetFolder);

               break;
            case "line":
                    if (assetFolder.equals("line"))
                        showTab(assetFolder);
                break;
            case "typo" :
                if (assetFolder.equals("typo"))
                    showTab(assetFolder);

                break;
            // This is the last case, so the missing break changes nothing.
            case "art" :
                if (assetFolder.equals("art"))
                    showTab(assetFolder);

        }
    }

    /**
     * Sets assetFolder from the tab's string resource, not from the argument, and replaces items
     * with that folder's file names.
     */
    private void showTab(String item) {
        // Every branch repeats the same steps for its own folder: set assetFolder, reset items,
        // append the listed names, then notify.
        if (item.equals("border")) {
            this.assetFolder = this.context.getString(R.string.deco_boarder);
            // Reuses the list when it has entries and creates one otherwise; either way items ends
            // up holding only the new folder.
            if (this.items != null && this.items.size() > 0) {
                // When called from the constructor, items is still the empty list made there, so
                // this branch is skipped and the else branch makes a new list.
                this.items.clear();
            } else {
                this.items = new ArrayList();
            }

            // If listing this folder failed, borderFiles is null, and Arrays.asList throws a
            // NullPointerException that the constructor does not catch.
            this.items.addAll(Arrays.asList(this.borderFiles));
            // During construction the adapter has no RecyclerView yet, so there is no observer to
            // notify; the grid reads getItemCount once the adapter is set.
            this.notifyDataSetChanged();
        } else if (item.equals("art")) {
            this.assetFolder = this.context.getString(R.string.deco_art);
            if (this.items != null && this.items.size() > 0) {
                this.items.clear();
            } else {
                this.items = new ArrayList();
            }

            // artFiles was listed last, so a failure in any earlier listing also leaves it null
            // here.
            this.items.addAll(Arrays.asList(this.artFiles));
            this.notifyDataSetChanged();
        } else if (item.equals("line")) {
            this.assetFolder = this.context.getString(R.string.deco_line);
            if (this.items != null && this.items.size() > 0) {
                this.items.clear();
            } else {
                this.items = new ArrayList();
            }

            this.items.addAll(Arrays.asList(this.lineFiles));
            this.notifyDataSetChanged();
        } else if (item.equals("typo")) {
            this.assetFolder = this.context.getString(R.string.deco_typo);
            if (this.items != null && this.items.size() > 0) {
                this.items.clear();
            } else {
                this.items = new ArrayList();
            }

            this.items.addAll(Arrays.asList(this.typoFiles));
            this.notifyDataSetChanged();
        }
    }



    public  static  final class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ConstraintLayout row;

        public StickerViewHolder(View itemView) {
            super(itemView);
            // Both ids come from row_sticker_adapter; if either is missing the field stays null,
            // and the bind throws inside its try.
            this.image = itemView.findViewById(R.id.sticker_img);
            this.row = itemView.findViewById(R.id.row_sticker);
        }
    }
}
