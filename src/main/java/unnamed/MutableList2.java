package unnamed;

import java.util.AbstractList;

/**
 * Base of the protobuf runtime's repeated-field lists: mutable until makeImmutable, after which
 * the subclasses' changes throw UnsupportedOperationException.
 */
public abstract class MutableList2 extends AbstractList implements ModifiableList {
    public boolean isMutable;

    public MutableList2() {
        this(true);
    }

    public MutableList2(boolean isMutable) {
        this.isMutable = isMutable;
    }

    public final void ensureIsMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean isModifiable() {
        return isMutable;
    }

    @Override
    public final void makeImmutable() {
        isMutable = false;
    }
}
