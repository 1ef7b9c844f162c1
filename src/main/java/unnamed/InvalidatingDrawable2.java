/*
 * A drawable that, on each self-invalidation, also tells a separate Invalidator to redraw.
 */
package unnamed;

public final class InvalidatingDrawable2 extends DrawableBase {

    public final Invalidator target;

    public InvalidatingDrawable2(Invalidator target) {
        this.target = target;
    }

    @Override
    public final void invalidateSelf() {
        super.invalidateSelf();
        // Runs after the base invalidation, so the target hears of it every time the drawable
        // invalidates.
        target.invalidate();
    }
}
