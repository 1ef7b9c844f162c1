/*
 * Implements Iterator over several unrelated source shapes, with kind picking the shape and
 * position holding the cursor. Each constructor fixes kind and source. The generic constructor
 * takes kind from the caller and starts at 0, and it is the only one that can select kinds 3, 6, 7
 * or the default. hasNext, next and remove all switch on the same kind, so a source must match its
 * kind's cast. Only kind 3 removes elements, deleting from the header arrays in place; kind 5
 * ignores remove and the rest throw.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;

public class MultiTypeIterator implements Iterator {
    public final byte kind;
    public final Object source;
    /**
     * Index of the next element for most kinds. For kind 4 it counts elements still to skip, and
     * for kind 5 it counts down to -1.
     */
    public int position;

    /**
     * Starts at the given index rather than at 0.
     */
    public MultiTypeIterator(SortedMapEntries m, int size) {
        this.kind = 2;
        this.source = m;
        position = size;
    }

    public MultiTypeIterator(Iterable source, byte kind) {
        this.kind = kind;
        this.source = source;
        position = 0;
    }

    /**
     * Yields count elements as position runs from count-1 down to 0.
     */
    public MultiTypeIterator(IntRange r) {
        this.kind = 5;
        this.source = r;
        position = r.count - 1;
    }

    /**
     * Keeps only the inner iterator and the number of leading elements to drop, which are skipped
     * on first use.
     */
    public MultiTypeIterator(BoundedSequence s) {
        this.kind = 4;
        source = s.source.iterator();
        position = s.count;
    }

    public MultiTypeIterator(ReadOnlyList l) {
        this.kind = 0;
        source = l;
    }

    public MultiTypeIterator(Object[] values) {
        this.kind = 1;
        Objects.requireNonNull(values);
        source = values;
    }

    private final void resetState() {
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                return position < ((ReadOnlyList) source).getSize() ? true : false;
            case 1:
                return position < ((Object[]) source).length ? true : false;
            case 2:
                return position < ((SortedMapEntries) source).keys.length ? true : false;
            case 3:
                return position < ((HeaderList) source).size ? true : false;
            case 4: {
                Iterator iterator = (Iterator) source;

                // Skipping happens lazily in both hasNext and next. With a count of 2 over a, b,
                // c, the first call consumes a and b and next returns c; after that position is 0
                // and calls pass straight through.
                while (position > 0 && iterator.hasNext()) {
                    iterator.next();
                    position--;
                }

                return iterator.hasNext();
            }
            case 5:
                return position >= 0 ? true : false;
            case 6:
                return position < ((ArrayWindow) source).limit() - ((ArrayWindow) source).offset() ? true : false;
            case 7:
                return position < ((CachingIterable) source).cache.size() || ((CachingIterable) source).delegate.hasNext() ? true : false;
            default:
                return position < ((FieldLayout) ((TrieHolder) source).layout).fieldCount ? true : false;
        }
    }

    @Override
    public final Object next() {
        Object key;
        switch (kind) {
            case 0:
                key = null;
                // Exhaustion goes through Errors.throwNoSuchElement, and null is returned only if
                // that call comes back.
                if (!hasNext()) {
                    Errors.throwNoSuchElement();
                } else {
                    key = ((ReadOnlyList) source).get(position++);
                }

                return key;
            case 1:
                // Bounds are found by catching the array exception. position is stepped back so it
                // stays at the length, and the error reaches callers as a NoSuchElementException.
                try {
                    key = ((Object[]) source)[position++];
                    return key;
                } catch (ArrayIndexOutOfBoundsException e) {
                    --position;
                    String message = e.getMessage();
                    throw new NoSuchElementException(message);
                }
            case 2: {
                SortedMapEntries entries = (SortedMapEntries) source;
                // There is no bounds check, so reading past keys.length throws
                // ArrayIndexOutOfBoundsException.
                Object entryKey = entries.keys[position];
                Object entryValue = entries.values[position];
                ++position;
                return new AbstractMap.SimpleImmutableEntry<>(entryKey, entryValue);
            }
            case 3: {
                HeaderList headers = (HeaderList) source;
                String rawValue = headers.values[position];
                String rawKey = headers.keys[position];
                // A null value becomes an empty string. A null or empty key is logged and null is
                // returned without advancing, so the same slot is read again on the next call. The
                // key is trimmed before it is stored.
                String value = rawValue != null ? rawValue : "";
                ArrayMapEntry2 entry = new ArrayMapEntry2();
                if (rawKey == null) {
                    Logger5.logError("Object must not be null");
                    return null;
                } else {
                    String trimmedKey = rawKey.trim();
                    if (rawKey.length() == 0) {
                        Logger5.logError("String must not be empty");
                        return null;
                    } else {
                        entry.key = trimmedKey;
                        entry.value = value;
                        entry.owner = headers;
                        ++position;
                        return entry;
                    }
                }
            }
            case 4: {
                Iterator iterator = (Iterator) source;

                while (position > 0 && iterator.hasNext()) {
                    iterator.next();
                    position--;
                }

                return iterator.next();
            }
            case 5: {
                // Ignores the range's values: each step builds a new Attachment and decrements
                // position.
                Attachment h = new Attachment();
                --position;
                return h;
            }
            case 6: {
                int index = position;
                ArrayWindow arrayWindow = (ArrayWindow) source;
                if (index < arrayWindow.limit() - arrayWindow.offset()) {
                    // Reads the byte at offset plus index in the holder's array and returns it
                    // boxed.
                    key = arrayWindow.holder.bytes[arrayWindow.offset() + index];
                    position = index + 1;
                    return key;
                } else {
                    Errors.throwNoSuchElement();
                    return null;
                }
            }
            case 7: {
                CachingIterable cachingIterable = (CachingIterable) source;
                ArrayList cache = cachingIterable.cache;
                // Cached elements are replayed first. Past the cache, one element is pulled from
                // delegate and cached, and the recursive call then returns it from the cache.
                if (position < cache.size()) {
                    return cache.get(position++);
                } else {
                    cache.add(cachingIterable.delegate.next());
                    return this.next();
                }
            }
            default: {
                int index = position++;
                FieldLayout layout = (FieldLayout) ((TrieHolder) source).layout;
                // Only the low 5 bits of each field index are used, so 0x45 gives 5.
                return layout.fieldInfo(layout.fieldIndexes[index] & 31);
            }
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 2:
                throw new UnsupportedOperationException("Can't remove elements from ImmutableSortedMap");
            case 3: {
                // Removes the element most recently returned, at position-1. With size 4 and
                // position 2, entries 2 and 3 shift to 1 and 2, size becomes 3 and slot 3 is
                // cleared; position is now 1, so next returns the shifted entry.
                HeaderList headers = (HeaderList) source;
                int removedFrom = position;
                --position;
                if (position < headers.size) {
                    int moved = headers.size - position - 1;
                    if (moved > 0) {
                        System.arraycopy(headers.keys, removedFrom, headers.keys, position, moved);
                        System.arraycopy(headers.values, removedFrom, headers.values, position, moved);
                    }

                    --headers.size;
                    headers.keys[headers.size] = null;
                    headers.values[headers.size] = null;
                } else {
                    // Only the log is written here; the arrays are untouched, but position stays
                    // decremented.
                    Logger5.logError("Must be false");
                }

                return;
            }
            case 4:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 5:
                // Removal is a silent no-op for kind 5.
                return;
            case 6:
                throw new UnsupportedOperationException();
            case 7:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }
}
