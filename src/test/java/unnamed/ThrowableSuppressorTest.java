package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import org.junit.Test;

public class ThrowableSuppressorTest {

    /** A close that throws the very failure already pending is skipped (Throwable refuses self-suppression), leaving the pending failure unchanged. */
    @Test
    public void pendingFailureRethrownByCloseIsNotSuppressedOntoItself() {
        IOException pending = new IOException("read failed");
        IndexChecks.closeQuietly(() -> { throw pending; }, pending);
        assertEquals(0, pending.getSuppressed().length);
    }
}
