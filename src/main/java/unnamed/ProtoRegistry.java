package unnamed;

/**
 * The protocol-buffer runtime's extension registry. The messages here declare no extensions, so the
 * one instance is the empty registry; classes touch it to have it made before they parse.
 */
public final class ProtoRegistry {
    public static final ProtoRegistry INSTANCE = new ProtoRegistry();
}
