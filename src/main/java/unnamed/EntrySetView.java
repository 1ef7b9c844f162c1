/*
 * Entry-set view over a multimap view. Size, emptiness and membership go to the backing map, and
 * removals go through the owning MultiKeySetView so its totalSize stays in step. Bulk removal and
 * retention fall back to per-element work when the shared helpers throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public final class EntrySetView extends AbstractSetView {
  public final MultimapView map;

  public EntrySetView(MultimapView map) {
    super((byte) 3);
    this.map = map;
  }

  @Override
  public final void clear() {
    this.map.clear();
  }

  @Override
  public final boolean contains(Object obj) {
    // An entry that is incompatible or null counts as absent instead of throwing.
    Map map = this.map.backingMap;
    Collection entrySet = map.entrySet();
    entrySet.getClass();
    try {
      return entrySet.contains(obj);
    } catch (ClassCastException | NullPointerException e) {
      return false;
    }
  }

  @Override
  public final boolean isEmpty() {
    return this.map.isEmpty();
  }

  @Override
  public final Iterator iterator() {
    return new NestedIterator(this.map, (byte) 0);
  }

  @Override
  public final boolean remove(Object obj) {
    if (!contains(obj)) {
      return false;
    }
    Map.Entry entry = (Map.Entry) obj;
    entry.getClass();
    Object key = entry.getKey();
    // The whole key is removed from the owner's map, and the removed collection is cleared. A key
    // that held 4 values lowers totalSize by 4.
    MultiKeySetView multiKeySetView = (MultiKeySetView) this.map.owner;
    Map map = multiKeySetView.map;
    Object removed = null;
    try {
      removed = map.remove(key);
    } catch (ClassCastException | NullPointerException unused) {
    }
    Collection collection = (Collection) removed;
    if (collection != null) {
      int size = collection.size();
      collection.clear();
      multiKeySetView.totalSize -= size;
    }
    return true;
  }

  @Override
  public final boolean removeAll(Collection collection) {
    collection.getClass();
    try {
      return Sets.removeAllImpl(this, (Collection) collection);
    } catch (UnsupportedOperationException unused) {
      Iterator it = collection.iterator();
      boolean z = false;
      while (it.hasNext()) {
        // Results are ORed, so true means at least one removal changed the set.
        z |= remove(it.next());
      }
      return z;
    }
  }

  @Override
  public final boolean retainAll(Collection collection) {
    collection.getClass();
    try {
      return super.retainAll((Collection) collection);
    } catch (UnsupportedOperationException unused) {
      // initial capacity that holds every key without rehashing
      int size = collection.size();
      // A size below 3 gets one extra slot, so 2 becomes 3. A larger size is divided by the 0.75
      // load factor, so 12 becomes 16.
      if (size < 3) {
        CollectPreconditions.checkNonnegative(size, "expectedSize");
        size++;
      } else if (size < 1073741824) {
        size = (int) Math.ceil(size / 0.75);
      } else {
        size = Integer.MAX_VALUE;
      }
      HashSet hashSet = new HashSet(size);
      for (Object obj : collection) {
        // Only entries that are present are kept, and retention is then done by key through the
        // map's key set.
        if ((obj instanceof Map.Entry) && contains(obj)) {
          hashSet.add(((Map.Entry) obj).getKey());
        }
      }
      return this.map.keySet().retainAll((Collection) hashSet);
    }
  }

  @Override
  public final int size() {
    return this.map.backingMap.size();
  }
}
