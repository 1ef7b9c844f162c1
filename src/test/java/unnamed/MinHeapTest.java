/*
 * Fills TimedRecord2 with HeapNode entries ordered by time. It checks the owner and index
 * bookkeeping when an entry is removed, and that repeated removeAt(0) yields the times in
 * ascending order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class MinHeapTest {

    /**
     * A minimal HeapNode ordered only by its time. Because compareTo casts to Entry, the heap must
     * hold Entry instances only.
     */
    static final class Entry extends HeapNode {
        final long time;

        Entry(long time) {
            this.time = time;
        }

        @Override
        public int compareTo(HeapNode other) {
            return Long.compare(time, ((Entry) other).time);
        }
    }

    /** Entries come out smallest first, also after one is taken out from the middle of the heap. */
    @Test
    public void removesInOrderAndFromAnyPosition() {
        TimedRecord2 heap = new TimedRecord2();
        long[] times = {50, 20, 80, 10, 60, 30, 70, 40};
        Entry[] entries = new Entry[times.length];
        for (int i = 0; i < times.length; i++) {
            entries[i] = new Entry(times[i]);
            heap.add(entries[i]);
        }
        assertEquals(8, heap.size());
        assertSame(heap, entries[4].getOwner());

        Entry removed = entries[4];
        heap.removeItem(removed);
        assertNull(removed.getOwner());
        assertEquals(-1, removed.index);
        // Removing an entry that is no longer in the heap must leave the size unchanged at 7.
        heap.removeItem(removed);
        assertEquals(7, heap.size());

        // 60 was taken out earlier, so it is missing from the sequence.
        long[] expected = {10, 20, 30, 40, 50, 70, 80};
        for (long time : expected) {
            assertEquals(time, ((Entry) heap.removeAt(0)).time);
        }
        assertEquals(0, heap.size());
    }
}
