/*
 * An animator update listener that applies one of three effects to a BottomSheet, chosen by mode.
 * Modes 0 and 2 store the animated Float as animationProgress and redraw the container, modes 1,
 * 3, 4 and 5 re-run updateLayout, and any other mode uses the animated Integer as padding.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import org.telegram.ui.ActionBar.BottomSheet;

public final class ViewAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final byte mode;
    public final BottomSheet target;

    public ViewAnimatorUpdater(BottomSheet bottomSheet, byte b) {
        this.mode = b;
        this.target = bottomSheet;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        byte b = this.mode;
        BottomSheet bottomSheet = this.target;
        switch (b) {
            case (byte) 0:
            case (byte) 2:
                bottomSheet.animationProgress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View containerView = bottomSheet.containerView;
                // When the container is null, only the progress value is stored.
                if (containerView != null) {
                    containerView.invalidate();
                    return;
                }
                return;
            case (byte) 1:
                bottomSheet.updateLayout();
                return;
            case (byte) 3:
                bottomSheet.updateLayout();
                return;
            case (byte) 4:
                bottomSheet.updateLayout();
                return;
            case (byte) 5:
                bottomSheet.updateLayout();
                return;
            default:
                // The animator must yield Integer values here and Float values for modes 0 and 2,
                // or the casts fail; one integer fills both the second and third padding
                // arguments, with the first taken from the sheet's current padding.
                int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                bottomSheet.applyPadding(bottomSheet.padding, intValue, intValue);
                return;
        }
    }
}
