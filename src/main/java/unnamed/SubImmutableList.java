/*
 * Read-only view of length elements of another ImmutableList3 starting at offset, sharing its
 * backing array without copying.
 */
package unnamed;

public final class SubImmutableList extends ImmutableList3
{
    public final ImmutableList3 backingList;
    public final transient int offset;
    public final transient int length;

    public SubImmutableList(final ImmutableList3 list, final int i, final int j) {
        super((byte) 6);
        this.backingList = list;
        this.offset = i;
        this.length = j;
    }

    @Override
    public final Object get(final int index) {
        // The index is checked against this view's length, then shifted; with offset 2, get(1)
        // reads backing element 3.
        IndexChecks.checkElementIndex(index, this.length);
        return this.backingList.get(index + this.offset);
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final int arrayStart() {
        return this.backingList.arrayStart() + this.offset;
    }

    @Override
    public final int arrayEnd() {
        // The end position in the shared array is the backing start plus offset plus length.
        return this.backingList.arrayStart() + this.offset + this.length;
    }

    @Override
    public final ImmutableList3 subList(final int fromIndex, final int toIndex) {
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, this.length);
        // Sub-ranges are taken from the backing list with shifted bounds instead of wrapping this
        // view.
        return this.backingList.subList(fromIndex + this.offset, toIndex + this.offset);
    }

    @Override
    public final Object[] backingArray() {
        return this.backingList.backingArray();
    }
}
