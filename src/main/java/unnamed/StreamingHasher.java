/*
 * Mixes a byte stream into two 64-bit lanes, 16 bytes at a time. update stages input in a 23-byte
 * little-endian buffer, flushBuffer drains every full block from it through processBlock, and
 * leftovers wait for the next call. The second constructor only stores its arguments into the same
 * fields, so buffer then holds a Format rather than a ByteBuffer.
 */
package unnamed;

import androidx.media3.common.Format;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StreamingHasher {
    public final Object buffer;
    public int length;
    public long v1;
    public long v2;

    public StreamingHasher() {
        this.buffer = ByteBuffer.allocate(23).order(ByteOrder.LITTLE_ENDIAN);
        this.v1 = 0L;
        this.v2 = 0L;
        this.length = 0;
    }

    public StreamingHasher(int i, Format format, long j, long j2) {
        this.length = i;
        this.buffer = format;
        this.v1 = j;
        this.v2 = j2;
    }

    /**
     * flip switches the buffer to reading, complete blocks are mixed, and compact moves the
     * leftover bytes (fewer than 16) to the front for writing.
     */
    public final void flushBuffer() {
        ByteBuffer byteBuffer = (ByteBuffer) this.buffer;
        byteBuffer.flip();
        while (byteBuffer.remaining() >= 16) {
            processBlock(byteBuffer);
        }
        byteBuffer.compact();
    }

    // Mixes one 16-byte block into the state
    public final void processBlock(ByteBuffer byteBuffer) {
        long j = byteBuffer.getLong();
        long j2 = byteBuffer.getLong();
        this.v1 = Long.rotateLeft(this.v1 ^ (5545529020109919103L * Long.rotateLeft(j * (-8663945395140668459L), 31)), 27);
        long j3 = this.v2;
        this.v1 = ((this.v1 + j3) * 5) + 1390208809;
        this.v2 = j3 ^ (Long.rotateLeft(j2 * 5545529020109919103L, 33) * (-8663945395140668459L));
        this.v2 = ((Long.rotateLeft(this.v2, 31) + this.v1) * 5) + 944331445;
        // length counts only bytes mixed as whole blocks, not those still waiting in the buffer.
        this.length += 16;
    }

    public final StreamingHasher update(byte[] bytes) {
        ByteBuffer input = ByteBuffer.wrap(bytes, 0, bytes.length).order(ByteOrder.LITTLE_ENDIAN);
        // Between calls fewer than 16 bytes are buffered. Input that fits is copied, and a flush
        // happens once less than 8 bytes of space remain, that is 16 or more buffered. Example: 20
        // bytes into an empty buffer leaves 3 spaces, so one block is mixed and 4 bytes are kept.
        if (input.remaining() <= ((ByteBuffer) this.buffer).remaining()) {
            ((ByteBuffer) this.buffer).put(input);
            if (((ByteBuffer) this.buffer).remaining() < 8) {
                flushBuffer();
            }
        } else {
            // Larger input first tops the buffer up to exactly 16 bytes. The input has enough
            // bytes for this because it exceeds the 23 - position free space. The buffer is then
            // mixed and emptied, blocks are mixed straight from the input, and the leftover of
            // under 16 bytes fits the empty buffer.
            int fill = 16 - ((ByteBuffer) this.buffer).position();
            for (int i = 0; i < fill; i++) {
                ((ByteBuffer) this.buffer).put(input.get());
            }
            flushBuffer();
            while (input.remaining() >= 16) {
                processBlock(input);
            }
            ((ByteBuffer) this.buffer).put(input);
        }
        return this;
    }
}
