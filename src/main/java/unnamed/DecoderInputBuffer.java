/*
 * Decoder input holder that keeps a main byte buffer, an optional supplemental buffer, crypto
 * data, a timestamp and an end-of-stream flag. ensureSpace grows the main buffer on demand through
 * createBuffer and keeps bytes already written. clear and flipBuffers reset or flip both buffers
 * together between filling and reading.
 */
package unnamed;

import androidx.media3.common.MediaLibraryInfo;
import androidx.media3.decoder.CryptoInfo;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Holds input for a decoder.
 */
public class DecoderInputBuffer extends androidx.media3.decoder.Buffer {
    public final CryptoInfo cryptoInfo = new CryptoInfo();
    public final byte bufferMode;
    public final int padding;
    public ByteBuffer inputBuffer;
    public ByteBuffer supplementalBuffer;
    public Flags2 formatHolder;
    public long timeUs;
    public boolean endOfStream;

    static {
        MediaLibraryInfo.registerModule("media3.decoder");
    }

    public DecoderInputBuffer(int bufferMode, int padding) {
        this.bufferMode = (byte) bufferMode;
        this.padding = padding;
    }

    /**
     * Mode 1 gives a heap buffer and mode 2 a direct one. Any other mode forbids growth and throws
     * InsufficientCapacityException with the current and requested capacities.
     */
    public final ByteBuffer createBuffer(int capacity) {
        byte bufferMode = this.bufferMode;
        if (bufferMode == 1) {
            return ByteBuffer.allocate(capacity);
        } else if (bufferMode == 2) {
            return ByteBuffer.allocateDirect(capacity);
        } else {
            Buffer current = this.inputBuffer;
            int currentCapacity;
            if (current == null) {
                currentCapacity = 0;
            } else {
                currentCapacity = current.capacity();
            }

            throw new androidx.media3.decoder.DecoderInputBuffer.InsufficientCapacityException(currentCapacity, capacity);
        }
    }

    public final void ensureSpace(int capacity) {
        // Padding is added to every request, so with padding 8 a call for 100 bytes asks for 108.
        capacity += this.padding;
        ByteBuffer thisBuffer = this.inputBuffer;
        if (thisBuffer == null) {
            this.inputBuffer = this.createBuffer(capacity);
        } else {
            // Room is needed for the requested length after the data already written
            int position = thisBuffer.position();
            int required = capacity + position;
            // Example: position 50 and a request of 100 plus padding 8 need 158, so a 128-byte
            // buffer is replaced and a 200-byte one is kept.
            if (thisBuffer.capacity() < required) {
                ByteBuffer newBuffer = this.createBuffer(required);
                // Byte order is kept, and the bytes already written are flipped to read from the
                // start and copied in, so the new buffer's position ends right after them.
                newBuffer.order(thisBuffer.order());
                if (position > 0) {
                    ((Buffer) thisBuffer).flip();
                    newBuffer.put(thisBuffer);
                }

                this.inputBuffer = newBuffer;
            }
        }
    }

    @Override
    public void clear() {
        super.clear();
        ByteBuffer buffer = this.inputBuffer;
        if (buffer != null) {
            ((Buffer) buffer).clear();
        }

        buffer = this.supplementalBuffer;
        if (buffer != null) {
            ((Buffer) buffer).clear();
        }

        this.endOfStream = false;
    }

    public final void flipBuffers() {
        ByteBuffer buffer = this.inputBuffer;
        if (buffer != null) {
            ((Buffer) buffer).flip();
        }

        buffer = this.supplementalBuffer;
        if (buffer != null) {
            ((Buffer) buffer).flip();
        }
    }
}
