/*
 * Applies each frame of a ValueAnimator to the end icon view of an EndIconDelegate. The kind byte
 * fixed at construction picks the effect: kind 0 sets the view's alpha, and kind 1 scales it
 * equally on both axes.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaScaleListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte kind;
    public final EndIconDelegate target;

    public AlphaScaleListener(EndIconDelegate target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        EndIconDelegate target1 = target;
        // A kind other than 0 or 1 leaves the view untouched. The animated value is cast to float,
        // so the animator must produce floats.
        switch ((int)kind) {
            case 0:
                float alpha = (float) animation.getAnimatedValue();
                target1.endIconView.setAlpha(alpha);
                break;
            case 1:
                float scale = (float) animation.getAnimatedValue();
                View view = target1.endIconView;
                view.setScaleX(scale);
                view.setScaleY(scale);
                break;
        }
    }
}
