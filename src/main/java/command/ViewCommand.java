/*
 * Lets an action be held as an object and run later against any view.
 */
package command;

import android.view.View;

/**
 * An action run on a view, e.g. from an accessibility action; true when it was handled.
 */
public interface ViewCommand {

    boolean perform(View view);

}
