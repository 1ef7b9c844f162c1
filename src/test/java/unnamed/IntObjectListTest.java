/*
 * Fills a mutable IntObjectList with 20 int/value pairs and compares it with one built directly
 * from 20-slot arrays. It then checks that the shared EMPTY instance refuses adds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class IntObjectListTest {

    /** Adding grows the arrays without losing entries; equality counts entries, not capacity; the shared empty list refuses adds. */
    @Test
    public void growsKeepsEntriesAndRefusesAddsWhenFrozen() {
        IntObjectList list = IntObjectList.newMutableInstance();
        int[] tags = new int[20];
        Object[] values = new Object[20];
        for (int i = 0; i < 20; i++) {
            list.addEntry(i * 8, "v" + i);
            tags[i] = i * 8;
            values[i] = "v" + i;
        }
        // After 20 adds the int array has 27 slots, more than the entry count, which is why
        // equality and hashCode must ignore spare capacity.
        assertEquals(27, list.intValues.length);
        IntObjectList exact = new IntObjectList(20, tags, values, false);
        assertEquals(exact, list);
        assertEquals(exact.hashCode(), list.hashCode());
        try {
            IntObjectList.EMPTY.addEntry(8, "x");
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }
}
