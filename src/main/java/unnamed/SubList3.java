package unnamed;

import java.util.List;

public final class SubList3 extends IndexedImmutableList {
    public final transient int offset;
    public final transient int length;
    public final IndexedImmutableList delegate;

    /**
     * View over delegate's elements from offset to offset + length - 1, sharing its backing array.
     * Example: offset 2 and length 3 expose delegate indexes 2 to 4.
     */
    public SubList3(IndexedImmutableList list, int offset, int length) {
        super((byte) 4);
        delegate = list;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object[] internalArray() {
        return delegate.internalArray();
    }

    @Override
    public final IndexedImmutableList subListImpl(int fromIndex, int toIndex) {
        // Bounds are checked against this view's length before shifting by offset, so a nested
        // range can't reach past this view.
        FutureUtils.checkPositionIndexes(fromIndex, toIndex, this.length);
        IndexedImmutableList sub = (IndexedImmutableList) delegate.subList(fromIndex + offset, toIndex + offset);
        return sub;
    }

    @Override
    public final Object get(int index) {
        FutureUtils.checkElementIndex(index, this.length);
        return delegate.get(index + offset);
    }

    @Override
    public final int internalArrayEnd() {
        return delegate.internalArrayStart() + offset + length;
    }

    @Override
    public final int internalArrayStart() {
        return delegate.internalArrayStart() + offset;
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        IndexedImmutableList sub = subListImpl(fromIndex, toIndex);
        return sub;
    }
}
