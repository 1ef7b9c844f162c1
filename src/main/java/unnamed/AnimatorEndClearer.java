/*
 * Clears one animator field of a GroupCallDialog once that animation ends, so the dialog stops
 * holding the finished animator. The kind byte picks the field: 0 clears sheetAnimator, 1 clears
 * expandAnimator, and any other value clears alphaAnimator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndClearer extends AnimatorListenerAdapter {
    public final byte kind;
    public final GroupCallDialog host;

    public AnimatorEndClearer(GroupCallDialog host, byte kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        final byte kind = this.kind;
        final GroupCallDialog host = this.host;
        switch (kind) {
            case 0:
                host.sheetAnimator = null;
                break;
            case 1:
                host.expandAnimator = null;
                break;
            default:
                host.alphaAnimator = null;
                break;
        }
    }
}
