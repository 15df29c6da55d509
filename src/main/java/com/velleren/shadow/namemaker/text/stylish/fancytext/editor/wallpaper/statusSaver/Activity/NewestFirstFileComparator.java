/*
 * Orders File objects by last-modified time, newest first, so times 300 and 100 sort as 300 then
 * 100; equal times compare as 0.
 */
package com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.statusSaver.Activity;

import java.io.File;
import java.util.Comparator;

public final class NewestFirstFileComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        File file = (File) obj;
        File file2 = (File) obj2;
        if (file.lastModified() > file2.lastModified()) {
            return -1;
        }
        return file.lastModified() < file2.lastModified() ? 1 : 0;
    }
}
