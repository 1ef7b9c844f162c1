/*
 * Watches an AudioTrack for output-device changes and reacts on its own Handler. The constructor
 * registers a RoutingChangedListener, which calls back into onRoutingChanged. Each non-null routed
 * device is wrapped in a BoostRunnable and posted to the same handler. release unregisters the
 * listener and may run only once.
 */
package unnamed;

import android.media.AudioDeviceInfo;
import android.media.AudioRouting;
import android.media.AudioTrack;
import android.os.Handler;

public final class AudioRoutingMonitor {

    public final AudioTrack audioTrack;
    public RoutingChangedListener routingListener;
    public final Handler handler;

    public final ActionHandler listener;

    public AudioRoutingMonitor(AudioTrack track, ActionHandler listener) {
        this.audioTrack = track;
        this.listener = listener;
        this.handler = ArrayUtils.createHandler(null);
        routingListener = new RoutingChangedListener(this);
        // Routing callbacks arrive on the handler created just above, so onRoutingChanged and the
        // runnables it posts run on the same thread.
        track.addOnRoutingChangedListener(routingListener, handler);
    }

    public final void onRoutingChanged(AudioRouting routing) {
        AudioDeviceInfo deviceInfo = routing.getRoutedDevice();

        // When the track is not routed to any device there is nothing to act on, so nothing is
        // posted.
        if (deviceInfo == null) {
            return;
        }
        BoostRunnable runnable = new BoostRunnable(this, deviceInfo, (byte) 10);
        handler.post(runnable);
    }

    public final void release() {
        RoutingChangedListener listener = routingListener;
        // getClass() acts as a null check: a second call to release finds routingListener already
        // null and throws NullPointerException here.
        listener.getClass();
        audioTrack.removeOnRoutingChangedListener(listener);
        routingListener = null;
    }

}
