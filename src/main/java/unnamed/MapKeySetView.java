/*
 * Key set view over an n33 map whose values are collections. Lookups, size, hashing and equality
 * go straight to the map. Removals clear the removed key's collection and lower the owner's
 * totalSize by its element count, keeping that running total in step with the map.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

public final class MapKeySetView extends AbstractSetView {
  public final MultimapOwner owner;

  public final n33 map;

  @Override
  public final void clear() {
    // Clears through this view's own iterator, so each entry is dropped through that iterator's
    // remove rather than through the map's clear.
    Iterator iterator = iterator();
    while (iterator.hasNext()) {
      iterator.next();
      iterator.remove();
    }
  }

  @Override
  public final boolean contains(Object o) {
    return map.containsKey(o);
  }

  @Override
  public final boolean containsAll(Collection c) {
    return map.keySet().containsAll(c);
  }

  @Override
  public final boolean equals(Object object) {
    return this == object || map.keySet().equals(object);
  }

  @Override
  public final int hashCode() {
    return map.keySet().hashCode();
  }

  @Override
  public final boolean isEmpty() {
    return map.isEmpty();
  }

  @Override
  public final Iterator iterator() {
    Iterator entriesIterator = map.entrySet().iterator();
    return new NestedIterator(this, entriesIterator, (byte) 10);
  }

  @Override
  public final boolean remove(Object o) {
    Collection removed = (Collection) map.remove(o);
    if (removed != null) {
      // Example: removing a key mapped to three elements clears that collection, subtracts 3 from
      // totalSize and returns true. A key with an empty collection is still removed, but the
      // method returns false.
      int count = removed.size();
      removed.clear();
      owner.totalSize -= count;
      if (count > 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int size() {
    return map.size();
  }

  public MapKeySetView(MultimapOwner owner, n33 map) {
    super((byte) 2);
    this.owner = owner;
    this.map = Objects.requireNonNull(map);
  }
}
