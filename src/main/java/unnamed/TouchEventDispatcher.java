/*
 * Forwards a touch event to one of two ContentFrameLayout2 handlers, picked by the mode byte fixed
 * at construction, and returns that handler's Boolean.
 */
package unnamed;

import android.view.MotionEvent;

public final class TouchEventDispatcher {
	
	public final byte mode;
	public final ContentFrameLayout2 listener;
	
	public TouchEventDispatcher(ContentFrameLayout2 listener, byte mode) {
        this.mode = mode;
        this.listener = listener;
    }
	
	public final Boolean handleEvent(MotionEvent event) {
        ContentFrameLayout2 player = this.listener;
        switch (this.mode) {
            // Only mode 0 goes to onTouchDown; every other value goes to onTouchUp.
            case 0:
                 return player.onTouchDown(event);
            default:
                 return player.onTouchUp(event);
        }
     }
}
