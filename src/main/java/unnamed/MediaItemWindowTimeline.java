package unnamed;

/**
 * Timeline wrapper that reports the given media item for every window.
 */
public final class MediaItemWindowTimeline extends TimelineWrapper {

  public final MediaItem2 mediaItem;

  public MediaItemWindowTimeline(EventResult timeline, MediaItem2 mediaItem) {
    super(timeline);
    this.mediaItem = mediaItem;
  }

  @Override
  public final TimelineWindow getWindow(
      int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
    super.getWindow(windowIndex, window, defaultPositionProjectionUs);
    window.mediaItem = mediaItem;
    return window;
  }
}
