/*
 * Wraps a SparseBooleanArray so it can serve as a key. On API 24 and later, equality and hashing
 * use the array's own methods; on older releases they use the size and the key at each index in
 * order. The array is held by reference, so changing it after it is used as a hash key changes its
 * hash.
 */
package unnamed;

import android.os.Build;
import android.util.SparseBooleanArray;

public final class SparseBoolKey {

    public final SparseBooleanArray flags;

    public SparseBoolKey(SparseBooleanArray array) {
        this.flags = array;
    }

    /**
     * Bounds-checked key lookup: an index outside 0..size-1 fails in Preconditions3 before the
     * array is read.
     */
    public final int keyAt(int index) {
        SparseBooleanArray array = this.flags;
        Preconditions3.checkElementIndex(index, array.size());
        return array.keyAt(index);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SparseBoolKey)) {
            return false;
        }
        SparseBooleanArray array = ((SparseBoolKey) obj).flags;
        int sdkInt = Build.VERSION.SDK_INT;
        SparseBooleanArray thisArray = this.flags;
        if (sdkInt >= 24) {
            return thisArray.equals(array);
        }
        // Arrays of different sizes are unequal at once. Otherwise keys are compared position by
        // position, which works because SparseBooleanArray keeps its keys in ascending order.
        if (thisArray.size() == array.size()) {
            for (int index = 0; index < thisArray.size(); index++) {
                if (keyAt(index) != ((SparseBoolKey) obj).keyAt(index)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int sdkInt = Build.VERSION.SDK_INT;
        SparseBooleanArray array = this.flags;
        if (sdkInt < 24) {
            // Starts from the size and folds in each key: keys 2 and 5 give (2*31+2)*31+5 = 1989.
            int hash = array.size();
            for (int index = 0; index < array.size(); index++) {
                hash = (hash * 31) + keyAt(index);
            }
            return hash;
        }
        return array.hashCode();
    }
}
