package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeekTableTest {

    /** The key-frame search starts at the last equal timestamp and finds the next key frame; the last sample gets the end flag. */
    @Test
    public void findsKeyframeAtOrAfterTimeAndMarksLastSample() {
        int[] flags = {1, 0, 1, 0, 1, 0};
        SeekTable table = new SeekTable(null, new long[6], new int[6], 0, new long[] {0, 10, 10, 10, 20, 30}, flags, 40);
        assertEquals(0, table.findKeyframeIndex(0));
        assertEquals(4, table.findKeyframeIndex(10));
        assertEquals(4, table.findKeyframeIndex(15));
        assertEquals(-1, table.findKeyframeIndex(25));
        assertEquals(0x20000000, flags[5]);
        assertThrows(IllegalArgumentException.class,
                () -> new SeekTable(null, new long[2], new int[1], 0, new long[2], new int[2], 0));
    }
}
