/*
 * Click handler that flips one stored debug flag and shows the new value in its checkbox: mode 0
 * toggles dbg_force_tcp_in_calls and every other mode toggles dbg_force_connection_service, both
 * defaulting to false.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import org.telegram.ui.Cells.CheckBoxCell;

public final class DebugToggleClickListener implements View.OnClickListener {
    public final byte mode;
    public final SharedPreferences prefs;
    public final CheckBoxCell toggleView;

    public DebugToggleClickListener(SharedPreferences sharedPreferences, CheckBoxCell checkBoxCell, byte b) {
        mode = b;
        prefs = sharedPreferences;
        toggleView = checkBoxCell;
    }

    @Override
    public final void onClick(View v) {
        var m = mode;
        var tv = toggleView;
        var p = prefs;

        switch (m) {
            case 0 : {
                var forceTcp = p.getBoolean("dbg_force_tcp_in_calls", false);
                var edit = p.edit();
                var newValue = !forceTcp;
                edit.putBoolean("dbg_force_tcp_in_calls", newValue);
                // commit stores the flag synchronously before the checkbox changes, so the cell
                // shows the value just written.
                edit.commit();
                tv.setChecked(newValue);
                break;
            }

            default : {
                var forceTcp = p.getBoolean("dbg_force_connection_service", false);
                var edit = p.edit();
                var newValue = forceTcp;
                // The negation happens inside the call, so newValue already holds the flipped
                // value when it reaches the checkbox.
                edit.putBoolean("dbg_force_connection_service", newValue = !newValue);
                edit.commit();
                tv.setChecked(newValue);
                break;
            }
        }
    }
}
