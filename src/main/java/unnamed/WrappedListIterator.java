package unnamed;

import java.util.List;
import java.util.ListIterator;

public final class WrappedListIterator extends y3 implements ListIterator {
    public final h4 collection;

    public WrappedListIterator(h4 collection) {
        super(collection, '\u0000');
        this.collection = collection;
    }

    public WrappedListIterator(h4 collection, int i) {
        super(collection, ((List) collection.c).listIterator(i), '\u0000');
        this.collection = collection;
    }

    @Override
    public final void add(Object obj) {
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
