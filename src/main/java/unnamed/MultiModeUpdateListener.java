/*
 * Animator update listener whose mode picks what the animated float drives on the PagerController.
 * Mode 0 slides two pages and refreshes the tabs, mode 1 stores a plain value, and mode 2 sets tab
 * progress alongside another listener.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class MultiModeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final byte mode;
    public final PagerController target;

    public MultiModeUpdateListener(PagerController target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (mode) {
            case 0:
                // offset runs from 0 to 1; page 1 enters and page 0 leaves, both measured by page
                // 0's width.
                float offset = (float) animation.getAnimatedValue();
                View inView = target.pageViews[1];
                if (inView != null) {
                    if (target.movingForward) {
                        // Going forward with width 1000 and offset 0.25, the incoming page sits at
                        // 750 and the outgoing one at -250; going backward mirrors the signs, so
                        // the new page comes from the left.
                        target.setPageTranslation(inView, (1f - offset) * target.pageViews[0].getMeasuredWidth());
                        target.setPageTranslation(target.pageViews[0], -target.pageViews[0].getMeasuredWidth() * offset);
                    } else {
                        target.setPageTranslation(inView, (1f - offset) * -target.pageViews[0].getMeasuredWidth());
                        target.setPageTranslation(target.pageViews[0], target.pageViews[0].getMeasuredWidth() * offset);
                    }
                    // Progress is stored before onTransitionProgress so the callback reads the
                    // current offset.
                    target.transitionProgress = offset;
                    target.onTransitionProgress(true);
                    if (target.tabsView != null) {
                        target.tabsView.tabsContainer.invalidate();
                        target.tabsView.tabsContainer.refreshState();
                        target.tabsView.invalidate();
                    }
                }
                break;
            case 1:
                target.animatedValue = (float) animation.getAnimatedValue();
                break;
            case 2:
                // The extra listener gets the same animation first; then the tabs view takes the
                // value as its progress and redraws.
                target.extraUpdateListener.onAnimationUpdate(animation);
                target.tabsView.progress = (float) animation.getAnimatedValue();
                target.tabsView.tabsContainer.refreshState();
                target.tabsView.invalidate();
                break;
            default:
                // Any mode other than 0, 1 and 2 behaves like mode 1.
                target.animatedValue = (float) animation.getAnimatedValue();
                break;
        }
    }
}
