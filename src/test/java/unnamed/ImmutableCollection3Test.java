package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class ImmutableCollection3Test {

    /** Three strings held at slots 1 to 3 of a backing array; kind 0 copies from it, kind 2 walks the iterator. */
    static final class Items extends ImmutableCollection3<String> {
        final String[] backing = {"pad", "a", "b", "c", "pad"};

        Items(int kind) {
            super((byte) kind);
        }

        @Override public ImmutableIterator newIterator() {
            Iterator<String> it = List.of(backing).subList(1, 4).iterator();
            return new ImmutableIterator<String>() {
                @Override public boolean hasNext() { return it.hasNext(); }
                @Override public String next() { return it.next(); }
            };
        }
        @Override public Iterator<String> iterator() { return newIterator(); }
        @Override public int size() { return 3; }
        @Override public Object[] backingArray0() { return backing; }
        @Override public int startOffset0() { return 1; }
        @Override public int endOffset0() { return 4; }
        @Override public Object[] backingArray1() { return null; }
        @Override public int copyElementsA(Object[] oa) { return copyTo(oa); }
        @Override public int copyElementsB(Object[] oa) { return copyTo(oa); }
        @Override public int copyElementsC(Object[] oa) { return copyTo(oa); }
        @Override public int endOffset1() { return 0; }
        @Override public int endOffset2() { return 0; }
    }

    /** A short array gets a new one of the caller's type; a long one is filled and null-terminated. */
    @Test
    public void toArrayFollowsTheCollectionContract() {
        for (int kind : new int[] {0, 2}) {
            Items items = new Items(kind);
            String[] grown = (String[]) items.toArray(new String[1]);
            assertArrayEquals(new String[] {"a", "b", "c"}, grown);
            assertEquals(Object[].class, items.toArray().getClass());
            assertArrayEquals(new Object[] {"a", "b", "c"}, items.toArray());

            String[] roomy = {"x", "x", "x", "x", "x"};
            assertSame(roomy, items.toArray(roomy));
            assertArrayEquals(new String[] {"a", "b", "c", null, "x"}, roomy);
            try {
                items.add("d");
                fail();
            } catch (UnsupportedOperationException expected) {
            }
        }
    }
}
