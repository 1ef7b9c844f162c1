/*
 * Builds a SeekableChunkIndex from three chunk start times and byte positions and uses it through
 * the SeekMap2 interface. getSeekPoints brackets a time with the chunks on either side of it.
 * getTimeUsForPosition maps a byte offset to the start time of the chunk containing it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeekableChunkIndexTest {

    /** Seek points bracket the time (one point twice when exact or past the last); a position maps back to its chunk's time. */
    @Test
    public void bracketsTimesAndMapsPositionsBack() {
        // Times 0, 1000 and 2000 start at positions 100, 110 and 130; the last argument is the
        // bitrate getBitrate returns.
        SeekMap2 map = new SeekableChunkIndex(new long[] {0, 1000, 2000}, new long[] {100, 110, 130}, 2500, 180, 64000);

        SeekPair between = map.getSeekPoints(1500);
        assertEquals(new TimePosition(1000, 110), between.first);
        assertEquals(new TimePosition(2000, 130), between.second);
        SeekPair exact = map.getSeekPoints(1000);
        assertEquals(new TimePosition(1000, 110), exact.first);
        assertEquals(exact.first, exact.second);
        SeekPair past = map.getSeekPoints(2400);
        assertEquals(new TimePosition(2000, 130), past.first);
        assertEquals(past.first, past.second);
        // A negative time clamps to the first chunk.
        assertEquals(new TimePosition(0, 100), map.getSeekPoints(-5).first);

        assertEquals(1000, map.getTimeUsForPosition(125));
        // Position 50 lies before the first chunk's 100 and still maps to time 0.
        assertEquals(0, map.getTimeUsForPosition(50));
        // A position equal to a chunk's start belongs to that chunk.
        assertEquals(2000, map.getTimeUsForPosition(130));
        assertEquals(64000, map.getBitrate());
    }
}
