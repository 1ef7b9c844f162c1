/*
 * Handles the date chosen in a date picker by turning that day into epoch seconds and opening a
 * 24-hour time picker. The time picker carries the date to a TimeSetListener for the owning
 * fragment.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;

import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;

public final class DatePickerListener
        implements DatePickerDialog.OnDateSetListener {

    public final DatePickerFragment owner;

    public DatePickerListener(DatePickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {

        var dialog = owner;

        // clear() resets every calendar field, so after set() the instant is midnight of the
        // chosen day in the default time zone. Dividing milliseconds by 1000 and casting gives
        // whole seconds as an int.
        var calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        var timeInSeconds = (int) (calendar.getTime().getTime() / 1000);

        try {
            // The time picker starts at 00:00 in 24-hour mode. TimeSetListener receives the owner
            // and the date's seconds so it can add the picked time.
            var timePickerDialog =
                    new TimePickerDialog(dialog.getParentActivity(), new TimeSetListener(dialog, timeInSeconds, (byte) 0), 0, 0, true);
            // The dialog itself serves as the positive button's listener. The negative button gets
            // a separate CancelClickListener.
            timePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, LocaleController.getString(2131743651, null), timePickerDialog);
            timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, LocaleController.getString(2131752291, null), new CancelClickListener());
            dialog.showDialog(timePickerDialog);
        } catch (Exception e) {
            FileLog.error(e);
        }
    }
}
