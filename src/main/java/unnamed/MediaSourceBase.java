/*
 * Keeps the shared bookkeeping for a media source that several callers can prepare: a list of
 * registered callers, a set of enabled ones, and listener lists for DRM and playback events. The
 * first prepareSource fixes the looper and starts subclass preparation. Later callers attach to
 * that source and, once refreshSourceInfo has stored a timeline, are enabled and handed it at
 * once. onEnabled and onDisabled fire only when the enabled set goes from empty to non-empty and
 * back, and onReleased fires when the last caller is released.
 */
package unnamed;

import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class MediaSourceBase {
    /**
     * Callers added by prepareSource. refreshSourceInfo notifies each of them, enabled or not.
     */
    public final ArrayList callbacks = new ArrayList(1);
    /**
     * The enabled subset of callers. Whether it is empty decides when onEnabled and onDisabled
     * fire.
     */
    public final HashSet enabledCallbacks = new HashSet(1);
    public final DrmListenerSet drmListeners = new DrmListenerSet(new CopyOnWriteArrayList(), null);
    public final EventListenerSet eventListeners = new EventListenerSet(new CopyOnWriteArrayList(), null);
    /**
     * Null until the first prepareSource and again after the last release. prepareSource uses it
     * to tell the first caller from later ones.
     */
    public Looper looper;
    public MediaTimeline timeline;
    public PlayerIdentity playerIdentity;

    public abstract MediaSourceController createPeriod(ThreadInfo threadInfo, ChunkedArrayCache chunkedArrayCache, long startPosition);

    public abstract MediaSourceInfo getMediaItem();

    public void onAttached() {
    }

    public void onDetached() {
    }

    public void onEnabled() {
    }

    public void onDisabled() {
    }

    public void onReleased() {
    }

    public void releasePeriod(MediaSourceController controller) {
        // Only ProgressivePeriod controllers are accepted here, and any other type throws
        // ClassCastException.
        ProgressivePeriod extractorOutput = (ProgressivePeriod) controller;
        // Sample queues are cleared only once the period was prepared, and each queue drops its
        // session and format after preRelease.
        if (extractorOutput.prepared) {
            for (ChunkHolder holder : extractorOutput.sampleQueues) {
                holder.preRelease();
                if (holder.currentSession != null) {
                    holder.currentSession = null;
                    holder.currentFormat = null;
                }
            }
        }
        TypedHolder holder2 = extractorOutput.loader;
        ExecutorWrapper executor = (ExecutorWrapper) holder2.primary;
        Canceler canceler = (Canceler) holder2.secondary;
        // The order is: cancel the running load, queue the release task, then shut the delegate
        // down, so the release work is queued ahead of the shutdown.
        if (canceler != null) {
            canceler.cancel(true);
        }
        executor.execute(new ReleaseTask(extractorOutput, (byte) 3));
        executor.delegate.shutdown();
        // Pending handler messages are dropped and the callback cleared, so nothing reaches the
        // caller after release.
        extractorOutput.handler.removeCallbacksAndMessages(null);
        extractorOutput.callback = null;
        extractorOutput.released = true;
    }

    public final void removeDrmEventListener(DrmEventListener drmEventListener) {
        CopyOnWriteArrayList copyOnWriteArrayList = (CopyOnWriteArrayList) this.drmListeners.listeners;
        // The iterator walks a snapshot of the copy-on-write list, so removing entries during the
        // loop is allowed. Every holder whose listener is the same object is removed, and an
        // unknown listener removes nothing.
        Iterator it = copyOnWriteArrayList.iterator();
        while (true) {
            boolean valid = false;
            if (!it.hasNext()) {
                return;
            }
            DrmListenerHolder drmListenerHolder = (DrmListenerHolder) it.next();
            if (drmListenerHolder.listener == drmEventListener) {
                valid = true;
            }
            if (valid) {
                copyOnWriteArrayList.remove(drmListenerHolder);
            }
        }
    }

    public final void removeEventListener(MediaEventListener mediaEventListener) {
        // Uses the same identity match and snapshot removal as for DRM listeners.
        CopyOnWriteArrayList copyOnWriteArrayList = (CopyOnWriteArrayList) this.eventListeners.listeners;
        Iterator it = copyOnWriteArrayList.iterator();
        while (true) {
            boolean valid = false;
            if (!it.hasNext()) {
                return;
            }
            EventListenerHolder eventListenerHolder = (EventListenerHolder) it.next();
            if (eventListenerHolder.listener == mediaEventListener) {
                valid = true;
            }
            if (valid) {
                copyOnWriteArrayList.remove(eventListenerHolder);
            }
        }
    }

    public final void releaseSource(MediaSourceCaller mediaSourceCaller) {
        ArrayList arrayList = this.callbacks;
        arrayList.remove(mediaSourceCaller);
        // When the last caller leaves, state is reset and onReleased runs without going through
        // disable, so onDisabled does not fire on this path. Otherwise only this caller is
        // disabled.
        if (arrayList.isEmpty()) {
            this.looper = null;
            this.timeline = null;
            this.playerIdentity = null;
            this.enabledCallbacks.clear();
            onReleased();
            return;
        }
        disable(mediaSourceCaller);
    }

    public final void refreshSourceInfo(MediaTimeline mediaTimeline) {
        this.timeline = mediaTimeline;
        ArrayList arrayList = this.callbacks;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ((MediaSourceCaller) arrayList.get(i)).onSourceInfoRefreshed(this, mediaTimeline);
        }
    }

    public abstract void prepareSourceInternal(MediaPrepareInfo mediaPrepareInfo);

    public final void prepareSource(MediaSourceCaller mediaSourceCaller, MediaPrepareInfo mediaPrepareInfo, PlayerIdentity playerIdentity) {
        Looper myLooper = Looper.myLooper();
        Looper looper = this.looper;
        // Every caller must prepare on the looper of the first caller, and a call from any other
        // looper fails this check.
        Preconditions2.checkState(looper == null || looper == myLooper);
        // Each call overwrites playerIdentity, so the latest caller's identity is the one kept.
        this.playerIdentity = playerIdentity;
        MediaTimeline timeline = this.timeline;
        ArrayList arrayList = this.callbacks;
        arrayList.add(mediaSourceCaller);
        // A later caller is enabled and given the stored timeline at once only if a timeline
        // exists. Otherwise it is just registered and waits for refreshSourceInfo.
        if (this.looper != null) {
            if (timeline != null) {
                enable(mediaSourceCaller);
                mediaSourceCaller.onSourceInfoRefreshed(this, timeline);
                return;
            }
            return;
        }
        this.looper = myLooper;
        // The first caller goes straight into the enabled set without onEnabled, before subclass
        // preparation starts.
        this.enabledCallbacks.add(mediaSourceCaller);
        prepareSourceInternal(mediaPrepareInfo);
    }

    public abstract void setMediaItemInternal(MediaSourceInfo mediaSourceInfo);

    public final void enable(MediaSourceCaller mediaSourceCaller) {
        // Enabling before any prepareSource throws NullPointerException.
        Objects.requireNonNull(this.looper);
        HashSet hashSet = this.enabledCallbacks;
        boolean fromEmpty = hashSet.isEmpty();
        hashSet.add(mediaSourceCaller);
        // onEnabled fires only on the change from empty to non-empty, and adding a caller that is
        // already enabled changes nothing.
        if (fromEmpty) {
            onEnabled();
        }
    }

    public final void disable(MediaSourceCaller mediaSourceCaller) {
        HashSet hashSet = this.enabledCallbacks;
        // The flag holds whether the set had members before the removal, so onDisabled fires only
        // when the last enabled caller leaves.
        boolean isEmpty = hashSet.isEmpty() ^ true;
        hashSet.remove(mediaSourceCaller);
        if (isEmpty && hashSet.isEmpty()) {
            onDisabled();
        }
    }

    public void onStandby() {
    }
}
