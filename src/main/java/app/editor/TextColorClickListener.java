/*
 * Handles a tap on a ColorAdapter swatch. It reads the color at that position and applies it to
 * both the realtext and flipedtext views of the activity's selectedView. It then rebinds the list
 * so ColorAdapter draws the highlight on the new selectedPosition.
 */
package app.editor;

import android.view.View;
import android.widget.TextView;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui.DisplayActivity.TextColorCallback;

public final class TextColorClickListener implements View.OnClickListener {
    public final ColorAdapter adapter;
    public final int position;

    public TextColorClickListener(ColorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.selectedPosition = position;
        int color = adapter.colors[position];
        // The field is typed as ColorAdapterListener, and the cast works because the ColorAdapter
        // constructor stores a TextColorCallback.
        TextColorCallback callback = (TextColorCallback) adapter.listener;
        TextView realText = (TextView) callback.activity.selectedView.findViewById(R.id.realtext);
        TextView flippedText = (TextView) callback.activity.selectedView.findViewById(R.id.flipedtext);
        // a plain color replaces any gradient shader
        realText.getPaint().setShader(null);
        flippedText.getPaint().setShader(null);
        // The color shows only because the shaders were cleared first, since a paint with a shader
        // draws the shader instead of the color.
        realText.setTextColor(color);
        flippedText.setTextColor(color);
        // Rebinding moves the highlight to the swatch just tapped.
        adapter.notifyDataSetChanged();
    }
}
