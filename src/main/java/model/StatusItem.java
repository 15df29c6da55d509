/*
 * A plain mutable record with no constructor logic; all four fields start null until they are
 * filled in.
 */
package model;

import android.net.Uri;

/**
 * One recent status: its URI, the path or URI string it is copied from, its name and the
 * package of the messaging app it came from.
 */
public class StatusItem {
    public Uri uri;
    public String path;
    public String name;
    public String packageName;
}
