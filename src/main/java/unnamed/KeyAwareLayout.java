/*
 * Layout that closes its owner's overlay on a first back press or on a touch-down that no child
 * consumed. kind picks the owner type: 0 casts owner to AnimatingPanel and dismisses its
 * panelPopup when present, and any other value casts owner to ChatFragment3 and calls
 * dismissPanel(true). The event always continues to the superclass, and the superclass result is
 * returned unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.telegram.ui.ActionBar.BaseFragment;

public final class KeyAwareLayout extends BaseLinearLayout {

    public final byte kind;

    public final BaseFragment owner;

    public KeyAwareLayout(BaseFragment type, Context context, byte kind) {
        super(context);
        this.kind = kind;
        this.owner = type;

        setOrientation(1);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        switch (kind) {
            case 0:
                // A repeat count of 0 limits dismissal to the initial press, so holding back does
                // not dismiss again on each key repeat.
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                    PanelPopup popup = ((AnimatingPanel) owner).panelPopup;
                    if (popup != null) {
                        popup.dismiss();
                    }
                }
                return super.dispatchKeyEvent(keyEvent);
            default:
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                    ((ChatFragment3) owner).dismissPanel(true);
                }
                return super.dispatchKeyEvent(keyEvent);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        switch (kind) {
            case 0:
                // The superclass runs first so that dismissal happens only when no child handled
                // the ACTION_DOWN.
                boolean handled = super.dispatchTouchEvent(motionEvent);
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && !handled) {
                    PanelPopup popup = ((AnimatingPanel) owner).panelPopup;
                    if (popup != null) {
                        popup.dismiss();
                    }
                }
                return handled;
            default:
                handled = super.dispatchTouchEvent(motionEvent);
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && !handled) {
                    ((ChatFragment3) owner).dismissPanel(true);
                }
                return handled;
        }
    }
}
