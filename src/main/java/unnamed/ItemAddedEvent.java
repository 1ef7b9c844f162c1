package unnamed;

/**
 * A value kept with the kind of the call that made it. Kind 18: the bytes a ByteArrayDataSource
 * serves. The other kinds' callers are left out of the build.
 */
public final class ItemAddedEvent {
    public final Object value;
    public final byte kind;

    public ItemAddedEvent(Object value, byte kind) {
        this.value = value;
        this.kind = kind;
    }
}
