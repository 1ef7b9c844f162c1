package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class DiscardingSampleSinkTest {

    /** Reads at most a buffer's worth; end of input gives -1 when allowed and fails otherwise. */
    @Test
    public void readsAtMostBufferAndHandlesEndOfInput() throws Exception {
        DiscardingSampleSink sink = new DiscardingSampleSink();
        assertEquals(4096, sink.readSamples((data, offset, length) -> length, 10_000, false));
        StreamReader ended = (data, offset, length) -> -1;
        assertEquals(-1, sink.readSamples(ended, 10, true));
        assertThrows(java.io.EOFException.class, () -> sink.readSamples(ended, 10, false));
    }
}
