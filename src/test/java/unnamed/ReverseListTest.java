/*
 * Wraps a five-element ArrayList in a ReverseList and checks that each view index i maps to size -
 * 1 - i of the backing list. Edits made through the view show up in the backing list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ReverseListTest {

    /** Reads, ranges and iteration run from the backing list's end; writes land at the mirrored place. */
    @Test
    public void mirrorsTheBackingList() {
        List<String> backing = new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e"));
        ReverseList reversed = new ReverseList(backing);

        assertEquals("e", reversed.get(0));
        assertEquals(Arrays.asList("d", "c"), reversed.subList(1, 3));
        assertEquals(Arrays.asList("e", "d", "c", "b", "a"), new ArrayList<Object>(reversed));

        // View index 0 is the backing list's end, so inserting there appends.
        reversed.add(0, "z");
        assertEquals(Arrays.asList("a", "b", "c", "d", "e", "z"), backing);
        reversed.set(1, "E");
        // The view is now z, E, d, c, b, a, so index 5 maps to backing index 0 and removes "a".
        reversed.remove(5);
        assertEquals(Arrays.asList("b", "c", "d", "E", "z"), backing);
    }
}
