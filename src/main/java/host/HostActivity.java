/*
 * Fixes the start-up order of the status screens. The binding is built and set as content before
 * initViews runs, so views can be found there, and onSetupComplete runs only once the views exist.
 */
package host;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;

/**
 * Base of the status screens: the content view comes from the subclass's binding, then the
 * subclass looks up its views and finishes its setup.
 */
public abstract class HostActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // createBinding runs on every onCreate, so a recreated activity inflates a fresh layout
        // and initViews must look its views up again.
        setContentView(createBinding().getRoot());
        initViews();
        onSetupComplete();
    }

    public abstract ViewBinding createBinding();

    public abstract void initViews();

    public abstract void onSetupComplete();

    /** The statuses that a status tab restored by the system lists again; none by default. */
    public ArrayList<Object> loadStatuses() {
        // Returns a new empty list on each call, so a caller may fill or change it without
        // affecting later calls.
        return new ArrayList<>();
    }
}
