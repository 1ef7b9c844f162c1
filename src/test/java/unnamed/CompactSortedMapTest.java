/*
 * Fills a CompactSortedMap with 20 keys in scrambled order and compares it with a TreeMap holding
 * the same entries. The checks cover map equality, key and entry iteration order and hashCode, and
 * the count kept in the array before and after a removal.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.TreeMap;

import org.junit.Test;

public class CompactSortedMapTest {

    /** Past 16 keys the largest spill over; removing from the array refills it from the overflow, and order holds throughout. */
    @Test
    public void keepsKeysSortedAcrossTheArrayAndTheOverflow() {
        CompactSortedMap map = new CompactSortedMap();
        TreeMap<Integer, String> expected = new TreeMap<>();
        for (int i = 0; i < 20; i++) {
            // 7 and 20 share no factor, so this visits each key 0 to 19 exactly once, starting 0,
            // 7, 14, 1, 8.
            int key = (i * 7) % 20;
            map.put(key, "v" + key);
            expected.put(key, "v" + key);
        }
        // Only 16 entries sit in the array; the other four, keys 16 to 19, are held beyond it.
        assertEquals(16, map.entryCount);
        assertEquals(expected, map);
        assertEquals(new ArrayList<>(expected.keySet()), new ArrayList<>(map.keySet()));
        assertEquals("v3", map.remove(3));
        expected.remove(3);
        // Removing key 3 from the array pulls the smallest overflow key, 16, back in, so the count
        // stays 16 and 16 is still found.
        assertEquals(16, map.entryCount);
        assertEquals("v16", map.get(16));
        assertEquals(new ArrayList<>(expected.entrySet()), new ArrayList<>(map.entrySet()));
        assertEquals(expected.hashCode(), map.hashCode());
    }
}
