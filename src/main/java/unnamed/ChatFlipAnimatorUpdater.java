/*
 * Drives a FlipOverlay from animator frames: mode 0 fades fadeView, and any other mode turns
 * frontView and the container's flipView about the Y axis through a half-turn, switching over at
 * the midpoint.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ChatFlipAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final byte mode;
    public final FlipOverlay owner;

    public ChatFlipAnimatorUpdater(FlipOverlay overlay, byte mode) {
        this.mode = mode;
        this.owner = overlay;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        FlipOverlay overlay = owner;
        switch (mode) {
            case 0: {
                // Unboxing cast: the animator must produce Float values.
                overlay.fadeProgress = (float) animation.getAnimatedValue();
                overlay.fadeView.setAlpha(overlay.fadeProgress);
                overlay.container.invalidate();
                break;
            }
            default: {
                boolean half = false;
                FlipContainer flip = overlay.container;
                float s = (float) animation.getAnimatedValue();
                // Values from 0.5 up are shifted by -1, so the angle jumps from +90 to -90 and
                // then returns to 0; for example, 0.25 gives 45 degrees and 0.75 gives -45.
                if (s < 0.5f) {
                    half = false;
                } else {
                    s -= 1f;
                    half = true;
                }
                if (half) {
                    // flipSwitched makes the midpoint work run once per flip; nothing here resets
                    // it.
                    if (!overlay.flipSwitched) {
                        overlay.frontView.setAlpha(1f);
                        overlay.flipSwitched = true;
                        flip.flipView.onFlipMidpoint();
                    }
                }
                overlay.frontView.setRotationY(s * 180f);
                flip.flipView.setRotationY(s * 180f);
                break;
            }
        }
        
    }
}
