package unnamed;

/** A filter setting, told apart by its kind. */
public final class FilterConfig {

    public final byte kind;

    public FilterConfig(byte kind) {
        this.kind = kind;
    }
}
