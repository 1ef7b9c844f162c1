package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CodePointLengthFilterTest {

    private static CharSequence type(int max, String dest, int dstart, int dend, String source, int start) {
        CodePointLengthFilter filter = new CodePointLengthFilter(max) { };
        return filter.filter(source, start, source.length(), new SpannedString(dest), dstart, dend);
    }

    @Test
    public void insertionIsCutToTheRoomLeftWithoutSplittingAPair() {
        // Fits: accepted unchanged. The replaced range counts as freed room.
        assertNull(type(5, "abc", 3, 3, "de", 0));
        assertNull(type(5, "abcde", 1, 3, "XY", 0));
        // Full: nothing goes in.
        assertEquals("", type(5, "abcde", 5, 5, "f", 0));
        // Two places left: the first two characters of the inserted range are kept.
        assertEquals("de", type(5, "abc", 3, 3, "defg", 0).toString());
        assertEquals("x", type(3, "ab", 2, 2, "__xyz", 2).toString());
        // Room for one code point, which would end on the high half of an emoji: nothing is kept.
        assertEquals("", type(3, "ab", 2, 2, "\uD83D\uDE00c", 0).toString());
        assertEquals("a", type(3, "x", 1, 1, "a\uD83D\uDE00c", 0).toString());
        // An emoji in the text already there counts as one.
        assertNull(type(3, "\uD83D\uDE00a", 2, 2, "b", 0));
    }
}
