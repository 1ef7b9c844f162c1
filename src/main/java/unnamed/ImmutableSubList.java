/*
 * Read-only window of length elements starting at offset within a delegate list, sharing its
 * backing array. Indexes are checked against length and then shifted by offset: with offset 3 and
 * length 4, get(1) reads delegate index 4.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

public final class ImmutableSubList extends ReadOnlyList {
    public final ReadOnlyList delegate;

    public final transient int length;
    public final transient int offset;

    public ImmutableSubList(ReadOnlyList delegate, int offset, int length) {
        this.delegate = delegate;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final ReadOnlyList subList(int i, int i2) {
        Checks.checkPositionIndexes(i, i2, this.length);
        int i3 = this.offset;
        return this.delegate.subList(i + i3, i2 + i3);
    }

    @Override
    public final Object[] internalArray() {
        return this.delegate.internalArray();
    }

    @Override
    public final int internalArrayEnd() {
        // Array bounds add offset to the delegate's own start, so nesting still maps into the one
        // shared array.
        return this.delegate.internalArrayStart() + this.offset + this.length;
    }

    @Override
    public final int internalArrayStart() {
        return this.delegate.internalArrayStart() + this.offset;
    }

    @Override
    public final Object get(int i) {
        Checks.checkElementIndex(i, this.length);
        return this.delegate.get(i + this.offset);
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
