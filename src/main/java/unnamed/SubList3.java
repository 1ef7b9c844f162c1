/*
 * View of length elements of delegate, starting at offset. Indices are checked against length,
 * then shifted by offset before they reach delegate.
 */
package unnamed;

public final class SubList3 extends ImmutableList3 {
    public final transient int offset;
    public final transient int length;
    public final ImmutableList3 delegate;

    public SubList3(ImmutableList3 list, int offset, int length) {
        super((byte) 4);
        delegate = list;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object[] backingArray() {
        return delegate.backingArray();
    }

    public final ImmutableList3 subListImpl(int fromIndex, int toIndex) {
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, this.length);
        // Nested ranges go straight to delegate: with offset 2, subList(0, 2) asks delegate for 2
        // to 4.
        return delegate.subList(fromIndex + offset, toIndex + offset);
    }

    @Override
    public final Object get(int index) {
        IndexChecks.checkElementIndex(index, this.length);
        return delegate.get(index + offset);
    }

    @Override
    public final int arrayEnd() {
        // With offset 2 and length 3, the range in the shared backingArray runs from
        // delegate.arrayStart() + 2 to delegate.arrayStart() + 5.
        return delegate.arrayStart() + offset + length;
    }

    @Override
    public final int arrayStart() {
        return delegate.arrayStart() + offset;
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final ImmutableList3 subList(int fromIndex, int toIndex) {
        return subListImpl(fromIndex, toIndex);
    }
}
