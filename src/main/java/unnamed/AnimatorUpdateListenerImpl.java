/*
 * Animates one view on each animator tick in a mode fixed by the byte passed at construction: 0
 * shakes it sideways, and any other value pulses its scale.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public final class AnimatorUpdateListenerImpl implements ValueAnimator.AnimatorUpdateListener {

    public final byte switching;

    public final View view;

    public AnimatorUpdateListenerImpl(View messageCell, byte billStep) {
        this.switching = billStep;
        this.view = messageCell;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.switching) {
            case 0:
                // horizontal shake that fades out towards the end
                float progress = (Float) valueAnimator.getAnimatedValue();
                // sin(p·4π) makes two full swings over p from 0 to 1, and (1−p)·4p is 0 at both
                // ends and 1 at p=0.5, so the peak shift is dp(4). At p=0.125 the sine is 1 and
                // the envelope is 0.875·0.5=0.4375, so the shift is 0.4375·dp(4).
                view.setTranslationX((float) (Math.sin(progress * 3.141592653589793d * 4.0d) * ((1.0f - progress) * (progress * 4.0f)) * AndroidUtilities.dp(4.0f)));
                return;
            default:
                // slight scale pulse
                float scale = 1.0f + (((float) Math.sin(((Float) valueAnimator.getAnimatedValue()).floatValue() * 3.141592653589793d)) * 0.03f);
                // With x as the animated value, scale is 1+0.03·sin(πx): 1.0 at 0 and 1, and 1.03
                // at 0.5. Both axes get the same scale.
                view.setScaleX(scale);
                view.setScaleY(scale);
                return;
        }
    }
}
