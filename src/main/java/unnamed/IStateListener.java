/*
 * Binder interface for start, play, pause and stop signals and error states.
 */
package unnamed;

import android.os.IInterface;

public interface IStateListener extends IInterface {

    void onStart();

    void onPlay();

    void notifyState(AdErrorParcelable error);

    void onPause();

    void onStop();
}
