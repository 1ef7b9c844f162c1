/*
 * Moves two groups of list children on each animation frame according to the animated progress.
 * Views in slideViews go from no offset to slideDistance, up when slideFromTop is set and down
 * otherwise, skipping any view wholly outside the list. Views in footerViews move back toward
 * their resting offset as progress grows. The list is then redrawn and the host's listener, if
 * any, is told of the change.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;

import org.telegram.ui.Components.RecyclerListView;

public final class ViewTranslationListener implements ValueAnimator.AnimatorUpdateListener {
    public final LayoutChangeAnimator owner;
    public final ArrayList slideViews;
    public final int slideDistance;
    public final boolean slideFromTop;
    public final int baseOffset;

    public final ArrayList footerViews;

    public ViewTranslationListener(LayoutChangeAnimator owner, ArrayList slideChildren, boolean slideFromTop, int slideDistance, int footerCurrentOffset, ArrayList layoutAnimateChildren) {
        this.owner = owner;
        this.slideViews = slideChildren;
        this.slideFromTop = slideFromTop;
        this.slideDistance = slideDistance;
        this.baseOffset = footerCurrentOffset;
        this.footerViews = layoutAnimateChildren;
    }

    @Override public final void onAnimationUpdate(ValueAnimator animator) {
        RecyclerListView cv = (RecyclerListView) this.owner.host.view;
        // Read as a Float, so the animator must produce float values or the cast fails.
        float progress = (Float) animator.getAnimatedValue();
        for (int i = 0, n = slideViews.size(); i < n; i++) {
            View view = (View) slideViews.get(i);
            float top = view.getY();
            // views lying completely outside the list are not moved
            if (view.getY() + view.getMeasuredHeight() < 0 || top > cv.getMeasuredHeight()) continue;
            if (slideFromTop) {
                // With slideDistance 100 and progress 0.5 the view sits at -50.
                view.setTranslationY(-slideDistance * progress);
            } else {
                view.setTranslationY(slideDistance * progress);
            }
        }
        // Used only in the slideFromTop branch; the other branch ends at 0.
        int footerOffset = baseOffset - cv.getPaddingBottom();
        for (int i = 0, n = footerViews.size(); i < n; i++) {
            View child = (View) footerViews.get(i);
            if (slideFromTop) {
                // With baseOffset 300, bottom padding 50, slideDistance 100 and progress 0.25, the
                // translation is 250 + 75 = 325, and it reaches 250 at progress 1.
                child.setTranslationY(footerOffset + slideDistance * (1f - progress));
            } else {
                // Runs from -slideDistance at progress 0 to 0 at progress 1.
                child.setTranslationY(-slideDistance * (1f - progress));
            }
        }
        cv.invalidate();

        ChangeListener listener = (ChangeListener) this.owner.host.listener;
        // The listener is optional, so a null one only skips the notice.
        if (listener != null) listener.onChanged();
    }
}
