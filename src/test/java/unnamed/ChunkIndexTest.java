/*
 * Builds a three-chunk ChunkIndex from parallel arrays and checks its duration and the pair of
 * seek points it gives for a time between two chunk starts, a time exactly on a start, and a time
 * inside the last chunk.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChunkIndexTest {

    /** A time between two chunk starts gives both chunks; an exact start or the last chunk gives one point twice. */
    @Test
    public void seekPointsFrameTheTargetTime() {
        // As the expected TimePositions show, the second array holds each chunk's byte position
        // and the fourth its start time. The duration of 2500 is the last start, 2000, plus the
        // last entry of the third array, 500.
        ChunkIndex index = new ChunkIndex(new int[] {10, 20, 30}, new long[] {100, 110, 130},
                new long[] {1000, 1000, 500}, new long[] {0, 1000, 2000});
        assertEquals(2500, index.getDurationUs());

        SeekPair between = index.getSeekPoints(1500);
        assertEquals(new TimePosition(1000, 110), between.first);
        assertEquals(new TimePosition(2000, 130), between.second);

        SeekPair exact = index.getSeekPoints(1000);
        assertEquals(new TimePosition(1000, 110), exact.first);
        assertEquals(new TimePosition(1000, 110), exact.second);

        // At 2400 the time falls in the last chunk, and there is no later chunk to offer, so both
        // points are that chunk's start.
        SeekPair last = index.getSeekPoints(2400);
        assertEquals(new TimePosition(2000, 130), last.first);
        assertEquals(new TimePosition(2000, 130), last.second);
    }
}
