/*
 * An entry in a CompactSortedMap, ordered by its key. Its equals and hashCode follow the Map.Entry
 * rules, so it equals any entry with the same key and value. setValue first asks the owning map to
 * check that it may be changed.
 */
package unnamed;

import java.util.Map;

// unnamed.SortedMapEntry
public final class SortedMapEntry implements Map.Entry, Comparable {


	public final Comparable key;
	public final CompactSortedMap owner;

	public Object value;


	public SortedMapEntry(CompactSortedMap smallSortedMap, Comparable comparable, Object obj) {
		owner = smallSortedMap;
		key = comparable;
		value = obj;
	}


	@Override
	public int compareTo(Object obj) {
		// Comparing against anything other than a SortedMapEntry fails on this cast, and a null
		// key fails on compareTo.
		SortedMapEntry entry = (SortedMapEntry) obj;
		return key.compareTo(entry.key);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj != this) {
			if (obj instanceof Map.Entry) {
				Map.Entry entry = (Map.Entry) obj;
				if (key == null ? entry.getKey() == null : key.equals(entry.getKey())) {
					if (value == null ? entry.getValue() == null : value.equals(entry.getValue())) {
						return true;
					}
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public Object getKey() {
		return key;
	}

	@Override
	public Object getValue() {
		return value;
	}

	@Override
	public int hashCode() {
		Comparable comparable = key;
		int hashCode = comparable == null ? 0 : comparable.hashCode();
		Object obj = value;
		// XORing the two hashes, with 0 for null, gives equal hashes for equal entries of any
		// Map.Entry class.
		return hashCode ^ (obj != null ? obj.hashCode() : 0);
	}

	@Override
	public Object setValue(Object obj) {
		// The owner is checked before the value changes, so a rejected write leaves the entry as
		// it was.
		owner.checkMutable();
		Object obj2 = value;
		value = obj;
		return obj2;
	}

	@Override
	public String toString() {
		String valueOf = String.valueOf(key);
		String valueOf2 = String.valueOf(value);
		return valueOf + "=" + valueOf2;
	}
}
