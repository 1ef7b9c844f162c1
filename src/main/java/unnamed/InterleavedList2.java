/*
 * Read-only list whose element i is read from interleaved at index 2i, or at 2i + 1 when it is
 * constructed with a nonzero offset.
 */
package unnamed;

import java.util.Objects;

/**
 * A list view over every second element of an array, starting at index 0 or 1.
 */
public final class InterleavedList2 extends ImmutableList5 {
    public final transient boolean hasOffset;
    public final transient int length;
    public final transient Object[] interleaved;

    public InterleavedList2(int offset, int length, Object[] interleaved) {
        super((byte) 7);
        this.interleaved = interleaved;
        // Any nonzero offset counts as 1.
        this.hasOffset = offset != 0;
        this.length = length;
    }

    @Override
    public Object get(int i) {
        RecaptchaFeatures.checkElementIndex(i, this.length);
        // Example: with the offset set and i = 2, the array index is 5.
        Object obj = this.interleaved[((i << 1) + (this.hasOffset ? 1 : 0))];
        // A null element throws instead of being returned.
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public int size() {
        return this.length;
    }
}
