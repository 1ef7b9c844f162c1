package unnamed;

import java.util.AbstractList;

/**
 * Base of the message lists: a list that can be frozen, after which changes throw.
 */
public abstract class AbstractTypedList<E> extends AbstractList<E> implements ListType<E> {
    public boolean isMutable;

    protected AbstractTypedList(boolean mutable) {
        this.isMutable = mutable;
    }

    public final void ensureMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }
}
