package unnamed;

/** Told apart by its kind. */
public final class MapEntryEncoder {

    public final byte kind;

    public MapEntryEncoder(byte kind) {
        this.kind = kind;
    }
}
