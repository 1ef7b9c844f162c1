package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.concurrent.atomic.AtomicInteger;
import javax.inject.Provider;

import org.junit.Test;

public class DoubleCheckTest {

    /** The wrapped provider runs once, its value is kept and the provider dropped; wrapping a wrapper gives it back. */
    @Test
    public void providesOnceAndCaches() {
        AtomicInteger calls = new AtomicInteger();
        Provider scoped = DoubleCheck.of(() -> "value" + calls.incrementAndGet());
        assertSame(scoped, DoubleCheck.of(scoped));
        assertEquals("value1", scoped.get());
        assertEquals("value1", scoped.get());
        assertEquals(1, calls.get());
        assertNull(((DoubleCheck) scoped).provider);
    }

    /** A provider that re-enters the scope is fine when both give the same value and refused when they differ. */
    @Test
    public void recursiveCallsMustAgree() {
        Object shared = new Object();
        AtomicInteger calls = new AtomicInteger();
        Provider[] self = new Provider[1];
        self[0] = DoubleCheck.of(() -> { if (calls.incrementAndGet() == 1) self[0].get(); return shared; });
        assertSame(shared, self[0].get());

        AtomicInteger depth = new AtomicInteger();
        Provider[] cyclic = new Provider[1];
        cyclic[0] = DoubleCheck.of(() -> depth.incrementAndGet() == 1 ? "outer" + cyclic[0].get() : "inner");
        assertThrows(IllegalStateException.class, () -> cyclic[0].get());
    }
}
