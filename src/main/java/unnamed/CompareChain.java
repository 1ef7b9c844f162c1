/*
 * Base of a comparison chain. Each compare method compares its two inputs and passes the sign to
 * ActiveCompareChain.classify, and getResult here reports 0. Three shared instances are built
 * once: natural, and resolved chains for less (-1) and greater (1).
 */
package unnamed;

import java.util.Comparator;

public abstract class CompareChain
{
    public static final ActiveCompareChain natural;
    public static final ResolvedCompareChain greater;
    public static final ResolvedCompareChain less;

    public CompareChain compareInts(int left, int right)
    {
        return ActiveCompareChain.classify(Integer.compare(left, right));
    }

    public CompareChain compareWith(Object o1, Object o2, Comparator comparator)
    {
        return ActiveCompareChain.classify(comparator.compare(o1, o2));
    }

    public CompareChain compareBooleansFalseFirst(boolean first, boolean second)
    {
        return ActiveCompareChain.classify(Boolean.compare(first, second));
    }

    public CompareChain compareBooleansTrueFirst(boolean first, boolean second)
    {
        // Arguments are swapped so that true orders first: (true, false) gives
        // Boolean.compare(false, true), which is -1.
        return ActiveCompareChain.classify(Boolean.compare(second, first));
    }

    public int getResult()
    {
        return 0;
    }

    static
    {
        natural = new ActiveCompareChain();
        less = new ResolvedCompareChain(-1);
        greater = new ResolvedCompareChain(1);
    }
}
