package unnamed;
import org.telegram.messenger.AndroidUtilities;

import android.content.DialogInterface;

import org.telegram.ui.LaunchActivity;

public final class DismissHandler implements android.content.DialogInterface.OnDismissListener {
    public final byte mode;
    public final LaunchActivity activity;

    public DismissHandler(LaunchActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(android.content.DialogInterface dialog) {
        String tag = LaunchActivity.TAG;
        LaunchActivity activity = this.activity;
        // Mode 0 only clears dialogShown. Any other mode schedules LaunchActivityTask mode 2 after
        // 30000 ms, which is 30 seconds.
        switch(mode) {
            case 0: {
                activity.dialogShown = false;
                break;
            }
            default: {
                AndroidUtilities.runDelayed(new LaunchActivityTask(activity, (byte) 2), 30000L);
            }
        }
    }
}
