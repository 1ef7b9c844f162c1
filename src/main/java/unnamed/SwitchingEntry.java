/*
 * Abstract read-only Map.Entry whose subclasses supply getKey and getValue. Equality follows the
 * Map.Entry rule: key and value both match another entry. The hash is the XOR of the key and value
 * hashes, and setValue throws. The kind byte changes only which concatenation toString uses.
 */
package unnamed;

import java.util.Map;

public abstract class SwitchingEntry implements Map.Entry
{
    public final byte kind;

    public SwitchingEntry(byte logicalKind) {
        kind = logicalKind;
    }

    /**
     * The flag is ignored; this builds the same object as the one-argument constructor.
     */
    public SwitchingEntry(byte logicalKind, boolean flag) {
        kind = logicalKind;
    }

    @Override
    public final boolean equals(Object obj) {
        byte state = kind;
        Map.Entry entry;
        boolean singleton = true;
        // Every kind compares keys and values with ObjectUtils.equal. Kinds other than 0, 1 and 2
        // take the default branch. Every branch returns false for null and for objects that are
        // not entries.
        switch (state) {
            case 0:
                if (obj instanceof Map.Entry) {
                    entry = (Map.Entry) obj;
                    if (ObjectUtils.equal(getKey(), entry.getKey()) && ObjectUtils.equal(getValue(), entry.getValue())) {
                        return singleton;
                    }
                }
                return false;
            case 1:
                if (obj instanceof Map.Entry) {
                    entry = (Map.Entry) obj;
                    if (ObjectUtils.equal(getKey(), entry.getKey()) && ObjectUtils.equal(getValue(), entry.getValue())) {
                        return singleton;
                    }
                }
                return false;
            case 2:
                if (obj instanceof Map.Entry) {
                    entry = (Map.Entry) obj;
                    if (ObjectUtils.equal(getKey(), entry.getKey()) && ObjectUtils.equal(getValue(), entry.getValue())) {
                        return singleton;
                    }
                }
                return false;
            default:
                if (obj instanceof Map.Entry) {
                    entry = (Map.Entry) obj;
                    if (ObjectUtils.equal(getKey(), entry.getKey()) && ObjectUtils.equal(getValue(), entry.getValue())) {
                        return singleton;
                    }
                }
                return false;
        }
    }

    @Override
    public final int hashCode() {
        int n;
        int n2 = 0;
        Object key = getKey();
        Object value = getValue();

        // A null key or value hashes as 0, so key hash 5 with a null value gives 5.
        n = (key == null) ? 0 : key.hashCode();
        if (value != null) {
            n2 = value.hashCode();
        }

        return n ^ n2;
    }

    @Override
    public Object setValue(Object o) {
        // Not final, so a subclass may override it to allow writes.
        throw new UnsupportedOperationException();
    }

    @Override
    public final String toString() {
        String s;
        String s2;
        // String.valueOf turns a null key or value into "null" instead of throwing.
        s2 = String.valueOf(getKey());
        s = String.valueOf(getValue());

        switch (kind) {
            // Kinds 0 and 1 join with +; every other kind goes through StringConcat.concat.
            case 0:
            case 1:
                return s2 + "=" + s;
            default:
                return StringConcat.concat(s2, "=", s);
        }
    }
}
