/*
 * Runs once, on the next pre-draw of anchorView. If anchorView is still the enter view's V0, and
 * G0 exists but is not visible, it starts a 150 ms animation from 1 to 0 whose updates go to a
 * TranslationUpdateListener built with the computed start and end offsets.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewTreeObserver;

import org.telegram.ui.Components.ChatActivityEnterView;

public final class EnterViewAnimator implements ViewTreeObserver.OnPreDrawListener {
    public final AnchorView anchorView;
    public final ChatActivityEnterView enterView;
    public final float endX;
    public final float startX;

    public EnterViewAnimator(ChatActivityEnterView enterView, AnchorView anchorView, float startX, float endX) {
        this.enterView = enterView;
        this.anchorView = anchorView;
        this.startX = startX;
        this.endX = endX;
    }

    @Override
    public final boolean onPreDraw() {
        ViewTreeObserver tree = anchorView.getViewTreeObserver();
        // The listener removes itself first, so it acts on a single frame. Returning true lets
        // that frame draw.
        tree.removeOnPreDrawListener(this);
        ChatActivityEnterView enter = enterView;
        View parent = enter.h1;
        if (enter.V0 == anchorView) {
            View panel = enter.G0;
            if (panel != null && panel.getVisibility() != View.VISIBLE) {
                // Start from the old on-screen position and animate back to zero offset
                float offset = startX - anchorView.getLeft();
                // Example: startX 120, anchor left 100 and b0 5 give fromX 15. endX 60 with parent
                // left 40 gives toX 20.
                float fromX = offset - enter.b0;
                float toX = endX - parent.getLeft();
                ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(150);
                animator.setInterpolator(Interpolators2.DEFAULT);
                animator.addUpdateListener(new TranslationUpdateListener(this, fromX, toX, (byte) 0));
                animator.addListener(new AnimatorEndListener(this, animator, (byte) 14));
                enter.G0.setTag(animator);
                enter.a0 = fromX;
                enter.D2();
                parent.setTranslationX(toX);
                animator.start();
            }
        }
        return true;
    }
}
