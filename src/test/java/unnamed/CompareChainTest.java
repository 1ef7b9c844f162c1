package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Comparator;

import org.junit.Test;

public class CompareChainTest {

    /** Equal steps pass on to the next; the first step that differs decides, and later steps are skipped. */
    @Test
    public void firstDifferenceDecides() {
        assertEquals(0, CompareChain.natural.compareInts(3, 3).compareBooleansFalseFirst(true, true).getResult());
        assertEquals(-1, CompareChain.natural.compareInts(3, 3).compareBooleansTrueFirst(true, false)
                .compareInts(9, 1).getResult());
        assertEquals(1, CompareChain.natural.compareBooleansFalseFirst(true, false).compareInts(1, 9).getResult());
        assertEquals(1, CompareChain.natural.compareWith("b", "a", Comparator.naturalOrder())
                .compareBooleansTrueFirst(true, false).getResult());
    }
}
