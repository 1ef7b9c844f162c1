/*
 * Abstract step of a comparison chain: each compare method turns one pair of values into a sign
 * and returns SignOrdering.signOf of it. getResult here yields 0. EQUAL, LESS and GREATER are
 * shared instances, and LESS and GREATER are built from -1 and 1.
 */
package unnamed;

import java.util.Comparator;

public abstract class ComparisonChain2 {
    public static final SignOrdering EQUAL = new SignOrdering();
    public static final ResolvedChain LESS = new ResolvedChain(-1);
    public static final ResolvedChain GREATER = new ResolvedChain(1);

    public int getResult() {
        return 0;
    }

    public ComparisonChain2 compareInts(int left, int right) {
        int result;
        if (left < right) {
            result = -1;
        } else if (left > right) {
            result = 1;
        } else {
            result = 0;
        }
        return SignOrdering.signOf(result);
    }

    public ComparisonChain2 compareWithComparator(Object left, Object right, Comparator cmp) {
        return SignOrdering.signOf(cmp.compare(left, right));
    }

    public ComparisonChain2 compareFalseFirst(boolean left, boolean right) {
        return SignOrdering.signOf(Boolean.compare(left, right));
    }

    public ComparisonChain2 compareTrueFirst(boolean left, boolean right) {
        // The arguments are swapped so that true sorts first: compareTrueFirst(true, false) passes
        // Boolean.compare(false, true), which is negative.
        return SignOrdering.signOf(Boolean.compare(right, left));
    }
}
