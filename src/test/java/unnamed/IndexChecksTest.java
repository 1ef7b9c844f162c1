/*
 * Checks the exact messages IndexChecks puts in IndexOutOfBoundsException for element and range
 * checks. Also checks how closeQuietly treats a failing Closeable with and without a pending
 * throwable.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.Closeable;
import java.io.IOException;

import org.junit.Test;

public class IndexChecksTest {

    /**
     * Runs a check and returns the message of the IndexOutOfBoundsException it throws, or null if
     * it passes. Any other exception escapes to the test.
     */
    private static String failure(Runnable check) {
        try {
            check.run();
        } catch (IndexOutOfBoundsException e) {
            return e.getMessage();
        }
        return null;
    }

    /** Element indexes stop before size, range ends may equal it; a range names the bad bound first. */
    @Test
    public void boundsAndMessages() {
        // Index 4 of size 5 and the range 2 to 5 of size 5 are the valid edges and must not throw.
        IndexChecks.checkElementIndex(4, 5);
        IndexChecks.checkPositionIndexes(2, 5, 5);
        assertEquals("index (5) must be less than size (5)", failure(() -> IndexChecks.checkElementIndex(5, 5)));
        assertEquals("index (-1) must not be negative", failure(() -> IndexChecks.checkElementIndex(-1, 5)));
        assertEquals("start index (-1) must not be negative", failure(() -> IndexChecks.checkPositionIndexes(-1, 2, 5)));
        assertEquals("end index (6) must not be greater than size (5)", failure(() -> IndexChecks.checkPositionIndexes(1, 6, 5)));
        // Start 3 and end 2 are both within the size, so the reported problem is their order.
        assertEquals("end index (2) must not be less than start index (3)", failure(() -> IndexChecks.checkPositionIndexes(3, 2, 5)));
    }

    /** A close failure is added to the pending throwable; without one it propagates. */
    @Test
    public void closeFailureIsSuppressedOnlyUnderAnotherThrowable() {
        IOException closeError = new IOException("close");
        Closeable failing = () -> { throw closeError; };
        RuntimeException pending = new RuntimeException("pending");
        // The IOException from close is attached to pending as its first suppressed exception
        // instead of being thrown.
        IndexChecks.closeQuietly(failing, pending);
        assertSame(closeError, pending.getSuppressed()[0]);
        try {
            // With no pending throwable the same IOException propagates. It is caught as Throwable
            // because only its identity is checked.
            IndexChecks.closeQuietly(failing, null);
            fail();
        } catch (Throwable e) {
            assertSame(closeError, e);
        }
    }
}
