/*
 * Redraws a tab strip holder and its inner ScrollSlidingTextTabStrip on every animation frame.
 * Mode 0 and every other mode run the same two invalidations.
 */
package unnamed;

import android.animation.ValueAnimator;

import org.telegram.ui.Components.ScrollSlidingTextTabStrip;

public final class TabIndicatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte mode;
    public final TabStripHolder tabStrip;

    public TabIndicatorUpdateListener(TabStripHolder strip, byte b) {
        mode = b;
        tabStrip = strip;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (mode) {

            case 0: {    
                // Precondition: strip must be a ScrollSlidingTextTabStrip, or the cast throws
                // ClassCastException.
                tabStrip.invalidate();
                ((ScrollSlidingTextTabStrip) tabStrip.strip).invalidate();
                break;
            }

            default: {
                tabStrip.invalidate();
                ((ScrollSlidingTextTabStrip) tabStrip.strip).invalidate();
                break;
            }


        }   
    }
}
