/*
 * Animation-end listener for an AnimatedDialog. Action 0 ends a show animation and notifies the
 * dialog's show listener. Any other action ends a dismiss animation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;

public final class DialogAnimationListener extends AnimatorListenerAdapter {
    public final AnimatedDialog dialog;
    public final byte action;

    public DialogAnimationListener(AnimatedDialog dialog, byte action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (action) {
            case 0:
                DialogInterface.OnShowListener showListener = dialog.showListener;
                if (showListener != null) {
                    showListener.onShow(dialog);
                    return;
                }
                return;
            default:
                // The dialog's view is detached from its container before the dismiss listener
                // runs, so that listener finds it already out of the hierarchy.
                dialog.getContainer().removeView(dialog.container);

                DialogInterface.OnDismissListener dismissListener = dialog.dismissListener;
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                    return;
                }
        }
    }
}
