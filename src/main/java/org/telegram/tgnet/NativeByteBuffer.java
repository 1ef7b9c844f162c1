/*
 * Holds TL data in a heap ByteBuffer whose size is fixed at creation; writing past that size makes
 * ByteBuffer throw instead of growing.
 */
package org.telegram.tgnet;

import java.nio.ByteBuffer;

/** TL data over a little-endian {@link ByteBuffer} of fixed size. */
public class NativeByteBuffer extends AbstractSerializedData {
    public ByteBuffer buffer;

    public NativeByteBuffer(int size) {
        buffer = ByteBuffer.allocate(Math.max(size, 0));
        buffer.order(java.nio.ByteOrder.LITTLE_ENDIAN);
    }

    @Override
    protected void putByte(int b) {
        buffer.put((byte) b);
    }

    @Override
    protected int getByte(boolean exception) {
        if (!buffer.hasRemaining()) {
            if (exception) throw new RuntimeException("read out of bounds");
            return -1;
        }
        // Masked so bytes read as 0 to 255, which keeps -1 free to mark the end.
        return buffer.get() & 0xff;
    }

    public byte[] toByteArray() {
        // Copies from 0 to the limit whatever the position, then puts the position back; on a new
        // buffer the limit is the full size, unwritten zeros included.
        byte[] b = new byte[buffer.limit()];
        int pos = buffer.position();
        buffer.position(0);
        buffer.get(b);
        buffer.position(pos);
        return b;
    }

    public void rewind() {
        buffer.rewind();
    }

    public void reuse() {
    }

    public int length() {
        return buffer.limit();
    }

    public int remaining() {
        return buffer.remaining();
    }

    public void skip(int count) {
        buffer.position(buffer.position() + count);
    }

    public int getPosition() {
        return buffer.position();
    }
}
