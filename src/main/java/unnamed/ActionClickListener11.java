/*
 * Runs one of several actions on the owning ChatActivity3, picked by the byte code given at
 * construction. Code 0 either resets a pen brush on the overlay or dispatches the queue's last
 * action. Code 1 clears the pending action queue and the owner's container views, but only when
 * something is pending. Code 2 passes the focused view of the active screen to AndroidUtilities.B1
 * before calling t0(null, true). Any other code only calls t0(null, true).
 */
package unnamed;

import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public final class ActionClickListener11 implements View.OnClickListener {
    /**
     * Chooses the switch branch in onClick; any value other than 0, 1 or 2 takes the default
     * branch.
     */
    public final byte action;
    public final ChatActivity3 owner;

    public ActionClickListener11(ChatActivity3 owner, byte typeId) {
        this.action = typeId;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        byte action = this.action;
        ChatActivity3 owner = this.owner;
        switch (action) {
            case 0:
                BitmapOverlayView bitmapOverlayView = owner.W0;
                // The pen reset runs only when an overlay exists and its current brush is a
                // PenBrush; otherwise the queue's last action is dispatched instead.
                if (bitmapOverlayView != null && (bitmapOverlayView.getCurrentBrush() instanceof PenBrush)) {
                    bitmapOverlayView.b();
                    BrushList brushList = owner.t1;
                    brushList.setSelectedIndex(1);
                    owner.A((BrushItem) BrushItem.a.get(0));
                    return;
                }
                owner.F0.dispatchLast();
                return;
            case 1:
                BitmapOverlayView bitmapOverlayView2 = owner.W0;
                PendingActionQueue pendingActionQueue = owner.F0;
                // When nothing is pending this branch does nothing.
                if (pendingActionQueue.hasPending()) {
                    if (bitmapOverlayView2 != null && (bitmapOverlayView2.getCurrentBrush() instanceof PenBrush)) {
                        bitmapOverlayView2.b();
                        BrushList brushList2 = owner.t1;
                        brushList2.setSelectedIndex(1);
                        owner.A((BrushItem) BrushItem.a.get(0));
                    }
                    if (bitmapOverlayView2 != null) {
                        bitmapOverlayView2.a();
                    }
                    // Both order and callbacks are emptied before the ClearTask with code 5 is
                    // handed to AndroidUtilities.n3.
                    pendingActionQueue.order.clear();
                    pendingActionQueue.callbacks.clear();
                    AndroidUtilities.n3(new ClearTask(pendingActionQueue, (byte) 5));
                    owner.Z0.removeAllViews();
                    return;
                }
                return;
            case 2:
                ActiveScreen activeScreen = owner.S0;
                // Any screen that is not a FocusableScreen, null included, skips the focused-view
                // step.
                FocusableScreen focusableScreen = activeScreen instanceof FocusableScreen ? (FocusableScreen) activeScreen : null;
                if (focusableScreen != null) {
                    AndroidUtilities.B1(focusableScreen.getFocusedView());
                }
                // i0(false) runs only while k2 is set; s0 and t0 run in every case.
                if (owner.k2) {
                    owner.i0(false);
                }
                owner.s0(owner.S0);
                owner.t0(null, true);
                return;
            default:
                owner.t0(null, true);
                return;
        }
    }
}
