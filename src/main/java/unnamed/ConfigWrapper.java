/*
 * Holds one ConfigSource2 fixed at construction and adds no logic.
 */
package unnamed;

public final class ConfigWrapper {
    public final ConfigSource2 source;

    public ConfigWrapper(ConfigSource2 source) {
        this.source = source;
    }
}
