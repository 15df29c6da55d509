/*
 * Orders files newest first by last-modified time. A file modified at 200 comes before one
 * modified at 100, and equal times compare as 0.
 */
package com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.statusSaver.Activity;

import java.io.File;
import java.util.Comparator;

public final class FileModifiedComparator implements Comparator {
    @Override
    public final int compare(Object o, Object o2) {
        File file = (File) o;
        File file2 = (File) o2;
        if (file.lastModified() > file2.lastModified())
            return -1;
        return file.lastModified() < file2.lastModified() ? 1 : 0;
    }
}
