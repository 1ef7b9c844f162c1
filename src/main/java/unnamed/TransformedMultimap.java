/*
 * A view of another multimap in which each value is passed through a transformer. Keys and size
 * come straight from the delegate, while values are transformed lazily whenever they are read
 * through get, values, asMap or the entry iterator. clear acts on the delegate itself.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TransformedMultimap extends Multimap {

    public final ViewDelegate transformer;

    public TransformedMultimap(Multimap delegate, ViewDelegate transformer) {
        super(0);
        // getClass throws on a null delegate before any field is assigned.
        delegate.getClass();
        this.delegate = delegate;
        this.transformer = transformer;
    }

    public final Multimap delegate;

    @Override
    public final void clear() {
        delegate.clear();
    }

    @Override
    public final Map asMap() {
        Map asMap = delegate.getMap();
        // Entries are wrapped on access instead of being copied, so later changes to the delegate
        // show through.
        return new EntryTransformingMap(asMap, new LayoutLineDrawer(this, (byte) 2));
    }

    @Override
    public final Collection values() {
        return new MapViewCollection(this, (byte) 0);
    }

    @Override
    public final Set keySet() {
        return delegate.getKeySet();
    }

    @Override
    public final Iterator entryIterator() {
        Iterator delegateIterator = delegate.entries().iterator();
        // The transformer is wrapped so that each entry is converted only as the MappingIterator
        // advances.
        ActionFunction function = new ActionFunction(this.transformer, (byte) 0);
        return new MappingIterator(delegateIterator, function);
    }

    @Override
    public final Collection get(Object key) {
        // The delegate's collection is cast to List, so the delegate must hold lists for its keys
        // or this cast fails.
        Collection mapped = delegate.get(key);
        ViewDelegate function = this.transformer;
        // KeyedValueFunction pairs the key with the transformer so the transform can take the key
        // into account for every value under it.
        return UnmodifiableListWrapper.transform((List) mapped, new KeyedValueFunction(function, key));
    }

    @Override
    public final boolean remove2(Object key, Object value) {
        return get(key).remove(value);
    }

    @Override
    public final int size() {
        return delegate.size();
    }
}
