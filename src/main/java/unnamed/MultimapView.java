/*
 * A Map view over a multimap's key-to-collection storage, with behaviour chosen by the type code.
 * Code 0 serves an ObjectQueue owner, 1 a MultiValueMap, 2 an ArrayBackedMultimap, and any other
 * value a CountingMultimap; the last two keep a CompactArrayMap. Plain reads go to backingMap,
 * while get and the entry wrappers return lists bound to the owner and key. clear, remove and
 * keySet also use the owner, keeping its total size and its cached key set in step. entrySet and
 * values are built on first use and then cached in the transient fields.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.RandomAccess;
import java.util.Set;
import java.util.SortedMap;

public class MultimapView extends AbstractMap{
    /**
     * Built on the first entrySet call and reused after that; its concrete class depends on type.
     */
    public transient AbstractSet entrySetCache;
    /**
     * Built on the first values call and reused after that.
     */
    public transient AbstractCollection valuesCache;

    /**
     * Maps each key to its value collection; it may be the owner's own map or a different map, and
     * clear checks which by identity.
     */
    public final transient Map backingMap;
    /**
     * Owning multimap, cast to a class fixed by type, so a type that does not match the owner's
     * class fails with ClassCastException.
     */
    public final Serializable owner;

    /**
     * 0, 1 and 2 pick their own branches; every other value takes the CountingMultimap branch.
     */
    public final byte type;

    public MultimapView(final Serializable owner, final Map delegate, final byte id) {
        super();
        this.type = id;
        this.owner = owner;
        this.backingMap = delegate;
    }

    /**
     * Presents an entry's value as a list tied to the ObjectQueue owner and the key, using the
     * random-access wrapper for RandomAccess lists; the value must be a List or the cast fails.
     */
    public final ImmutableEntry wrapEntry(final Map.Entry entry) {
        final Object key = entry.getKey();
        final ObjectQueue valueQueue = (ObjectQueue) owner;
        final List mapValue = (List) (Collection) entry.getValue();
        final WrappedList rlist = (mapValue instanceof RandomAccess) ? new RandomAccessWrappedList(valueQueue, key, mapValue, null) : new WrappedList(valueQueue, key, mapValue, null);
        return new ImmutableEntry(key, rlist);
    }

    /**
     * Same as wrapEntry but for a MultiValueMap owner, with RandomAccessValueList for RandomAccess
     * values.
     */
    public final ValueEntry wrapCollectionEntry(final Map.Entry entry) {
        final Object key = entry.getKey();
        final Collection value = (Collection) entry.getValue();
        final MultiValueMap multimap = (MultiValueMap) owner;
        final List list = (List) value;
        final WrappedList rlist = (list instanceof RandomAccess) ? new RandomAccessValueList(multimap, key, list, null) : new WrappedList(multimap, key, list, null);
        return new ValueEntry(key, rlist);
    }

    @Override
    public final void clear() {
        // If backingMap is the owner's own map, the whole owner is cleared in bulk; otherwise only
        // this view's entries are removed, one at a time through an iterator.
        switch (type) {
            case 0: {
                final ObjectQueue queue = (ObjectQueue) owner;
                if (backingMap == queue.map) {
                    queue.clear();
                } else {
                    // The NestedIterator overload picks the iterator variant for each owner kind:
                    // no argument, a byte, a char or an int; next then remove empties only this
                    // view's map.
                    final NestedIterator iterator = new NestedIterator(this);
                    while (iterator.hasNext()) {
                        iterator.next();
                        iterator.remove();
                    }
                }
                return;
            }
            case 1: {
                final MultiValueMap multimap = (MultiValueMap) owner;
                if (backingMap == multimap.map) {
                    multimap.clear();
                } else {
                    final NestedIterator iterator = new NestedIterator(this, (byte) 0);
                    while (iterator.hasNext()) {
                        iterator.next();
                        iterator.remove();
                    }
                }
                return;
            }
            case 2: {
                final ArrayBackedMultimap multimap = (ArrayBackedMultimap) owner;
                final CompactArrayMap map = (CompactArrayMap) backingMap;
                final CompactArrayMap ownerMap = multimap.map;
                if (map == ownerMap) {
                    // Each value collection is emptied before the map is cleared, so any wrapper
                    // still holding one of them sees it empty.
                    for (Collection collection : (Collection<Collection>) ownerMap.values()) {
                        collection.clear();
                    }
                    ownerMap.clear();
                } else {
                    final NestedIterator iterator = new NestedIterator(this, '\0');
                    while (iterator.hasNext()) {
                        iterator.next();
                        iterator.remove();
                    }
                }
                return;
            }
            default: {
                final CompactArrayMap map = (CompactArrayMap) backingMap;
                final CountingMultimap multimap = (CountingMultimap) owner;
                final CompactArrayMap ownerMap = multimap.map;
                if (map == ownerMap) {
                    for (Collection collection : (Collection<Collection>) ownerMap.values()) {
                        collection.clear();
                    }
                    ownerMap.clear();
                    // Only the counting variant resets totalSize here; type 2 clears its map with
                    // no count to update.
                    multimap.totalSize = 0;
                } else {
                    final NestedIterator iterator = new NestedIterator(this, 0);
                    while (iterator.hasNext()) {
                        iterator.next();
                        iterator.remove();
                    }
                }
                return;
            }
        }
    }

    @Override
    public final boolean containsKey(Object key) {
        boolean contains = false;
        switch (this.type){
            case 0:{
                // getClass() throws NullPointerException on a null map, while a ClassCastException
                // or NullPointerException from containsKey, such as for a wrong-typed or null key,
                // is swallowed and reported as false.
                backingMap.getClass();
                try{
                    contains = backingMap.containsKey(key);
                }catch(ClassCastException | NullPointerException ignored){
                }
                return contains;
            }
            case 1:{
                backingMap.getClass();
                try{
                    contains = backingMap.containsKey(key);
                }catch(ClassCastException | NullPointerException ignored){
                }
                return contains;
            }
            case 2:{
                CompactArrayMap map = (CompactArrayMap) backingMap;
                map.getClass();
                try{
                    contains = map.containsKey(key);
                }catch(ClassCastException | NullPointerException ignored){
                }
                return contains;
            }
            default:{
                CompactArrayMap map = (CompactArrayMap) backingMap;
                map.getClass();
                try{
                    contains = map.containsKey(key);
                }catch(ClassCastException | NullPointerException ignored){
                }
                return contains;
            }
        }
    }

    @Override
    public final Set entrySet() {
        switch (type) {
            case 0: {
                EntryIteratorSet set = (EntryIteratorSet) this.entrySetCache;
                if (set == null) {
                    set = new EntryIteratorSet(this, (byte) 0);
                    this.entrySetCache = set;
                }
                return set;
            }
            case 1: {
                EntrySetView set = (EntrySetView) this.entrySetCache;
                if (set == null) {
                    set = new EntrySetView(this);
                    this.entrySetCache = set;
                }
                return set;
            }
            case 2: {
                MapViewSet set = (MapViewSet) this.entrySetCache;
                if (set == null) {
                    set = new MapViewSet(this);
                    this.entrySetCache = set;
                }
                return set;
            }
            default: {
                CountingEntrySet set = (CountingEntrySet) this.entrySetCache;
                if (set == null) {
                    set = new CountingEntrySet(this);
                    this.entrySetCache = set;
                }
                return set;
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        // Equality goes to backingMap, so this view equals any map with the same keys and
        // collections.
        switch (type) {
            case 0:
                return this == other || backingMap.equals(other);
            case 1:
                return this == other || backingMap.equals(other);
            case 2:
                return this == other || ((CompactArrayMap) backingMap).equals(other);
            default:
                return this == other || ((CompactArrayMap) backingMap).equals(other);
        }
    }

    @Override
    public final Object get(Object key){
        WrappedList result = null;
        // A lookup that throws for a wrong-typed or null key returns null, as an absent key does;
        // a present value must be a List and is always returned wrapped and bound to the owner and
        // key, never raw.
        switch (this.type){
            case 0:{
                backingMap.getClass();
                Object value = null;
                try{
                    value = backingMap.get(key);
                }catch(ClassCastException | NullPointerException ignored){
                }
                Collection collection = (Collection)value;
                if(collection != null){
                    ObjectQueue queue = (ObjectQueue)this.owner;
                    List list = (List)collection;
                    result = list instanceof RandomAccess ? new RandomAccessWrappedList(queue, key, list, null) : new WrappedList(queue, key, list, null);
                }
                return result;
            }
            case 1:{
                backingMap.getClass();
                Object value = null;
                try{
                    value = backingMap.get(key);
                }catch(ClassCastException | NullPointerException ignored){
                }
                Collection collection = (Collection)value;
                if(collection != null){
                    MultiValueMap multimap = (MultiValueMap)this.owner;
                    List list = (List)collection;
                    result = list instanceof RandomAccess ? new RandomAccessValueList(multimap, key, list, null) : new WrappedList(multimap, key, list, null);
                }
                return result;
            }
            case 2:{
                CompactArrayMap map = (CompactArrayMap)backingMap;
                map.getClass();
                Object value = null;
                try{
                    value = map.get(key);
                }catch(ClassCastException | NullPointerException ignored){
                }
                Collection collection = (Collection)value;
                if(collection != null){
                    ArrayBackedMultimap multimap = (ArrayBackedMultimap)this.owner;
                    List list = (List)collection;
                    // Each owner kind has its own RandomAccess wrapper, while non-random-access
                    // lists all use WrappedList.
                    result = list instanceof RandomAccess ? new RandomAccessEntryList(multimap, key, list, null) : new WrappedList(multimap, key, list, null);
                }
                return result;
            }
            default:{
                CompactArrayMap map = (CompactArrayMap)backingMap;
                map.getClass();
                Object value = null;
                try{
                    value = map.get(key);
                }catch(ClassCastException | NullPointerException ignored){
                }
                Collection collection = (Collection)value;
                if(collection != null){
                    CountingMultimap multimap = (CountingMultimap)this.owner;
                    List list = (List)collection;
                    result = list instanceof RandomAccess ? new RandomAccessBucketList(multimap, key, list, null) : new WrappedList(multimap, key, list, null);
                }
                return result;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The hash comes from backingMap, matching equals.
        switch (type) {
            case 0:
                return this.backingMap.hashCode();
            case 1:
                return this.backingMap.hashCode();
            case 2:
                return ((CompactArrayMap) this.backingMap).hashCode();
            default:
                return ((CompactArrayMap) this.backingMap).hashCode();
        }
    }

    @Override
    public Set keySet() {
        // Key sets come from the owner, not from backingMap: type 0 asks the ObjectQueue, and the
        // others build a view over the owner's map once and cache it in the owner's keySetCache,
        // so the owner and this view share one set.
        switch (type) {
            case 0:
                return ((ObjectQueue) this.owner).keySet();

            case 1:{
                MultiValueMap multimap = (MultiValueMap)this.owner;
                KeySetView keys = multimap.keySetCache;
                if(keys == null){
                    Map map = multimap.map;
                    // NavigableMap is tested before SortedMap because every NavigableMap is also a
                    // SortedMap, so the richer view is chosen.
                    if(map instanceof NavigableMap){
                        keys = new MapNavigableSet(multimap, (NavigableMap)map);
                    }else if(map instanceof SortedMap){
                        keys = new SortedKeySetView(multimap, (SortedMap)map);
                    }else{
                        keys = new KeySetView(multimap, map);
                    }

                    multimap.keySetCache = keys;
                }

                return keys;
            }

            case 2:{
                ArrayBackedMultimap multimap = (ArrayBackedMultimap)this.owner;
                MapViewSet keys = multimap.keySetCache;
                if(keys == null){
                    keys = new MapViewSet(multimap, multimap.map);
                    multimap.keySetCache = keys;
                }

                return keys;
            }

            default:{
                CountingMultimap multimap = (CountingMultimap)this.owner;
                CountingKeySet keys = multimap.keySetCache;
                if(keys == null){
                    keys = new CountingKeySet(multimap, multimap.map);
                    multimap.keySetCache = keys;
                }

                return keys;
            }
        }
    }

    @Override
    public final Object remove(Object object) {
        Collection result = null;
        ArrayList list;
        // Removes the key's collection and returns a new copy of it, or null if the key was
        // absent; the removed collection itself is then cleared.
        switch(this.type) {
        case 0: {
            ObjectQueue queue = (ObjectQueue)this.owner;
            Collection removed = (Collection)this.backingMap.remove(object);
            if (removed != null) {
                // createCollection on the ObjectQueue decides the copy's collection type.
                result = queue.createCollection();
                result.addAll(removed);
                int size = removed.size();
                // The owner's total drops by the number of values removed; e.g. a key with 3
                // values taken from a total of 10 leaves 7.
                queue.totalSize -= size;
                removed.clear();
            }

            return result;
        }
        case 1: {
            MultiValueMap multimap = (MultiValueMap)this.owner;
            Collection removed = (Collection)this.backingMap.remove(object);
            if (removed != null) {
                // The copy is made by the owner's collectionFactory and cast to List.
                result = (List)multimap.collectionFactory.create();
                result.addAll(removed);
                multimap.totalSize -= removed.size();
                removed.clear();
            }

            return result;
        }
        case 2: {
            Collection removed = (Collection)((CompactArrayMap)this.backingMap).remove(object);
            if (removed != null) {
                // Type 2 copies into an ArrayList with initial capacity 3 and keeps no total
                // count.
                list = new ArrayList<>(3);
                result = list;
                list.addAll(removed);
                removed.size();
                removed.clear();
            }

            return result;
        }
        default: {
            CountingMultimap multimap = (CountingMultimap)this.owner;
            Collection removed = (Collection)((CompactArrayMap)this.backingMap).remove(object);
            if (removed != null) {
                list = new ArrayList<>(3);
                result = list;
                list.addAll(removed);
                int size = removed.size();
                // As in types 0 and 1, the count of removed values is taken from the owner's
                // totalSize.
                multimap.totalSize -= size;
                removed.clear();
            }

            return result;
        }
        }
    }

    @Override
    public final int size() {
        // Counts keys in backingMap, not the values held under them.
        switch (type) {
            case 0:
                return this.backingMap.size();
            case 1:
                return this.backingMap.size();
            case 2:
                return ((CompactArrayMap) this.backingMap).size();
            default:
                return ((CompactArrayMap) this.backingMap).size();
        }
    }

    @Override
    public final String toString() {
        switch (type) {
            case 0:
                return this.backingMap.toString();
            case 1:
                return this.backingMap.toString();
            case 2:
                return ((CompactArrayMap) this.backingMap).toString();
            default:
                return ((CompactArrayMap) this.backingMap).toString();
        }
    }

    @Override
    public final Collection values() {
        switch (type) {
            case 0: {
                MapViewCollection values = (MapViewCollection) this.valuesCache;
                if (values == null) {
                    values = new MapViewCollection(this, (byte)3);
                    this.valuesCache = values;
                }
                return values;
            }
            case 1: {
                MapViewCollection values = (MapViewCollection) this.valuesCache;
                if (values == null) {
                    values = new MapViewCollection(this, (byte)10);
                    this.valuesCache = values;
                }
                return values;
            }
            case 2: {
                MapViewCollection values = (MapViewCollection) this.valuesCache;
                if (values == null) {
                    values = new MapViewCollection(this, (byte)6);
                    this.valuesCache = values;
                }
                return values;
            }
            default: {
                MapViewCollection values = (MapViewCollection) this.valuesCache;
                if (values == null) {
                    values = new MapViewCollection(this, (byte)7);
                    this.valuesCache = values;
                }
                return values;
            }
        }
    }
}
