/*
 * Checks that ArrayMapEntry2.setValue writes into its owning HeaderList's values array at its
 * key's slot and returns the previous value, with a null previous value coming back as the empty
 * string.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ArrayMapEntry2Test {

    private static ArrayMapEntry2 entry(HeaderList owner, String key) {
        ArrayMapEntry2 entry = new ArrayMapEntry2();
        entry.owner = owner;
        entry.key = key;
        return entry;
    }

    @Test
    public void setValueWritesThroughToTheOwnerAndReturnsTheOldValueOrEmpty() {
        HeaderList owner = new HeaderList();
        owner.keys = new String[] {"a", "b", "c"};
        owner.values = new String[] {"1", null, "3"};
        // Only indices below size are searched, which is why c is handled differently below.
        owner.size = 2; // "c" lies beyond size and is not a live pair

        assertEquals("1", entry(owner, "a").setValue("x"));
        assertEquals("", entry(owner, "b").setValue("y"));

        ArrayMapEntry2 gone = entry(owner, "c");
        // c lies past size, so the owner's slot keeps "3", while the entry's own getValue returns
        // "z".
        assertEquals("", gone.setValue("z"));
        assertEquals("z", gone.getValue());
        assertArrayEquals(new String[] {"x", "y", "3"}, owner.values);
    }
}
