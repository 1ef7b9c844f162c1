/*
 * Every callback first calls refreshTarget, which maps the child's window index and period id
 * through the owner and rebuilds a cached dispatcher only when its target changed; an unmappable
 * period drops the event. Load, discard and format events then get their start and end times
 * remapped by adjustLoadTimes and go to windowDispatcher, while session and key events go to
 * sessionDispatcher. Because refreshTarget may replace either dispatcher, each callback reads the
 * field only after that call.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

// Forwards the events of a child source to the owner's dispatchers, with the window index,
// period id and times mapped by the owner.
public final class MediaEventForwarder implements ReceiverCallback, SessionEventListener {
    public final CompositeSourceBase owner;
    /**
     * Starts from owner.createEventDispatcher(null) and is replaced whenever the mapped window
     * index or period id differs from the one it holds.
     */
    public bm3 windowDispatcher;
    public BillingListener sessionDispatcher;

    // Identifies the child source within the owner
    public final Object mediaPeriodId;

    public MediaEventForwarder(CompositeSourceBase owner, Object childId) {
        this.owner = owner;
        this.windowDispatcher = owner.createEventDispatcher(null);
        // Starts at window 0 with no period, built from the owner's session listener list.
        this.sessionDispatcher = new BillingListener(owner.sessionDispatcher.listeners, 0, null);
        this.mediaPeriodId = childId;
    }

    // Updates both dispatchers for the given window and period; false if the period has no mapping.
    public final boolean refreshTarget(int i, TileKey periodId) {
        Object childId = this.mediaPeriodId;
        CompositeSourceBase owner = this.owner;
        TileKey mappedPeriodId;
        // A null period id is never mapped and stays null, so window-level events still get
        // through.
        if (periodId != null) {
            mappedPeriodId = owner.mapPeriodId(childId, periodId);
            if (mappedPeriodId == null) {
                return false;
            }
        } else {
            mappedPeriodId = null;
        }
        int windowIndex = owner.mapWindowIndex(i, childId);
        bm3 dispatcher = this.windowDispatcher;
        // Example: a dispatcher for window 0 receiving an event mapped to window 2 is rebuilt,
        // while an equal window and period keep it; Objects.equals treats two nulls as equal.
        if (dispatcher.windowIndex != windowIndex || !Objects.equals((TileKey) dispatcher.periodId, mappedPeriodId)) {
            this.windowDispatcher = new bm3((CopyOnWriteArrayList) owner.eventDispatcher.listeners, windowIndex, mappedPeriodId, (byte) 11);
        }
        BillingListener listener = this.sessionDispatcher;
        if (listener.windowIndex != windowIndex || !Objects.equals(listener.periodId, mappedPeriodId)) {
            this.sessionDispatcher = new BillingListener(owner.sessionDispatcher.listeners, windowIndex, mappedPeriodId);
        }
        return true;
    }

    // Maps both times of the load data through the owner; unchanged data is returned as is.
    public final ModeHolder adjustLoadTimes(ModeHolder displayScope, TileKey targetSet) {
        long start = displayScope.startTime;
        CompositeSourceBase owner = this.owner;
        Object childId = this.mediaPeriodId;
        long v = owner.mapTime(start, childId);
        long v2 = owner.mapTime(displayScope.endTime, childId);
        // Example: if mapTime gives 500 and 1500 for times 1000 and 2000, a new ModeHolder carries
        // 500 and 1500 with every other field copied; if both times come back unchanged, the same
        // object is returned.
        return (v == start && v2 == displayScope.endTime) ? displayScope : new ModeHolder(displayScope.kind, displayScope.track, displayScope.format, displayScope.reason, displayScope.payload, v, v2);
    }

    @Override
    public final void onLoadCompleted(int i, TileKey periodId, RequestSpec request, ModeHolder loadData) {
        if (refreshTarget(i, periodId)) {
            bm3 dispatcher = this.windowDispatcher;
            dispatcher.dispatch(new LoadEventTask(dispatcher, request, adjustLoadTimes(loadData, periodId), (byte) 1));
        }
    }

    @Override
    public final void onLoadCanceled(int i, TileKey periodId, RequestSpec request, ModeHolder loadData) {
        if (refreshTarget(i, periodId)) {
            bm3 dispatcher = this.windowDispatcher;
            dispatcher.dispatch(new LoadEventTask(dispatcher, request, adjustLoadTimes(loadData, periodId), (byte) 0));
        }
    }

    @Override
    public final void onSessionReleased(int i, TileKey periodId) {
        if (refreshTarget(i, periodId)) {
            this.sessionDispatcher.sessionReleased();
        }
    }

    @Override
    public final void onSessionError(int i, TileKey periodId, Exception exc) {
        if (refreshTarget(i, periodId)) {
            this.sessionDispatcher.sessionError(exc);
        }
    }

    @Override
    public final void onUpstreamDiscarded(int i, TileKey periodId, ModeHolder loadData) {
        if (refreshTarget(i, periodId)) {
            bm3 dispatcher = this.windowDispatcher;
            ModeHolder adjustLoadTimes = adjustLoadTimes(loadData, periodId);
            // The discard event uses the dispatcher's mapped period id, not the incoming one; if
            // that id is null, requireNonNull throws NullPointerException.
            TileKey dispatcherPeriodId = (TileKey) dispatcher.periodId;
            Objects.requireNonNull(dispatcherPeriodId);
            dispatcher.dispatch(new PeriodEventTask(dispatcher, dispatcherPeriodId, adjustLoadTimes, (byte) 3));
        }
    }

    @Override
    public final void onSessionAcquired(int i, TileKey periodId, int i2) {
        if (refreshTarget(i, periodId)) {
            // The count i2 is passed through unmapped.
            this.sessionDispatcher.sessionAcquired(i2);
        }
    }

    @Override
    public final void onSessionUpdated(int i, TileKey periodId, SessionUpdate update) {
        if (refreshTarget(i, periodId)) {
            this.sessionDispatcher.sessionUpdated(update);
        }
    }

    @Override
    public final void onLoadError(int i, TileKey periodId, RequestSpec request, ModeHolder loadData, IOException iOException, boolean z) {
        if (refreshTarget(i, periodId)) {
            bm3 dispatcher = this.windowDispatcher;
            // The IOException and the flag z are passed through unchanged.
            dispatcher.dispatch(new TelegramActionTask(dispatcher, request, adjustLoadTimes(loadData, periodId), iOException, z, (byte) 3));
        }
    }

    @Override
    public final void onKeysLoaded(int i, TileKey periodId) {
        if (refreshTarget(i, periodId)) {
            this.sessionDispatcher.keysLoaded();
        }
    }

    @Override
    public final void onLoadStarted(int i, TileKey periodId, RequestSpec request, ModeHolder loadData, int i2) {
        if (refreshTarget(i, periodId)) {
            bm3 dispatcher = this.windowDispatcher;
            // i2 is passed through unmapped alongside the request and the remapped load data.
            dispatcher.dispatch(new UsernameActionClick(dispatcher, request, adjustLoadTimes(loadData, periodId), i2, (byte) 5));
        }
    }

    @Override
    public final void onFormatChanged(int i, TileKey periodId, ModeHolder loadData) {
        if (refreshTarget(i, periodId)) {
            bm3 dispatcher = this.windowDispatcher;
            // Format events carry no request, only the remapped load data.
            dispatcher.dispatch(new FormatEventTask(dispatcher, adjustLoadTimes(loadData, periodId), (byte) 5));
        }
    }
}
