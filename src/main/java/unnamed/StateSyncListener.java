/*
 * On a dialog change, copies the picker's value into one of two static Theme fields chosen by the
 * type byte and tells the host's listener the new value together with the key, but only when the
 * value differs from the one already stored.
 */
package unnamed;

import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.NumberPicker;

public final class StateSyncListener implements ChangeListener {
    public final byte type;
    public final NumberPicker picker;
    public final String key;
    public final ActionHost host;

    public StateSyncListener(ActionHost host, NumberPicker picker, String key, byte type) {
        this.type = type;
        this.host = host;
        this.picker = picker;
        this.key = key;
    }

    @Override
    public final void onChange(AlertDialog dialog, int i) {
        byte type = this.type;
        String str = this.key;
        NumberPicker picker = this.picker;
        ActionHost host = this.host;
        switch (type) {
            case 0:
                // Comparing first means a change to the value already stored sends no notice; the
                // cast needs the host's listener to be a ValueListener.
                if (picker.getValue() != Theme.primaryPickerValue) {
                    Theme.primaryPickerValue = picker.getValue();
                    ((ValueListener) host.listener).onValueChanged(picker.getValue(), str);
                    return;
                }
                return;
            default:
                if (picker.getValue() != Theme.secondaryPickerValue) {
                    Theme.secondaryPickerValue = picker.getValue();
                    ((ValueListener) host.listener).onValueChanged(picker.getValue(), str);
                    return;
                }
                return;
        }
    }
}
