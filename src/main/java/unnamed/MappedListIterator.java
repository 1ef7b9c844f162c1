/*
 * Shows a delegate ListIterator in reverse order: every forward move is a backward move on the
 * delegate and the other way round. Indexes go through the owner's reverseIndex. canRemove records
 * whether a next or previous call has happened since the last add or remove, and remove and set
 * depend on it.
 */
package unnamed;

import java.util.ListIterator;

public final class MappedListIterator implements ListIterator {

  public final ListIterator delegate;
  public final ReverseList owner;

  public boolean canRemove;

  public MappedListIterator(ReverseList owner, ListIterator delegate) {
    this.delegate = delegate;
    this.owner = owner;
  }

  @Override
  public final void add(Object element) {
    this.delegate.add(element);
    // Steps the delegate back over the new element, so in the reversed view the next next() is
    // unchanged and previous() returns the inserted element.
    this.delegate.previous();
    // Add clears the last-returned element, so set and remove fail until the next move.
    this.canRemove = false;
  }

  @Override
  public final boolean hasNext() {
    return delegate.hasPrevious();
  }

  @Override
  public final boolean hasPrevious() {
    return delegate.hasNext();
  }

  @Override
  public final Object next() {
    ListIterator delegate = this.delegate;
    if (delegate.hasPrevious()) {
      canRemove = true;
      return delegate.previous();
    } else {
      IteratorErrors.throwNoSuchElement();
      return null;
    }
  }

  @Override
  public final int nextIndex() {
    return owner.reverseIndex(this.delegate.nextIndex());
  }

  @Override
  public final Object previous() {
    ListIterator delegate = this.delegate;
    if (delegate.hasNext()) {
      canRemove = true;
      return delegate.next();
    } else {
      IteratorErrors.throwNoSuchElement();
      return null;
    }
  }

  @Override
  public final int previousIndex() {
    // In reversed numbering, the previous slot is always one below the next slot.
    return nextIndex() - 1;
  }

  @Override
  public final void remove() {
    Preconditions3.checkState(
      "no calls to next() since the last call to remove()",
      canRemove);
    delegate.remove();
    canRemove = false;
  }

  @Override
  public final void set(Object element) {
    // The flag is not cleared here, so set may be called again after the same move.
    Preconditions3.checkRemove(canRemove);
    delegate.set(element);
  }
}
