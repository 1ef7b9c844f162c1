package unnamed;

import java.util.List;
import java.util.ListIterator;

public final class exi extends y3 implements ListIterator {
    public final h4 e;

    public exi(h4 collection) {
        super(collection, '\u0000');
        this.e = collection;
    }

    public exi(h4 collection, int i) {
        super(collection, ((List) collection.c).listIterator(i), '\u0000');
        this.e = collection;
    }

    @Override
    public final void add(Object obj) {
        h4 collection = this.e;
        boolean isEmpty = collection.isEmpty();
        b();
        ((ListIterator) this.b).add(obj);
        ((vyi) collection.h).e++;
        if (isEmpty) {
            collection.f();
        }
    }

    @Override
    public final boolean hasPrevious() {
        b();
        return ((ListIterator) this.b).hasPrevious();
    }

    @Override
    public final int nextIndex() {
        b();
        return ((ListIterator) this.b).nextIndex();
    }

    @Override
    public final Object previous() {
        b();
        return ((ListIterator) this.b).previous();
    }

    @Override
    public final int previousIndex() {
        b();
        return ((ListIterator) this.b).previousIndex();
    }

    @Override
    public final void set(Object obj) {
        b();
        ((ListIterator) this.b).set(obj);
    }
}
