/*
 * An immutable slice of a parent list that shares the parent's backing array without copying. Its
 * start and end positions add its offset to the parent's own start, so nested slices still point
 * straight into the same array.
 */
package unnamed;

public final class SubList2 extends ImmutableList3 {
    public final ImmutableList3 parentList;
    public final transient int offset;
    public final transient int length;

    public SubList2(ImmutableList3 parentList, int offset, int length2) {
        super((byte) 1);
        this.parentList = parentList;
        this.offset = offset;
        this.length = length2;
    }

    @Override
    public final int arrayEnd() {
        // Example: with a parent start of 2, offset 3 and length 4, the start is 5 and the end is
        // 9.
        return this.parentList.arrayStart() + this.offset + this.length;
    }

    @Override
    public final int arrayStart() {
        return this.parentList.arrayStart() + this.offset;
    }

    @Override
    public final Object[] backingArray() {
        return this.parentList.backingArray();
    }

    @Override
    public final ImmutableList3 subList(int fromIndex, int toIndex) {
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, this.length);
        ImmutableList3 immutableList3 = this.parentList;
        int i = this.offset;
        // Indices are checked against this slice's length and then shifted into the parent, so
        // slices never chain. For example, with offset 3, subList(1, 3) becomes parent.subList(4,
        // 6).
        return immutableList3.subList(fromIndex + i, toIndex + i);
    }

    @Override
    public final Object get(int index) {
        // Bounds are checked against this slice and not the parent, so index 0 to length-1 is the
        // only valid range even when the parent is larger.
        IndexChecks.checkElementIndex(index, this.length);
        return this.parentList.get(index + this.offset);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
