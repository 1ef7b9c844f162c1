/*
 * Popup menu layout that shrinks its drawn content around the last touch-down point while its
 * animator is below 1. A press sets the animator's expanded state from animateOnDown, and a
 * release or cancel clears it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import org.telegram.ui.ActionBar.ActionBarPopupWindow;

public final class ScaleAnimatedLayout extends ActionBarPopupWindow.ActionBarPopupWindowLayout {

    public boolean animateOnDown = true;
    public final ViewAnimator3 viewAnimator3;
    public float touchX, touchY;

    public ScaleAnimatedLayout(ChatController mentionlayout, Context context) {
        super(context, mentionlayout.resourcesProvider);
        viewAnimator3 = new ViewAnimator3(this);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Scaling applies only below 1, and save and restore rest on the same check, so the canvas
        // is left as found. At 0.5 the content draws at half size with the touch point held fixed.
        float interpolate = viewAnimator3.interpolate(0.05f);
        if (interpolate < 1.0f) {
            canvas.save();
            canvas.scale(interpolate, interpolate, touchX, touchY);
        }
        super.dispatchDraw(canvas);
        if (interpolate < 1.0f) {
            canvas.restore();
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == 0) {// ACTION_DOWN
            touchX = motionEvent.getX();
            touchY = motionEvent.getY();
            viewAnimator3.setExpanded(animateOnDown);
        }
        if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {// ACTION_UP or ACTION_CANCEL
            viewAnimator3.setExpanded(false);
        }
        return super.dispatchTouchEvent(motionEvent);
    }
}
