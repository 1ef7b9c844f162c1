/*
 * Holds an ordered list of value elements as one value; equality, hash code and iteration all go
 * to that list, so item order matters for equality.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Value which is an array.
 */
public final class ArrayCollection extends ValueElement implements Iterable<ValueElement> {
	public final ArrayList<ValueElement> items = new ArrayList<ValueElement>();

	@Override
	public final String asString() {
		ValueElement element;
		// A single item yields that item's string; an empty or longer list is logged and gives
		// null.
		switch (items.size()) {
			case 1:
				element = items.get(0);
				break;
			default:
				Logger5.log("Array must have size 1, but has size " + items.size());
				return null;
		}
		return element.asString();
	}

	@Override
	public final boolean equals(Object other) {
		return other == this || (other instanceof ArrayCollection && ((ArrayCollection) other)
			.items.equals(items));
	}

	@Override
	public final int hashCode() {
		return items.hashCode();
	}

	@Override
	public final Iterator<ValueElement> iterator() {
		return items.iterator();
	}
}
