/*
 * Callback that, when started with ProgressConfig enabled, stops the session's delegate; every
 * other callback does nothing.
 */
package unnamed;

public final class ServiceStopTask implements ListenerCallbacks {

    public final ProgressConfig onStop;
    public final SyncedMediaSession controller;

    public ServiceStopTask(ProgressConfig onStop, SyncedMediaSession controller) {
        this.onStop = onStop;
        this.controller = controller;
    }

    @Override
    public final void onStart() {
        if (!onStop.enabled) {
            return;
        }
        // The session's lock keeps the stop from running alongside other code that locks the same
        // object.
        synchronized (controller.lock) {
            controller.delegate.stop();
        }
    }

    @Override
    public final void onEvent(CallbackEvent event, String quality, String downResult) {
    }

    @Override
    public final void onStop() {

    }

    @Override
    public final void onResume() {

    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onDestroy() {
    }
}
