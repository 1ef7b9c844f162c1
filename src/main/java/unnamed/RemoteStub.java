/*
 * Video controller stub whose playback queries and commands all throw RemoteException, so only the
 * callback slot does any work. setCallback stores a PlaybackCallback and getVideoContent reads it
 * back, both while holding the same lock.
 */
package unnamed;

import android.os.RemoteException;

public final class RemoteStub extends VideoControllerStub {
    /**
     * Written by setCallback; being volatile, it also gives readers that skip the lock the latest
     * stored value.
     */
    public volatile PlaybackCallback session;
    /**
     * Guards the reads and writes of session in getVideoContent and setCallback.
     */
    public final Object lock = new Object();

    @Override
    public final float getVolume() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void play() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void stop() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void setMuted(boolean muted) throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final float getDuration() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final int getPlaybackState() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean isPlaying() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean isReady() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void pause() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final float getCurrentTime() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean isMuted() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final PlaybackCallback getVideoContent() {
        PlaybackCallback playbackCallback;
        synchronized (this.lock) {
            playbackCallback = this.session;
        }
        return playbackCallback;
    }

    @Override
    public final void setCallback(PlaybackCallback playbackCallback) {
        synchronized (this.lock) {
            this.session = playbackCallback;
        }
    }
}
