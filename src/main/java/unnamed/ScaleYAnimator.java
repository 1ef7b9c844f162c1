/*
 * Counter-scales a dialog's content view along one axis. Kind 0 sets scaleX and any other kind
 * sets scaleY, each to the reciprocal of the animated value.
 */
package unnamed;

import androidx.dynamicanimation.animation.DynamicAnimation;

public final class ScaleYAnimator implements DynamicAnimation.OnAnimationUpdateListener {
    public final byte kind;
    public final ScaledDialog target;

    public ScaleYAnimator(ScaledDialog target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(DynamicAnimation arg, float targetScale, float pivotY) {
        byte kind = this.kind;
        ScaledContainer dialog = this.target;
        switch (kind) {
            case 0:
                // Reciprocal example: 0.8 gives 1.25 and 2.0 gives 0.5.
                dialog.contentView.setScaleX(1.0F / targetScale);
                return;
            default:
                dialog.contentView.setScaleY(1.0F / targetScale);
        }
    }
}
