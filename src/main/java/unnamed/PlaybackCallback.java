/*
 * Binder interface, through IInterface, for start, stop, pause, resume and paused-state callbacks.
 */
package unnamed;

import android.os.IInterface;

public interface PlaybackCallback extends IInterface {
    void onPause();

    void onResume();

    void onStart();

    void onStop();

    void setPaused(boolean paused);
}
