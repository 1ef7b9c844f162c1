/*
 * Immutable holder that wraps one LocationCallback given at construction.
 */
package unnamed;

public final class ConfigHolder2 {
    public final LocationCallback config;

    public ConfigHolder2(LocationCallback config) {
        this.config = config;
    }
}
