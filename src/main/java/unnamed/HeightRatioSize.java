/*
 * Corner size that scales with the shape's height, so the corners follow the bounds as they
 * resize. Two instances are equal when their ratios compare equal with ==.
 */
package unnamed;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class HeightRatioSize implements CornerSize {
    public final float heightRatio;

    public HeightRatioSize(float heightRatio) {
        this.heightRatio = heightRatio;
    }

    @Override
    public float getCornerSize(RectF bbox) {
        // Example: a ratio of 0.5 on a box 40 pixels tall gives 20, a fully rounded end.
        return this.heightRatio * bbox.height();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof HeightRatioSize) {
            return this.heightRatio == ((HeightRatioSize) other).heightRatio;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.heightRatio)});
    }
}
