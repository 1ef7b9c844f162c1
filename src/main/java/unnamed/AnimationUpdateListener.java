/*
 * Applies a ValueAnimator's animated float to the views of an AnimationHost, with mode picking the
 * effect: modes 0 and 1 fade contentView in while sliding it up from 230dp below, and any other
 * mode scales and fades iconView.
 */
package unnamed;

import android.animation.ValueAnimator;

import org.telegram.messenger.AndroidUtilities;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimationHost holder;
    public final byte mode;

    public AnimationUpdateListener(AnimationHost holder, byte mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        final AnimationHost holder = this.holder;

        switch (mode) {
        case 0:
            // The animator must yield Float values, or this cast throws ClassCastException.
            final float alpha1 = (float) animation.getAnimatedValue();
            holder.contentView.setAlpha(alpha1);
            // A value of 0 places the view 230dp down and a value of 1 leaves it at rest; 0.5
            // gives half alpha and a 115dp offset.
            holder.contentView.setTranslationY((1f - alpha1) * AndroidUtilities.dp(230));
            break;
        case 1:
            final float alpha0 = (float) animation.getAnimatedValue();
            holder.contentView.setAlpha(alpha0);
            holder.contentView.setTranslationY((1f - alpha0) * AndroidUtilities.dp(230));
            break;
        default:
            final float alpha2 = (float) animation.getAnimatedValue();
            // Maps 0..1 onto 0.1..1, so the icon starts at a tenth of its size; for example, 0.5
            // gives 0.55.
            final float scale = 0.9f * alpha2 + 0.1f;
            holder.iconView.setScaleX(scale);
            holder.iconView.setScaleY(scale);
            holder.iconView.setAlpha(alpha2);
            break;
        }
    }
}
