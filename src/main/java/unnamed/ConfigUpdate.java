/*
 * Value object holding the set of keys a config update touched, compared and hashed by set
 * contents.
 */
package unnamed;

import java.util.HashSet;

public final class ConfigUpdate {
    public final HashSet<String> updatedKeys;

    public ConfigUpdate(HashSet<String> set) {
        // The set is stored as given, so later changes to it alter equals and hashCode.
        this.updatedKeys = set;
    }

    @Override
    public final String toString() {
        return "ConfigUpdate{updatedKeys=" + this.updatedKeys + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ConfigUpdate) {
            return this.updatedKeys.equals(((ConfigUpdate) obj).updatedKeys);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // An empty set hashes to 0, so its ConfigUpdate hashes to 1000003.
        return this.updatedKeys.hashCode() ^ 1000003;
    }
}
