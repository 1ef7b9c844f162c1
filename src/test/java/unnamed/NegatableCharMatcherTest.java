package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NegatableCharMatcherTest {

    /** forString of three or more chars matches any of them (sorted for the search); negate flips it and undoes itself. */
    @Test
    public void anyOfMatchesListedCharsAndNegationFlipsAndUndoes() {
        CharMatcher3 anyOf = CharMatcher3.forString("zca");
        assertTrue(anyOf instanceof NegatableCharMatcher);
        assertTrue(anyOf.matches('a'));
        assertTrue(anyOf.matches('c'));
        assertTrue(anyOf.apply('z'));
        assertFalse(anyOf.matches('b'));
        assertFalse(anyOf.matches('Z'));
        assertEquals("CharMatcher.anyOf(\"\\u0061\\u0063\\u007A\")", anyOf.toString());

        CharMatcher3 none = anyOf.negate();
        assertTrue(none.matches('b'));
        assertFalse(none.matches('z'));
        assertEquals(anyOf + ".negate()", none.toString());
        assertSame(anyOf, none.negate());
    }
}
