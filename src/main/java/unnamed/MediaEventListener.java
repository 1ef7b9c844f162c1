/*
 * Callback interface for media playback and session events, each keyed by an integer session id.
 * Every method except release declares RemoteException, the Android exception for failed calls
 * across process boundaries.
 */
package unnamed;

import android.os.RemoteException;

/** @noinspection NullableProblems*/
public interface MediaEventListener {
    void release();

    void setMediaItem(int session, SessionResult mediaItem) throws RemoteException;

    void setMetadata(int session, PlaybackInfo mediaMetadata) throws RemoteException;

    void setSurface(int session, BitFlags flags) throws RemoteException;

    void setOptions(int session, ResultBundle3 options) throws RemoteException;

    void prepareSource(int session, CommandSet tracks, BitFlags params, boolean resetQueue, boolean resetPos) throws RemoteException;

    void startPlayback(int session, TimelineSnapshot timeline, boolean playing, boolean resetQueue, int reason) throws RemoteException;

    void stopPlayback(int session) throws RemoteException;

    void setVolume(int session, int volume, int flags) throws RemoteException;
}
