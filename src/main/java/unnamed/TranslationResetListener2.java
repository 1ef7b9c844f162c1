/*
 * Animation end listener that resets the content view's vertical translation to zero. Modes 0 and
 * 1 do only that, while any other mode also clears the fragment's animating flag and calls
 * updateLayout.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class TranslationResetListener2 extends AnimatorListenerAdapter {
    public final byte mode;
    public final ChatFragment6 fragment;

    public TranslationResetListener2(ChatFragment6 chatFragment6, byte mode) {
        this.mode = mode;
        fragment = chatFragment6;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0:
                fragment.contentView.setTranslationY(0.0f);
                break;
            case 1:
                fragment.contentView.setTranslationY(0.0f);
                break;
            default:
                // The flag is cleared before updateLayout, so the layout runs with animating
                // already false.
                fragment.animating = false;
                fragment.contentView.setTranslationY(0.0f);
                fragment.updateLayout();
                break;
        }
    }
}
