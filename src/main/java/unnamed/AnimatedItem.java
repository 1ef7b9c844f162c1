/*
 * Holds one position-ordered item whose scale value, position offset, bounds and alpha are each
 * animated values that applyState advances together. Items sort by their integer position through
 * compareTo.
 */
package unnamed;

import android.graphics.RectF;

public final class AnimatedItem implements Comparable {
    public final Object tag;
    public int position;
    public final AnimatedValue valueAnimator;
    public final AnimatedValue offsetAnimator;
    public final BoundsHolder bounds;
    public final AnimatedValue alphaAnimator;
    public boolean removed = false;

    public AnimatedItem(int position, Object obj, boolean big) {
        this.tag = obj;
        this.position = position;
        this.valueAnimator = new AnimatedValue(big ? 1.0f : 0.0f);
        this.offsetAnimator = new AnimatedValue(position);
        this.bounds = new BoundsHolder();
        this.alphaAnimator = new AnimatedValue(0.0f);
        // Applies the starting values with animate false, once all four animated values exist.
        applyState(false);
    }

    public final void applyState(boolean animate) {
        this.offsetAnimator.apply(animate);
        this.valueAnimator.apply(animate);
        this.bounds.apply(animate);
        this.alphaAnimator.apply(animate);
        Object obj = this.tag;
        // The tag is advanced with the item's own values whenever it is itself a BoundsHolder.
        if (obj instanceof BoundsHolder) {
            ((BoundsHolder) obj).apply(animate);
        }
    }

    public final RectF getBounds() {
        BoundsHolder boundsHolder = this.bounds;
        // Returns the holder's single RectF, so every caller shares one object that the next call
        // overwrites.
        boundsHolder.rect.set(boundsHolder.left.value, boundsHolder.top.value, boundsHolder.right.value, boundsHolder.bottom.value);
        return boundsHolder.rect;
    }

    public final float getValue() {
        // Clamped to the range 0 to 1, so an animated value of 1.2 reads as 1 and -0.1 reads as 0.
        return MathUtil.clamp(this.valueAnimator.value, 0.0f, 1.0f);
    }

    @Override
    public final int compareTo(Object o) {
        // The argument is cast without a check, so comparing with anything but an AnimatedItem
        // throws ClassCastException.
        return Integer.compare(this.position, ((AnimatedItem) o).position);
    }
}
