/*
 * Exercises ObjectPool through PooledObject.release and the pool's own acquire and
 * releaseIfAbsent. It checks the stack order, the capacity limit, the clearing of handed-out
 * slots, duplicate and overflow handling, and the rejection of a zero capacity.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ObjectPoolTest {

    /** Released objects come back last-in first-out; a full pool drops, an empty one gives null. */
    @Test
    public void releasedObjectsComeBackLastInFirstOut() {
        ObjectPool pool = new ObjectPool(2);
        assertNull(pool.acquire());
        PooledObject a = new PooledObject(pool);
        PooledObject b = new PooledObject(pool);
        a.release();
        b.release();
        // With capacity 2 already taken by a and b, this third release is dropped, so only b and
        // then a come back.
        new PooledObject(pool).release();
        assertSame(b, pool.acquire());
        assertSame(a, pool.acquire());
        assertNull(pool.acquire());
        // Acquire clears the slot it hands out, so slot 0 is null once both objects are taken.
        assertNull(pool.items[0]);

        assertTrue(pool.releaseIfAbsent(a));
        // a is already pooled again, so a second release of it throws instead of storing a
        // duplicate.
        assertThrows(IllegalStateException.class, () -> pool.releaseIfAbsent(a));
        assertTrue(pool.releaseIfAbsent(b));
        // The pool now holds a and b, so a third object is refused with false rather than an
        // exception.
        assertFalse(pool.releaseIfAbsent(new Object()));
        assertSame(b, pool.acquire());

        assertThrows(IllegalArgumentException.class, () -> new ObjectPool(0));
    }
}
