package unnamed;

/**
 * The protocol-buffer lite runtime's shared schema registry (INSTANCE, its one instance), which parse
 * helpers read before parsing. This build's runtime reads no schemas, so it holds none.
 */
public final class LiteSchemaRegistry {
    public static final LiteSchemaRegistry INSTANCE = new LiteSchemaRegistry();
}
