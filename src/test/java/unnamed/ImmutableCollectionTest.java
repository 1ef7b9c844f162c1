package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Iterator;

import org.junit.Test;

public class ImmutableCollectionTest {

    /** Elements from..to of a backing array; the backing array is handed out only when asked. */
    private static final class Slice extends ImmutableCollection {
        final Object[] items; final int from; final int to; final boolean exposed;
        Slice(boolean exposed, int from, int to, Object... items) {
            this.items = items; this.from = from; this.to = to; this.exposed = exposed;
        }
        @Override public int b(int offset, Object[] array) {
            System.arraycopy(items, from, array, offset, size());
            return offset + size();
        }
        @Override public boolean contains(Object o) { return Arrays.asList(items).subList(from, to).contains(o); }
        @Override public ImmutableList3 f() { return null; }
        @Override public BaseIterator g() { return null; }
        @Override public Iterator iterator() { return Arrays.asList(items).subList(from, to).iterator(); }
        @Override public int size() { return to - from; }
        @Override public Object[] i() { return exposed ? items : null; }
        @Override public int e() { return from; }
        @Override public int c() { return to; }
    }

    @Test
    public void toArrayFillsACallersArrayOrMakesOneOfItsTypeAndSize() {
        Slice slice = new Slice(false, 0, 3, "a", "b", "c");
        assertArrayEquals(new Object[] {"a", "b", "c"}, slice.toArray());
        Object[] typed = slice.toArray(new String[1]);
        assertEquals(String[].class, typed.getClass());
        assertArrayEquals(new String[] {"a", "b", "c"}, typed);

        // A larger array is filled in place and the slot after the last element is cleared.
        String[] big = {"x", "x", "x", "x", "x"};
        assertSame(big, slice.toArray(big));
        assertArrayEquals(new String[] {"a", "b", "c", null, "x"}, big);

        // An array-backed subclass copies its own range straight out of the backing array.
        Object[] range = new Slice(true, 1, 3, "a", "b", "c").toArray(new String[0]);
        assertEquals(String[].class, range.getClass());
        assertArrayEquals(new String[] {"b", "c"}, range);

        assertSame(ImmutableCollection.a, new Slice(false, 0, 0).toArray());
        try {
            slice.add("d");
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }
}
