/*
 * Ties a StreamEventForwarder and a Handler to an owner so that AudioTrack stream events are
 * delivered through that handler. The first constructor registers at once, while the second only
 * builds the forwarder. Cleanup goes through release or unregisterCallback.
 */
package unnamed;

import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.util.Util;

public final class StreamEventCallbackHelper {
    public final Object owner;
    public final Object callback;
    public final Handler handler;

    /**
     * Registers the forwarder on the holder's AudioTrack right away. Events are delivered through
     * a handler from Util.createHandlerForCurrentLooper.
     */
    public StreamEventCallbackHelper(AudioOutputHolder holder) {
        this.owner = holder;
        this.handler = Util.createHandlerForCurrentLooper(null);
        this.callback = new StreamEventForwarder(this, (byte) 0);
        holder.audioTrack.registerStreamEventCallback(new HandlerExecutor(this.handler, (byte) 0), (AudioTrack.StreamEventCallback) this.callback);
    }

    /**
     * Uses the calling thread's Looper and forwarder variant 1 but registers nothing. release must
     * not be called on this instance, because it casts the owner to AudioOutputHolder.
     */
    public StreamEventCallbackHelper(AudioPlaybackController owner) {
        this.owner = owner;
        this.handler = new Handler(Looper.myLooper());
        this.callback = new StreamEventForwarder(this, (byte) 1);
    }

    public final void release() {
        ((AudioOutputHolder) this.owner).audioTrack.unregisterStreamEventCallback((StreamEventForwarder) this.callback);
        // Clears every queued callback and message on the handler, so no event already posted runs
        // after unregistering.
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Takes the track directly, so it works whatever type the owner has.
     */
    public final void unregisterCallback(AudioTrack audioTrack) {
        audioTrack.unregisterStreamEventCallback((StreamEventForwarder) this.callback);
        this.handler.removeCallbacksAndMessages(null);
    }
}
