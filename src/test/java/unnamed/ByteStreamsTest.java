package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;

import org.junit.Test;

public class ByteStreamsTest {

    /** A stream that hands out a few bytes per read is read whole across growing chunks, the last one partly filled. */
    @Test
    public void readsAStreamWholeAcrossChunks() throws Exception {
        byte[] data = new byte[3000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 31);
        }
        FilterInputStream trickle = new FilterInputStream(new ByteArrayInputStream(data)) {
            @Override
            public int read(byte[] b, int off, int len) throws java.io.IOException {
                return super.read(b, off, Math.min(len, 7));
            }
        };
        assertArrayEquals(data, ByteStreams.readAllBytes(trickle));
        assertEquals(0, ByteStreams.readAllBytes(new ByteArrayInputStream(new byte[0])).length);
    }
}
