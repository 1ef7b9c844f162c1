/*
 * Implementors finish their fragment and perform a single unnamed action.
 */
package unnamed;

public interface BaseFragment2 {

    void finishFragment();

    void performAction();
}
