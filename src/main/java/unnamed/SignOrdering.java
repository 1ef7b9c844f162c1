/*
 * Maps an int to the LESS, EQUAL or GREATER comparison-chain constant by its sign.
 */
package unnamed;

public final class SignOrdering
        extends ComparisonChain2 {

    /**
     * For example, -7 gives LESS, 0 gives EQUAL and 42 gives GREATER. Only the sign matters, not
     * the size.
     */
    public static final ComparisonChain2 signOf(int a) {
        if (a < 0) {
            return LESS;
        } else if (a > 0) {
            return GREATER;
        }
        return EQUAL;
    }
}
