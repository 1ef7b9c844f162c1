/*
 * Holds a one-entry immutable map with the key at entries[0] and the value at entries[1].
 */
package unnamed;

public final class SingletonImmutableMap2 extends BaseImmutableMap {

    public final transient Object[] entries;

    public SingletonImmutableMap2(Object[] entries) {
        super((byte) 7);
        this.entries = entries;
    }

    @Override
    public final Object get(Object key) {
        // A null key never matches. Any other key returns the value only when equals on the stored
        // key is true; otherwise the result is null.
        boolean isNonnull = key != null;
        Object value = null;
        if (isNonnull && (this.entries[0].equals(key))) {
            return this.entries[1];
        } else {
            return value;
        }
    }

    @Override
    public final int size() {
        return 1;
    }

}
