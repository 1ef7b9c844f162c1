/*
 * Timeline wrapper whose periods always come back marked as placeholders.
 */
package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ForwardingTimeline;

public final class WindowTimeline extends ForwardingTimeline {
  public final Timeline.Window window = new Timeline.Window();

  public WindowTimeline(Timeline e) {
    super(e);
  }

  @Override
  public final Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean includeIds) {
    Timeline timeline = this.timeline;
    Timeline.Period result = timeline.getPeriod(periodIndex, period, includeIds);
    // The window field is reused on every call. A live window's period is rebuilt with Period.set
    // and placeholder true, while any other period has only the flag set, so both paths end with
    // isPlaceholder true.
    if (timeline.getWindow(result.windowIndex, this.window, 0L).isLive()) {
      result.set(period.id, period.uid, period.windowIndex, period.durationUs, period.positionInWindowUs, period.adPlaybackState, true);
    } else {
      result.isPlaceholder = true;
    }
    return result;
  }
}
