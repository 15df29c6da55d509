/*
 * Sends process lifecycle events to MyApplication's ON_START handlers under the androidx.lifecycle
 * GeneratedAdapter contract. For a specific ON_START event it calls onStart and then
 * onMoveToForeground.
 */
package com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.other;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MyApplication_LifecycleAdapter implements GeneratedAdapter {
    public final MyApplication application;

    public MyApplication_LifecycleAdapter(MyApplication myApplication) {
        this.application = myApplication;
    }

    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        // Without a logger both handlers always run; with one, each call runs only if approveCall
        // allows it.
        boolean hasLogger = logger != null;
        // Neither handler is registered for ON_ANY, so onAny dispatches do nothing.
        if (!onAny) {
            if (event == Lifecycle.Event.ON_START) {
                if (!hasLogger || logger.approveCall("onStart", 1)) {
                    this.application.onStart();
                }
                if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                    this.application.onMoveToForeground();
                }
            }
        }
    }
}
