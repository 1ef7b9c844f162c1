/*
 * Declares a playback position source that reports position, duration and playing state, takes
 * seeks and is fed loading events.
 */
package unnamed;

import androidx.media3.exoplayer.LoadingInfo;

public interface PositionSource {
    boolean handleEvent(LoadingInfo envelope);

    long getPositionMs();

    long getDurationMs();

    boolean isPlaying();

    void seekTo(long positionMs);
}
