package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplitCharSequenceTest {

    /** Parts keep their trailing space, so they join back to the input; length and ranges count characters. */
    @Test
    public void splitsOnSpacesKeepingThemInTheParts() {
        SplitCharSequence seq = new SplitCharSequence("ab cd e ");
        assertEquals(8, seq.length());
        assertEquals("ab ", seq.parts[0].toString());
        assertEquals("cd ", seq.parts[1].toString());
        assertEquals("e ", seq.parts[2].toString());
        assertEquals("", seq.parts[3].toString());
        assertEquals("ab cd e ", seq.toString());
        // charAt walks across the parts by character index.
        assertEquals('a', seq.charAt(0));
        assertEquals('c', seq.charAt(3));
        assertEquals(' ', seq.charAt(7));
        assertEquals("cd e ", seq.subSequence(3, 8).toString());

        assertEquals(0, new SplitCharSequence(null).length());
        assertEquals(4, new SplitCharSequence("word").length());
    }
}
