/*
 * Key whose equality rests on its key string alone, and whose toString gives a hex dump of all
 * fields in a fixed order.
 */
package unnamed;

import org.telegram.messenger.Utilities;
import org.telegram.tgnet.SerializedData;

public final class StorageKey {

    public final String key;
    public final String[] values;
    public final String label;
    public int version;

    public StorageKey(String key, String[] values, String label) {
        this.key = key;
        this.values = values;
        this.label = label;
    }

    @Override
    public final boolean equals(Object o) {
        // Two keys with equal key strings are equal even when their values, label or version
        // differ; hashCode follows the same rule.
        if (!(o instanceof StorageKey)) return false;
        StorageKey k = (StorageKey) o;
        return key.equals(k.key);
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

    @Override
    public final String toString() {
        // The order is version, a zero int, key, value count, each value, then label; null values
        // write a count of 0.
        SerializedData data = new SerializedData();
        data.writeInt32(version);
        data.writeInt32(0);
        data.writeString(key);
        int count = values != null ? values.length : 0;
        data.writeInt32(count);
        if (values != null) {
            for (String v : values) data.writeString(v);
        }
        data.writeString(label);
        return Utilities.bytesToHex(data.toByteArray());
    }
}
