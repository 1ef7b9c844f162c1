/*
 * Forwards touches that begin inside a hit rectangle to a delegate view, moving their coordinates
 * into that view's space. A DOWN inside hitRect sets touchInside, which later MOVE, UP and CANCEL
 * events depend on; CANCEL clears it. slopRect is hitRect grown by the system touch slop on each
 * side. Forwarded events are either shifted by offsetRect's origin or, while within slop but
 * outside offsetRect, placed at the delegate's centre.
 */
package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;

public final class ExpandedTouchDelegate extends TouchDelegate {

    public final int touchSlop;
    public final Rect hitRect;
    public final Rect slopRect;
    public final Rect offsetRect;
    public final View delegateView;
    public boolean touchInside;

    public ExpandedTouchDelegate(Rect hitRect, Rect offsetRect, View delegateView) {
        super(hitRect, delegateView);
        touchSlop = ViewConfiguration.get(delegateView.getContext()).getScaledTouchSlop();
        this.hitRect = new Rect();
        this.slopRect = new Rect();
        this.offsetRect = new Rect();
        this.hitRect.set(hitRect);
        this.slopRect.set(hitRect);
        // A negative inset enlarges the rect; with slop 8, (10,10,50,50) becomes (2,2,58,58).
        this.slopRect.inset(-touchSlop, -touchSlop);
        this.offsetRect.set(offsetRect);
        this.delegateView = delegateView;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        int x = (int)ev.getX();
        int y = (int)ev.getY();
        // Stays true except for MOVE or UP events in a tracked gesture that land outside slopRect.
        boolean withinSlop = true;
        boolean handled;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handled = this.hitRect.contains(x, y);
                this.touchInside = handled;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                handled = this.touchInside;
                // Leaving the slop area does not stop delivery; it only switches to plain offset
                // mapping.
                if (this.touchInside && !this.slopRect.contains(x, y)) {
                    withinSlop = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                handled = this.touchInside;
                this.touchInside = false;
                break;
            default:
                handled = false;
                break;
        }

        if (handled) {
            Rect offsetRect = this.offsetRect;
            View delegateView = this.delegateView;
            // Inside slop but outside offsetRect, the event is pinned to the delegate's centre so
            // it still lands on it. Otherwise it becomes (x - left, y - top), which after slop is
            // left may fall outside the delegate.
            if (withinSlop && !offsetRect.contains(x, y)) {
                ev.setLocation(delegateView.getWidth() / 2, delegateView.getHeight() / 2);
            } else {
                ev.setLocation(x - offsetRect.left, y - offsetRect.top);
            }

            return delegateView.dispatchTouchEvent(ev);
        } else {
            return false;
        }
    }
}
