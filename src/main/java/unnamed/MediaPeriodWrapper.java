/*
 * Wraps an inner media period held in mediaPeriod and forwards playback calls to it. Callbacks are
 * re-issued with this wrapper as the source, so listeners see the wrapper and not the inner
 * period. On prepare, the inner period receives the pending seek position if one is set, and
 * otherwise startPositionUs. The first track selection swaps the start position for that pending
 * seek and then clears it. Most forwarding methods dereference mediaPeriod directly and need it to
 * be set; handleEvent, isPlaying, prepare and maybeThrowPrepareError also accept a null period.
 */
package unnamed;

import androidx.media3.common.util.Util;

public final class MediaPeriodWrapper implements MediaSourceController, MediaPeriodCallback {
    public final ThreadInfo allocator;
    public MediaPeriodCallback callback;
    public MediaSourceBase loader;
    public MediaSourceController mediaPeriod;
    /**
     * Pending seek in microseconds. The value -9223372036854775807L means no seek is pending; it
     * is set at construction and after every track selection.
     */
    public long pendingSeekUs;
    public final long startPositionUs;
    public final ChunkedArrayCache timeline;

    @Override
    public final long readPositionUs(long positionUs) {
        MediaSourceController mediaSourceController = this.mediaPeriod;
        int i = Util.SDK_INT;
        return mediaSourceController.readPositionUs(positionUs);
    }

    @Override
    public final void onContinueLoading(MediaSourceController periodPositionHolder) {
        MediaPeriodCallback mediaPeriodCallback = this.callback;
        int i = Util.SDK_INT;
        // The inner period's argument is replaced with this wrapper, so the outer callback
        // receives the wrapper.
        mediaPeriodCallback.onContinueLoading(this);
    }

    @Override
    public final long selectTracks(long positionUs, SeekParameters seekParameters) {
        MediaSourceController mediaSourceController = this.mediaPeriod;
        int i = Util.SDK_INT;
        return mediaSourceController.selectTracks(positionUs, seekParameters);
    }

    @Override
    public final void discardBuffer(long positionUs) {
        MediaSourceController mediaSourceController = this.mediaPeriod;
        int i = Util.SDK_INT;
        mediaSourceController.discardBuffer(positionUs);
    }

    @Override
    public final void seekTo(long positionUs) {
        PositionSource positionSource = this.mediaPeriod;
        int i = Util.SDK_INT;
        positionSource.seekTo(positionUs);
    }

    @Override
    public final boolean handleEvent(PlayerEvent playerEvent) {
        PositionSource positionSource = this.mediaPeriod;
        // With no inner period, the event is reported as not handled.
        return positionSource != null && positionSource.handleEvent(playerEvent);
    }

    @Override
    public final void prepare(MediaPeriodCallback mediaPeriodCallback, long positionUs) {
        // The callback is stored even when no inner period exists yet, so later onPeriodReady and
        // onContinueLoading calls can reach it.
        this.callback = mediaPeriodCallback;
        MediaSourceController mediaSourceController = this.mediaPeriod;
        if (mediaSourceController != null) {
            long seekPositionUs = this.pendingSeekUs;
            // Example: with startPositionUs 5000000 and no pending seek, prepare runs at 5000000;
            // with a pending seek of 8000000, it runs at 8000000.
            if (seekPositionUs == -9223372036854775807L) {
                seekPositionUs = this.startPositionUs;
            }
            mediaSourceController.prepare(this, seekPositionUs);
        }
    }

    @Override
    public final long selectTracksAndSeek(TrackSelectionInterface[] trackSelectionInterfaces, boolean[] retainFlags, SampleStream[] sampleStreams, boolean[] resetFlags, long positionUs) {
        long seekPositionUs = this.pendingSeekUs;
        if (seekPositionUs != -9223372036854775807L) {
            // The pending seek replaces positionUs only when the caller passes the original start.
            // Example: with pending 8000000 and start 0, a call at 0 becomes 8000000, while a call
            // at 3000000 stays 3000000. In both cases the pending seek is then cleared.
            if (positionUs == this.startPositionUs) {
                positionUs = seekPositionUs;
            }
        }
        this.pendingSeekUs = -9223372036854775807L;
        MediaSourceController mediaSourceController = this.mediaPeriod;
        int i = Util.SDK_INT;
        return mediaSourceController.selectTracksAndSeek(trackSelectionInterfaces, retainFlags, sampleStreams, resetFlags, positionUs);
    }

    @Override
    public final void onPeriodReady(PositionSource positionSource) {
        MediaSourceController mediaSourceController = (MediaSourceController) positionSource;
        MediaPeriodCallback mediaPeriodCallback = this.callback;
        int i = Util.SDK_INT;
        // As in onContinueLoading, readiness is reported with this wrapper as the source.
        mediaPeriodCallback.onPeriodReady(this);
    }

    @Override
    public final long getPositionMs() {
        PositionSource positionSource = this.mediaPeriod;
        int i = Util.SDK_INT;
        return positionSource.getPositionMs();
    }

    @Override
    public final long getDurationMs() {
        PositionSource positionSource = this.mediaPeriod;
        int i = Util.SDK_INT;
        return positionSource.getDurationMs();
    }

    @Override
    public final long getBufferedPositionUs() {
        MediaSourceController mediaSourceController = this.mediaPeriod;
        int i = Util.SDK_INT;
        return mediaSourceController.getBufferedPositionUs();
    }

    @Override
    public final TrackGroupArray getTrackGroups() {
        MediaSourceController mediaSourceController = this.mediaPeriod;
        int i = Util.SDK_INT;
        return mediaSourceController.getTrackGroups();
    }

    @Override
    public final void maybeThrowPrepareError() {
        MediaSourceController mediaSourceController = this.mediaPeriod;
        // With no inner period, the loader's onDetached is called instead. With neither a period
        // nor a loader, nothing happens.
        if (mediaSourceController != null) {
            mediaSourceController.maybeThrowPrepareError();
        } else {
            MediaSourceBase mediaSourceBase = this.loader;
            if (mediaSourceBase != null) {
                mediaSourceBase.onDetached();
            }
        }
    }

    @Override
    public final boolean isPlaying() {
        PositionSource positionSource = this.mediaPeriod;
        return positionSource != null && positionSource.isPlaying();
    }

    public MediaPeriodWrapper(ThreadInfo allocator, ChunkedArrayCache timeline, long startPositionUs) {
        this.allocator = allocator;
        this.timeline = timeline;
        this.startPositionUs = startPositionUs;
        this.pendingSeekUs = -9223372036854775807L;
    }
}
