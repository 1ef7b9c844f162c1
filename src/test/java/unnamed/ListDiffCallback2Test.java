/*
 * Checks a diff callback over two lists of TypedKey2 rows. Items match on their two numbers, while
 * equal contents also need the string to match.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ListDiffCallback2Test {

    @Test
    public void keyedRowsMatchByTypeAndKey() {
        ArrayList oldRows = new ArrayList(Arrays.asList(new TypedKey2(1, 2, "alpha"), new TypedKey2(1, 2, "beta")));
        ArrayList newRows = new ArrayList(Arrays.asList(new TypedKey2(1, 2, "alpha"), new TypedKey2(1, 3, "beta"), new TypedKey2(1, 2, "gamma")));
        ListDiffCallback2 callback = new ListDiffCallback2(oldRows, newRows);

        assertEquals(2, callback.getOldListSize());
        assertEquals(3, callback.getNewListSize());
        assertTrue(callback.areContentsTheSame(0, 0));
        // Same string but a different second number, so the contents differ.
        assertFalse(callback.areContentsTheSame(1, 1));
        // Same numbers but a different string, so the contents differ.
        assertFalse(callback.areContentsTheSame(0, 2));
        // Old beta and new gamma share both numbers, so they count as the same item even though
        // their strings differ.
        assertTrue(callback.areItemsTheSame(1, 2));
    }
}
