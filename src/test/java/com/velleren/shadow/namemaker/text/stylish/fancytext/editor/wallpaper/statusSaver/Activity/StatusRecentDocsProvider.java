/*
 * Serves document rows and read-only file descriptors for one folder on disk, under tree URIs,
 * mapping each document id to a file below the static folder. query either describes the document
 * the URI names or, when the URI ends in "children", lists that directory's entries sorted by
 * name. Both paths build rows through row, which skips files that don't exist. Tests must set
 * folder before anything queries the provider.
 */
package com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.statusSaver.Activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;

/**
 * Test stand-in for the host's external-storage documents provider, answering tree URIs
 * (tree/ID/document/ID[/children]) for one folder on disk, the messaging app's status folder.
 * Documents carry no write flags: the grant is read-only. (A DocumentsProvider subclass can't be
 * used: Robolectric's resolver calls the query form that DocumentsProvider makes final and refuses.)
 */
public class StatusRecentDocsProvider extends ContentProvider {
    static final String AUTHORITY = "com.android.externalstorage.documents";
    static final String ROOT = "primary:Android/media/com.gbwhatsapp/WhatsApp/Media/.Statuses";
    /**
     * Static, so every provider instance and the test share it; the ROOT id maps to this directory
     * itself.
     */
    static File folder;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The cursor's columns are the caller's projection, so each add in row fills only columns
        // the caller asked for.
        MatrixCursor cursor = new MatrixCursor(projection);
        String id = DocumentsContract.getDocumentId(uri);
        // A child id is the parent id plus "/" plus the name, e.g. ROOT + "/st-image-1.jpg";
        // file() maps it back to folder/st-image-1.jpg.
        if (!"children".equals(uri.getLastPathSegment())) {
            row(cursor, id);
        } else if (file(id).isDirectory()) {
            File[] children = file(id).listFiles();
            // listFiles gives no set order; sorting by path fixes which item sits at position 0 in
            // each tab.
            Arrays.sort(children);
            for (File child : children) {
                row(cursor, id + "/" + child.getName());
            }
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The descriptor is always read-only, whatever mode the caller asks for.
        return ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    private static File file(String id) {
        // Any other id drops ROOT and the slash after it, so "ROOT/st-video-1.mp4" becomes
        // folder/st-video-1.mp4.
        return id.equals(ROOT) ? folder : new File(folder, id.substring(ROOT.length() + 1));
    }

    private static void row(MatrixCursor cursor, String id) {
        File file = file(id);
        // A missing file adds no row, so a query on a missing folder returns an empty cursor.
        if (file.exists()) {
            // Only ".mp4" counts as video; every other file, ".nomedia" included, is reported as
            // image/jpeg, and flags 0 offers no write or delete.
            String mime = file.isDirectory() ? Document.MIME_TYPE_DIR : file.getName().endsWith(".mp4") ? "video/mp4" : "image/jpeg";
            cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, id).add(Document.COLUMN_MIME_TYPE, mime)
                    .add(Document.COLUMN_DISPLAY_NAME, file.getName()).add(Document.COLUMN_FLAGS, 0);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
