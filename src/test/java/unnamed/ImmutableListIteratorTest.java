/*
 * Walks an ImmutableListIterator over a three-element list, starting at index 1, forward to the
 * end and back past the start. It then checks construction at the size and one beyond it, and that
 * set is refused.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class ImmutableListIteratorTest {

    /** The cursor moves both ways between 0 and size, reports its indexes, and stops with NoSuchElementException at each end. */
    @Test
    public void walksBothWaysWithinTheList() {
        List list = Arrays.asList("a", "b", "c");
        // A start of 1 puts the cursor between "a" and "b", so nextIndex is 1 and previousIndex is
        // 0.
        ImmutableListIterator it = new ImmutableListIterator(list, 1);
        assertEquals(1, it.nextIndex());
        assertEquals(0, it.previousIndex());
        assertEquals("b", it.next());
        assertEquals("c", it.next());
        assertFalse(it.hasNext());
        // After the last next the cursor sits at the size, 3, where next throws.
        assertEquals(3, it.nextIndex());
        try {
            it.next();
            fail();
        } catch (NoSuchElementException expected) {
        }
        assertEquals("c", it.previous());
        assertEquals("b", it.previous());
        assertEquals("a", it.previous());
        assertFalse(it.hasPrevious());
        // Back at position 0, previousIndex reports -1, as the ListIterator contract requires.
        assertEquals(-1, it.previousIndex());
        try {
            it.previous();
            fail();
        } catch (NoSuchElementException expected) {
        }

        // A start equal to the size is allowed and begins at the end, while 4, one past it, is
        // rejected.
        ImmutableListIterator atEnd = new ImmutableListIterator(list, 3);
        assertFalse(atEnd.hasNext());
        assertTrue(atEnd.hasPrevious());
        assertEquals("c", atEnd.previous());
        try {
            new ImmutableListIterator(list, 4);
            fail("a start past the size must be rejected");
        } catch (IndexOutOfBoundsException expected) {
        }
        try {
            // set throws even right after previous has returned an element.
            atEnd.set("x");
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }
}
