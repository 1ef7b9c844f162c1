package unnamed;

/**
 * The chain while every comparison so far was equal: it keeps comparing with CompareChain's methods.
 */
public final class ActiveCompareChain extends CompareChain {

    /** A comparison's sign picks the chain that carries on: less, greater, or still this one. */
    public static CompareChain classify(int result) {
        if (result < 0) {
            return CompareChain.less;
        }
        if (result > 0) {
            return CompareChain.greater;
        }
        return CompareChain.natural;
    }
}
