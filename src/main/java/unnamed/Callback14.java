/*
 * Declares a callback with no arguments, onComplete, for signalling completion.
 */
package unnamed;

public interface Callback14 {
    void onComplete();
}
