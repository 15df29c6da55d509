/*
 * Fills a sticker grid for one emoji category. The constructor lists all nine emoji asset folders
 * and maps the category key to an index. That index picks one folder: its file names are copied
 * into items and category is replaced by the folder name. Each bind loads folder/name through
 * Glide and attaches a StickerClickListener for the row's position, while selectedIndex decides
 * the highlight. selectedStickerView is static, so whichever listener picks a sticker updates one
 * value shared by all adapters.
 */
package app.editor;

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
 * Lists the sticker files of one emoji category from the app's assets. The category is fixed when
 * the adapter is built.
 */
public final class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.StickerViewHolder> {
    /**
     * -1 means no row is highlighted; each bind compares it with the row's position.
     */
    public int selectedIndex = -1;
    /**
     * Each of the nine file arrays is filled and read only in the constructor, where the two
     * switches pick one of them.
     */
    public String[] celebrationFiles;
    /**
     * Starts null and is set only when the key matches. For an unknown key it stays null, but
     * items is then empty, so no bind ever reads it.
     */
    public String category;
    /**
     * Used for asset listing, string lookups and Glide for the adapter's whole life.
     */
    public Context context;
    public String[] emotionFiles;
    public String[] foodFiles;
    public String[] gestureFiles;
    /**
     * Holds only the asset file names, which are joined to the folder name when opened or bound.
     */
    public ArrayList items = new ArrayList();
    public String[] natureFiles;
    public String[] smileyFiles;
    /**
     * Static, so one selected sticker is shared across all adapters and listeners.
     */
    public static StickerView selectedStickerView;
    public String[] activityFiles;
    public String[] animalFiles;
    public String[] symbolFiles;

    /**
     * Only the nine keys below give rows, and any other string gives an empty adapter. Callers
     * must handle IOException even though listing errors are caught inside.
     */
    public EmojiAdapter(Context context, String category) throws IOException {
        // Stored first, because every asset and string lookup below goes through this field.
        this.context = context;

        // All nine folders are listed even though one is used. If a listing throws, that array and
        // the ones after it stay null, and addAll on a null array throws below.
        try {
            // Keys and resource names differ: "smileys" reads emoji_smily and "animal" reads
            // emoji_animals.
            this.smileyFiles = context.getAssets().list(this.context.getString(R.string.emoji_smily));
            this.gestureFiles = this.context.getAssets().list(this.context.getString(R.string.emoji_gesture));
            this.emotionFiles = this.context.getAssets().list(this.context.getString(R.string.emoji_emotion));
            this.celebrationFiles = this.context.getAssets().list(this.context.getString(R.string.emoji_celebration));
            this.activityFiles = this.context.getAssets().list(this.context.getString(R.string.emoji_activity));
            this.animalFiles = this.context.getAssets().list(this.context.getString(R.string.emoji_animals));
            this.foodFiles = this.context.getAssets().list(this.context.getString(R.string.emoji_food));
            this.natureFiles = this.context.getAssets().list(this.context.getString(R.string.emoji_nature));
            this.symbolFiles = this.context.getAssets().list(this.context.getString(R.string.emoji_symbols));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // map the category name to the asset folder it lists; unknown names leave the list empty
        byte categoryIndex;
        // Switching on a null key throws NullPointerException, so callers must pass a non-null
        // category.
        switch (category) {
            // The index order differs from the listing order above; the index only links this
            // switch to the next one.
            case "smileys":
                categoryIndex = 0;
                break;
            case "celebration":
                categoryIndex = 1;
                break;
            case "gesture":
                categoryIndex = 2;
                break;
            case "emotion":
                categoryIndex = 3;
                break;
            case "activity":
                categoryIndex = 4;
                break;
            case "animal":
                categoryIndex = 5;
                break;
            case "nature":
                categoryIndex = 6;
                break;
            case "food":
                categoryIndex = 7;
                break;
            case "symbols":
                categoryIndex = 8;
                break;
            default:
                // -1 matches no case in the switch below, so items stays the empty list from its
                // initializer and the adapter shows no rows.
                categoryIndex = -1;
                break;
        }

        // Each case checks the name again. That check always passes for the index set above.
        switch (categoryIndex) {
            case 0:
                if (category.equals("smileys")) {
                    // From here category holds the asset folder name from resources, not the key
                    // passed in. Clicks and binds build paths from it.
                    this.category = this.context.getString(R.string.emoji_smily);
                    // The list is cleared or replaced so it holds only this category's files, in
                    // the order the asset listing returned.
                    if (this.items != null && this.items.size() > 0) {
                        // Never reached from the constructor: items is still the empty list from
                        // its initializer, so the else branch replaces it.
                        this.items.clear();
                    } else {
                        this.items = new ArrayList();
                    }

                    // Names are appended in the order AssetManager returned them, and a row's
                    // position is its index in this list.
                    this.items.addAll(Arrays.asList(this.smileyFiles));
                    // During construction no RecyclerView observes the adapter, so this notifies
                    // no one; rows appear once the adapter is set and getItemCount is read.
                    this.notifyDataSetChanged();
                }
                break;
            case 1:
                if (category.equals("celebration")) {
                    // Reads emoji_celebration, the same resource listed at construction, so bound
                    // paths point into the folder these names came from.
                    this.category = this.context.getString(R.string.emoji_celebration);
                    if (this.items != null && this.items.size() > 0) {
                        this.items.clear();
                    } else {
                        this.items = new ArrayList();
                    }

                    // celebrationFiles was listed fourth, so an IOException in any of the first
                    // four listings leaves it null, and this addAll throws out of the constructor.
                    this.items.addAll(Arrays.asList(this.celebrationFiles));
                    this.notifyDataSetChanged();
                }
                break;
            case 2:
                if (category.equals("gesture")) {
                    this.category = this.context.getString(R.string.emoji_gesture);
                    if (this.items != null && this.items.size() > 0) {
                        this.items.clear();
                    } else {
                        this.items = new ArrayList();
                    }

                    // gestureFiles was listed second, so only a failure in the first two listings
                    // leaves it null.
                    this.items.addAll(Arrays.asList(this.gestureFiles));
                    this.notifyDataSetChanged();
                }
                break;
            case 3:
                if (category.equals("emotion")) {
                    this.category = this.context.getString(R.string.emoji_emotion);
                    if (this.items != null && this.items.size() > 0) {
                        this.items.clear();
                    } else {
                        this.items = new ArrayList();
                    }

                    this.items.addAll(Arrays.asList(this.emotionFiles));
                    this.notifyDataSetChanged();
                }
                break;
            case 4:
                if (category.equals("activity")) {
                    this.category = this.context.getString(R.string.emoji_activity);
                    if (this.items != null && this.items.size() > 0) {
                        this.items.clear();
                    } else {
                        this.items = new ArrayList();
                    }

                    this.items.addAll(Arrays.asList(this.activityFiles));
                    this.notifyDataSetChanged();
                }
                break;
            case 5:
                if (category.equals("animal")) {
                    this.category = this.context.getString(R.string.emoji_animals);
                    if (this.items != null && this.items.size() > 0) {
                        this.items.clear();
                    } else {
                        this.items = new ArrayList();
                    }

                    this.items.addAll(Arrays.asList(this.animalFiles));
                    this.notifyDataSetChanged();
                }
                break;
            case 6:
                if (category.equals("nature")) {
                    this.category = this.context.getString(R.string.emoji_nature);
                    if (this.items != null && this.items.size() > 0) {
                        this.items.clear();
                    } else {
                        this.items = new ArrayList();
                    }

                    this.items.addAll(Arrays.asList(this.natureFiles));
                    this.notifyDataSetChanged();
                }
                break;
            case 7:
                if (category.equals("food")) {
                    this.category = this.context.getString(R.string.emoji_food);
                    if (this.items != null && this.items.size() > 0) {
                        this.items.clear();
                    } else {
                        this.items = new ArrayList();
                    }

                    this.items.addAll(Arrays.asList(this.foodFiles));
                    this.notifyDataSetChanged();
                }
                break;
            case 8:
                if (category.equals("symbols")) {
                    this.category = this.context.getString(R.string.emoji_symbols);
                    if (this.items != null && this.items.size() > 0) {
                        this.items.clear();
                    } else {
                        this.items = new ArrayList();
                    }

                    // This is the last case, so the missing break lets nothing fall through.
                    this.items.addAll(Arrays.asList(this.symbolFiles));
                    // symbolFiles was listed last, so a failure in any listing before it also
                    // leaves this array null.
                    this.notifyDataSetChanged();
                }
        }

    }

    @Override
    public final int getItemCount() {
        // items is never null here, because every branch assigns a new list and nothing sets it to
        // null.
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(EmojiAdapter.StickerViewHolder holder, int position) {
        try {
            // Glide loads the image without blocking, so the row may show its earlier picture
            // until the new one arrives.
            Glide.with(this.context).load(Uri.parse("file:///android_asset/" + this.category + "/" + this.items.get(position))).into(holder.sticker_img);
            // A new listener is made on each bind so it carries this row's current position.
            holder.sticker_img.setOnClickListener(new StickerClickListener(this, position));
            // Both branches set the background so a recycled row never keeps an old highlight.
            if (this.selectedIndex == position) {
                holder.row_sticker.setBackgroundResource(R.drawable.bg_selected);
            } else {
                holder.row_sticker.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            // Bind failures are only logged, and the row keeps its previous content.
            e.printStackTrace();
        }
    }

    @Override
    public final EmojiAdapter.StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares row_sticker_adapter with DecorationAdapter; attachToRoot is false because
        // RecyclerView attaches rows itself.
        return new EmojiAdapter.StickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sticker_adapter, parent, false));
    }

    public static final class StickerViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout row_sticker;
        public ImageView sticker_img;

        public StickerViewHolder(View itemView) {
            super(itemView);
            // Both ids must exist in the layout; otherwise the fields stay null and the first bind
            // throws inside its try.
            this.sticker_img = itemView.findViewById(R.id.sticker_img);
            this.row_sticker = itemView.findViewById(R.id.row_sticker);
        }
    }
}
