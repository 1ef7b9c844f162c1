/*
 * Stores an ordered list of entries, each an int tag paired with an object, in two parallel arrays
 * that share one index and one size counter. Only instances flagged mutable accept appends. The
 * shared EMPTY instance, and any other instance built with the flag off, hands every append to
 * CompatHelper.unsupported instead. Both arrays may be longer than size, so equals and hashCode
 * look only at the first size slots and ignore spare capacity.
 */
package unnamed;

import java.util.Arrays;

public final class IntObjectList {
    public int size;
    public int[] intValues;
    public Object[] objectValues;
    public boolean mutable;

    public static final IntObjectList EMPTY = new IntObjectList(0, new int[0], new Object[0], false);

    public IntObjectList(int size, int[] intValues, Object[] objectValues, boolean mutable) {
        this.size = size;
        this.intValues = intValues;
        this.objectValues = objectValues;
        this.mutable = mutable;
    }

    public static IntObjectList newMutableInstance() {
        return new IntObjectList(0, new int[8], new Object[8], true);
    }

    /**
     * Grows both arrays together when full, so they keep equal length and the same index always
     * pairs a tag with its value.
     */
    public final void addEntry(int tag, Object value) {
        if (!this.mutable) CompatHelper.unsupported();
        else {
            int newCapacity;
            if (this.size == this.intValues.length) {
                // Small lists grow by 8 slots and larger ones by half: a full list of 2 grows to
                // 10, one of 8 to 12, and one of 12 to 18.
                newCapacity = this.size + (this.size < 4 ? 8 : this.size >> 1);
                this.intValues = Arrays.copyOf(this.intValues, newCapacity);
                this.objectValues = Arrays.copyOf(this.objectValues, newCapacity);
            }
            this.intValues[this.size] = tag;
            this.objectValues[this.size] = value;
            this.size++;
        }
    }

    @Override
    public final boolean equals(Object o) {
        boolean isSameInstance = true;
        if (this == o) return isSameInstance;
        isSameInstance = false;
        if (o == null) return isSameInstance;
        if (!(o instanceof IntObjectList)) return isSameInstance;
        IntObjectList that = (IntObjectList) o;
        if (this.size != that.size) {
            return isSameInstance;
        }
        int[] thisIntValues = this.intValues;
        int[] thatIntValues = that.intValues;
        int i = 0;
        for (int i2 = this.size; i < i2; i++) {
            if (thisIntValues[i] != thatIntValues[i]) {
                return isSameInstance;
            }
        }
        Object[] thisObjectValues = this.objectValues;
        Object[] thatObjectValues = that.objectValues;
        int i3 = 0;
        for (int i4 = this.size; i3 < i4; i3++) {
            // Calls equals on this list's values, so each stored value compared here must be
            // non-null or a NullPointerException is thrown.
            if (!thisObjectValues[i3].equals(thatObjectValues[i3])) {
                return isSameInstance;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For an empty list the result is (0 + 527) * 31 = 16337, then (16337 + 17) * 31 = 506974,
        // plus the object seed 17 = 506991.
        int result = (this.size + 527) * 31;
        int[] intValues = this.intValues;
        int intHash = 17;
        for (int i = 0; i < this.size; i++) {
            intHash = (intHash * 31) + intValues[i];
        }
        result = (result + intHash) * 31;
        Object[] objectValues = this.objectValues;
        int objectHash = 17;
        for (int i = 0; i < this.size; i++) {
            objectHash = (objectHash * 31) + objectValues[i].hashCode();
        }
        return result + objectHash;
    }
}
