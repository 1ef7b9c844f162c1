/*
 * A pane layout that keeps the owning chat fragment and its header panel informed of how much of
 * the pane is visible, recomputed on every draw. It also swallows all touches while the fragment's
 * swipe overlay is more than half visible.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Canvas;
import android.view.MotionEvent;

public final class SheetContainerView extends PaneLayout {
    public final ChatFragment fragment;

    public SheetContainerView(ChatFragment fragment, Activity activity, int mode, PaneDelegate delegate) {
        this.fragment = fragment;
        super(activity, mode, delegate);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Offset is the fragment's container bottom minus this view's on-screen top, capped at its
        // height. For example, height 800, containerBottom 1000, top 100 and translation 50 give
        // min(800, 850) = 800.
        float offset = Math.min(getHeight(),
                fragment.containerBottom - (getTop() + getTranslationY()));
        ChatPanel headerView = fragment.headerView;
        if (headerView != null) {
            headerView.headerOffset = offset;
        }
        fragment.panelOffset = offset;
        if (headerView != null) {
            // Header x is the fragment's headerRight measured from the header's own left edge.
            headerView.headerX =
                    fragment.headerRight - headerView.getLeft();
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        SwipeOverlay o = fragment.overlay;
        // Either overlay alpha above 0.5 consumes the event. On ACTION_UP, only overlayAlpha is
        // reset to 0 before redrawing.
        if (o != null && (o.overlayAlpha > 0.5f || o.overlayAlpha2 > 0.5f)) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                o.overlayAlpha = 0.0f;

                o.invalidate();
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
