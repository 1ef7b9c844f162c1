package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Comparator;

import org.junit.Test;

public class SignOrderingTest {

    /** Each comparison on the open chain maps its sign to LESS, GREATER or stays EQUAL; the first decided key wins. */
    @Test
    public void chainKeepsTheFirstNonZeroComparison() {
        assertSame(ComparisonChain2.EQUAL, SignOrdering.signOf(0));
        assertEquals(-1, SignOrdering.signOf(-7).getResult());
        assertEquals(1, SignOrdering.signOf(7).getResult());

        assertEquals(0, ComparisonChain2.EQUAL.compareInts(3, 3).compareFalseFirst(true, true).getResult());
        assertEquals(-1, ComparisonChain2.EQUAL.compareInts(3, 3).compareInts(1, 2).compareInts(9, 0).getResult());
        assertEquals(1, ComparisonChain2.EQUAL.compareFalseFirst(true, false).compareTrueFirst(true, false).getResult());
        assertEquals(-1, ComparisonChain2.EQUAL.compareTrueFirst(true, false).getResult());
        Comparator<Integer> byValue = Integer::compare;
        assertEquals(1, ComparisonChain2.EQUAL.compareWithComparator(50, 10, byValue).compareInts(0, 9).getResult());
    }
}
