/*
 * Presents the player's current item as a timeline of exactly one window and one period, reading
 * the item, its seekable, dynamic and live flags and its duration once in the constructor, so
 * later player changes don't reach an existing instance. Window and period share one static uid,
 * and every index argument yields the same values.
 */
package unnamed;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;

/** A timeline with a single window and a single period for one media item. */
public final class SingleItemTimeline extends Timeline {
    /**
     * One static object shared by all instances, so periods of two different timelines carry the
     * same uid.
     */
    public static final Object uid = new Object();
    public final MediaItem mediaItem;
    public final boolean isSeekable;
    public final boolean isDynamic;
    public final MediaItem.LiveConfiguration liveConfiguration;
    public final long durationUs;

    public SingleItemTimeline(Player player) {
        mediaItem = player.getCurrentMediaItem();
        isSeekable = player.isCurrentMediaItemSeekable();
        isDynamic = player.isCurrentMediaItemDynamic();
        // UNSET is stored when the player's current item is live, and null otherwise.
        liveConfiguration = player.isCurrentMediaItemLive() ? MediaItem.LiveConfiguration.UNSET : null;
        // getDuration is in milliseconds; 2500 ms becomes 2,500,000 µs, and C.TIME_UNSET stays
        // TIME_UNSET through msToUs.
        durationUs = Util.msToUs(player.getDuration());
    }

    @Override
    public int getWindowCount() {
        return 1;
    }

    @Override
    public Timeline.Window getWindow(
            int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
        // windowIndex is ignored, so every index fills the one window.
        window.set(
                uid,
                mediaItem,
                null,
                C.TIME_UNSET,
                C.TIME_UNSET,
                C.TIME_UNSET,
                isSeekable,
                isDynamic,
                liveConfiguration,
                0L,
                durationUs,
                0,
                0,
                0L);
        // The window covers period 0 only, starting at position 0 with no manifest or wall-clock
        // times; isPlaceholder false marks these values as final.
        window.isPlaceholder = false;
        return window;
    }

    @Override
    public int getPeriodCount() {
        return 1;
    }

    @Override
    public Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
        AdPlaybackState defaults = AdPlaybackState.NONE;
        Object id = uid;
        period.set(
                id,
                id,
                0,
                durationUs,
                0L,
                defaults,
                false);
        return period;
    }

    @Override
    public int getIndexOfPeriod(Object periodUid) {
        // Identity comparison: only the shared uid object itself maps to index 0.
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
