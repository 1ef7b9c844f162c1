/*
 * Read-only list iterator over positions 0 to size-1, with elements supplied by the subclass's
 * getItem. The cursor sits between elements: next reads at cursor and then advances, while
 * previous steps back and then reads. add and set always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public abstract class AbstractIndexedIterator extends BaseIterator
        implements ListIterator
{
    /**
     * Fixed at construction and used by hasNext, so later growth or shrinkage of the backing data
     * is not seen.
     */
    public final int size;
    public int cursor;

    @Override
    public final void add(Object value)
    {
        throw new UnsupportedOperationException();
    }

    public abstract Object getItem(int index);

    @Override
    public final boolean hasNext()
    {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious()
    {
        return this.cursor > 0;
    }

    @Override
    public final Object next()
    {
        Object o;

        if (this.hasNext())
        {
            // Post-increment: from cursor 0, next returns getItem(0) and leaves cursor at 1, and a
            // following previous pre-decrements and returns getItem(0) again.
            o = this.getItem(this.cursor++);
        }
        else
        {
            // Reached only when cursor equals size; null is returned only if this call returns
            // normally.
            MultiTaskHandler.throwNoSuchElement();
            o = null;
        }

        return o;
    }

    @Override
    public final int nextIndex()
    {
        return this.cursor;
    }

    @Override
    public final Object previous()
    {
        Object o;

        if (this.hasPrevious())
        {
            o = this.getItem(--this.cursor);
        }
        else
        {
            MultiTaskHandler.throwNoSuchElement();
            o = null;
        }

        return o;
    }

    @Override
    public final int previousIndex()
    {
        // Gives -1 when the cursor is at the start.
        return this.cursor - 1;
    }

    @Override
    public final void set(Object value)
    {
        throw new UnsupportedOperationException();
    }

    public AbstractIndexedIterator(int size, int cursor)
    {
        super((byte)1);
        // Cursor and size are passed to the check before either is stored.
        Preconditions3.checkPositionIndex(cursor, size);
        this.size = size;
        this.cursor = cursor;
    }
}
