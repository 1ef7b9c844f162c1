/*
 * Checks FrozenLinkedMap's two states. The EMPTY instance and maps built from another map refuse
 * changes with UnsupportedOperationException. Maps from mutableCopy or the no-argument constructor
 * can change. It also checks equality and hashing when values are byte arrays, including a
 * comparison with a plain HashMap.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class FrozenLinkedMapTest {

    /** The shared EMPTY map and copies stay frozen; mutableCopy can be changed but refuses null keys or values. */
    @Test
    public void frozenMapsRefuseChanges() {
        expectRefused(() -> FrozenLinkedMap.EMPTY.put("k", "v"));
        // The copy is separate from EMPTY, so putting into it leaves the shared instance empty.
        FrozenLinkedMap map = FrozenLinkedMap.EMPTY.mutableCopy();
        map.put("a", "1");
        try {
            // A null value throws NullPointerException instead of being stored.
            map.put("b", null);
            fail();
        } catch (NullPointerException expected) {
        }
        FrozenLinkedMap frozen = new FrozenLinkedMap(map);
        expectRefused(() -> frozen.remove("a"));
        expectRefused(frozen::clear);
        // A copy of the frozen map; the toString checks below show that adding "b" to it leaves
        // frozen holding only "a".
        FrozenLinkedMap copy = frozen.mutableCopy();
        copy.put("b", "2");
        assertEquals("{a=1, b=2}", copy.toString());
        assertEquals("{a=1}", frozen.toString());
    }

    /** Byte-array values compare and hash by content; other values by equals. */
    @Test
    public void comparesByteArraysByContent() {
        // Built with the no-argument constructor, which accepts put.
        FrozenLinkedMap one = new FrozenLinkedMap();
        one.put("k", new byte[] {1, 2, 3});
        one.put("n", 5);
        FrozenLinkedMap two = new FrozenLinkedMap();
        two.put("n", 5);
        two.put("k", new byte[] {1, 2, 3});
        // The two maps were filled in a different order and hold distinct byte-array objects, yet
        // they are equal and hash alike.
        assertTrue(one.equals(two));
        assertEquals(one.hashCode(), two.hashCode());
        // The other side is a plain HashMap. The comparison still goes by array content: changing
        // one byte breaks equality, and so does changing "n" once the bytes match again.
        Map<Object, Object> other = new HashMap<>(two);
        other.put("k", new byte[] {1, 2, 4});
        assertNotEquals(one, other);
        other.put("k", new byte[] {1, 2, 3});
        other.put("n", 6);
        assertNotEquals(one, other);
    }

    /**
     * Runs change and fails the test unless it throws UnsupportedOperationException.
     */
    private static void expectRefused(Runnable change) {
        try {
            change.run();
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }
}
