/*
 * Wraps a platform MediaSession and combines its session token with a support-library stub into a
 * compat token. The callback and playback listener are kept behind one lock. setCallback installs
 * the callback's sessionCallback on the platform session before calling attachSession, and both
 * getters read under the same lock so they see the latest assignment.
 */
package unnamed;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Handler;
import android.os.RemoteCallbackList;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.support.v4.media.session.PlaybackStateCompat;

import java.util.ArrayList;

public class MediaSessionController {
    public final MediaSession session;
    public final android.support.v4.media.session.d stub;
    public final Object lock = new Object();
    public byte ratingType;
    public int requestedState;
    public PlaybackStateCompat playbackState;
    public PlaybackListener playbackListener;
    public MediaMetadataCompat metadata;
    public ArrayList queue;
    public ByteTaskBase callback;
    public final MediaSessionCompat$Token token;
    public final RemoteCallbackList controllerCallbacks = new RemoteCallbackList<>();

    public MediaSession createSession(Context context, String name) {
        return new MediaSession(context, name);
    }

    public MediaSessionController(Context context, String tag) {
        // createSession is public and non-final, so a subclass can supply the session; it runs
        // during construction, before stub and token are assigned.
        this.session = createSession(context, tag);
        this.stub = new android.support.v4.media.session.d(this);
        this.token = new MediaSessionCompat$Token(this.session.getSessionToken(), this.stub);
        this.session.setFlags(3);
    }

    public final void setCallback(ByteTaskBase callback, Handler handler) {
        synchronized (this.lock) {
            this.callback = callback;
            MediaSession.Callback callback2 = null;
            MediaSession mediaSession = this.session;
            if (callback != null) {
                // A null callback clears the session's callback. Otherwise its sessionCallback
                // must be a MediaSessionCallbackImpl, or the cast throws ClassCastException.
                callback2 = (MediaSessionCallbackImpl) callback.sessionCallback;
            }
            mediaSession.setCallback(callback2, handler);
            if (callback != null) {
                // Runs after the platform callback is installed and while the lock is still held.
                callback.attachSession(this, handler);
            }
        }
    }

    public final ByteTaskBase getCallback() {
        ByteTaskBase byteTaskBase;
        synchronized (this.lock) {
            byteTaskBase = this.callback;
        }
        return byteTaskBase;
    }

    public PlaybackListener getPlaybackListener() {
        PlaybackListener playbackListener;
        synchronized (this.lock) {
            playbackListener = this.playbackListener;
        }
        return playbackListener;
    }

    public void setPlaybackListener(PlaybackListener listener) {
        synchronized (this.lock) {
            this.playbackListener = listener;
        }
    }
}
