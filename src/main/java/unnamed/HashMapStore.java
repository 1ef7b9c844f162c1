package unnamed;

/** An indexed array map used as a keyed store. */
public class HashMapStore<K, V> extends IndexedMapView<K, V> {

    public HashMapStore(int capacity) {
        super(capacity);
    }
}
