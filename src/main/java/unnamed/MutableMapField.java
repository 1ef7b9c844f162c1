/*
 * A LinkedHashMap that can be frozen. The shared DEFAULT_INSTANCE has mutable cleared. clear, put,
 * putAll and remove each call checkMutable first, and checkMutable calls CompatHelper.unsupported
 * when the map is frozen. put and putAll call getClass on every key and value, so a null throws
 * NullPointerException before anything is stored. equals and hashCode treat byte-array values by
 * their content.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class MutableMapField extends LinkedHashMap {

	public static final MutableMapField DEFAULT_INSTANCE = new MutableMapField();
	public boolean mutable;

	static {
		DEFAULT_INSTANCE.mutable = false;
	}

	public MutableMapField() {
		mutable = true;
	}

	/**
	 * Byte arrays hash from their length as a seed, multiplied by 31 with each byte added in turn:
	 * {1,2} gives 2, then 63, then 1955. Any other non-null object uses its own hashCode.
	 */
	public static int hashCodeOf(Object object) {
		if (object instanceof byte[]) {
			byte[] bytes = (byte[]) object;
			int length = bytes.length;
			Charset charset = ArrayUtils2.UTF_8;
			int hash = length;
			int index = 0;
			while (index < length) {
				hash = (hash * 31) + bytes[index];
				index++;
			}
			// A result of 0 becomes 1.
			return hash == 0 ? 1 : hash;
		}
		if (object instanceof com.google.protobuf.Internal.EnumLite) {
			CompatHelper.unsupported();
			return 0;
		}
		return object.hashCode();
	}

	public final void checkMutable() {
		if (mutable) {
			return;
		}
		CompatHelper.unsupported();
	}

	@Override
	public final void clear() {
		checkMutable();
		super.clear();
	}

	@Override
	public final Set entrySet() {
		// An empty map returns the shared empty set instead of its own entry view.
		return isEmpty() ? Collections.EMPTY_SET : super.entrySet();
	}

	@Override
	public final boolean equals(Object object) {
		if (object instanceof Map) {
			Map map = (Map) object;
			if (this == map) {
				return true;
			}
			int size = map.size();
			// Maps of different sizes are unequal. Otherwise every entry's key must be present in
			// the other map with an equal value.
			if (size == size()) {
				Iterator iterator = entrySet().iterator();
				do {
					if (iterator.hasNext()) {
						Map.Entry entry = (Map.Entry) iterator.next();
						if (!map.containsKey(entry.getKey())) {
							return false;
						}
						Object value = entry.getValue();
						Object value1 = map.get(entry.getKey());
						// Byte-array pairs are compared element by element, because their equals
						// only checks identity.
						if (value instanceof byte[] && value1 instanceof byte[]) {
							if (!Arrays.equals((byte[]) value, (byte[]) value1)) {
								return false;
							}
						} else if (!value.equals(value1)) {
							return false;
						}
					} else {
						return true;
					}
				} while (true);
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		int hash = 0;
		Iterator it = entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			hash += hashCodeOf(entry.getKey()) ^ hashCodeOf(entry.getValue());
		}
		return hash;
	}

	@Override
	public final Object put(Object object, Object object2) {
		checkMutable();
		Charset charset = ArrayUtils2.UTF_8;
		object.getClass();
		object2.getClass();
		return super.put(object, object2);
	}

	@Override
	public final void putAll(Map map) {
		checkMutable();
		Iterator iterator = map.keySet().iterator();
		while (iterator.hasNext()) {
			Object object = iterator.next();
			Charset charset = ArrayUtils2.UTF_8;
			object.getClass();
			map.get(object).getClass();
		}
		super.putAll(map);
	}

	@Override
	public final Object remove(Object object) {
		checkMutable();
		return super.remove(object);
	}

	/**
	 * Copies made with this constructor keep mutable at its default of false, so they start
	 * frozen.
	 */
	public MutableMapField(Map map) {
		super(map);
	}
}
