/*
 * Wraps one target object and acts as one of several unrelated helpers, with a kind byte set by
 * the constructor. Kind 2 holds call options, an attempt count and a retry flag, and prints them
 * in toString. The FrameLayout constructor's target is treated as a chat input view for expanding
 * a panel. Kind 5 wraps a TrackRenderer and forwards lifecycle calls to it, guarding them on the
 * renderer's state. Methods do not check kind, so a method called on a holder whose target has
 * another type fails on its cast. The int and boolean fields are reused by each kind with
 * different meanings.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.google.common.base.MoreObjects;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.Components.ChatActivityEnterView;

public final class ScopedCallHolder implements GestureDelegate {
    public final byte kind;
    public final Object target;
    public int previousAttempts;
    public boolean isTransparentRetry;

    public ScopedCallHolder(Window window) {
        this.kind = 3;
        WeakReference reference = new WeakReference<>(window);
        // Only a weak reference to the window is kept, so this holder does not keep the window
        // reachable.
        this.target = new DispatchAdapter(reference, (byte) 25);
    }

    public ScopedCallHolder(FrameLayout inputView, byte kind) {
        this.kind = kind;
        this.target = inputView;
    }

    public ScopedCallHolder(MessageDigest messageDigest, int unused) {
        this.kind = 4;
        ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        this.target = messageDigest;
        this.previousAttempts = unused;
    }

    public ScopedCallHolder(CallSettings callOptions, int previousAttempts, boolean isTransparentRetry) {
        this.kind = 2;
        Preconditions3.checkNotNull(callOptions, "callOptions");
        this.target = callOptions;
        this.previousAttempts = previousAttempts;
        this.isTransparentRetry = isTransparentRetry;
    }

    public ScopedCallHolder(TrackRenderer stream, int previousAttempts) {
        this.kind = 5;
        this.target = stream;
        this.previousAttempts = previousAttempts;
        this.isTransparentRetry = false;
    }

    /**
     * Any state other than 0 counts as started.
     */
    public static boolean isStarted(TrackRenderer holder) {
        return holder.state != 0;
    }

    public final boolean canDismissPanel() {
        ChatActivityEnterView inputView = (ChatActivityEnterView) target;
        // True only when D4 is set, F4 is set or V0 is null or empty, l1's P0 exists and holds at
        // least one item, and q4 is false.
        return inputView.D4 && (inputView.F4 || inputView.V0 == null || inputView.V0.length() <= 0) && inputView.l1.P0 != null && inputView.l1.P0.getCount() > 0 && !inputView.q4;
    }

    public final void expandPanel() {
        ChatActivityEnterView inputView = (ChatActivityEnterView) target;
        View sizeNotifierLayout = inputView.sizeNotifierLayout;
        if (canDismissPanel()) {
            if (inputView.H4 != null) {
                inputView.H4.cancel();
            }
            inputView.K4 = true;
            // Saves the input view's previous F4 into isTransparentRetry before forcing F4 to
            // true.
            isTransparentRetry = inputView.F4;
            inputView.F4 = true;
            NotificationCenter.getInstance().postNotification(NotificationCenter.panelDragStarted, 1);
            // Height is the container height minus the status bar, top inset, dp(6), action bar
            // height and input view height. Example: with status bar 60, inset 0, dp(6) = 18,
            // action bar 168 and input 150, a 2000 px container gives 1604.
            inputView.expandedPanelHeight = (sizeNotifierLayout.getHeight() - AndroidUtilities.statusBarHeight - AndroidUtilities.topInset - AndroidUtilities.dp(6.0f)) - (org.telegram.ui.ActionBar.ActionBar.getCurrentActionBarHeight()) - inputView.getHeight();
            if (inputView.W2 == 2) {
                // When W2 is 2, the height is capped at dp(175) plus D3 in landscape (width
                // greater than height), or plus C3 otherwise.
                inputView.expandedPanelHeight = Math.min(inputView.expandedPanelHeight, AndroidUtilities.dp(175.0f) + (AndroidUtilities.displaySize.x > AndroidUtilities.displaySize.y ? inputView.D3 : inputView.C3));
            }
            if (inputView.a8 == null) {
                inputView.l1.getLayoutParams().height = inputView.expandedPanelHeight;
            }
            // Layer type 2 is View.LAYER_TYPE_HARDWARE.
            inputView.l1.setLayerType(2, null);
            sizeNotifierLayout.requestLayout();
            if (inputView.z6) {
                sizeNotifierLayout.setForeground(new PanelScrimDrawable(inputView));
            }
            // previousAttempts is reused to hold the view's current vertical translation,
            // truncated to an int.
            previousAttempts = (int) inputView.getTranslationY();
            EnterViewDelegate topView = inputView.e4;
            if (topView != null) {
                topView.onPanelExpandChanged();
            }
        }
    }

    public final int getStatus() {
        return isStarted((TrackRenderer) target) ? 1 : 0;
    }

    public final void flushIfStarted() {
        TrackRenderer holder = (TrackRenderer) target;
        if (isStarted(holder)) {
            holder.stop();
        }
    }

    public final void closeStream() {
        TrackRenderer holder = (TrackRenderer) target;
        // The renderer must be in state 0 here. After disabling it, isTransparentRetry marks it as
        // waiting for releaseBuffers.
        Preconditions2.checkState(holder.state == 0);
        holder.disable();
        isTransparentRetry = true;
    }

    public final void processRange(long j, long j2) {
        TrackRenderer holder = (TrackRenderer) target;
        if (isStarted(holder)) {
            holder.render(j, j2);
        }
    }

    public final void dispatch(Format[] formats, StreamSource periodId, long j1, long j2, ThreadInfo info) {
        ((TrackRenderer) target).replaceStream(formats, periodId, j1, j2, info);
    }

    public final void releaseBuffers() {
        // Does nothing unless closeStream has run since the last reset. Clearing the flag
        // afterwards makes a second call a no-op.
        if (isTransparentRetry) {
            TrackRenderer holder = (TrackRenderer) target;
            Preconditions2.checkState(holder.state == 0);
            Storage storage = holder.storage;
            storage.session = null;
            storage.format = null;
            holder.reset();
            isTransparentRetry = false;
        }
    }

    public final void notifyEvent(Object event) {
        TrackRenderer holder = (TrackRenderer) target;
        // Events reach the renderer as message 1 only when its trackType is 2. Other types ignore
        // them.
        if (holder.trackType == 2) {
            holder.handleMessage(1, event);
        }
    }

    public final boolean needsUpdate(StreamSlots timeline) {
        // previousAttempts is used as a slot index here, so it must be within the bounds of
        // timeline.streams.
        StreamSource period = timeline.streams[previousAttempts];
        TrackRenderer holder = (TrackRenderer) target;
        boolean mismatch = period != holder.stream;
        boolean stale = false;
        if (!mismatch) {
            stale = holder.isFinished();
        }
        // An update is needed when the slot's source differs from the renderer's, when the sources
        // match and the renderer is finished, or when it is stale or has pending work. Example:
        // same source, unfinished, not stale, no work gives false.
        return mismatch || stale || holder.isStale() || holder.hasPendingWork();
    }

    public final boolean isUpToDate(StreamSlots timeline) {
        StreamSource period = timeline.streams[previousAttempts];
        TrackRenderer holder = (TrackRenderer) target;
        // A renderer is up to date when it holds the slot's source and that source is null or the
        // renderer has finished. So a null slot with a null renderer stream counts as up to date.
        return holder.stream == period && (period == null || holder.isFinished());
    }

    public final boolean isReady() {
        return ((TrackRenderer) target).isFinished();
    }

    public final boolean hasSubstream(StreamSlots timeline) {
        TrackRenderer match = null;
        // A null timeline or null slot gives false. Otherwise the result is true only when the
        // renderer's stream is that slot's source.
        if (timeline != null) {
            StreamSource period = timeline.streams[previousAttempts];
            if (period != null) {
                TrackRenderer holder = (TrackRenderer) target;
                if (holder.stream == period) {
                    match = holder;
                }
            }
        }
        return match != null;
    }

    @Override
    public final String toString() {
        // Only kind 2 lists its fields. Every other kind falls back to Object's class-and-hash
        // form.
        switch (kind) {
            case 2:
                MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
                helper.add("callOptions", (CallSettings) target);
                helper.add("previousAttempts", String.valueOf(previousAttempts));
                helper.add("isTransparentRetry", isTransparentRetry);
                return helper.toString();
        }
        return super.toString();
    }
}
