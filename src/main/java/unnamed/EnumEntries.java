/*
 * Exposes an array of enum constants as a read-only indexed list. It assumes each constant sits at
 * its own ordinal, so contains, indexOf and lastIndexOf jump straight to entries[ordinal] and
 * confirm identity instead of scanning.
 */
package unnamed;

import java.io.Serializable;

public final class EnumEntries extends IndexedList implements TypedList, Serializable {
    public final Enum[] entries;

    public EnumEntries(Enum[] entries) {
        super(0);
        // Throws NullPointerException on a null array.
        entries.getClass();
        this.entries = entries;
    }

    @Override
    public final int getSize() {
        return this.entries.length;
    }

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof Enum)) {
            return false;
        }
        Enum enumValue = (Enum) element;
        int ordinal = enumValue.ordinal();
        Enum[] values = this.entries;
        values.getClass();
        // The bounds test makes a constant whose ordinal is past the end count as absent; for
        // example, ordinal 5 against 3 entries gives null.
        Enum found = ordinal >= 0 && ordinal < values.length ? values[ordinal] : null;
        // The identity check rejects a constant of another enum type that happens to share the
        // ordinal.
        if (found == enumValue) {
            return true;
        }
        return false;
    }

    @Override
    public final Object get(int i) {
        Enum[] values = this.entries;
        int length = values.length;
        if (i >= 0 && i < length) {
            return values[i];
        }
        // Reports, for example, "index: 4, size: 3"; the null below is returned only if that call
        // returns normally.
        Errors.indexOutOfBounds(StringConcat.join(i, length, "index: ", ", size: "));
        return null;
    }

    @Override
    public final int indexOf(Object t) {
        if (!(t instanceof Enum)) {
            return -1;
        }
        Enum enumValue = (Enum) t;
        int ordinal = enumValue.ordinal();
        Enum[] values = this.entries;
        values.getClass();
        Enum found = ordinal >= 0 && ordinal < values.length ? values[ordinal] : null;
        if (found == enumValue) {
            return ordinal;
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object t) {
        if (!(t instanceof Enum)) {
            return -1;
        }
        Enum enumValue = (Enum) t;
        int ordinal = enumValue.ordinal();
        Enum[] values = this.entries;
        values.getClass();
        // A constant can only be found at its own ordinal, so the last index equals the first.
        Enum found = ordinal >= 0 && ordinal < values.length ? values[ordinal] : null;
        if (found == enumValue) {
            return ordinal;
        }
        return -1;
    }
}
