/*
 * Timeline with exactly one window over a manifest's list of periods. Period uids are Integer
 * values counted from firstPeriodIndex, and b and l convert between uid and index. f reports each
 * period's duration and its offset within the window, measured from the first period's start. m
 * fills the window and, when the manifest meets three conditions, moves or clears the default
 * position using the segment index of the period that contains it.
 */
package unnamed;

import java.util.List;

public final class PeriodListTimeline extends Timeline {

    public final MediaItem mediaItem;

    public final AdPlaybackState3 adPlaybackState;
    public final long durationUs;
    public final long defaultPositionUs;
    public final long elapsedRealtimeEpochOffsetMs;
    public final int firstPeriodIndex;
    public final PeriodManifest manifest;
    public final long positionInFirstPeriodUs;
    public final long presentationStartTimeMs;
    public final long windowStartTimeMs;

    public PeriodListTimeline(long presentationStartTimeMs, long windowStartTimeMs, long elapsedRealtimeEpochOffsetMs, int firstPeriodIndex, long positionInFirstPeriodUs, long durationUs, long defaultPositionUs, PeriodManifest periodManifest, MediaItem mediaItem, AdPlaybackState3 adPlaybackState) {
        // manifest.d must be true exactly when adPlaybackState is non-null; otherwise construction
        // fails.
        Preconditions3.checkState(periodManifest.d == (adPlaybackState != null));
        this.presentationStartTimeMs = presentationStartTimeMs;
        this.windowStartTimeMs = windowStartTimeMs;
        this.elapsedRealtimeEpochOffsetMs = elapsedRealtimeEpochOffsetMs;
        this.firstPeriodIndex = firstPeriodIndex;
        this.positionInFirstPeriodUs = positionInFirstPeriodUs;
        this.durationUs = durationUs;
        this.defaultPositionUs = defaultPositionUs;
        this.manifest = periodManifest;
        this.mediaItem = mediaItem;
        this.adPlaybackState = adPlaybackState;
    }

    @Override
    public final int b(Object obj) {
        if (!(obj instanceof Integer)) {
            return -1;
        }
        int index = ((Integer) obj).intValue() - this.firstPeriodIndex;
        if (index >= 0 && index < h()) {
            return index;
        }
        return -1;
    }

    @Override
    public final TimelinePeriod f(int i, TimelinePeriod timelinePeriod, boolean setIds) {
        Preconditions3.checkElementIndex(i, h());
        String periodId = null;
        Integer periodUid = setIds ? Integer.valueOf(this.firstPeriodIndex + i) : null;
        if (setIds) {
            periodId = this.manifest.b(i).a;
        }
        timelinePeriod.h(periodId, periodUid, 0, this.manifest.d(i), ArrayUtils.T(this.manifest.b(i).b - this.manifest.b(0).b) - this.positionInFirstPeriodUs, false);
        return timelinePeriod;
    }

    @Override
    public final int h() {
        return this.manifest.l.size();
    }

    @Override
    public final Object l(int i) {
        Preconditions3.checkElementIndex(i, h());
        return Integer.valueOf(this.firstPeriodIndex + i);
    }

    @Override
    public final TimelineWindow m(int i, TimelineWindow timelineWindow, long positionProjectionUs) {
        Preconditions3.checkElementIndex(i, 1);
        PeriodManifest periodManifest = this.manifest;
        long defaultPositionUs = this.defaultPositionUs;
        // -9223372036854775807 serves as the unset sentinel; the default position is adjusted only
        // for a manifest with d set, e set and b unset.
        if (periodManifest.d && periodManifest.e != -9223372036854775807L && periodManifest.b == -9223372036854775807L) {
            // A positive projection that pushes the position past durationUs makes the default
            // position the sentinel instead.
            if (positionProjectionUs <= 0 || (defaultPositionUs = defaultPositionUs + positionProjectionUs) <= this.durationUs) {
                long periodPositionUs = defaultPositionUs + this.positionInFirstPeriodUs;
                long periodDurationUs = periodManifest.d(0);
                int periodIndex = 0;
                // Find the period that contains the default position
                while (periodIndex < periodManifest.l.size() - 1 && periodPositionUs >= periodDurationUs) {
                    periodPositionUs -= periodDurationUs;
                    periodIndex++;
                    periodDurationUs = periodManifest.d(periodIndex);
                }
                ManifestPeriod period = periodManifest.b(periodIndex);
                List list = period.c;
                int size = list.size();
                // Finds the first entry in period.c whose b equals 2, or -1 when there is none.
                int adaptationIndex = 0;
                while (true) {
                    if (adaptationIndex >= size) {
                        adaptationIndex = -1;
                        break;
                    }
                    if (((ImmutableBundle) list.get(adaptationIndex)).b == 2) {
                        break;
                    }
                    adaptationIndex++;
                }
                if (adaptationIndex != -1) {
                    LongMath segmentIndex = ((TrackRepresentation) ((ImmutableBundle) period.c.get(adaptationIndex)).c.get(0)).c();
                    // Snapping needs a segment index on that entry's first representation and a
                    // non-zero floorValue for the period duration.
                    if (segmentIndex != null && segmentIndex.floorValue(periodDurationUs) != 0) {
                        // Snap the default position to the start of its segment
                        defaultPositionUs = segmentIndex.absValue(segmentIndex.remainderOf(periodPositionUs, periodDurationUs)) + defaultPositionUs - periodPositionUs;
                    }
                }
            } else {
                defaultPositionUs = -9223372036854775807L;
            }
        }
        // The window is always seekable, with dynamic set by the same test as above and periods 0
        // through h() - 1.
        timelineWindow.set(TimelineWindow.PLACEHOLDER_UID, this.mediaItem, this.manifest, this.presentationStartTimeMs, this.windowStartTimeMs, this.elapsedRealtimeEpochOffsetMs, true, periodManifest.d && periodManifest.e != -9223372036854775807L && periodManifest.b == -9223372036854775807L, this.adPlaybackState, defaultPositionUs, this.durationUs, 0, h() - 1, this.positionInFirstPeriodUs);
        return timelineWindow;
    }
}
