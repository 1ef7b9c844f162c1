/*
 * An immutable list that may be a window on a shared backing array: internalArray gives that array
 * (null when the list keeps none) and internalArrayStart/internalArrayEnd the range of it that the
 * list covers. Changing calls throw, as AbstractList's do. The kind tells which list it is (2 is
 * KeyValueList, the keys or the values of an interleaved array; 3 is SubList, a view of part of
 * another such list).
 */
package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

public abstract class CompactImmutableList extends AbstractList implements RandomAccess {
    public final byte kind;

    public CompactImmutableList(byte kind) {
        this.kind = kind;
    }

    /**
     * The whole range gives this list itself; any other range a SubList view over it.
     */
    @Override
    public CompactImmutableList subList(int fromIndex, int toIndex) {
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        if (length == size()) {
            return this;
        }
        return new SubList(this, fromIndex, length);
    }

    public Object[] internalArray() {
        return null;
    }

    public int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }
}
