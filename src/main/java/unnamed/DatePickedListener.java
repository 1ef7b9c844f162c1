/*
 * Turns a picked date into a Unix timestamp in seconds for local midnight, then opens a 24-hour
 * time picker at 00:00 whose TimeSetListener gets the fragment and that timestamp. The dialog is
 * shown through the fragment's dialogHost; any failure is logged.
 */
package unnamed;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;

import org.telegram.messenger.LocaleController;

public final class DatePickedListener implements DatePickerDialog.OnDateSetListener{
    public final PickerFragment callback;
    public final Activity activity;

    public DatePickedListener(PickerFragment callback, Activity activity){
        this.callback = callback;
        this.activity = activity;
    }

    @Override public final void onDateSet(DatePicker dialog, int year, int month, int day){
        BaseFragment3 baseFragment = this.callback;
        Activity activity = this.activity;

        // date to number of seconds
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so the result is midnight of the picked day in the
        // default time zone; month is zero-based, as DatePicker gives it.
        calendar.clear();
        calendar.set(year, month, day);
        // Milliseconds are divided by 1000 and narrowed to int seconds.
        int timestamp = (int) (calendar
                .getTime()
                .getTime() / 1000);

        // open clock dialog next
        try{
            TimePickerDialog timeDialog = new TimePickerDialog(activity, new TimeSetListener(baseFragment, timestamp, (byte) 1), 0, 0, true);
            // The positive button uses the dialog itself as its click listener, which is how
            // TimePickerDialog reports the chosen time.
            timeDialog.setButton(DialogInterface.BUTTON_POSITIVE, LocaleController.getString(2131743651, null), timeDialog);
            timeDialog.setButton(DialogInterface.BUTTON_NEGATIVE, LocaleController.getString(2131752291, null), new DismissListener());
            baseFragment.dialogHost.showDialog(timeDialog);
        }
        catch(Exception e){
            Logger2.logError(e);
        }
    }
}
