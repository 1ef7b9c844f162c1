/*
 * Checks a formatter that fills %s placeholders without throwing, plus collection-to-array helpers
 * that follow the java.util.Collection toArray rules for a supplied array.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class LenientFormatterTest {

    /** Placeholders take arguments in order, extra arguments go in brackets, a throwing toString is named. */
    @Test
    public void formatsPlaceholdersAndLeftovers() {
        // A null argument prints as the text null.
        assertEquals("a 1 b null c", LenientFormatter.lenientFormat("a %s b %s c", 1, null));
        // The two arguments beyond the single placeholder are appended as a bracketed,
        // comma-separated list.
        assertEquals("x 1 y [2, 3]", LenientFormatter.lenientFormat("x %s y", 1, 2, 3));
        // With no arguments the template comes back with its placeholders untouched.
        assertEquals("%s and %s", LenientFormatter.lenientFormat("%s and %s"));
        Object bad = new Object() {
            @Override public String toString() { throw new IllegalStateException(); }
        };
        String text = LenientFormatter.lenientFormat("v=%s", bad);
        // The text between the class name and the exception name is an identity part that varies
        // between runs, so only the prefix and suffix are checked.
        assertTrue(text, text.startsWith("v=<" + bad.getClass().getName() + "@"));
        assertTrue(text, text.endsWith(" threw java.lang.IllegalStateException>"));
    }

    /** toArray copies in iteration order; the two-argument form reuses a big enough array and null-marks its end. */
    @Test
    public void copiesCollectionsIntoArrays() {
        // An empty collection gives the shared EMPTY array rather than a new one.
        assertSame(LenientFormatter.EMPTY, LenientFormatter.toArray(new ArrayList<>()));
        List<String> list = Arrays.asList("p", "q", "r");
        assertArrayEquals(new Object[] {"p", "q", "r"}, LenientFormatter.toArray(list));
        String[] roomy = {"0", "1", "2", "3", "4"};
        // The five-slot array is reused: three elements are copied, slot 3 is set to null as an
        // end marker, and slot 4 keeps "4".
        assertSame(roomy, LenientFormatter.toArray(list, roomy));
        assertArrayEquals(new String[] {"p", "q", "r", null, "4"}, roomy);
        Object[] grown = LenientFormatter.toArray(list, new String[1]);
        // A one-slot array is too small, so a new array of the same component type, String here,
        // is made at the collection's size.
        assertEquals(String[].class, grown.getClass());
        assertArrayEquals(new String[] {"p", "q", "r"}, grown);
        String[] empty = {"z"};
        LenientFormatter.toArray(new ArrayList<>(), empty);
        // An empty collection still null-marks index 0 of a supplied array.
        assertNull(empty[0]);
    }
}
