package unnamed;

import androidx.collection.SimpleArrayMap;

/** An array-backed map whose entries can also be reached by index. */
public class IndexedMapView<K, V> extends SimpleArrayMap<K, V> {

    public IndexedMapView(int capacity) {
        super(capacity);
    }
}
