package unnamed;

/** A task told apart by its kind. */
public abstract class ByteTaskBase {

    public final byte kind;

    public ByteTaskBase(byte kind) {
        this.kind = kind;
    }
}
