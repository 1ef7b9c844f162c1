/*
 * Immutable key identifying a target with an optional row, column, offset and flags, where -1
 * marks an unset value. equals compares all five fields, while matchesIgnoringFlags compares all
 * but flags. withTarget returns this same key when the target is already equal.
 */
package unnamed;

public final class TileKey {
    public final Object target;
    public final int row;
    public final int column;
    public final long offset;
    public final int flags;

    public TileKey(long offset, Object target) {
        this(target, -1, -1, offset, -1);
    }

    public TileKey(Object target) {
        this(-1L, target);
    }

    public TileKey(Object target, int row, int column, long offset, int flags) {
        this.target = target;
        this.row = row;
        this.column = column;
        this.offset = offset;
        this.flags = flags;
    }

    public TileKey(Object target, long offset, int flags) {
        this(target, -1, -1, offset, flags);
    }

    public final TileKey withTarget(Object target) {
        // The target must be non-null here and in matchesIgnoringFlags and hashCode, since its
        // methods are called directly.
        if (this.target.equals(target)) {
            return this;
        }
        return new TileKey(target, row, column, this.offset, this.flags);
    }

    public final boolean matchesIgnoringFlags(TileKey other) {
        if (other == null) {
            return false;
        }
        if (this == other) {
            return true;
        }
        return target.equals(other.target) && row == other.row && column == other.column && offset == other.offset;
    }

    public final boolean hasRow() {
        return row != -1;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TileKey)) {
            return false;
        }
        TileKey other = (TileKey) o;
        return matchesIgnoringFlags(other) && flags == other.flags;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with the 31 multiplier, starting from 17*31 = 527. The offset is
        // truncated to its low 32 bits, so keys that differ only in the high bits of the offset
        // share a hash.
        return ((((target.hashCode() + 527) * 31 + row) * 31 + column) * 31 + (int) offset) * 31 + flags;
    }
}
