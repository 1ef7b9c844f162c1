/*
 * Holds one deferred action as a Runnable, with a target, up to three object arguments and two
 * booleans, and run() dispatches on type. Type 0 reports a channel admin-edit error for the
 * controller's account. Type 1 finishes an ActionBarLayout fragment transition. Type 2 passes
 * dialog lists to the controller, and any other value passes a request result to a two-step
 * verification screen. All fields are final, so the action and its arguments are fixed when the
 * instance is built.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.ActionBarPopupWindow.ActionBarPopupWindowLayout;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.TwoStepVerificationActivity;

// type selects which deferred action run() performs
public final class ActionRunnable13 implements Runnable {
    /**
     * run() casts target and args according to this value: 0 expects an MessagesController, 1 an
     * ActionBarLayout, 2 a MessagesController, and any other value a TwoStepVerificationActivity.
     * A mismatched pairing throws ClassCastException only when run() executes.
     */
    public final byte type;
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final boolean flag1;
    public final boolean flag2;

    /**
     * Fixes type 0. run() reads currentAccount from accountController only when it executes, and
     * both booleans reach showEditAdminError unchanged.
     */
    public ActionRunnable13(MessagesController accountController, TLRPC.TL_error error, BaseFragment fragment, TLRPC.TL_channels_editAdmin request, boolean flag1, boolean flag2) {
        this.type = (byte) 0;
        this.target = accountController;
        this.arg1 = error;
        this.arg2 = fragment;
        this.arg3 = request;
        this.flag1 = flag1;
        this.flag2 = flag2;
    }

    /**
     * Unlike the other two constructors, this one takes type from the caller, so the target's real
     * class must match the cast that run() applies for that type.
     */
    public ActionRunnable13(NotificationCenter.NotificationCenterDelegate notificationObserver, Object arg1, Object arg2, boolean flag1, boolean flag2, Object arg3, byte type) {
        this.type = type;
        this.target = notificationObserver;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.arg3 = arg3;
    }

    /**
     * Fixes type 1. flag1 chooses preview-mode entry over fragment removal, and flag2 is passed to
     * finishFragmentRemoval. fragment may be null, but nextFragment must not be.
     */
    public ActionRunnable13(ActionBarLayout actionBarLayout, boolean flag1, ActionBarPopupWindowLayout popupLayout, boolean flag2, BaseFragment fragment, BaseFragment nextFragment) {
        this.type = (byte) 1;
        this.target = actionBarLayout;
        this.flag1 = flag1;
        this.arg1 = popupLayout;
        this.flag2 = flag2;
        this.arg2 = fragment;
        this.arg3 = nextFragment;
    }

    @Override
    public final void run() {
        byte type = this.type;
        boolean flag2 = this.flag2;
        boolean flag1 = this.flag1;
        Object arg3 = this.arg3;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        Object target = this.target;
        switch (type) {
            case 0:
                MessagesController accountController = (MessagesController) target;
                FileUtils.showEditAdminError(accountController.currentAccount, (TLRPC.TL_error) arg1, (BaseFragment) arg2, (TLRPC.TL_channels_editAdmin) arg3, flag1, flag2);
                return;
            case 1:
                ActionBarLayout actionBarLayout = (ActionBarLayout) target;
                ActionBarPopupWindowLayout popupLayout = (ActionBarPopupWindowLayout) arg1;
                BaseFragment fragment = (BaseFragment) arg2;
                BaseFragment nextFragment = (BaseFragment) arg3;
                Drawable drawable = ActionBarLayout.sharedDrawable;
                // When flag1 is true, the transition opened a preview, so the layout records the
                // popup menu, clears its animating flag and restores the container to full scale.
                if (flag1) {
                    actionBarLayout.inPreviewMode = true;
                    actionBarLayout.previewMenu = popupLayout;
                    actionBarLayout.previewAnimating = false;
                    actionBarLayout.containerView.setScaleX(1.0f);
                    actionBarLayout.containerView.setScaleY(1.0f);
                } else {
                    // Otherwise the outgoing fragment is removed and the horizontal slide offset
                    // is reset to zero, so the container ends at rest.
                    actionBarLayout.finishFragmentRemoval(fragment, flag2);
                    actionBarLayout.containerView.setTranslationX(0.0f);
                }
                if (fragment != null) {
                    fragment.onTransitionAnimationEnd(false, false);
                }
                // The incoming fragment is told its transition ended with true, and only then is
                // it marked fully visible. It is used without a null check.
                nextFragment.onTransitionAnimationEnd(true, false);
                nextFragment.onBecomeFullyVisible();
                return;
            case 2:
                ((MessagesController) target).applyDialogs((ArrayList) arg1, (ArrayList) arg2, flag1, this.flag2, (CountDownLatch) arg3);
                return;
            default:
                ((TwoStepVerificationActivity) target).processResponse((TLRPC.TL_error) arg1, (TLObject) arg2, flag1, this.flag2, (Runnable) arg3);
                return;
        }
    }
}
