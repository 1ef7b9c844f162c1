/*
 * Holds a ConfigSource reference for later reads.
 */
package unnamed;

public final class ConfigHolder3 {
    public final ConfigSource config;

    public ConfigHolder3(ConfigSource config, int state) {
        this.config = config;
    }
}
