/*
 * Animator listener for an ActionSheet whose behaviour depends on type: type 0 swaps the collapsed
 * and expanded panels and shifts the cell views, and any other type tracks the overlay panel's
 * visibility. For type 0 the start handler makes the incoming panel visible at zero alpha and the
 * end handler hides the outgoing one. Both panels are therefore on screen only while the animation
 * runs.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import org.telegram.messenger.AndroidUtilities;

public final class PanelAnimatorListener extends AnimatorListenerAdapter {

    public final byte type;

    public final SheetAnimationController owner;

    public final boolean showing;

    public PanelAnimatorListener(SheetAnimationController controller, boolean z, byte b) {
        this.type = b;
        this.owner = controller;
        this.showing = z;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        byte b = this.type;
        boolean z = this.showing;
        SheetAnimationController controller = this.owner;
        switch (b) {
            case 0:
                ActionSheet actionSheet = controller.sheet;
                int i = 0;
                int offset = 0;
                // Hiding the expanded state sets the expanded panel GONE and resets the cell
                // offset to 0; showing it sets the collapsed panel GONE and keeps the 36dp offset
                // applied at start.
                if (!z) {
                    actionSheet.expandedPanel.setVisibility(8);
                } else {
                    actionSheet.collapsedPanel.setVisibility(8);
                    offset = AndroidUtilities.dp(36.0f);
                }
                // Each cell view gets the same vertical measure offset.
                while (i < actionSheet.cellViews.size()) {
                    ((OffsetCell) actionSheet.cellViews.valueAt(i)).setMeasureOffsetY(offset);
                    i++;
                }
                // Clears the controller's current animator only if it is still this one, so a
                // newer animation started meanwhile is left in place.
                if (controller.currentAnimator == animator) {
                    controller.currentAnimator = null;
                    return;
                }
                return;
            default:
                ActionSheet actionSheet2 = controller.sheet;
                // The target state is recorded only when the animation ends, and the overlay is
                // set GONE only when hiding.
                actionSheet2.panelVisible = z;
                if (!z) {
                    actionSheet2.overlayPanel.setVisibility(8);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.type) {
            case 0:
                ActionSheet actionSheet = this.owner.sheet;
                if (this.showing) {
                    // The expanded panel is made visible at alpha 0, so it starts fully
                    // transparent, and the cells shift by 36dp converted through
                    // AndroidUtilities.dp.
                    actionSheet.expandedPanel.setAlpha(0.0f);
                    actionSheet.expandedPanel.setVisibility(0);
                    int offset = AndroidUtilities.dp(36.0f);
                    for (int i = 0; i < actionSheet.cellViews.size(); i++) {
                        ((OffsetCell) actionSheet.cellViews.valueAt(i)).setMeasureOffsetY(offset);
                    }
                    return;
                }
                actionSheet.collapsedPanel.setAlpha(0.0f);
                actionSheet.collapsedPanel.setVisibility(0);
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
