/*
 * View wrapper that follows its owner BaseTextItem: touches pass through only while the owner's
 * anchor view exists and is visible, and every measure and layout pass ends by calling the owner's
 * updatePosition.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public final class TouchGuardLayout
extends ShadowTextView2 {
    public final BaseTextItem owner;

    public TouchGuardLayout(BaseTextItem baseTextItem, Context context) {
        this.owner = baseTextItem;
        super(context);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        boolean handled = false;
        View view = this.owner.anchorView;
        // getVisibility 0 is View.VISIBLE; INVISIBLE, GONE or a null anchor make the method return
        // false, leaving the event unconsumed.
        boolean visible = view != null && view.getVisibility() == 0;
        if (visible) {
            handled = super.dispatchTouchEvent(motionEvent);
        }
        return handled;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.owner.updatePosition();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.owner.updatePosition();
    }
}
