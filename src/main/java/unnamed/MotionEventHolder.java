/*
 * Holds one MotionEvent; volatile makes a write visible to other threads that read it.
 */
package unnamed;

import android.view.MotionEvent;

public final class MotionEventHolder {

    public volatile MotionEvent event;

}
