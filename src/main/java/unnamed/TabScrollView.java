/*
 * A horizontal tab strip that animates its scroll position and keeps each TabItemView's visible
 * flag in step with the viewport. scrollToShowRange picks a target that leaves a 50dp margin
 * around a range, and smoothScrollToX animates to it over 250 ms. Every layout pass and scroll
 * change reruns updateVisibleItems, which starts a tab's entry animation, refreshes its avatar and
 * badge, or resets tabs that leave view. checkAnimator and animating can suppress the entry
 * animation, and locked stops scroll changes from letting the parent intercept touches again.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;

public abstract class TabScrollView extends HorizontalScrollView {
    public boolean locked;
    public LinearLayout content;
    public ValueAnimator checkAnimator;
    public boolean animating;
    public ValueAnimator scrollAnimator;
    /**
     * -1 means no target has been set yet. A call with the current target is ignored, even after
     * its animation has ended.
     */
    public int scrollTarget = -1;

    public TabScrollView(Context context) {
        super(context);
    }

    /**
     * Cancels any running scroll animation before starting a new one. If the view is already at x,
     * only the target is recorded and nothing animates.
     */
    public final void smoothScrollToX(int x) {
        if (this.scrollTarget != x) {
            this.scrollTarget = x;
            ValueAnimator valueAnimator = this.scrollAnimator;
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
            if (getScrollX() != x) {
                ValueAnimator ofFloat = ValueAnimator.ofFloat(getScrollX(), x);
                this.scrollAnimator = ofFloat;
                ofFloat.addUpdateListener(new ValueAnimatorUpdater(this, (byte) 13));
                this.scrollAnimator.setInterpolator(Interpolators2.DECELERATE);
                this.scrollAnimator.setDuration(250L);
                this.scrollAnimator.addListener(new SwitchAnimatorListener(this, (byte) 6));
                this.scrollAnimator.start();
            }
        }
    }

    /**
     * Scrolls only when start lies within 50dp of the left edge or end lies more than 50dp from
     * the right edge. start is checked first, so a range wider than the viewport aligns to its
     * start.
     */
    public final void scrollToShowRange(int start, int end) {
        if (getChildCount() > 0) {
            int dp = AndroidUtilities.dp(50.0f);
            int scrollX;
            if (start < getScrollX() + dp) {
                // For example, with scrollX 300, width 400 and a 50dp margin of 50: start 320 is
                // below 350, giving a target of 270. start 400 with end 720, which exceeds 650,
                // gives 720 - 400 + 50 = 370.
                scrollX = start - dp;
            } else {
                if (end <= (getScrollX() + getMeasuredWidth()) - dp) {
                    return;
                }
                scrollX = (end - getMeasuredWidth()) + dp;
            }
            // Bounded by 0 and the content width minus the viewport width, so the strip is not
            // asked to scroll past either end.
            smoothScrollToX(MathUtil.clamp(scrollX, 0, getChildAt(0).getMeasuredWidth() - getMeasuredWidth()));
        }
    }

    // Updates each tab's visibility state according to the current scroll range
    public final void updateVisibleItems() {
        int childCount = this.content.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.content.getChildAt(i);
            if (childAt instanceof TabItemView) {
                TabItemView tabItemView = (TabItemView) childAt;
                // A tab counts as visible if any part of it overlaps 0 to the measured width in
                // scrolled coordinates. A tab that only touches an edge counts as not visible.
                boolean isVisible = childAt.getRight() - getScrollX() > 0 && childAt.getLeft() - getScrollX() < getMeasuredWidth();
                ValueAnimator valueAnimator = this.checkAnimator;
                // The entry animation is suppressed while animating is set, unless checkAnimator
                // exists and is running.
                boolean suppressAnimation = this.animating && (valueAnimator == null || !valueAnimator.isRunning());
                // Only a change from hidden to visible starts the entry animation, and only if
                // that animation is not already running.
                if (!tabItemView.visible && isVisible) {
                    DrawableView2 drawableView2 = tabItemView.animation;
                    if (drawableView2 != null && !drawableView2.running && !suppressAnimation) {
                        tabItemView.animation.animateTo(true, 0.0f);
                        tabItemView.animation.start();
                    }
                }
                // The rest runs only when the flag changes, so repeated scroll events don't repeat
                // the invalidation or reset.
                if (tabItemView.visible != isVisible) {
                    tabItemView.visible = isVisible;
                    if (isVisible) {
                        tabItemView.invalidate();
                        View view = tabItemView.avatarView;
                        if (view != null) {
                            view.invalidate();
                        }
                        AvatarStatusView avatarStatusView = tabItemView.avatarView;
                        if (avatarStatusView != null && tabItemView.emojiCache != null) {
                            ImageHolder imageHolder = tabItemView.emojiCache.image;
                            if (imageHolder != null) {
                                // Re-binds the cached emoji image to the avatar each time the tab
                                // becomes visible again.
                                avatarStatusView.setImageReceiver(imageHolder);
                            }
                        }
                        View view2 = tabItemView.badge;
                        if (view2 != null) {
                            view2.invalidate();
                        }
                    } else {
                        tabItemView.reset();
                    }
                    tabItemView.updateLayout();
                }
            }
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateVisibleItems();
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Lets the parent intercept touches again when vertical movement is under 2px, at or past
        // the height, or at zero, unless the strip is locked.
        if ((Math.abs(t - oldt) < 2 || t >= getMeasuredHeight() || t == 0) && !this.locked) {
            requestDisallowInterceptTouchEvent(false);
        }
        updateVisibleItems();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Actions 0 and 1 are ACTION_DOWN and ACTION_UP. Every event is passed to
        // HorizontalScrollView unchanged.
        if (ev.getAction() != 0 && ev.getAction() != 1) {
            ev.getAction();
        }
        return super.onTouchEvent(ev);
    }
}
