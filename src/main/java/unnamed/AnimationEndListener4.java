/*
 * Runs one of several end-of-animation actions on a shared HostState, chosen by the type byte
 * given at construction. Type 0 clears the host's animating flag and invalidates it. Type 1
 * commits the overlay's final alpha and visibility from the hidden flag. Type 2 drops
 * activeAnimator, resets the preview's Y rotation and updates its typed view unless keepOverlay is
 * set. Any other value only clears the animating flag.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class AnimationEndListener4 extends AnimatorListenerAdapter {
    public final byte type;

    public final HostState target;

    public AnimationEndListener4(final HostState target, final byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        HostState target = this.target;

        switch (type) {
            case 0: {
                target.animating = false;
                target.invalidate();
                break;
            }

            case 1: {
                View overlay = target.overlayView;
                // hidden gives alpha 0 and GONE, otherwise 1 and VISIBLE, so the stored
                // overlayAlpha always matches what the overlay view shows.
                float alpha = target.hidden ? 0 : 1;

                target.overlayAlpha = alpha;
                overlay.setAlpha(alpha);

                overlay.setVisibility(target.hidden ? View.GONE : View.VISIBLE);
                target.previewView.invalidate();

                break;
            }

            case 2: {
                super.onAnimationEnd(animation);

                target.activeAnimator = null;

                AnimatedPreviewView preview = target.previewView;
                preview.setRotationY(0);

                if (!target.keepOverlay) {
                    preview.typedView.update();
                }

                break;
            }

            case 3: {
                target.animating = false;
                break;
            }

            default: {
                target.animating = false;
                break;
            }
        }
    }
}
