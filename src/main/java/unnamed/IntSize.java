/*
 * Immutable pair of int width and height with value equality, so equal sizes can serve as map
 * keys.
 */
package unnamed;

public final class IntSize {
    public final int width;
    public final int height;

    public IntSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The check compares exact classes, so only another IntSize with the same width and height
        // is equal.
        if (obj != null && IntSize.class == obj.getClass()) {
            IntSize intSize = (IntSize) obj;
            if (this.width != intSize.width) {
                return false;
            }
            return this.height == intSize.height;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For example, width 3 and height 4 give 3*31+4 = 97.
        return (this.width * 31) + this.height;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("IntSize(");
        sb2.append(this.width);
        sb2.append(", ");
        return StringFormat.finish(this.height, ")", sb2);
    }
}
