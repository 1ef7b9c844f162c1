package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RecentEntryListTest {

    /** The newest entry goes first, an entry seen again, even unchanged, moves up without a copy, at most four stay; repeating the first changes nothing. */
    @Test
    public void keepsTheFourLatestWithoutDuplicates() {
        RecentEntryList list = new RecentEntryList();
        for (int id = 1; id <= 5; id++) {
            assertTrue(list.recordEntry(id, id * 10, false));
        }
        assertEquals(4, list.entries.size());
        assertFalse(list.recordEntry(5, 50, false));
        assertTrue(list.recordEntry(5, 50, true));
        assertTrue(list.recordEntry(3, 30, false));
        assertEquals(4, list.entries.size());
        assertArrayEquals(new int[] {3, 30, 0}, (int[]) list.entries.get(0));
        assertArrayEquals(new int[] {5, 50, 1}, (int[]) list.entries.get(1));
        assertArrayEquals(new int[] {2, 20, 0}, (int[]) list.entries.get(3));
    }
}
