/*
 * Wraps a HashSet so that two wrappers are equal when their sets hold equal elements, with a hash
 * code that agrees.
 */
package unnamed;

import java.util.HashSet;

public final class ObservedSet {
	public final HashSet items;

	public ObservedSet() {
		items = new HashSet();
	}

	@Override
	public final boolean equals(Object obj) {
		boolean result = true;
		if (this != obj) {
			if (obj != null) {
				Class aClass = obj.getClass();
				// An exact class match is required.
				if (ObservedSet.class == aClass) {
					ObservedSet other = (ObservedSet) obj;
					return items.equals(other.items);
				}
			}
			result = false;
		}
		return result;
	}

	@Override
	public final int hashCode() {
		// Uses the same set as equals, so equal wrappers hash alike.
		return items.hashCode();
	}
}
