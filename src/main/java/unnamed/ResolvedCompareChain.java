package unnamed;

import java.util.Comparator;

/**
 * The chain once a comparison differed: later comparisons are skipped and the first difference is the
 * result.
 */
public final class ResolvedCompareChain extends CompareChain {
    public final int result;

    public ResolvedCompareChain(int result) {
        this.result = result;
    }

    @Override
    public CompareChain compareInts(int left, int right) {
        return this;
    }

    @Override
    public CompareChain compareWith(Object o1, Object o2, Comparator comparator) {
        return this;
    }

    @Override
    public CompareChain compareBooleansFalseFirst(boolean first, boolean second) {
        return this;
    }

    @Override
    public CompareChain compareBooleansTrueFirst(boolean first, boolean second) {
        return this;
    }

    @Override
    public int getResult() {
        return result;
    }
}
