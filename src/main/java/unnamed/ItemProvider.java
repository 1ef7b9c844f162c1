/*
 * Iterates a CompactArrayMap by index, with kind choosing what each position yields. Kind 0 gives
 * g(i), kind 1 a new IndexedEntry for the map and index, and any other kind gives l(i).
 */
package unnamed;

public final class ItemProvider extends IndexIterator {
    public final byte kind;
    public final CompactArrayMap source;

    public ItemProvider(CompactArrayMap compactHashMap, byte kind) {
        super(compactHashMap);
        this.kind = kind;
        this.source = compactHashMap;
    }

    @Override
    public final Object elementAt(int i) {
        CompactArrayMap compactHashMap = this.source;
        switch (this.kind) {
            case 0:
                return compactHashMap.g(i);
            case 1:
                return new IndexedEntry(compactHashMap, i);
            default:
                return compactHashMap.l(i);
        }
    }
}
