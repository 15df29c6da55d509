/*
 * Handles a tap on a gradient entry. It reads the start, middle and end color strings at that
 * position and builds a vertical LinearGradient from them. It sets the gradient as the shader on
 * the paint of both text views of the activity's selectedView, then rebinds the list to move the
 * highlight.
 */
package app.editor;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui.DisplayActivity.GradientCallback;

public final class GradientClickListener implements View.OnClickListener {
    public final GradientAdapter adapter;
    public final int position;

    public GradientClickListener(GradientAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.selectedPosition = position;
        // selectedPosition has just been set to position, so all three lists are read at the same
        // index.
        String startColor = adapter.startColors.get(adapter.selectedPosition);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // start and end strings must be valid colors.
        String endColor = adapter.endColors.get(position);
        String middleColor = adapter.middleColors.get(position);
        GradientCallback callback = (GradientCallback) adapter.listener;
        TextView realText = (TextView) callback.activity.selectedView.findViewById(R.id.realtext);
        TextView flippedText = (TextView) callback.activity.selectedView.findViewById(R.id.flipedtext);
        // three stops when a middle color is given, otherwise two
        if (!middleColor.equals("")) {
            Log.e("jdoe", middleColor);
            // The gradient runs from y 0 to the text size in pixels. For 48px text it covers the
            // top 48 pixels, and CLAMP extends the edge colors past that. The null positions array
            // spreads the three colors evenly at 0, 0.5 and 1.
            LinearGradient gradient = new LinearGradient(0.0F, 0.0F, 0.0F, realText.getTextSize(),
                    new int[]{Color.parseColor(startColor), Color.parseColor(middleColor), Color.parseColor(endColor)}, null,
                    Shader.TileMode.CLAMP);
            realText.getPaint().setShader(gradient);
            flippedText.getPaint().setShader(gradient);
            // A new shader does not redraw the view by itself, so realText is invalidated here and
            // flippedText after the branch.
            realText.postInvalidate();
        } else {
            LinearGradient gradient = new LinearGradient(0.0F, 0.0F, 0.0F, realText.getTextSize(), Color.parseColor(startColor),
                    Color.parseColor(endColor), Shader.TileMode.CLAMP);
            realText.getPaint().setShader(gradient);
            flippedText.getPaint().setShader(gradient);
            realText.invalidate();
        }
        flippedText.invalidate();
        // Rebinding moves the highlight to the entry just tapped.
        adapter.notifyDataSetChanged();

    }
}
