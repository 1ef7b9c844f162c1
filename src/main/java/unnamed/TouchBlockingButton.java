/*
 * An image button that ignores touches while its owning panel's touchBlocked flag is set.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageButton;

public final class TouchBlockingButton extends ImageButton {
    public final ControlPanel owner;

    public TouchBlockingButton(ControlPanel panel, Context context) {
        super(context);
        this.owner = panel;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (this.owner.touchBlocked) {
            // Returning false reports the event as unhandled, so the button neither reacts to it
            // nor consumes it.
            return false;
        }
        return super.dispatchTouchEvent(motionEvent);
    }
}
