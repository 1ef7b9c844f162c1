package unnamed;

import org.telegram.plus.SafeModeActivity;
import org.telegram.ui.ActionBar.AlertDialog;

/** Dialog button that sends the logs; kind 8 sends all of them from the safe-mode screen. */
public final class SendLogsClickListener implements ChangeListener {

    public final Object target;
    public final byte kind;

    public SendLogsClickListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(AlertDialog dialog, int which) {
        switch (kind) {
            case 8:
                ((SafeModeActivity) target).sendLogs(true);
                return;
            default:
                // No caller shows what the other kinds do.
                return;
        }
    }
}
