/*
 * Exercises SortKeyComparator in the two modes chosen by its byte argument. Mode 1 orders section
 * strings through the collator but puts "#" after every letter. Mode 2 orders SortableItem3 values
 * by primaryName, and uses fallbackName when primaryName is unset.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

public class SortKeyComparatorTest {

    /** Section letters sort by the collator with "#" last; a name with no first part sorts by its second. */
    @Test
    public void sortsSectionsWithHashLastAndNamesByFallback() {
        Collator collator = Collator.getInstance(Locale.ENGLISH);
        List<String> sections = new ArrayList<>(Arrays.asList("b", "#", "A", "a"));
        sections.sort(new SortKeyComparator(collator, (byte) 1));
        // With the English collator, lowercase "a" comes before "A", and "#" ends up last.
        assertEquals(Arrays.asList("a", "A", "b", "#"), sections);
        SortableItem3 zed = new SortableItem3();
        zed.fallbackName = "Zed";
        SortableItem3 bea = new SortableItem3();
        bea.primaryName = "Bea";
        // bea has only primaryName and zed has only fallbackName, so Bea before Zed shows that zed
        // was compared by its fallback.
        SortKeyComparator byName = new SortKeyComparator(collator, (byte) 2);
        assertTrue(byName.compare(bea, zed) < 0);
        assertTrue(byName.compare(zed, bea) > 0);
    }
}
