/*
 * Read-only list iterator over an IndexedList. The list's size is captured once and the cursor
 * sits between elements: next reads list.get(cursor) and then advances, while previous steps back
 * and then reads. add and set always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class IndexedListIterator5 extends BaseIterator
        implements ListIterator
{
    public final int size;
    public int cursor;
    public final IndexedList list;

    @Override
    public final void add(Object value)
    {
        throw new UnsupportedOperationException();
    }

    public final Object getItem(int index)
    {
        return this.list.get(index);
    }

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
            // From cursor 2 in a three-element list, next returns get(2) and sets cursor to 3,
            // after which hasNext is false.
            o = this.getItem(this.cursor++);
        }
        else
        {
            // Reached when cursor equals the captured size; null is returned only if this call
            // returns.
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
        return this.cursor - 1;
    }

    @Override
    public final void set(Object value)
    {
        throw new UnsupportedOperationException();
    }

    public IndexedListIterator5(IndexedList list, int cursor)
    {
        super((byte)9);
        int listSize = list.size();

        // Valid start positions are 0 through size inclusive: for size 3, cursor 3 starts at the
        // end and cursor 4 is rejected.
        if (cursor < 0 || cursor > listSize)
        {
            Errors.indexOutOfBounds(IndexChecks.badPositionMessage(cursor, listSize, "index"));
            // Reached only if indexOutOfBounds returns; throwing null then raises a
            // NullPointerException.
            throw null;
        }

        // Captured once, so elements added to the list later are not visited.
        this.size = listSize;
        this.cursor = cursor;
        this.list = list;
    }
}
