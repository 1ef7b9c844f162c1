package unnamed;

/**
 * The protocol-buffer library's extension registry, which a parse consults for extension fields. The
 * callers only ever pass the empty one, under either of its two names.
 */
public final class ExtensionRegistry {
    public static final ExtensionRegistry EMPTY_REGISTRY = new ExtensionRegistry();
    public static final ExtensionRegistry EMPTY = EMPTY_REGISTRY;

    private ExtensionRegistry() {
    }
}
