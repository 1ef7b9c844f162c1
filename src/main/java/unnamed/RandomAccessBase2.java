/*
 * Abstract typed list marked RandomAccess and Sequenced, leaving length changes and removal by
 * index to subclasses.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class RandomAccessBase2<E> extends AbstractTypedList<E> implements RandomAccess, Sequenced {
    public abstract void setLength(long length);
    public abstract void removeAt(int index);
    protected RandomAccessBase2() {
        super(false);
    }
}
