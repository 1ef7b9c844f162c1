/*
 * Single-method callback that signals that some operation has finished, with no result.
 */
package unnamed;

public interface Callback4 {
    void onComplete();
}
