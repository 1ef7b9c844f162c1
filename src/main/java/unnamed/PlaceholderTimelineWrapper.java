package unnamed;

/**
 * Passes periods and windows through from the wrapped timeline but marks each one as a
 * placeholder.
 */
public final class PlaceholderTimelineWrapper extends TimelineBase {

    @Override
    public final TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
        timeline.getPeriod(periodIndex, period, setIds);
        period.isPlaceholder = true;
        return period;
    }

    @Override
    public final TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionUs) {
        timeline.getWindow(windowIndex, window, defaultPositionUs);
        window.isPlaceholder = true;
        return window;
    }

    public PlaceholderTimelineWrapper(MediaTimeline timeline) {
        super(timeline);
    }
}
