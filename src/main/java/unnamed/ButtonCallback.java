package unnamed;

import android.view.View;

import org.telegram.messenger.FileLog;

/** Click listener that needs no target; kind 18 deletes the log files. */
public final class ButtonCallback implements View.OnClickListener {

    public final byte kind;

    public ButtonCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 18:
                FileLog.cleanupLogs();
                return;
            default:
                // No caller shows what the other kinds do.
                return;
        }
    }
}
