/*
 * A frame layout whose dispatchTouchEvent always returns false without passing the event on, so
 * touches never reach it or its children through it.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

public final class NonTouchableView extends BaseFrameLayout {
    public NonTouchableView(int i, RenderHost themeHost, Context context) {
        super(i, themeHost, context);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return false;
    }
}
