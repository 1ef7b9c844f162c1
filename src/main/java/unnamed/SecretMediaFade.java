/*
 * Fade transition for SecretMediaViewer in which mode 1 fades out and any other mode fades in. For
 * the viewer's o0 view only, mode 0 adds a listener and an update listener to the appearing
 * animator when opening and not closing. Mode 1 does the same to the disappearing animator when
 * closing and not opening. All other cases return the plain Fade animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.transition.Fade;
import android.transition.TransitionValues;
import android.view.View;
import android.view.ViewGroup;

import org.telegram.ui.SecretMediaViewer;

public final class SecretMediaFade extends Fade {
    public final byte mode;
    public final boolean isClosing;
    public final boolean isOpening;
    public final SecretMediaViewer viewer;

    public SecretMediaFade(SecretMediaViewer viewer, boolean isOpening, boolean isClosing, byte mode) {
        // The Fade direction is fixed here from the same byte that onAppear and onDisappear switch
        // on, so mode 0 adds to appear animations and mode 1 to disappear animations.
        super(mode == 1 ? Fade.OUT : Fade.IN);
        this.mode = mode;
        this.viewer = viewer;
        this.isOpening = isOpening;
        this.isClosing = isClosing;
    }

    @Override
    public final Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        switch (this.mode) {
            case 0:
                Animator animator = super.onAppear(sceneRoot, view, startValues, endValues);
                // Both flags are tested, so a transition marked as opening and closing at once
                // gets no extra listeners.
                if (this.isOpening && !this.isClosing && view == this.viewer.o0) {
                    // The update listener relies on the cast, which assumes the superclass
                    // returned an ObjectAnimator.
                    animator.addListener(new SwitchAnimatorListener(this, (byte) 8));
                    ((ObjectAnimator) animator).addUpdateListener(new ValueAnimatorUpdater(this, (byte) 15));
                }
                return animator;
            default:
                return super.onAppear(sceneRoot, view, startValues, endValues);
        }
    }

    @Override
    public final Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        switch (this.mode) {
            case 1:
                Animator animator = super.onDisappear(sceneRoot, view, startValues, endValues);
                // Mirror of the opening case, with its own byte codes for the listener and the
                // updater.
                if (!this.isOpening && this.isClosing && view == this.viewer.o0) {
                    animator.addListener(new SwitchAnimatorListener(this, (byte) 9));
                    ((ObjectAnimator) animator).addUpdateListener(new ValueAnimatorUpdater(this, (byte) 16));
                }
                return animator;
            default:
                return super.onDisappear(sceneRoot, view, startValues, endValues);
        }
    }
}
