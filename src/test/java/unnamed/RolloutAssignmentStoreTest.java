package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RolloutAssignmentStoreTest {

    /** replaceAll keeps at most the first 128 entries and hands out snapshots; an empty list clears and returns false. */
    @Test
    public void replaceAllCapsAt128() {
        RolloutAssignmentStore store = new RolloutAssignmentStore((byte) 0);
        List<Integer> many = new ArrayList<>();
        for (int i = 0; i < 130; i++) {
            many.add(i);
        }
        assertTrue(store.replaceAll(many));
        List snapshot = store.getAssignments();
        assertEquals(128, snapshot.size());
        assertEquals(127, snapshot.get(127));
        assertFalse(store.replaceAll(Collections.emptyList()));
        assertEquals(128, snapshot.size());
        assertEquals(0, store.getAssignments().size());
    }

    /** Matches by [0] and a nonzero [1], or by [2] up to a nonzero limit; skipEmpty spares entries whose [2] is 0. */
    @Test
    public void removeMatchingTakesOutMatchedEntries() {
        int[] a = {1, 2, 5}, b = {1, 3, 0}, c = {2, 2, 4}, d = {1, 2, 9};
        RolloutAssignmentStore store = new RolloutAssignmentStore(new ArrayList<>(Arrays.asList(a, b, c, d)));
        assertEquals(Arrays.asList(a, d), store.removeMatching(1, 2, 0, false));
        assertEquals(Arrays.asList(b, c), store.assignments);
        assertEquals(Arrays.asList(c), store.removeMatching(0, 0, 4, true));
        assertEquals(Arrays.asList(b), store.removeMatching(1, 0, 0, false));
        assertTrue(store.assignments.isEmpty());
    }
}
