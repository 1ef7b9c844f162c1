/*
 * Filters touch events through the host's touch filter, with mode choosing the index passed to
 * isAllowed. Allowed events go to the normal LinearLayout dispatch, and blocked events are
 * reported as unhandled without being dispatched.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public final class TouchFilterLayout extends LinearLayout {

    public final byte mode;
    public final GiftDepositHost host;

    public TouchFilterLayout(GiftDepositHost host, final Context context, byte mode) {
        super(context);
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        switch (mode) {
            case 0:
                return host.touchFilter.isAllowed(0) ? super.dispatchTouchEvent(event) : false;
            case 1:
                return host.touchFilter.isAllowed(1) ? super.dispatchTouchEvent(event) : false;
            case 2:
                return host.touchFilter.isAllowed(2) ? super.dispatchTouchEvent(event) : false;
            default:
                // Every mode other than 0, 1 and 2, including negative values, checks index 3.
                return host.touchFilter.isAllowed(3) ? super.dispatchTouchEvent(event) : false;
        }
    }

}
