/*
 * Checkmark drawable that, on every invalidateSelf, also calls invalidate on the child
 * MessageFragment so both redraw.
 */
package unnamed;

public final class DrawableWithInvalidation extends CheckmarkDrawable3 {

    public final MessageFragment child;

    public DrawableWithInvalidation(MessageFragment parent, MessageFragment child) {
        super(parent, 1.0f);
        this.child = child;
    }

    @Override
    public final void invalidateSelf() {
        super.invalidateSelf();
        this.child.invalidate();
    }
}
