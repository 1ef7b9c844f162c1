package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CharEqualsTest {

    /** Matches only the exact char, boxed or not, and names it as a four-digit upper-case escape. */
    @Test
    public void matchesExactCharAndPrintsEscape() {
        CharEquals colon = SplitterConfig.colonSplitter.separator;
        assertTrue(colon.matches(':'));
        assertTrue(colon.matches((Object) ':'));
        assertFalse(colon.matches(';'));
        assertFalse(new CharEquals('a').matches('A'));

        assertEquals("CharMatcher.is('\\u003A')", colon.toString());
        assertEquals("CharMatcher.is('\\u002A')", SplitterConfig.starSplitter.separator.toString());
        assertEquals("CharMatcher.is('\\uABCD')", new CharEquals('\uabcd').toString());
        assertEquals("CharMatcher.is('\\u0000')", new CharEquals('\0').toString());
    }
}
