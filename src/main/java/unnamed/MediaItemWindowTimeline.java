/*
 * Wraps another timeline, with ForwardingTimeline delegating every call, and changes only the
 * media item of each window it returns.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ForwardingTimeline;

/**
 * Timeline wrapper that reports the given media item for every window.
 */
public final class MediaItemWindowTimeline extends ForwardingTimeline {

  public final MediaItem mediaItem;

  public MediaItemWindowTimeline(Timeline timeline, MediaItem mediaItem) {
    super(timeline);
    this.mediaItem = mediaItem;
  }

  @Override
  public final Timeline.Window getWindow(
      int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
    // The wrapped timeline fills the window first, so the assignment after it replaces the
    // delegate's own media item.
    super.getWindow(windowIndex, window, defaultPositionProjectionUs);
    window.mediaItem = mediaItem;
    return window;
  }
}
