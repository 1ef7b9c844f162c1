/*
 * Contract for a view that can be reset, report its int-array state and react to a new state.
 */
package unnamed;

public interface StatefulView {
    void reset();

    int[] getState();

    boolean onStateChange(int[] state);
}
