/*
 * Checks SubtitleFormat.parse on "Format:" lines. Each known field name is mapped to its column
 * index, and a field that is absent gets -1. fieldCount counts the columns. The result is null
 * when start, end or text is missing, and a line without the prefix throws
 * IllegalArgumentException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubtitleFormatTest {

    /** Field names are matched trimmed and case-blind to their column index; start, end and text are required. */
    @Test
    public void mapsColumnsAndNeedsStartEndText() {
        SubtitleFormat f = SubtitleFormat.parse("Format: Layer, Start, End, Style, Name, MarginL, Text");
        assertEquals(0, f.layer);
        assertEquals(1, f.start);
        assertEquals(2, f.end);
        assertEquals(3, f.style);
        assertEquals(6, f.text);
        // MarginL is not a tracked field, yet it still counts toward the 7 columns.
        assertEquals(7, f.fieldCount);

        // No space after the colon, upper-case TEXT and padded names still match: TEXT is column
        // 0, end is 1 and start is 2.
        SubtitleFormat g = SubtitleFormat.parse("Format:TEXT,end ,  start");
        assertEquals(-1, g.layer);
        assertEquals(-1, g.style);
        assertEquals(2, g.start);
        assertEquals(1, g.end);
        assertEquals(0, g.text);
        assertEquals(3, g.fieldCount);

        // The first line has no Text column and the next has no End, so both give null.
        assertNull(SubtitleFormat.parse("Format: Layer, Start, End, Style"));
        assertNull(SubtitleFormat.parse("Format: Start, Text"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsLineWithoutFormatPrefix() {
        SubtitleFormat.parse("Dialogue: 0,0:00:00.00,0:00:01.00,Default,,0,0,0,,Hi");
    }
}
