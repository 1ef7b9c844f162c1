package unnamed;

import java.util.Iterator;

/** An iterator that does not support removal. */
public abstract class ImmutableIterator<E> implements Iterator<E> {

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
