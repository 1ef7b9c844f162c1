/*
 * Acts as a nested-scrolling parent that turns a child's vertical scroll into an offset on
 * translatingView, ranging from 0 to maxOffset. Upward drags (positive dy) are taken by the parent
 * first until the offset reaches maxOffset. Downward remainders that the child could not use bring
 * the offset back toward 0. Each change is applied through setOffset and copied into the shared
 * AccountState, and the peer view and overlay are invalidated. While translatingView.mode is above
 * zero, nested scrolling is refused and both paths do nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.NestedScrollingParent3;

public final class NestedScrollFrameLayout extends FrameLayout implements NestedScrollingParent3 {

    public final ScrollAxis axisState;
    public final TranslatingView translatingView;

    public NestedScrollFrameLayout(TranslatingView translatingView, Context context) {
        super(context);
        this.axisState = new ScrollAxis((byte) 5);
        this.translatingView = translatingView;
    }

    @Override
    public final void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        TranslatingView tv = this.translatingView;
        AccountState info = tv.state;
        if (tv.mode > 0) {
            return;
        }
        float offset = info.offset;
        float limit = tv.maxOffset;
        // At or past the limit the child receives the whole scroll.
        if (offset >= limit) {
            return;
        }
        if (dy > 0) {
            float next = offset + ((float) dy);
            // All of dy is reported consumed even when the offset is clamped. For example, offset
            // 90, limit 100 and dy 25 give offset 100 with 25 consumed.
            consumed[1] = dy;
            if (next > limit) {
                next = limit;
            }
            offset = next;
            tv.setOffset(offset);
            info.offset = offset;
            View peer = info.peerHolder.getCurrentPeerView();
            if (peer != null) {
                peer.invalidate();
            }
            Overlay overlay = info.overlay;
            if (overlay != null) {
                overlay.invalidate();
            }
        }
    }

    @Override
    public final void onNestedScrollAccepted(View child, View target, int axes, int type) {
        this.axisState.axis = axes;
    }

    @Override
    public final boolean onStartNestedScroll(View child, View target, int axes, int type) {
        // Only a purely vertical scroll is accepted: axes must equal 2, which is
        // SCROLL_AXIS_VERTICAL.
        return this.translatingView.mode <= 0 && axes == 2;
    }

    @Override
    public final void onStopNestedScroll(View target, int type) {
        this.axisState.axis = 0;
    }

    @Override
    public final void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
    }

    @Override
    public final void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        TranslatingView tv = this.translatingView;
        AccountState info = tv.state;
        if (tv.mode > 0 || dyUnconsumed == 0) {
            return;
        }
        // Acts only when the child consumed nothing vertically, meaning it is already at its edge.
        if (dyConsumed != 0) {
            return;
        }
        // Only scrolling back (negative remainder) moves the offset.
        float offset = info.offset;
        float next = offset + ((float) dyUnconsumed);
        // The clamps keep the offset from growing here or dropping below 0. For example, offset 40
        // with dyUnconsumed -60 gives -20, which is clamped to 0.
        if (next > offset) {
            next = offset;
        }
        if (next < 0f) {
            next = 0f;
        }
        offset = next;
        tv.setOffset(offset);
        info.offset = offset;
        View peer = info.peerHolder.getCurrentPeerView();
        if (peer != null) {
            peer.invalidate();
        }
        Overlay overlay = info.overlay;
        if (overlay != null) {
            overlay.invalidate();
        }
    }
}
