/*
 * Wraps another media source and exposes its timeline clipped to start and end positions taken
 * from a clipping configuration. When the wrapped source reports a timeline,
 * refreshClippedTimeline works out the bounds, pushes them into each clipped period created so far
 * and publishes a ClippedTimeline. A ClippingError from that construction is stored, copied to the
 * periods and later rethrown by maybeThrowSourceInfoRefreshError. startUs and endUs are shared
 * state: createPeriod hands them to each new period, and releasePeriod recomputes them once the
 * last period is gone.
 */
package unnamed;

import java.util.ArrayList;

public final class ClippingSource extends WrappingSource {
    public final BaseConfig2 clippingConfiguration;
    public final ArrayList mediaPeriods;
    public ClippedTimeline clippingTimeline;
    public long endUs;
    public ClippingError clippingError;
    public final TimelineWindow window;
    public long startUs;

    public ClippingSource(TaggedHolder holder) {
        super((UpdateEvent) holder.primary);
        IMethodListCallback configSource = (IMethodListCallback) holder.secondary;
        this.clippingConfiguration = new BaseConfig2(configSource);
        this.mediaPeriods = new ArrayList();
        this.window = new TimelineWindow();
    }

    @Override
    public final void onPrepareSource(Timeline timeline) {
        if (this.clippingError != null) {
            return;
        }
        refreshClippedTimeline(timeline);

    }

    /**
     * clipStartUs and clipEndUs are relative to the window, while startUs and endUs are relative
     * to the period. Long.MIN_VALUE as the end means no end clip.
     */
    public final void refreshClippedTimeline(Timeline timeline){
        TimelineWindow window = this.window;
        timeline.getWindow(0, window);
        long positionInFirstPeriodUs = window.positionInFirstPeriodUs;
        ArrayList arrayList = this.mediaPeriods;
        long clipStartUs;
        long clipEndUs = Long.MIN_VALUE;
        // Bounds come from the configuration when no periods exist, before the first clipped
        // timeline, or when dynamic updates are allowed. Otherwise the stored bounds are kept, so
        // existing periods do not move.
        if (arrayList.isEmpty() || this.clippingTimeline == null || this.clippingConfiguration.allowDynamicUpdates) {
            BaseConfig2 config = this.clippingConfiguration;
            clipStartUs = config.startUs;
            long configEndUs = config.endUs;
            clipEndUs = configEndUs;
            // With relativeToDefaultPosition the offsets count from the window's default position,
            // and an unset end stays unset.
            if (config.relativeToDefaultPosition) {
                clipStartUs += window.defaultPositionUs;
                if (configEndUs != Long.MIN_VALUE) {
                    clipEndUs += window.defaultPositionUs;
                }
            }
            // Example: a configured start of 1,000,000 and end of 5,000,000 with a default
            // position of 2,000,000 give 3,000,000 and 7,000,000. With positionInFirstPeriodUs at
            // 500,000, startUs becomes 3,500,000 and endUs becomes 7,500,000.
            this.startUs = positionInFirstPeriodUs + clipStartUs;
            this.endUs = configEndUs == Long.MIN_VALUE ? Long.MIN_VALUE : positionInFirstPeriodUs + clipEndUs;
            int i = 0;
            for (int size = arrayList.size(); i < size; i++){
                ClippedPeriod period = (ClippedPeriod) arrayList.get(i);
                period.startUs = this.startUs;
                period.endUs = this.endUs;
            }
        } else {
            // Converts the stored bounds back to window-relative values. An unset end leaves
            // clipEndUs at Long.MIN_VALUE.
            clipStartUs = this.startUs - positionInFirstPeriodUs;
            long currentEndUs = this.endUs;
            if (currentEndUs != Long.MIN_VALUE) {
                clipEndUs = currentEndUs - positionInFirstPeriodUs;
            }
        }

        ClippedTimeline clippedTimeline;
        try {
            clippedTimeline = new ClippedTimeline(timeline, clipStartUs, clipEndUs, this.clippingConfiguration.allowUnseekableMedia);
            this.clippingTimeline = clippedTimeline;
        } catch (ClippingError error) {
            this.clippingError = error;
            for (int i = 0;i < arrayList.size(); i++){
                ((ClippedPeriod) arrayList.get(i)).clippingError = this.clippingError;
            }
            return;
        }
        refreshSourceInfo(clippedTimeline);

    }

    @Override
    public final boolean canUpdateMediaItem(MediaItem2 mediaItem) {
        return this.mediaSource.canUpdateMediaItem(mediaItem) && this.mediaSource.getMediaItem().configuration.equals(mediaItem.configuration);
    }

    @Override
    public final SourcePeriod createPeriod(TileKey periodId, SharedHelper helper, long positionUs) {
        // Each period starts with the current bounds and is tracked so that later refreshes can
        // update it.
        ClippedPeriod period = new ClippedPeriod(this.mediaSource.createPeriod(periodId, helper, positionUs), !this.clippingConfiguration.suppressInitialDiscontinuity, this.startUs, this.endUs, 0);
        this.mediaPeriods.add(period);
        return period;
    }

    @Override
    public final void releasePeriod(SourcePeriod mediaPeriod) {
        ArrayList<ClippedPeriod> arrayList = this.mediaPeriods;
        // checkState fails when the period is not in this source's list.
        Preconditions3.checkState(arrayList.remove(mediaPeriod));
        this.mediaSource.releasePeriod(((ClippedPeriod) mediaPeriod).mediaPeriod);
        // Once the last period is gone and dynamic updates are off, the bounds are rebuilt from
        // the wrapped timeline. The empty list sends the refresh down the configuration branch.
        if (arrayList.isEmpty() && !this.clippingConfiguration.allowDynamicUpdates) {
            refreshClippedTimeline(this.clippingTimeline.timeline);
        }
    }

    @Override
    public final void maybeThrowSourceInfoRefreshError() {
        try {
            ClippingError error = this.clippingError;
            if (error != null) {
                throw error;
            }
            super.maybeThrowSourceInfoRefreshError();
        } catch (Throwable throwable) {
            // Any throwable, including the stored clipping error, leaves through sneakyThrow, so
            // checked exceptions propagate without a throws clause.
            throw sneakyThrow(throwable);
        }
    }


    @Override
    public final void releaseSourceInternal() {
        super.releaseSourceInternal();
        clippingError = null;
        clippingTimeline = null;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
