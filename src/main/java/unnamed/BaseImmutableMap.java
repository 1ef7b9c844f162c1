package unnamed;

/** A read-only map, told apart by its kind; subclasses answer lookups and size. */
public abstract class BaseImmutableMap {

    public final byte kind;

    public BaseImmutableMap(byte kind) {
        this.kind = kind;
    }

    public abstract Object get(Object key);

    public abstract int size();
}
