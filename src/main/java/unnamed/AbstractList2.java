package unnamed;

import java.util.AbstractList;

/**
 * A list that may be made read-only; mutable tells whether it can still be changed.
 */
public abstract class AbstractList2<E> extends AbstractList<E> {
    public boolean mutable;

    protected AbstractList2(boolean mutable) {
        this.mutable = mutable;
    }
}
