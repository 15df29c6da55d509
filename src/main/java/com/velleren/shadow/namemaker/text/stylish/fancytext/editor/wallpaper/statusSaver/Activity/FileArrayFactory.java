/*
 * Adapts a list to an IntFunction that returns element i cast to File, so Arrays.setAll can copy a
 * list of files into a File array.
 */
package com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.statusSaver.Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.function.IntFunction;

public final class FileArrayFactory implements IntFunction {
    public final ArrayList candidates;
    public FileArrayFactory(ArrayList statuses) {
        this.candidates = statuses;
    }

    @Override
    public final Object apply(int i) {
        // Throws ClassCastException if the element is not a File, and IndexOutOfBoundsException
        // for an index past the list.
        return (File) this.candidates.get(i);
    }
}
