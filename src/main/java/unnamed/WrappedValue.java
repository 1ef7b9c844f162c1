package unnamed;

/** Holds one value handed out by a provider; kind tells which provider case made it. */
public final class WrappedValue {

    public final Object value;
    public final byte kind;

    public WrappedValue(Object value) {
        this(value, (byte) 0);
    }

    public WrappedValue(Object value, byte kind) {
        this.value = value;
        this.kind = kind;
    }
}
