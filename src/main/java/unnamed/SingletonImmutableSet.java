/*
 * Immutable set holding exactly one element, answering membership, hashing and copying straight
 * from that element.
 */
package unnamed;

import java.util.Iterator;

public final class SingletonImmutableSet extends ygh {

    public final transient Object value;

    public SingletonImmutableSet(Object obj) {
        super((byte) 6);
        value = obj;
    }

    @Override
    public final boolean contains(Object obj) {
        return value.equals(obj);
    }

    @Override
    public final int hashCode() {
        // A set's hash is the sum of its elements' hashes, which for one element is that element's
        // hash.
        return value.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return new mhh(value);
    }

    @Override
    public final int r(Object[] objArr) {
        // Copies the element into slot 0 and returns 1, the count written; the array needs at
        // least one slot.
        objArr[0] = value;
        return 1;
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        return MathUtils.concat("[", value.toString(), "]");
    }

}
