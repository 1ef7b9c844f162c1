/*
 * Adds a fixed offset to another corner size's result and clamps the sum at zero. The constructor
 * unwraps nested instances and sums their offsets, so only one level of wrapping remains, and
 * equals and hashCode compare the innermost size and the total offset.
 */
package unnamed;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class AddedCornerSize implements CornerSize {
    public final CornerSize wrapped;
    public final float offset;

    public AddedCornerSize(float offset, CornerSize wrapped) {
        // E.g. offset 3 around an instance holding offset 2 and base ends as base with offset 5.
        while (wrapped instanceof AddedCornerSize) {
            offset += ((AddedCornerSize) wrapped).offset;
            wrapped = ((AddedCornerSize) wrapped).wrapped;
        }
        this.wrapped = wrapped;
        this.offset = offset;
    }

    @Override
    public float getCornerSize(RectF rectF) {
        return Math.max(0.0f, this.wrapped.getCornerSize(rectF) + this.offset);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddedCornerSize)) {
            return false;
        }
        AddedCornerSize other = (AddedCornerSize) obj;
        if (!this.wrapped.equals(other.wrapped) || this.offset != other.offset) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.wrapped, Float.valueOf(this.offset)});
    }
}
