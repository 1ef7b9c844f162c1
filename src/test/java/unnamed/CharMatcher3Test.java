/*
 * Checks matchers built from a string of allowed chars: each matches exactly its chars, negate
 * inverts the result, a double negate gives back the same object, and toString lists the chars as
 * escapes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CharMatcher3Test {

    /** Any-of matchers for 0 to 4 chars match exactly their chars; negate flips and undoes itself. */
    @Test
    public void anyOfMatchesItsCharsAndNegates() {
        // The strings hold 0, 1, 2, 3 and 4 chars, and every ASCII char from 0 to 127 is tried
        // against each.
        for (String chars : new String[]{"", "a", "a:", "a:z", "z:a/"}) {
            CharMatcher3 matcher = CharMatcher3.forString(chars);
            CharMatcher3 negated = matcher.negate();
            for (char c = 0; c < 128; c++) {
                boolean expected = chars.indexOf(c) >= 0;
                assertEquals(chars + " " + (int) c, expected, matcher.matches(c));
                assertEquals(expected, matcher.apply(c));
                assertEquals(!expected, negated.matches(c));
            }
        }
        CharMatcher3 set = CharMatcher3.forString("cab");
        assertSame(set, set.negate().negate());
        // Built from "cab", the matcher prints its chars sorted as a, b, c, each as a four-digit
        // escape.
        assertEquals("CharMatcher.anyOf(\"\\u0061\\u0062\\u0063\")", set.toString());
        assertEquals("CharMatcher.anyOf(\"\\u0061\\u0062\").negate()",
                CharMatcher3.forString("ab").negate().toString());
        // Chars beyond ASCII work too, up to the largest char value.
        assertTrue(CharMatcher3.forString("\u4e00\uffff").matches('\uffff'));
        assertFalse(CharMatcher3.forString("\u4e00\uffff").matches('\u4e01'));
    }
}
