package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimedSeekMapTest {

    /**
     * The seek point estimates the byte position from the bytes per time unit over the whole
     * range, less one frame and a twentieth of the bytes skipped, as a binary-search seek map does.
     */
    @Test
    public void seekPointIsEstimatedFromTheByteRate() {
        // Arguments after the duration: ceiling time, floor byte, ceiling byte, bytes per frame.
        TimedSeekMap map = new TimedSeekMap(t -> t, 20_000, 20_000, 100, 10_100, 10);
        SeekPair points = map.getSeekPoints(10_000);
        // 10,000 time units at 0.5 bytes each skip 5,000 bytes: 100 + 5,000 - 10 - 250.
        assertEquals(new TimePosition(10_000, 4_840), points.first);
        assertEquals(points.first, points.second);
        // Past the end the position stays one byte before the ceiling.
        assertEquals(10_099, map.getSeekPoints(40_000).first.position);
    }
}
