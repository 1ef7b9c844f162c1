package unnamed;

import android.util.SparseBooleanArray;

import java.util.TreeSet;

/**
 * Collects the indices of a BitFlags: each index added to flags is set in the result of build.
 */
public final class BitFlagsBuilder {
    public final TreeSet<Integer> flags = new TreeSet<>();

    public final BitFlags build() {
        SparseBooleanArray array = new SparseBooleanArray();
        for (Integer flag : flags) {
            array.append(flag, true);
        }
        return new BitFlags(new SparseBoolKey(array));
    }
}
