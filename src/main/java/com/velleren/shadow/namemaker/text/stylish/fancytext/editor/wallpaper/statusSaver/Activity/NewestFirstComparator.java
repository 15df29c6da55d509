/*
 * A Comparator on File objects that returns -1, 1 or 0 from lastModified. With times 200 and 100
 * it gives -1, so the file at 200 sorts first.
 */
package com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.statusSaver.Activity;

import java.io.File;
import java.util.Comparator;

// Orders files by last modification time, newest first.
public final class NewestFirstComparator implements Comparator {

    @Override
    public final int compare(Object f1, Object f2) {
        File file = (File) f1;
        File file1 = (File) f2;

        if (file.lastModified() > file1.lastModified()) {
            return -1;
        } else {
            // Equal timestamps give 0. A file that does not exist reports lastModified 0, so it
            // sorts after every existing file.
            return file.lastModified() < file1.lastModified() ? 1 : 0;
        }
    }
}
