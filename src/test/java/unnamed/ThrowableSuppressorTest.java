package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Run in the Android sandbox: a failure here reaches PlatformInfo, whose Build.VERSION read outside
// it breaks android.os.Build for every later test in the same JVM.
@RunWith(RobolectricTestRunner.class)
public class ThrowableSuppressorTest {

    /** A close that throws the very failure already pending is skipped (Throwable refuses self-suppression), leaving the pending failure unchanged. */
    @Test
    public void pendingFailureRethrownByCloseIsNotSuppressedOntoItself() {
        IOException pending = new IOException("read failed");
        IndexChecks.closeQuietly(() -> { throw pending; }, pending);
        assertEquals(0, pending.getSuppressed().length);
    }
}
