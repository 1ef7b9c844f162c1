/*
 * An update listener that copies the animator's current float into one of four ProgressView
 * progress fields, chosen by mode. It then applies the value by redrawing, moving towards the
 * anchor, widening the container or calling applyStateProgress().
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final byte mode;
    public final ProgressView view;

    public ProgressUpdateListener(ProgressView view, byte mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (mode) {
            case 0:
                // The cast requires the animator to produce Float values.
                view.drawProgress = (float) animation.getAnimatedValue();
                view.invalidate();
                break;
            case 1:
                view.moveProgress = (float) animation.getAnimatedValue();
                float endCxTm = view.anchorX + ScreenUtils.dp(28f);
                float endCxTp = view.anchorY + ScreenUtils.dp(52f);
                // Each offset scales by 1 - moveProgress, falling from anchor + dp(28) or dp(52)
                // at progress 0 to 0 at progress 1; an offset of 100 px at progress 0.25 gives 75.
                this.view.translateX = endCxTm - endCxTm * view.moveProgress;
                this.view.translateY = endCxTp - endCxTp * view.moveProgress;
                view.invalidate();
                break;
            case 2:
                view.expandProgress = (float) animation.getAnimatedValue();
                // The width runs from dp(52) at progress 0 to displaySize.x minus dp(36) at
                // progress 1, and halfway it adds half of totalWidth.
                int totalWidth = ScreenUtils.displaySize.x - ScreenUtils.dp(36f) - ScreenUtils.dp(52f);
                View cont = view.container;
                cont.getLayoutParams().width = ScreenUtils.dp(52f) + (int) (totalWidth * view.expandProgress);
                // Changing the layout params width alone does not trigger a new layout pass, so
                // this call is needed.
                cont.requestLayout();
                break;
            default:
                view.stateProgress = (float) animation.getAnimatedValue();
                view.applyStateProgress();
                break;
        }
    }

}
