/*
 * Adapts a list to an IntFunction, so that Arrays.setAll can copy it into a File array position by
 * position, casting each element to File.
 */
package com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.statusSaver.Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.function.IntFunction;

public final class FileListFunction implements IntFunction {
    public final ArrayList list;

    public FileListFunction(ArrayList arrayList) {
        list = arrayList;
    }

    @Override
    public final Object apply(int i) {
        return (File) list.get(i);
    }
}
