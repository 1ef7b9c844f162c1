package unnamed;

/**
 * A service built on the given rmj.
 */
public final class cpg {
    public final rmj source;

    public cpg(rmj source) {
        this.source = source;
    }
}
