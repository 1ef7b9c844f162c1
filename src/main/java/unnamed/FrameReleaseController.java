/*
 * Decides for each video frame whether it should be released, held, dropped, or skipped, and
 * computes its release time. decideRender feeds each new input timestamp to a pair of frame-rate
 * matchers in frameTracker and measures how early the frame is at the current speed. It then
 * applies playbackMode, smooths the release time with the estimated frame duration, and snaps it
 * to the display's vsync grid. It writes the early time in microseconds to
 * decision.defaultInterval and the release time in nanoseconds to decision.minimumInterval.
 * startTracking and stopTracking toggle isActive and the display and vsync listeners, and
 * setPlaybackSpeed resets the smoothing anchors.
 */
package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.media3.common.util.Util;

public final class FrameReleaseController {
    public final SourceHolder listener;
    public final FrameTimingHelper frameTracker;
    /**
     * Holds microseconds of elapsed realtime taken when startTracking ran. Mode 3 measures time
     * since start against it.
     */
    public long startTimeMs;
    /**
     * Expected values are 0 to 3; decideRender fails any other value. restrictMode can only lower
     * it.
     */
    public int playbackMode;
    /**
     * Uses -9223372036854775807L as the unset sentinel. The first decideRender call anchors it,
     * and frames at exactly this position return 5 before any release-time work.
     */
    public long anchorPositionUs;
    /**
     * Lets the estimator update run once per distinct input position, even if decideRender is
     * called repeatedly for the same frame.
     */
    public long lastInputPositionUs;
    public float playbackSpeed;
    public TimeSource clock;
    public boolean isActive;

    public FrameReleaseController(Context context, SourceHolder listener) {
        this.listener = listener;
        frameTracker = new FrameTimingHelper(context);
        playbackMode = 0;
        anchorPositionUs = -9223372036854775807L;
        lastInputPositionUs = -9223372036854775807L;
        playbackSpeed = 1.0f;
        clock = TimeSource.DEFAULT;
    }

    /**
     * The mode can only go down. For example, 3 then restrictMode(1) gives 1, and a later
     * restrictMode(2) leaves it at 1.
     */
    public final void restrictMode(int newMode) {
        playbackMode = Math.min(playbackMode, newMode);
    }

    public final int decideRender(long inputPositionUs, long positionUs, long loopingPeriodUs, long videoPeriodUs, boolean forceRender, MotionPhotoInfo decision) {
        // Both outputs start as the unset sentinel. An early return from the mode checks leaves
        // minimumInterval unset.
        decision.defaultInterval = -9223372036854775807L;
        decision.minimumInterval = -9223372036854775807L;
        if (anchorPositionUs == -9223372036854775807L) {
            anchorPositionUs = positionUs;
        }
        if (lastInputPositionUs != inputPositionUs) {
            FrameTimingHelper frameTracker = this.frameTracker;
            // Saves the last adjusted anchor as pending before frameIndex advances, so the
            // prediction further down can extrapolate from it.
            if (frameTracker.lastAdjustedFrameIndex != -1L) {
                frameTracker.pendingLastAdjustedFrameIndex = frameTracker.lastAdjustedFrameIndex;
                frameTracker.pendingLastAdjustedReleaseTimeNs = frameTracker.lastAdjustedReleaseTimeNs;
            }
            frameTracker.frameIndex++;
            PreferenceLong inputEventTimeIntervalProvider = frameTracker.frameRateEstimator;
            // Input positions are microseconds; the matchers work in nanoseconds.
            long inputEventTimeNs = inputPositionUs * 1000L;
            ((FrameMatcher) inputEventTimeIntervalProvider.key).onNextFrame(inputEventTimeNs);
            // key is the active matcher and preferences is a candidate matcher, and loaded marks
            // whether the candidate is running. When the active matcher is not synced and a
            // previous timestamp exists, the candidate is started again from that timestamp unless
            // it is already running with a non-outlier last frame. It is then fed the current
            // frame.
            if (((FrameMatcher) inputEventTimeIntervalProvider.key).isSynced()) {
                inputEventTimeIntervalProvider.loaded = false;
            } else if (inputEventTimeIntervalProvider.value != -9223372036854775807L) {
                if (inputEventTimeIntervalProvider.loaded) {
                    FrameMatcher pendingMatcher = (FrameMatcher) inputEventTimeIntervalProvider.preferences;
                    long frameCount = pendingMatcher.frameCount;
                    boolean lastFrameIsOutlier = false;
                    // Outlier flags live in a 15-slot ring, so the last frame's slot is
                    // (frameCount - 1) % 15. For example, frameCount 16 reads slot 0.
                    if (frameCount != 0 && pendingMatcher.recentFrameOutlierFlags[(int) ((frameCount - 1) % ((long) 15))]) {
                        lastFrameIsOutlier = true;
                    }
                    if (lastFrameIsOutlier) {
                        ((FrameMatcher) inputEventTimeIntervalProvider.preferences).reset();
                        ((FrameMatcher) inputEventTimeIntervalProvider.preferences).onNextFrame(inputEventTimeIntervalProvider.value);
                    }
                } else {
                    ((FrameMatcher) inputEventTimeIntervalProvider.preferences).reset();
                    ((FrameMatcher) inputEventTimeIntervalProvider.preferences).onNextFrame(inputEventTimeIntervalProvider.value);
                }
                inputEventTimeIntervalProvider.loaded = true;
                ((FrameMatcher) inputEventTimeIntervalProvider.preferences).onNextFrame(inputEventTimeNs);
            }
            // Once the candidate syncs, the two matchers swap roles and the old active matcher
            // becomes the spare candidate.
            if (inputEventTimeIntervalProvider.loaded && ((FrameMatcher) inputEventTimeIntervalProvider.preferences).isSynced()) {
                FrameMatcher jitterBufferPreferences = (FrameMatcher) inputEventTimeIntervalProvider.key;
                inputEventTimeIntervalProvider.key = (FrameMatcher) inputEventTimeIntervalProvider.preferences;
                inputEventTimeIntervalProvider.preferences = jitterBufferPreferences;
                inputEventTimeIntervalProvider.loaded = false;
            }
            inputEventTimeIntervalProvider.value = inputEventTimeNs;
            // Counts frames since the active matcher was last synced, and resets to 0 whenever it
            // is synced.
            inputEventTimeIntervalProvider.defaultValue = ((FrameMatcher) inputEventTimeIntervalProvider.key).isSynced() ? 0 : inputEventTimeIntervalProvider.defaultValue + 1;
            frameTracker.onNextFrame();
            lastInputPositionUs = inputPositionUs;
        }
        // Gives the time until the frame in real microseconds at the current speed. For example,
        // input 1,040,000, position 1,000,000 and speed 2 give 20,000.
        long elapsedSinceLastFrame = (long) ((inputPositionUs - positionUs) / (double) playbackSpeed);
        if (this.isActive) {
            clock.getClass();
            long elapsedRealtimeUs = Util.msToUs(SystemClock.elapsedRealtime());
            // When active, loopingPeriodUs is treated as a realtime microsecond stamp, and time
            // spent since then is subtracted. Continuing the example, 5,000 µs elapsed leaves
            // 15,000.
            elapsedSinceLastFrame -= elapsedRealtimeUs - loopingPeriodUs;
        }
        decision.defaultInterval = elapsedSinceLastFrame;
        int i = playbackMode;
        // Mode 0 returns 0 while active, and mode 1 always returns 0. Mode 2 returns 0 once
        // positionUs reaches videoPeriodUs. Mode 3 returns 0 only when active, more than 30 ms
        // late, and more than 100 ms after startTracking. Otherwise control falls through to
        // normal scheduling.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        StateChecks.fail();
                        return 0;
                    }
                    clock.getClass();
                    long elapsedRealtimeUs = Util.msToUs(SystemClock.elapsedRealtime());
                    elapsedRealtimeUs -= startTimeMs;
                    if (this.isActive && elapsedSinceLastFrame < -30000 && elapsedRealtimeUs > 100000) {
                        return 0;
                    }
                } else if (positionUs >= videoPeriodUs) {
                    return 0;
                }
            } else {
                return 0;
            }
        } else if (this.isActive) {
            return 0;
        }
        // When not active, or while still at the anchor position, this returns 5 without computing
        // a release time.
        if (!this.isActive || positionUs == this.anchorPositionUs) {
            return 5;
        }
        clock.getClass();
        long elapsedRealtimeNs = System.nanoTime();
        FrameTimingHelper frameTracker = this.frameTracker;
        // This is the raw release time: the current nanoTime plus the early time converted from
        // microseconds to nanoseconds.
        long unadjustedFrameReleaseTimeNs = elapsedRealtimeNs + decision.defaultInterval * 1000L;
        // The prediction runs only with a pending anchor and a synced estimator, so the inner
        // isSynced check here always passes. Average frame time is the matched duration sum
        // divided by the match count, or 0 when there are no matches.
        if (frameTracker.pendingLastAdjustedFrameIndex != -1L && ((FrameMatcher) frameTracker.frameRateEstimator.key).isSynced()) {
            PreferenceLong estimator = frameTracker.frameRateEstimator;
            long frameTimeNs;
            if (((FrameMatcher) estimator.key).isSynced()) {
                FrameMatcher matcher = (FrameMatcher) estimator.key;
                long matchingFrameCount = matcher.matchingFrameCount;
                frameTimeNs = matchingFrameCount == 0L ? 0L : matcher.matchingFrameDurationSum / matchingFrameCount;
            } else {
                frameTimeNs = -9223372036854775807L;
            }
            // For example, pending release 1,000,000,000 ns, two frames since, and 16,666,666 ns
            // frames at speed 1 predict 1,033,333,332 ns.
            long adjustedFrameReleaseTimeNs = frameTracker.pendingLastAdjustedReleaseTimeNs + (long) ((frameTracker.frameIndex - frameTracker.pendingLastAdjustedFrameIndex) * frameTimeNs / frameTracker.playbackSpeed);
            // If the prediction is more than 20 ms off the raw time, the anchors are reset and the
            // raw time is kept. Otherwise the smoother predicted time replaces it.
            if (Math.abs(unadjustedFrameReleaseTimeNs - adjustedFrameReleaseTimeNs) > 20000000) {
                frameTracker.frameIndex = 0L;
                frameTracker.pendingLastAdjustedFrameIndex = -1L;
                frameTracker.lastAdjustedFrameIndex = -1L;
            } else {
                unadjustedFrameReleaseTimeNs = adjustedFrameReleaseTimeNs;
            }
        }
        // The adjusted time becomes the anchor that the next frame's prediction extrapolates from.
        frameTracker.lastAdjustedFrameIndex = frameTracker.frameIndex;
        frameTracker.lastAdjustedReleaseTimeNs = unadjustedFrameReleaseTimeNs;
        if (frameTracker.vsyncSampler != null && frameTracker.vsyncDurationNs != -9223372036854775807L) {
            VsyncSampler sampler = frameTracker.vsyncSampler;
            if (sampler.sampledVsyncTimeNs != -9223372036854775807L) {
                long vsyncDurationNs = frameTracker.vsyncDurationNs;
                long sampledVsyncTimeNs = sampler.sampledVsyncTimeNs;
                // Snaps to the vsync grid that has its origin at sampledVsyncTimeNs, picking the
                // nearer boundary (a tie goes to the earlier one) and then subtracting
                // vsyncOffsetNs. For example, sample 0, period 16,000,000 and release 20,000,000
                // give boundaries 16,000,000 and 32,000,000, so 16,000,000 is chosen.
                long snappedAfterNs = ((unadjustedFrameReleaseTimeNs - sampledVsyncTimeNs) / vsyncDurationNs) * vsyncDurationNs + sampledVsyncTimeNs;
                long snappedBeforeNs;
                if (unadjustedFrameReleaseTimeNs <= snappedAfterNs) {
                    snappedBeforeNs = snappedAfterNs - vsyncDurationNs;
                } else {
                    snappedBeforeNs = snappedAfterNs;
                    snappedAfterNs += vsyncDurationNs;
                }
                unadjustedFrameReleaseTimeNs = (snappedAfterNs - unadjustedFrameReleaseTimeNs >= unadjustedFrameReleaseTimeNs - snappedBeforeNs ? snappedBeforeNs : snappedAfterNs) - frameTracker.vsyncOffsetNs;
            }
        }
        decision.minimumInterval = unadjustedFrameReleaseTimeNs;
        // The early time is recomputed from the snapped release time, so the thresholds below use
        // the final schedule.
        long earlyUs = (unadjustedFrameReleaseTimeNs - elapsedRealtimeNs) / 1000L;
        decision.defaultInterval = earlyUs;
        // More than 500 ms late and not forced: the stream skips to the position relative to
        // streamOffsetUs. If it skipped anything, counters are updated, an active codec is
        // flushed, the drop listener is told, and 4 is returned. A skip of zero falls through.
        if (earlyUs < -500000 && !forceRender) {
            SkippableStream stream = this.listener.stream;
            stream.getClass();
            int skipped = stream.skip(positionUs - this.listener.streamOffsetUs);
            if (skipped != 0) {
                this.listener.counters.skippedInputBufferCount++;
                this.listener.updateDroppedCounts(skipped, this.listener.buffersInCodecCount);
                if (this.listener.isCodecActive()) {
                    this.listener.flushCodec();
                }
                FrameDropListener dropListener = this.listener.frameDropListener;
                if (dropListener != null) {
                    dropListener.onFramesDropped(false);
                }
                return 4;
            }
        }
        // More than 30 ms late and not forced returns 2. Otherwise more than 50 ms early returns
        // 5, and anything else returns 1.
        if (decision.defaultInterval < -30000 && !forceRender) {
            return 2;
        }
        return decision.defaultInterval > 50000 ? 5 : 1;
    }

    /**
     * Marks tracking active, stamps the start time, and clears the smoothing anchors. With a
     * display helper it also tells the vsync sampler to start and listens for display changes. It
     * must run on a thread with a Looper, since the check below rejects a null looper. A display
     * helper without a vsync sampler throws at sampler.getClass().
     */
    public final void startTracking() {
        this.isActive = true;
        clock.getClass();
        this.startTimeMs = Util.msToUs(SystemClock.elapsedRealtime());
        FrameTimingHelper frameTracker = this.frameTracker;
        frameTracker.started = true;
        frameTracker.frameIndex = 0L;
        frameTracker.pendingLastAdjustedFrameIndex = -1L;
        frameTracker.lastAdjustedFrameIndex = -1L;
        DisplayHelper helper = frameTracker.displayHelper;
        if (helper != null) {
            DisplayManager displayManager = helper.displayManager;
            VsyncSampler sampler = frameTracker.vsyncSampler;
            sampler.getClass();
            sampler.handler.sendEmptyMessage(2);
            Looper looper = Looper.myLooper();
            Preconditions2.checkNotNull(looper);
            displayManager.registerDisplayListener(helper, new Handler(looper, null));
            FrameTimingHelper.updateDisplay(helper.owner, displayManager.getDisplay(0));
        }
        frameTracker.updateSurfaceFrameRate(false);
    }

    /**
     * Reverses startTracking: it clears the active state, unregisters the display listener, and
     * sends message 3 to the vsync sampler before frameTracker.onStopped runs.
     */
    public final void stopTracking() {
        this.isActive = false;
        FrameTimingHelper frameTracker = this.frameTracker;
        frameTracker.started = false;
        DisplayHelper helper = frameTracker.displayHelper;
        if (helper != null) {
            helper.displayManager.unregisterDisplayListener(helper);
            VsyncSampler sampler = frameTracker.vsyncSampler;
            sampler.getClass();
            sampler.handler.sendEmptyMessage(3);
        }
        frameTracker.onStopped();
    }

    /**
     * Speed must be positive. Setting the same speed again does nothing. A new speed resets the
     * anchors, because predicted release times divide by speed and old anchors would extrapolate
     * wrongly.
     */
    public final void setPlaybackSpeed(float speed) {
        Preconditions2.checkArgument(speed > 0.0f);
        if (speed == this.playbackSpeed) {
            return;
        }
        this.playbackSpeed = speed;
        FrameTimingHelper frameTracker = this.frameTracker;
        frameTracker.playbackSpeed = speed;
        frameTracker.frameIndex = 0L;
        frameTracker.pendingLastAdjustedFrameIndex = -1L;
        frameTracker.lastAdjustedFrameIndex = -1L;
        frameTracker.updateSurfaceFrameRate(false);
    }
}
