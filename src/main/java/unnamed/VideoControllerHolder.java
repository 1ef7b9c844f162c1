package unnamed;

import android.os.RemoteException;

/**
 * Pairs a remote video controller with lifecycle callbacks under one lock, and forwards the
 * wrapped callbacks to the controller whenever both are present, whichever is set last; null
 * callbacks clear the controller's callback.
 */
public final class VideoControllerHolder {
    public RemoteVideoController videoController;
    public DefaultExtension lifecycleCallbacks;
    public final Object lock = new Object();

    public final void setVideoLifecycleCallbacks(DefaultExtension callbacks) {
        synchronized (lock) {
            this.lifecycleCallbacks = callbacks;
            if (videoController != null) {
                RemoteVideoController videoController = this.videoController;
                try {
                    videoController.setCallback(callbacks == null ? null : new LifecycleCallbacksWrapper(callbacks));
                } catch (RemoteException e) {
                    // A RemoteException is logged and swallowed, so the new callbacks stay stored
                    // even when forwarding fails.
                    Logger3.error("Unable to call setVideoLifecycleCallbacks on video controller.", e);
                }
            }
        }
    }

    public final void setVideoController(RemoteVideoController videoController) {
        synchronized (lock) {
            this.videoController = videoController;
            if (lifecycleCallbacks != null) {
                // Re-entering the same lock from this nested call is allowed, since Java monitors
                // are reentrant.
                setVideoLifecycleCallbacks(lifecycleCallbacks);
            }
        }
    }
}
