/*
 * When the dialog is shown, widens each direct child of the given DatePicker to MATCH_PARENT. Each
 * view's own layout params are mutated and then set again so the new width takes effect.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

public final class DatePickerShowListener implements DialogInterface.OnShowListener {

    public final DatePicker picker;
    public final byte mode;

    public DatePickerShowListener(DatePicker picker, final byte mode) {
        this.mode = mode;
        this.picker = picker;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        byte requiredMode = mode;

        // Both branches apply the same width change, so every mode value produces the same layout;
        // the nonzero branch just returns early.
        if (requiredMode != 0) {
            DatePicker datePicker = picker;
            for (int i = 0; i < datePicker.getChildCount(); i++) {
                View view = datePicker.getChildAt(i);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Setting the params again after mutating them makes the view request a new
                // layout.
                view.setLayoutParams(layoutParams);
            }
            return;
        }

        DatePicker datePicker = picker;
        for (int i = 0; i < datePicker.getChildCount(); i++) {
            View view = datePicker.getChildAt(i);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(layoutParams);
        }
    }
}
