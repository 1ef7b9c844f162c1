package unnamed;

import androidx.media3.common.util.Util;

/** A timeline with a single window and a single period for one media item. */
public final class SingleItemTimeline extends EventResult {
    /**
     * One static uid is shared by every instance and serves as both the window and the period uid.
     */
    public static final Object uid = new Object();
    public final MediaItem2 mediaItem;
    public final boolean isSeekable;
    public final boolean isDynamic;
    public final AdPlaybackState3 liveConfiguration;
    public final long durationUs;

    public SingleItemTimeline(AudioPlayer player) {
        mediaItem = player.getMediaItem();
        isSeekable = player.isSeekable();
        isDynamic = player.isDynamic();
        // NONE is stored when the player has a live configuration, and null otherwise.
        liveConfiguration = player.hasLiveConfiguration() ? AdPlaybackState3.NONE : null;
        // The player reports milliseconds, and the timeline stores microseconds.
        durationUs = Util.msToUs(player.getDurationMs());
    }

    @Override
    public int getWindowCount() {
        return 1;
    }

    @Override
    public TimelineWindow getWindow(
            int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
        // windowIndex is ignored, so every index fills the one window. -9223372036854775807 is
        // Long.MIN_VALUE + 1.
        window.set(
                uid,
                mediaItem,
                null,
                -9223372036854775807L,
                -9223372036854775807L,
                -9223372036854775807L,
                isSeekable,
                isDynamic,
                liveConfiguration,
                0L,
                durationUs,
                0,
                0,
                0L);
        window.isPlaceholder = false;
        return window;
    }

    @Override
    public int getPeriodCount() {
        return 1;
    }

    @Override
    public TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
        // periodIndex and setIds are ignored, so the period always carries the shared uid.
        PeriodDefaults defaults = PeriodDefaults.DEFAULT;
        Object id = uid;
        period.set(
                id,
                id,
                0,
                durationUs,
                0L,
                false);
        return period;
    }

    @Override
    public int getIndexOfPeriod(Object periodUid) {
        // This compares by identity: only the shared uid object maps to period 0, and anything
        // else returns -1.
        if (uid != periodUid) {
            return -1;
        }
        return 0;
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        return uid;
    }
}
