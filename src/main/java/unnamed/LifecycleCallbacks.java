/*
 * A pair of callbacks, onStart and onStop, taking no arguments.
 */
package unnamed;

public interface LifecycleCallbacks {
    void onStart();

    void onStop();
}
