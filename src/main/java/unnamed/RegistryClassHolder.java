package unnamed;

/**
 * The full protobuf runtime's extension registry class when it is present on the class path, else
 * null. EmptyRegistryHolder asks it for its empty registry before falling back to its own.
 */
public final class RegistryClassHolder {

    public static final Class registryClass = find("com.google.protobuf.ExtensionRegistry");

    private RegistryClassHolder() {
    }

    private static Class find(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
