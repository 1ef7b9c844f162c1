package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeekTable2Test {

    /** Times map through the percent table (the last step runs to the end) and positions map back the same way. */
    @Test
    public void mapsTimesAndPositionsThroughTheTable() {
        long[] table = new long[100];
        for (int i = 0; i < 100; i++) {
            table[i] = 2L * i;
        }
        SeekTable2 seeker = new SeekTable2(1000, 100, 100_000_000L, 0, 256_000, table);
        assertEquals(1000 + 25_000, seeker.getSeekPoints(12_500_000L).first.position);
        assertEquals(12_500_000L, seeker.getTimeUsForPosition(1000 + 25_000));
        assertEquals(1000 + 227_000, seeker.getSeekPoints(99_500_000L).first.position);
        assertEquals(1000 + 100, seeker.getSeekPoints(0).first.position);
        assertEquals(1000 + 255_999, seeker.getSeekPoints(200_000_000L).first.position);
    }
}
