/*
 * When an animation ends, this listener clears the owning MediaSeekBar's animator field, so the
 * seek bar stops holding the finished animator. Both mode branches do the same thing.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ClearAnimatorOwnerListener extends AnimatorListenerAdapter {
    public final MediaSeekBar owner;
    public final byte mode;

    public ClearAnimatorOwnerListener(MediaSeekBar seekBar, byte mode) {
        this.mode = mode;
        this.owner = seekBar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                this.owner.animator = null;
                break;
            default:
                this.owner.animator = null;
                break;
        }
    }
}
