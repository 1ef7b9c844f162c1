/*
 * Holds one string key/value pair as a Map.Entry, with value-based equality and hashing, and
 * writes new values back into an owning HeaderList.
 */
package unnamed;

import java.util.Map;

public final class ArrayMapEntry2 implements Map.Entry, Cloneable {
    public String key;
    public HeaderList owner;
    public String value;

    @Override
    public final Object clone() {
        try {
            // Object.clone makes a shallow copy, so the clone shares the owner, key and value
            // references.
            return (ArrayMapEntry2) super.clone();
        } catch (CloneNotSupportedException e) {
            ErrorReporter3.report(e);
            return null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ArrayMapEntry2.class != obj.getClass()) {
            return false;
        }
        ArrayMapEntry2 other = (ArrayMapEntry2) obj;
        String str = this.key;
        // Keys and values are compared null-safely; two entries with null keys and equal values
        // are equal.
        if (str != null ? !str.equals(other.key) : other.key != null) {
            return false;
        }
        String str2 = this.value;
        return str2 != null ? str2.equals(other.value) : other.value == null;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        String str = this.key;
        // The hash is key hash * 31 + value hash, with null counting as 0; an entry whose key and
        // value are both null hashes to 0.
        int keyHash = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.value;
        return keyHash + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final Object setValue(Object obj) {
        String newValue = (String) obj;
        HeaderList headerList = this.owner;
        int index = headerList.indexOfKey(this.key);
        // Returns the owner's stored value for this key, or an empty string when the key is absent
        // or its stored value is null. The entry's own value changes in every case, while the
        // owner array changes only when the key is found.
        String oldValue = "";
        if (index != -1 && headerList.values[index] != null) {
            oldValue = headerList.values[index];
        }
        int updateIndex = this.owner.indexOfKey(this.key);
        if (updateIndex != -1) {
            HeaderList headerList2 = this.owner;
            headerList2.values[updateIndex] = newValue;
        }
        this.value = newValue;
        return oldValue;
    }
}
