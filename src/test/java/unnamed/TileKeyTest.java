package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TileKeyTest {

    /** withTarget keeps the same key for an equal target and otherwise copies every other field. */
    @Test
    public void withTargetCopiesAllFieldsOnlyWhenTheTargetChanges() {
        TileKey key = new TileKey("a", 2, 3, 40L, 5);
        assertSame(key, key.withTarget(new String("a")));
        TileKey moved = key.withTarget("b");
        assertEquals(new TileKey("b", 2, 3, 40L, 5), moved);
        assertTrue(moved.hasRow());
        assertFalse(new TileKey(7L, "a").hasRow());
    }

    /** matchesIgnoringFlags compares target, row, column and offset; equals also needs the flags. */
    @Test
    public void equalityChecksEachFieldAndFlagsOnlyInEquals() {
        TileKey key = new TileKey("a", 2, 3, 40L, 5);
        TileKey otherFlags = new TileKey("a", 2, 3, 40L, 6);
        assertTrue(key.matchesIgnoringFlags(otherFlags));
        assertNotEquals(key, otherFlags);
        assertFalse(key.matchesIgnoringFlags(null));
        assertFalse(key.matchesIgnoringFlags(new TileKey("b", 2, 3, 40L, 5)));
        assertFalse(key.matchesIgnoringFlags(new TileKey("a", 9, 3, 40L, 5)));
        assertFalse(key.matchesIgnoringFlags(new TileKey("a", 2, 9, 40L, 5)));
        assertFalse(key.matchesIgnoringFlags(new TileKey("a", 2, 3, 41L, 5)));
        assertEquals(new TileKey("a", 40L, 5), new TileKey("a", -1, -1, 40L, 5));
        assertEquals(new TileKey("a", 2, 3, 40L, 5).hashCode(), key.hashCode());
        assertNotEquals(otherFlags.hashCode(), key.hashCode());
    }
}
