package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import org.junit.Test;

public class GrowableListTest {

    /** Inserting into a full list grows it around the gap; removing shifts the tail; the shared empty list refuses writes. */
    @Test
    public void growsOnInsertAndShiftsOnRemove() {
        GrowableList list = new GrowableList(new Object[] {"a", "c"}, 2, true);
        list.add(1, "b");
        list.add("d");
        assertEquals(Arrays.asList("a", "b", "c", "d"), list);
        assertEquals("a", list.remove(0));
        assertEquals(Arrays.asList("b", "c", "d"), list);
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(3));
        assertThrows(UnsupportedOperationException.class, () -> GrowableList.EMPTY.add("x"));
    }
}
