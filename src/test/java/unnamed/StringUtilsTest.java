package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilsTest {

    /** Every occurrence is replaced, at the ends too; no match hands back the same text; an empty pattern goes between every char. */
    @Test
    public void replaceSwapsEveryOccurrence() {
        assertEquals("org_example_ui", StringUtils.replace("org.example.ui", ".", "_"));
        assertEquals("-x--x-", StringUtils.replace("abxababxab", "ab", "-"));
        assertEquals("<>a<>b<>", StringUtils.replace("ab", "", "<>"));
        String plain = "no dots";
        assertSame(plain, StringUtils.replace(plain, ".", "_"));
    }

    /** Prefix tests honour the offset and the case flag; ranges past either string do not match. */
    @Test
    public void prefixAndRegionTestsFollowTheCaseFlag() {
        assertTrue(StringUtils.startsWith("Hello", "hE", true));
        assertFalse(StringUtils.startsWith("Hello", "hE", false));
        assertFalse(StringUtils.startsWith("Help", "HEX", true));
        assertTrue(StringUtils.startsWithAt("xxHello", 2, "HEL", true));
        assertFalse(StringUtils.startsWithAt("xxHello", 1, "HEL", true));
        assertTrue(StringUtils.startsWithAt("xxHello", 2, "Hel", false));
        assertFalse(StringUtils.regionMatches(3, 0, 4, "Hello", "LOLA", true));
        assertTrue(StringUtils.regionMatches(3, 0, 2, "Hello", "LOLA", true));
        assertTrue(StringUtils.equalsIgnoreCaseNullSafe(null, null));
        assertFalse(StringUtils.equalsIgnoreCaseNullSafe(null, "a"));
        assertTrue(StringUtils.equalsIgnoreCaseNullSafe("A", "a"));
    }
}
