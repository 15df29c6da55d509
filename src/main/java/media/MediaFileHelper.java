/*
 * Handles the folder and media-scanner steps around copying a status. prepare creates the save
 * folder, parents included, before a copy, and saveByName then hands the copied file to the media
 * scanner so it appears in the media store.
 */
package media;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

import model.AppConstants;

/**
 * The save folder's side of saving a status: the folder is made ready before the copy, and the
 * copy is announced to the media scanner after it.
 */
public final class MediaFileHelper {

    /**
     * Does nothing when the folder already exists; a failed mkdirs is not reported to the caller.
     */
    public static void prepare() {
        if (!AppConstants.saveFolder.exists()) {
            AppConstants.saveFolder.mkdirs();
        }
    }

    /**
     * On API 30+ the name is a document id such as "primary:Android/media/.../.Statuses/a.jpg":
     * the file is saved under the part after its last '/'.
     */
    public static void saveByName(Context context, String name) {
        // With no '/' in the name, lastIndexOf gives -1, so the substring starts at 0 and the
        // whole name is used.
        File file = new File(AppConstants.saveFolder, name.substring(name.lastIndexOf('/') + 1));
        // Only scans: the file must already be in the folder under the same derived name, as
        // ContentUriHelper writes it.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
