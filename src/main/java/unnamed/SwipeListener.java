/*
 * Callbacks for a swipeable view: whether a drag may start, progress while the view moves, and the
 * release with velocity and an action.
 */
package unnamed;

import android.view.View;

public interface SwipeListener {

    void onMove(View v, float ratio, float translation);
    void onSwipe(float velX, float velY, int triggerAction, View v);
    boolean canDrag(View v);
}
