/*
 * AtomicHelper implementation that reads and updates future and waiter fields through
 * sun.misc.Unsafe, using field offsets resolved once in the static initializer. The cas methods
 * are single compare-and-swap attempts. exchangeState and exchangeNode retry until they replace
 * the current head with a marker value, then return the previous head. setNext and setThread are
 * plain writes.
 */
package unnamed;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

public final class UnsafeAtomicHelper extends AtomicHelper {
    /**
     * Stays null if the Unsafe lookup or the field lookup fails.
     */
    public static final sun.misc.Unsafe UNSAFE;
    public static final long nodeHeadOffset;
    public static final long stateOffset;
    public static final long valueOffset;
    public static final long threadOffset;
    public static final long nextOffset;

    @Override
    public final boolean casState(AbstractFutureImpl future, ExecutionListener expected, ExecutionListener update) {
        return UnsafeCompat.compareAndSwapObject(UNSAFE, future, stateOffset, expected, update);
    }

    @Override
    public final boolean casValue(FutureBase future, Object expected, Object update) {
        return UnsafeCompat.compareAndSwapObject(UNSAFE, future, valueOffset, expected, update);
    }

    @Override
    public final ExecutionListener exchangeState(AbstractFutureImpl future) {
        // If listeners already hold EMPTY, it is returned without a CAS. Otherwise the swap
        // retries until it succeeds, and the list it replaced is returned.
        while(true) {
            ExecutionListener current = future.listeners;
            ExecutionListener empty = ExecutionListener.EMPTY;
            if (empty != current && !casState(future, current, empty)) {
                continue;
            }

            return current;
        }
    }

    @Override
    public final WaiterNode exchangeNode(AbstractFutureImpl future) {
        // Works the same way as exchangeState, with SENTINEL as the marker value for the waiter
        // list.
        while(true) {
            WaiterNode current = future.waiters;
            WaiterNode sentinel = WaiterNode.SENTINEL;
            if (sentinel != current && !casNode(future, current, sentinel)) {
                continue;
            }

            return current;
        }
    }

    @Override
    public final boolean casNode(FutureBase future, WaiterNode expected, WaiterNode update) {
        return UnsafeCompat.compareAndSwapObject(UNSAFE, future, nodeHeadOffset, expected, update);
    }

    @Override
    public final void setNext(WaiterNode node, WaiterNode next) {
        // putObject is a plain write with no volatile ordering.
        UNSAFE.putObject(node, nextOffset, next);
    }

    @Override
    public final void setThread(WaiterNode node, Thread thread) {
        UNSAFE.putObject(node, threadOffset, thread);
    }

    static {
        // Offsets are gathered in locals so that every final field is assigned exactly once.
        long nodeHead = 0L;
        long state = 0L;
        long value = 0L;
        long thread = 0L;
        long next = 0L;
        sun.misc.Unsafe resolved = null;
        lookup: {
            sun.misc.Unsafe unsafe;
            try {
                // getUnsafe throws SecurityException for callers outside the boot class path,
                // which leads to the privileged fallback.
                unsafe = sun.misc.Unsafe.getUnsafe();
            } catch (SecurityException securityException) {
                try {
                    unsafe = (sun.misc.Unsafe)AccessController.doPrivileged(new PrivilegedTask((byte)8));
                } catch (PrivilegedActionException actionException) {
                    // After the failure report, control leaves the block, so every offset stays 0
                    // and UNSAFE stays null.
                    TaggedAdapter.failRuntime("Could not initialize intrinsics", actionException.getCause());
                    break lookup;
                }
            }

            try {
                nodeHead = unsafe.objectFieldOffset(FutureBase.class.getDeclaredField(""));
                state = unsafe.objectFieldOffset(FutureBase.class.getDeclaredField(""));
                value = unsafe.objectFieldOffset(FutureBase.class.getDeclaredField(""));
                thread = unsafe.objectFieldOffset(WaiterNode.class.getDeclaredField(""));
                next = unsafe.objectFieldOffset(WaiterNode.class.getDeclaredField(""));
                resolved = unsafe;
            } catch (NoSuchFieldException fieldException) {
                // A missing field is reported and UNSAFE stays null. Offsets resolved before the
                // failure keep their values.
                ErrorReporter3.report(fieldException);
            }
        }

        nodeHeadOffset = nodeHead;
        stateOffset = state;
        valueOffset = value;
        threadOffset = thread;
        nextOffset = next;
        UNSAFE = resolved;
    }
}
