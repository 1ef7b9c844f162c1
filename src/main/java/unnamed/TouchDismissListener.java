/*
 * Touch listener for a SendAsPickerView: on finger release (ACTION_UP), it hides the picker with
 * animation unless dismissWithAnimation is set.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class TouchDismissListener implements View.OnTouchListener {
    public final boolean dismissWithAnimation;
    public final SendAsPickerView pickerView;

    public TouchDismissListener(SendAsPickerView sendAsPickerView, boolean dismissWithAnimation) {
        this.pickerView = sendAsPickerView;
        this.dismissWithAnimation = dismissWithAnimation;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == 1 && !this.dismissWithAnimation) {
            this.pickerView.hideWithAnimation(true);
        }
        // Returning true consumes every touch, including those that do not hide the picker.
        return true;
    }
}
