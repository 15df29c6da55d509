package app.editor;

import android.content.Intent;
import android.view.View;

import app.ui.MyCreationCallback;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui.SaveActivity;

/**
 * Row tap handler for a thumbnail. The position is fixed when the row is bound.
 */
public final class ThumbClickListener implements View.OnClickListener {
    public final ImageAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        ImageAdapter.PickListener pickListener = this.adapter.listener;
        if (pickListener != null) {
            // The adapter's listener must be a MyCreationCallback. The position indexes the
            // activity's paths, so that list must hold the same paths in the same order as
            // the adapter's items.
            MyCreationCallback callback = (MyCreationCallback) pickListener;
            // Open the save screen for the picked picture
            Intent intent = new Intent(callback.activity, SaveActivity.class);
            intent.putExtra("picture_path", callback.activity.paths.get(position));
            callback.activity.startActivity(intent);
        }
    }

    public ThumbClickListener(ImageAdapter imageAdapter, int i) {
        this.adapter = imageAdapter;
        this.position = i;
    }
}
