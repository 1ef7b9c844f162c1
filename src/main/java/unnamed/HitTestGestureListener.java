/*
 * Hit-tests touches against a list of AnimatedSpan bounds and reports a tap on a span to a
 * PositionListener. onDown maps the touch into span space and sets DragState.pressed when any span
 * contains it. Returning true there claims the gesture, so GestureDetector goes on to deliver
 * onSingleTapUp. onSingleTapUp acts only while pressed is set: it clears the flag, plays a click
 * and hit-tests again at the release point.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

public final class HitTestGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final PositionListener listener;
    public final DragState state;
    public final View view;
    public final ArrayList items;

    public HitTestGestureListener(DragState state, View view, ArrayList items, PositionListener listener) {
        this.state = state;
        this.view = view;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        int x = (int) event.getX();
        // The mapping adds the scroll, then removes padding and the state offset. Example: touch
        // (50,30), scrollY 100, paddings 8/4 and offset 10/20 give (32,106).
        int y = (int) event.getY() + this.view.getScrollY();
        int adjustedX = x - this.view.getPaddingLeft();
        int adjustedY = y - this.view.getPaddingTop();
        DragState state = this.state;
        int relativeX = adjustedX - state.offsetX;
        int relativeY = adjustedY - state.offsetY;
        Iterator items = this.items.iterator();
        while (items.hasNext()) {
            AnimatedSpan item = (AnimatedSpan) items.next();
            if (item.getBounds().contains(relativeX, relativeY)) {
                state.pressed = true;
                return true;
            }
        }
        return false;
    }

    public final boolean onSingleTapUp(MotionEvent event) {
        DragState state = this.state;
        if (state.pressed) {
            // Sound effect 0 is SoundEffectConstants.CLICK.
            this.view.playSoundEffect(0);
            state.pressed = false;
            int x = (int) event.getX();
            int y = (int) event.getY() + this.view.getScrollY();
            int adjustedX = x - this.view.getPaddingLeft();
            int adjustedY = y - this.view.getPaddingTop();
            int relativeX = adjustedX - state.offsetX;
            int relativeY = adjustedY - state.offsetY;
            // The release point is tested again because the finger may have moved since onDown;
            // when spans overlap, the first one in list order is reported.
            Iterator items = this.items.iterator();
            while (items.hasNext()) {
                AnimatedSpan item = (AnimatedSpan) items.next();
                if (item.getBounds().contains(relativeX, relativeY)) {
                    this.listener.onPosition(item, relativeX, relativeY);
                    return true;
                }
            }
        }
        return false;
    }
}
