/*
 * A view over a range of another immutable list. It checks indexes against its own length, shifts
 * them by offset, then delegates to the parent. It reports backing-array bounds as the parent's
 * start shifted the same way, so no elements are copied.
 */
package unnamed;

public final class SubList extends ImmutableList3 {
    public final ImmutableList3 list;
    public final transient int offset;
    public final transient int length;

    @Override
    public final ImmutableList3 subList(int fromIndex, int toIndex) {
        // Nested views resolve against the parent, e.g. subList(1, 3) of a view at offset 5 asks
        // the parent for 6 to 8.
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, this.length);
        int offset = this.offset;
        return this.list.subList(fromIndex + offset, toIndex + offset);
    }

    @Override
    public final Object get(int index) {
        IndexChecks.checkElementIndex(index, this.length);
        return this.list.get(index + this.offset);
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final Object[] backingArray() {
        return this.list.backingArray();
    }

    @Override
    public final int arrayStart() {
        return this.list.arrayStart() + this.offset;
    }

    @Override
    public final int arrayEnd() {
        // End is derived from the parent's arrayStart plus offset plus length, not from the
        // parent's arrayEnd.
        return this.list.arrayStart() + this.offset + this.length;
    }

    public SubList(ImmutableList3 list, int offset, int length) {
        super((byte) 3);
        this.list = list;
        this.offset = offset;
        this.length = length;
    }
}
