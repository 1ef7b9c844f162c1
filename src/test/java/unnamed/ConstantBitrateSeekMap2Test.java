package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class ConstantBitrateSeekMap2Test {

    /** Times map to packet-aligned offsets past the data start, with the next packet offered when rounding lands early. */
    @Test
    public void seeksToPacketBoundariesAtTheBitrate() {
        ConstantBitrateSeekMap2 map = new ConstantBitrateSeekMap2(128000, 417, 100 + 1_000_000, 100);
        assertEquals(62_500_000L, map.getDurationUs());
        SeekPair points = map.getSeekPoints(1_000_000);
        assertEquals(100 + 15846, points.first.position);
        assertEquals(15846L * 8_000_000 / 128000, points.first.timeUs);
        assertEquals(100 + 15846 + 417, points.second.position);
        // past the end: the last whole packet before the end of data
        assertEquals(100 + 1_000_000 - 417, map.getSeekPoints(100_000_000).first.position);
        ConstantBitrateSeekMap2 unknown = new ConstantBitrateSeekMap2(128000, -1, -1, 100);
        assertFalse(unknown.isSeekable());
        assertEquals(100, unknown.getSeekPoints(5_000_000).first.position);
    }
}
