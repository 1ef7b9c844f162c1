/*
 * Exercises MessagePool, which hands out PooledMessage wrappers around handler messages from a
 * shared static pool. It also forwards send and remove calls to its Handler.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagePoolTest {

    @Test
    public void messagesComeFromTheSharedPoolLastInFirstOutAndWrapTheHandlersMessages() {
        // The pool is static and shared across tests, so it is emptied first to make the reuse
        // checks below exact.
        MessagePool.pool.clear();
        MessagePool pool = new MessagePool(new Handler(Looper.getMainLooper()));

        PooledMessage first = pool.obtainMessage(7, 1, 2);
        PooledMessage second = pool.obtainMessage(8, "payload");
        assertNotSame(first, second);
        assertEquals(7, first.wrapped.what);
        assertEquals(2, first.wrapped.arg2);
        assertEquals("payload", second.wrapped.obj);

        first.recycle();
        second.recycle();
        // second went back to the pool last, so it is the first one handed out again, refilled
        // with the new code.
        PooledMessage reused = pool.obtainMessage(9);
        assertSame(second, reused);
        assertEquals(9, reused.wrapped.what);
        assertSame(first, MessagePool.obtain());
        assertTrue(MessagePool.pool.isEmpty());

        // sendEmptyMessage and removeMessages act on the queue of the wrapped handler on the main
        // looper.
        pool.sendEmptyMessage(3);
        assertTrue(pool.handler.hasMessages(3));
        pool.removeMessages(3);
        assertFalse(pool.handler.hasMessages(3));
        try {
            pool.removeMessages(0);
            throw new AssertionError("code 0 must be refused");
        } catch (IllegalArgumentException expected) {
        }
    }
}
