/*
 * Checks SortedMapEntry values taken from a CompactSortedMap by index. An entry's setValue writes
 * through to the map, and entries order by key. An entry equals, and hashes like, any Map.Entry
 * with the same key and value. Once the map's immutable flag is set, setValue throws and the map
 * keeps its value.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.AbstractMap;

import org.junit.Test;

public class SortedMapEntryTest {

    /** An array entry writes through to its map until the map is made immutable; it equals any entry with the same key and value. */
    @Test
    public void setValueWritesThroughOnlyWhileTheMapIsMutable() {
        CompactSortedMap map = new CompactSortedMap();
        map.put(2, "b");
        map.put(1, "a");
        // Putting an existing key returns the old value and replaces it. The map holds keys 1 and
        // 2 in key order, so getEntry(0) is key 1 even though 2 was inserted first.
        assertEquals("a", map.put(1, "A"));

        SortedMapEntry first = map.getEntry(0);
        assertEquals("A", first.setValue("x"));
        assertEquals("x", map.get(1));
        assertTrue(first.compareTo(map.getEntry(1)) < 0);
        assertEquals(new AbstractMap.SimpleEntry<>(1, "x"), first);
        assertTrue(first.equals(new AbstractMap.SimpleEntry<>(1, "x")));
        assertTrue(!first.equals(new AbstractMap.SimpleEntry<>(1, "y")));
        // A matching SimpleEntry hash shows the Map.Entry rule, key hash XOR value hash, is kept.
        assertEquals(new AbstractMap.SimpleEntry<>(1, "x").hashCode(), first.hashCode());
        assertEquals("1=x", first.toString());

        map.immutable = true;
        try {
            first.setValue("y");
            fail("an immutable map's entry must refuse a new value");
        } catch (UnsupportedOperationException expected) {
        }
        // The refused setValue left the stored value as it was.
        assertEquals("x", map.get(1));
    }
}
