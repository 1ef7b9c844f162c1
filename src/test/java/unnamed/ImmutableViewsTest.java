/*
 * Checks three views. A SubList3 is a window onto a six-element ImmutableList3, and
 * ListIteratorImpl iterates over such a list. A MapEntryView is created for a CompactArrayMap slot
 * but follows its key as entries shift.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.NoSuchElementException;

import org.junit.Test;

/** SubList3 and ListIteratorImpl over ImmutableList3, MapEntryView over CompactArrayMap. */
public class ImmutableViewsTest {

    /**
     * Shared list "a" to "f", used by the sub-list test and by the out-of-range iterator check.
     */
    private static final ImmutableList3 LIST = ImmutableList3.ofArray(6, new Object[] {"a", "b", "c", "d", "e", "f"});

    @Test
    public void subListShowsItsWindowAndKeepsNestedRangesInsideIt() {
        // The window starts at index 2 and covers 3 elements, giving c, d, e, so the third
        // argument is a length, not an end index.
        SubList3 sub = new SubList3(LIST, 2, 3);
        assertEquals(Arrays.asList("c", "d", "e"), sub);
        // Nested ranges are relative to the window: 1 to 3 gives d and e.
        assertEquals(Arrays.asList("d", "e"), sub.subList(1, 3));
        try {
            sub.get(3); // "f" lies in the parent but outside the window
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
        try {
            // End 4 is past the window's size of 3, even though the parent has elements there, so
            // it throws.
            sub.subList(2, 4);
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void listIteratorWalksBothWaysStopsAtTheEndsAndRejectsAStartPastTheSize() {
        ListIteratorImpl it = new ListIteratorImpl(ImmutableList3.ofArray(3, new Object[] {"x", "y", "z"}), 1);
        assertEquals("y", it.next());
        assertEquals("z", it.next());
        assertFalse(it.hasNext());
        try {
            it.next();
            fail();
        } catch (NoSuchElementException expected) {
        }
        assertEquals("z", it.previous());
        // After stepping back over "z" the cursor is at 2, so previousIndex is 1.
        assertEquals(1, it.previousIndex());
        try {
            // 7 is one past the size of 6, so the constructor refuses it.
            new ListIteratorImpl(LIST, 7);
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void mapEntryFollowsItsKeyAfterRemovalsAndPutsItBackOnceGone() {
        CompactArrayMap map = new CompactArrayMap();
        map.put("a", 1);
        map.put("b", 2);
        // The view is created for slot 1, which holds "b" at this point.
        MapEntryView entry = new MapEntryView(map, 1);

        map.remove("a"); // "b" moves to slot 0
        assertEquals(2, entry.getValue());
        // setValue returns the old value 2 and writes 3 under "b" in its new slot.
        assertEquals(2, entry.setValue(3));
        assertEquals(3, map.get("b"));

        map.remove("b");
        assertNull(entry.getValue());
        // Once "b" is gone the view reads null, and setValue returns null and puts "b" back with
        // 4.
        assertNull(entry.setValue(4));
        assertEquals(4, map.get("b"));
    }
}
