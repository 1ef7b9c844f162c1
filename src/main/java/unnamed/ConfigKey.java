/*
 * Value key built from a rebuilt config and two strings, either of which may be null; equals and
 * hashCode both use all three fields.
 */
package unnamed;

import java.util.Objects;

public final class ConfigKey {
    public final Flags2 config;
    public final String firstKey, secondKey;

    public ConfigKey(Flags2 config, String firstKey, String secondKey) {
        PlaybackState4 fk = config.buildUpon(); // copy config

        // Clearing id and label lets configs that differ only in those fields produce equal keys.
        fk.id = null;
        fk.label = null;
        this.config = new Flags2(fk);

        this.firstKey = firstKey;
        this.secondKey = secondKey;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof ConfigKey)) {
            return false;
        } else {
            final ConfigKey k = (ConfigKey) object;
            return config.equals(k.config) &&
                    Objects.equals(firstKey, k.firstKey) &&
                    Objects.equals(secondKey, k.secondKey);
        }
    }

    @Override
    public final int hashCode() {
        return Objects.hash(config, firstKey, secondKey);
    }
}
