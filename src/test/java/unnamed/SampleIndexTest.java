package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SampleIndexTest {

    private static SeekPair pair(long t1, long p1, long t2, long p2) {
        return new SeekPair(new TimePosition(t1, p1), new TimePosition(t2, p2));
    }

    /** Before indexing only the start is offered; after, a time maps to its chunk and to the key frames around it. */
    @Test
    public void seeksToTheKeyFramesAroundTheTargetChunk() {
        SampleIndex index = new SampleIndex(0, 2, 1_000_000L, 25, null);
        assertEquals(pair(0, -1, 0, -1), index.getSeekPoints(500_000L));
        index.flag = 1;
        index.sampleIndices = new int[] {0, 5, 10};
        index.timesUs = new long[] {1000, 2000, 3000};
        assertEquals(pair(200_000, 2000, 200_000, 2000), index.getSeekPoints(200_000L));
        assertEquals(pair(200_000, 2000, 400_000, 3000), index.getSeekPoints(300_000L));
        assertEquals(pair(400_000, 3000, 400_000, 3000), index.getSeekPoints(900_000L));
    }
}
