/*
 * Immutable pair of ints with value equality; the constructor ignores its spec and sets both
 * fields to zero, and ZERO is such an instance made at class load.
 */
package unnamed;

public final class IntPair {
    public static final IntPair ZERO;
    public static final String ONE, TWO;

    public final int first, second;

    static {
        ZERO = new IntPair(new IntPairSpec((byte) 18));
        String prefix = BinarySearchUtil.PREFIX;
        ONE = "1";
        TWO = "2";
    }

    public IntPair(IntPairSpec spec) {
        this.first = 0;
        this.second = 0;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = true;
        if (this != o) {
            if (o instanceof IntPair) {
                IntPair other = (IntPair) o;
                if ((this.first != other.first) || (this.second != other.second)) {
                    result = false;
                }
                return result;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Both fields are folded in with multiplier 31 on a fixed seed, so equal pairs hash alike;
        // for 0 and 0 the result is 16337 * 31 * 31 = 15699857.
        return ((16337 + this.first) * 31 + this.second) * 31;
    }
}
