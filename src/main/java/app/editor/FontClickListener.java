/*
 * Handles a tap on a font entry. It marks the entry as selected and stores its file name under
 * FONT_STYLE in the myappnew preferences. It then sets the typeface loaded from the assets fonts
 * folder on both the realtext and flipedtext views of the activity's selectedView.
 */
package app.editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.R;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.mainui.DisplayActivity.FontCallback;
import com.velleren.shadow.namemaker.text.stylish.fancytext.editor.wallpaper.other.MyApplication;

public final class FontClickListener implements View.OnClickListener {
    public final FontAdapter adapter;
    public final int position;

    public FontClickListener(FontAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        String value = adapter.fonts.get(position);
        // remember the chosen font
        if (MyApplication.instance == null) {
            MyApplication.instance = new MyApplication();
        }
        // The preferences are read through the static application instance.
        Context context = MyApplication.instance;
        SharedPreferences preferences = context.getSharedPreferences("myappnew", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("FONT_STYLE", value);
        // apply returns at once and writes to disk in the background.
        editor.apply();

        String font = adapter.fonts.get(position);
        FontCallback callback = (FontCallback) adapter.listener;
        // Each entry is a file name relative to fonts, so an entry "a.ttf" loads the asset path
        // fonts/a.ttf.
        Typeface typeface = Typeface.createFromAsset(callback.activity.getAssets(), "fonts/" + font);
        ((TextView) callback.activity.selectedView.findViewById(R.id.realtext)).setTypeface(typeface);
        ((TextView) callback.activity.selectedView.findViewById(R.id.flipedtext)).setTypeface(typeface);
    }
}
