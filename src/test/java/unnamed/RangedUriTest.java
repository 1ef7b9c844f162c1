package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class RangedUriTest {

    /** Adjacent ranges of one resolved URI join in either order; an open end stays open; gaps and other URIs don't join. */
    @Test
    public void mergesOnlyAdjacentRangesOfTheSameResource() {
        String base = "http://h/a/";
        RangedUri head = new RangedUri(0, 100, "seg.mp4");
        assertEquals(new RangedUri(0, 150, "http://h/a/seg.mp4"), head.merge(new RangedUri(100, 50, "http://h/a/seg.mp4"), base));
        assertEquals(new RangedUri(0, -1, "http://h/a/seg.mp4"), new RangedUri(100, -1, "seg.mp4").merge(head, base));
        assertNull(head.merge(new RangedUri(101, 50, "seg.mp4"), base));
        assertNull(head.merge(new RangedUri(100, 50, "other.mp4"), base));
    }
}
