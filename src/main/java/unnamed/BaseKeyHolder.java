package unnamed;

/** Holds a key's identifying bytes; subclasses hand out the key bytes themselves. */
public abstract class BaseKeyHolder {

    public final byte[] id;

    public BaseKeyHolder(byte[] id) {
        this.id = id;
    }

    public abstract byte[] getKeyBytes();
}
