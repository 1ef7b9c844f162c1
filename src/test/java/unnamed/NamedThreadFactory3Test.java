/*
 * Checks the thread names NamedThreadFactory3 gives in each mode. Modes 0 and 1 number their
 * threads after the prefix, and mode 2 uses the prefix alone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NamedThreadFactory3Test {

    @Test
    public void poolFactoriesNumberTheirThreadsAndTheIpcFactoryNamesEachAfterItsPrefix() throws Exception {
        NamedThreadFactory3 loader = new NamedThreadFactory3("Loader", (byte) 1);
        assertEquals("AdWorker(Loader) #1", loader.newThread(() -> { }).getName());
        assertEquals("AdWorker(Loader) #2", loader.newThread(() -> { }).getName());
        NamedThreadFactory3 other = new NamedThreadFactory3("io", (byte) 0);
        // A second factory starts again at 1, so the counter belongs to each instance.
        assertEquals("AdWorker(io) #1", other.newThread(() -> { }).getName());

        NamedThreadFactory3 ipc = new NamedThreadFactory3("MessengerIpcClient", (byte) 2);
        AtomicBoolean ran = new AtomicBoolean();
        Thread first = ipc.newThread(() -> ran.set(true));
        assertEquals("MessengerIpcClient", first.getName());
        assertEquals("MessengerIpcClient", ipc.newThread(() -> { }).getName());
        // Starting the mode 2 thread shows that it still runs the task it was given.
        first.start();
        first.join(5000);
        assertTrue(ran.get());
    }
}
