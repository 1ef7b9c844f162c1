/*
 * Drives BlockingCoroutines.runBlocking with raw Function2 blocks that are called with a scope and
 * a Continuation, as suspend lambdas are. It covers a block that returns at once, a block
 * suspended by delay, a block that throws, and a call made while the thread's interrupt flag is
 * set.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.IOException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.DelayKt;

import org.junit.Test;

public class BlockingCoroutinesTest {

    /**
     * Throws any Throwable, checked or not, without declaring it, because the cast to T is erased;
     * this lets a Function2 lambda throw the IOException.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> Object sneaky(Throwable t) throws T {
        throw (T) t;
    }

    @Test
    public void returnsTheResultAfterWaitingForASuspendedBlock() {
        // A block that returns a plain value instead of suspending completes at once with that
        // value.
        Function2 immediate = (scope, continuation) -> "done";
        assertEquals("done", BlockingCoroutines.runBlocking(immediate));

        long start = System.nanoTime();
        Function2 delayed = (scope, continuation) -> DelayKt.delay(50L, (Continuation) continuation);
        assertSame(Unit.INSTANCE, BlockingCoroutines.runBlocking(delayed));
        // runBlocking does not return before the 50 ms delay has passed, which is why the elapsed
        // time is at least 50,000,000 ns.
        assertFalse(System.nanoTime() - start < 50_000_000L);
    }

    @Test
    public void rethrowsTheBlocksFailureUnwrappedAndStopsWhenInterrupted() {
        IOException failure = new IOException("disk");
        try {
            BlockingCoroutines.runBlocking((scope, continuation) -> sneaky(failure));
            fail();
        } catch (Throwable e) {
            assertSame(failure, e);
        }

        // The interrupt flag is set before the call, and the expected InterruptedException shows
        // the wait ends instead of sitting out the 10-second delay.
        Thread.currentThread().interrupt();
        try {
            BlockingCoroutines.runBlocking((scope, continuation) -> DelayKt.delay(10_000L, (Continuation) continuation));
            fail();
        } catch (Throwable e) {
            assertEquals(InterruptedException.class, e.getClass());
        }
    }
}
