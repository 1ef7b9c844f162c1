/*
 * Small runtime helpers: null-aware equality, three-way int comparison, and a lock-free lookup in
 * a linked list of segments. The lookup reads and swaps each segment's next field through Unsafe
 * and treats closedSentinel in that field as the mark of a closed list. It also holds stack-trace
 * trimming, which the lateinit error uses so its trace starts at the caller.
 */
package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function2;

import sun.misc.Unsafe;

public abstract class SentinelUtils {
    public static final KeyPrefix closedSentinel;

    static {
        closedSentinel = new KeyPrefix("CLOSED", (byte) 4);
    }

    public static boolean equalsNullable(Object a, Object b) {
        // Returns true when both are null. A null a with a non-null b gives false.
        if (a == null) {
            return b == null;
        }
        return a.equals(b);
    }

    public static int compareInts(int a, int b) {
        if (a < b) {
            return -1;
        }
        if (a == b) {
            return 0;
        }
        return 1;
    }

    // Walks the list from start to the first live segment with an id of at least the given one,
    // appending new segments where the list ends; returns the closed sentinel if the list is closed
    public static final Object findSegment(ListSegment start, long id, Function2 nextSegment) {
        while (true) {
            ListSegment cur = start;
            while (true) {
                if (cur.id >= id && !cur.isRemoved()) {
                    return cur;
                }
                Object next = UnsafeHolder.unsafe.getObjectVolatile(cur, LinkedListNode.nextOffset);
                KeyPrefix closed = closedSentinel;
                if (next == closed) {
                    return closed;
                }
                // A successor exists, so the scan restarts from it.
                start = (ListSegment) next;
                if (start != null) {
                    break;
                }
                // The list ends at cur, so a segment with id cur.id + 1 is built. For example,
                // searching for id 5 from a list that ends at 3 creates 4, then 5.
                ListSegment created = (ListSegment) nextSegment.invoke(cur.id + 1L, cur);
                Unsafe unsafe;
                long offset;
                do {
                    unsafe = UnsafeHolder.unsafe;
                    offset = LinkedListNode.nextOffset;
                    // The new segment is installed only if next is still null. If another thread
                    // linked one first, the loop exits and the rescan uses that one instead.
                    if (unsafe.compareAndSwapObject(cur, offset, null, created)) {
                        // cur may have been marked removed while it had no successor. Now that it
                        // has one, it is unlinked.
                        if (cur.isRemoved()) {
                            cur.remove();
                        }
                        cur = created;
                        break;
                    }
                } while (unsafe.getObjectVolatile(cur, offset) == null);
            }
        }
    }

    public static void trimStackTrace(RuntimeException receiver, String
            stackTracePart) {
        StackTraceElement[] stackTrace;
        
        stackTrace = receiver.getStackTrace();
        int size = stackTrace.length;
        int skip = -1;
        // Keeps the last matching index. Frames [SentinelUtils, SentinelUtils, Caller] give skip 1
        // and leave [Caller]. With no match, skip stays -1 and the whole trace is kept.
        for (int i = 0; i < size; i++) {
            if (stackTracePart.equals(stackTrace[i].getClassName())) {
                skip = i;
            }
        }
        receiver.setStackTrace(Arrays.copyOfRange(stackTrace, skip + 1, size));
    }

    public static void throwUninitialized(String property) {
        String message = TextConcat.concat("lateinit property ", property, " has not been initialized");
        EvalException exception = new EvalException(message, (byte) 11);
        // Drops this class's own frames so the trace begins at the code that read the property.
        trimStackTrace(exception, SentinelUtils.class.getName());
        throw exception;
    }

    public void throwNullPointer() {
        // Throwing null raises a NullPointerException.
        throw null;
    }
}
