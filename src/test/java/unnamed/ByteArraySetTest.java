package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ByteArraySetTest {

    /** Starts as one array, turns into an array of arrays on the first distinct add and skips arrays equal by content. */
    @Test
    public void addsOnlyArraysWithNewContent() {
        byte[] first = {1, 2};
        ByteArraySet set = new ByteArraySet("sha", first);
        set.addUnique(new byte[] {1, 2});
        assertSame(first, set.b);

        set.addUnique(new byte[] {3});
        set.addUnique(new byte[] {3});
        set.addUnique(new byte[] {1, 2});
        set.addUnique(new byte[] {4, 5});
        assertArrayEquals(new byte[][] {{1, 2}, {3}, {4, 5}}, (byte[][]) set.b);

        assertTrue(set.compareTo("abc") > 0);
        assertTrue(set.compareTo("shb") < 0);
    }
}
