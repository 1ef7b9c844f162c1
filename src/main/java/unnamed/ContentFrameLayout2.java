/*
 * A touch callback pair for press and release; each returns a boolean result.
 */
package unnamed;

import android.view.MotionEvent;

public interface ContentFrameLayout2 {

    boolean onTouchDown(MotionEvent event);

    boolean onTouchUp(MotionEvent event);
}
