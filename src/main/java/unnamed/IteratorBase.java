package unnamed;

import java.util.Iterator;
import java.util.Map;

/** Iterates another iterator; kind 1 hands out the values of map entries, other kinds the elements as they are. */
public abstract class IteratorBase implements Iterator {

    public final Iterator inner;
    public final byte kind;

    public IteratorBase(Iterator inner, byte kind) {
        this.inner = inner;
        this.kind = kind;
    }

    @Override
    public final boolean hasNext() {
        return inner.hasNext();
    }

    @Override
    public final Object next() {
        Object next = inner.next();
        return kind == 1 ? ((Map.Entry) next).getValue() : next;
    }

    @Override
    public final void remove() {
        inner.remove();
    }
}
