/*
 * Checks the SubList2 views that ImmutableList3.subList returns over a shared element array. Reads
 * go through the view's offset, indexes are bounded by the view's own length, and a view of a view
 * points straight at the original list with the offsets added together.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

public class SubList2Test {

    /** A window reads through its offset, bounds indexes by its own length, and nests by shifting into the parent. */
    @Test
    public void windowShiftsIndexesIntoTheSharedArray() {
        Object[] elements = {"a", "b", "c", "d", "e", "f", "g", "h"};
        ImmutableList3 list = ImmutableList3.ofArray(elements.length, elements);
        // subList(2, 7) covers parent indexes 2 to 6, so the view holds c to g and has length 5.
        ImmutableList3 window = list.subList(2, 7);
        assertTrue(window instanceof SubList2);
        assertEquals(Arrays.asList("c", "d", "e", "f", "g"), window);
        try {
            // Index 5 would be parent index 7, which holds "h", but it is past the view's length
            // of 5.
            window.get(5);
            fail("index past the window must fail even though the parent holds h there");
        } catch (IndexOutOfBoundsException expected) {
        }

        // Window index 1 is parent index 3, so subList(1, 4) covers parent indexes 3 to 5: d, e,
        // f. Its parentList is the original list, not the window.
        ImmutableList3 nested = window.subList(1, 4);
        assertSame(list, ((SubList2) nested).parentList);
        assertEquals(Arrays.asList("d", "e", "f"), nested);
        assertArrayEquals(new String[] {"d", "e", "f"}, nested.toArray(new String[0]));
        // The typed toArray returns an array of the requested component type, not Object[].
        assertEquals(String[].class, nested.toArray(new String[0]).getClass());
        assertArrayEquals(new Object[] {"c", "d", "e", "f", "g"}, window.toArray());
        try {
            // An end of 6 is past the window's length of 5, even though the parent has elements
            // there.
            window.subList(0, 6);
            fail("a range past the window must fail");
        } catch (IndexOutOfBoundsException expected) {
        }
    }
}
