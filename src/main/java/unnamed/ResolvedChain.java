/*
 * Stands in for a chain after its order has been decided. Each compare method returns this same
 * object without reading its arguments, so the stored result reaches getResult however many calls
 * follow.
 */
package unnamed;

import java.util.Comparator;

/** A comparison chain whose result is already decided: further comparisons are skipped. */
public final class ResolvedChain extends ComparisonChain2 {
    /**
     * getResult returns this unchanged, and the constructor does not check its sign or size.
     */
    public final int result;

    public ResolvedChain(int result) {
        this.result = result;
    }

    @Override
    public final int getResult() {
        return result;
    }

    @Override
    public final ComparisonChain2 compareInts(int left, int right) {
        return this;
    }

    @Override
    public final ComparisonChain2 compareWithComparator(Object left, Object right, Comparator cmp) {
        return this;
    }

    @Override
    public final ComparisonChain2 compareFalseFirst(boolean left, boolean right) {
        return this;
    }

    @Override
    public final ComparisonChain2 compareTrueFirst(boolean left, boolean right) {
        return this;
    }
}
