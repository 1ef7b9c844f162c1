/*
 * Read-only list view over an array of pairs that exposes one slot from each pair.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableEntryList extends ImmutableList3 {
    public final transient Object[] entries;
    public final transient boolean valueFirst;
    public final transient int size;

    /**
     * A nonzero valueFirst selects the second slot of each pair; entries needs at least 2 × size
     * slots.
     */
    public ImmutableEntryList(int valueFirst, int size, Object[] entries) {
        this.entries = entries;
        this.valueFirst = valueFirst != 0;
        this.size = size;
    }

    @Override
    public final Object get(int index) {
        Checks.checkElementIndex(index, this.size);
        // entries are stored as key/value pairs; pick the key or the value of the pair
        Object obj = this.entries[(index << 1) + (this.valueFirst ? 1 : 0)];
        // A null in the chosen slot throws NullPointerException instead of being returned.
        Objects.requireNonNull(obj);
        return obj;
    }

    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
