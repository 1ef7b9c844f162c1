/*
 * Watches the AnimatorSet held in the host's field w and acts only while that field still refers
 * to the animation that fired. A listener left on an animation that has since been replaced
 * therefore does nothing. On cancel it clears w. On end it makes one host view invisible, chosen
 * by mode and the boolean flag, and it leaves w set.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

public final class AnimatorVisibilityListener extends AnimatorListenerAdapter {
    public final byte mode;
    public final boolean hideOnEnd;
    public final org.telegram.ui.p host;

    public AnimatorVisibilityListener(org.telegram.ui.p host, boolean hideOnEnd, byte mode) {
        super();
        this.mode = mode;
        this.host = host;
        this.hideOnEnd = hideOnEnd;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        byte mode = this.mode;
        org.telegram.ui.p host = this.host;
        // Both cases do the same thing here; the mode only matters in onAnimationEnd.
        switch (mode) {
            case 0: {
                AnimatorSet current = host.w;
                // The equality check makes a cancel from an older, replaced animation leave the
                // newer one in w.
                if (current != null && current.equals(animation)) {
                    host.w = null;
                }
                return;
            }
            default: {
                AnimatorSet current = host.w;
                if (current != null && current.equals(animation)) {
                    host.w = null;
                }
                return;
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        byte mode = this.mode;
        boolean hideOnEnd = this.hideOnEnd;
        org.telegram.ui.p host = this.host;
        switch (mode) {
            case 0: {
                AnimatorSet current = host.w;
                if (current != null && current.equals(animation)) {
                    if (!hideOnEnd) {
                        // 4 is View.INVISIBLE, so the view keeps its layout space while it is
                        // hidden.
                        host.r.setVisibility(4);
                    }
                    else {
                        host.n.getContentView().setVisibility(4);
                    }
                }
                return;
            }
            default: {
                AnimatorSet current = host.w;
                // w is not cleared on end, so a later cancel callback for the same set can still
                // clear it.
                if (current != null && current.equals(animation)) {
                    if (!hideOnEnd) {
                        host.s.setVisibility(4);
                    }
                    else {
                        host.l0.setVisibility(4);
                    }
                }
                return;
            }
        }
    }
}
