/*
 * Callback with one method, called without arguments on completion.
 */
package unnamed;

public interface SimpleListener {
    void onComplete();
}
