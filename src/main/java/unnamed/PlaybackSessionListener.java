/*
 * Binder interface for receiving media session changes: the playback state and the shuffle and
 * repeat modes, each call able to throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;
import android.support.v4.media.session.PlaybackStateCompat;

public interface PlaybackSessionListener extends IInterface {

    void onPlaybackStateChanged(PlaybackStateCompat state) throws RemoteException;

    void onShuffleModeChanged(int shuffleMode) throws RemoteException;

    void onRepeatModeChanged(int repeatMode) throws RemoteException;
}
