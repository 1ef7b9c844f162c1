/*
 * Immutable collection that holds exactly one element. Containment, hashing, iteration and
 * printing all go through that element.
 */
package unnamed;

import java.util.Iterator;

public final class SingletonImmutableSet2 extends ImmutableCollection4 {
    public final transient Object x;

    public SingletonImmutableSet2(Object element) {
        super((byte)7);
        this.x = element;
    }

    @Override
    public final int copyIntoArray(Object[] target) {
        // Writes the element at index 0 and returns the count 1, so the target array needs a
        // length of at least 1.
        target[0] = this.x;
        return 1;
    }

    @Override
    public final boolean contains(Object other) {
        // The element must be non-null, since this method and hashCode call its methods; a null
        // argument gives false.
        return this.x.equals(other);
    }

    @Override
    public final int hashCode() {
        return this.x.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return new SingleElementIterator(this.x);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        String text = this.x.toString();
        // Prints as the element's text in brackets, for example "[a]".
        return ClampUtils.concat("[", text, "]");
    }
}
