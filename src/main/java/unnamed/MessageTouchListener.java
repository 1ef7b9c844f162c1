package unnamed;

import android.view.View;

/** Told about touches on a message row: a touch at x, y on the row at a position, its cancellation, and scrolling. */
public interface MessageTouchListener {

    boolean onMessageTouch(float x, float y, int position, View view);

    void onCancel();

    void onScroll(float offset);
}
