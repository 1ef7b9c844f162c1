/*
 * Receives touch gesture callbacks. Down, tap-up, scroll, fling and long press carry MotionEvents;
 * onRelease carries none.
 */
package unnamed;

import android.view.MotionEvent;

public interface GestureListener2 {
    boolean onDown(MotionEvent e);

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

    void onLongPress(MotionEvent e);

    boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    boolean onSingleTapUp(MotionEvent e);

    void onRelease();
}
