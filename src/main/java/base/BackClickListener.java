/*
 * Turns a view click into a no-argument onClicked, so screens never handle the clicked View.
 */
package base;

import android.view.View;

/**
 * A click on a screen's back arrow; the screen says what going back means.
 */
public abstract class BackClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        onClicked();
    }

    public abstract void onClicked();
}
