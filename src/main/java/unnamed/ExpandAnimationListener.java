/*
 * An animator listener that calls owner.initFinish() when an animation starts. When it ends, it
 * resets the moved view and reports the item back to the owner. The mode byte leads to the same
 * path in both callbacks.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ExpandAnimationListener extends AnimatorListenerAdapter {

    public final byte mode;
    public final AnimationOwner owner;
    public final AnimatedItem item;
    public final MovingView view;

    public ExpandAnimationListener(AnimationOwner owner, AnimatedItem item, MovingView view, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (mode) {
            case 0: owner.initFinish(); break;
            default: owner.initFinish(); break;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 0: mode(animation); break;
            default: mode(animation); break;
        }
    }

    private void mode(Animator animation) {
        // All listeners are detached from the animator before the view's clip progress and
        // elevation go back to 0.
        animation.removeAllListeners();
        this.view.setClipProgress(0f);
        this.view.setElevation(0f);
        owner.onItemFinished(item);
        // The item leaves runningItems before finishIfDone() runs, so that check sees the set
        // without it.
        owner.runningItems.remove(item);
        owner.finishIfDone();
    }

}
