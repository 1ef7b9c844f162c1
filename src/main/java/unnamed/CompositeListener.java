/*
 * Fans out ad and overlay lifecycle events to up to four optional listeners held in public fields
 * (ad, video, overlay and app-event). Each handler copies a field into a local, skips it when null
 * and forwards the call, so any listener may be unset and the event simply reaches the remaining
 * ones. Which listeners receive an event differs per method, and so does the order in which they
 * are called. The listener fields can be reassigned at any time; a handler uses whatever each
 * field holds when it reads it.
 */
package unnamed;

public final class CompositeListener implements KeyValueListener, ResponseCallback, ListenerCallbacks, EventCallbacks, Listener2, Releasable, Cleanable, LifecycleCallbacks, EventInfoListener, ResumeCallbacks {
    public AdCallbacks adListener;
    /**
     * Built once per instance with this listener passed in, alongside type byte 12.
     */
    public final LocationResultTask lifecycleHelper = new LocationResultTask(this, (byte) 12);
    public OverlayCallbacks overlayListener;
    public VideoCallbacks videoListener;
    public AppEventCallbacks appEventListener;

    @Override
    public final void onOverlayShown() {
        AppEventCallbacks appEventListener = this.appEventListener;
        if (appEventListener != null) {
            appEventListener.onOverlayShown();
        }
    }

    @Override
    public final void onPair(String key, String value) {
        AdCallbacks adListener = this.adListener;
        if (adListener != null) {
            adListener.onPair(key, value);
        }
    }

    @Override
    public final void onClicked() {
        AdCallbacks adListener = this.adListener;
        if (adListener != null) {
            adListener.onClicked();
        }
        // The ad listener is notified before the video listener.
        VideoCallbacks videoListener = this.videoListener;
        if (videoListener != null) {
            videoListener.onClicked();
        }
    }

    /**
     * The only event that reaches all four listeners, in the order ad, video, overlay, then
     * app-event.
     */
    @Override
    public final void onImpression() {
        AdCallbacks adListener = this.adListener;
        if (adListener != null) {
            adListener.onImpression();
        }
        VideoCallbacks videoListener = this.videoListener;
        if (videoListener != null) {
            videoListener.onImpression();
        }
        OverlayCallbacks overlayListener = this.overlayListener;
        if (overlayListener != null) {
            overlayListener.onImpression();
        }
        AppEventCallbacks appEventListener = this.appEventListener;
        if (appEventListener != null) {
            appEventListener.onImpression();
        }
    }

    @Override
    public final void onOverlayHidden() {
        AppEventCallbacks appEventListener = this.appEventListener;
        if (appEventListener != null) {
            appEventListener.onOverlayHidden();
        }
    }

    /**
     * No listener receives this event; the call does nothing.
     */
    @Override
    public final void onOverlayStarted() {
    }

    @Override
    public final void onStart() {
        AdCallbacks adListener = this.adListener;
        if (adListener != null) {
            adListener.onStart();
        }
        OverlayCallbacks overlayListener = this.overlayListener;
        if (overlayListener != null) {
            overlayListener.onStart();
        }
    }

    /**
     * Reaches three listeners (ad, overlay, app-event); the video listener is never told about
     * events.
     */
    @Override
    public final void onEvent(EventInfo eventInfo) {
        AdCallbacks adListener = this.adListener;
        if (adListener != null) {
            adListener.onEvent(eventInfo);
        }
        OverlayCallbacks overlayListener = this.overlayListener;
        if (overlayListener != null) {
            overlayListener.onEvent(eventInfo);
        }
        AppEventCallbacks appEventListener = this.appEventListener;
        if (appEventListener != null) {
            appEventListener.onEvent(eventInfo);
        }
    }

    /**
     * Unlike the one-argument overload, this three-argument event goes only to the overlay
     * listener.
     */
    @Override
    public final void onEvent(EventSource type, String key, String value) {
        OverlayCallbacks overlayListener = this.overlayListener;
        if (overlayListener != null) {
            overlayListener.onEvent(type, key, value);
        }
    }

    /**
     * Same ad-then-overlay order as onStart and onResume.
     */
    @Override
    public final void onStop() {
        AdCallbacks adListener = this.adListener;
        if (adListener != null) {
            adListener.onStop();
        }
        OverlayCallbacks overlayListener = this.overlayListener;
        if (overlayListener != null) {
            overlayListener.onStop();
        }
    }

    @Override
    public final void onResume() {
        AdCallbacks adListener = this.adListener;
        if (adListener != null) {
            adListener.onResume();
        }
        OverlayCallbacks overlayListener = this.overlayListener;
        if (overlayListener != null) {
            overlayListener.onResume();
        }
    }

    @Override
    public final void onOverlayClosed() {
        AppEventCallbacks appEventListener = this.appEventListener;
        if (appEventListener != null) {
            appEventListener.onOverlayClosed();
        }
    }

    @Override
    public final void onCompleted() {
        OverlayCallbacks overlayListener = this.overlayListener;
        if (overlayListener != null) {
            overlayListener.onCompleted();
        }
    }

    /**
     * The int argument is passed through unchanged.
     */
    @Override
    public final void onOverlayDismissed(int i) {
        AppEventCallbacks appEventListener = this.appEventListener;
        if (appEventListener != null) {
            appEventListener.onOverlayDismissed(i);
        }
    }

    @Override
    public final void onLeftApplication() {
        AdCallbacks adListener = this.adListener;
        if (adListener != null) {
            adListener.onLeftApplication();
        }
    }

    /**
     * The overlay listener is called before the ad listener here, the reverse of the ad-first
     * order in onStart, onStop and onResume.
     */
    @Override
    public final void onResponse(ResponseInfoParcel responseInfoParcel) {
        OverlayCallbacks overlayListener = this.overlayListener;
        if (overlayListener != null) {
            overlayListener.onResponse(responseInfoParcel);
        }
        AdCallbacks adListener = this.adListener;
        if (adListener != null) {
            adListener.onResponse(responseInfoParcel);
        }
    }

    /**
     * No listener receives this event; the call does nothing.
     */
    @Override
    public final void onOverlayStopped() {
    }

    @Override
    public final void onOverlayRestored() {
        AppEventCallbacks appEventListener = this.appEventListener;
        if (appEventListener != null) {
            appEventListener.onOverlayRestored();
        }
    }

    @Override
    public final void onVideoStarted() {
        OverlayCallbacks overlayListener = this.overlayListener;
        if (overlayListener != null) {
            overlayListener.onVideoStarted();
        }
    }

    @Override
    public final void onVideoCompleted() {
        OverlayCallbacks overlayListener = this.overlayListener;
        if (overlayListener != null) {
            overlayListener.onVideoCompleted();
        }
    }

    @Override
    public final void onLoaded() {
        AdCallbacks adListener = this.adListener;
        if (adListener != null) {
            adListener.onLoaded();
        }
    }
}
