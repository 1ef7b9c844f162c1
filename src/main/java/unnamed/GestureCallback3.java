/*
 * Callbacks for touch gestures on a view, covering start, move, end, drag, tap, long press, cancel
 * and reset, plus lock, scroll, hit-test and long-press-delay queries.
 */
package unnamed;

import android.view.View;

public interface GestureCallback3 {
    boolean onTouchStart(View view, float x, float y);
    void onTouchMove(View view, float x, float y);
    void onTouchEnd(View view, float x, float y);
    void onDrag(float x, float y);
    boolean isLocked();
    long getLongPressDuration();
    void onLongPress(float x, float y);
    void onTap(View view, float x, float y);
    boolean canScroll();
    void onCancel();
    void onReset();
    boolean onHitTest(float x, float y);
}
