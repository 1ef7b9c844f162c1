package unnamed;

/**
 * Three no-argument notifications, and implementers must provide all of them.
 */
public interface Callback9 {
    void onStart();
    void onStop();
    void onReset();
}
