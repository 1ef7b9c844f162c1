/*
 * Map entry bound to one slot of a CompactArrayMap; it captures the key when built and caches the
 * slot index. Reads and writes go to the map's delegate when delegateMap() is non-null. Otherwise
 * syncIndex finds the key again before the values array is touched, so the entry still works after
 * the map's arrays shift. If the key is gone, getValue returns null and setValue adds the key back
 * through put.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public final class ArrayMapEntry extends SwitchingEntry {
	public final CompactArrayMap map;
	public final Object key;
	/**
	 * Cached slot of key in map.keys and map.values; -1 after syncIndex means the key was not
	 * found.
	 */
	public int index;

	public ArrayMapEntry(final CompactArrayMap map, final int index) {
		super((byte) 2, false);
		this.map = map;
		final Object[] keys = map.keys;
		Objects.requireNonNull(keys);
		this.key = keys[index];
		this.index = index;
	}

	// Re-resolves the cached index when the key no longer sits there
	public final void syncIndex() {
		final int index = this.index;
		final Object key = this.key;
		final CompactArrayMap map = this.map;
		// A -1 or out-of-range index cannot be used to read keys, so the key is searched for
		// instead.
		if (index == -1 || index >= map.size()) {
			this.index = map.indexOf(key);
			return;
		}
		final Object[] mkeys = map.keys;
		Objects.requireNonNull(mkeys);
		if (Objects.equals(key, mkeys[index])) {
			return;
		}
		this.index = map.indexOf(key);
	}

	@Override
	public Object getKey() {
		return key;
	}

	@Override
	public Object getValue() {
		final CompactArrayMap map = this.map;
		final java.util.Map delegate = map.delegateMap();
		if (delegate != null) {
			return delegate.get(key);
		}
		syncIndex();
		final int index = this.index;
		if (index == -1) {
			return null;
		}
		final Object[] mvalues = map.values;
		Objects.requireNonNull(mvalues);
		return mvalues[index];
	}

	@Override
	public Object setValue(final Object newValue) {
		final CompactArrayMap map = this.map;
		final java.util.Map delegate = map.delegateMap();
		final Object key = this.key;
		if (delegate != null) {
			return delegate.put(key, newValue);
		}
		syncIndex();
		final int index = this.index;
		if (index == -1) {
			map.put(key, newValue);
			return null;
		}
		final Object[] mvalues = map.values;
		Objects.requireNonNull(mvalues);
		final Object oldValue = mvalues[index];
		final Object[] mvalues2 = map.values;
		Objects.requireNonNull(mvalues2);
		// this.index equals index here, because syncIndex ran just above.
		mvalues2[this.index] = newValue;
		return oldValue;
	}
}
