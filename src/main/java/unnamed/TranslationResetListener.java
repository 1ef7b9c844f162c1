/*
 * On animation end, puts the owner's animatedView back at translationY 0. Variant 0 does only
 * that; any other variant also clears animationInProgress and calls onAnimationFinished.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class TranslationResetListener extends AnimatorListenerAdapter {

    public final ChatActivity3 owner;
    public final byte variant;

    public TranslationResetListener(ChatActivity3 owner, byte variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch(this.variant) {
            default: {
                // The flag is cleared before the callback, so onAnimationFinished sees no
                // animation running.
                this.owner.animationInProgress = false;
                this.owner.animatedView.setTranslationY(0.0f);
                this.owner.onAnimationFinished();
                break;
            }
        
            case 0: {
                this.owner.animatedView.setTranslationY(0.0f);
                break;
            }
        }
    }
}
