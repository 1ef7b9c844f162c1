/*
 * Tests that ImmutableLinkedHashMap, whose values are byte arrays, compares and hashes by content
 * against maps of other kinds. A map built from another map refuses changes, while mutableCopy
 * gives an independent one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ImmutableLinkedHashMapTest {

    /** Byte-array values compare and hash by content; a frozen map refuses changes and a mutable copy takes them. */
    @Test
    public void comparesBytesByContentAndRefusesChangesWhenFrozen() {
        ImmutableLinkedHashMap map = new ImmutableLinkedHashMap();
        map.put("k", new byte[] {1, 2});
        Map<String, byte[]> other = new HashMap<>();
        other.put("k", new byte[] {1, 2});
        ImmutableLinkedHashMap frozen = new ImmutableLinkedHashMap(other);
        assertEquals(map, frozen);
        assertEquals(map.hashCode(), frozen.hashCode());
        // The hash of the single-entry map is pinned to the key's hash XOR 1955, so any change to
        // how the byte array is hashed shows up here.
        assertEquals("k".hashCode() ^ 1955, map.hashCode());
        other.put("k", new byte[] {1, 3});
        // Replacing the value with {1, 3} in the source map makes it unequal to map, so equality
        // looks at array contents and not only at keys.
        assertNotEquals(map, other);
        try {
            frozen.put("j", new byte[0]);
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        ImmutableLinkedHashMap copy = frozen.mutableCopy();
        copy.remove("k");
        // Removing from the copy leaves frozen with its one entry, so the two do not share
        // storage.
        assertEquals(1, frozen.size());
        assertEquals(0, copy.size());
    }
}
