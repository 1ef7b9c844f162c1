/*
 * LinkedHashMap with a guard flag and content-based handling of byte[] values. clear, put, putAll
 * and remove each call checkMutable first, which calls CompatHelper.unsupported() when the
 * immutable flag is false. The no-arg constructor sets the flag true, while EMPTY and maps built
 * from another Map keep it false. equals compares byte[] values with Arrays.equals and hashCode
 * hashes them with hashOf, so maps holding equal arrays are equal and hash alike.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class ImmutableAwareMap extends LinkedHashMap {
	public static final ImmutableAwareMap EMPTY;
	public boolean immutable;

	static {
		EMPTY = new ImmutableAwareMap();
		EMPTY.immutable = false;
	}

	public ImmutableAwareMap() {
		immutable = true;
	}

	/**
	 * byte[] hashing starts from the length and folds in each byte as h*31+b, mapping a zero
	 * result to 1: {1} gives 1*31+1 = 32, and an empty array gives 1.
	 */
	public static int hashOf(Object value) {
		if (value instanceof byte[]) {
			byte[] data = (byte[])value;
			int hashCode = data.length;
			Charset UTF_8 = ArrayUtils2.UTF_8;
			int i = 0;
			int length = hashCode;

			for(int count = hashCode; i < count; ++i) {
				length = length * 31 + data[i];
			}

			if (length != 0) {
				hashCode = length;
			} else {
				hashCode = 1;
			}

			return hashCode;
		} else if (value instanceof Marker3)  {
			CompatHelper.unsupported();
			return 0;
		} else {
			return value.hashCode();
		}
	}

	public final void checkMutable() {
		if (!immutable) {
			CompatHelper.unsupported();
		}

	}

	@Override
	public final void clear() {
		this.checkMutable();
		super.clear();
	}

	@Override
	public final Set entrySet() {
		Object entries;
		// An empty map returns Collections.EMPTY_SET instead of a live view.
		if (this.isEmpty()) {
			entries = Collections.EMPTY_SET;
		} else {
			entries = super.entrySet();
		}

		return (Set)entries;
	}

	@Override
	public final boolean equals(Object other) {
		if (!(other instanceof Map)) {
			return false;
		} else if (this == other) {
			return true;
		} else if (this.size() != ((Map)other).size()) {
			return false;
		} else {
			Iterator iterator = this.entrySet().iterator();

			while(true) {
				while(iterator.hasNext()) {
					Map.Entry entry = (Map.Entry)iterator.next();
					if (!((Map)other).containsKey(entry.getKey())) {
						return false;
					}

					Object thisValue = entry.getValue();
					Object otherValue = ((Map)other).get(entry.getKey());
					if (thisValue instanceof byte[] && otherValue instanceof byte[]) {
						if (!Arrays.equals((byte[])thisValue, (byte[])otherValue)) {
							return false;
						}
					} else if (!thisValue.equals(otherValue)) {
						return false;
					}
				}

				return true;
			}
		}
	}

	@Override
	public final int hashCode() {
		int hashCode = 0;

		Map.Entry entry;
		// Sums key-hash XOR value-hash over all entries, so the result does not depend on
		// iteration order.
		for(Iterator iterator = this.entrySet().iterator(); iterator.hasNext(); hashCode += ImmutableAwareMap.hashOf(entry.getKey()) ^ ImmutableAwareMap.hashOf(entry.getValue())) {
			entry = (Map.Entry)iterator.next();
		}

		return hashCode;
	}

	@Override
	public final Object put(Object key, Object value) {
		this.checkMutable();
		Charset UTF_8 = ArrayUtils2.UTF_8;
		// getClass() throws NullPointerException on a null key or value, so neither can enter the
		// map; putAll checks every entry before copying any.
		key.getClass();
		value.getClass();
		return super.put(key, value);
	}

	@Override
	public final void putAll(Map map) {
		this.checkMutable();
		Iterator iterator = map.keySet().iterator();

		while(iterator.hasNext()) {
			Object keyCheck = iterator.next();
			Charset UTF_8 = ArrayUtils2.UTF_8;
			keyCheck.getClass();
			map.get(keyCheck).getClass();
		}

		super.putAll(map);
	}

	@Override
	public final Object remove(Object key) {
		this.checkMutable();
		return super.remove(key);
	}

	public ImmutableAwareMap(Map map) {
		super(map);
	}
}
