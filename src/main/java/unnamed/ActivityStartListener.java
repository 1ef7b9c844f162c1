/*
 * Dialog callback that launches the held intent from the held activity when a change is reported.
 * Both branches of the type switch make the same startActivity call, so the dialog and int
 * arguments do not affect what happens.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import org.telegram.ui.ActionBar.AlertDialog;

public final class ActivityStartListener implements ChangeListener {
    public final Intent intent;
    public final Activity activity;
    public final byte type;

    public ActivityStartListener(Activity activity, Intent intent, byte type) {
        this.type = type;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onChanged(AlertDialog base, int i) {
        switch (this.type) {
            case 0: {
                this.activity.startActivity(this.intent);
                return;
            }
            default: {
                this.activity.startActivity(this.intent);
                return;
            }
        }
    }
}
