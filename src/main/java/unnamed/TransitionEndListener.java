/*
 * Cleans up an ImageCell2 page switch when its animator ends. It clears the running animator and
 * hides either the old page container or the target one. Then, by the host's mode, it either
 * zeroes a container's alpha or hides one overlay.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.FrameLayout;

public final class TransitionEndListener extends AnimatorListenerAdapter {

    public final ImageCell2 host;
    public final int targetIndex;
    public final boolean secondary;
    public final boolean index;
    public final boolean hideOnEnd;

    public TransitionEndListener(ImageCell2 owner, boolean hideOnEnd, int oldIndex, int targetIndex, boolean index) {
        host = owner;
        this.hideOnEnd = hideOnEnd;
        // Any non-zero old index maps to container 1, and zero maps to container 0.
        secondary = oldIndex != 0;
        this.targetIndex = targetIndex;
        this.index = index;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        host.runningAnimator = null;
        FrameLayout[] engravingTargets = host.pageContainers;
        int i = targetIndex;
        int j = secondary ? 1 : 0;
        if (hideOnEnd) {
            // A visible old container has its alpha reset to 1 before being hidden, so it is
            // opaque when shown again.
            if (engravingTargets[j].getVisibility() == View.VISIBLE) {
                engravingTargets[j].setAlpha(1.0f);
                engravingTargets[j].setVisibility(View.INVISIBLE);
            }
        } else {
            engravingTargets[i].setVisibility(View.INVISIBLE);
        }
        // For modes other than 1 and 2, no overlay is touched; if the target was 1, the old
        // container is left fully transparent.
        if (host.mode != 1 && host.mode != 2) {
            if (i == 1) engravingTargets[j].setAlpha(0.0f);
            return;
        }
        // index picks overlay 0 when true and overlay 2 when false.
        host.overlays[index ? 0 : 2].setVisibility(View.INVISIBLE);
    }
}
