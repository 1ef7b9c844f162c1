/*
 * Callback receiving the picker view and its new time as a long.
 */
package unnamed;

public interface TimeChangeListener {
    void onTimeChanged(final TimePickerView timePicker, final long time);
}
