package unnamed;

import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.telegram.ui.LaunchActivity;

public final class AlphaTouchFrameLayout extends FrameLayout {
    // touches are ignored while the layout is (almost) faded out
    @Override
    public final boolean dispatchTouchEvent(final MotionEvent motionEvent) {
        // An alpha of exactly 0.95 still blocks touches. Only alpha above 0.95 passes events on.
        return !(this.getAlpha() <= 0.95f) && super.dispatchTouchEvent(motionEvent);
    }
    
    public AlphaTouchFrameLayout(final LaunchActivity launchActivity) {
        super(launchActivity);
    }
}
