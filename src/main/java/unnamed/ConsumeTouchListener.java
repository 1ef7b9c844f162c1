/*
 * Touch listener that reports every touch event as handled, so none reaches the view's own touch
 * handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {

    public final byte kind;

    public ConsumeTouchListener(byte b) {
        kind = b;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
