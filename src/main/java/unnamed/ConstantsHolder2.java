/*
 * Holds one shared Registry, created once when this class is first initialized.
 */
package unnamed;

public abstract class ConstantsHolder2 {
    public static final Registry instance;

    static {
        // Reading the field makes sure RegistryConfigs is initialized first
        RegistryConfig config = RegistryConfigs.defaultConfig;
        instance = new Registry();
    }
}
