/*
 * A window of length elements starting at offset within a backing ImmutableList3, sharing that
 * list's array. Indexes are checked against this view's length and then shifted by offset, and
 * subList is built on the backing list directly, so views do not nest. The array bounds add the
 * offset to the backing start: with a backing start of 2, offset 3 and length 4, the view covers 5
 * to 9 exclusive.
 */
package unnamed;

public final class SubListView extends ImmutableList3 {
    public final transient int length;
    public final transient int offset;
    public final ImmutableList3 backingList;

    public SubListView(ImmutableList3 backingList, int offset, int length) {
        super((byte) 1);
        this.backingList = backingList;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final ImmutableList3 subList(int from, int to) {
        IndexChecks.checkPositionIndexes(from, to, this.length);
        int i = this.offset;
        return this.backingList.subList(from + i, to + i);
    }

    @Override
    public final Object get(int index) {
        IndexChecks.checkElementIndex(index, this.length);
        return this.backingList.get(index + this.offset);
    }

    @Override
    public final int arrayEnd() {
        return this.backingList.arrayStart() + this.offset + this.length;
    }

    @Override
    public final int arrayStart() {
        return this.backingList.arrayStart() + this.offset;
    }

    @Override
    public final Object[] backingArray() {
        return this.backingList.backingArray();
    }

    @Override
    public final int size() {
        return this.length;
    }
}
