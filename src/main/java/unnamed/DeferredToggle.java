/*
 * Packs a target object, a mode byte and one boolean flag into a Runnable, so the flag can be
 * applied to the target later on whichever thread runs it. run() casts target to the type its mode
 * expects and acts on it. Mode 0 only clears the flag. Modes 1 to 8 drive timers, settings,
 * toasts, ad clicks, signal tasks, data-collection defaults and consent. Any other mode sets a
 * mute flag. A target of the wrong type for its mode fails with ClassCastException.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.Toast;

import androidx.media3.common.util.Util;

import java.util.Objects;

public final class DeferredToggle implements Runnable {

    public final byte mode;
    public final Object target;
    /**
     * Stays false when the ViewGroup constructor is used.
     */
    public boolean enabled;

    public DeferredToggle(ViewGroup target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    public DeferredToggle(Object target, boolean enabled, byte mode) {
        this.mode = mode;
        this.target = target;
        this.enabled = enabled;
    }

    /**
     * Always uses mode 7; a null handle fails here with NullPointerException rather than later in
     * run().
     */
    public DeferredToggle(ServiceHandle serviceHandle, boolean defaultDataCollectionSetUpEnabled) {
        mode = 7;
        enabled = defaultDataCollectionSetUpEnabled;
        target = Objects.requireNonNull(serviceHandle);
    }

    @Override
    public void run() {
        switch (mode) {
            case 0 -> enabled = false;
            case 1 -> {
                final var state = (TimerState) ((DispatchRunnable7) target).context;
                // Only an enabled run stops the timer, but scheduled is cleared on every run,
                // enabled or not.
                if (enabled) {
                    state.stopped = true;

                    // The stopwatch is restarted only while time is still pending; running is
                    // cleared first so start() begins from a stopped watch.
                    if (state.pendingMillis > 0) {
                        final var watch = state.stopwatch;
                        watch.running = false;
                        watch.start();
                    }
                }

                state.scheduled = false;
            }
            case 2 -> {
                final var drawable = (IntSetting) target;
                drawable.setEnabled(enabled);
                // Each run reposts this same task, so the flag is reapplied every repeatDelay;
                // nothing in this branch ends the chain.
                drawable.postDelayed(this, drawable.repeatDelay);
            }
            case 3 -> {
                final var actionSheet = ((TopicPickerHost) target).dialog;
                // The toast needs the parent activity as its context; without one this run does
                // nothing.
                if (actionSheet.getParentActivity() != null) {
                    Toast.makeText(actionSheet.getParentActivity(), "Show emoji button: " + enabled + "",
                            Toast.LENGTH_SHORT).show();
                }
            }
            case 4 -> ((ToggleTarget) target).setEnabled(enabled);
            case 5 -> {
                final var adViewHolder = (AdViewHolder) target;
                final boolean enabledClickRuleCheck = enabled;

                var adView = adViewHolder.nativeView;
                // Without a native view there is no ad id to record against, so only a warning is
                // logged.
                if (adView == null) {
                    AdLog.warning("Ad should be associated with an ad view before calling " +
                                  "recordCustomClickGesture()");
                } else {
                    // Signals, metadata and click time come from the holder; enabled is passed
                    // through as the click-rule check flag.
                    adViewHolder.clickRecorder.recordClick(null, adView.getAdId(),
                            adViewHolder.nativeView.getSignals(), adViewHolder.nativeView.getMetadata(),
                            enabledClickRuleCheck, adViewHolder.getClickTime(), 0);
                }
            }
            case 6 -> {
                final var signalTask = (SignalTask) target;
                final boolean enabledCheck = enabled;

                // The start time lets the catch block report how long the failed attempt took, in
                // milliseconds.
                long startTime = System.currentTimeMillis();
                try {
                    SignalTask.create(
                            signalTask.context,
                            signalTask.settings,
                            enabledCheck,
                            signalTask.debugFlag).execute();
                } catch (NullPointerException e) {
                    // Only NullPointerException is caught and logged with code 2027 and the
                    // elapsed time; any other exception leaves run().
                    long endTime = System.currentTimeMillis();
                    signalTask.logger.logError(2027, (endTime - startTime),
                            e);
                }
            }
            case 7 -> {
                final var serviceHandle = (ServiceHandle) target;
                final var holder = (ServiceHolder2) serviceHandle.service;

                // Both values are read before the default is overwritten so they can be compared
                // with the state after it; a null default counts as false.
                boolean initialCollectionEnabled = holder.isCollectionEnabled();
                boolean initialDefaultCollectionEnabled =
                        holder.defaultCollectionState != null && holder.defaultCollectionState;

                holder.defaultCollectionState = enabled;
                // An unchanged default is only logged for debugging; the assignment above has
                // already happened.
                if (initialDefaultCollectionEnabled == enabled) {
                    final var logger = holder.logger;
                    ServiceHolder2.checkComponent(logger);
                    logger.debugLog.log(enabled, "Default data collection state already "
                                                 + "set to");
                }
                // Read after the new default is stored.
                final boolean prevDcEnabledWithDataCollectionEnabled = holder.isCollectionEnabled();
                // The default was just set to enabled, so the second test is isCollectionEnabled()
                // != enabled; the warning is logged when the effective state did not change or
                // when it disagrees with the new default.
                if (prevDcEnabledWithDataCollectionEnabled == initialCollectionEnabled ||
                    holder.isCollectionEnabled() != (holder.defaultCollectionState == null || !holder.defaultCollectionState ? false : true)) {
                    final var logger = holder.logger;
                    ServiceHolder2.checkComponent(logger);
                    logger.warnLog.mismatchLog(enabled, initialCollectionEnabled,
                            "Default data collection is different than actual status");
                }

                // apply() runs in every case, after both checks.
                serviceHandle.apply();
            }
            // The second argument is always false from here.
            case 8 -> ((ConsentController) target).updateConsentStateForTcfVersion2(enabled, false);
            default -> {
                final var vh = (SurfaceHost) target;
                final var muted = this.enabled;

                int flags = Util.SDK_INT;

                boolean changed;
                final var view = ((SurfaceCallbackAdapter) vh.surfaceAdapter).view;
                // Only a real change of the muted flag posts anything, so repeated runs with the
                // same value post nothing.
                if (view.muted != muted) {
                    view.muted = muted;
                    changed = true;
                } else {
                    changed = false;
                }

                if (changed) {
                    final var loop = view.dispatcher;
                    loop.post(23, new ProtoKeyHandler((byte) 6));
                    loop.flush();
                }
            }
        }
    }
}
