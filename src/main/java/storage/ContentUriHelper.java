/*
 * Streams a content document into the save folder under its own file name, overwriting any file
 * already there with that name. Both streams are closed by try-with-resources, also when the copy
 * fails, and every failure is passed on to the caller.
 */
package storage;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import model.AppConstants;

/**
 * Copies a status document, given by its content URI string, into the save folder. The URI's
 * last segment is the document id; the file name is the part after its last '/'.
 */
public final class ContentUriHelper {

    public static void copyFromUri(Context context, String uriString) throws Exception {
        Uri uri = Uri.parse(uriString);
        String documentId = uri.getLastPathSegment();
        // For example, a last segment of primary:Media/.Statuses/a.mp4 gives a.mp4. The folder
        // must already exist, as MediaFileHelper.prepare ensures, or the FileOutputStream fails.
        File target = new File(AppConstants.saveFolder, documentId.substring(documentId.lastIndexOf('/') + 1));
        // Resources open in order, so if the input cannot be opened, the target file is never
        // created.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 only at end of stream, and only the count actually read is written,
            // because the last chunk seldom fills all 8192 bytes.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
