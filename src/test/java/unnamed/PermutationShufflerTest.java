package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Random;

import org.junit.Test;

public class PermutationShufflerTest {

    /** New entries take 0..k-1 at random places; the old order stays, shifted up by k; the inverse indexes the result. */
    @Test
    public void insertsNewEntriesKeepingTheOldOrder() {
        PermutationShuffler shuffler = new PermutationShuffler(new int[] {2, 0, 1}, new Random(5));
        PermutationShuffler grown = shuffler.withRandomInsertions(4);
        assertEquals(7, grown.perm.length);
        StringBuilder old = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            assertEquals(i, grown.inverse[grown.perm[i]]);
            if (grown.perm[i] >= 4) {
                old.append(grown.perm[i] - 4);
            }
        }
        assertEquals("201", old.toString());
    }
}
