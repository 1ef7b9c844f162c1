package unnamed;

import java.util.AbstractSet;

/** A read-only set, told apart by its kind, that can copy its elements into an array. */
public abstract class ImmutableCollection4 extends AbstractSet {

    public final byte kind;

    public ImmutableCollection4(byte kind) {
        this.kind = kind;
    }

    public abstract int copyIntoArray(Object[] target);
}
