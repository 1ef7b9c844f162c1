/*
 * A horizontal tab strip that animates its scroll so a given range of content stays in view with a
 * 50dp margin. After every layout and every scroll change it finds which tab items overlap the
 * viewport. It replays a tab's icon animation when the tab comes into view, and notifies tabs when
 * they are shown or hidden. tabsLayout must be set before the first layout, because the visibility
 * pass reads its children.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;

public abstract class TabsScrollView extends HorizontalScrollView {
    /**
     * -1 means no target has been requested yet.
     */
    public int targetScroll = -1;
    public boolean intercepting;
    public ValueAnimator scrollAnimator, fadeAnimator;
    public boolean animating;

    public TabsScrollView(Context context) {
        super(context);
    }

    public LinearLayout tabsLayout;

    public final void animateScrollTo(int target) {
        // A repeat request for the current target is ignored. The new target is recorded before
        // the early exit at the next check, so a later identical call is ignored too.
        if (targetScroll == target) return;
        targetScroll = target;
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }

        // The old animator is cancelled first, so an already-reached target stops any running
        // scroll.
        if (getScrollX() == target) return;
        // Animates from the current scroll x to the target over 250 ms.
        scrollAnimator = ValueAnimator.ofFloat(getScrollX(), target);
        scrollAnimator.addUpdateListener(new ScrollUpdateListener(this, (byte) 20));
        scrollAnimator.setInterpolator(Interpolators2.DEFAULT);
        scrollAnimator.setDuration(250);
        scrollAnimator.addListener(new ScrollEndListener(this, (byte) 12));
        scrollAnimator.start();
    }


    /**
     * Example with width 400, padding 50 and scrollX 0. A start of 20 is under 50, so the target
     * is -30, which is clamped to 0. An end of 380 is over 350, so the target is 380 - 400 + 50 =
     * 30.
     */
    public final void scrollToVisible(int start, int end) {
        if (getChildCount() <= 0) return;
        int padding = AndroidUtilities.dp(50);

        // Determine the bounds of the target view
        int targetStart = start;
        int targetEnd = end;

        int target;
        // Check if the target view is fully visible
        if (targetStart < getScrollX() + padding) {
            // Scroll to show the target at the start
            target = targetStart - padding;
        } else if (targetEnd > getScrollX() + getMeasuredWidth() - padding) {
            // Scroll to show the target at the end
            target = targetEnd - getMeasuredWidth() + padding;
        } else {
            return;
        }

        // Ensure the scroll position stays within bounds
        int offset = MathHelper.clamp(target, 0, getChildAt(0).getMeasuredWidth() - getMeasuredWidth());
        animateScrollTo(offset);
    }

    public final void updateChildVisibility() {
        for (int i = 0, n = tabsLayout.getChildCount(); i < n; ++i) {
            View child = tabsLayout.getChildAt(i);
            if (!(child instanceof TabItemView)) continue;
            final TabItemView tab = (TabItemView) child;

            // A tab counts as visible when any part of it, in content coordinates shifted by
            // scrollX, overlaps the viewport.
            boolean visible = child.getRight() - getScrollX() > 0 && child.getLeft() - getScrollX() < getMeasuredWidth();
            // True while a scroll is animating and no fade animator is running. The icon animation
            // is held back in that state.
            boolean scrolling = animating && (fadeAnimator == null || !fadeAnimator.isRunning());
            // The icon animation plays only on the transition from hidden to visible, and only if
            // it is not already playing.
            if (!tab.visible && visible && tab.animation != null && !tab.animation.animating && !scrolling) {
                tab.animation.playAnimation(true, 0);
                tab.animation.start();
            }
            if (tab.visible != visible) {
                tab.visible = visible;
                if (visible) {
                    tab.invalidate();
                    if (tab.imageView != null) {
                        tab.imageView.invalidate();
                    }
                    // Re-attaches the cached image receiver when the tab reappears.
                    if (tab.imageView != null && tab.imageState != null && tab.imageState.receiver != null) {
                        tab.imageView.setImageReceiver(tab.imageState.receiver);
                    }
                    if (tab.badgeView != null) {
                        tab.badgeView.invalidate();
                    }
                } else {
                    tab.onHidden();
                }
                tab.onVisibilityChanged();
            }
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateChildVisibility();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() != MotionEvent.ACTION_DOWN && ev.getAction() != MotionEvent.ACTION_UP) {
            ev.getAction();
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Lets the parent intercept touches again when the vertical change is under 2, when t is 0
        // or at least the view height, and only if intercepting is off.
        if ((Math.abs(t - oldt) < 2 || t >= getMeasuredHeight() || t == 0) && !intercepting) {
            requestDisallowInterceptTouchEvent(false);
        }
        updateChildVisibility();
    }
}
