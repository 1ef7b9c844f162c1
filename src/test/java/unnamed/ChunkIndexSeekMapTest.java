package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ChunkIndexSeekMapTest {

    private static SeekPair pair(long t1, long p1, long t2, long p2) {
        return new SeekPair(new TimePosition(t1, p1), new TimePosition(t2, p2));
    }

    @Test
    public void knownLengthAlignsToBlocksClampsToTheLastBlockAndOffersTheNextOne() {
        // 1000 data bytes after a 100-byte header at 1000 bytes per second, 100-byte blocks.
        ChunkIndexSeekMap map = new ChunkIndexSeekMap(1100L, 100L, 8000, 100, false, false);
        assertTrue(map.isSeekable());
        assertEquals(1000000L, map.getDurationUs());
        assertEquals(pair(200000L, 300L, 300000L, 400L), map.getSeekPoints(250000L));
        assertEquals(pair(200000L, 300L, 200000L, 300L), map.getSeekPoints(200000L));
        // Past the end: the last whole block, and no second point since its next block is the file end.
        assertEquals(pair(900000L, 1000L, 900000L, 1000L), map.getSeekPoints(5000000L));

        // A block size of -1 lets seeks land on any byte.
        ChunkIndexSeekMap bytewise = new ChunkIndexSeekMap(1100L, 100L, 8000, -1, false, false);
        assertEquals(pair(250000L, 350L, 251000L, 351L), bytewise.getSeekPoints(250500L));
    }

    @Test
    public void unknownLengthSeeksOnlyWhenAllowedAndThenUnclamped() {
        ChunkIndexSeekMap fixed = new ChunkIndexSeekMap(-1L, 100L, 8000, 100, false, true);
        assertFalse(fixed.isSeekable());
        assertTrue(fixed.isLive());
        assertEquals(-9223372036854775807L, fixed.getDurationUs());
        assertEquals(pair(0L, 100L, 0L, 100L), fixed.getSeekPoints(5000000L));

        ChunkIndexSeekMap open = new ChunkIndexSeekMap(-1L, 100L, 8000, 100, true, false);
        assertTrue(open.isSeekable());
        assertEquals(pair(5000000L, 5100L, 5000000L, 5100L), open.getSeekPoints(5050000L));
    }
}
