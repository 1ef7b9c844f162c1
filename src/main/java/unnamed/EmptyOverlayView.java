/*
 * Overlay variant that draws nothing and takes no touch input: the dispatch, intercept and touch
 * handlers all return false, so events are not consumed here. It reports a fixed bar height of
 * 48dp, converted to pixels.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import org.telegram.messenger.AndroidUtilities;

public final class EmptyOverlayView extends OverlayContainer {
    public EmptyOverlayView(Context context, RenderHost renderHost) {
        super(context, renderHost);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final int getBarHeight() {
        return AndroidUtilities.dp(48.0f);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return false;
    }
}
