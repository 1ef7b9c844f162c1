/*
 * Provides a read-only ListIterator over an ImmutableList5, with a cursor that sits between
 * elements. next returns the item at the cursor and then advances. previous steps back first and
 * returns the item there. The size is captured once at construction, and add and set throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class IndexedListIterator2 extends BaseIterator implements ListIterator {

	public final int size;
	public int cursor;
	public final ImmutableList5 list;

	public final void add(Object obj) {
    	throw new UnsupportedOperationException();
	}

	public final Object getItem(int index) {
    	return list.get(index);
	}

	public final boolean hasNext() {
    	return cursor < size;
	}

	public final boolean hasPrevious() {
    	return cursor > 0;
	}

	public final Object next() {
    	if (hasNext()) {
    		return getItem(cursor++);
    	}
    	MultiTaskHandler.throwNoSuchElement();
    	return null;
	}

	public final int nextIndex() {
    	return cursor;
	}

	public final Object previous() {
    	if (hasPrevious()) {
    		return getItem(--cursor);
    	}
    	MultiTaskHandler.throwNoSuchElement();
    	return null;
	}

	public final int previousIndex() {
    	return cursor - 1;
	}

	public final void set(Object obj) {
    	throw new UnsupportedOperationException();
	}

	public IndexedListIterator2(ImmutableList5 list, int cursor) {
    	super((byte) 16);
    	// size is assigned inside the argument, before the cursor is checked against it. A cursor
    	// equal to size starts at the end, where hasNext is false.
    	IndexChecks.checkPositionIndex(cursor, size = list.size());
    	this.cursor = cursor;
    	this.list = list;
	}
}
