/*
 * Edit-text layout that, on the first touch, makes a host's focus target focusable, scrolls the
 * host's list to a looked-up position, requests focus, and then dispatches the touch normally.
 * kind selects the host: 0 means an ActionsPanel looked up with positionOf(1), and any other value
 * means a StarsTransactionsFragment looked up with positionOf(3). Once the target is focusable,
 * later touches skip straight to dispatch.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public final class TouchFocusView extends BottomEditTextLayout {
    public final byte kind;
    public final Object host;

    public TouchFocusView(byte kind, Context context, Object host) {
        super(context, null);
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        byte kind = this.kind;
        Object object = this.host;
        switch (kind) {
            case 0x0:
                ActionsPanel actionsPanel = (ActionsPanel) object;
                View canvasView = actionsPanel.focusTarget;
                // isFocusable works as a once-only guard: after the first touch sets it, this
                // block no longer runs.
                if (canvasView != null && !canvasView.isFocusable()) {
                    actionsPanel.focusTarget.setFocusable(true);
                    actionsPanel.focusTarget.setFocusableInTouchMode(true);
                    int presentIndex = actionsPanel.listView.positionOf(1);
                    // A negative or out-of-range index skips only the scroll; focus is still
                    // requested below.
                    if (presentIndex >= 0 && presentIndex < actionsPanel.listView.adapter.items.size()) {
                        // Stopping any running scroll first lets the smooth scroll start from the
                        // current position.
                        actionsPanel.listView.stopScroll();
                        actionsPanel.listView.smoothScrollToPosition(presentIndex);
                    }
                    actionsPanel.focusTarget.requestFocus();
                }
                // The touch always reaches the parent, whichever branch ran.
                return super.dispatchTouchEvent(motionEvent);
            default:
                StarsTransactionsFragment starsTransactionsFragment = (StarsTransactionsFragment) object;
                ChatRecyclerView recyclerView = starsTransactionsFragment.listView;
                View view = starsTransactionsFragment.focusTarget;
                if (view != null && !view.isFocusable()) {
                    view.setFocusable(true);
                    view.setFocusableInTouchMode(true);
                    int presentIndex2 = recyclerView.positionOf(3);
                    if (presentIndex2 >= 0 && presentIndex2 < recyclerView.adapter.items.size()) {
                        recyclerView.stopScroll();
                        recyclerView.smoothScrollToPosition(presentIndex2);
                    }
                    view.requestFocus();
                }
                return super.dispatchTouchEvent(motionEvent);
        }
    }
}
