package unnamed;

/**
 * A placeholder timeline with exactly one window and one period, keyed by PlaceholderUid.UID.
 */
public final class SingleWindowTimeline extends MediaTimeline {
    public final MediaSourceInfo info;

    @Override
    public final int getIndexOfPeriod(Object uid) {
        // The comparison is by identity, so only that exact object maps to 0. Anything else
        // returns -1.
        return uid == PlaceholderUid.UID ? 0 : -1;
    }

    @Override
    public final int getWindowCount() {
        return 1;
    }

    @Override
    public final int getPeriodCount() {
        return 1;
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        return PlaceholderUid.UID;
    }

    @Override
    public final TimelinePeriod2 getPeriod(int periodIndex, TimelinePeriod2 period, boolean setIds) {
        Integer id = null;
        Object uid = null;
        // periodIndex is ignored because there is one period. id and uid stay null unless setIds
        // is true.
        if (setIds) {
            id = 0;
            uid = PlaceholderUid.UID;
        }
        AdPlaybackState2 state = AdPlaybackState2.EMPTY;
        period.set(id, uid, 0, -9223372036854775807L, true);
        return period;
    }

    @Override
    public final TimelineWindow2 getWindow(int windowIndex, TimelineWindow2 reusePointer, long ptsRollbackMs) {
        Object tag = TimelineWindow2.PLACEHOLDER_MANIFEST;
        // windowIndex is ignored, and the single window is always marked as a placeholder.
        reusePointer.reset(info, false, true, null, -9223372036854775807L);
        reusePointer.isPlaceholder = true;
        return reusePointer;
    }

    public SingleWindowTimeline(MediaSourceInfo info) {
        this.info = info;
    }
}
