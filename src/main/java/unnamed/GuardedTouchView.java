/*
 * Touch view that swallows every touch event while its owner panel is animating and otherwise
 * dispatches as usual.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

public final class GuardedTouchView extends BaseTouchView {
    public final AnimatedPanel owner;

    public GuardedTouchView(AnimatedPanel container, Context context, AnimatedPanel panel, int duration, int threshold) {
        super(context, panel, duration, threshold);
        this.owner = container;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // The short circuit keeps super from running during the animation, and returning false
        // leaves the event unconsumed.
        return !AnimatedPanel.getPanelState(this.owner).isAnimating() && super.dispatchTouchEvent(event);
    }
}
