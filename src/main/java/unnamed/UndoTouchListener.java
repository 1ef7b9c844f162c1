/*
 * Touch listener that holds a type byte. It claims each event it receives, so the view's own
 * onTouchEvent does not run for those events, whatever the type.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.telegram.ui.Components.UndoView;

public final class UndoTouchListener implements View.OnTouchListener {
    public final byte type;

    public UndoTouchListener(byte type) {
        this.type = type;
    }

    // Every touch is consumed.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                break;
            default: {
                int ignored = UndoView.RECEIPT_ACTION;
                break;
            }
        }
        return true;
    }
}
