/*
 * StringInterleaver.interleave takes characters alternately, starting with the first string. The
 * first string must be as long as the second or exactly one longer; any other lengths throw
 * IllegalArgumentException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class StringInterleaverTest {

    @Test
    public void alternatesCharactersWhenTheFirstIsEqualOrOneLongerAndRefusesOtherLengths() {
        // "ace" and "bd" give a, b, c, d, e, with the longer first string supplying the final
        // character.
        assertEquals("abcde", StringInterleaver.interleave("ace", "bd"));
        assertEquals("abcd", StringInterleaver.interleave("ac", "bd"));
        assertEquals("x", StringInterleaver.interleave("x", ""));
        assertEquals("", StringInterleaver.interleave("", ""));
        assertThrows(IllegalArgumentException.class, () -> StringInterleaver.interleave("ab", "cde"));
        // A first string two characters longer is refused, as is a shorter one.
        assertThrows(IllegalArgumentException.class, () -> StringInterleaver.interleave("abc", "d"));
    }
}
