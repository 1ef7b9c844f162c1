/*
 * An immutable, serializable pair of two objects, either of which may be null, with value
 * equality.
 */
package unnamed;

import java.io.Serializable;

public final class ObjectPair implements Serializable {
    public final Object first, second;

    public ObjectPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final String toString() {
        return "(" + first + ", " + second + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if(!(other instanceof ObjectPair)) return false;
        ObjectPair pair = (ObjectPair) other;
        return SentinelUtils.equalsNullable(first, pair.first) &&
                SentinelUtils.equalsNullable(second, pair.second);
    }

    @Override
    public final int hashCode() {
        // A null element counts as 0. First hash 1 and second hash 2 give 31 * 1 + 2 = 33, so
        // swapping the elements usually changes the hash.
        return 31 * (first == null ? 0 : first.hashCode())
                + (second == null ? 0 : second.hashCode());
    }
}
