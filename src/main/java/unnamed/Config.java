package unnamed;

/** Told apart by its kind. */
public final class Config {

    public final byte kind;

    public Config(byte kind) {
        this.kind = kind;
    }
}
