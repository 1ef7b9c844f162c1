/*
 * Drives a repeating spinner cycle. onAnimationStart resets the rotation count. Each repeat
 * applies the end-of-cycle transformation, saves trim and rotation as the next cycle's starting
 * values and moves to the next color.
 */
package unnamed;

import android.animation.Animator;

public final class RotationAnimationListener implements Animator.AnimatorListener {
    public final SpinnerDrawable2 spinner;
    public final SpinnerState ringState;

    public RotationAnimationListener(SpinnerDrawable2 spinnerDrawable2, SpinnerState spinnerState) {
        this.spinner = spinnerDrawable2;
        this.ringState = spinnerState;
    }

    public final void onAnimationCancel(Animator animator) {
    }

    public final void onAnimationEnd(Animator animator) {
    }

    public final void onAnimationRepeat(Animator animator) {
        SpinnerDrawable2 spinnerDrawable2 = this.spinner;
        SpinnerState spinnerState = this.ringState;
        spinnerDrawable2.applyTransformation(1.0f, spinnerState, true);
        spinnerState.startingStartTrim = spinnerState.startTrim;
        spinnerState.startingEndTrim = spinnerState.endTrim;
        spinnerState.startingRotation = spinnerState.rotation;
        // The index wraps with modulo: with 4 colors, index 3 moves to 0.
        spinnerState.setColorIndex((spinnerState.colorIndex + 1) % spinnerState.colors.length);
        // After a finish request, the animator restarts with a duration of 1332 instead of
        // counting another rotation, and a shown arrow is hidden.
        if (spinnerDrawable2.finishing) {
            spinnerDrawable2.finishing = false;
            animator.cancel();
            animator.setDuration(1332);
            animator.start();
            if (spinnerState.showArrow) {
                spinnerState.showArrow = false;
                return;
            }
            return;
        }
        // Counted only on ordinary repeats; onAnimationStart sets it back to 0.
        spinnerDrawable2.rotationCount += 1.0f;
    }

    public final void onAnimationStart(Animator animator) {
        SpinnerDrawable2 spinnerDrawable2 = this.spinner;
        spinnerDrawable2.rotationCount = 0.0f;
    }
}
