package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class OpenOnReadInputStreamTest {

    /** Byte source counting how often it is opened and closed. */
    private static final class CountingSource implements ReadableSource {
        final ByteArrayInputStream in = new ByteArrayInputStream(new byte[]{(byte) 0xF0, 7, 8});
        int opens;
        int closes;

        @Override public long open(SourceSpec spec) { opens++; return 3; }
        @Override public int read(byte[] buffer, int offset, int length) { return in.read(buffer, offset, length); }
        @Override public void close() { closes++; }
    }

    /** The first read opens the source once; a single byte reads unsigned, -1 at the end; close runs once and later reads fail. */
    @Test
    public void opensLazilyAndClosesOnce() throws Exception {
        CountingSource source = new CountingSource();
        OpenOnReadInputStream stream = new OpenOnReadInputStream(source, new SourceSpec());
        assertEquals(0, source.opens);
        assertEquals(0xF0, stream.read());
        byte[] rest = new byte[4];
        assertEquals(2, stream.read(rest));
        assertEquals(8, rest[1]);
        assertEquals(-1, stream.read());
        assertEquals(1, source.opens);
        stream.close();
        stream.close();
        assertEquals(1, source.closes);
        try {
            stream.read();
            fail("read after close");
        } catch (IllegalStateException expected) {
        }
    }
}
