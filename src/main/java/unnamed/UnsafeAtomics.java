/*
 * Atomic field operations for a future-like ThreadManager and its ThreadNode waiter nodes, done
 * through sun.misc.Unsafe at field offsets resolved once at class load. Swaps of the value,
 * listener and waiter fields use compare-and-swap, while a node's thread and next links are plain
 * writes. Both exchange methods loop until their field holds the tombstone and return what it held
 * before, so later callers receive the tombstone.
 */
package unnamed;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

public final class UnsafeAtomics extends AbstractFutureBase {
    public static final Unsafe UNSAFE;
    /**
     * Waiters map to ThreadManager.c, listeners to ThreadManager.b and value to ThreadManager.a;
     * thread and next map to ThreadNode.a and ThreadNode.b. The name strings in the static block
     * must match these fields.
     */
    public static final long WAITERS_OFFSET;
    public static final long LISTENERS_OFFSET;
    public static final long VALUE_OFFSET;
    public static final long THREAD_OFFSET;
    public static final long NEXT_OFFSET;

    static {
        // Offsets stay zero and UNSAFE stays null when initialization fails.
        Unsafe resolved = null;
        long waitersOffset = 0L;
        long listenersOffset = 0L;
        long valueOffset = 0L;
        long threadOffset = 0L;
        long nextOffset = 0L;
        initialization: {
            Unsafe unsafe;
            try {
                // getUnsafe throws SecurityException for classes outside the boot class path, so
                // the code falls back to a privileged action.
                unsafe = Unsafe.getUnsafe();
            }
            catch (SecurityException tryReflectionInstead) {
                try {
                    unsafe = (Unsafe) AccessController.doPrivileged(new PrivilegedActions((byte)10));
                }
                catch (PrivilegedActionException e) {
                    // After Failures.fail, the break leaves UNSAFE null and every offset at zero.
                    Failures.fail("Could not initialize intrinsics", e.getCause());
                    break initialization;
                }
            }
            try {
                // Fields are found by declared name. A missing field goes to
                // ErrorReporter3.propagate, and resolved stays null.
                waitersOffset = unsafe.objectFieldOffset(ThreadManager.class.getDeclaredField("c"));
                listenersOffset = unsafe.objectFieldOffset(ThreadManager.class.getDeclaredField("b"));
                valueOffset = unsafe.objectFieldOffset(ThreadManager.class.getDeclaredField("a"));
                threadOffset = unsafe.objectFieldOffset(ThreadNode.class.getDeclaredField("a"));
                nextOffset = unsafe.objectFieldOffset(ThreadNode.class.getDeclaredField("b"));
                // resolved is set only after all five offsets are found, so a non-null UNSAFE
                // means every offset is valid.
                resolved = unsafe;
            }
            catch (NoSuchFieldException e) {
                ErrorReporter3.propagate(e);
            }
        }
        // Each static final field is assigned exactly once, here, from locals, because assigning
        // them on the separate try and catch paths would break Java's definite-assignment rule.
        WAITERS_OFFSET = waitersOffset;
        LISTENERS_OFFSET = listenersOffset;
        VALUE_OFFSET = valueOffset;
        THREAD_OFFSET = threadOffset;
        NEXT_OFFSET = nextOffset;
        UNSAFE = resolved;
    }

    @Override
    public final ListenerNode exchangeListeners(ThreadManager abstractFuture) {
        ListenerNode tombstone = ListenerNode.TOMBSTONE;
        ListenerNode current;
        // Rereads the field and retries the swap when another thread changed it in between. If the
        // field already holds the tombstone, nothing is swapped.
        do {
            current = abstractFuture.b;
        }
        while(tombstone != current && !this.casListeners(abstractFuture, current, tombstone));

        // The first caller gets the old listener head; any later caller gets the tombstone itself.
        return current;
    }

    @Override
    public final ThreadNode exchangeWaiters(ThreadManager abstractFuture) {
        ThreadNode tombstone = ThreadNode.TOMBSTONE;
        ThreadNode current;
        do {
            current = abstractFuture.c;
        }
        while(tombstone != current && !this.casWaiter(abstractFuture, current, tombstone));

        // Like exchangeListeners: the first caller gets the old waiter head and any later caller
        // gets the tombstone.
        return current;
    }

    @Override
    public final void putNext(ThreadNode node, ThreadNode next) {
        // putObject is an ordinary, non-volatile write at the node's next offset.
        UnsafeAtomics.UNSAFE.putObject(node, UnsafeAtomics.NEXT_OFFSET, next);
    }

    @Override
    public final void putThread(ThreadNode node, Thread thread) {
        UnsafeAtomics.UNSAFE.putObject(node, UnsafeAtomics.THREAD_OFFSET, thread);
    }

    @Override
    public final boolean casListeners(ThreadManager abstractFuture, ListenerNode expected, ListenerNode update) {
        // True only when the listeners field held expected and now holds update.
        return UnsafeOps.compareAndSwapObject(UnsafeAtomics.UNSAFE, abstractFuture, UnsafeAtomics.LISTENERS_OFFSET, expected, update);
    }

    @Override
    public final boolean casValue(ThreadManager abstractFuture, Object expected, Object update) {
        return UnsafeOps.compareAndSwapObject(UnsafeAtomics.UNSAFE, abstractFuture, UnsafeAtomics.VALUE_OFFSET, expected, update);
    }

    @Override
    public final boolean casWaiter(ThreadManager abstractFuture, ThreadNode expected, ThreadNode update) {
        return UnsafeOps.compareAndSwapObject(UnsafeAtomics.UNSAFE, abstractFuture, UnsafeAtomics.WAITERS_OFFSET, expected, update);
    }
}
