/*
 * Passes each per-frame float value from a ValueAnimator to an AnimationTarget. The type byte
 * fixed at construction picks the use: type 0 stores the value as the target's progress and
 * refreshes it, and any other type sets the value as the alpha of the target's content view.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimatorUpdateAdapter implements ValueAnimator.AnimatorUpdateListener {

    public final byte type;
    public final AnimationTarget owner;

    public AnimatorUpdateAdapter(AnimationTarget owner, byte type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        byte type = this.type;
        AnimationTarget owner = this.owner;
        switch (type) {
            case 0 -> {
                Object value = animation.getAnimatedValue();
                owner.progress = (Float) value;
                owner.refresh();
            }
            default -> {
                owner.contentView.setAlpha((Float) animation.getAnimatedValue());
            }
        }
    }
}
