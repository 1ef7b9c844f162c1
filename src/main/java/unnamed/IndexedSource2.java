/*
 * Presents one side of a CompactArrayMap as an index-addressed view chosen by kind: 0 returns the
 * key at a slot, 1 a fresh ArrayMapEntry bound to that slot, and any other value the stored value.
 */
package unnamed;

import java.util.Objects;

public final class IndexedSource2 extends MapView {

    public final CompactArrayMap source;

    public final byte kind;

    public IndexedSource2(CompactArrayMap compactHashMap, byte kind) {
        super(compactHashMap, 0);
        this.kind = kind;

        this.source = compactHashMap;
    }

    @Override
    public final Object get(int i) {
        switch (kind) {
            case 0:
                Object[] keys = source.keys;
                // Throws NullPointerException if the key array has not been allocated.
                Objects.requireNonNull(keys);
                return keys[i];
            case 1:
                return new ArrayMapEntry(source, i);
            default:
                Object[] values = source.values;
                Objects.requireNonNull(values);
                return values[i];
        }
    }
}
