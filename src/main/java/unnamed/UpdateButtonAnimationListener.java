/*
 * Clears UpdateButton's animatorSet when an animation ends; any mode other than 0 also hides the
 * button unless it has a tag.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import org.telegram.plus.update.UpdateButton;

public final class UpdateButtonAnimationListener extends AnimatorListenerAdapter {
    public final byte mode;
    public final UpdateButton button;

    public UpdateButtonAnimationListener(UpdateButton updateButton, byte mode) {
        this.mode = mode;
        this.button = updateButton;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        byte b = this.mode;
        UpdateButton updateButton = this.button;
        switch (b) {
            case 0:
                updateButton.animatorSet = null;
                return;
            default:
                // The tag is checked at the end rather than the start, so a tag set while the
                // animation ran keeps the button visible.
                if (updateButton.getTag() == null) {
                    updateButton.setVisibility(View.INVISIBLE);
                }
                updateButton.animatorSet = null;
                return;
        }
    }
}
