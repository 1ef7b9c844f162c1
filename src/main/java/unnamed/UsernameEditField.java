/*
 * A username status view that reads the current username from one of two adapter hosts. The
 * constructor used fixes the mode, and getUsernameEditable casts the host to match that mode.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import org.telegram.ui.Components.RecyclerListView;

public final class UsernameEditField extends UsernameStatusView {
    public final RecyclerListView.SelectionAdapter host;
    public final byte mode;

    @Override
    public final String getUsernameEditable() {
        switch (this.mode) {
            case 1:
                // Mode 1 reads the live text of the edit field and returns null when there is no
                // such field.
                EditText editText = ((UsernameAdapter) this.host).fragment.usernameField.editText;
                if (editText == null) {
                    return null;
                }
                return editText.getText().toString();
            default:
                // Mode 0 returns the fragment's stored username string rather than live edit text.
                return ((UsernamesAdapter) this.host).fragment.username;
        }
    }

    public UsernameEditField(UsernameAdapter usernameAdapter, Context context, RenderHost renderHost) {
        super(context, renderHost);
        this.mode = (byte) 1;
        this.host = usernameAdapter;
    }

    public UsernameEditField(UsernamesAdapter usernamesAdapter, Activity activity, RenderHost renderHost) {
        super(activity, renderHost);
        this.mode = (byte) 0;
        this.host = usernamesAdapter;
        // Only this mode-0 constructor turns on showingDetails.
        this.showingDetails = true;
    }
}
