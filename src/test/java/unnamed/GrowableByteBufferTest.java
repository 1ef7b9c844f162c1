package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class GrowableByteBufferTest {

    /** Ints and longs go out big-endian after earlier bytes, growing the array past its start size. */
    @Test
    public void writesBigEndianAndGrows() {
        GrowableByteBuffer buffer = new GrowableByteBuffer(2);
        buffer.write(0x7F);
        buffer.writeInt(0x01020304);
        buffer.writeLong(0x1122334455667788L);
        buffer.write(new byte[] {9, 8, 7, 6}, 1, 2);
        assertEquals(15, buffer.count);
        assertArrayEquals(new byte[] {0x7F, 1, 2, 3, 4, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, (byte) 0x88, 8, 7},
                Arrays.copyOf(buffer.buffer, buffer.count));

        // A need just past the length doubles it; a need beyond double is taken as is.
        GrowableByteBuffer sized = new GrowableByteBuffer(10);
        sized.ensureCapacity(11);
        assertEquals(20, sized.buffer.length);
        sized.ensureCapacity(50);
        assertEquals(50, sized.buffer.length);

        buffer.reset();
        buffer.writeInt(-1);
        assertEquals(4, buffer.count);
        assertEquals((byte) 0xFF, buffer.buffer[0]);
    }
}
