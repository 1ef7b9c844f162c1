package unnamed;

/**
 * The protocol-buffer lite runtime's shared schema registry (c, its one instance), which parse
 * helpers read before parsing. This build's runtime reads no schemas, so it holds none.
 */
public final class lbj {
    public static final lbj c = new lbj();
}
