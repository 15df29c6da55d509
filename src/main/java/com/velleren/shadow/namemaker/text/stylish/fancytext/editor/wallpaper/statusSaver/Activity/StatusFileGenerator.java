/*
 * Maps an index to the list element at that index, cast to File, so Arrays.setAll can copy the
 * list into a File array.
 */
package com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.statusSaver.Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.function.IntFunction;

public final class StatusFileGenerator implements IntFunction {
    public final ArrayList list;

    public StatusFileGenerator(ArrayList arrayList) {
        this.list = arrayList;
    }

    @Override
    public final Object apply(int i) {
        return (File) this.list.get(i);
    }
}
