/*
 * Shows the files saved in the app's DCIM folder in a two-column grid, or a no-record message when
 * there are none. onCreate lists the folder once and collects absolute paths into paths. It then
 * either hands them to ImageAdapter with MyCreationCallback as its listener, or shows the
 * empty-state text in place of the grid. View lookups go through findCachedView, which remembers
 * findViewById results by id.
 */
package com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.ImageAdapter;
import app.ui.BaseActivity;
import app.ui.MyCreationCallback;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import ads.AdManager;
import ads.SpacingItemDecoration;

public final class MyCreationActivity extends BaseActivity {
    /**
     * Created on first use by findCachedView and keyed by view id.
     */
    public HashMap cachedViews;
    public ImageAdapter adapter;
    /**
     * The raw folder listing from onCreate. paths holds their absolute paths in the same order.
     */
    public File[] files;
    public ArrayList<String> paths = new ArrayList<>();

    @Override
    @SuppressLint({"MissingInflatedId"})
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_creation);
        // A compact native ad fills the my_template frame.
        AdManager.nativeAds.showCompactNative(this, (FrameLayout) findViewById(R.id.my_template));
        ((ImageView) findCachedView(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                MyCreationActivity.this.onBackPressed();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rvCreation);
        Objects.requireNonNull(recyclerView, "rvCreation");
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new SpacingItemDecoration());
        try {
            // The folder is DCIM/<app_name>/ in public storage, for example DCIM/MyApp/ when
            // app_name is MyApp. It is not created when missing.
            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/" + getResources().getString(R.string.app_name) + "/");
            // A missing folder, or a plain file at that path, skips the listing and leaves paths
            // empty, which leads to the no-record view.
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                // listFiles returns null on an I/O error. The NullPointerException this throws is
                // caught below and leaves paths empty.
                Objects.requireNonNull(listFiles, "file.listFiles()");
                this.files = listFiles;
                int length = listFiles.length;
                for (int i2 = 0; i2 < length; i2++) {
                    ArrayList<String> arrayList = this.paths;
                    File[] fileArr = this.files;
                    if (fileArr != null) {
                        // Every entry is added, including subfolders and non-image files, in
                        // listing order and without sorting.
                        arrayList.add(fileArr[i2].getAbsolutePath());
                    } else {
                        throw new IllegalStateException("lateinit property listFile has not been initialized");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With at least one path, the empty text is hidden, the grid is shown and the adapter is
        // attached; otherwise the reverse.
        if (this.paths.size() > 0) {
            TextView textView = (TextView) findCachedView(R.id.tvNoRecord);
            Objects.requireNonNull(textView, "tvNoRecord");
            textView.setVisibility(8);
            RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.rvCreation);
            Objects.requireNonNull(recyclerView2, "rvCreation");
            recyclerView2.setVisibility(0);
            this.adapter = new ImageAdapter(this, this.paths);
            RecyclerView recyclerView3 = (RecyclerView) findCachedView(R.id.rvCreation);
            Objects.requireNonNull(recyclerView3, "rvCreation");
            ImageAdapter imageAdapter = this.adapter;
            if (imageAdapter != null) {
                recyclerView3.setAdapter(imageAdapter);
                ImageAdapter imageAdapter2 = this.adapter;
                if (imageAdapter2 != null) {
                    // The listener is assigned inside the log expression, so deleting this log
                    // line would also leave the adapter without MyCreationCallback.
                    Log.d("debuglog", "Intrinsics::" + String.valueOf(imageAdapter2.listener = new MyCreationCallback(this)));
                } else {
                    throw new IllegalStateException("lateinit property myCreationAdapter has not been initialized");
                }
            } else {
                throw new IllegalStateException("lateinit property myCreationAdapter has not been initialized");
            }
        } else {
            TextView textView2 = (TextView) findCachedView(R.id.tvNoRecord);
            Objects.requireNonNull(textView2, "tvNoRecord");
            textView2.setVisibility(0);
            RecyclerView recyclerView4 = (RecyclerView) findCachedView(R.id.rvCreation);
            Objects.requireNonNull(recyclerView4, "rvCreation");
            recyclerView4.setVisibility(8);
        }
    }

    /**
     * Returns the view for an id, looking it up once and caching it. A null result is stored too,
     * but the null check treats it as a miss, so an absent id is looked up again on every call.
     */
    public final View findCachedView(int i) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View foundView = findViewById(i);
        this.cachedViews.put(Integer.valueOf(i), foundView);
        return foundView;
    }
}
