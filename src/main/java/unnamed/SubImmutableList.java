package unnamed;

public final class SubImmutableList extends jgh
{
    public final jgh backingList;
    public final transient int offset;
    public final transient int length;

    public SubImmutableList(final jgh list, final int i, final int j) {
        super((byte) 6);
        this.backingList = list;
        this.offset = i;
        this.length = j;
    }

    @Override
    public final Object get(final int index) {
        ggh.a(index, this.length);
        return this.backingList.get(index + this.offset);
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final int u() {
        return this.backingList.u() + this.offset;
    }

    @Override
    public final int s() {
        return this.backingList.u() + this.offset + this.length;
    }

    @Override
    public final jgh subList(final int fromIndex, final int toIndex) {
        ggh.b(fromIndex, toIndex, this.length);
        return this.backingList.subList(fromIndex + this.offset, toIndex + this.offset);
    }

    @Override
    public final Object[] C() {
        return this.backingList.C();
    }
}
