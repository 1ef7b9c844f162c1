/*
 * Holds parallel arrays of integer tags and values, plus a mutability flag and a size field that
 * starts at -1; EMPTY is a shared instance with zero-length arrays. Equality compares both arrays
 * element by element with Arrays.equals, and hashCode returns one constant, so equal instances
 * always hash alike.
 */
package unnamed;

import java.util.Arrays;

public final class FieldSet {
    public static final FieldSet EMPTY = new FieldSet(new int[0], new Object[0], false);
    public int memoizedSize;
    public boolean mutable;
    public final int[] tags;
    public final Object[] values;

    public FieldSet(int[] tags, Object[] values, boolean mutable) {
        this.memoizedSize = -1;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof FieldSet)) {
            return false;
        }
        FieldSet other = (FieldSet) obj;
        return Arrays.equals(this.tags, other.tags) && Arrays.equals(this.values, other.values);
    }

    @Override
    public final int hashCode() {
        return 506991;
    }
}
