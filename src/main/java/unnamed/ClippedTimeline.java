/*
 * Wraps a timeline that has one window and one period so that it exposes only the span between a
 * start and an end time in microseconds. The constructor checks and clamps the requested bounds
 * once and stores them in final fields. On each call, getWindow and getPeriod rewrite the wrapped
 * timeline's window or period in place, shifting positions by the clipped start and replacing
 * durations with the clipped length. An end of Long.MIN_VALUE means the clip runs to the window's
 * own end.
 */
package unnamed;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.C;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.source.ClippingMediaSource.IllegalClippingException;
import androidx.media3.exoplayer.source.ForwardingTimeline;

public final class ClippedTimeline
extends ForwardingTimeline {
    public final boolean isSeekable;
    public final long windowEndUs;
    public final long windowStartUs;
    public final long durationUs;

    public ClippedTimeline(Timeline timeline, long startUs, long endUs, boolean allowUnseekable) throws IllegalClippingException {
        super(timeline);
        // An explicit end before the start fails with reason 2; Long.MIN_VALUE marks an open end
        // and skips this check.
        if (endUs != Long.MIN_VALUE && endUs < startUs) {
            throw new IllegalClippingException(2, startUs, endUs);
        }
        int windowCount = timeline.getWindowCount();
        boolean seekable = false;
        // Any other number of windows or periods fails with reason 0.
        if (windowCount != 1 || timeline.getPeriodCount() != 1) {
            throw new IllegalClippingException(0);
        }
        Timeline.Window window = timeline.getWindow(0, new Timeline.Window(), 0L);
        long clippedStartUs = Math.max(0L, startUs);
        // A start above zero needs a seekable window unless the caller allows unseekable clips or
        // the window is a placeholder; otherwise it fails with reason 1.
        if (!allowUnseekable && !window.isPlaceholder && clippedStartUs != 0L && !window.isSeekable) {
            throw new IllegalClippingException(1);
        }
        long clippedEndUs;
        // An open end takes the window's duration, which can itself be C.TIME_UNSET.
        if (endUs == Long.MIN_VALUE) {
            clippedEndUs = window.durationUs;
        } else {
            clippedEndUs = Math.max(0L, endUs);
        }
        long windowDurationUs = window.durationUs;
        // With a known duration, the end is clamped to it and the start to the end: start
        // 5_000_000, end 20_000_000 on a 10_000_000 window gives 10_000_000 to 10_000_000, an
        // empty clip.
        if (windowDurationUs != C.TIME_UNSET) {
            if (clippedEndUs > windowDurationUs) {
                clippedEndUs = windowDurationUs;
            }
            if (clippedStartUs > clippedEndUs) {
                clippedStartUs = clippedEndUs;
            }
        }
        this.windowStartUs = clippedStartUs;
        this.windowEndUs = clippedEndUs;
        long end = this.windowEndUs;
        // The duration stays unset when the end is unset.
        this.durationUs = end != C.TIME_UNSET ? this.windowEndUs - this.windowStartUs : C.TIME_UNSET;
        // getWindow reports this value as the window's isDynamic: it is true only for a dynamic
        // window whose clip runs to an unknown end or to the window's actual end.
        this.isSeekable = window.isDynamic && (end == C.TIME_UNSET || windowDurationUs != C.TIME_UNSET && this.windowEndUs == windowDurationUs) ? true : seekable;
    }

    @Override
    public final Timeline.Period getPeriod(int n, Timeline.Period period, boolean bl) {
        timeline.getPeriod(0, period, bl);
        // The period position becomes relative to the clipped start: a period at 0 with a start of
        // 2_000_000 sits at -2_000_000, and its duration becomes durationUs + 2_000_000.
        long positionUs = period.positionInWindowUs - this.windowStartUs;
        long duration = this.durationUs;
        long periodDurationUs = duration != C.TIME_UNSET ? duration - positionUs : C.TIME_UNSET;
        // Fills the caller's Period in place with window index 0 and no ads, and returns that same
        // object.
        period.set(period.id, period.uid, 0, periodDurationUs, positionUs, AdPlaybackState.NONE, false);
        return period;
    }

    @Override
    public final Timeline.Window getWindow(int n, Timeline.Window window, long l) {
        // Reads window 0 of the wrapped timeline whatever index is asked for, with a
        // default-position projection of 0.
        this.timeline.getWindow(0, window, 0L);
        long offsetUs = window.positionInFirstPeriodUs;
        long startUs = this.windowStartUs;
        window.positionInFirstPeriodUs = offsetUs + startUs;
        window.durationUs = this.durationUs;
        window.isDynamic = this.isSeekable;
        long defaultPositionUs = window.defaultPositionUs;
        // The default position is clamped into the clipped range and made relative to the start:
        // default 1_000_000, start 3_000_000 and end 8_000_000 give 3_000_000 - 3_000_000 = 0.
        if (defaultPositionUs != C.TIME_UNSET) {
            long max = Math.max(defaultPositionUs, startUs);
            window.defaultPositionUs = max;
            long endUs = this.windowEndUs;
            window.defaultPositionUs = (endUs != C.TIME_UNSET ? Math.min(max, endUs) : max) - startUs;
        }
        // Wall-clock start times shift by the clip start converted to milliseconds; times that are
        // unset stay unset.
        long startMs = Util.usToMs(startUs);
        long presentationStartMs = window.presentationStartTimeMs;
        if (presentationStartMs != C.TIME_UNSET) {
            window.presentationStartTimeMs = presentationStartMs + startMs;
        }
        long windowStartMs = window.windowStartTimeMs;
        if (windowStartMs != C.TIME_UNSET) {
            window.windowStartTimeMs = windowStartMs + startMs;
        }
        return window;
    }
}
