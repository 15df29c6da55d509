/*
 * A Fragment base whose onCreate is final and only calls the superclass, so subclasses cannot
 * override it.
 */
package status.saver.video;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class SavedMediaFragmentBase extends Fragment {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
