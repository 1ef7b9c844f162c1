/*
 * Immutable map with exactly one entry, held in a two-element array with the key at index 0 and
 * the value at index 1.
 */
package unnamed;

public final class SingletonImmutableMap
extends BaseImmutableMap {
    public final transient Object[] entry;

    public SingletonImmutableMap(Object[] objectArray) {
        super((byte) 1);
    
        this.entry = objectArray;
    }

    @Override
    public Object get(Object object) {
        Object value;
        // A null or non-matching key yields null. The getClass calls throw NullPointerException if
        // the stored key or the matched value is null.
        if (object != null) {
            Object key = this.entry[0];
            key.getClass();
            if (key.equals(object)) {
                value = this.entry[1];
                value.getClass();
            } else {
                value = null;
            }
        } else {
            value = null;
        }
        if (value == null) {
            return null;
        }
        return value;
    }

    @Override
    public int size() {
        return 1;
    }
}
