/*
 * An animator end listener for PopupWindowBase with two behaviours chosen by mode: mode 0 finishes
 * the popup's show animation and resets its items, and any other mode completes dismissal.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import org.telegram.ui.ActionBar.ActionBarPopupWindow;

public final class PopupDismissListener extends AnimatorListenerAdapter {

    public final byte mode;
    public final PopupWindowBase popup;

    public PopupDismissListener(PopupWindowBase popupWindowBase, byte mode) {
        this.mode = mode;
        this.popup = popupWindowBase;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        byte b = this.mode;
        PopupWindowBase popupWindowBase = this.popup;
        int i = 0;
        ActionBarPopupWindow.ActionBarPopupWindowLayout actionBarPopupWindowLayout = null;
        switch (b) {
            case 0:
                popupWindowBase.windowAnimator = null;
                ViewGroup viewGroup = (ViewGroup) popupWindowBase.getContentView();
                // The popup layout is either the content view itself or a direct child of it; when
                // several children match, the last one is kept.
                if (viewGroup instanceof ActionBarPopupWindow.ActionBarPopupWindowLayout) {
                    actionBarPopupWindowLayout = (ActionBarPopupWindow.ActionBarPopupWindowLayout) viewGroup;
                    actionBarPopupWindowLayout.animationInProgress = false;
                } else {
                    for (int i2 = 0; i2 < viewGroup.getChildCount(); i2++) {
                        if (viewGroup.getChildAt(i2) instanceof ActionBarPopupWindow.ActionBarPopupWindowLayout) {
                            actionBarPopupWindowLayout = (ActionBarPopupWindow.ActionBarPopupWindowLayout) viewGroup.getChildAt(i2);
                            actionBarPopupWindowLayout.animationInProgress = false;
                        }
                    }
                }
                int itemsCount = actionBarPopupWindowLayout.getItemsCount();
                while (i < itemsCount) {
                    View childAt = actionBarPopupWindowLayout.itemsContainer.getChildAt(i);
                    // Restores item opacity after the animation, full for enabled items and 0.5
                    // for disabled ones, leaving TintedIconFrame children untouched.
                    if (!(childAt instanceof TintedIconFrame)) {
                        childAt.setAlpha(childAt.isEnabled() ? 1.0f : 0.5f);
                    }
                    i++;
                }
                return;
            default:
                popupWindowBase.windowAnimator = null;
                popupWindowBase.animating = false;
                popupWindowBase.setFocusable(false);
                // Errors from dismissWithoutAnimation are swallowed, so onDismissed and the unlock
                // below still run.
                try {
                    PopupWindowBase.dismissWithoutAnimation(popupWindowBase);
                } catch (Exception unused) {
                }
                popupWindowBase.onDismissed();
                // Unlocks only if lockNotifications is set.
                if (popupWindowBase.lockNotifications) {
                    popupWindowBase.notificationsLocker.unlock();
                    return;
                }
                return;
        }
    }
}
