package unnamed;

public final class ArrayUtils3 {
    /** True when every value equals the first (an empty array counts as all equal). */
    public static boolean allEqual(float[] values) {
        for (int i = 1; i < values.length; i++) {
            if (values[i] != values[0]) {
                return false;
            }
        }
        return true;
    }
}
