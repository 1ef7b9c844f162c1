package unnamed;

import java.util.AbstractList;

/** A list that can be frozen: every write first checks that it is still mutable. */
public abstract class AbstractMutableList extends AbstractList {

    public boolean isMutable;

    protected AbstractMutableList() {
        this(true);
    }

    protected AbstractMutableList(boolean isMutable) {
        this.isMutable = isMutable;
    }

    public final void ensureMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }
}
