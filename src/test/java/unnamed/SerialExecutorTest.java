package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SerialExecutorTest {

    /** Commands reach the pool one at a time in order: the next is handed on only when the running one ends, even if it throws. */
    @Test
    public void runsCommandsOneAtATimeInOrder() {
        List<Runnable> pool = new ArrayList<>();
        StringBuilder ran = new StringBuilder();
        SerialExecutor executor = new SerialExecutor(pool::add);
        executor.execute(() -> {
            ran.append('a');
            throw new IllegalStateException();
        });
        executor.execute(() -> ran.append('b'));
        assertEquals(1, pool.size());
        try {
            pool.get(0).run();
        } catch (IllegalStateException expected) {
        }
        assertEquals(2, pool.size());
        pool.get(1).run();
        executor.execute(() -> ran.append('c'));
        assertEquals(3, pool.size());
        pool.get(2).run();
        assertEquals("abc", ran.toString());
    }
}
