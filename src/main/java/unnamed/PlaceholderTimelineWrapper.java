/*
 * Wraps a Media3 timeline so every period and window it reports is flagged as a placeholder; all
 * other data comes from the wrapped timeline.
 */
package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ForwardingTimeline;

public final class PlaceholderTimelineWrapper extends ForwardingTimeline {

    @Override
    public final Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
        // Fills the caller's Period from the wrapped timeline, then sets the flag on that same
        // object and returns it.
        timeline.getPeriod(periodIndex, period, setIds);
        period.isPlaceholder = true;
        return period;
    }

    @Override
    public final Timeline.Window getWindow(int windowIndex, Timeline.Window window, long defaultPositionUs) {
        timeline.getWindow(windowIndex, window, defaultPositionUs);
        window.isPlaceholder = true;
        return window;
    }

    public PlaceholderTimelineWrapper(Timeline timeline) {
        super(timeline);
    }
}
