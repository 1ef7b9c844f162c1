/*
 * Holds a codec output byte buffer together with the MediaCodec buffer info describing it.
 */
package unnamed;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public final class OutputBuffer {
    public final ByteBuffer buffer;
    public final MediaCodec.BufferInfo info;

    public OutputBuffer(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        this.buffer = buffer;
        this.info = info;
    }
}
