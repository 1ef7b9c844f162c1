/*
 * Recycler view of a sliding panel that routes its touch, layout, measure and scroll events back
 * to the owning SlidingView. Touches on the header side of the header holder's edge are refused.
 * Other touches go to a popup handler and, when swiping is enabled, to a lazily created gesture
 * tracker. Layout keeps a visible anchor view steady when only the height changes, or performs a
 * pending jump to the start. The owner's layingOut flag suppresses requestLayout during these
 * extra layout passes.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public final class SlidingRecyclerView extends ChildPanelView {

    public final SlidingView owner;

    /**
     * When set, the popup handler is skipped in onInterceptTouchEvent.
     */
    public boolean interceptDisabled;
    /**
     * When set, the header-region check never matches, so every touch is handled by the list.
     */
    public boolean touchBlocked;

    /**
     * Size from the previous onLayout; compared with the new size to detect height-only changes.
     */
    public int lastWidth;
    public int lastHeight;

    public SlidingRecyclerView(SlidingView owner, Context context, RenderHost resourcesProvider) {
        this.owner = owner;
        super(context, resourcesProvider);
        setOnScrollListener(new ScrollListenerAdapter(this, (byte) 27));
        addItemDecoration(new SlidingItemDecoration(this));
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        final SlidingView owner = this.owner;
        final ChatListController controller = owner.controller;
        final SlidingHeader header = owner.header;

        boolean isAboveHeader;
        // The check matches only when touches are not blocked and an attached header with a holder
        // exists. The touch must then lie above the holder's bottom edge, or, with rtl set, below
        // its top edge. A matching touch is never intercepted.
        if ((owner.config.rtl)
                ? touchBlocked || header == null || header.headerHolder == null || !header.headerAttached || !(event.getY() > header.headerHolder.getTop())
                : touchBlocked || header == null || header.headerHolder == null || !header.headerAttached || !(event.getY() < header.headerHolder.getBottom())) {

            isAboveHeader = false;
        }
        else {
            isAboveHeader = true;
        }
        if (isAboveHeader) {
            return false;
        }
        // The popup handler is consulted before the list's own interception, so it sees the event
        // even when the list ends up claiming it.
        boolean isPopupHandled = !interceptDisabled && PopupState.instance().handleTouch(event, owner.context, null, touchFlags);
        // The condition reduces to: swiping is enabled and the action is DOWN or MOVE.
        if (((controller.isSwipeEnabled() && event.getAction() == MotionEvent.ACTION_DOWN) || event.getAction() == MotionEvent.ACTION_MOVE) && controller.isSwipeEnabled()) {
            // The tracker is created and started once, on the first qualifying event, and then
            // updated on that and every later qualifying event.
            if (controller.gestureTracker == null) {
                controller.gestureTracker = new GestureTracker(
                        controller,
                        controller.host,
                        controller.listView,
                        controller.state,
                        (byte) 1
                );
                controller.gestureTracker.start();
            }
            controller.gestureTracker.update();
        }
        // The superclass is always asked, so the list keeps its scroll state even when the popup
        // already claimed the event.
        boolean isTouchHandled = super.onInterceptTouchEvent(event);
        if (isTouchHandled || isPopupHandled) {
            return true;
        }
        return false;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final SlidingView owner = this.owner;
        int actualWidth = right - left;
        int actualHeight = bottom - top;

        boolean isReversed = owner.isReversed();

        androidx.recyclerview.widget.LinearLayoutManager layoutManager = owner.getCurrentLayoutManager();

        // The anchor is the first visible item when reversed and the last visible item otherwise;
        // -1 means nothing is visible.
        int position = 0;
        if (isReversed) {
            position = layoutManager.findFirstVisibleItemPosition();
        } else {
            position = layoutManager.findLastVisibleItemPosition();
        }

        View firstView = layoutManager.findViewByPosition(position);
        int offset = 0;
        if (firstView != null) {
            offset = firstView.getTop();
            // When not reversed, the offset is shifted by the height change. For example, with top
            // 50, lastHeight 800 and a new height of 600, the offset is 50 - 200 = -150.
            offset -= isReversed ? 0 : lastHeight - actualHeight;
        }
        super.onLayout(changed, left, top, right, bottom);
        // A pending scroll jumps to position 0 with a very large offset and lays out again. The
        // flag is then cleared so the jump happens only once.
        if (owner.pendingScroll) {
            // layingOut is raised around each extra pass so that requestLayout calls triggered by
            // the scroll are swallowed.
            owner.layingOut = true;
            layoutManager.scrollToPositionWithOffset(0, 100000);
            super.onLayout(false, left, top, right, bottom);
            owner.layingOut = false;
            owner.pendingScroll = false;
        } else if (position != -1 && actualWidth == lastWidth && actualHeight - lastHeight != 0) {
            // Keep the anchor view in place when only the height changed
            owner.layingOut = true;
            layoutManager.h1(position, offset, false);
            // The second layout pass applies the repositioning done on the line above before
            // layingOut is lowered.
            super.onLayout(false, left, top, right, bottom);
            owner.layingOut = false;
        }
        // Sizes are saved after layout so the next call can compare against them.
        lastHeight = actualHeight;
        lastWidth = actualWidth;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        SlidingView owner = this.owner;
        SlidingHeader header = owner.header;
        if (header != null) {
            // The measured height is stored on the header, and the header holder is asked to lay
            // out again.
            header.headerType = height;
            if (header.headerHolder != null) {
                header.headerHolder.requestLayout();
            }
        }
        // The header offset is the smaller of 126dp and 22% of the display height. For example, on
        // a 2000px-tall screen at 3x density it is min(378, 440) = 378.
        owner.headerOffset = (int) Math.min(AndroidUtilities.dp(126.0f), AndroidUtilities.displaySize.y * 0.22f);
        // The list is measured exactly that offset taller than the available height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + (int) owner.headerOffset, MeasureSpec.EXACTLY));
    }

    @Override
    public final void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Both scrolling and vertical translation move the visible content, so each one redraws
        // the owner and notifies it.
        owner.invalidate();
        owner.onListMoved();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        SlidingView owner = this.owner;
        SlidingHeader header = owner.header;
        boolean isAboveHeader;
        if (owner.config.rtl
                ? touchBlocked || header == null || header.headerHolder == null || !header.headerAttached || !(event.getY() > header.headerHolder.getTop())
                : touchBlocked || header == null || header.headerHolder == null || !header.headerAttached || !(event.getY() < header.headerHolder.getBottom())) {

            isAboveHeader = false;
        }
        else {
            isAboveHeader = true;
        }

        if (isAboveHeader) {
            return false;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public final void requestLayout() {
        // While the owner is in one of the extra layout passes, layout requests are dropped.
        if (owner.layingOut) {
            return;
        }
        super.requestLayout();
    }

    @Override
    public void setTranslationY(float translationY) {
        super.setTranslationY(translationY);
        owner.invalidate();
        owner.onListMoved();
    }
}
