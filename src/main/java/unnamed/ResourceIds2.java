package unnamed;

/**
 * A shared instance picked by kind. Kind 12 is the one the voice recording session keeps; no
 * caller shows a body for it.
 */
public final class ResourceIds2 {
    public final byte kind;

    public ResourceIds2(byte kind) {
        this.kind = kind;
    }
}
