package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectionKeyTest {

    private static final TrackGroup PAIR = new TrackGroup(
            new Format.Builder().setId("a").build(), new Format.Builder().setId("b").build());
    private static final TrackGroup SINGLE = new TrackGroup(new Format.Builder().setId("a").build());

    /** Equality covers config, multi-select, counts and flags; arrays are copied; sizes must match the config. */
    @Test
    public void equalityOverAllFieldsAndSizeCheck() {
        int[] counts = {1, 2};
        boolean[] flags = {true, false};
        SelectionKey key = new SelectionKey(PAIR, true, counts, flags);
        assertTrue(key.multiSelect);
        SelectionKey same = new SelectionKey(PAIR, true, new int[] {1, 2}, new boolean[] {true, false});
        assertEquals(same, key);
        assertEquals(same.hashCode(), key.hashCode());

        // Changing the caller's arrays afterwards leaves the key as it was.
        counts[0] = 9;
        flags[1] = true;
        assertEquals(same, key);

        assertNotEquals(new SelectionKey(PAIR, false, new int[] {1, 2}, new boolean[] {true, false}), key);
        assertNotEquals(new SelectionKey(PAIR, true, new int[] {1, 3}, new boolean[] {true, false}), key);
        assertNotEquals(new SelectionKey(PAIR, true, new int[] {1, 2}, new boolean[] {true, true}), key);
        assertNotEquals(new SelectionKey(
                new TrackGroup("g", PAIR.getFormat(0), PAIR.getFormat(1)), true, new int[] {1, 2}, new boolean[] {true, false}), key);

        // A single entry never counts as multi-select, so the flag given makes no difference.
        assertFalse(new SelectionKey(SINGLE, true, new int[] {0}, new boolean[] {false}).multiSelect);
        assertEquals(new SelectionKey(SINGLE, false, new int[] {0}, new boolean[] {false}),
                new SelectionKey(SINGLE, true, new int[] {0}, new boolean[] {false}));

        assertThrows(IllegalArgumentException.class, () -> new SelectionKey(PAIR, true, new int[] {1}, new boolean[] {true, false}));
        assertThrows(IllegalArgumentException.class, () -> new SelectionKey(PAIR, true, new int[] {1, 2}, new boolean[] {true}));
    }
}
