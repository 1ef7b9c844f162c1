/*
 * Read-only list over a flat array of alternating pairs, returning either the even or the odd slot
 * of each pair.
 */
package unnamed;

import java.util.Objects;

public final class KeyValueEntryList extends ReadOnlyList {
    public final transient Object[] keyValues;
    public final transient boolean valueIsOdd;
    public final transient int size;

    /**
     * Any nonzero flag selects the odd slots, giving an offset of 1.
     */
    public KeyValueEntryList(int valueIsOdd, int size, Object[] keyValues) {
        this.keyValues = keyValues;
        this.valueIsOdd = valueIsOdd != 0;
        this.size = size;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final Object get(int index) {
        // Index is checked against size, not the array length.
        IndexChecks.checkElementIndex(index, this.size);
        Object val;
        if (this.valueIsOdd) {
            val = 1;
        } else {
            val = 0;
        }
        // Example: index 2 with odd slots reads keyValues[5].
        Object name = this.keyValues[(index << 1) + ((Integer) val).intValue()];
        // A null slot throws rather than being returned.
        Objects.requireNonNull(name);
        return name;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
