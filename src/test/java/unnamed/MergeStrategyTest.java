/*
 * Tests MergeStrategy's comma-trimming helper and its three merge modes with plain strings.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MergeStrategyTest {

    @Test
    public void trimCommasStripsBothEnds() {
        assertEquals("a,b", MergeStrategy.trimCommas(",,a,b,"));
        String plain = "a,b";
        // Input with no comma at either end comes back as the same instance, not an equal copy.
        assertSame(plain, MergeStrategy.trimCommas(plain));
        assertEquals("", MergeStrategy.trimCommas(""));
        // Null passes through unchanged. A string made only of commas also trims to null, while an
        // empty string stays empty.
        assertNull(MergeStrategy.trimCommas(null));
        assertNull(MergeStrategy.trimCommas(",,,"));
    }

    /** REPLACE takes the second, PREFER_FIRST the first unless null, JOIN joins trimmed non-empty values. */
    @Test
    public void mergesByMode() {
        assertEquals("y", MergeStrategy.REPLACE.merge("x", "y"));
        assertNull(MergeStrategy.REPLACE.merge("x", null));
        assertEquals("x", MergeStrategy.PREFER_FIRST.merge("x", "y"));
        assertEquals("y", MergeStrategy.PREFER_FIRST.merge(null, "y"));
        // JOIN trims each side first: ",a,b," becomes "a,b" and "c," becomes "c", and the two are
        // then joined by one comma.
        assertEquals("a,b,c", MergeStrategy.JOIN.merge(",a,b,", "c,"));
        assertEquals("c", MergeStrategy.JOIN.merge(",", ",c"));
        assertEquals("a", MergeStrategy.JOIN.merge("a,", ""));
    }
}
