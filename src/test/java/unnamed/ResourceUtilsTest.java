package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayDeque;
import java.util.Arrays;

import org.junit.Test;

public class ResourceUtilsTest {

    /** A first chunk of the full length comes back as is; shorter chunks are joined in queue order up to the length. */
    @Test
    public void drainQueueJoinsChunksToTheTotalLength() {
        byte[] whole = {1, 2, 3};
        assertSame(whole, ResourceUtils.drainQueue(new ArrayDeque<>(Arrays.asList(whole)), 3));
        ArrayDeque<byte[]> chunks = new ArrayDeque<>(Arrays.asList(new byte[]{1, 2}, new byte[]{3}, new byte[]{4, 5, 6}));
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5, 6}, ResourceUtils.drainQueue(chunks, 6));
        assertEquals(0, chunks.size());
        assertEquals(0, ResourceUtils.drainQueue(new ArrayDeque<>(), 4).length);
    }

    /** The value at the key's position is returned; a null name matches a null key, and an unmatched name gives null. */
    @Test
    public void findMappedValueLooksUpByPosition() {
        String[] keys = {"a", null, "c", "d"};
        String[] values = {"1", "2", "3"};
        assertEquals("3", ResourceUtils.findMappedValue("c", keys, values));
        assertEquals("2", ResourceUtils.findMappedValue(null, keys, values));
        assertNull(ResourceUtils.findMappedValue("d", keys, values));
        assertNull(ResourceUtils.findMappedValue("x", keys, values));
    }
}
