/*
 * Reacts to the end of an animation in one of three ways chosen by the kind byte. Kind 0 detaches
 * the view from its parent, and kind 1 tells the view's controller to complete. Any other kind
 * clears the view's animator, progress and pending item, then redraws it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import org.telegram.messenger.AndroidUtilities;

public final class AnimationEndHandler extends AnimatorListenerAdapter {
    public final byte kind;
    public final MenuDelegateHolder view;

    public AnimationEndHandler(MenuDelegateHolder view, byte kind) {
        super();
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        byte kind = this.kind;
        MenuDelegateHolder view = this.view;
        switch (kind) {
            case 0:
                // Kind 0 skips the superclass call, which changes nothing because
                // AnimatorListenerAdapter's onAnimationEnd is empty.
                AndroidUtilities.removeFromParent(view);
                return;
            case 1:
                super.onAnimationEnd(animator);
                view.controller.complete();
                return;
            default:
                super.onAnimationEnd(animator);
                view.currentAnimator = null;
                view.progress = 0;
                view.pendingItem = null;
                view.invalidate();
                return;
        }
    }
}
