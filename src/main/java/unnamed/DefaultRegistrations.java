package unnamed;

/**
 * Has no members, so its only effect is the static initializer below.
 */
public final class DefaultRegistrations implements Marker2 {
    static {
        // Reads the shared instances so their classes are initialized together with this one.
        LazyInstance instance = LazyInstance.instance;
        ExtensionRegistry registry = ExtensionRegistry.EMPTY;
    }
}
