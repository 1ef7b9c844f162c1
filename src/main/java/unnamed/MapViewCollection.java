/*
 * Exposes another container as a Collection, with the byte kind choosing both the backing type and
 * which of its elements the view shows. Kind 0 shows a Multimap's key–value entries, 1 an
 * ObjectQueue's elements, 2, 4, 5 and 9 the contents of a CompactArrayMap, 3 an AbstractMap's
 * values, 6, 7 and 10 a MultimapView's values, and 8 every value of a MultiValueMap, flattened.
 * Each override switches on the kind and forwards to the source, so clearing or removing through
 * the view changes the backing container. Kinds with no branch of their own fall back to
 * AbstractCollection, whose contains and removal methods walk iterator() and whose isEmpty tests
 * size(). For value views, a removal that throws UnsupportedOperationException falls back to
 * finding matching keys in the entry set and deleting them by key.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Has no add override, so additions throw UnsupportedOperationException as in AbstractCollection;
 * the view can only read, clear and remove.
 */
public final class MapViewCollection extends AbstractCollection {
    /**
     * Chooses the backing type and view behaviour; it must agree with the runtime type of source,
     * or the casts in every method throw ClassCastException.
     */
    public final byte kind;
    /**
     * Backing container; the view keeps no elements of its own, so each call reflects the source's
     * current contents.
     */
    public final Object source;

    /**
     * Chosen when the argument's static type is AbstractMap; it stores its fields exactly as the
     * Object overload does.
     */
    public MapViewCollection(AbstractMap map, byte kind) {
        this.kind = kind;
        this.source = map;
    }

    /**
     * General form used for non-map sources such as queues, compact maps and multimap views.
     */
    public MapViewCollection(Object source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void clear() {
        byte kind = this.kind;
        Object source = this.source;
        // Kinds 6, 7 and any kind not listed all clear the source as a MultimapView.
        switch (kind) {
            case 0:
                ((Multimap) source).clear();
                break;
            case 1:
                ((ObjectQueue) source).clear();
                break;
            case 2:
                ((CompactArrayMap) source).clear();
                break;
            case 3: {
                AbstractMap map = ((AbstractMap) source);
                map.clear();
                break;
            }
            case 4: {
                CompactArrayMap compactMap = (CompactArrayMap) source;
                compactMap.clear();
                break;
            }
            case 5:
                ((CompactArrayMap) source).clear();
                break;
            case 6: {
                MultimapView view = ((MultimapView) source);
                view.clear();
                break;
            }
            case 7: {
                MultimapView view = ((MultimapView) source);
                view.clear();
                break;
            }
            case 8: {
                MultiValueMap multiValueMap = (MultiValueMap) source;
                multiValueMap.clear();
                break;
            }
            case 9:
                ((CompactArrayMap) source).clear();
                break;
            default:
                ((MultimapView) source).clear();
        }
    }

    @Override
    public final boolean contains(Object o) {
        byte kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                // Kind 0 only matches Map.Entry arguments; any other object returns false without
                // touching the multimap.
                if (o instanceof Map.Entry) {
                    Map.Entry<?, ?> entry = (Map.Entry) o;
                    Multimap multimap = (Multimap) source;
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    Collection values = (Collection) multimap.asMap().get(key);
                    // The key's value collection comes from asMap; a key with no values gives null
                    // and so false, e.g. entry (k, v) with k absent returns false even if v exists
                    // under another key.
                    boolean found = values != null && values.contains(value);
                    return found;
                }
                return false;
            case 1:
                return ((ObjectQueue) source).contains(o);
            case 3: {
                AbstractMap map = ((AbstractMap) source);
                // Value views ask the source's containsValue instead of walking the view's own
                // iterator.
                boolean found = map.containsValue(o);
                return found;
            }
            case 6: {
                MultimapView view = ((MultimapView) source);
                boolean found = view.containsValue(o);
                return found;
            }
            case 7: {
                MultimapView view = ((MultimapView) source);
                boolean found = view.containsValue(o);
                return found;
            }
            case 8:
                MultiValueMap multiValueMap = (MultiValueMap) source;
                // Kind 8 checks the value collection under each key in turn and returns true at
                // the first one holding o; if none does, the result is false.
                for (Collection<?> values : (Collection<Collection<?>>) ((MultimapView) multiValueMap.getMap()).values()) {
                    if (values.contains(o)) {
                        return true;
                    }
                }
                return false;
            case 10:
                MultimapView valuesView = ((MultimapView) source);
                boolean foundValue = valuesView.containsValue(o);
                return foundValue;
            default:
                // Kinds 2, 4, 5, 9 and any unlisted kind use AbstractCollection's linear scan over
                // iterator() with equals, so the cost grows with size.
                return super.contains(o);
        }
    }

    @Override
    public final boolean isEmpty() {
        byte kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 3: {
                AbstractMap map = ((AbstractMap) source);
                return map.isEmpty();
            }
            case 6: {
                MultimapView view = ((MultimapView) source);
                boolean empty = view.isEmpty();
                return empty;
            }
            case 7: {
                MultimapView view = ((MultimapView) source);
                boolean empty = view.isEmpty();
                return empty;
            }
            case 10: {
                MultimapView view = ((MultimapView) source);
                boolean empty = view.isEmpty();
                return empty;
            }
            default:
                // Other kinds get emptiness from size() == 0 through AbstractCollection, which
                // uses the size branches below.
                return super.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        Iterator<Object> result;
        byte kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0: {
                // Entry iteration is left to the multimap's own entry iterator, cast to the raw
                // Iterator type.
                Iterator<?> entries = ((Multimap) source).entryIterator();
                result = (Iterator) entries;
                return result;
            }
            case 1: {
                ObjectQueue queue = (ObjectQueue) source;
                // The queue iterator is built on the queue itself, so it walks the current
                // elements.
                ObjectQueueIterator queueIterator = new ObjectQueueIterator(queue, (byte) 0);
                result = (Iterator) queueIterator;
                return result;
            }
            case 2: {
                CompactArrayMap compactMap = (CompactArrayMap) source;
                Map delegate = compactMap.delegateMap();
                // When delegateMap returns a map, that map's values iterator is used; otherwise an
                // iterator over the compact map's own storage is built.
                result = delegate != null ? (Iterator) delegate.values().iterator() : (Iterator) (new IndexedSource2(compactMap, (byte) 2));
                return result;
            }
            case 3: {
                AbstractMap map = ((AbstractMap) source);
                Set entrySet = (Set) map.entrySet();
                Iterator entries = entrySet.iterator();
                // Walks the map's entries through an EntryIterator; the removal methods below
                // handle the case where removing through this iterator throws
                // UnsupportedOperationException.
                EntryIterator values = new EntryIterator(entries, (byte) 0);
                result = (Iterator) values;
                return result;
            }
            case 4: {
                CompactArrayMap compactMap = (CompactArrayMap) source;
                CompactArrayMap owner = compactMap;
                Map delegate = owner.keyMap();
                // Same pattern as kind 2, but the delegate is taken from keyMap and the fallback
                // is a CompactHashMapKeyIterator.
                result = (delegate != null ? (Iterator) delegate.values().iterator() : (Iterator) (new CompactHashMapKeyIterator(owner, (byte) 2)));
                return result;
            }
            case 5: {
                CompactArrayMap compactMap = (CompactArrayMap) source;
                CompactArrayMap owner = compactMap;
                Map delegate = owner.valueMap();
                // Same pattern again, with the delegate from valueMap and a
                // CompactHashMapValueIterator as the fallback.
                result = (delegate != null ? (Iterator) delegate.values().iterator() : (Iterator) (new CompactHashMapValueIterator(owner, (byte) 2)));
                return result;
            }
            case 6: {
                MultimapView view = (MultimapView) source;
                Iterator entries = view.entrySet().iterator();
                // Kinds 6 and 7 wrap the same entry-set iterator in MapIterator and differ only in
                // the mode byte passed, 2 here and 4 below.
                MapIterator values = new MapIterator(entries, (byte) 2);
                result = (Iterator) values;
                return result;
            }
            case 7: {
                MultimapView view = (MultimapView) source;
                Iterator entries = view.entrySet().iterator();
                MapIterator values = new MapIterator(entries, (byte) 4);
                result = (Iterator) values;
                return result;
            }
            case 8: {
                MultiValueMap multiValueMap = (MultiValueMap) source;
                // Iterates across all value collections of the MultiValueMap, so one step of this
                // iterator yields a single value, not a collection.
                NestedCollectionIterator nested = new NestedCollectionIterator(multiValueMap);
                result = (Iterator) nested;
                return result;
            }
            case 9: {
                CompactArrayMap compactMap = (CompactArrayMap) source;
                Map delegate = compactMap.valueMap();
                // Kind 9 uses valueMap like kind 5 but falls back to a ValueMapIterator.
                result = delegate != null ? (Iterator) delegate.values().iterator() : (Iterator) (new ValueMapIterator(compactMap, (byte) 2));
                return result;
            }
            default: {
                // The default branch, which includes kind 10, does not return inside the switch;
                // it sets result and reaches the shared return after it.
                MultimapView view = (MultimapView) source;
                Iterator entries = view.entrySet().iterator();
                IteratorWrapper values = new IteratorWrapper(entries, (byte) 1);
                result = (Iterator) values;
            }
        }

        return result;
    }

    @Override
    public final boolean remove(Object o) {
        byte kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                // Any argument that is not a Map.Entry returns false and leaves the multimap
                // unchanged.
                if (o instanceof Map.Entry) {
                    Map.Entry<?, ?> entry = (Map.Entry) o;
                    Multimap multimap = (Multimap) source;
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    boolean removed = multimap.remove(key, value);
                    return removed;
                }
                return false;
            case 3: {
                AbstractMap map = ((AbstractMap) source);
                boolean removed;
                try {
                    // AbstractCollection.remove finds o through iterator() and deletes it with
                    // Iterator.remove; if that throws UnsupportedOperationException, the catch
                    // scans the entries instead.
                    removed = super.remove(o);
                } catch (UnsupportedOperationException e) {
                    for (Object item : map.entrySet()) {
                        Map.Entry entry = (Map.Entry) item;
                        // Objects.equals lets null values match. Only the first matching key is
                        // removed before returning, so with {a=1, b=1}, remove(1) deletes just the
                        // entry met first in iteration order.
                        if (Objects.equals(o, entry.getValue())) {
                            map.remove(entry.getKey());
                            return true;
                        }
                    }
                    return false;
                }
                return removed;
            }
            case 6: {
                MultimapView view = ((MultimapView) source);
                boolean removed;
                try {
                    removed = super.remove(o);
                } catch (UnsupportedOperationException e) {
                    for (Object item : view.entrySet()) {
                        Map.Entry entry = (Map.Entry) item;
                        // Same fallback as kind 3, but value equality comes from
                        // EqualityHelper3.equal and the key is removed through the view.
                        if (EqualityHelper3.equal(o, entry.getValue())) {
                            view.remove(entry.getKey());
                            return true;
                        }
                    }
                    return false;
                }
                return removed;
            }
            case 7: {
                MultimapView view = ((MultimapView) source);
                boolean removed;
                try {
                    removed = super.remove(o);
                } catch (UnsupportedOperationException e) {
                    for (Object item : view.entrySet()) {
                        Map.Entry entry = (Map.Entry) item;
                        // Kind 7's fallback differs from kind 6 only in using
                        // EqualityHelper1.equal for the value test.
                        if (EqualityHelper1.equal(o, entry.getValue())) {
                            view.remove(entry.getKey());
                            return true;
                        }
                    }
                    return false;
                }
                return removed;
            }
            case 10: {
                MultimapView view = ((MultimapView) source);
                boolean removed;
                try {
                    removed = super.remove(o);
                } catch (UnsupportedOperationException e) {
                    for (Object item : view.entrySet()) {
                        Map.Entry entry = (Map.Entry) item;
                        // Kind 10's fallback uses EqualityHelper2.equal for the value test.
                        if (EqualityHelper2.equal(o, entry.getValue())) {
                            view.remove(entry.getKey());
                            return true;
                        }
                    }
                    return false;
                }
                return removed;
            }
            default:
                // Remaining kinds rely solely on iterator removal, which throws
                // UnsupportedOperationException if that iterator cannot remove.
                return super.remove(o);
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        byte kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 3: {
                AbstractMap map = ((AbstractMap) source);
                boolean changed;
                try {
                    // A null collection throws NullPointerException here; that exception is not
                    // caught, so a null argument never reaches the fallback.
                    Objects.requireNonNull(collection);
                    changed = super.removeAll(collection);
                } catch (UnsupportedOperationException e) {
                    // The fallback first collects the keys whose value is in the collection, then
                    // deletes them in one keySet call. E.g. {a=1, b=2, c=1} with removeAll([1])
                    // collects {a, c}, leaves {b=2} and returns true; if no value matches, keys
                    // stays empty and the result is false.
                    HashSet keys = new HashSet();
                    for (Object item : map.entrySet()) {
                        Map.Entry entry = (Map.Entry) item;
                        if (collection.contains(entry.getValue())) {
                            keys.add(entry.getKey());
                        }
                    }
                    boolean keysChanged = map.keySet().removeAll(keys);
                    changed = keysChanged;
                }
                return changed;
            }
            case 6: {
                MultimapView view = ((MultimapView) source);
                boolean changed;
                try {
                    Objects.requireNonNull(collection);
                    changed = super.removeAll(collection);
                } catch (UnsupportedOperationException e) {
                    HashSet keys = new HashSet();
                    for (Object item : view.entrySet()) {
                        Map.Entry entry = (Map.Entry) item;
                        if (collection.contains(entry.getValue())) {
                            keys.add(entry.getKey());
                        }
                    }
                    // Kind 6 deletes the collected keys through its owner's keys(), cast to
                    // MapOwner; kind 7 casts the owner to SetOwner and kind 10 uses the view's own
                    // keySet.
                    boolean keysChanged = ((MapOwner) view.owner).keys().removeAll(keys);
                    changed = keysChanged;
                }
                return changed;
            }
            case 7: {
                MultimapView view = ((MultimapView) source);
                boolean changed;
                try {
                    Objects.requireNonNull(collection);
                    changed = super.removeAll(collection);
                } catch (UnsupportedOperationException e) {
                    HashSet keys = new HashSet();
                    for (Object item : view.entrySet()) {
                        Map.Entry entry = (Map.Entry) item;
                        if (collection.contains(entry.getValue())) {
                            keys.add(entry.getKey());
                        }
                    }
                    boolean keysChanged = ((SetOwner) view.owner).keys().removeAll(keys);
                    changed = keysChanged;
                }
                return changed;
            }
            case 10: {
                MultimapView view = ((MultimapView) source);
                boolean changed;
                try {
                    Objects.requireNonNull(collection);
                    changed = super.removeAll(collection);
                } catch (UnsupportedOperationException e) {
                    HashSet keys = new HashSet();
                    for (Object item : view.entrySet()) {
                        Map.Entry entry = (Map.Entry) item;
                        if (collection.contains(entry.getValue())) {
                            keys.add(entry.getKey());
                        }
                    }
                    // Kind 10 removes keys through the view itself rather than its owner.
                    boolean keysChanged = view.keySet().removeAll(keys);
                    changed = keysChanged;
                }
                return changed;
            }
            default:
                // Other kinds use the inherited iterator-based removal with no fallback.
                return super.removeAll(collection);
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        byte kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 3: {
                AbstractMap map = ((AbstractMap) source);
                boolean changed;
                try {
                    Objects.requireNonNull(collection);
                    changed = super.retainAll(collection);
                } catch (UnsupportedOperationException e) {
                    // The collected keys are the ones to keep, and keySet().retainAll drops the
                    // rest. E.g. {a=1, b=2} with retainAll([2]) keeps b, removes a and returns
                    // true; an empty collection collects no keys and so clears every mapping.
                    HashSet keys = new HashSet();
                    for (Object item : map.entrySet()) {
                        Map.Entry entry = (Map.Entry) item;
                        if (collection.contains(entry.getValue())) {
                            keys.add(entry.getKey());
                        }
                    }
                    boolean keysChanged = map.keySet().retainAll(keys);
                    changed = keysChanged;
                }
                return changed;
            }
            case 6: {
                MultimapView view = ((MultimapView) source);
                boolean changed;
                try {
                    Objects.requireNonNull(collection);
                    changed = super.retainAll(collection);
                } catch (UnsupportedOperationException e) {
                    HashSet keys = new HashSet();
                    for (Object item : view.entrySet()) {
                        Map.Entry entry = (Map.Entry) item;
                        if (collection.contains(entry.getValue())) {
                            keys.add(entry.getKey());
                        }
                    }
                    // As in removeAll, kind 6 goes through the MapOwner's keys(), kind 7 through
                    // the SetOwner's keys(), and kind 10 through the view's keySet.
                    boolean keysChanged = ((MapOwner) view.owner).keys().retainAll(keys);
                    changed = keysChanged;
                }
                return changed;
            }
            case 7: {
                MultimapView view = ((MultimapView) source);
                boolean changed;
                try {
                    Objects.requireNonNull(collection);
                    changed = super.retainAll(collection);
                } catch (UnsupportedOperationException e) {
                    HashSet keys = new HashSet();
                    for (Object item : view.entrySet()) {
                        Map.Entry entry = (Map.Entry) item;
                        if (collection.contains(entry.getValue())) {
                            keys.add(entry.getKey());
                        }
                    }
                    boolean keysChanged = ((SetOwner) view.owner).keys().retainAll(keys);
                    changed = keysChanged;
                }
                return changed;
            }
            case 10: {
                MultimapView view = ((MultimapView) source);
                boolean changed;
                try {
                    Objects.requireNonNull(collection);
                    changed = super.retainAll(collection);
                } catch (UnsupportedOperationException e) {
                    HashSet keys = new HashSet();
                    for (Object item : view.entrySet()) {
                        Map.Entry entry = (Map.Entry) item;
                        if (collection.contains(entry.getValue())) {
                            keys.add(entry.getKey());
                        }
                    }
                    boolean keysChanged = view.keySet().retainAll(keys);
                    changed = keysChanged;
                }
                return changed;
            }
            default:
                // Other kinds use the inherited retainAll, which removes through the iterator and
                // can throw UnsupportedOperationException.
                return super.retainAll(collection);
        }
    }

    @Override
    public final int size() {
        byte kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0: {
                Multimap multimap = (Multimap) source;
                // Counts every key–value pair, which for kind 0 matches the number of entries the
                // iterator yields.
                return multimap.size();
            }
            case 1: {
                ObjectQueue queue = (ObjectQueue) source;
                // Reads the queue's size field directly instead of calling a method.
                return queue.size;
            }
            case 2: {
                CompactArrayMap compactMap = (CompactArrayMap) source;
                return compactMap.size();
            }
            case 3: {
                AbstractMap map = ((AbstractMap) source);
                return map.size();
            }
            case 4: {
                CompactArrayMap compactMap = (CompactArrayMap) source;
                return compactMap.size();
            }
            case 5: {
                CompactArrayMap compactMap = (CompactArrayMap) source;
                return compactMap.size();
            }
            case 6: {
                MultimapView view = ((MultimapView) source);
                return view.size();
            }
            case 7: {
                MultimapView view = ((MultimapView) source);
                return view.size();
            }
            case 8: {
                MultiValueMap multiValueMap = (MultiValueMap) source;
                // Returns the MultiValueMap's stored totalSize instead of summing its value
                // collections on each call.
                return multiValueMap.totalSize;
            }
            case 9: {
                CompactArrayMap compactMap = (CompactArrayMap) source;
                return compactMap.size();
            }
            default: {
                MultimapView view = ((MultimapView) source);
                // The default branch, which includes kind 10, measures the view's backingMap
                // directly rather than the view object.
                return view.backingMap.size();
            }
        }
    }
}
