/*
 * ListIterator over an IndexedList that moves a cursor both ways but throws
 * UnsupportedOperationException for add and set. The size is read once at construction, and
 * hasNext compares against that stored value rather than the list's current size.
 */
package unnamed;

import java.util.ListIterator;

public final class ReadOnlyListIterator extends BaseIterator implements ListIterator {
	public final IndexedList list;
	public int cursor;
	public final int size;
	public ReadOnlyListIterator(final IndexedList list, final int index) {
		super((byte) 14);
		final int size = list.size();
		// A start of 0..size inclusive is accepted. For a list of size 3 and index 3, hasNext is
		// false and previous returns element 2.
		if ((index >= 0) && (index <= size)) {
			this.size = size;
			cursor = index;
			this.list = list;
			return;
		}
		Errors.indexOutOfBounds(IndexChecks.badPositionMessage(index, size, "index"));
		throw null;
	}
	@Override
	public void add(final Object e) {
		throw new UnsupportedOperationException();
	}
	public final Object elementAt(final int index) {
		return list.get(index);
	}
	@Override
	public final boolean hasNext() {
		return cursor < size;
	}
	@Override
	public final boolean hasPrevious() {
		return cursor > 0;
	}
	@Override
	public final Object next() {
		if (hasNext()) {
			// Post-increment returns the element under the cursor, then moves past it.
			return elementAt(cursor ++);
		}
		MultiTaskHandler.throwNoSuchElement();
		return null;
	}
	@Override
	public final int nextIndex() {
		return cursor;
	}
	@Override
	public final Object previous() {
		if (hasPrevious()) {
			// Pre-decrement steps back first, so previous after next returns the same element.
			return elementAt(-- cursor);
		}
		MultiTaskHandler.throwNoSuchElement();
		return null;
	}
	@Override
	public final int previousIndex() {
		return cursor - 1;
	}
	@Override
	public void set(final Object e) {
		throw new UnsupportedOperationException();
	}
}
