/*
 * Reports a media playback position in microseconds. The position is a stored base plus, while
 * running, the real time elapsed since startTime, scaled by the current playback speed.
 * setBaseElapsed and setPlaybackParameters restart the time origin, so a later speed change never
 * rescales time that already passed. rate must hold PlaybackParameters before getPositionUs is
 * called while running.
 */
package unnamed;

import android.os.SystemClock;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.MediaClock;

public final class ElapsedTimer implements MediaClock {
    /**
     * Position in microseconds as of startTime, which is in elapsedRealtime milliseconds; returned
     * unchanged while stopped.
     */
    public long baseElapsed;
    public long startTime;
    public boolean running;
    public Object clock;
    public Object rate;

    /**
     * While running, the time origin is reset too, so time elapsed before this call is not added
     * on top of the new base.
     */
    public final void setBaseElapsed(long positionUs) {
        this.baseElapsed = positionUs;
        if (this.running) {
            ((Clock) this.clock).getClass();
            this.startTime = SystemClock.elapsedRealtime();
        }
    }

    public final void start() {
        if (this.running) {
            return;
        }
        ((Clock) this.clock).getClass();
        this.startTime = SystemClock.elapsedRealtime();
        this.running = true;
    }

    @Override
    public final PlaybackParameters getPlaybackParameters() {
        return (PlaybackParameters) this.rate;
    }

    @Override
    public final void setPlaybackParameters(PlaybackParameters playbackParams) {
        if (this.running) {
            // Folds the time played at the old speed into the base before the new speed applies,
            // so the reported position does not jump.
            setBaseElapsed(getPositionUs());
        }
        this.rate = playbackParams;
    }

    @Override
    public final boolean hasSkippedSilenceSinceLastCall() {
        return false;
    }

    @Override
    public final long getPositionUs() {
        long baseElapsed = this.baseElapsed;
        if (this.running) {
            ((Clock) this.clock).getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime() - this.startTime;
            PlaybackParameters playbackParams = (PlaybackParameters) this.rate;
            // Example: base 2_000_000 µs, speed 1.0, 500 ms since startTime gives 500_000 +
            // 2_000_000 = 2_500_000 µs.
            return (playbackParams.speed == 1.0f ? Util.msToUs(elapsedRealtime) : playbackParams.getMediaTimeUsForPlayoutTimeMs(elapsedRealtime)) + baseElapsed;
        }
        return baseElapsed;
    }
}
