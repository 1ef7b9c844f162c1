/*
 * Holds one Config, created by Config.create() when this class initializes.
 */
package unnamed;

public final class ConfigHolder {
    public static final Config config = Config.create();
}
