package unnamed;

public final class SubListView extends ilf {
    public final transient int length;
    public final transient int offset;
    public final ilf backingList;

    public SubListView(ilf backingList, int offset, int length) {
        super((byte) 1);
        this.backingList = backingList;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final ilf subList(int from, int to) {
        cgf.c(from, to, this.length);
        int i = this.offset;
        return this.backingList.subList(from + i, to + i);
    }

    @Override
    public final Object get(int index) {
        cgf.b(index, this.length);
        return this.backingList.get(index + this.offset);
    }

    @Override
    public final int h() {
        return this.backingList.i() + this.offset + this.length;
    }

    @Override
    public final int i() {
        return this.backingList.i() + this.offset;
    }

    @Override
    public final Object[] m() {
        return this.backingList.m();
    }

    @Override
    public final int size() {
        return this.length;
    }
}
