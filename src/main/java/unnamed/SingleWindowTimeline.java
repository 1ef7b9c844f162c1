/*
 * A media3 Timeline with exactly one placeholder window and one placeholder period around a
 * MediaItem. Every index argument is ignored, durations are C.TIME_UNSET, and PlaceholderUid.UID
 * is the only period uid.
 */
package unnamed;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;

public final class SingleWindowTimeline extends Timeline {
    public final MediaItem info;

    @Override
    public final int getIndexOfPeriod(Object uid) {
        // Compared by identity, so only the PlaceholderUid.UID object itself maps to period 0.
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
    public final Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
        // Id and uid are filled only when setIds is true; the period belongs to window 0, has
        // unknown duration, starts at position 0, has no ads and is marked placeholder.
        Integer id = null;
        Object uid = null;
        if (setIds) {
            id = 0;
            uid = PlaceholderUid.UID;
        }
        period.set(id, uid, 0, C.TIME_UNSET, 0L, AdPlaybackState.NONE, true);
        return period;
    }

    @Override
    public final Timeline.Window getWindow(int windowIndex, Timeline.Window reusePointer, long ptsRollbackMs) {
        Object tag = Timeline.Window.SINGLE_WINDOW_UID;
        // The window is not seekable but dynamic, has unknown duration and default position 0, and
        // spans period 0 only.
        reusePointer.set(tag, info, null, C.TIME_UNSET, C.TIME_UNSET, C.TIME_UNSET, false, true, null, 0L, C.TIME_UNSET, 0, 0, 0L);
        reusePointer.isPlaceholder = true;
        return reusePointer;
    }

    public SingleWindowTimeline(MediaItem info) {
        this.info = info;
    }
}
