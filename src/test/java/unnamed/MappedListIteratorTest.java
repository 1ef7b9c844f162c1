/*
 * Checks the list iterator of a ReverseList view over an ArrayList. Each view position maps to the
 * mirrored position in the backing list, and edits through the iterator change the backing list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

import org.junit.Test;

public class MappedListIteratorTest {

    /** The reversed view's iterator walks the backing list backwards; set, remove and add land at the mirrored place. */
    @Test
    public void editsThroughTheReversedIterator() {
        List<String> backing = new ArrayList<>(Arrays.asList("a", "b", "c"));
        ListIterator it = new ReverseList(backing).listIterator();
        assertFalse(it.hasPrevious());
        // At the start previousIndex is -1, and the first next returns the backing list's last
        // element.
        assertEquals(-1, it.previousIndex());
        assertEquals("c", it.next());
        assertEquals(1, it.nextIndex());
        // set replaces the element last returned, c at backing index 2.
        it.set("C");
        assertEquals(Arrays.asList("a", "b", "C"), backing);
        it.remove();
        assertEquals(Arrays.asList("a", "b"), backing);
        try {
            // remove needs a fresh next or previous, so a second remove throws.
            it.remove();
            fail("second remove without next");
        } catch (IllegalStateException expected) {
        }
        // The view is now b, a with the cursor at its start; adding there inserts before b in the
        // view, which is after b, at the end, in the backing list.
        it.add("x");
        assertEquals(Arrays.asList("a", "b", "x"), backing);
        assertEquals(1, it.nextIndex());
        // next skips the element just added and returns b, and previous then returns b again.
        assertEquals("b", it.next());
        assertEquals("b", it.previous());
        assertEquals("b", it.next());
        // a is the view's last element, so one more next throws.
        assertEquals("a", it.next());
        try {
            it.next();
            fail("past the end");
        } catch (NoSuchElementException expected) {
        }
    }
}
