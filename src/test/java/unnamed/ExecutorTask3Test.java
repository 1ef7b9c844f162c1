package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExecutorTask3Test {

    /** Inside a worker (default kind), a kind-3 task posted while another runs goes after it instead of nesting; the queue is drained and reusable. */
    @Test
    public void queuedTasksRunInOrderWithoutNesting() {
        List<String> order = new ArrayList<>();
        new ExecutorTask3(() -> {
            new ExecutorTask3(() -> {
                order.add("a-start");
                new ExecutorTask3(() -> order.add("b"), (byte) 3).run();
                new ExecutorTask3(() -> order.add("c"), (byte) 3).run();
                order.add("a-end");
            }, (byte) 3).run();
            order.add("after");
            new ExecutorTask3(() -> order.add("d"), (byte) 3).run();
        }, (byte) 9).run();
        assertEquals(Arrays.asList("a-start", "a-end", "b", "c", "after", "d"), order);
    }

    /** Kind 0 logs and swallows a failure of its task; kind 1 lets it through. */
    @Test
    public void onlyKindZeroSwallowsFailures() {
        Runnable failing = () -> { throw new IllegalStateException("boom"); };
        new ExecutorTask3(failing, (byte) 0).run();
        try {
            new ExecutorTask3(failing, (byte) 1).run();
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("boom", expected.getMessage());
        }
    }
}
