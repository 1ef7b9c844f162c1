/*
 * Holds timing state in one of two shapes: source and destination ByteBuffers with a frame
 * position, nano time and offset, or an AudioTrack paired with a fresh AudioTimestamp.
 */
package unnamed;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

import java.nio.ByteBuffer;

public final class TimestampHolder {
    /**
     * Typed Object so it can hold either constructor's ByteBuffer or AudioTrack.
     */
    public final Object forCodecXs5Or720PAndAbove;
    public final Object timestamp;
    public long framePosition;
    public long nanoTime;
    public long timeOffset;

    public TimestampHolder(ByteBuffer src, long framePosition, long nanoTime, long timeOffset, ByteBuffer dst) {
        this.forCodecXs5Or720PAndAbove = src;
        this.framePosition = framePosition;
        this.nanoTime = nanoTime;
        this.timeOffset = timeOffset;
        this.timestamp = dst;
    }

    /**
     * framePosition, nanoTime and timeOffset stay at their default of zero here.
     */
    public TimestampHolder(AudioTrack track) {
        this.forCodecXs5Or720PAndAbove = track;
        this.timestamp = new AudioTimestamp();
    }
}
