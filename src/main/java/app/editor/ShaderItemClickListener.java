/*
 * Handles a tap on a shader list item: it records the tapped position as the adapter's selection,
 * opens the asset under "imageshader/" named by that item, decodes it and hands the bitmap to the
 * adapter's listener, then closes the stream and refreshes the list so the new selection is
 * redrawn.
 */
package app.editor;

import android.graphics.BitmapFactory;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public final class ShaderItemClickListener implements View.OnClickListener {
    public final ShaderAdapter adapter;
    public final int position;

    public ShaderItemClickListener(ShaderAdapter shaderAdapter, int i) {
        this.adapter = shaderAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View v) {
        // Set before notifyDataSetChanged at the end so the rebind already sees the new selection.
        this.adapter.selectedIndex = this.position;

        InputStream imageIS = null;
        try {
            imageIS = this.adapter.context.getAssets().open("imageshader/" + this.adapter.items.get(this.position));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The listener applies the bitmap as a repeating shader to the preview texts
        this.adapter.listener.setImage(BitmapFactory.decodeStream(imageIS));
        try {
            if (imageIS != null) imageIS.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.adapter.notifyDataSetChanged();
    }
}
