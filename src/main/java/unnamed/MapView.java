/*
 * Set view over a CompactMap: kind 0 exposes its entries, any other kind its keys. When the map
 * supplies a delegate Map, each operation forwards to that map's entrySet or keySet; otherwise it
 * reads or edits the map's compact arrays directly. clear and size act on the whole map for both
 * kinds.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapView extends AbstractSet {
	public final CompactMap map;
	public final byte kind;
	public MapView(CompactMap collection, byte id) {
		kind = id;
		map = collection;
	}
	@Override
	public final void clear() {
		switch (kind) {
		case 0: {
			map.clear();
			break;
		}
		default: {
			map.clear();
		}
		}
	}
	@Override
	public final boolean contains(Object entry) {
		boolean result = true;
		switch (kind) {
		case 0: {
			Map<Object, Object> entry1 = map.delegate();
			if (entry1 != null) {
				result = entry1.entrySet().contains(entry);
			} else {
				result = false;
				// Objects that are not Map.Entry instances are never members of the entry view.
				if (entry instanceof Map.Entry) {
					Map.Entry<?, ?> mapEntry = (Map.Entry<?, ?>) entry;
					int index = map.indexOf(mapEntry.getKey());
					// Membership needs the key present and an equal value; Objects.equals lets a
					// null value match null.
					if (index != -1 && Objects.equals(map.valueAt(index), mapEntry.getValue())) {
						result = true;
					}
				}
			}
			break;
		}
		default: {
			result = map.containsKey(entry);
		}
		}
		return result;
	}
	@Override
	public final Iterator iterator() {
		Iterator entry1 = null;
		switch (kind) {
		case 0: {
			Map<Object, Object> map1 = map.delegate();
			if (map1 != null) {
				entry1 = map1.entrySet().iterator();
			} else {
				entry1 = new ItemProvider(map, (byte) 1);
			}
			break;
		}
		default: {
			Map<Object, Object> map1 = map.delegate();
			if (map1 != null) {
				entry1 = map1.keySet().iterator();
			} else {
				entry1 = new ItemProvider(map, (byte) 0);
			}
		}
		}
		return entry1;
	}
	@Override
	public final boolean remove(Object entry) {
		boolean result;
		switch (kind) {
		case 0: {
			Map<Object, Object> entry1 = map.delegate();
			if (entry1 != null) {
				result = entry1.entrySet().remove(entry);
			} else {
				if (entry instanceof Map.Entry) {
					Map.Entry<?, ?> mapEntry = ((Map.Entry<?, ?>)entry);
					// While needsAllocation is true the map is treated as empty and removal fails.
					if (!map.needsAllocation()) {
						int mask = map.hashTableMask();
						Object key = mapEntry.getKey(),
							value = mapEntry.getValue();
						Object obj = map.table;
						Objects.requireNonNull(obj);
						int[] arr = map.entries;
						Objects.requireNonNull(arr);
						Object[] arr2 = map.keys;
						Objects.requireNonNull(arr2);
						Object[] arr3 = map.values;
						Objects.requireNonNull(arr3);
						// removeEntry returns -1 when no slot holds both the key and the value;
						// any other result is the freed slot, which moveLastEntry is given before
						// count drops.
						int i = CompactTables.removeEntry(key, value, mask, obj, arr, arr2, arr3);
						if (i != -1) {
							map.moveLastEntry(i, mask);
							map.count--;
							map.metadata += 32;
							result = true;
						} else {
							result = false;
						}
					} else {
						result = false;
					}
				} else {
					result = false;
				}
			}
			break;
		}
		default: {
			Map<Object, Object> entry1 = map.delegate();
			if (entry1 != null) {
				result = entry1.keySet().remove(entry);
			} else {
				CompactMap target = map;
				// Any result other than the NOT_FOUND sentinel means the key was present and has
				// been removed.
				result = target.removeHelper(entry) != CompactMap.NOT_FOUND;
			}
		}
		}
		return result;
	}
	@Override
	public final int size() {
		switch (kind) {
		case 0: {
			return map.size();
		}
		default: {
			return map.size();
		}
		}
	}
}
