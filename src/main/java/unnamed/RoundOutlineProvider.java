/*
 * Gives a view a rounded-rectangle outline over its measured size. The 10dp base radius is scaled
 * by a ValueAnimator's current Float in mode 0, or by 1 - PhotoViewer.expandProgress in any other
 * mode, and then divided by scale.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.PhotoViewer;

public final class RoundOutlineProvider extends ViewOutlineProvider {

    public final byte mode;

    public final Object target;

    public final float scale;

    /**
     * In mode 0, target must be a ValueAnimator with Float values; otherwise it must be a
     * PhotoViewer. A scale of 0 makes the float division yield an infinite radius.
     */
    public RoundOutlineProvider(Object target, float scale, byte mode) {
        this.mode = mode;
        this.target = target;
        this.scale = scale;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        float radius;
        switch (this.mode) {
            case 0:
                int measuredWidth = view.getMeasuredWidth();
                int measuredHeight = view.getMeasuredHeight();
                // For example, at density 1 an animated value of 0.5 gives 10 * 0.5 = 5, and with
                // scale 2 the outline radius is 2.5.
                radius = AndroidUtilities.dp(10.0f) * ((Float) ((ValueAnimator) this.target).getAnimatedValue()).floatValue();
                float f = this.scale;
                outline.setRoundRect(0, 0, measuredWidth, measuredHeight, (1.0f / f) * radius);
                return;
            default:
                int measuredWidth2 = view.getMeasuredWidth();
                int measuredHeight2 = view.getMeasuredHeight();
                // Corners shrink as expandProgress grows. An expandProgress of 1 gives square corners.
                radius = AndroidUtilities.dp(10.0f) * (1.0f - ((PhotoViewer) this.target).expandProgress);
                float f2 = this.scale;
                // For example, expandProgress 0.25 gives 10dp * 0.75 = 7.5dp before the scale
                // division.
                outline.setRoundRect(0, 0, measuredWidth2, measuredHeight2, (1.0f / f2) * radius);
                return;
        }
    }
}
