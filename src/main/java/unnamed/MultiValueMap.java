/*
 * A multimap that holds a value collection per key in a backing map, along with a collection
 * supplier and a running count of values in totalSize.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class MultiValueMap extends AbstractMultimap2 implements Serializable {
  public final transient CollectionSupplier collectionFactory;
  public final transient Map map;
  public transient int totalSize;

  public MultiValueMap(Map map, CollectionSupplier collectionFactory) {
    super(0);
    // The map must start empty so that the initial totalSize of zero matches its contents.
    Checks.checkArgument(map.isEmpty());
    this.map = map;
    this.collectionFactory = collectionFactory;
  }

  // Empties every value collection before clearing the map itself.
  public final void clear() {
    Map map = this.map;
    Iterator iterator = map.values().iterator();
    while (iterator.hasNext()) {
      ((Collection) iterator.next()).clear();
    }
    map.clear();
    // Resetting the count keeps totalSize in step with the now-empty map.
    this.totalSize = 0;
  }
}
