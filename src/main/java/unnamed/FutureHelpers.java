package unnamed;

/**
 * Small arithmetic helpers: BocParser sums the header field sizes before a bag-of-cells' root
 * list with sum.
 */
public final class FutureHelpers {
    public static int sum(int a, int b, int c, int d) {
        return a + b + c + d;
    }
}
