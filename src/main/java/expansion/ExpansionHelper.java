/*
 * Only groups the ExpansionListener marker type; the outer class holds nothing else.
 */
package expansion;

public final class ExpansionHelper {

    /**
     * Marks a class that follows a bottom sheet's expansion; it declares no callbacks.
     */
    public interface ExpansionListener {
    }
}
