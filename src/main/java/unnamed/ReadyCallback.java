/*
 * Single-method callback, invoked through onReady, with no arguments or result.
 */
package unnamed;

public interface ReadyCallback {
    void onReady();
}
