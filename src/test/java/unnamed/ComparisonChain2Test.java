package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Comparator;

import org.junit.Test;

public class ComparisonChain2Test {

    /** Equal steps hand on to the next; the first differing step fixes the sign and later steps cannot change it. */
    @Test
    public void firstDifferingStepDecides() {
        assertEquals(0, ComparisonChain2.EQUAL.compareInts(4, 4).compareFalseFirst(true, true)
                .compareTrueFirst(false, false).getResult());
        assertEquals(-1, ComparisonChain2.EQUAL.compareInts(2, 2).compareInts(1, 7).compareInts(9, 0).getResult());
        assertEquals(1, ComparisonChain2.EQUAL.compareFalseFirst(true, false).compareInts(0, 9).getResult());
        assertEquals(-1, ComparisonChain2.EQUAL.compareTrueFirst(true, false).compareFalseFirst(true, false).getResult());
        assertEquals(1, ComparisonChain2.EQUAL.compareWithComparator("a", "b", Comparator.reverseOrder())
                .compareTrueFirst(true, false).getResult());
    }
}
