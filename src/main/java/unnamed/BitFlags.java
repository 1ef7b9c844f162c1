/*
 * Wraps a SparseBoolKey and answers bit lookups by index. It serializes as a Bundle holding an
 * integer list of the stored keys under BUNDLE_KEY. Equality and hashing defer entirely to the
 * wrapped SparseBoolKey, so two instances built from equal key sets compare equal.
 */
package unnamed;

import android.os.Bundle;

import androidx.media3.common.util.Util;

import java.util.ArrayList;

public final class BitFlags {
    public static final BitFlags EMPTY = new BitFlagsBuilder().build();
    public static final String BUNDLE_KEY;
    public final SparseBoolKey bits;

    static {
        // read only so that Util gets initialized
        String prefix = Util.DEVICE_DEBUG_INFO;
        BUNDLE_KEY = "0";
    }

    public BitFlags(SparseBoolKey kvs) {
        this.bits = kvs;
    }

    public final boolean get(int i) {
        return bits.flags.get(i);
    }

    /**
     * The loop walks positions 0..size-1 and stores keyAt(i), not the boolean values. So the
     * Bundle records which indices are present: flags at keys 3 and 9 produce the list [3, 9].
     */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        ArrayList<Integer> arrayList = new ArrayList<>();
        for (int i = 0; i < bits.flags.size(); i++) {
            arrayList.add(Integer.valueOf(bits.keyAt(i)));
        }
        bundle.putIntegerArrayList(BUNDLE_KEY, arrayList);
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BitFlags)) {
            return false;
        }
        // The instanceof check above already rejects null, so this cast cannot fail.
        BitFlags bitFlags = (BitFlags) obj;
        return bits.equals(bitFlags.bits);
    }

    @Override
    public final int hashCode() {
        return bits.hashCode();
    }
}
