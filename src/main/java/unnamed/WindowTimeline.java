package unnamed;

public final class WindowTimeline extends TimelineWrapper {
  public final TimelineWindow window = new TimelineWindow();

  public WindowTimeline(EventResult e) {
    super(e);
  }

  @Override
  public final TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean includeIds) {
    EventResult timeline = this.timeline;
    TimelinePeriod result = timeline.getPeriod(periodIndex, period, includeIds);
    // The window is read into the reused window field. Without a live configuration, the period is
    // only flagged as a placeholder.
    if (timeline.getWindow(result.windowIndex, this.window, 0L).hasLiveConfiguration()) {
      result.set(period.id, period.uid, period.windowIndex, period.durationUs, period.positionInWindowUs, true);
    } else {
      result.isPlaceholder = true;
    }
    return result;
  }
}
