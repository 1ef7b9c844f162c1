/*
 * Pairs a fixed key and value as a serializable map entry whose setValue always throws
 * UnsupportedOperationException, so neither part can change after construction.
 */
package unnamed;

import java.io.Serializable;

public final class ImmutableEntry extends SwitchingEntry implements Serializable {

    public final Object key;
    public final Object value;

    public ImmutableEntry(Object key, Object value) {
        super((byte) 0, false);
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final Object setValue(Object value) {
        throw new UnsupportedOperationException();
    }
}
