/*
 * Animator listener for two kinds of target, chosen by the action byte: action 0 shows a Panel's
 * indicator view, and any other action finishes expanding or collapsing an ExpandableView's tab
 * strip. The target is kept as KeyEvent.Callback and cast per action, so the byte must match the
 * object passed. At the end of a tab animation, expandProgress is fixed at 1 or 0. On a collapse,
 * a new scroll position is worked out that keeps the same share of the strip in view once the tabs
 * shrink.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.KeyEvent;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public final class ScrollAnimatorListener2 extends AnimatorListenerAdapter {
    public final KeyEvent.Callback target;
    public final float scrollOffset;
    public final boolean visible;
    public final byte action;

    public ScrollAnimatorListener2(KeyEvent.Callback target, boolean visible, float scrollOffset, byte action) {
        super();
        this.action = action;
        this.target = target;
        this.visible = visible;
        this.scrollOffset = scrollOffset;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        byte action = this.action;
        boolean visible = this.visible;
        KeyEvent.Callback target = this.target;
        switch (action) {
            case 0:
                super.onAnimationEnd(animation);
                // A panel that was animating toward hidden is passed to Panel.onHidden. A shown
                // one needs no further step.
                if (!visible) {
                    Panel.onHidden((Panel) target);
                }
                break;
            default:
                ExpandableView view = (ExpandableView) target;
                TabStripHolder opt = view.tabsContainer;
                // Clearing expandAnimator marks the animation as finished before the tabs are
                // redrawn and the expand state is updated.
                view.expandAnimator = null;
                view.expandProgress = visible ? 1.0F : 0.0F;
                for (int a = 0; a < opt.getChildCount(); a++) {
                    opt.getChildAt(a).invalidate();
                }
                opt.invalidate();
                view.updateExpandState();
                if (!visible) {
                    // Example: with 10 tabs, an expanded width of 100, a collapsed width of 40,
                    // scrollX 300, offset 0 and a view 200 wide, maxWidth is 400 and sro is
                    // 300/1000 = 0.3. smax is (400-200)/400 = 0.5, so there is no clamp. srt is
                    // 120, targetScrollX is 120 and scrollCorrection is 180. With scrollX 800, sro
                    // of 0.8 is clamped to 0.5 and the offset is dropped, giving a target of 200.
                    float maxWidth = view.collapsedTabWidth * opt.getChildCount();
                    float sw = view.getScrollX() + this.scrollOffset;
                    float sro = sw / (view.expandedTabWidth * opt.getChildCount());
                    float smax = (maxWidth - view.getMeasuredWidth()) / maxWidth;
                    float srn = this.scrollOffset;
                    if (sro > smax) {
                        srn = 0.0F;
                        sro = smax;
                    }
                    float srt = sro * maxWidth;
                    // The target never falls below the offset, and the later check keeps
                    // targetScrollX at zero or more.
                    srt = srt - srn < 0.0F ? srn : srt;
                    view.scrollCorrection = view.getScrollX() + srn - srt;
                    view.targetScrollX = (int) (srt - srn);
                    if (view.targetScrollX < 0) {
                        view.targetScrollX = 0;
                    }
                    // Each child is marked collapsed if it is a TabView and given a fixed 33dp
                    // width. The view then drops to 36dp height and the strip is laid out again
                    // with the new widths.
                    for (int a2 = 0; a2 < opt.getChildCount(); a2++) {
                        View child = opt.getChildAt(a2);
                        if (child instanceof TabView) {
                            ((TabView) child).setExpanded(false);
                        }
                        child.getLayoutParams().width = AndroidUtilities.dp(33.0f);
                    }
                    view.expanded = false;
                    view.getLayoutParams().height = AndroidUtilities.dp(36.0f);
                    opt.requestLayout();
                }
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.action) {
            case 0:
                super.onAnimationStart(animator);
                // setVisibility(0) makes the indicator visible. When showing, it starts from a
                // scale of scrollOffset, which this action uses as the starting scale. When
                // hiding, it keeps its current scale.
                View spot = ((Panel) this.target).indicatorView;
                spot.setVisibility(0);
                if (this.visible) {
                    spot.setScaleX(this.scrollOffset);
                    spot.setScaleY(this.scrollOffset);
                    return;
                }
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
